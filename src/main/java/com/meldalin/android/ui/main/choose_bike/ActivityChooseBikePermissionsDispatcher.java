/*
 * Runs ActivityChooseBike.checkLocationPermission only when both fine and coarse location are
 * granted. checkLocationPermissionWithPermissionCheck calls it directly if they are already held.
 * Otherwise it stores the code in a static pending request and asks the system;
 * onRequestPermissionsResult grants that request when every result is positive. The pending
 * request is cleared after any result for this request code, so after a denial the user must
 * submit again.
 */
package com.meldalin.android.ui.main.choose_bike;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ActivityChooseBikePermissionsDispatcher {
  /**
   * Request code 0 ties the permission result back to this check; results with other codes are
   * ignored.
   */
  private static final int REQUEST_CHECKLOCATIONPERMISSION = 0;

  private static final String[] PERMISSION_CHECKLOCATIONPERMISSION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  /**
   * Static, so only one code can wait: a second submit before the result replaces the first.
   */
  private static GrantableRequest PENDING_CHECKLOCATIONPERMISSION;

  private ActivityChooseBikePermissionsDispatcher() {
  }

  static void checkLocationPermissionWithPermissionCheck(ActivityChooseBike target,
      String codeNumber) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKLOCATIONPERMISSION)) {
      target.checkLocationPermission(codeNumber);
    } else {
      PENDING_CHECKLOCATIONPERMISSION = new ActivityChooseBikeCheckLocationPermissionPermissionRequest(target, codeNumber);
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKLOCATIONPERMISSION, REQUEST_CHECKLOCATIONPERMISSION);
    }
  }

  static void onRequestPermissionsResult(ActivityChooseBike target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKLOCATIONPERMISSION:
      // verifyPermissions needs every entry granted; with fine denied and coarse granted, the
      // stored code is dropped.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_CHECKLOCATIONPERMISSION != null) {
          PENDING_CHECKLOCATIONPERMISSION.grant();
        }
      }
      PENDING_CHECKLOCATIONPERMISSION = null;
        break;
      default:
        break;
    }
  }

  private static final class ActivityChooseBikeCheckLocationPermissionPermissionRequest implements GrantableRequest {
    /**
     * A weak reference keeps the pending request from holding the activity; if the activity has
     * been collected, grant and proceed do nothing.
     */
    private final WeakReference<ActivityChooseBike> weakTarget;

    private final String codeNumber;

    private ActivityChooseBikeCheckLocationPermissionPermissionRequest(ActivityChooseBike target,
        String codeNumber) {
      this.weakTarget = new WeakReference<ActivityChooseBike>(target);
      this.codeNumber = codeNumber;
    }

    /**
     * Re-issues the same system request with the same request code, so its result comes back
     * through onRequestPermissionsResult.
     */
    @Override
    public void proceed() {
      ActivityChooseBike target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKLOCATIONPERMISSION, REQUEST_CHECKLOCATIONPERMISSION);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      ActivityChooseBike target = weakTarget.get();
      if (target == null) return;
      target.checkLocationPermission(codeNumber);
    }
  }
}
