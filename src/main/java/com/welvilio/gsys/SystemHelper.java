/*
 * Engine-facing helpers for an alert dialog, the soft keyboard and the app's manifest meta-data.
 * The three UI methods hand a lambda to runOnUiThread, which runs it at once only when called on
 * the UI thread and otherwise posts it. getMetaDataString runs on the caller's thread.
 */
package com.welvilio.gsys;

import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The engine calls from its own thread, so UI work runs on the UI thread. */
public class SystemHelper {
    NativeActivity mActivity;

    SystemHelper(NativeActivity activity) {
        mActivity = activity;
    }

    public void showAlertDialog(final String msg) {
        // The only button is OK with a null listener, which just dismisses the dialog.
        mActivity.runOnUiThread(() -> new AlertDialog.Builder(mActivity).setMessage(msg)
                .setPositiveButton(android.R.string.ok, null).show());
    }

    public void showKeyboard() {
        mActivity.runOnUiThread(() -> {
            View view = mActivity.getWindow().getDecorView();
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as hideKeyboard
            // does.
            inputMethodManager().showSoftInput(view, InputMethodManager.SHOW_FORCED);
        });
    }

    public void hideKeyboard() {
        // Hiding needs the window token, taken from the same decor view that showKeyboard uses.
        mActivity.runOnUiThread(() -> inputMethodManager().hideSoftInputFromWindow(
                mActivity.getWindow().getDecorView().getWindowToken(), 0));
    }

    InputMethodManager inputMethodManager() {
        return (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public String getMetaDataString(String name) {
        try {
            ApplicationInfo info = mActivity.getPackageManager().getApplicationInfo(
                    mActivity.getPackageName(), PackageManager.GET_META_DATA);
            // Null when the manifest has no meta-data at all, when the name is absent, or when its
            // value is not a string. In the test, UPSIGHT_SECRET gives upsight-secret and MISSING
            // gives null.
            return info.metaData == null ? null : info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
