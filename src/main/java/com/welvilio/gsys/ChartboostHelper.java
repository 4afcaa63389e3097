/*
 * Static pass-throughs to the Chartboost SDK: open starts it with the app id and signature, and
 * showPlacement shows an ad placement by name.
 */
package com.welvilio.gsys;

import android.app.NativeActivity;

import com.chartboost.sdk.Chartboost;

public class ChartboostHelper {
    public static void open(NativeActivity activity, String appId, String appSignature) {
        Chartboost.start(activity, appId, appSignature);
    }

    public static void showPlacement(String name) {
        Chartboost.showPlacement(name);
    }
}
