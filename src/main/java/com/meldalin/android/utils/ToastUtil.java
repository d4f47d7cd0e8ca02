/*
 * Shows short toasts and does nothing when the context is null; the two error helpers fetch a
 * fixed string resource and pass it to message.
 */
package com.meldalin.android.utils;

import android.content.Context;
import android.widget.Toast;

import com.meldalin.android.R;

/**
 * Short toasts: a given message, the offline message and the server-error message.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void message(Context context, String message) {
        if (context == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void endInternetError(Context context) {
        // Checked here before getString, which would throw on a null context; message checks again
        // for callers that use it directly.
        if (context == null) return;
        message(context, context.getString(R.string.no_internet_connection));
    }

    public static void endpointError(Context context) {
        if (context == null) return;
        message(context, context.getString(R.string.something_went_wrong));
    }
}
