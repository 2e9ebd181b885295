/*
 * Stand-in for the Urban Airship push SDK, which cannot be had here: keeps the user's choice of
 * notifications, off until set.
 */
package com.urbanairship.push;

public class PushManager {
    private boolean userNotificationsEnabled = false;

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }
}
