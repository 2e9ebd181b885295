/*
 * Stand-in for the Facebook SDK, which cannot be had here: a successful login.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    /**
     * No getAccessToken here, unlike the SDK.
     */
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
