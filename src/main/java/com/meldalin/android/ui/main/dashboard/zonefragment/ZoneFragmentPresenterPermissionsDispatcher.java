/*
 * Routes calls to clickMoveLocation through a runtime permission check: it runs the method at once
 * when both location permissions are held, otherwise requests them and runs it from the result
 * callback only if every permission was granted.
 */
package com.meldalin.android.ui.main.dashboard.zonefragment;

import permissions.dispatcher.PermissionUtils;

final class ZoneFragmentPresenterPermissionsDispatcher {
    /**
     * Request code that tags this permission request so its result can be told apart from others
     * in onRequestPermissionsResult.
     */
    private static final int REQUEST_CLICKMOVELOCATION = 27;

    private static final String[] PERMISSION_CLICKMOVELOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private ZoneFragmentPresenterPermissionsDispatcher() {
    }

    static void clickMoveLocationWithPermissionCheck(ZoneFragmentPresenter target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CLICKMOVELOCATION)) {
            target.clickMoveLocation();
        } else {
            target.requestPermissions(PERMISSION_CLICKMOVELOCATION,REQUEST_CLICKMOVELOCATION);
        }
    }

    static void onRequestPermissionsResult(ZoneFragmentPresenter target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CLICKMOVELOCATION:
            // If any requested permission is denied the call is not run; results for other request
            // codes are ignored.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.clickMoveLocation();
            }
            break;
            default:
            break;
        }
    }
}
