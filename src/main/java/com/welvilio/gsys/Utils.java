/*
 * Static helpers for the engine. checkInternetConnection and getDpi work from the last activity
 * passed to SetCurrentActivity and throw NullPointerException if none has been set.
 */
package com.welvilio.gsys;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class Utils {
    // Set by MainActivity on create and on every start.
    static Activity sCurrentActivity;

    public static void SetCurrentActivity(Activity activity) {
        sCurrentActivity = activity;
    }

    public static boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) sCurrentActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, which the null check
        // turns into false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // The Amazon store's build runs on Amazon's devices.
    public static boolean isAmznVersion() {
        // The check ignores case, so Build.MANUFACTURER values such as AMAZON also count.
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String GetApplicationString(Context context, String name) {
        // getIdentifier returns 0 when no string resource has that name, and that case maps to
        // null.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public static float getDpi() {
        // Only the horizontal physical density is used.
        return sCurrentActivity.getResources().getDisplayMetrics().xdpi;
    }
}
