/*
 * Runs QrCodeActivity.checkLocationPermission only once both fine and coarse location are granted.
 * If they are already held, the call happens immediately. Otherwise the code is stored in a
 * pending request, and the system permission dialog is shown. The activity must forward
 * onRequestPermissionsResult here, and only a full grant then replays the call with the stored
 * code.
 */
package com.meldalin.android.ui.main.qrcodescan;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class QrCodeActivityPermissionsDispatcher {
    /**
     * Identifies this request when results come back; other request codes are ignored.
     */
    private static final int REQUEST_CHECKLOCATIONPERMISSION = 10;

    /**
     * A single static slot, so a second request before an answer replaces the first, and only the
     * latest code gets unlocked.
     */
    private static GrantableRequest PENDING_CHECKLOCATIONPERMISSION;

    private static final String[] PERMISSION_CHECKLOCATIONPERMISSION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private QrCodeActivityPermissionsDispatcher() {

    }

    static void checkLocationPermissionWithPermissionCheck(@NonNull QrCodeActivity target, String qrCode) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKLOCATIONPERMISSION)) {
            target.checkLocationPermission(qrCode);
        } else {
            PENDING_CHECKLOCATIONPERMISSION = new QrCodeActivityCheckLocationPermissionPermissionRequest(target, qrCode);
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKLOCATIONPERMISSION, REQUEST_CHECKLOCATIONPERMISSION);
        }
    }

    static void onRequestPermissionsResult(@NonNull QrCodeActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHECKLOCATIONPERMISSION:
                // Every permission must be granted. On any denial the pending call is dropped with
                // no callback to the activity.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_CHECKLOCATIONPERMISSION != null) {
                        PENDING_CHECKLOCATIONPERMISSION.grant();
                    }
                }
                // Cleared after every answer, granted or not, so a stale code is never replayed.
                PENDING_CHECKLOCATIONPERMISSION = null;
                break;
            default:
                break;
        }
    }

    private static final class QrCodeActivityCheckLocationPermissionPermissionRequest implements GrantableRequest {
        /**
         * Weak, so the static pending slot does not hold a destroyed activity. If it has been
         * collected, grant and proceed do nothing.
         */
        private final WeakReference<QrCodeActivity> weakTarget;

        private final String qrCode;

        private QrCodeActivityCheckLocationPermissionPermissionRequest(@NonNull QrCodeActivity target, String qrCode) {
            this.weakTarget = new WeakReference<>(target);
            this.qrCode = qrCode;
        }

        /**
         * Asks for the same permissions again with the same request code.
         */
        @Override
        public void proceed() {
            QrCodeActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKLOCATIONPERMISSION, REQUEST_CHECKLOCATIONPERMISSION);
        }

        @Override
        public void grant() {
            QrCodeActivity target = weakTarget.get();
            if (target == null) return;
            target.checkLocationPermission(qrCode);
        }

        @Override
        public void cancel() {

        }
    }
}
