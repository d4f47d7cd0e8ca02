/*
 * Keeps Bluetooth LE GATT connections to locks, one per device address, and points every write,
 * read and enableServices call at one "selected" connection. onConnect opens or reuses a
 * connection and makes it selected; on connect the callback starts service discovery, and
 * enableServices then finds the characteristics, caches the write characteristic per address and
 * turns notifications on. Writes go through writeRXCharacteristic, and the write methods set
 * actionNow, which onCharacteristicWrite reads to pick a listener callback. Notifications pass
 * through onLockState. The write characteristic is set only by enableServices or checkDeviceAdded,
 * so one of them must run before any write.
 */
package com.meldalin.android.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.bugfender.sdk.Bugfender;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.constant.Constant;
import com.meldalin.android.ui.main.rideflow.startride.axalock.BleAXAConstant;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * GATT plumbing shared by every Bluetooth lock (AXA, OGB, OGB scooter, Ninebot family); the
 * managers differ in the service and characteristic UUIDs given to the constructor and in the
 * command bytes (sendCommand).
 * Holds one GATT connection per device address, plus one "selected" connection that every write,
 * read and enableServices call uses. All callbacks go to the single listener set by the latest
 * onConnect.
 * <p>
 * Command frame (sendCommand, for the managers that set frameHeader): header byte, command code,
 * then the UTF-8 bytes of the key (frameKey) when there is one. Codes: 0x01 open (ACTION_OPEN_LOCK),
 * 0x02 close (ACTION_CLOSE_LOCK), 0x03 pause (ACTION_PAUSE_LOCK), 0x04 resume
 * (ACTION_PAUSE_UNLOCK). The lock answers on the notify characteristic with {header, code} for the
 * state it has reached, reported as onActionLockOpen/Close/Pause/UnPause.
 */
public class BleLockManager {
    /**
     * Connection states; only STATE_CONNECTED is tested, by isConnected.
     */
    private final int STATE_DISCONNECTED = 0;
    private final int STATE_CONNECTING = 1;
    private final int STATE_CONNECTED = 2;
    /**
     * One value for the whole manager even with several connections: onConnect sets CONNECTING,
     * the connect callback or checkDeviceAdded sets CONNECTED, and the disconnect callback,
     * disconnect and close set DISCONNECTED.
     */
    private int mConnectionState = STATE_DISCONNECTED;

    public static String TAG = BleLockManager.class.getCanonicalName();
    public final static String EXTRA_DATA = "com.meldalin.android.EXTRA_DATA";


    Context mContext;

    BluetoothManager mBluetoothManager = null;
    BluetoothAdapter mBluetoothAdapter = null;
    BluetoothGatt mBluetoothGattSelected;
    BluetoothGattCharacteristic writeCharacteristicSelected;
    /**
     * An entry is added in onConnect before the link is up, so a present address does not by
     * itself mean connected.
     */
    private HashMap<String, BluetoothGatt> deviceArrayList = new HashMap<>();
    /**
     * Filled by enableServices and read back by checkDeviceAdded to re-select a connection without
     * discovering services again.
     */
    private HashMap<String, BluetoothGattCharacteristic> deviceArrayWriteList = new HashMap<>();

    /**
     * Replaced on each onConnect, so callbacks from every open connection reach the most recent
     * caller.
     */
    OnLockListener mOnAXALockListener;

    Session session;

    private final UUID serviceUuid, notifyUuid, writeUuid;

    public BleLockManager(Context mContext, Session session, UUID serviceUuid, UUID notifyUuid, UUID writeUuid) {
        this.mContext = mContext;
        this.session = session;
        this.serviceUuid = serviceUuid;
        this.notifyUuid = notifyUuid;
        this.writeUuid = writeUuid;
        mBluetoothManager = (BluetoothManager) this.mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (mBluetoothManager == null) {
            Log.e(TAG, "Unable to initialize BluetoothManager.");
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
        }
    }

