package com.meldalin.android.ui.main.rideflow.startride.ninebotnetscooter;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.SegwayScooterReq;
import com.meldalin.android.constant.Constant;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.ui.main.rideflow.endride.RideEndFragment;
import com.meldalin.android.ui.main.rideflow.endride.ninebotnetscooter.RideEndNetScooterFragment;
import com.meldalin.android.ui.main.rideflow.startride.RideStartLockActivity;
import com.meldalin.android.utils.sharedpreferences.Session;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * A ride on a Net scooter driven over the internet ("net-scooter-iot"): no Bluetooth; each command
 * goes to the backend (Service.segwayScooterLockUnlock) with the ride's clientId and clientSecretKey,
 * and a 200 answer is taken as the scooter having reached that state.
 */
public class RideStartNetScooterActivity extends RideStartLockActivity {

    @Inject
    Service service;
    @Inject
    Session session;
    @Inject
    LocationManager locationManager;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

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
    protected RideEndFragment newEndFragment(boolean isAlreadyUnlocked) {
        return RideEndNetScooterFragment.newInstance();
    }

    /**
     * The scooter is reached through the backend, so it always takes commands.
     */
    @Override
    protected void connectLock() {
        updateMessage(getString(R.string.connected));
        onLockReady();
    }

    /**
     * Opening and resuming send "unlock", closing and pausing send "lock".
     */
    @Override
    protected void sendLockCommand(int action) {
        showProgress();
        SegwayScooterReq req = new SegwayScooterReq();
        req.setJourneyId(rideData.getJourneyId());
        req.setClientId(rideData.getClientId());
        req.setClientSecretKey(rideData.getClientSecretKey());
        req.setCommand(action == Constant.ACTION_OPEN_LOCK || action == Constant.ACTION_PAUSE_UNLOCK ? "unlock" : "lock");
        compositeDisposable.add(service.segwayScooterLockUnlock(req, (code, message, response) -> {
            if (code == 200) {
                onLockEvent(action);
            } else {
                lockNotResponding(message);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }
}
