package com.upsight.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stands in for the Upsight ad service: it logs the start and each placement asked for, and shows
 * no ad.
 */
public class Upsight {
    static String TAG = "Upsight";

    public static void start(Activity activity, String token, String secret) {
        Log.d(TAG, "start " + token + " " + secret);
    }

    public static void showPlacement(Activity activity, String placementId) {
        Log.d(TAG, "placement " + placementId);
    }
}
