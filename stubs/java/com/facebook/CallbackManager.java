package com.facebook;

import android.content.Intent;

import java.util.HashMap;

/** Stand-in for the Facebook SDK, which can't be had here. */
public class CallbackManager {
    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    HashMap<Integer, Callback> mCallbacks = new HashMap<Integer, Callback>();

    public void registerCallback(int requestCode, Callback callback) {
        mCallbacks.put(requestCode, callback);
    }

    // Says whether a callback took the result.
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any registered callback counts as handling the result here; the SDK's callback returns
        // whether it did.
        Callback callback = mCallbacks.get(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
        return callback != null;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
