/*
 * Static helpers that pass the activity, a key from Utils.GetApplicationString, or a parsed event
 * map to com.b.a.a_2.a.
 */
package com.welvilio.gsys;

import android.app.NativeActivity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class FlurryHelper {

    static String TAG = "GsysFlurry";

    public static void Done(NativeActivity activity) {
        com.b.a.a_2.a(activity);
    }

    public static void Init(NativeActivity activity) {
        String key = Utils.GetApplicationString(activity, "FlurryKEY");
        Log.d(TAG, "FlurryInit");
        com.b.a.a_2.a(activity, key);
    }

    public static void LogEvent(String eventName, String eventString) {
        Map<String, String> paramsMap = new HashMap<String, String>();

        // eventString holds ';'-separated "key value" pairs, so "level 3;mode hard" gives
        // {level=3, mode=hard}. Each pair needs a space, and a repeated key keeps its last value.
        String[] tokens = eventString.split(";");
        for (String pair : tokens) {
            String[] val = pair.split(" ");
            paramsMap.put(val[0], val[1]);
        }
        com.b.a.a_2.a(eventName, paramsMap);
    }
}
