/*
 * Ties the shared Bluetooth ride flow to the Ninebot lock manager and the Ninebot ride screen.
 * RideStartBleActivity and RideStartLockActivity do the scan, connect, command and lock-event
 * path. This class only supplies the injected BluetoothUtils, NinebotManager and Session, and
 * builds the end-ride fragment.
 */
package com.meldalin.android.ui.main.rideflow.startride.ninebot;

import com.meldalin.android.App;
import com.meldalin.android.api.Service;
import com.meldalin.android.ble.BleLockManager;
import com.meldalin.android.ble.BluetoothUtils;
import com.meldalin.android.ble.NinebotManager;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.ui.main.rideflow.endride.RideEndFragment;
import com.meldalin.android.ui.main.rideflow.endride.ninebot.RideEndNinebotFragment;
import com.meldalin.android.ui.main.rideflow.startride.RideStartBleActivity;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

/**
 * A ride on a Ninebot-family Bluetooth scooter ("scooter", "koko", "glide", "unicorn",
 * "ninebot-es2"), commanded by NinebotManager.
 */
public class RideStartNinebotActivity extends RideStartBleActivity {

    @Inject
    NinebotManager ninebotManager;
    @Inject
    Session session;
    @Inject
    Service service;
    @Inject
    BluetoothUtils bluetoothUtils;
    @Inject
    LocationManager locationManager;

    @Override
    protected void initControl() {
        // Injection has to come first, because super.initControl reads rideData through session(),
        // which would still be null otherwise.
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
        return ninebotManager;
    }

    @Override
    protected RideEndFragment newEndFragment(boolean isAlreadyUnlocked) {
        // The isAlreadyUnlocked flag is not passed on, since RideEndNinebotFragment.newInstance
        // takes no arguments.
        return RideEndNinebotFragment.newInstance();
    }
}
