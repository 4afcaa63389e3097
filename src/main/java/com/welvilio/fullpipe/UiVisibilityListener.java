package com.welvilio.fullpipe;

import android.view.View;

/**
 * Sets the fullscreen flags again when the system shows the bars.
 */
public class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    MainActivity mActivity;

    UiVisibilityListener(MainActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            mActivity.CheckBarVisibility();
        }
    }
}
