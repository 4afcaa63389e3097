package com.facebook;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for the Facebook SDK, which can't be had here. */
public class AccessToken {
    static AccessToken sCurrent; // kept in memory only
    Set<String> mPermissions;

    public AccessToken(Collection<String> permissions) {
        mPermissions = new HashSet<String>(permissions);
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        sCurrent = token;
    }

    public Set<String> getPermissions() {
        return mPermissions;
    }
}
