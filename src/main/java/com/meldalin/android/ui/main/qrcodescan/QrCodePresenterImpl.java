/*
 * Turns a scanned vehicle code into a ride-start request, and separately fetches lock details by
 * UUID. The unlock path runs from onRideRequestUnlock, which keeps the code in qrCode, through the
 * GPS check and requestLocation to onLocationChanged. That last step sends the code with the
 * location fix and routes the reply code to the view as a success, a plain alert or a wallet
 * dialog. The alert and wallet branches reset the camera through the view so scanning can resume.
 * The qrCode field is shared by both requests.
 */
package com.meldalin.android.ui.main.qrcodescan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bugfender.sdk.Bugfender;
import com.meldalin.android.R;
import com.meldalin.android.api.Foreground;
import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.LocksDetailsReq;
import com.meldalin.android.api.request.PerformOpenJourneyReq;
import com.meldalin.android.api.response.LocksDetailsResp;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.controller.NewLocationProvider;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.dialog.DoubleButtonDialog;
import com.meldalin.android.utils.AppLog;
import com.meldalin.android.utils.sharedpreferences.Session;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;
import java.util.List;

public class QrCodePresenterImpl implements QrCodePresenter {

    Context context;
    Service service;
    Session session;
    QrCodeView qrCodeView;
    Activity activity;
    FragmentManager fragmentManager;
    DoubleButtonDialog doubleButtonDialog;
    /**
     * Last code passed to onRideRequestUnlock. It is empty until then, and getLocksDetailsByUUID
     * tags its device data with whatever it holds.
     */
    String qrCode = "";
    /**
     * Collects the subscriptions of both requests started by this presenter.
     */
    CompositeDisposable compositeDisposable;

    public QrCodePresenterImpl(Context context, Service service, Session session, QrCodeView qrCodeView, Activity activity, FragmentManager fragmentManager) {

        this.context = context;
        this.service = service;
        this.session = session;
        this.qrCodeView = qrCodeView;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        compositeDisposable = new CompositeDisposable();
    }


    @Override
    public void onRideRequestUnlock(String qrCode) {
        this.qrCode = qrCode;
        // Nothing more happens until the GPS check answers. Only success goes on to fetch a
        // location; failure leaves the view as it is.
        LocationManager.checkgpsstatus(activity, new LocationManager.setGPSResult() {

            @Override
            public void success() {
                requestLocation();
            }

            @Override
            public void failure() {

            }
        });
    }

    @Override
    public void getLocksDetailsByUUID(String lockUUID) {

        LocksDetailsReq req = new LocksDetailsReq();
        req.setLockUUID(lockUUID);
        // Uses the code from the last unlock attempt, not the lock UUID, so the tag is empty if no
        // unlock was tried.
        Bugfender.setDeviceString("Vehicle Number", qrCode);

        compositeDisposable.add(
                service.getLocksDetails(req, new ResponseListener<List<LocksDetailsResp>>() {
                    @Override
                    public void onSuccess(int code, String message, List<LocksDetailsResp> response) {
                        // The list reaches the view only on 200. Any other code goes to the fail
                        // callback with the server message.
                        if (code == 200) {
                            qrCodeView.onLocksDetailsByUUIDSuccess(response);
                        } else {
                            qrCodeView.onLocksDetailsByUUIDFail(message);
                        }
                    }
                })
        );
    }


    public void requestLocation() {
        qrCodeView.showLoading();
        // Loading is shown before the fix arrives. A null location sends no request; loading
        // ends and the camera scans again.
        new NewLocationProvider(context, new NewLocationProvider.onUpdateLocationListener() {
            @Override
            public void onLocation(android.location.Location location) {
                if (location != null)
                    onLocationChanged(location);
                else {
                    qrCodeView.hideLoading();
                    qrCodeView.resetCamara();
                }
            }
        });
    }

    /**
     * Builds the open-journey request from the stored qrCode and this fix, then sends it.
     */
    private void onLocationChanged(Location location) {

        Bugfender.setDeviceString("Vehicle Number", qrCode);
        PerformOpenJourneyReq performOpenJourneyReq = new PerformOpenJourneyReq();
        performOpenJourneyReq.setBikeQrCode(qrCode);
        // Falls back to an empty session key when the session holds no journey data.
        if (session.getJourneyBikeData() != null)
            performOpenJourneyReq.setSession_key(session.getJourneyBikeData().getSession_key());
        else
            performOpenJourneyReq.setSession_key("");
        performOpenJourneyReq.setIs_multiLock("0");
        // Seconds since the epoch, as text. For example, 12345678 ms becomes 12345678 / 1000 =
        // 12345 after integer division.
        performOpenJourneyReq.setTime(String.valueOf(new Date().getTime() / 1000));
        performOpenJourneyReq.setLatitude(String.valueOf(location.getLatitude()));
        performOpenJourneyReq.setLongitude(String.valueOf(location.getLongitude()));

        compositeDisposable.add(
                service.getPerformOpenJourney(performOpenJourneyReq, new ResponseListener<RideData>() {
                    @Override
                    public void onSuccess(int code, String message, RideData response) {

                        // Runs for every reply code, before the switch picks a branch.
                        session.removeJourneyGPSData("");
                        qrCodeView.hideLoading();
                        // A code that matches no case gets only the hideLoading above.
                        switch (code) {
                            case 200:
                                qrCodeView.onRideRequestUnlockSuccess(response, message);
                                break;
                            case 2001:
                            case 2002:
                            case 2003:
                            case 2004:
                            case 2005:
                            case 2006:
                            case 2009:
                            case 2010:
                            case 2011:
                            case 2012:
                            case 2013:
                            case 2014:

                                // In the background no alert is shown and the camera resets at
                                // once. In the foreground the alert shows the server message, and
                                // the camera resets only when the rider taps it. The alert is
                                // skipped if the activity is finishing.
                                if (Foreground.get().isBackground())
                                    qrCodeView.resetCamara();
                                else {
                                    if (!((Activity) context).isFinishing())
                                        new AlertDailog(context).setStringMessage(message).
                                                setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        qrCodeView.resetCamara();
                                                    }
                                                }).
                                                show();
                                }
                                break;
                            // not enough money in the wallet
                            case 2007:
                            case 2008:
                                showWalletAlertDailog(message);
                                break;
                        }

                    }
                }));
    }


    private void showWalletAlertDailog(String message) {
        try {
            // Built for each message, so every wallet error shows its own text.
            doubleButtonDialog = DoubleButtonDialog.
                    newInstance(context.getString(R.string.status), message,
                            context.getString(R.string.wallet_lower), context.getString(R.string.cancel_lower), false);
            // The positive button resets the camera, closes this screen and sends
            // lb_update_wallet_tap through LocalBroadcastManager, which reaches only receivers in
            // this process. The negative button just resets the camera so the rider can scan
            // again.
            doubleButtonDialog.setClickListener(new DoubleButtonDialog.OnClickListener() {
                @Override
                public void positive() {
                    qrCodeView.resetCamara();
                    qrCodeView.finishActivity();
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("lb_update_wallet_tap"));
                }

                @Override
                public void negative() {
                    qrCodeView.resetCamara();
                }
            });
            doubleButtonDialog.show(fragmentManager, "0");
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.Log(context, e.getLocalizedMessage());
        }
    }
}
