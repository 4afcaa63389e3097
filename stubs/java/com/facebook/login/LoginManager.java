package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for the Facebook SDK, which can't be had here. */
public class LoginManager {
    public static final int REQUEST_CODE = 0xFB01;
    static LoginManager sInstance = new LoginManager();
    ArrayList<String> mPermissions = new ArrayList<String>();

    public static LoginManager getInstance() {
        return sInstance;
    }

    // RESULT_OK from the sign-in screen makes the token with the permissions asked for.
    public void registerCallback(CallbackManager callbackManager,
            final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            // Unlike the SDK, onError is never called, and the token holds every permission asked
            // for, whether granted or not.
            if (resultCode == Activity.RESULT_OK) {
                AccessToken.setCurrentAccessToken(new AccessToken(mPermissions));
                callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
            } else {
                callback.onCancel();
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions, false);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions, true);
    }

    void logIn(Activity activity, Collection<String> permissions, boolean publish) {
        mPermissions = new ArrayList<String>();
        if (permissions != null) {
            mPermissions.addAll(permissions);
        }
        // The SDK opens its own sign-in screen; this stub only starts an activity for a
        // com.facebook.LOGIN action.
        activity.startActivityForResult(new Intent("com.facebook.LOGIN")
                .putStringArrayListExtra("permissions", mPermissions)
                .putExtra("publish", publish), REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
