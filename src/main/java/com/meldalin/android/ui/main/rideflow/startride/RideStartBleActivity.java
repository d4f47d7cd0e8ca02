package com.meldalin.android.ui.main.rideflow.startride;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.meldalin.android.R;
import com.meldalin.android.ble.BleLockManager;
import com.meldalin.android.ble.BluetoothConstant;
import com.meldalin.android.ble.BluetoothUtils;
import com.meldalin.android.constant.Constant;

/**
 * A ride on a Bluetooth lock: Bluetooth is switched on through BluetoothUtils, the lock is found by
 * an LE scan for RideData.getBleId(), connected and its notifications enabled by the lock manager;
 * then commands are the manager's. The manager calls back on a binder thread, so every callback
 * moves to the UI thread.
 */
public abstract class RideStartBleActivity extends RideStartLockActivity implements BluetoothUtils.OnBluetoothListener,
        BluetoothUtils.OnBluetoothLeScannerListener, BleLockManager.OnLockListener {

    protected abstract BluetoothUtils bluetoothUtils();

    protected abstract BleLockManager lockManager();

    @Override
    protected void connectLock() {
        if (bluetoothUtils().isBluetoothEnable()) {
            scanLock();
        } else {
            bluetoothUtils().startBluetooth(this);
        }
    }

    protected void scanLock() {
        updateMessage(getString(R.string.connecting));
        bluetoothUtils().startLeScan(rideData.getBleId(), this);
    }

    @Override
    protected void sendLockCommand(int action) {
        lockManager().sendCommand(action, rideData);
    }

    @Override
    public void onEnableBluetooth(boolean enabled) {
        if (enabled) {
            scanLock();
        } else {
            lockNotResponding(getString(R.string.please_turn_on_bluetooth_to_reach_the_lock));
        }
    }

    @Override
    public void onSearchingBluetooth() {

    }

    @Override
    public void onDeviceFound(BluetoothDevice bluetoothDevice) {
        runOnUiThread(() -> lockManager().onConnect(bluetoothDevice, this));
    }

    @Override
    public void onConnectedDevice() {
        updateMessage(getString(R.string.connected));
    }

    @Override
    public void onDisconnectedDevice() {
        runOnUiThread(() -> isLockReady = false);
        updateMessage(getString(R.string.disconnected));
    }

    @Override
    public void onServicesDiscovered() {
        runOnUiThread(() -> lockManager().enableServices());
    }

    @Override
    public void onDeviceNotSupportERL() {
        lockNotResponding(getString(R.string.this_lock_is_not_supported));
    }

    /**
     * Notifications are on: the lock takes commands.
     */
    @Override
    public void onActionWriteDescriptor(Intent intent) {
        runOnUiThread(this::onLockReady);
    }

    @Override
    public void onActionDataAvailable(Intent intent) {

    }

    @Override
    public void onActionReadDataAvailable(Intent intent) {

    }

    @Override
    public void onActionWriteCharacter(Intent intent) {

    }

    @Override
    public void onActionLockOpen() {
        runOnUiThread(() -> onLockEvent(Constant.ACTION_OPEN_LOCK));
    }

    @Override
    public void onActionLockClose() {
        runOnUiThread(() -> onLockEvent(Constant.ACTION_CLOSE_LOCK));
    }

    @Override
    public void onActionLockPause() {
        runOnUiThread(() -> onLockEvent(Constant.ACTION_PAUSE_LOCK));
    }

    @Override
    public void onActionLockUnPause() {
        runOnUiThread(() -> onLockEvent(Constant.ACTION_PAUSE_UNLOCK));
    }

    /**
     * Request code 2 is the Bluetooth enable dialog that BluetoothUtils.startBluetooth opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BluetoothConstant.REQUEST_BLE_BT) {
            bluetoothUtils().onHandleResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stops this screen's scan if it still runs, and closes the connections, so the next ride
     * screen connects afresh.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bluetoothUtils().stopLeScan(this);
        lockManager().onDestroy();
    }
}
