/*
 * Routes the location check for MyOfferListFragment: when both fine and coarse location are
 * already held, it calls checkGPS at once; otherwise it asks the fragment to request them under
 * code 8. The answer to that request is forwarded by the fragment. It calls checkGPS if
 * PermissionUtils.verifyPermissions accepts the grants and checkGPSOnPermissionDenied if not, and
 * other request codes are ignored.
 */
package com.meldalin.android.ui.main.dashboard.offerfragment.myofferlist;

import permissions.dispatcher.PermissionUtils;

final class MyOfferListFragmentPermissionsDispatcher {
  private static final int REQUEST_CHECKGPS = 8;

  private static final String[] PERMISSION_CHECKGPS = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private MyOfferListFragmentPermissionsDispatcher() {
  }

  static void checkGPSWithPermissionCheck(MyOfferListFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CHECKGPS)) {
      target.checkGPS();
    } else {
      target.requestPermissions(PERMISSION_CHECKGPS, REQUEST_CHECKGPS);
    }
  }

  static void onRequestPermissionsResult(MyOfferListFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKGPS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.checkGPS();
      } else {
        target.checkGPSOnPermissionDenied();
      }
      break;
      default:
      break;
    }
  }
}
