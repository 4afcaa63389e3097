package com.b.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stands in for an analytics agent under an obfuscated name that no registry serves: it logs
 * sessions and events.
 */
public class a_2 {
    static String TAG = "Analytics";

    public static void a(Context context, String key) {
        Log.d(TAG, "session start " + key);
    }

    public static void a(Context context) {
        Log.d(TAG, "session end");
    }

    public static void a(String name, Map<String, String> params) {
        Log.d(TAG, "event " + name + " " + params);
    }
}
