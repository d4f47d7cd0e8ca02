/*
 * Runs unLoadBike on the activity only when both location permissions are held. Otherwise it asks
 * for them under request code 25 and finishes the call once the grant result arrives.
 */
package com.meldalin.android.ui.main.rideflow.startride.ogg;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RideStartOGGActivityPermissionsDispatcher {
  private static final int REQUEST_UNLOADBIKE = 25;

  private static final String[] PERMISSION_UNLOADBIKE = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private RideStartOGGActivityPermissionsDispatcher() {
  }

  static void unLoadBikeWithPermissionCheck(RideStartOGGActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UNLOADBIKE)) {
      target.unLoadBike();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_UNLOADBIKE,
          REQUEST_UNLOADBIKE);
    }
  }

  static void onRequestPermissionsResult(RideStartOGGActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_UNLOADBIKE:
        // The call goes ahead only if every requested permission was granted; a denial, or any
        // other request code, does nothing.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.unLoadBike();
        }
        break;
      default:
        break;
    }
  }
}
