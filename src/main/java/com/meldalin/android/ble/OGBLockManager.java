package com.meldalin.android.ble;

import android.content.Context;

import com.meldalin.android.api.response.RideData;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.UUID;

/**
 * The OGB bike lock ("ogb1"). Frames (see BleLockManager) start with 0x4F and carry the ride's
 * ogbKey: {0x4F, code, ogbKey bytes...}; the lock notifies {0x4F, code} for the state reached.
 */
public class OGBLockManager extends BleLockManager {

    public static final UUID SERVICE_UUID = UUID.fromString("6f676231-0000-1000-8000-6d656c64616c");
    public static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("6f676232-0000-1000-8000-6d656c64616c");
    public static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("6f676233-0000-1000-8000-6d656c64616c");

    public OGBLockManager(Context mContext, Session session) {
        super(mContext, session, SERVICE_UUID, NOTIFY_CHARACTERISTIC_UUID, WRITE_CHARACTERISTIC_UUID);
    }

    @Override
    protected int frameHeader() {
        return 0x4F;
    }

    @Override
    protected String frameKey(RideData rideData) {
        return rideData.getOgbKey();
    }
}
