/*
 * Stand-in for the Facebook SDK, which cannot be had here: how a request ends.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
