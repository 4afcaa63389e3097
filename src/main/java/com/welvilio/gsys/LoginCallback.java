/*
 * Handles the Facebook login result by finishing work that FacebookHelper stored until sign-in: a
 * feed-dialog bundle and an invite message. On cancel or error it only logs under the helper's
 * tag, and the stored work is left as it is.
 */
package com.welvilio.gsys;

import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/** Finishes what waited for sign-in, once. */
public class LoginCallback implements FacebookCallback<LoginResult> {
    FacebookHelper mHelper;

    LoginCallback(FacebookHelper helper) {
        mHelper = helper;
    }

    @Override
    public void onSuccess(LoginResult result) {
        if (mHelper.mMessageBunlde != null) {
            // The field is cleared before publishing, so a later successful login does not publish
            // the same bundle again.
            Bundle params = mHelper.mMessageBunlde;
            mHelper.mMessageBunlde = null;
            mHelper.publishFeedDialog(params);
        }
        if (mHelper.mInviteMessage != null) {
            mHelper.SendInvite(mHelper.mInviteMessage);
        }
    }

    @Override
    public void onCancel() {
        Log.d(mHelper.TAG, "login cancelled");
    }

    @Override
    public void onError(FacebookException error) {
        Log.d(mHelper.TAG, "login failed: " + error);
    }
}
