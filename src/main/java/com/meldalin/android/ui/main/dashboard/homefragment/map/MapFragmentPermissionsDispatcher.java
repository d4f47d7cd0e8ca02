/*
 * Each guarded action has its own request code (5, 6 or 7) and permission set. MapFragment calls
 * the WithPermissionCheck method in place of the action, and it must hand its
 * onRequestPermissionsResult to this class. The request code then picks which action to rerun. An
 * action runs only when every permission in its set is held or granted.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.map;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs each guarded MapFragment action at once when its permissions are held; otherwise it
 * requests them and routes the result back. Only clickMoveLocation has a denial handler.
 */
final class MapFragmentPermissionsDispatcher {
  /**
   * The three codes must stay distinct, because onRequestPermissionsResult tells the actions apart
   * by the code alone.
   */
  private static final int REQUEST_CLICKMOVELOCATION = 5;

  /**
   * Fine and coarse location are checked and asked for together; both must be granted.
   */
  private static final String[] PERMISSION_CLICKMOVELOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private static final int REQUEST_CLICKUNLOCK = 6;

  private static final String[] PERMISSION_CLICKUNLOCK = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_ONCARDVIEWRESERVE = 7;

  private static final String[] PERMISSION_ONCARDVIEWRESERVE = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private MapFragmentPermissionsDispatcher() {
  }

  static void clickMoveLocationWithPermissionCheck(MapFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CLICKMOVELOCATION)) {
      target.clickMoveLocation();
    } else {
      // The answer comes back through MapFragment's onRequestPermissionsResult, which has to pass
      // it on here.
      target.requestPermissions(PERMISSION_CLICKMOVELOCATION, REQUEST_CLICKMOVELOCATION);
    }
  }

  static void clickUnlockWithPermissionCheck(MapFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CLICKUNLOCK)) {
      target.clickUnlock();
    } else {
      target.requestPermissions(PERMISSION_CLICKUNLOCK, REQUEST_CLICKUNLOCK);
    }
  }

  static void oncardViewReserveWithPermissionCheck(MapFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONCARDVIEWRESERVE)) {
      target.oncardViewReserve();
    } else {
      target.requestPermissions(PERMISSION_ONCARDVIEWRESERVE, REQUEST_ONCARDVIEWRESERVE);
    }
  }

  /**
   * Codes that are not this class's fall to default and are ignored, so MapFragment can forward
   * every result here.
   */
  static void onRequestPermissionsResult(MapFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CLICKMOVELOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.clickMoveLocation();
      } else {
        target.clickMoveLocationDenied();
      }
      break;
      case REQUEST_CLICKUNLOCK:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        // A refused camera permission leaves the unlock undone with no callback; the reserve case
        // below behaves the same.
        target.clickUnlock();
      }
      break;
      case REQUEST_ONCARDVIEWRESERVE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.oncardViewReserve();
      }
      break;
      default:
      break;
    }
  }
}
