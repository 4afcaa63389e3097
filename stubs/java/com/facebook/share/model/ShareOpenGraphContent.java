package com.facebook.share.model;

/** Stand-in for the Facebook SDK, which can't be had here. */
public class ShareOpenGraphContent {
    public String mPreviewPropertyName;
    public ShareOpenGraphAction mAction;

    public static class Builder {
        ShareOpenGraphContent mContent = new ShareOpenGraphContent();

        public Builder setPreviewPropertyName(String name) {
            mContent.mPreviewPropertyName = name;
            return this;
        }

        public Builder setAction(ShareOpenGraphAction action) {
            mContent.mAction = action;
            return this;
        }

        /**
         * Later builder calls still change this object; the SDK's build makes a new one.
         */
        public ShareOpenGraphContent build() {
            return mContent;
        }
    }
}
