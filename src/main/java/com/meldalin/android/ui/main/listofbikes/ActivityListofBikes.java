/*
 * Fetches every vehicle from the backend through the QR-code presenter and shows them as a list.
 * Tapping a row finishes the screen with RESULT_OK and that row's QR code. initControl injects
 * dependencies and builds the presenter, and setListener then starts the fetch. The answer arrives
 * in onLocksDetailsByUUIDSuccess or onLocksDetailsByUUIDFail, which show either the list or
 * tvMessage. The scanner and unlock callbacks of QrCodeView have no role here and stay empty.
 */
package com.meldalin.android.ui.main.listofbikes;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.LocksDetailsResp;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.customadapter.AdapterListOfBike;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.main.qrcodescan.QrCodePresenter;
import com.meldalin.android.ui.main.qrcodescan.QrCodePresenterImpl;
import com.meldalin.android.ui.main.qrcodescan.QrCodeView;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.List;

import javax.inject.Inject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Lists the vehicles by QR code. Choosing one returns its code to the QR screen, which unlocks it
 * as a typed code.
 */
public class ActivityListofBikes extends BaseActivity implements QrCodeView {

    /**
     * Request code of this screen, and the extra that carries the chosen vehicle's QR code back.
     */
    public static final int REQUEST_LIST_OF_BIKES = 4001;
    public static final String EXTRA_QR_CODE = "qr_code";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerListOfBikes)
    RecyclerView recyclerListOfBikes;
    @BindView(R.id.tvMessage)
    CustomTextView tvMessage;

    @Inject
    Session session;
    @Inject
    Service service;
    @Inject
    LocationManager locationManager;

    /**
     * Null until initControl builds it, so setListener must not run before initControl.
     */
    QrCodePresenter qrCodePresenter;

    @Override
    protected int setLayout() {
        return R.layout.activity_list_of_bikes;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }

    @Override
    protected void initControl() {
        // Must come before the presenter is built, because service and session are null until
        // injected.
        App.getApp().getComponent().inject(this);
        // The activity fills several of the presenter's roles, including the view that receives
        // the callbacks below.
        qrCodePresenter = new QrCodePresenterImpl(this, service, session, this, this, getSupportFragmentManager());
        setBackArrow(toolbar, getString(R.string.list_of_vehicles), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Without a layout manager the RecyclerView lays out no rows.
        recyclerListOfBikes.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void setListener() {
        showLoading();
        // No particular lock is asked for, so the backend lists every vehicle.
        qrCodePresenter.getLocksDetailsByUUID(null);
    }

    @Override
    public void onLocksDetailsByUUIDSuccess(List<LocksDetailsResp> locksDetailsRespList) {
        hideLoading();
        // A null or empty list takes the failure path, so an empty fleet shows the
        // no_vehicles_found text instead of a blank list.
        if (locksDetailsRespList != null && locksDetailsRespList.size() > 0) {
            // The row's tag holds its QR code.
            recyclerListOfBikes.setAdapter(new AdapterListOfBike(this, locksDetailsRespList, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // The cast assumes the adapter stored a String tag on the row.
                    intent.putExtra(EXTRA_QR_CODE, (String) view.getTag());
                    // The calling screen reads the code back from EXTRA_QR_CODE with this result.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }));
            recyclerListOfBikes.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.GONE);
        } else {
            // Reuses the failure handler so that the visibility switching lives in one place.
            onLocksDetailsByUUIDFail(getString(R.string.no_vehicles_found));
        }
    }

    @Override
    public void onLocksDetailsByUUIDFail(String message) {
        // Also reached from the empty-list case, where the progress was already hidden; hiding it
        // again is harmless there.
        hideLoading();
        recyclerListOfBikes.setVisibility(View.GONE);
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(message);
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
     * The presenter's unlock and camera callbacks are not used on this screen, so they do nothing.
     */
    @Override
    public void onRideRequestUnlockSuccess(RideData load, String message) {

    }

    @Override
    public void stopQR() {

    }

    @Override
    public void startQR() {

    }

    @Override
    public void torchOnOff() {

    }

    @Override
    public void moveEndRide() {

    }

    @Override
    public void OnEkeyget() {

    }

    @Override
    public void resetCamara() {

    }

    @Override
    public void finishActivity() {
        // No setResult is made here, so the caller receives RESULT_CANCELED.
        finish();
    }

    @Override
    public void setScannerView(ZXingScannerView scannerView) {

    }
}
