// Stand-in for the Bugfender remote logging SDK (not served by any registry): the calls the app
// makes, written to the device log instead of the Bugfender service.
package com.bugfender.sdk;

import android.util.Log;

public final class Bugfender {

    private static final String TAG = "Bugfender";

    private Bugfender() {
    }

    public static void d(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    public static void setDeviceString(String key, String value) {
        Log.i(TAG, "device " + key + " = " + value);
    }
}
