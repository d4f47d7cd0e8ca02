/*
 * Runs the bike-unloading step only once fine and coarse location permissions are held, and
 * requests them otherwise. The activity must forward its permission results to
 * onRequestPermissionsResult. That method matches the request by code 19, then calls unLoadBike if
 * permission was granted or unLoadBikeDenied if it was refused.
 */
package com.meldalin.android.ui.main.rideflow.startride.axalock;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RideStartAXAActivityPermissionsDispatcher {
  private static final int REQUEST_UNLOADBIKE = 19;

  private static final String[] PERMISSION_UNLOADBIKE = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private RideStartAXAActivityPermissionsDispatcher() {
  }

  static void unLoadBikeWithPermissionCheck(RideStartAXAActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UNLOADBIKE)) {
      target.unLoadBike();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_UNLOADBIKE, REQUEST_UNLOADBIKE);
    }
  }

  /**
   * Results with any other request code fall through to default and are ignored, so the activity's
   * other permission requests are unaffected.
   */
  static void onRequestPermissionsResult(RideStartAXAActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_UNLOADBIKE:
      // Every entry in grantResults must be granted; if any one location permission is refused,
      // the denied path is taken.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.unLoadBike();
      } else {
        target.unLoadBikeDenied();
      }
      break;
      default:
      break;
    }
  }
}
