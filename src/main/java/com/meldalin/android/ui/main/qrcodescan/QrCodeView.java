/*
 * Screen contract for QR scanning: it receives lock-detail and unlock results, and it exposes
 * camera, torch, loading and navigation controls that the presenter drives.
 */
package com.meldalin.android.ui.main.qrcodescan;

import com.meldalin.android.api.response.LocksDetailsResp;
import com.meldalin.android.api.response.RideData;

import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public interface QrCodeView {

    void onLocksDetailsByUUIDSuccess(List<LocksDetailsResp> locksDetailsRespList);

    void onRideRequestUnlockSuccess(RideData rideData, String message);

    void onLocksDetailsByUUIDFail(String message);

    void stopQR();

    void startQR();

    void torchOnOff();

    void moveEndRide();

    void OnEkeyget();

    void resetCamara();

    void finishActivity();

    void hideLoading();

    void showLoading();

    void setScannerView(ZXingScannerView scannerView);
}
