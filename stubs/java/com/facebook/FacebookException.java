package com.facebook;

/** Stand-in for the Facebook SDK, which can't be had here. */
public class FacebookException extends RuntimeException {
}
