package com.facebook.share.model;

import java.util.HashMap;

/** Stand-in for the Facebook SDK, which can't be had here. */
public class ShareOpenGraphAction {
    public String mActionType;
    public HashMap<String, ShareOpenGraphObject> mObjects = new HashMap<>();

    public static class Builder {
        ShareOpenGraphAction mAction = new ShareOpenGraphAction();

        public Builder setActionType(String actionType) {
            mAction.mActionType = actionType;
            return this;
        }

        public Builder putObject(String key, ShareOpenGraphObject object) {
            mAction.mObjects.put(key, object);
            return this;
        }

        /**
         * Later builder calls still change the returned object; the SDK's build makes a new one.
         */
        public ShareOpenGraphAction build() {
            return mAction;
        }
    }
}
