/*
 * Stand-in for the Facebook SDK, which cannot be had here: a finished share.
 */
package com.facebook.share;

public interface Sharer {
    /**
     * Carries no post id, unlike the SDK.
     */
    final class Result {
    }
}
