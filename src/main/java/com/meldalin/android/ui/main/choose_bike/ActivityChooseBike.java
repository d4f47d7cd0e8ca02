/*
 * Lets the rider type a vehicle code instead of scanning one, then starts the unlock for it. The
 * code field accepts only letters, digits, '_' and '-'. On submit, a non-empty code goes through
 * the location-permission dispatcher to checkLocationPermission, which hands it to the presenter's
 * onRideRequestUnlock. Of the QrCodeView callbacks, onRideRequestUnlockSuccess stores the ride in
 * the Session and opens the start screen for its vehicle type; the scanner callbacks are left
 * empty here. Service and Session are injected in initControl before the presenter is built from
 * them.
 */
package com.meldalin.android.ui.main.choose_bike;

import android.Manifest;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bugfender.sdk.Bugfender;
import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.LocksDetailsResp;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.constant.Constant;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.qrcodescan.QrCodePresenter;
import com.meldalin.android.ui.main.qrcodescan.QrCodePresenterImpl;
import com.meldalin.android.ui.main.qrcodescan.QrCodeView;
import com.meldalin.android.ui.main.rideflow.startride.axalock.BleAXAConstant;
import com.meldalin.android.ui.main.rideflow.startride.axalock.RideStartAXAActivity;
import com.meldalin.android.ui.main.rideflow.startride.ninebot.RideStartNinebotActivity;
import com.meldalin.android.ui.main.rideflow.startride.ninebotnetscooter.RideStartNetScooterActivity;
import com.meldalin.android.ui.main.rideflow.startride.ogb.RideStartOGBActivity;
import com.meldalin.android.ui.main.rideflow.startride.ogbscooter.RideStartOGBScooterActivity;
import com.meldalin.android.ui.main.rideflow.startride.ogg.RideStartOGGActivity;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.List;

import javax.inject.Inject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ActivityChooseBike extends BaseActivity implements QrCodeView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etCode)
    CustomEdittext etCode;
    /**
     * Built in initControl from the injected service and session, with this activity passed as its
     * view.
     */
    QrCodePresenter qrCodePresenter;
    @Inject
    Service service;
    @Inject
    Session session;
    @BindView(R.id.btnSubmit)
    CustomButton btnSubmit;


    @Override
    protected int setLayout() {
        return R.layout.activity_choose_bike;
    }

    @Override
    protected void initControl() {
        // Injection must come before the presenter below, which takes service and session as
        // arguments.
        App.getApp().getComponent().inject(this);
        qrCodePresenter = new QrCodePresenterImpl(this, service, session, this, this, getSupportFragmentManager());
        setBackArrow(toolbar, getString(R.string.unlock), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void setListener() {
        // Any character outside letters, digits, '_' and '-' rejects the whole insertion:
        // returning "" drops it, and null keeps it unchanged. Pasting "AB-12" is accepted; pasting
        // "AB 12" inserts nothing because of the space.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int k = start; k < end; k++) {
                    if (!Character.isLetterOrDigit(source.charAt(k)) && !Character.toString(source.charAt(k)).equals("_") && !Character.toString(source.charAt(k)).equals("-")) {
                        return "";
                    }
                }
                return null;
            }
        };
        // setFilters replaces every filter the field had, including a length limit set in the
        // layout.
        etCode.setFilters(new InputFilter[]{filter});
    }


    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        moveEndRide();
    }


    @Override
    public void moveEndRide() {
        // Only an empty field is stopped here, with an alert.
        if (etCode.getText().length() > 0) {
            // The dispatcher calls checkLocationPermission at once if both location permissions
            // are held; otherwise it asks for them and calls it after a grant.
            ActivityChooseBikePermissionsDispatcher.checkLocationPermissionWithPermissionCheck(ActivityChooseBike.this, etCode.getText().toString());
        } else {
            new AlertDailog(ActivityChooseBike.this).setStringMessage(getString(R.string.please_enter_valid_bike_number)).show();
        }
    }


    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Reached through the dispatcher, so the unlock request starts only with both location
     * permissions granted.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void checkLocationPermission(final String codeNumber) {
        qrCodePresenter.onRideRequestUnlock(codeNumber);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher run the pending code once every requested
        // permission is granted.
        ActivityChooseBikePermissionsDispatcher.onRequestPermissionsResult(ActivityChooseBike.this, requestCode, grantResults);
    }


    @Override
    public void onLocksDetailsByUUIDFail(String message) {

    }


    /**
     * This screen has no camera, so the scanner-related callbacks here and below are left empty.
     */
    @Override
    public void setScannerView(ZXingScannerView scannerView) {

    }

    @Override
    public void torchOnOff() {

    }

    @Override
    public void onRideRequestUnlockSuccess(RideData rideData, String message) {
        // Proceeds only when the journey has an id and the message is "Journey open" in any case;
        // any other success leaves the screen unchanged.
        if (rideData.getJourneyId() != null && message.equalsIgnoreCase("Journey open")) {
            Bugfender.setDeviceString("Ride Id", rideData.getJourneyId());
            session.setJourneyBikeData(rideData);
            // The vehicle's own ride screen, as on the QR screen; only AXA needs the keys prepared.
            String type = rideData.getMessageType();
            Class<?> screen = RideStartAXAActivity.class;
            // Tests run in order and ignore case, and matches needs the whole string:
            // "net-scooter-iot" fails the third and fourth tests and reaches the fifth. Any
            // unmatched type, e.g. "axa", keeps the AXA screen and has its keys prepared first.
            if (type.matches("(?i)ogg1|scooter-omni-iot")) screen = RideStartOGGActivity.class;
            else if (type.equalsIgnoreCase("ogb1")) screen = RideStartOGBActivity.class;
            else if (type.matches("(?i)scooter-omni|net-scooter")) screen = RideStartOGBScooterActivity.class;
            else if (type.matches("(?i)scooter|koko|glide|unicorn|ninebot-es2")) screen = RideStartNinebotActivity.class;
            else if (type.equalsIgnoreCase("net-scooter-iot")) screen = RideStartNetScooterActivity.class;
            else BleAXAConstant.initEkeyPassKey(rideData);
            // Every start screen receives the same extras: the open-lock action and
            // device_lock_status false.
            Intent intent = new Intent(this, screen);
            intent.putExtra("intent_action", Constant.ACTION_OPEN_LOCK);
            intent.putExtra("device_lock_status", false);
            startActivity(intent);
        }
    }


    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void startQR() {

    }

    @Override
    public void OnEkeyget() {

    }

    @Override
    public void stopQR() {

    }

    @Override
    public void resetCamara() {

    }

    @Override
    public void onLocksDetailsByUUIDSuccess(List<LocksDetailsResp> list) {

    }
}
