package com.meldalin.android.utils;

import android.content.Context;
import android.util.Log;

/**
 * Debug log tagged with the calling screen's class name.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void Log(Context context, String message) {
        Log.d(context == null ? "AppLog" : context.getClass().getSimpleName(), String.valueOf(message));
    }
}
