/*
 * Runs the native game inside a NativeActivity and bridges it to Java. onCreate measures the
 * screen and builds one CppToJava, which starts the native side and owns the helpers, and only
 * then lets NativeActivity start. After that, each lifecycle callback is forwarded to CppToJava's
 * FacebookHelper, and key presses and activity results are forwarded to CppToJava. The null checks
 * on mCppToJava cover callbacks that arrive before onCreate sets it. The window stays full screen
 * and awake until onDestroy.
 */
package com.welvilio.fullpipe;

import android.app.NativeActivity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.absolutist.fullpipepremium.R;
import com.welvilio.gsys.CppToJava;
import com.welvilio.gsys.Utils;

public class MainActivity extends NativeActivity {
    CppToJava mCppToJava = null;
    String TAG = "GsysActivity";

    static {
        System.loadLibrary("openal");
        System.loadLibrary("main");
    }

    /**
     * Below KitKat only the status bar is hidden. From KitKat on, the navigation bar is hidden
     * too, in immersive mode. onResume calls this again, so the flags are reapplied each time the
     * activity returns.
     */
    void CheckBarVisibility() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    void SetFullscreenMode() {
        CheckBarVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                    new UiVisibilityListener(this));
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Forwards each key-down to native code. onKeyDown below does not forward it again.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // For keys with no printable character getUnicodeChar gives 0, so native code receives
            // the '\0' char. Key-up events are never forwarded.
            int ch = event.getUnicodeChar(event.getMetaState());
            if (mCppToJava != null) {
                mCppToJava.onKeyDownJavaToCpp((char) ch);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCppToJava != null) {
            mCppToJava.ActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.SetCurrentActivity(this);
        SetFullscreenMode();

        int width = 0;
        int height = 0;
        Display display = getWindowManager().getDefaultDisplay();
        // getRealSize includes the area of the system bars that immersive mode hides, while the
        // older calls report the size without them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            width = display.getWidth();
            height = display.getHeight();
        } else {
            Point size = new Point();
            display.getRealSize(size);
            width = size.x;
            height = size.y;
        }

        // Scale display
        int realWidth = Math.max(width, height);
        int realHeight = Math.min(width, height);
        int scaledHeight = 600;
        int scaledWidth = (int) (scaledHeight * ((float) realWidth / realHeight));

        // The data directory is only logged. If the package lookup fails, the stack trace is
        // printed and startup goes on.
        String dataDir = "";
        PackageManager m = getPackageManager();
        try {
            PackageInfo p = m.getPackageInfo(getPackageName(), 0);
            dataDir = p.applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d(TAG,
                "Java_Dispaly Size:" + realWidth + " x " + realHeight + " scaled to " + scaledWidth
                        + " x " + scaledHeight);
        Log.d(TAG, "Java_AppSaveDir:" + dataDir);

        // CppToJava is built before super.onCreate, which starts NativeActivity's native code, so
        // the bridge and screen sizes are registered by the time that code runs.
        mCppToJava = new CppToJava(this, realWidth, realHeight, scaledWidth, scaledHeight,
                R.drawable.ic_launcher);
        super.onCreate(savedInstanceState);

        // FacebookHelper.Create builds the callback manager that CppToJava.ActivityResult later
        // hands results to, so results arriving before this point would find it unset.
        if (mCppToJava != null) {
            mCppToJava.mFacebookHelper.Create(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onDestroy();
        if (mCppToJava != null) {
            mCppToJava.mFacebookHelper.Destroy();
        }
        // Killing the process after teardown means the next launch starts with freshly loaded
        // libraries and static state instead of reusing this process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here. dispatchKeyEvent has already forwarded it; it gets no default
        // handling, so it never finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // back key
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCppToJava != null) {
            mCppToJava.mFacebookHelper.Pause();
        }
    }

    @Override
    protected void onResume() {
        CheckBarVisibility();
        super.onResume();
        if (mCppToJava != null) {
            mCppToJava.mFacebookHelper.Resume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCppToJava != null) {
            mCppToJava.mFacebookHelper.SaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        // Set again on every start so that Utils refers to this activity instance whenever it
        // becomes visible.
        Utils.SetCurrentActivity(this);
        super.onStart();
        if (mCppToJava != null) {
            mCppToJava.mFacebookHelper.Start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCppToJava != null) {
            mCppToJava.mFacebookHelper.Stop();
        }
    }
}
