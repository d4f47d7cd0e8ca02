/*
 * Records a ride's location trail while this fragment lives, and collects a parking photo before a
 * ride ends. onAttach injects Service and Session, loads the ride from the session and binds
 * LocationUpdatesService once location permission is held. A Timer started in onCreate reloads the
 * stored points every 30 seconds and sends them through the presenter. The presenter's success
 * callback then trims what was sent. The session's journey GPS store, keyed by journey id, is read
 * on each tick and rewritten by that trim. takeParkingVerification explains the photo need, checks
 * camera and storage permissions and opens the camera with a file to write into.
 */
package com.meldalin.android.ui.main.rideflow.backgroundlocation;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.crashlytics.android.Crashlytics;
import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Foreground;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.ridegpstracker.Locations;
import com.meldalin.android.api.request.ridegpstracker.RideGPSTrackerReq;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.api.response.ridegpstracker.RideGPSTrackerRes;
import com.meldalin.android.service.LocationUpdatesService;
import com.meldalin.android.ui.base.BaseFragment;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public abstract class BackgroundLocation extends BaseFragment implements BackgroundLocationView {


    /**
     * Request code for the app-settings screen opened after the permissions can no longer be
     * prompted for.
     */
    private static final int REQUEST_PERMISSION_SETTING = 10001;
    /**
     * Request code passed with the camera intent in tackPhoto.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 111;
    private static final String TAG = "BackgroundLocation";
    /**
     * Action from the last tackPhoto call; -1 until a photo is requested.
     */
    public int action = -1;
    /**
     * Absolute path of the file the camera is asked to fill; set in createImageFile before the
     * camera opens.
     */
    public String parkingVerificationImage = "";
    BackgroundLocationPresenter presenter;
    Context context;
    @Inject
    Service service;
    @Inject
    Session session;
    Timer timer;
    TimerTask timerTask;
    /**
     * Created with the fragment, so it posts to the looper of the thread that built it. The
     * Timer's own thread hands each tick here.
     */
    final Handler handlerTimer = new Handler();
    /**
     * Copy of the journey's stored points, replaced from the session on each use rather than kept
     * in step with it.
     */
    ArrayList<Locations> locationArray = new ArrayList<>();
    RideData rideData;
    private LocationUpdatesService mService = null;
    /**
     * mService stays set after onStop unbinds, so only mBound tells whether a binding is live.
     */
    private boolean mBound = false;
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            mService = binder.getService();
            // Location updates start only once the binding connects, not when bindService is
            // called.
            mService.requestLocationUpdates();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service's process is lost, not on unbindService. Nulling
            // mService here keeps onStart from rebinding.
            mService = null;
            mBound = false;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments get onAttach before onCreate, so rideData and the presenter exist when the
        // timer starts. Its first tick is still 30 seconds away.
        startLocationTimer();

    }




    @Override
    public void onAttach(@NonNull Context context) {
        this.context = context;
        // Injection must come first, because the next line reads session.
        App.getApp().getComponent().inject(this);
        rideData = session.getJourneyBikeData();
        locationArray = session.getJourneyGPSData(rideData.getJourneyId());
        presenter = new BackgroundLocationPresenterImpl(session, service, this,getContext());
        // Binds now if both location permissions are held; otherwise it asks and binds from
        // onRequestPermissionsResult.
        BackgroundLocationPermissionsDispatcher.startServiceWithPermissionCheck(this);
        super.onAttach(context);
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void startService() {
        // BIND_AUTO_CREATE creates the service if it is not running.
        context.bindService(new Intent(context, LocationUpdatesService.class), mServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * Tells the rider why the ride's trail is not recorded; asking again at once would prompt
     * without end.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void startTrackingOnPermissionDenied() {
        new AlertDailog(getContext()).setStringMessage(getString(R.string.location_permission_is_needed_to_record_the_ride)).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Routes results for request codes 3 and 4 to startService, tackPhoto or their denial
        // handlers.
        BackgroundLocationPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void startLocationTimer() {
        timer = new Timer();
        initializeTimerTask();
        // Fixed-delay schedule: the first run comes 30000 ms after onCreate, then each later run
        // 30000 ms after the previous one, at about 30 s, 60 s, 90 s and so on.
        timer.schedule(timerTask, 30000, 30000); // 30 sec
    }

    /**
     * A cancelled Timer cannot be reused, so restarting needs startLocationTimer, which makes a
     * new one.
     */
    public void stopTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void initializeTimerTask() {

        timerTask = new TimerTask() {
            public void run() {
                handlerTimer.post(new Runnable() {
                    public void run() {

                        // Skips the tick when offline. The points stay stored and go with a later
                        // batch.
                        if(!NetworkInfoUtil.getNetworkInfo(App.getApp().getContext()))
                        {
                            return;
                        }
                        // Reloaded each tick, so the batch holds everything collected since the
                        // last successful upload. Each tick sends a request of its own.
                        locationArray = session.getJourneyGPSData(rideData.getJourneyId());
                        RideGPSTrackerReq rideTrackLocationReq = new RideGPSTrackerReq();
                        rideTrackLocationReq.setLocations(locationArray);
                        rideTrackLocationReq.setImei(rideData.getImei());
                        rideTrackLocationReq.setJourneyId(String.valueOf(rideData.getJourneyId()));
                        rideTrackLocationReq.setTime(String.valueOf(System.currentTimeMillis() / 1000));
                        presenter.rideTrackJourneyLocation(rideTrackLocationReq);
                    }
                });
            }
        };
    }

    /**
     * Drops from the front exactly as many points as this request sent. For example, 12 stored and
     * 10 sent leaves the 2 points recorded during the request.
     */
    @Override
    public void rideTrackJourneyLocationSuccess(RideGPSTrackerReq sent, RideGPSTrackerRes response) {
        try {
            locationArray = session.getJourneyGPSData(rideData.getJourneyId());
            // Leaves the store untouched when it holds fewer points than were sent, which keeps
            // subList in range.
            if (locationArray.size() < sent.getLocations().size()) return;
            locationArray.subList(0, sent.getLocations().size()).clear();
            // Saved before nextIndex is parsed, so a bad index still removes the sent points but
            // leaves the local index unchanged.
            session.setJourneyGPSData(rideData.getJourneyId(), locationArray);
            session.setJourneyLocationLocalIndex(Integer.parseInt(response.getNextIndex()));

        } catch (NumberFormatException e) {
            e.printStackTrace();
            Crashlytics.logException(new Exception(e.getMessage() + "locationArray.size()" + locationArray.size() +
                    "<-->" + "rideTrackLocationReq.getLocations().size()" + sent.getLocations().size()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binds again after onStop unbound the service, so a ride brought back to the front goes
        // on recording. The first start leaves it to onAttach, whose binding may still be pending.
        if (mService != null && !mBound) {
            BackgroundLocationPermissionsDispatcher.startServiceWithPermissionCheck(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the service and unbinds. onStart binds again.
        if (mBound) {
            // stopSelf plus unbinding leaves the service with no reason to run, so it is
            // destroyed.
            mService.stopSelf();
            context.unbindService(mServiceConnection);
            mBound = false;
        }
    }

    @Override
    public void onDestroy() {
        // Stops location updates and the upload timer before the fragment goes.
        stopTracking();
        super.onDestroy();
    }

    public void stopTracking() {
        // mService is null if the binding never connected; the timer is stopped either way.
        if (mService != null)
            mService.removeLocationUpdates();
        stopTimerTask();
    }

    public void takeParkingVerification(String journeyId, int action) {

        // From the background the call is dropped with no dialog, so a caller must make it again.
        if (Foreground.get().isBackground())
            return;


        new AlertDailog(getContext()).
                setStringMessage(getString(R.string.to_end_ride_you_need_to_upload_an_image_of_parking_place_first)).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The camera opens only from this button, through the permission check.
                        BackgroundLocationPermissionsDispatcher.tackPhotoWithPermissionCheck(BackgroundLocation.this, journeyId, action);
                    }
                })
                .show();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void onPermissionDeniedTakeParkingVerification() {

        dismissProgress();
        new AlertDailog(getContext()).
                setStringMessage(getString(R.string.please_grant_permission_for_storage_and_camera_to_verify_parked_vehicle)).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // After a denial, no rationale for all three permissions means the system
                        // will not prompt again, so the app's settings page is the only route.
                        // Otherwise the tap just closes the dialog.
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)&&
                                !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)&&
                                !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                        }
                    }
                })
                .show();
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void tackPhoto(String journeyId, int action) {


        dismissProgress();
        // Stored, like the file path set below, in public fields that outlive this call.
        this.action = action;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // With no app to handle the camera intent, nothing is shown or started.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile(journeyId);
            } catch (IOException ex) {
                // photoFile stays null, so after the toast the camera is not opened.
                Log.e("mylog", "The photo file could not be created", ex);
                ToastUtil.message(getContext(), getString(R.string.something_went_wrong));
            }

            if (photoFile != null) {
                // The camera app is given a content URI from the FileProvider authority, because a
                // raw file path cannot be handed to another app.
                Uri photoURI = FileProvider.getUriForFile(getContext(),
                        "com.meldalin.glyde.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }


    private File createImageFile(String journeyId) throws IOException {
        // currentThreadTimeMillis is CPU time of the calling thread, not wall time. createTempFile
        // adds its own random part between prefix and suffix.
        String imageFileName = String.valueOf(SystemClock.currentThreadTimeMillis());
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        parkingVerificationImage = image.getAbsolutePath();
        return image;
    }

}
