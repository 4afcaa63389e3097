/*
 * Checks what MainActivity does at start and through its lifecycle: the screen sizes handed to the
 * engine, full-screen flags restored when bars show, key forwarding with Back swallowed, activity
 * results passed to both the engine and Facebook, and keep-screen-on set while the activity lives
 * and cleared on destroy.
 */
package com.welvilio.gsys;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class StartTest extends AppTest {
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-mdpi")
    public void startHandsRealAndScaledSizeToEngine() {
        start();
        // Real size is 1920x1080. The scaled size keeps the aspect ratio at a height of 600: 1920
        // times 600 divided by 1080 is 1066.67, truncated to 1066.
        assertEquals(Arrays.asList("InitCppToJava 1920 1080 1066 600"), log("main"));
        assertNotNull(mCppToJava.mInappHelper);
        assertNotNull(mCppToJava.mFacebookHelper.mCallbackManager);
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void portraitDisplayTakesLongerSideAsWidth() {
        start();
        // A portrait 1080x1920 display still reports 1920 1080, so the longer side is passed as
        // width.
        assertEquals(Arrays.asList("InitCppToJava 1920 1080 1066 600"), log("main"));
    }

    @Test
    public void fullscreenFlagsComeBackWhenBarsShow() {
        start();
        View decor = mActivity.getWindow().getDecorView();
        decor.setSystemUiVisibility(0);
        // Showing the bars fires UiVisibilityListener, whose CheckBarVisibility sets the immersive
        // flags again.
        decor.dispatchSystemUiVisibilityChanged(0);
        int immersive = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        assertEquals(immersive, decor.getSystemUiVisibility() & immersive);
    }

    @Test
    public void keyReachesEngineAndBackIsConsumed() {
        start();
        mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // The engine receives the character code, 97 for a, not KEYCODE_A (29).
        assertEquals(1, Collections.frequency(log("main"), "onKeyDownJavaToCpp 97"));
        int calls = log("main").size();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Returning true marks Back as consumed: nothing reaches the engine and the activity keeps
        // running.
        assertTrue(mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(calls, log("main").size());
        assertFalse(mActivity.isFinishing());
    }

    @Test
    public void activityResultReachesEngineAndFacebook() {
        start();
        mActivity.onActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, null);
        // 64257 is LoginManager.REQUEST_CODE and -1 is RESULT_OK, forwarded to the engine
        // unchanged.
        assertTrue(log("main").contains("nativeOnActivityResult 64257 -1"));
        assertNotNull(AccessToken.getCurrentAccessToken());
        // Logging out keeps the token from leaking into later tests.
        LoginManager.getInstance().logOut();
    }

    @Test
    public void lifecycleRunsAndDestroyClearsKeepScreenOn() {
        start();
        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertEquals(keepOn, mActivity.getWindow().getAttributes().flags & keepOn);
        // Runs the rest of the lifecycle so that onDestroy can clear FLAG_KEEP_SCREEN_ON.
        mController.pause().saveInstanceState(new Bundle()).stop().destroy();
        assertEquals(0, mActivity.getWindow().getAttributes().flags & keepOn);
    }
}
