package com.meldalin.android.ble;

import android.content.Context;

import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.UUID;

/**
 * Ninebot-family scooters ("scooter", "koko", "glide", "unicorn", "ninebot-es2") on the Nordic UART
 * service (write RX 6e400002, notify TX 6e400003). Plain frames without a key (see BleLockManager):
 * {0x4E, code}; the scooter notifies {0x4E, code} for the state reached.
 */
public class NinebotManager extends BleLockManager {

    public static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");

    public NinebotManager(Context mContext, Session session) {
        super(mContext, session, SERVICE_UUID, NOTIFY_CHARACTERISTIC_UUID, WRITE_CHARACTERISTIC_UUID);
    }

    @Override
    protected int frameHeader() {
        return 0x4E;
    }
}
