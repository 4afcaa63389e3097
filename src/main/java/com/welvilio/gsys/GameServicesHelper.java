/*
 * Passes activity results straight to a static native method, once for each result that
 * CppToJava.ActivityResult forwards.
 */
package com.welvilio.gsys;

import android.app.Activity;
import android.content.Intent;

public class GameServicesHelper {
    public static native void nativeOnActivityResult(Activity activity, int requestCode,
            int resultCode, Intent intent);

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        nativeOnActivityResult(activity, requestCode, resultCode, intent);
    }
}
