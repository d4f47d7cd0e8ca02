/*
 * Gates two fragment actions behind the fine and coarse location permissions. Each
 * WithPermissionCheck method runs its action at once when both permissions are held; otherwise it
 * asks the fragment to request them under that action's own request code. The fragment passes the
 * result to onRequestPermissionsResult, which runs the action only when every result is a grant.
 * The lock action's argument is stored in one static pending request until that result arrives,
 * while the alert action needs no stored state.
 */
package com.meldalin.android.ui.main.rideflow.endride.ogb;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class RideEndOGBFragmentPermissionsDispatcher {

  private static final int REQUEST_LOCKSUCCESSFULLY = 15;

  /**
   * Holds at most one deferred lock call. A second request made before the result arrives replaces
   * the first.
   */
  private static GrantableRequest PENDING_LOCKSUCCESSFULLY;

  private static final String[] PERMISSION_LOCKSUCCESSFULLY = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private static final int REQUEST_SHOWALERTDAILOG = 16;

  private static final String[] PERMISSION_SHOWALERTDAILOG = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private RideEndOGBFragmentPermissionsDispatcher() {
  }

  static void showAlertDailogWithPermissionCheck(RideEndOGBFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWALERTDAILOG)) {
      target.showAlertDailog();
    } else {
      target.requestPermissions(PERMISSION_SHOWALERTDAILOG, REQUEST_SHOWALERTDAILOG);
    }
  }

  static void lockSuccessfullyWithPermissionCheck(RideEndOGBFragment target,
      boolean isLockCloseWithBle) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOCKSUCCESSFULLY)) {
      target.lockSuccessfully(isLockCloseWithBle);
    } else {
      // The argument is captured here so that the lock can be replayed with the same value after
      // the user grants permission.
      PENDING_LOCKSUCCESSFULLY = new RideEndOGBFragmentLockSuccessfullyPermissionRequest(target, isLockCloseWithBle);
      target.requestPermissions(PERMISSION_LOCKSUCCESSFULLY, REQUEST_LOCKSUCCESSFULLY);
    }
  }

  static void onRequestPermissionsResult(RideEndOGBFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCKSUCCESSFULLY:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_LOCKSUCCESSFULLY != null) {
          PENDING_LOCKSUCCESSFULLY.grant();
        }
      }
      // Cleared even when permission is denied, so that a stale request cannot fire on a later
      // result.
      PENDING_LOCKSUCCESSFULLY = null;
      break;
      case REQUEST_SHOWALERTDAILOG:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showAlertDailog();
      }
      break;
      default:
      break;
    }
  }

  private static final class RideEndOGBFragmentLockSuccessfullyPermissionRequest implements GrantableRequest {
    /**
     * A weak reference keeps a pending request from holding a destroyed fragment in memory. Both
     * proceed and grant do nothing once the fragment is gone.
     */
    private final WeakReference<RideEndOGBFragment> weakTarget;

    private final boolean isLockCloseWithBle;

    private RideEndOGBFragmentLockSuccessfullyPermissionRequest(RideEndOGBFragment target,
        boolean isLockCloseWithBle) {
      this.weakTarget = new WeakReference<RideEndOGBFragment>(target);
      this.isLockCloseWithBle = isLockCloseWithBle;
    }

    @Override
    public void proceed() {
      RideEndOGBFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_LOCKSUCCESSFULLY, REQUEST_LOCKSUCCESSFULLY);
    }

    @Override
    public void grant() {
      RideEndOGBFragment target = weakTarget.get();
      if (target == null) return;
      target.lockSuccessfully(isLockCloseWithBle);
    }

    @Override
    public void cancel() {
    }
  }
}
