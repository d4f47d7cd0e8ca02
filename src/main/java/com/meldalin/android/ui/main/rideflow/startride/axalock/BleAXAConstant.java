/*
 * Holds the BLE service, characteristic and descriptor UUIDs used to talk to the lock, plus
 * per-ride key values copied from the unlock response. initEkeyPassKey must run before
 * PASSKEYS_PART is read, because it stays null until then.
 */
package com.meldalin.android.ui.main.rideflow.startride.axalock;

import com.meldalin.android.api.response.RideData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BleAXAConstant {

    public static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("00001525-e513-11e5-9260-0002a5d5c51b");
    public static final UUID READ_CHARACTERISTIC_UUID = UUID.fromString("00001524-e513-11e5-9260-0002a5d5c51b");
    public static final UUID GATT_UUID_SERVICE = UUID.fromString("00001523-e513-11e5-9260-0002a5d5c51b");
    public static final UUID NOTIFI_DISCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Dash-separated parts of PASSKEY. For example "ab-cd" gives ["ab", "cd"], and a passkey
     * without dashes gives a one-element list.
     */
    public static List<String> PASSKEYS_PART;
    public static String EKEY = "";
    public static String PASSKEY = "";

    public static void initEkeyPassKey(RideData rideUnlockRes) {
        EKEY = rideUnlockRes.getEkey();
        PASSKEY = rideUnlockRes.getPasskey();
        // Wrapped in an ArrayList so the list can be resized, unlike the fixed-size view that
        // Arrays.asList returns.
        PASSKEYS_PART = new ArrayList<>(Arrays.asList(PASSKEY.split("-")));
    }
}
