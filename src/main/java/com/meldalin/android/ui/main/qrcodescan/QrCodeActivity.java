/*
 * Reads a vehicle code from the QR camera, the text field or the bike list, asks the presenter to
 * request an unlock, and opens the ride-start screen that matches the lock type the server
 * returns. Each input path writes the code into etQrCode and calls moveEndRide. That call goes
 * through QrCodeActivityPermissionsDispatcher to checkLocationPermission, which calls the
 * presenter only when a network is available. The presenter answers through the QrCodeView
 * callbacks, mainly onRideRequestUnlockSuccess. When a path stays on this screen, the offline path
 * and the failure branches call resumeCameraPreview so the scanner can read another code.
 */
package com.meldalin.android.ui.main.qrcodescan;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bugfender.sdk.Bugfender;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.LocksDetailsResp;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.constant.Constant;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.dialog.DoubleButtonDialog;
import com.meldalin.android.ui.main.listofbikes.ActivityListofBikes;
import com.meldalin.android.ui.main.rideflow.startride.axalock.BleAXAConstant;
import com.meldalin.android.ui.main.rideflow.startride.axalock.RideStartAXAActivity;
import com.meldalin.android.ui.main.rideflow.startride.ninebot.RideStartNinebotActivity;
import com.meldalin.android.ui.main.rideflow.startride.ninebotnetscooter.RideStartNetScooterActivity;
import com.meldalin.android.ui.main.rideflow.startride.ogb.RideStartOGBActivity;
import com.meldalin.android.ui.main.rideflow.startride.ogbscooter.RideStartOGBScooterActivity;
import com.meldalin.android.ui.main.rideflow.startride.ogg.RideStartOGGActivity;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class QrCodeActivity extends BaseActivity implements QrCodeView, ZXingScannerView.ResultHandler {


    /**
     * Set by injection in initControl, so it is null before that call.
     */
    @Inject
    Service service;
    @Inject
    Session session;
    @BindView(R.id.scannerview)
    ZXingScannerView mScannerView;


    @BindView(R.id.tvSupport)
    CustomTextView tvSupport;

    @BindView(R.id.ivTorch)
    ImageView ivTorch;
    @BindView(R.id.view)
    View view;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.btnEnterCode)
    CustomButton btnEnterCode;
    @BindView(R.id.etQrCode)
    CustomEdittext etQrCode;


    /**
     * Created in initControl; every unlock request goes through it, and it reports back through
     * the QrCodeView methods below.
     */
    QrCodePresenter qrCodePresenter;
    /**
     * Used to host the support dialog opened from tvSupport.
     */
    FragmentManager fragmentManager;

    @Override
    protected int setLayout() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }

    @Override
    protected void initControl() {
        // Injection has to come first because the presenter is built with service and session;
        // swapping these two lines would hand it nulls.
        App.getApp().getComponent().inject(this);
        fragmentManager = getSupportFragmentManager();
        qrCodePresenter = new QrCodePresenterImpl(this, service, session, this, this, getSupportFragmentManager());

        // The field is already bound from the layout; this call only keeps the screen awake while
        // scanning.
        setScannerView(mScannerView);
    }


    @Override
    protected void setListener() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The handler and format list are set again on every resume, before the camera starts, so
        // results always come back to this activity.
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        List<BarcodeFormat> formats = new ArrayList<>();
        // With QR_CODE as the only format, other barcode types are never passed to handleResult.
        formats.add(BarcodeFormat.QR_CODE);
        mScannerView.setFormats(formats);
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here releases the camera while the screen is hidden; onResume starts it again.
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void setScannerView(ZXingScannerView mScannerView) {
        this.mScannerView = mScannerView;
        this.mScannerView.setKeepScreenOn(true);


    }

    @Override
    public void torchOnOff() {
        // Toggles by reading the current flash state, so each tap flips it: off becomes on, on
        // becomes off.
        mScannerView.setFlash(!mScannerView.getFlash());
    }

    /**
     * Any non-empty text proceeds, including whitespace only, for example " ". It clears the
     * ride-start flag and then goes through the dispatcher. checkLocationPermission then runs at
     * once if location is granted, or after the user grants it. Empty text only shows an alert and
     * does not resume the scanner.
     */
    @Override
    public void moveEndRide() {
        if (etQrCode.getText().length() > 0) {
            session.setRideStart(false);
            QrCodeActivityPermissionsDispatcher.checkLocationPermissionWithPermissionCheck(QrCodeActivity.this,
                    etQrCode.getText().toString());
        } else {
            new AlertDailog(this).setStringMessage(getString(R.string.please_enter_valid_bike_number)).show();

        }
    }

    @Override
    public void resetCamara() {
        // Passing this re-registers the activity as the receiver of the next scan result.
        mScannerView.resumeCameraPreview(this);

    }

    @Override
    public void stopQR() {
        mScannerView.stopCamera();
    }

    @Override
    public void startQR() {
        mScannerView.startCamera();
    }

    @Override
    public void onLocksDetailsByUUIDSuccess(List<LocksDetailsResp> locksDetailsRespList) {

    }

    @Override
    public void onLocksDetailsByUUIDFail(String msg) {

    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Same route as moveEndRide but without the empty check or the session flag change.
     */
    @Override
    public void OnEkeyget() {
        QrCodeActivityPermissionsDispatcher.checkLocationPermissionWithPermissionCheck(QrCodeActivity.this,
                etQrCode.getText().toString());
    }

    /**
     * Runs only once both location permissions are held. When offline, it resumes the preview and
     * shows a toast instead of calling the presenter.
     */
    @NeedsPermission({
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    public void checkLocationPermission(final String qrCode) {
        if (NetworkInfoUtil.getNetworkInfo(this)) {
            qrCodePresenter.onRideRequestUnlock(qrCode);
        } else {
            mScannerView.resumeCameraPreview(this);
            ToastUtil.endInternetError(QrCodeActivity.this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so a request left pending by the dispatcher can go on to
        // checkLocationPermission.
        QrCodeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Holds the chosen ride-start screen. It is reset to null on each success and stays null for
     * an unknown message type, which selects the fallback branch at the end.
     */
    private Intent intent;

    // Keeps remote logs from carrying key material while still showing whether a value was missing.
    private static String maskSecret(String value) {
        // For example, null gives "null", "" gives "", and "abc" gives "***".
        return value == null || value.isEmpty() ? value + "" : "***";
    }

    /**
     * Does nothing when the journey id is null, and then the preview is not resumed. The ride data
     * is stored in the session first, because the logs below read the journey id from there. The
     * message type is matched case-insensitively, and each branch checks the fields its lock
     * needs. If any is null or empty, it shows a toast, logs which values were missing with
     * secrets masked, resumes scanning and returns. A null message type throws at equalsIgnoreCase
     * and lands in the catch below.
     */
    @Override
    public void onRideRequestUnlockSuccess(RideData rideData, String message) {
        try {
            if (rideData.getJourneyId() != null) {
                intent = null;
                session.setJourneyBikeData(rideData);
                Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Request unlock success");
                Bugfender.d(session.getJourneyBikeData().getJourneyId(), "MessageType->" + rideData.getMessageType());

                // AXA needs ekey, passkey and factoryQrCode. The first two are masked in the log,
                // and the factory code is logged as is, with null becoming "null".
                if (rideData.getMessageType().equalsIgnoreCase("axa")) {
                    String ekey = rideData.getEkey();
                    String passkey = rideData.getPasskey();
                    String factoryQrCode = rideData.getFactoryQrCode();

                    if (ekey == null || ekey.isEmpty() || passkey == null || passkey.isEmpty() || factoryQrCode == null
                            || factoryQrCode.isEmpty()) {
                        ToastUtil.message(this, getString(R.string.ride_data_are_not_available));

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("ekey", maskSecret(ekey));
                            jsonObject.put("passkey", maskSecret(passkey));
                            jsonObject.put("factoryQrCode", factoryQrCode + "");
                            jsonObject.put("message", getString(R.string.ride_data_are_not_available));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "MessageType->" + rideData.getMessageType() + " Missing data " + jsonObject.toString());


                        mScannerView.resumeCameraPreview(this);
                        return;
                    }
                    // BleAXAConstant receives the ride data before the AXA screen starts.
                    BleAXAConstant.initEkeyPassKey(rideData);
                    intent = new Intent(this, RideStartAXAActivity.class);
                } else if (rideData.getMessageType().equalsIgnoreCase("ogg1") || rideData.getMessageType().equalsIgnoreCase("scooter-omni-iot")) {
                    String ip = rideData.getIp();
                    String port = rideData.getPort();
                    String token = rideData.getToken();
                    if (ip == null || ip.isEmpty() || port == null || port.isEmpty() || token == null || token.isEmpty()) {
                        ToastUtil.message(this, getString(R.string.ride_data_are_not_available));

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("ip", ip + "");
                            jsonObject.put("port", port + "");
                            jsonObject.put("token", maskSecret(token));
                            jsonObject.put("message", getString(R.string.ride_data_are_not_available));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "MessageType->" + rideData.getMessageType() + " Missing data " + jsonObject.toString());


                        mScannerView.resumeCameraPreview(this);
                        return;
                    }
                    intent = new Intent(this, RideStartOGGActivity.class);
                } else if (rideData.getMessageType().equalsIgnoreCase("ogb1")) {
                    String bleId = rideData.getBleId();
                    String ogbKey = rideData.getOgbKey();
                    if (bleId == null || bleId.isEmpty() || ogbKey == null || ogbKey.isEmpty()) {
                        ToastUtil.message(this, getString(R.string.ride_data_are_not_available));

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("bleId", bleId + "");
                            jsonObject.put("gbkey", maskSecret(ogbKey));
                            jsonObject.put("message", getString(R.string.ride_data_are_not_available));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "MessageType->" + rideData.getMessageType() + " Missing data " + jsonObject.toString());

                        mScannerView.resumeCameraPreview(this);
                        return;
                    }
                    intent = new Intent(this, RideStartOGBActivity.class);
                } else if (rideData.getMessageType().equalsIgnoreCase("scooter-omni") || rideData.getMessageType().equalsIgnoreCase("net-scooter")) {
                    String bleId = rideData.getBleId();
                    String ogbKey = rideData.getOgbKey();
                    if (bleId == null || bleId.isEmpty() || ogbKey == null || ogbKey.isEmpty()) {
                        ToastUtil.message(this, getString(R.string.ride_data_are_not_available));

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("bleId", bleId + "");
                            jsonObject.put("gbkey", maskSecret(ogbKey));
                            jsonObject.put("message", getString(R.string.ride_data_are_not_available));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "MessageType->" + rideData.getMessageType() + " Missing data " + jsonObject.toString());

                        mScannerView.resumeCameraPreview(this);
                        return;
                    }
                    intent = new Intent(this, RideStartOGBScooterActivity.class);
                } else if (rideData.getMessageType().equalsIgnoreCase("scooter")
                        || rideData.getMessageType().equalsIgnoreCase("koko")
                        || rideData.getMessageType().equalsIgnoreCase("glide")
                        || rideData.getMessageType().equalsIgnoreCase("unicorn")
                        || rideData.getMessageType().equalsIgnoreCase("ninebot-es2")
                ) {
                    String bleId = rideData.getBleId();
                    if (bleId == null || bleId.isEmpty()) {
                        ToastUtil.message(this, getString(R.string.ride_data_are_not_available));

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("bleId", bleId + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "MessageType->" + rideData.getMessageType() + " Missing data " + jsonObject.toString());

                        mScannerView.resumeCameraPreview(this);
                        return;
                    }
                    intent = new Intent(this, RideStartNinebotActivity.class);
                } else if (rideData.getMessageType().equalsIgnoreCase("net-scooter-iot")) {
                    String clientId = rideData.getClientId();
                    String clientSecretKey = rideData.getClientSecretKey();
                    if (clientId == null || clientId.isEmpty() || clientSecretKey == null || clientSecretKey.isEmpty()) {
                        ToastUtil.message(this, getString(R.string.ride_data_are_not_available));

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("clientId", clientId + "");
                            jsonObject.put("clientSecretKey", maskSecret(clientSecretKey));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "MessageType->" + rideData.getMessageType() + " Missing data " + jsonObject.toString());

                        mScannerView.resumeCameraPreview(this);
                        return;
                    }
                    intent = new Intent(this, RideStartNetScooterActivity.class);
                }

                // Tags later remote logs with the journey id and asks the next screen to open the
                // lock. This activity is not finished, so it stays underneath the ride screen.
                if (intent != null) {
                    Bugfender.setDeviceString("Ride Id", rideData.getJourneyId());
                    intent.putExtra("intent_action", Constant.ACTION_OPEN_LOCK);
                    intent.putExtra("device_lock_status", false);
                    startActivity(intent);
                } else {
                    // Reached when the message type matched no branch, so scanning resumes and the
                    // type is logged.
                    mScannerView.resumeCameraPreview(this);
                    ToastUtil.message(this, "Please contact admin person. Enter correct vehicle type.");

                    Bugfender.d(session.getJourneyBikeData().getJourneyId(), "MessageType->" + rideData.getMessageType() + "- Please contact admin person. Enter correct vehicle type.-");
                }
            }
        } catch (Exception e) {
            // Any runtime failure while routing, such as a null message type, resumes scanning and
            // shows the endpoint error toast.
            mScannerView.resumeCameraPreview(this);
            e.printStackTrace();
            ToastUtil.endpointError(QrCodeActivity.this);
        }
    }

    public void onListingClick(View view) {
        // The chosen vehicle comes back through onActivityResult under REQUEST_LIST_OF_BIKES.
        startActivityForResult(new Intent(QrCodeActivity.this, ActivityListofBikes.class), ActivityListofBikes.REQUEST_LIST_OF_BIKES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The vehicle chosen from the list is unlocked the same way as a typed code.
        if (requestCode == ActivityListofBikes.REQUEST_LIST_OF_BIKES && resultCode == RESULT_OK) {
            // The returned code replaces the field text. A missing or empty extra leaves the field
            // empty, so moveEndRide shows the invalid-number alert.
            etQrCode.setText(data.getStringExtra(ActivityListofBikes.EXTRA_QR_CODE));
            moveEndRide();
        }
    }

    @OnClick({R.id.ivTorch, R.id.ivBack, R.id.btnEnterCode, R.id.tvSupport})
    public void onViewClicked(View view) {
        // Handles the four views bound to this method by id. ivSupport has its own handler below.
        switch (view.getId()) {
            case R.id.ivTorch:
                torchOnOff();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnEnterCode:
                moveEndRide();
                break;
            case R.id.tvSupport:
                DoubleButtonDialog supportDialog = DoubleButtonDialog.newInstance(getString(R.string.support), getString(R.string.need_help), "Call", getString(R.string.cancel), false);
                supportDialog.show(fragmentManager, "support");
                // Pressing Call in the dialog reaches SupportCallListener.positive.
                supportDialog.setClickListener(new SupportCallListener(this));
                break;
        }
    }

    @Override
    public void handleResult(Result result) {
        // Null or blank text is ignored and the preview is not resumed.
        String bikeQrCode = result.getText();
        if (bikeQrCode != null && bikeQrCode.trim().length() > 0) {
            // For a URL such as one ending "?No=123", the code becomes "123". A URL without a No
            // parameter is used whole. Text that is not a URL is used as is. For "?No=" the field
            // ends up empty and moveEndRide shows the alert.
            boolean isUrl = URLUtil.isValidUrl(bikeQrCode);
            if (isUrl) {
                // URL codes carry the bike number in the "No" query parameter when present
                Uri myUri = Uri.parse(bikeQrCode);
                if (myUri != null) {
                    Set<String> strings = myUri.getQueryParameterNames();
                    if (strings.contains("No")) {
                        String qrCode = myUri.getQueryParameter("No");
                        etQrCode.setText(qrCode);
                        moveEndRide();
                    } else {
                        etQrCode.setText(bikeQrCode);
                        moveEndRide();
                    }
                }
            } else {
                etQrCode.setText(result.getText());
                moveEndRide();
            }

        }

    }

    @OnClick(R.id.ivSupport)
    public void onViewClicked() {
        // Closes this screen, then sends the local "br_support" broadcast for whichever receiver
        // is registered for that action.
        finish();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("br_support"));

    }
}