    /**
     * Reusing a stored GATT only re-selects it and starts no new connect, yet the state still
     * becomes CONNECTING and true is returned. autoConnect false asks for a direct attempt; on M
     * and later TRANSPORT_LE keeps dual-mode devices on LE.
     */
    public boolean onConnect(BluetoothDevice device, OnLockListener mOnAXALockListener) {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "onConnect -> " + device.getAddress());
        Log.e(TAG, "onConnect-->");
        this.mOnAXALockListener = mOnAXALockListener;

        if (deviceArrayList.containsKey(device.getAddress())) {
            mBluetoothGattSelected = deviceArrayList.get(device.getAddress());

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mBluetoothGattSelected = device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                mBluetoothGattSelected = device.connectGatt(mContext, false, mGattCallback);
            }
            deviceArrayList.put(device.getAddress(), mBluetoothGattSelected);
        }
        Log.d(TAG, "Trying to create a new connection.");
        mConnectionState = STATE_CONNECTING;
        return true;
    }

    /**
     * Android delivers these callbacks on a Bluetooth binder thread, not the main thread.
     */
    BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Bugfender.d(session.getJourneyBikeData().getJourneyId(), "STATE_CONNECTED");
                addDevice(gatt.getDevice(), gatt);
                mConnectionState = STATE_CONNECTED;
                mOnAXALockListener.onConnectedDevice();
                Log.e(TAG, "Connected to GATT server.");
                // Discovery is started on the selected connection, the GATT from the latest
                // onConnect or checkDeviceAdded.
                boolean isConnected = mBluetoothGattSelected.discoverServices();
                Log.e(TAG, "Attempting to start service discovery:" + isConnected);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Bugfender.d(session.getJourneyBikeData().getJourneyId(), "STATE_DISCONNECTED");
                // Disconnects, closes and forgets this address's GATT and write characteristic, so
                // the next onConnect for it creates a fresh GATT.
                remove(gatt.getDevice());
                mConnectionState = STATE_DISCONNECTED;
                Log.e(TAG, "Disconnected from GATT server.");
                mOnAXALockListener.onDisconnectedDevice();

            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Bugfender.d(session.getJourneyBikeData().getJourneyId(), "services discovered success");
                Log.e(TAG, "mBluetoothGatt = " + mBluetoothGattSelected);
                // The listener decides when to call enableServices.
                mOnAXALockListener.onServicesDiscovered();
            } else {
                Bugfender.d(session.getJourneyBikeData().getJourneyId(), "services discovered success");

                Log.e(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                final Intent intent = new Intent();
                // getbattery reads the notify characteristic, so its raw bytes arrive here.
                intent.putExtra(EXTRA_DATA, characteristic.getValue());
                mOnAXALockListener.onActionReadDataAvailable(intent);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            final Intent intent = new Intent();
            // Only notify characteristic values are attached and parsed; for any other
            // characteristic the listener still gets a call, with an empty intent.
            if (notifyUuid.equals(characteristic.getUuid())) {
                intent.putExtra(EXTRA_DATA, characteristic.getValue());
                onLockState(characteristic.getValue());
            }
            mOnAXALockListener.onActionDataAvailable(intent);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, "onCharacteristicWrite callback success");
                final Intent intent = new Intent();
                if (writeUuid.equals(characteristic.getUuid())) {
                    intent.putExtra(EXTRA_DATA, characteristic.getValue());
                }

                // actionNow was set by the last write method: 10001 reports open, 20004 reports
                // resume, 20003 and 20001 report nothing, and anything else, including -1, goes to
                // onActionWriteCharacter. sendCommand leaves -1, so its write ack is generic and
                // the lock's state comes later as a notification.
                if (actionNow == 10001) {
                    mOnAXALockListener.onActionLockOpen();
                } else if (actionNow == 20003) {
                    // no callback for this action
                } else if (actionNow == 20004) {
                    mOnAXALockListener.onActionLockUnPause();
                } else if (actionNow == 20001) {
                    // no callback for this action
                } else {
                    mOnAXALockListener.onActionWriteCharacter(intent);
                }

            }

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

            // The only descriptor write here is the notification switch from enableServices; its
            // success means the lock will now notify.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, "onCharacteristicWrite callback success");
                final Intent intent = new Intent();
                if (notifyUuid.equals(descriptor.getCharacteristic().getUuid())) {
                    intent.putExtra(EXTRA_DATA, descriptor.getCharacteristic().getValue());
                }
                mOnAXALockListener.onActionWriteDescriptor(intent);

            }
        }
    };

    /**
     * Steps run in order: service, notify characteristic, local notification flag, write
     * characteristic, per-address cache, then the descriptor write. A missing service or
     * characteristic calls onDeviceNotSupportERL and stops there. setCharacteristicNotification
     * only routes notifications locally; the descriptor write is what asks the lock to send them.
     */
    public void enableServices() {
        Log.e(TAG, "enableServices start");

        if (mBluetoothGattSelected == null) return;

        BluetoothGattService service = mBluetoothGattSelected.getService(serviceUuid);
        if (service == null) {
            Log.e(TAG, "BluetoothGattService service not found!");
            mOnAXALockListener.onDeviceNotSupportERL();
            return;
        }

        BluetoothGattCharacteristic dataNotifyCharacteristic = service.getCharacteristic(notifyUuid);
        if (dataNotifyCharacteristic == null) {
            Log.e(TAG, "Read Characteristic not found!");
            mOnAXALockListener.onDeviceNotSupportERL();
            return;
        }

        // Enable local notifications
        mBluetoothGattSelected.setCharacteristicNotification((dataNotifyCharacteristic), true);

        // Kept as the selected write characteristic as well as cached per address.
        writeCharacteristicSelected = service.getCharacteristic(writeUuid);
        if (writeCharacteristicSelected == null) {
            Log.e(TAG, "Write Characteristic not found!");
            mOnAXALockListener.onDeviceNotSupportERL();
            return;
        }
        deviceArrayWriteList.put(mBluetoothGattSelected.getDevice().getAddress(), writeCharacteristicSelected);

        // Enable notifications for sensor data changes
        BluetoothGattDescriptor clientConfig = dataNotifyCharacteristic.getDescriptor(BleAXAConstant.NOTIFI_DISCRIPTOR_UUID);
        // ENABLE_NOTIFICATION_VALUE is the standard two-byte value {0x01, 0x00}; completion
        // arrives in onDescriptorWrite.
        clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        mBluetoothGattSelected.writeDescriptor(clientConfig);
        Log.e(TAG, "enableServices end");
    }

    /**
     * Write without response and no specific action, so the ack path takes the generic callback.
     */
    public void writeRXCharacteristicCommand(byte[] value) {
        actionNow = -1;
        writeRXCharacteristic(value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
    }

    /**
     * Codes 10001 and 20003 use acknowledged writes; every other code is sent without response.
     * The code stays in actionNow for onCharacteristicWrite.
     */
    public void writeRXCharacteristicCommandSendPassKey(byte[] value, int commandNow) {
        actionNow = commandNow;
        if (commandNow == 10001 || commandNow == 20003) {
            writeRXCharacteristic(value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        } else {
            writeRXCharacteristic(value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        }
    }

    /**
     * Acknowledged write with no specific action; sendCommand uses this.
     */
    public void writeRXCharacteristicRequest(byte[] value) {
        actionNow = -1;
        writeRXCharacteristic(value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    /**
     * Does nothing when no connection is selected. Android runs one GATT operation at a time per
     * connection and writeCharacteristic returns false while one is pending; here that status is
     * only logged.
     */
    public void writeRXCharacteristic(byte[] value, int writeType) {
        if (mBluetoothGattSelected == null) return;
        writeCharacteristicSelected.setValue(value);
        writeCharacteristicSelected.setWriteType(writeType);
        boolean status = mBluetoothGattSelected.writeCharacteristic(writeCharacteristicSelected);
        Log.d(TAG, "write RXchar - status=" + status);
    }

    public boolean isConnected() {
        return (mConnectionState == STATE_CONNECTED);
    }

    /**
     * The GATT stays open; the disconnect callback then removes and closes it.
     */
    public void disconnect() {
        Log.e(TAG, "disconnect");
        if (mBluetoothAdapter == null || mBluetoothGattSelected == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        mConnectionState = STATE_DISCONNECTED;
        mBluetoothGattSelected.disconnect();

    }

    /**
     * Only the selected connection is closed and cleared; entries in the two maps stay until
     * onDestroy or a disconnect callback. Afterwards the adapter is null, so disconnect returns
     * early.
     */
    public void close() {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Close connection with vehicle");

        if (mBluetoothGattSelected == null) {
            return;
        }
        mConnectionState = STATE_DISCONNECTED;
        Log.w(TAG, "mBluetoothGatt closed");
        mBluetoothGattSelected.disconnect();
        mBluetoothGattSelected.close();
        mBluetoothGattSelected = null;
        mBluetoothAdapter = null;
        mBluetoothManager = null;
    }

    /**
     * Code of the last write, read by onCharacteristicWrite; -1 means no specific action.
     */
    int actionNow = -1;

    /**
     * Called when a GATT reports connected, so the address maps to the GATT that actually
     * connected.
     */
    public void addDevice(BluetoothDevice bluetoothDevice, BluetoothGatt bluetoothGatt) {
        if (deviceArrayList.containsKey(bluetoothDevice)) return;
        deviceArrayList.put(bluetoothDevice.getAddress(), bluetoothGatt);
    }

    /**
     * Closes the GATT stored for this address, not necessarily the selected one, and forgets its
     * write characteristic; an unknown address does nothing.
     */
    public void remove(BluetoothDevice bluetoothDevice) {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "remove vehicle" + bluetoothDevice.getAddress());

        if (deviceArrayList.containsKey(bluetoothDevice.getAddress())) {
            BluetoothGatt bluetoothGatt = deviceArrayList.get(bluetoothDevice.getAddress());
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            deviceArrayList.remove(bluetoothDevice.getAddress());
            deviceArrayWriteList.remove(bluetoothDevice.getAddress());
        }
    }

    /**
     * Needs a selected connection. The selected reference itself is kept after its GATT is closed.
     */
    public void remove() {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "remove all vehicle");

        if (deviceArrayList.containsKey(mBluetoothGattSelected.getDevice().getAddress())) {
            BluetoothGatt bluetoothGatt = deviceArrayList.get(mBluetoothGattSelected.getDevice().getAddress());
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            deviceArrayList.remove(mBluetoothGattSelected.getDevice().getAddress());
            deviceArrayWriteList.remove(mBluetoothGattSelected.getDevice().getAddress());
        }
    }

    /**
     * Lets a screen reuse a live connection: it re-selects the GATT and cached write
     * characteristic and calls onConnectedDevice at once, on the caller's thread, on the listener
     * from the last onConnect. If enableServices never ran for that address the write
     * characteristic becomes null.
     */
    public boolean checkDeviceAdded(String address) {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "check device already connected -> " + deviceArrayList.containsKey(address));
        if (deviceArrayList.containsKey(address)) {
            mConnectionState = STATE_CONNECTED;
            mBluetoothGattSelected = deviceArrayList.get(address);
            writeCharacteristicSelected = deviceArrayWriteList.get(address);
            mOnAXALockListener.onConnectedDevice();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the notify characteristic of the selected connection; the value comes back through
     * onActionReadDataAvailable. Services must have been discovered, otherwise getService returns
     * null.
     */
    public void getbattery() {
        // check bat
        final BluetoothGattCharacteristic characteristic = mBluetoothGattSelected
                .getService(serviceUuid).getCharacteristic(notifyUuid);
        mBluetoothGattSelected.readCharacteristic(characteristic);
    }

    /**
     * Callbacks in connection order: connected, services discovered, descriptor written, then data
     * and action events; disconnected may come at any time.
     */
    public interface OnLockListener {
        public void onConnectedDevice();

        public void onDisconnectedDevice();

        public void onServicesDiscovered();

        /**
         * Called by enableServices when the service or a characteristic is missing.
         */
        public void onDeviceNotSupportERL();

        public void onActionWriteDescriptor(Intent intent);

        public void onActionDataAvailable(Intent intent);

        public void onActionReadDataAvailable(Intent intent);

        public void onActionWriteCharacter(Intent intent);

        public void onActionLockOpen();

        public void onActionLockClose();

        public void onActionLockPause();

        public void onActionLockUnPause();
    }

    /**
     * Closes every stored GATT; after close Android delivers no more callbacks for it, so no
     * disconnect events follow.
     */
    public void onDestroy() {
        Iterator it = deviceArrayList.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            mBluetoothGattSelected = (BluetoothGatt) pair.getValue();
            mBluetoothGattSelected.close();
        }
        deviceArrayList.clear();
        deviceArrayWriteList.clear();
    }

    /**
     * Header byte of this lock's command and state frames; 0 (the default) means the lock does not
     * speak the frame protocol and sendCommand writes nothing.
     */
    protected int frameHeader() {
        return 0;
    }

    /**
     * Key appended to each command frame; none by default.
     */
    protected String frameKey(RideData rideData) {
        return null;
    }

    /**
     * Writes the command frame for a Constant action code (acknowledged write). The outcome arrives
     * as the lock's state notification.
     */
    public void sendCommand(int action, RideData rideData) {
        // Example for OGB with key "K1" and ACTION_CLOSE_LOCK: header 0x4F, code 0x02, then the
        // key bytes, giving {0x4F, 0x02, 0x4B, 0x31}. An action with no code still sends a frame,
        // with code 0x00.
        if (frameHeader() == 0) return;
        String key = frameKey(rideData);
        // A null key gives a two-byte frame, as for Ninebot: {0x4E, 0x01} for open.
        byte[] keyBytes = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[2 + keyBytes.length];
        frame[0] = (byte) frameHeader();
        frame[1] = (byte) commandCode(action);
        System.arraycopy(keyBytes, 0, frame, 2, keyBytes.length);
        writeRXCharacteristicRequest(frame);
    }

    private static int commandCode(int action) {
        switch (action) {
            case Constant.ACTION_OPEN_LOCK:
                return 0x01;
            case Constant.ACTION_CLOSE_LOCK:
                return 0x02;
            case Constant.ACTION_PAUSE_LOCK:
                return 0x03;
            case Constant.ACTION_PAUSE_UNLOCK:
                return 0x04;
            default:
                // Only the four lock actions have codes.
                return 0x00;
        }
    }

    /**
     * Reports a {header, code} state notification to the listener; other values are left to
     * onActionDataAvailable.
     */
    private void onLockState(byte[] value) {
        // Masking with 0xFF compares the header as 0 to 255, since Java bytes above 0x7F are
        // negative. Example: {0x4F, 0x03} on an OGB lock calls onActionLockPause; a frame shorter
        // than two bytes or with another header is ignored here.
        if (frameHeader() == 0 || value == null || value.length < 2 || (value[0] & 0xFF) != frameHeader())
            return;
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "lock state -> " + value[1]);
        // Codes other than 1 to 4 match no case and produce no callback.
        switch (value[1]) {
            case 0x01:
                mOnAXALockListener.onActionLockOpen();
                break;
            case 0x02:
                mOnAXALockListener.onActionLockClose();
                break;
            case 0x03:
                mOnAXALockListener.onActionLockPause();
                break;
            case 0x04:
                mOnAXALockListener.onActionLockUnPause();
                break;
        }
    }

    /**
     * "0a1B" gives {0x0a, 0x1b}; a trailing odd digit is dropped.
     */
    public static byte[] hexToBytes(String hex) {
        // The length is halved and rounded down, so "abc" gives {0xab} and "" gives an empty
        // array. A pair that is not hex makes parseInt throw NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

}
