// Stand-in for Fabric Crashlytics (not served by any registry): a logged non-fatal exception goes
// to the device log instead of the crash-report service.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "non-fatal exception", throwable);
    }
}
