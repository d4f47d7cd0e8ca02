/*
 * Gates the fragment's location-service binding and photo capture behind runtime permissions. Each
 * WithPermissionCheck method runs the target at once when every permission is held, or else
 * requests them under its own request code. The fragment forwards the answer to
 * onRequestPermissionsResult, which calls the target or its denial handler. For the photo, the
 * journey id and action wait in a static pending request between the ask and the answer.
 */
package com.meldalin.android.ui.main.rideflow.backgroundlocation;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class BackgroundLocationPermissionsDispatcher {
    private static final int REQUEST_STARTSERVICE = 3;

    private static final String[] PERMISSION_STARTSERVICE = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static final int REQUEST_TACKPHOTO = 4;

    private static final String[] PERMISSION_TACKPHOTO = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * Holds one photo request at a time; a new ask replaces an older one.
     */
    private static GrantableRequest PENDING_TACKPHOTO;

    private BackgroundLocationPermissionsDispatcher() {
    }

    static void startServiceWithPermissionCheck(BackgroundLocation target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTSERVICE)) {
            target.startService();
        } else {
            target.requestPermissions(PERMISSION_STARTSERVICE, REQUEST_STARTSERVICE);
        }
    }

    static void tackPhotoWithPermissionCheck(BackgroundLocation target, String journeyId, int action) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TACKPHOTO)) {
            target.tackPhoto(journeyId, action);
        } else {
            PENDING_TACKPHOTO = new BackgroundLocationTackPhotoPermissionRequest(target, journeyId, action);
            target.requestPermissions(PERMISSION_TACKPHOTO, REQUEST_TACKPHOTO);
        }
    }

    static void onRequestPermissionsResult(BackgroundLocation target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTSERVICE:
                // Passes only when every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startService();
                } else {
                    target.startTrackingOnPermissionDenied();
                }
                break;
            case REQUEST_TACKPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Null if no photo request was parked, for example when the code reached here
                    // without going through tackPhotoWithPermissionCheck.
                    if (PENDING_TACKPHOTO != null) {
                        PENDING_TACKPHOTO.grant();
                    }
                } else {
                    target.onPermissionDeniedTakeParkingVerification();
                }
                // Cleared whatever the answer, so a later result cannot replay an old request.
                PENDING_TACKPHOTO = null;
                break;
        }

    }

    private static final class BackgroundLocationTackPhotoPermissionRequest implements GrantableRequest {
        private final int action;

        private final String journeyId;

        /**
         * Weak, so the static pending field does not keep the fragment alive. Each callback does
         * nothing once the fragment is collected.
         */
        private final WeakReference<BackgroundLocation> weakTarget;

        private BackgroundLocationTackPhotoPermissionRequest(BackgroundLocation target, String journeyId, int action) {
            this.weakTarget = new WeakReference<BackgroundLocation>(target);
            this.journeyId = journeyId;
            this.action = action;
        }

        @Override
        public void grant() {
            BackgroundLocation target = weakTarget.get();
            if (target == null) return;
            target.tackPhoto(journeyId, action);
        }

        @Override
        public void proceed() {
            BackgroundLocation target = weakTarget.get();
            if (target == null) return;
            // Asks again under the same code, so the answer returns to the REQUEST_TACKPHOTO
            // branch.
            target.requestPermissions(PERMISSION_TACKPHOTO, REQUEST_TACKPHOTO);
        }

        @Override
        public void cancel() {
            BackgroundLocation target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDeniedTakeParkingVerification();
        }
    }
}
