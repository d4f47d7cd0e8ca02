package com.meldalin.android.ui.main.rideflow.startride.ogbscooter;

import com.meldalin.android.App;
import com.meldalin.android.ble.BleLockManager;
import com.meldalin.android.ble.BluetoothUtils;
import com.meldalin.android.ble.OGBScooterLockManager;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.ui.main.rideflow.endride.RideEndFragment;
import com.meldalin.android.ui.main.rideflow.endride.ninebotnetscooter.RideEndNetScooterFragment;
import com.meldalin.android.ui.main.rideflow.startride.RideStartBleActivity;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

/**
 * A ride on an Omni/Net Bluetooth scooter ("scooter-omni", "net-scooter"), commanded by
 * OGBScooterLockManager with the ride's ogbKey. No end fragment of its own is declared: the ride ends
 * on the net-scooter one, whose pause, photo and lock steps ask this screen for the commands.
 */
public class RideStartOGBScooterActivity extends RideStartBleActivity {

    @Inject
    BluetoothUtils bluetoothUtils;
    @Inject
    OGBScooterLockManager ogbScooterLockManager;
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
        return ogbScooterLockManager;
    }

    @Override
    protected RideEndFragment newEndFragment(boolean isAlreadyUnlocked) {
        return RideEndNetScooterFragment.newInstance();
    }
}
