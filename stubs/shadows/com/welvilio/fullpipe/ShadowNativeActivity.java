package com.welvilio.fullpipe;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Stand-in for Android's native-activity loader: runs Activity.onCreate and loads nothing. */
@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {
    @RealObject
    NativeActivity mRealActivity;

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        // @Direct calls Activity.onCreate and skips NativeActivity's own, which in Android also
        // loads the library named in the manifest.
        reflector(ActivityReflector.class, mRealActivity).onCreate(savedInstanceState);
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        @Direct
        void onCreate(Bundle savedInstanceState);
    }
}
