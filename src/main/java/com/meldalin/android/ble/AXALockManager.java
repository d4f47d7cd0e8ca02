package com.meldalin.android.ble;

import android.content.Context;

import com.meldalin.android.api.response.RideData;
import com.meldalin.android.constant.Constant;
import com.meldalin.android.ui.main.rideflow.startride.axalock.BleAXAConstant;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The AXA eRL lock on the shared GATT plumbing of BleLockManager, with the service and
 * characteristics of BleAXAConstant. The lock is closed by hand, so only opening is written.
 * <p>
 * Bytes: BleAXAConstant.EKEY and each part of BleAXAConstant.PASSKEYS_PART are hex strings, written
 * as the bytes they spell. sendEkey writes the ekey (acknowledged through onActionWriteCharacter);
 * each open (ACTION_OPEN_LOCK, ACTION_PAUSE_UNLOCK) then writes the selected lock's next passkey
 * part, starting again at the first part when that lock is opened with ACTION_OPEN_LOCK and
 * wrapping around after the last. Each lock, by address, keeps its own next part.
 */
public class AXALockManager extends BleLockManager {

    private final Map<String, Integer> passkeyIndex = new HashMap<>();

    public AXALockManager(Context mContext, Session session) {
        super(mContext, session, BleAXAConstant.GATT_UUID_SERVICE, BleAXAConstant.READ_CHARACTERISTIC_UUID,
                BleAXAConstant.WRITE_CHARACTERISTIC_UUID);
    }

    public void sendEkey() {
        writeRXCharacteristicRequest(hexToBytes(BleAXAConstant.EKEY));
    }

    /**
     * ACTION_CLOSE_LOCK and ACTION_PAUSE_LOCK write nothing: the user closes the lock by hand.
     */
    @Override
    public void sendCommand(int action, RideData rideData) {
        if (action != Constant.ACTION_OPEN_LOCK && action != Constant.ACTION_PAUSE_UNLOCK) return;
        if (mBluetoothGattSelected == null) return;
        String lock = mBluetoothGattSelected.getDevice().getAddress();
        Integer next = passkeyIndex.get(lock);
        int index = action == Constant.ACTION_OPEN_LOCK || next == null ? 0 : next;
        passkeyIndex.put(lock, index + 1);
        List<String> parts = BleAXAConstant.PASSKEYS_PART;
        writeRXCharacteristicCommandSendPassKey(hexToBytes(parts.get(index % parts.size())), action);
    }
}
