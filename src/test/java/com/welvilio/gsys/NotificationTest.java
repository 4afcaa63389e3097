/*
 * Checks AlarmNotifier through the bridge. Scheduling again under one mask replaces the earlier
 * alarm, firing posts one notification per mask tagged with the mask and id 1, and cancelling one
 * mask or all of them removes both alarms and notifications.
 */
package com.welvilio.gsys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;

import com.absolutist.fullpipepremium.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationTest extends AppTest {
    @Test
    public void alarmPerMaskPostsItsNotificationAndCancels() {
        start();
        ShadowAlarmManager alarms = shadowOf(mActivity.getSystemService(AlarmManager.class));
        ShadowNotificationManager notifications =
                shadowOf(mActivity.getSystemService(NotificationManager.class));
        mCppToJava.CreateNotification(60, "Old", "Old", "daily");
        mCppToJava.CreateNotification(60, "Lives", "Come back", "daily");
        mCppToJava.CreateNotification(120, "Bonus", "Gift waits", "weekly");
        // Three calls but two masks: the second daily call replaced the first alarm.
        assertEquals(2, alarms.getScheduledAlarms().size());

        // The list is copied because firing an alarm changes the scheduled list while the loop
        // runs.
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            alarms.fireAlarm(alarm);
        }
        // Lets AlarmReceiver's broadcasts run and post their notifications.
        idle();
        Notification daily = notifications.getNotification("daily", 1);
        // The later extras, Lives, replaced Old because FLAG_UPDATE_CURRENT updated the shared
        // PendingIntent.
        assertEquals("Lives", daily.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", daily.extras.getString(Notification.EXTRA_TEXT));
        // The icon is the small icon given to AlarmNotifier and carried in the intent's icon
        // extra.
        assertEquals(R.drawable.ic_launcher, daily.getSmallIcon().getResId());
        assertEquals(2, notifications.size());

        mCppToJava.CreateNotification(60, "Lives", "Come back", "daily");
        mCppToJava.CancelNotification("daily");
        assertNull(notifications.getNotification("daily", 1));
        // The weekly alarm already fired and no longer counts, so cancelling daily leaves none.
        assertEquals(0, alarms.getScheduledAlarms().size());

        mCppToJava.CreateNotification(60, "Lives", "Come back", "daily");
        mCppToJava.CancelAllNotifications();
        assertEquals(0, alarms.getScheduledAlarms().size());
        // cancelAll also removes the weekly notification, whose mask was still recorded.
        assertEquals(0, notifications.size());
    }
}
