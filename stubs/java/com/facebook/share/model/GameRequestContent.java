package com.facebook.share.model;

/** Stand-in for the Facebook SDK, which can't be had here. */
public class GameRequestContent {
    public String mMessage;

    public static class Builder {
        GameRequestContent mContent = new GameRequestContent();

        public Builder setMessage(String message) {
            mContent.mMessage = message;
            return this;
        }

        public GameRequestContent build() {
            return mContent;
        }
    }
}
