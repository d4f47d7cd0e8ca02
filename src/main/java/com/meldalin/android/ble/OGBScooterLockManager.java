package com.meldalin.android.ble;

import android.content.Context;

import com.meldalin.android.api.response.RideData;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.UUID;

/**
 * The Omni/Net BLE scooter ("scooter-omni", "net-scooter"). Frames (see BleLockManager) start with
 * 0x53 and carry the ride's ogbKey: {0x53, code, ogbKey bytes...}; the scooter notifies
 * {0x53, code} for the state reached.
 */
public class OGBScooterLockManager extends BleLockManager {

    public static final UUID SERVICE_UUID = UUID.fromString("6f677331-0000-1000-8000-6d656c64616c");
    public static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("6f677332-0000-1000-8000-6d656c64616c");
    public static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("6f677333-0000-1000-8000-6d656c64616c");

    public OGBScooterLockManager(Context mContext, Session session) {
        super(mContext, session, SERVICE_UUID, NOTIFY_CHARACTERISTIC_UUID, WRITE_CHARACTERISTIC_UUID);
    }

    @Override
    protected int frameHeader() {
        return 0x53;
    }

    @Override
    protected String frameKey(RideData rideData) {
        return rideData.getOgbKey();
    }
}
