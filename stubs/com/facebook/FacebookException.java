/*
 * Stand-in for the Facebook SDK, which cannot be had here: a failed request.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
