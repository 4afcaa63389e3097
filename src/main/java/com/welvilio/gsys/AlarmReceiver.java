/*
 * Turns a broadcast carrying title, text, mask and icon extras into a status-bar notification that
 * opens the app's launch activity when tapped.
 */
package com.welvilio.gsys;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
    String TAG = "GsysAlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String title = bundle.getString("title");
        String text = bundle.getString("text");
        String mask = bundle.getString("mask");
        int smallIcon = bundle.getInt("icon");

        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Create notification
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        Intent appIntent = pm.getLaunchIntentForPackage(packageName);

        PendingIntent intentBack = PendingIntent.getActivity(context, 0, appIntent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // The second setDefaults replaces DEFAULT_ALL, so only the default sound and lights apply,
        // not the default vibration. Auto-cancel removes the notification once it is tapped.
        builder.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis()).setSmallIcon(smallIcon)
                .setTicker(title).setContentTitle(title).setContentText(text)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(intentBack);
        Notification notification = builder.build();

        // The mask is the notification tag and the id is always 1. A new alarm with the same mask
        // replaces the one shown, while different masks appear side by side.
        nm.notify(mask, 1, notification);
    }
}
