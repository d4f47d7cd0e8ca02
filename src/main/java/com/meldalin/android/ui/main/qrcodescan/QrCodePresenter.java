/*
 * Declares the presenter calls the scan screen makes: request an unlock for a vehicle code, and
 * look up lock details by bike number.
 */
package com.meldalin.android.ui.main.qrcodescan;

public interface QrCodePresenter {
    void onRideRequestUnlock(String bikeQrCode);

    void getLocksDetailsByUUID(String bikeNumber);
}
