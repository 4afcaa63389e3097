package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

/** Stand-in for the Facebook SDK, which can't be had here. */
public class GameRequestDialog {
    public static final int REQUEST_CODE = 0xFB02;

    /**
     * Empty here; the SDK's result gives the request id and recipients.
     */
    public static class Result {
    }

    Activity mActivity;

    public GameRequestDialog(Activity activity) {
        mActivity = activity;
    }

    public void registerCallback(CallbackManager callbackManager,
            final FacebookCallback<Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            // Unlike the SDK, errors never reach onError.
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Result());
            } else {
                callback.onCancel();
            }
        });
    }

    public void show(GameRequestContent content) {
        mActivity.startActivityForResult(new Intent("com.facebook.GAME_REQUEST")
                .putExtra("message", content.mMessage), REQUEST_CODE);
    }
}
