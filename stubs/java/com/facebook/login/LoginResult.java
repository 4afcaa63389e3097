package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for the Facebook SDK, which can't be had here. */
public class LoginResult {
    AccessToken mAccessToken;

    public LoginResult(AccessToken accessToken) {
        mAccessToken = accessToken;
    }
}
