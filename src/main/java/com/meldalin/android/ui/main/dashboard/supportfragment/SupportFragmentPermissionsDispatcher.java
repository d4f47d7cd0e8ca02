/*
 * Gates onPickImageFromGalley behind the three storage and camera permissions. If all are already
 * held, the fragment method runs directly; otherwise they are requested with code 26. The answer,
 * forwarded by the fragment's onRequestPermissionsResult, goes to the picker on grant or to the
 * denied handler on refusal.
 */
package com.meldalin.android.ui.main.dashboard.supportfragment;

import permissions.dispatcher.PermissionUtils;

final class SupportFragmentPermissionsDispatcher {
    private static final int REQUEST_ONPICKIMAGEFROMGALLEY = 26;
    private static final String[] PERMISSION_ONPICKIMAGEFROMGALLEY = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private SupportFragmentPermissionsDispatcher() {
    }

    static void onPickImageFromGalleyWithPermissionCheck(SupportFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPICKIMAGEFROMGALLEY)) {
            target.onPickImageFromGalley();
        } else {
            target.requestPermissions(PERMISSION_ONPICKIMAGEFROMGALLEY, REQUEST_ONPICKIMAGEFROMGALLEY);
        }
    }

    static void onRequestPermissionsResult(SupportFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONPICKIMAGEFROMGALLEY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPickImageFromGalley();
                    return;
                } else {
                    target.onPickImageFromGalleyPermissionDenied();
                    return;
                }
            default:
                // Results for any other request code are ignored here.
                return;
        }
    }
}
