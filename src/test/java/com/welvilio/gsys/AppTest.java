/*
 * Base for the Robolectric tests. start builds MainActivity through create, start, resume and
 * visible, then reads its mCppToJava field so that tests call the same bridge the engine uses.
 * reply answers the pending result request, idle drains the main looper so posted UI work runs,
 * and log collects the messages logged under one tag. Tests use log to see calls made into native
 * code.
 */
package com.welvilio.gsys;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welvilio.fullpipe.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Starts MainActivity as Android does; the engine stand-in logs under the tag "main". */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<MainActivity> mController;
    MainActivity mActivity;
    CppToJava mCppToJava;

    void start() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        // Read by reflection rather than through an accessor.
        mCppToJava = ReflectionHelpers.getField(mActivity, "mCppToJava");
    }

    // Answers the next screen started for a result, through MainActivity.onActivityResult.
    Intent reply(int resultCode) {
        // Taking the next request removes it from the queue, so each reply answers a different
        // screen. With nothing pending, the result is null and the field access throws.
        Intent request = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        // Goes through MainActivity.onActivityResult with null data, just as a real result would.
        shadowOf(mActivity).receiveResult(request, resultCode, null);
        return request;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> log(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
