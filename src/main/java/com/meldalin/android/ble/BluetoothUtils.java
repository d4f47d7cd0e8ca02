/*
 * Wraps the Android Bluetooth adapter for two jobs: asking the user to turn Bluetooth on, and
 * scanning over BLE until one device address shows up. startBluetooth launches the system enable
 * request from the current activity, and the host must forward the activity result to
 * onHandleResult, which reports it to the listener saved by startBluetooth. Each startLeScan first
 * stops the previous scan and stores its listener in a shared field, then reports the first
 * advertisement whose address matches; stopLeScan acts only when given that same listener. Steps
 * are logged to Bugfender under the session's journey id.
 */
package com.meldalin.android.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;
import android.util.Log;

import com.bugfender.sdk.Bugfender;
import com.meldalin.android.App;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.Arrays;
import java.util.UUID;

public class BluetoothUtils {
    private final static String TAG = "AXA->";
    /**
     * Adapter from BluetoothAdapter.getDefaultAdapter, read only by isBluetoothEnable; the scans
     * use bluetoothAdapter, taken from BluetoothManager, instead.
     */
    BluetoothAdapter mBtAdapter;
    OnBluetoothListener onBluetoothListener;

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner bleScanner;
    /**
     * The callback of the last scan started, null once stopLeScan stopped it.
     */
    private ScanCallback scanCallback;
    Context mContext;
    /**
     * Listener of the most recent startLeScan; the scan callbacks read this field rather than
     * their own argument, so a match is reported to whichever listener is current at that moment.
     */
    OnBluetoothLeScannerListener onBluetoothLeScannerListener;

    Session session;

    public BluetoothUtils(Context context, Session session) {
        this.mContext = context;
        this.session = session;
        initAdapter();
    }

    private void initAdapter() {
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    public boolean isBluetoothEnable() {
        // Looks the default adapter up again when none was found at construction.
        if (mBtAdapter == null) initAdapter();
        return mBtAdapter.isEnabled();
    }

    public void startBluetooth(OnBluetoothListener bluetoothListener) {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "start bluetooth service");
        this.onBluetoothListener = bluetoothListener;
        // The answer arrives in the current activity's onActivityResult, not here, and has to be
        // passed on to onHandleResult.
        Intent bluetoothIntent = new Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE);
        App.getApp().getCurrentActivity().startActivityForResult(bluetoothIntent, BluetoothConstant.REQUEST_BLE_BT);
    }

    public void onHandleResult(int requestCode, int resultCode, Intent data) {
        // requestCode and data are not checked, so only results for REQUEST_BLE_BT should be
        // forwarded; onBluetoothListener is set only by startBluetooth, which must run first.
        if (resultCode == Activity.RESULT_OK) {
            Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Bluetooth is on");
            onBluetoothListener.onEnableBluetooth(true);
        } else {
            Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Bluetooth is off");
            onBluetoothListener.onEnableBluetooth(false);
        }
    }


    /**
     * Scans only advertisements carrying the given service UUID. The scan stops at the first
     * matching address, at stopLeScan, or when a new scan starts; no timeout is set. If
     * getBluetoothLeScanner returns null, as when Bluetooth is off, no scan starts and the
     * listener is never called.
     */
    public void startLeScan(final UUID uuid, String deviceAddress, final OnBluetoothLeScannerListener onBluetoothLeScannerListener) {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Start searching device");
        // Passing the current field always satisfies stopLeScan's listener check, so any scan
        // still running is stopped before the new one starts.
        stopLeScan(this.onBluetoothLeScannerListener);

        this.onBluetoothLeScannerListener = onBluetoothLeScannerListener;

        bleScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bleScanner != null) {

            // The scanner does the service UUID filtering, so the callback only sees
            // advertisements that carry that service.
            ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build();

            // A report delay of 0 delivers each result at once instead of in batches.
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT)
                    .setReportDelay(0L)
                    .build();

            bleScanner.startScan(Arrays.asList(filter), settings, scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    Log.e(TAG, "onScanResult");
                    // equalsIgnoreCase accepts the address in either letter case; a null
                    // deviceAddress never matches, and the scan then runs until it is stopped.
                    if (result.getDevice().getAddress().equalsIgnoreCase(deviceAddress)) {
                        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Device is found");
                        Log.e(TAG, "onScanResult->" + result.getDevice().getAddress());
                        // Ends the scan at the first match, since only this one device is wanted.
                        bleScanner.stopScan(this);
                        BluetoothUtils.this.onBluetoothLeScannerListener.onDeviceFound(result.getDevice());
                    }
                    super.onScanResult(callbackType, result);
                }
            });
        }
    }

    public void startLeScan(String deviceAddress, final OnBluetoothLeScannerListener onBluetoothLeScannerListener) {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Start searching device");
        stopLeScan(this.onBluetoothLeScannerListener);
        this.onBluetoothLeScannerListener = onBluetoothLeScannerListener;

        bleScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bleScanner != null) {

            // A filter with no criteria matches every advertisement, so the address check in the
            // callback is the only selection.
            ScanFilter filter = new ScanFilter.Builder().build();

            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT)
                    .setReportDelay(0L)
                    .build();

            bleScanner.startScan(Arrays.asList(filter), settings, scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    Log.e(TAG, "onScanResult");
                    if (result.getDevice().getAddress().equalsIgnoreCase(deviceAddress)) {
                        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Device is found");
                        Log.e(TAG, "onScanResult->" + result.getDevice().getAddress());
                        bleScanner.stopScan(this);
                        BluetoothUtils.this.onBluetoothLeScannerListener.onDeviceFound(result.getDevice());
                    }
                    super.onScanResult(callbackType, result);
                }
            });
        }
    }

    /**
     * Stops the scan that still looks for the given listener's device, if any.
     */
    public void stopLeScan(OnBluetoothLeScannerListener listener) {
        // The listener is compared by identity, so a caller holding the listener of an earlier
        // scan cannot stop a scan started since.
        if (bleScanner != null && scanCallback != null && onBluetoothLeScannerListener == listener) {
            bleScanner.stopScan(scanCallback);
            // Cleared so that repeated calls do nothing until the next scan starts.
            scanCallback = null;
        }
    }

    public interface OnBluetoothListener {
        void onEnableBluetooth(boolean enabled);
    }

    /**
     * onDeviceFound is called after the scan that found the device has been stopped.
     */
    public interface OnBluetoothLeScannerListener {
        void onSearchingBluetooth();

        void onDeviceFound(BluetoothDevice bluetoothDevice);
    }
}
