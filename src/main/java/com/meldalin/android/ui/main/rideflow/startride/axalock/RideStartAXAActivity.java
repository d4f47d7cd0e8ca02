package com.meldalin.android.ui.main.rideflow.startride.axalock;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.ble.AXALockManager;
import com.meldalin.android.ble.BleLockManager;
import com.meldalin.android.ble.BluetoothUtils;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.ui.main.rideflow.endride.RideEndFragment;
import com.meldalin.android.ui.main.rideflow.endride.axalock.RideEndAXAFragment;
import com.meldalin.android.ui.main.rideflow.startride.RideStartBleActivity;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

import permissions.dispatcher.RuntimePermissions;

/**
 * A ride on an AXA eRL lock ("axa"). Once notifications are on, the ride's ekey is written; its
 * acknowledgement makes the lock ready for the passkey commands (see AXALockManager).
 */
@RuntimePermissions
public class RideStartAXAActivity extends RideStartBleActivity {

    @Inject
    BluetoothUtils bluetoothUtils;
    @Inject
    AXALockManager axaLockManager;
    @Inject
    LocationManager locationManager;
    @Inject
    Session session;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @Override
    protected void initControl() {
        App.getApp().getComponent().inject(this);
        super.initControl();
    }

    @Override
    protected Session session() {
        return session;
    }

    @Override
    protected BluetoothUtils bluetoothUtils() {
        return bluetoothUtils;
    }

    @Override
    protected BleLockManager lockManager() {
        return axaLockManager;
    }

    @Override
    protected RideEndFragment newEndFragment(boolean isAlreadyUnlocked) {
        return RideEndAXAFragment.newInstance();
    }

    @Override
    protected void scanLock() {
        updateMessage(getString(R.string.connecting));
        bluetoothUtils.startLeScan(BleAXAConstant.GATT_UUID_SERVICE, rideData.getBleId(), this);
    }

    @Override
    protected void unLoadBikeWithPermissionCheck() {
        RideStartAXAActivityPermissionsDispatcher.unLoadBikeWithPermissionCheck(this);
    }

    @Override
    protected void onUnLoadBikePermissionsResult(int requestCode, int[] grantResults) {
        RideStartAXAActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActionWriteDescriptor(Intent intent) {
        runOnUiThread(() -> axaLockManager.sendEkey());
    }

    /**
     * The ekey write is acknowledged: the passkey commands can follow.
     */
    @Override
    public void onActionWriteCharacter(Intent intent) {
        runOnUiThread(this::onLockReady);
    }

    /**
     * The ride asked for is this screen's own or a row of the several-rides list: its lock
     * connection and its keys are selected, as its unlock did, before the command goes out.
     */
    @Override
    public void rideCompleted(int action, RideData result) {
        BleAXAConstant.initEkeyPassKey(result);
        axaLockManager.checkDeviceAdded(result.getBleId());
        super.rideCompleted(action, result);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
