package com.meldalin.android.ui.main.rideflow.startride.ogb;

import com.meldalin.android.App;
import com.meldalin.android.ble.BleLockManager;
import com.meldalin.android.ble.BluetoothUtils;
import com.meldalin.android.ble.OGBLockManager;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.ui.main.rideflow.endride.RideEndFragment;
import com.meldalin.android.ui.main.rideflow.endride.ogb.RideEndOGBFragment;
import com.meldalin.android.ui.main.rideflow.startride.RideStartBleActivity;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

/**
 * A ride on an OGB Bluetooth lock ("ogb1"), commanded by OGBLockManager with the ride's ogbKey.
 */
public class RideStartOGBActivity extends RideStartBleActivity {

    @Inject
    BluetoothUtils bluetoothUtils;
    @Inject
    OGBLockManager ogbLockManager;
    @Inject
    LocationManager locationManager;
    @Inject
    Session session;

    @Override
    protected void initControl() {
        App.getApp().getComponent().inject(this);
        super.initControl();
    }

    @Override
    protected Session session() {
        return session;
    }

    @Override
    protected BluetoothUtils bluetoothUtils() {
        return bluetoothUtils;
    }

    @Override
    protected BleLockManager lockManager() {
        return ogbLockManager;
    }

    @Override
    protected RideEndFragment newEndFragment(boolean isAlreadyUnlocked) {
        return RideEndOGBFragment.newInstance();
    }
}
