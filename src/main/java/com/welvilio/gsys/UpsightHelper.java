/*
 * Instance pass-throughs to the Upsight SDK: Open starts it with a token and secret, and Content
 * shows a placement by id for the given activity.
 */
package com.welvilio.gsys;

import android.app.NativeActivity;

import com.upsight.sdk.Upsight;

public class UpsightHelper {
    public void Open(NativeActivity activity, String token, String secret) {
        Upsight.start(activity, token, secret);
    }

    public void Content(NativeActivity activity, String placementId) {
        Upsight.showPlacement(activity, placementId);
    }
}
