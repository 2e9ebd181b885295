/*
 * Turns a Play Billing response code into readable text for logs and messages.
 */
package com.lannevik.iab;

public class IabHelper {
    // Play Billing response codes 0 to 8, in order
    private static final String[] RESPONSE_DESCRIPTIONS = {
        "OK", "User canceled", "Service unavailable", "Billing unavailable", "Item unavailable",
        "Developer error", "Error", "Item already owned", "Item not owned"
    };

    public static String getResponseDesc(int code) {
        // Out-of-range codes get fallback text instead of an exception: 7 gives "Item already
        // owned", while 42 gives "Unknown response code: 42".
        if (code < 0 || code >= RESPONSE_DESCRIPTIONS.length) {
            return "Unknown response code: " + code;
        }
        return RESPONSE_DESCRIPTIONS[code];
    }
}
