/*
 * Gates two actions of the fragment behind runtime permissions. If the permissions are already
 * held, the action runs at once. Otherwise the fragment is asked to request them, and the action
 * is finished in onRequestPermissionsResult once the result arrives. The location-gated lock
 * completion has to carry its boolean argument, so it is parked in a static pending request that
 * holds the fragment only weakly. The camera-gated alert takes no argument and is simply called
 * again. The fragment must forward its permission result callback to onRequestPermissionsResult,
 * or a deferred action never runs.
 */
package com.meldalin.android.ui.main.rideflow.endride.axalock;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class RideEndAXAFragmentPermissionsDispatcher {
    /**
     * Request codes 11 and 12 tell the two flows apart when the shared result callback fires.
     */
    private static final int REQUEST_LOCKSUCCESSFULLY = 11;

    /**
     * Holds the deferred lockSuccessfully call between the request and its result. Because it is
     * static, a second request made before the first result arrives overwrites the first one's
     * flag.
     */
    private static GrantableRequest PENDING_LOCKSUCCESSFULLY;

    private static final String[] PERMISSION_LOCKSUCCESSFULLY = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static final int REQUEST_SHOWALERT = 12;

    private static final String[] PERMISSION_SHOWALERT = new String[]{"android.permission.CAMERA"};

    private RideEndAXAFragmentPermissionsDispatcher() {
    }

    /**
     * Runs lockSuccessfully directly only when hasSelfPermissions reports the listed location
     * permissions as granted; otherwise the call is deferred.
     */
    static void lockSuccessfullyWithPermissionCheck(RideEndAXAFragment target, boolean isLockCloseWithBle) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOCKSUCCESSFULLY)) {
            target.lockSuccessfully(isLockCloseWithBle);
        } else {
            // The pending request is stored before the dialog is shown so the result handler can
            // replay the call with the same isLockCloseWithBle value.
            PENDING_LOCKSUCCESSFULLY = new RideEndAXAFragmentLockSuccessfullyPermissionRequest(target, isLockCloseWithBle);
            target.requestPermissions(PERMISSION_LOCKSUCCESSFULLY, REQUEST_LOCKSUCCESSFULLY);
        }
    }

    static void showAlertWithPermissionCheck(RideEndAXAFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWALERT)) {
            target.showAlert();
        } else {
            target.requestPermissions(PERMISSION_SHOWALERT, REQUEST_SHOWALERT);
        }
    }

    /**
     * Request codes other than 11 and 12 fall through the switch with no effect.
     */
    static void onRequestPermissionsResult(RideEndAXAFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCKSUCCESSFULLY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_LOCKSUCCESSFULLY != null) {
                        PENDING_LOCKSUCCESSFULLY.grant();
                    }
                }
                // Cleared on both grant and denial, so a denied request cannot be replayed by a
                // later result.
                PENDING_LOCKSUCCESSFULLY = null;
                break;

            case REQUEST_SHOWALERT:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showAlert();
                }
                break;
        }
    }

    /**
     * Stores the fragment in a WeakReference so a parked request does not keep a destroyed
     * fragment alive; grant and proceed return silently once it has been collected.
     */
    private static final class RideEndAXAFragmentLockSuccessfullyPermissionRequest implements GrantableRequest {
        private final WeakReference<RideEndAXAFragment> weakTarget;

        private final boolean isLockCloseWithBle;

        private RideEndAXAFragmentLockSuccessfullyPermissionRequest(RideEndAXAFragment target, boolean isLockCloseWithBle) {
            this.weakTarget = new WeakReference<>(target);
            this.isLockCloseWithBle = isLockCloseWithBle;
        }

        @Override
        public void proceed() {
            RideEndAXAFragment target = weakTarget.get();
            if (target == null) return;
            // proceed reissues the same location request, and cancel deliberately does nothing.
            target.requestPermissions(PERMISSION_LOCKSUCCESSFULLY, REQUEST_LOCKSUCCESSFULLY);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            RideEndAXAFragment target = weakTarget.get();
            if (target == null) return;
            target.lockSuccessfully(isLockCloseWithBle);
        }
    }
}
