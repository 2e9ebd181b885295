/*
 * Stand-in for the Facebook SDK, which cannot be had here: login goes out through the activity's
 * startActivityForResult, and its result comes back through the CallbackManager.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class LoginManager {
    private static final int REQUEST_CODE = 1001;
    private static final long TOKEN_LIFETIME = TimeUnit.DAYS.toMillis(60);
    private static LoginManager sInstance = null;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN")
                .putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** A successful login's token becomes the current one. */
    public void registerCallback(CallbackManager callbackManager,
            FacebookCallback<LoginResult> callback) {
        // Every successful result gets a new token expiring sixty days on, whatever the data
        // holds; the SDK builds the token from the login response.
        callbackManager.registerCallback(REQUEST_CODE, callback, data -> {
            AccessToken accessToken =
                    new AccessToken(new Date(System.currentTimeMillis() + TOKEN_LIFETIME));
            AccessToken.setCurrentAccessToken(accessToken);
            return new LoginResult(accessToken);
        });
    }
}
