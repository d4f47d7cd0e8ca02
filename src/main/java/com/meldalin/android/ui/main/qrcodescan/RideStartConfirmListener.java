/*
 * A dialog listener whose positive button clears the ride-start flag and sends the current field
 * text through the location-permission dispatcher. Unlike moveEndRide, it does not check for empty
 * text first. The negative button does nothing.
 */
package com.meldalin.android.ui.main.qrcodescan;

import com.meldalin.android.ui.dialog.DoubleButtonDialog;

class RideStartConfirmListener implements DoubleButtonDialog.OnClickListener {
    private final QrCodeActivity qrCodeActivity;

    RideStartConfirmListener(QrCodeActivity qrCodeActivity) {
        this.qrCodeActivity = qrCodeActivity;
    }

    @Override
    public void positive() {

        qrCodeActivity.session.setRideStart(false);
        QrCodeActivityPermissionsDispatcher.checkLocationPermissionWithPermissionCheck(qrCodeActivity, qrCodeActivity.etQrCode.getText().toString());
    }

    @Override
    public void negative() {

    }
}
