package com.meldalin.android.utils;

import android.app.Activity;
import android.content.Context;

/**
 * The one progress dialog of the app. show replaces a dialog still up; dismiss may be called at
 * any time, also when nothing is shown or the screen that showed it is gone.
 */
public final class ProgressDialog {

    private static final ProgressDialog INSTANCE = new ProgressDialog();

    private android.app.ProgressDialog dialog;
    private Context owner;

    private ProgressDialog() {
    }

    public static ProgressDialog instance() {
        return INSTANCE;
    }

    public void show(Context context, String message) {
        dismiss();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        owner = context;
        dialog = new android.app.ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        android.app.ProgressDialog shown = dialog;
        boolean ownerGone = owner instanceof Activity && ((Activity) owner).isDestroyed();
        dialog = null;
        owner = null;
        if (shown == null || ownerGone || !shown.isShowing()) {
            return;
        }
        try {
            shown.dismiss();
        } catch (IllegalArgumentException e) {
            // The window was already removed together with its activity.
        }
    }
}
