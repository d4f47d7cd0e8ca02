/*
 * Holds the request code that startBluetooth sends with its enable-Bluetooth request.
 */
package com.meldalin.android.ble;

public class BluetoothConstant {
    public static final int REQUEST_BLE_BT = 2;
}
