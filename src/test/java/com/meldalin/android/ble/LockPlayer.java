package com.meldalin.android.ble;

import static android.os.Looper.getMainLooper;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.service.LocationUpdatesService;
import com.meldalin.android.ui.main.qrcodescan.QrCodeActivity;
import com.meldalin.android.ui.main.rideflow.backgroundlocation.BackgroundLocation;
import com.meldalin.android.ui.main.thankyou.ThankyouActivity;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Plays a Bluetooth lock for the ride tests on Robolectric's Bluetooth shadows: its advert to the
 * app's scan, its GATT service (notify characteristic with the 0x2902 descriptor, write
 * characteristic), the connection and its notifications. Also the rider's side of a ride: a rider
 * with money, location on, and the vehicle's code typed on the QR screen.
 */
public final class LockPlayer {

    public final BluetoothDevice device;
    public BluetoothGatt gatt;
    /** Every value the app wrote to a characteristic, in order. */
    public final List<byte[]> writes = new ArrayList<>();
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notify;

    public LockPlayer(String address, UUID serviceUuid, UUID notifyUuid, UUID writeUuid) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(notifyUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY
                | BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        if (writeUuid != null)
            service.addCharacteristic(new BluetoothGattCharacteristic(writeUuid, BluetoothGattCharacteristic.PROPERTY_WRITE
                    | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
    }

    /** Answers the app's scan with this lock's advert, then takes the connection the app opens. */
    public void answerScanAndConnect() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        waitFor(() -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        ScanResult advert = new ScanResult(device, null, -50, 0L);
        for (ScanCallback scan : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()))
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert);
        shadowOf(getMainLooper()).idle();
        gatt = shadowOf(device).getBluetoothGatts().get(shadowOf(device).getBluetoothGatts().size() - 1);
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                app.onConnectionStateChange(g, status, state);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                writes.add(characteristic.getValue());
                app.onCharacteristicWrite(g, characteristic, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                app.onCharacteristicChanged(g, characteristic);
            }
        });
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(device.getAddress());
        shadowOf(getMainLooper()).idle();
    }

    /** The lock goes out of reach: the connection drops. */
    public void drop() {
        org.robolectric.util.ReflectionHelpers.setField(shadowOf(gatt), "isConnected", false);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 8, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(getMainLooper()).idle();
    }

    /** The bytes of the app's latest write to the lock. */
    public byte[] written() {
        return writes.isEmpty() ? new byte[2] : writes.get(writes.size() - 1);
    }

    /** The lock notifies a value on its notify characteristic. */
    public void notifyValue(int... value) {
        byte[] bytes = new byte[value.length];
        for (int i = 0; i < value.length; i++) bytes[i] = (byte) value[i];
        notify.setValue(bytes);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * A signed-in rider with the WELCOME10 credit, location allowed and GPS on at the Dam square
     * parking spot, Bluetooth on, a camera app and the location service bound.
     */
    public static Session rider() {
        Application app = RuntimeEnvironment.getApplication();
        Session session = Flows.signedInRider("31", "612345678", "secret123");
        Flows.claim(session, "WELCOME10");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        moveTo(52.3731, 4.8922);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LocationUpdatesService.class),
                new ComponentName(app, LocationUpdatesService.class),
                Robolectric.buildService(LocationUpdatesService.class).create().get().onBind(null));
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(camera, new android.content.pm.ResolveInfo() {{
            activityInfo = new android.content.pm.ActivityInfo();
            activityInfo.packageName = "camera";
            activityInfo.name = "Camera";
        }});
        Flows.forgetFileProviderRoots();
        return session;
    }

    /** The phone's GPS fix moves to the given place. */
    public static void moveTo(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Types the vehicle's code on the QR screen and opens the ride screen that it starts. */
    public static <A extends Activity> A unlock(String qrCode, Class<A> screen) {
        return unlock(Robolectric.buildActivity(QrCodeActivity.class).setup().get(), qrCode, screen);
    }

    public static <A extends Activity> A unlock(QrCodeActivity qr, String qrCode, Class<A> screen) {
        return unlockTo(qr, qrCode, screen).get();
    }

    /** The same, returning the controller of the ride screen, e.g. to recreate it. */
    public static <A extends Activity> ActivityController<A> unlockTo(QrCodeActivity qr, String qrCode, Class<A> screen) {
        ((TextView) qr.findViewById(R.id.etQrCode)).setText(qrCode);
        Flows.tap(qr.findViewById(R.id.btnEnterCode));
        return Flows.followTo(qr, screen);
    }

    /** A command or state frame: header, code, then the key's UTF-8 bytes. */
    public static byte[] frame(int header, int code, String key) {
        byte[] bytes = (key == null ? "" : key).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] frame = new byte[2 + bytes.length];
        frame[0] = (byte) header;
        frame[1] = (byte) code;
        System.arraycopy(bytes, 0, frame, 2, bytes.length);
        return frame;
    }

    /** Taps the ride screen's end button, agrees to the parking photo and takes it with the camera. */
    public static void endWithPhoto(FragmentActivity ride, View endButton) throws Exception {
        endWithPhoto(ride, endButton, null);
    }

    /** The same, with a camera that writes the given bytes instead of a small JPEG. */
    public static void endWithPhoto(FragmentActivity ride, View endButton, byte[] photo) throws Exception {
        Flows.tap(endButton);
        Flows.answerAlert(ride.getString(R.string.to_end_ride_you_need_to_upload_an_image_of_parking_place_first));
        takeParkingPhoto(ride, (BackgroundLocation) rideScreen(ride), photo);
    }

    /** Answers the camera that the ride screen opened for the parking photo with a small JPEG, or the given bytes. */
    public static void takeParkingPhoto(Activity ride, BackgroundLocation screen, byte[] photo) throws Exception {
        Intent camera = shadowOf(ride).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (FileOutputStream out = new FileOutputStream(screen.parkingVerificationImage)) {
            if (photo != null) out.write(photo);
            else Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(ride).receiveResult(camera, Activity.RESULT_OK, new Intent());
        shadowOf(getMainLooper()).idle();
    }

    public static Fragment rideScreen(FragmentActivity ride) {
        return ride.getSupportFragmentManager().findFragmentById(R.id.fragments);
    }

    /** The prompt to close the lock by hand, once the ride screen shows it. */
    public static Dialog byHandPrompt(FragmentActivity ride) {
        FragmentManager fragments = rideScreen(ride).getChildFragmentManager();
        waitFor(() -> fragments.findFragmentByTag("ManualLockDialog") != null);
        return ((DialogFragment) fragments.findFragmentByTag("ManualLockDialog")).getDialog();
    }

    /** The summary that the ride screen opened, once it shows the ride's id. */
    public static ThankyouActivity summary(Activity ride, String journeyId) {
        ThankyouActivity thanks = Flows.follow(ride, ThankyouActivity.class);
        waitFor(() -> ((TextView) thanks.findViewById(R.id.tvYourRideID)).getText().toString().endsWith(" " + journeyId));
        return thanks;
    }
}
