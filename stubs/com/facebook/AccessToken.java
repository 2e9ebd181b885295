/*
 * Stand-in for the Facebook SDK, which cannot be had here: the signed-in user's token.
 */
package com.facebook;

import java.util.Date;

public final class AccessToken {
    private static AccessToken sCurrentAccessToken = null;

    private final Date expires;

    public AccessToken(Date expires) {
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrentAccessToken;
    }

    /**
     * Held only in memory; the real SDK persists it.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        sCurrentAccessToken = accessToken;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
