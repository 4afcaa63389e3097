package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/** Replaces an obfuscated notification builder that no registry serves; hands on to Notification.Builder. */
public class bc {
    Notification.Builder mBuilder;

    public bc(Context context) {
        mBuilder = new Notification.Builder(context);
    }

    public bc a(boolean autoCancel) {
        mBuilder.setAutoCancel(autoCancel);
        return this;
    }

    public bc b(int defaults) {
        mBuilder.setDefaults(defaults);
        return this;
    }

    public bc a(long when) {
        mBuilder.setWhen(when);
        return this;
    }

    public bc a(int smallIcon) {
        mBuilder.setSmallIcon(smallIcon);
        return this;
    }

    public bc c(CharSequence ticker) {
        mBuilder.setTicker(ticker);
        return this;
    }

    public bc a(CharSequence title) {
        mBuilder.setContentTitle(title);
        return this;
    }

    public bc b(CharSequence text) {
        mBuilder.setContentText(text);
        return this;
    }

    public bc a(PendingIntent intent) {
        mBuilder.setContentIntent(intent);
        return this;
    }

    public Notification b() {
        return mBuilder.build();
    }
}
