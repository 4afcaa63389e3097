package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;

/** Stand-in for the Facebook SDK, which can't be had here. */
public class ShareDialog {
    // The share screen gets the action type and the preview object's properties.
    public static void show(Activity activity, ShareOpenGraphContent content) {
        ShareOpenGraphAction action = content.mAction;
        activity.startActivity(new Intent("com.facebook.SHARE")
                .putExtra("action_type", action.mActionType)
                .putExtras(action.mObjects.get(content.mPreviewPropertyName).mProperties));
    }
}
