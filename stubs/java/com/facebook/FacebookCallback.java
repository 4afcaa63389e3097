package com.facebook;

/** Stand-in for the Facebook SDK, which can't be had here. */
public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
