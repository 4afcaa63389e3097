package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stands in for the Chartboost ad service: it logs the start and each placement asked for, and
 * shows no ad.
 */
public class Chartboost {
    static String TAG = "Chartboost";

    public static void start(Activity activity, String appId, String appSignature) {
        Log.d(TAG, "start " + appId + " " + appSignature);
    }

    public static void showPlacement(String location) {
        Log.d(TAG, "placement " + location);
    }
}
