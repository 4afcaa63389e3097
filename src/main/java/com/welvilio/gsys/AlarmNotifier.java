/*
 * Schedules one-shot wake-up alarms keyed by a mask string and cancels them, together with any
 * notification already posted under that mask. scheduleAlarm packs title, text, mask and icon into
 * the broadcast intent, hands it to AlarmManager and records the mask. cancel and cancelAll use
 * the recorded masks to find what to undo. The mask set is read as a copy and written back whole
 * on each change.
 */
package com.welvilio.gsys;

import android.app.AlarmManager;
import android.app.NativeActivity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/**
 * One alarm per mask; AlarmReceiver posts its notification when it fires. The masks stay in
 * SharedPreferences, since MainActivity ends the process in onDestroy.
 */
public class AlarmNotifier {
    NativeActivity mActivity;
    int mSmallIcon;
    AlarmManager mAlarmManager;
    SharedPreferences mPreferences;

    AlarmNotifier(NativeActivity activity, int smallIcon) {
        mActivity = activity;
        mSmallIcon = smallIcon;
        mAlarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        mPreferences = activity.getSharedPreferences("GsysAlarmNotifier", Context.MODE_PRIVATE);
    }

    /**
     * Sets class and data on the intent it is given. Request code 0 and FLAG_UPDATE_CURRENT mean a
     * second call for the same mask returns the same PendingIntent with the new extras, and
     * AlarmManager.set then replaces the earlier alarm. In the test, three schedules over two
     * masks leave two alarms.
     */
    PendingIntent alarmIntent(Intent intent, String mask) {
        // The mask in the data makes one PendingIntent, and so one alarm, per mask.
        intent.setClass(mActivity, AlarmReceiver.class).setData(Uri.fromParts("alarm", mask, null));
        return PendingIntent.getBroadcast(mActivity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    Set<String> masks() {
        // The set from getStringSet must not be modified, so a copy is returned for keepMask to
        // change. On first run the empty default gives an empty set.
        return new HashSet<String>(mPreferences.getStringSet("masks", new HashSet<String>()));
    }

    void keepMask(String mask, boolean keep) {
        Set<String> masks = masks();
        if (keep) {
            masks.add(mask);
        } else {
            masks.remove(mask);
        }
        mPreferences.edit().putStringSet("masks", masks).apply();
    }

    public void scheduleAlarm(int periodSec, String title, String text, String mask) {
        Intent intent = new Intent().putExtra("title", title).putExtra("text", text)
                .putExtra("mask", mask).putExtra("icon", mSmallIcon);
        // The long literal keeps the product from overflowing int; for example, 60 seconds gives
        // 60000 ms after now.
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + periodSec * 1000L,
                alarmIntent(intent, mask));
        keepMask(mask, true);
    }

    public void cancel(String mask) {
        // A fresh empty Intent is enough, because PendingIntents match on class and data, not
        // extras, and alarmIntent sets the same class and data as when the alarm was scheduled.
        mAlarmManager.cancel(alarmIntent(new Intent(), mask));
        // AlarmReceiver posts under the mask as tag, with id 1.
        notificationManager().cancel(mask, 1);
        keepMask(mask, false);
    }

    public void cancelAll() {
        // masks() returns a copy, so cancel can rewrite the stored set while this loop runs.
        for (String mask : masks()) {
            cancel(mask);
        }
        // Also removes notifications that were not posted under a recorded mask.
        notificationManager().cancelAll();
    }

    NotificationManager notificationManager() {
        return (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
