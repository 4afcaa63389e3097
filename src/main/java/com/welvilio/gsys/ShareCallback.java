/*
 * Facebook callback for the game request dialog that only writes sent, cancelled or failed to the
 * log under FacebookHelper's tag; no result reaches the engine or the helper's state.
 */
package com.welvilio.gsys;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;

/**
 * Logs the outcome of the request dialog.
 */
public class ShareCallback implements FacebookCallback<GameRequestDialog.Result> {
    FacebookHelper mHelper;

    ShareCallback(FacebookHelper helper) {
        mHelper = helper;
    }

    @Override
    public void onSuccess(GameRequestDialog.Result result) {
        Log.d(mHelper.TAG, "request sent");
    }

    @Override
    public void onCancel() {
        Log.d(mHelper.TAG, "request cancelled");
    }

    @Override
    public void onError(FacebookException error) {
        Log.d(mHelper.TAG, "request failed: " + error);
    }
}
