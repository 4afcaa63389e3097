package com.facebook.share.model;

import android.os.Bundle;

/** Stand-in for the Facebook SDK, which can't be had here. */
public class ShareOpenGraphObject {
    public Bundle mProperties = new Bundle();

    public static class Builder {
        ShareOpenGraphObject mObject = new ShareOpenGraphObject();

        public Builder putString(String key, String value) {
            mObject.mProperties.putString(key, value);
            return this;
        }

        public ShareOpenGraphObject build() {
            return mObject;
        }
    }
}
