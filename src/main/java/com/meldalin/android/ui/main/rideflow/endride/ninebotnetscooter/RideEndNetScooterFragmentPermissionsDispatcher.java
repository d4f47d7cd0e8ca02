/*
 * Runs the fragment's lockSuccessfully call only once both the fine and coarse location
 * permissions are held. If they are already held, the call runs at once. Otherwise the call and
 * its flag are parked in a static pending request, the permissions are requested with code 13, and
 * onRequestPermissionsResult later runs the parked call only if every grant result passes. The
 * fragment must forward its permission results here, or the parked call never runs.
 */
package com.meldalin.android.ui.main.rideflow.endride.ninebotnetscooter;

import android.Manifest;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class RideEndNetScooterFragmentPermissionsDispatcher {

  private static final int REQUEST_LOCKSUCCESSFULLY = 13;

  private static final String[] PERMISSION_LOCKSUCCESSFULLY =
      new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION};

  /**
   * Holds a single pending call, so a second request made before the result arrives replaces the
   * first one and only the later flag is used.
   */
  private static GrantableRequest PENDING_LOCKSUCCESSFULLY;

  private RideEndNetScooterFragmentPermissionsDispatcher() {
  }

  static void lockSuccessfullyWithPermissionCheck(@NonNull RideEndNetScooterFragment target,
      boolean withBle) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(),
        PERMISSION_LOCKSUCCESSFULLY)) {
      target.lockSuccessfully(withBle);
    } else {
      PENDING_LOCKSUCCESSFULLY =
          new RideEndNetScooterFragmentLockSuccessfullyPermissionRequest(target, withBle);
      target.requestPermissions(PERMISSION_LOCKSUCCESSFULLY,
          REQUEST_LOCKSUCCESSFULLY);
    }
  }

  static void onRequestPermissionsResult(@NonNull RideEndNetScooterFragment target,
      int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCKSUCCESSFULLY:
        if (PermissionUtils.verifyPermissions(
            grantResults)) {
          if (PENDING_LOCKSUCCESSFULLY != null) {
            PENDING_LOCKSUCCESSFULLY.grant();
          }
        }
        // Cleared whether or not the permissions were granted, so a denied request is dropped and
        // can never run on a later result.
        PENDING_LOCKSUCCESSFULLY = null;
        break;
      default:
        break;
    }
  }

  private static final class RideEndNetScooterFragmentLockSuccessfullyPermissionRequest
      implements GrantableRequest {

    /**
     * Held weakly so that a parked request does not keep a destroyed fragment alive; grant and
     * proceed then simply return.
     */
    private final WeakReference<RideEndNetScooterFragment> weakTarget;

    private final boolean isLockCloseWithBle;

    private RideEndNetScooterFragmentLockSuccessfullyPermissionRequest(
        @NonNull RideEndNetScooterFragment target, boolean isLockCloseWithBle) {
      this.weakTarget = new WeakReference<>(target);
      this.isLockCloseWithBle = isLockCloseWithBle;
    }

    @Override
    public void proceed() {
      RideEndNetScooterFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      // Asks again with the same request code, so the answer comes back through
      // onRequestPermissionsResult like the first request.
      target.requestPermissions(PERMISSION_LOCKSUCCESSFULLY,
          REQUEST_LOCKSUCCESSFULLY);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      RideEndNetScooterFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.lockSuccessfully(isLockCloseWithBle);
    }
  }
}
