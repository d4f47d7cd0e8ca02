/*
 * Runs RideStartOGGActivity end to end for MB1002, whose lock goes through the TCP lock server and
 * is closed by StandInServers.lock.closeLock, and for MB1003. The fields hold the rider Session
 * set in @Before and the ride activity under test, which @After uses to stop the
 * BackgroundLocation timer. The helpers follow the flow in order: unlock types the code and builds
 * the ride screen, and rideScreen waits for RideEndOGGFragment. endWithPhoto runs the photo upload
 * service by hand, thanks checks the upload reached the s3 store, and rate compares the summary
 * with the backend's last journey and submits a rating.
 */
package com.meldalin.android.ui.main.rideflow.startride.ogg;

import static android.os.Looper.getMainLooper;
import static com.meldalin.android.Flows.idleFor;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.api.response.JourneyHistory;
import com.meldalin.android.ble.LockPlayer;
import com.meldalin.android.service.UploadImageInBackground;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.qrcodescan.QrCodeActivity;
import com.meldalin.android.ui.main.rideflow.backgroundlocation.BackgroundLocation;
import com.meldalin.android.ui.main.rideflow.endride.ogg.RideEndOGGFragment;
import com.meldalin.android.ui.main.splash.SplashActivity;
import com.meldalin.android.ui.main.thankyou.ThankyouActivity;
import com.meldalin.android.utils.sharedpreferences.Session;
import com.meldalin.stub.server.StandInServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.TimerTask;

/**
 * Rides on the vehicles of RideStartOGGActivity (jobs B4, B5, B10-B14): an OGG lock over the TCP lock
 * server and an Omni IoT scooter through the backend, from the typed code to the summary and rating.
 */
@RunWith(RobolectricTestRunner.class)
public class RideStartOGGActivityTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    /**
     * Its shadow records started services and bound service connections, which endWithPhoto and
     * the binding test read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set fresh before each test; its journey id, location index and GPS data are read after the
     * ride.
     */
    private Session session;
    private RideStartOGGActivity ride;

    @Before
    public void startServers() throws Exception {
        // Every test needs a rider session before the QR screen or a relaunch runs.
        session = LockPlayer.rider();
    }

    @After
    public void stopTracking() {
        // the 30 s upload timer of a ride screen outlives its test unless stopped
        if (ride != null && ride.getSupportFragmentManager().findFragmentById(R.id.fragments) instanceof BackgroundLocation)
            ((BackgroundLocation) ride.getSupportFragmentManager().findFragmentById(R.id.fragments)).stopTracking();
    }

    /** Types the vehicle's code on the QR screen and opens the ride screen that it starts; GPS may go off first. */
    private ActivityController<RideStartOGGActivity> unlock(String qrCode, boolean gpsOff) {
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        ((TextView) qr.findViewById(R.id.etQrCode)).setText(qrCode);
        // The wait polls until the QR screen has asked for its next activity, whose intent then
        // builds the ride screen.
        qr.findViewById(R.id.btnEnterCode).performClick();
        waitFor(() -> shadowOf(qr).peekNextStartedActivity() != null);
        // GPS is set after the code lookup and before the ride screen is built, so only the ride
        // screen sees it off.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, !gpsOff);
        ActivityController<RideStartOGGActivity> controller = Robolectric.buildActivity(RideStartOGGActivity.class,
                shadowOf(qr).getNextStartedActivity()).setup();
        // Kept in the field so the helpers and @After reach the same screen; the controller is
        // returned for tests that pause, stop or destroy it.
        ride = controller.get();
        return controller;
    }

    private RideEndOGGFragment rideScreen() {
        waitFor(() -> ride.getSupportFragmentManager().findFragmentById(R.id.fragments) instanceof RideEndOGGFragment);
        // Once the fragment type matches, the main looper is idled again so the new fragment's
        // posted work runs before its views are read.
        shadowOf(getMainLooper()).idle();
        return (RideEndOGGFragment) ride.getSupportFragmentManager().findFragmentById(R.id.fragments);
    }

    private String text(int id) {
        return ((TextView) ride.findViewById(id)).getText().toString();
    }

    private void pauseAndResume() {
        ride.findViewById(R.id.btnPauseRide).performClick();
        waitFor(() -> text(R.id.btnPauseRide).equals(ride.getString(R.string.resume_ride)));
        ride.findViewById(R.id.btnPauseRide).performClick();
        waitFor(() -> text(R.id.btnPauseRide).equals(ride.getString(R.string.pause_ride)));
    }

    private void moveTo(double lat, double lon) {
        LockPlayer.moveTo(lat, lon);
        // Idling after the move lets the location update reach main-thread listeners before the
        // next tap or check.
        shadowOf(getMainLooper()).idle();
    }

    /** End ride, the parking photo, and its upload run by the system as the service the app started. */
    private String endWithPhoto() throws Exception {
        return endWithPhoto(null);
    }

    /** The same, with a camera that writes the given bytes instead of a JPEG. */
    private String endWithPhoto(byte[] taken) throws Exception {
        LockPlayer.endWithPhoto(ride, ride.findViewById(R.id.rideStartBtnEndRide), taken);
        Intent upload;
        // Started services are taken in order and skipped until the intent for
        // UploadImageInBackground appears.
        do {
            upload = shadowOf(app).getNextStartedService();
        } while (!upload.getComponent().getClassName().equals(UploadImageInBackground.class.getName()));
        // Robolectric records started services without running them, so the service is created and
        // given one start command here.
        Robolectric.buildService(UploadImageInBackground.class, upload).create().startCommand(0, 1);
        // The filePath extra names the photo file the app handed to the upload, and thanks later
        // compares its bytes.
        File photo = new File(upload.getStringExtra("filePath"));
        // The wait ends once anything lands in the s3 store; thanks checks which key and which
        // bytes.
        waitFor(() -> !StandInServers.s3.objects().isEmpty());
        return photo.getPath();
    }

    private ThankyouActivity thanks(String photo) throws Exception {
        ThankyouActivity thanks = Flows.follow(ride, ThankyouActivity.class);
        // Idling 100 ms gives any further activity start time to appear, and none may follow
        // ThankyouActivity.
        idleFor(100);
        assertNull(shadowOf(ride).getNextStartedActivity());
        // The parkingURL extra is the object key; bucket image-meldalin must hold it, with bytes
        // equal to the file on disk.
        String key = thanks.getIntent().getStringExtra("parkingURL");
        assertNotNull(key, StandInServers.s3.get("image-meldalin", key));
        assertArrayEquals(Files.readAllBytes(new File(photo).toPath()), StandInServers.s3.get("image-meldalin", key));
        // tvYourRideID fills once the summary has its answer, so a non-empty value marks the
        // summary as loaded.
        waitFor(() -> ((TextView) thanks.findViewById(R.id.tvYourRideID)).getText().length() > 0);
        return thanks;
    }

    private JourneyHistory lastRide() {
        // Flows.ok unwraps the call's result, and the first entry is taken as the ride just
        // finished; an empty history throws IndexOutOfBoundsException.
        List<JourneyHistory> rides = Flows.ok(l -> Flows.service(session).getUserJourneyHistory(l));
        return rides.get(0);
    }

    /** The summary shows what the backend computed for the ride; the rating reaches it. */
    private void rate(ThankyouActivity thanks) {
        JourneyHistory done = lastRide();
        // Expected texts are built from the backend's own fields: the fee after "$ ", the distance
        // before " km", and ride_time unchanged.
        assertEquals("$ " + done.getJourneyFeePaid(), ((TextView) thanks.findViewById(R.id.tvValueCost)).getText().toString());
        assertEquals(done.getJourneyDistance() + " km", ((TextView) thanks.findViewById(R.id.tvLabelValueDistance)).getText().toString());
        assertEquals(done.getRide_time(), ((TextView) thanks.findViewById(R.id.tvValueCountDownTimer)).getText().toString());
        ((android.widget.RatingBar) thanks.findViewById(R.id.ratingBar)).setRating(4);
        thanks.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> shadowOf(thanks).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(), shadowOf(thanks).getNextStartedActivity().getComponent().getClassName());
        // The rating of 4 set on the bar comes back from the backend as "4.0".
        assertEquals("4.0", lastRide().getUserRideRating());
    }

    @Test
    public void anOggRideUnlocksOverTcpPausesResumesSendsItsTrailAndEndsWhenTheLockIsClosed() throws Exception {
        unlock("MB1002", false);
        RideEndOGGFragment screen = rideScreen();
        assertEquals("MB1002", text(R.id.rideStartTvBikeName));
        pauseAndResume();

        // B10: the fixes of the bound location service are sent on the 30 s tick
        moveTo(52.3641, 4.8828);
        // timerTask is private to BackgroundLocation, so reflection fetches it and runs one tick
        // at once instead of waiting for the timer.
        java.lang.reflect.Field tick = BackgroundLocation.class.getDeclaredField("timerTask");
        tick.setAccessible(true);
        ((TimerTask) tick.get(screen)).run();
        // The local index reaching 2 shows the fixes were recorded, and the empty stored GPS data
        // for the journey shows none are left unsent.
        waitFor(() -> session.getJourneyLocationLocalIndex() >= 2);
        assertTrue(session.getJourneyGPSData(session.getJourneyBikeData().getJourneyId()).isEmpty());

        String photo = endWithPhoto();
        // After the upload the screen tells the rider to close the lock by hand; only then is the
        // lock server told the lock is closed, and closeLock must return true.
        waitFor(() -> text(R.id.rideStartTvLockConnectedStatus).equals(ride.getString(R.string.close_the_lock_by_hand)));
        assertTrue(StandInServers.lock.closeLock("860000000001002"));
        ThankyouActivity thanks = thanks(photo);
        // A distance other than 0.00 km shows the trail reached the backend.
        assertNotEquals("0.00 km", ((TextView) thanks.findViewById(R.id.tvLabelValueDistance)).getText().toString());
        rate(thanks);
    }

    @Test
    public void anOmniIotScooterUnlocksPausesResumesAndLocksThroughTheBackend() throws Exception {
        unlock("MB1003", false);
        rideScreen();
        pauseAndResume();
        // The same chain as the OGG ride, without the trail or a lock close: the uploaded photo
        // leads straight to the summary.
        rate(thanks(endWithPhoto()));
    }

    @Test
    public void aParkingPhotoThatDoesNotDecodeIsUploadedAsTheCameraWroteIt() throws Exception {
        unlock("MB1003", false);
        rideScreen();
        // as on a device, bytes that are no image do not decode
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Text bytes, not an image: the file and the s3 object must equal them exactly, so the
        // upload may not re-encode a photo that does not decode.
        byte[] taken = "not a JPEG".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        String photo = endWithPhoto(taken);
        assertArrayEquals(taken, Files.readAllBytes(new File(photo).toPath()));
        thanks(photo);
    }

    @Test
    public void aRunningRideIsResumedAfterARelaunch() {
        ActivityController<RideStartOGGActivity> before = unlock("MB1002", false);
        rideScreen();
        // Destroying the first screen keeps the session's ride state; Flows.launch then starts the
        // app from its entry and must land on a RideStartOGGActivity.
        before.pause().stop().destroy();
        ride = (RideStartOGGActivity) Flows.launch();
        rideScreen();
        // The resumed screen reads the lock as open again.
        assertEquals(ride.getString(R.string.lock_open), text(R.id.rideStartTvLockConnectedStatus));
        assertTrue(StandInServers.lock.closeLock("860000000001002"));
        // Closing the lock before any parking photo brings the need-to-upload alert instead of the
        // summary.
        Flows.answerAlert(ride.getString(R.string.to_end_ride_you_need_to_upload_an_image_of_parking_place_first));
    }

    @Test
    public void aRideAlreadyMarkedAsStartedSendsTheUserToTheSplashAndOpensNoConnection() {
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        ((TextView) qr.findViewById(R.id.etQrCode)).setText("MB1002");
        qr.findViewById(R.id.btnEnterCode).performClick();
        waitFor(() -> shadowOf(qr).peekNextStartedActivity() != null);
        // The ride is marked started after the QR screen has sent its intent but before the ride
        // screen is built.
        session.setRideStart(true);
        ride = Robolectric.buildActivity(RideStartOGGActivity.class, shadowOf(qr).getNextStartedActivity()).setup().get();
        idleFor(1000);
        // After 1000 ms of idling the screen must have sent the user to SplashActivity without
        // adding a ride fragment.
        assertEquals(SplashActivity.class.getName(), shadowOf(ride).getNextStartedActivity().getComponent().getClassName());
        assertNull(ride.getSupportFragmentManager().findFragmentById(R.id.fragments));
        // tcpConnection staying null shows no lock connection was opened.
        assertNull(ride.tcpConnection);
    }

    @Test
    public void theSummaryAsksForGpsUntilItIsOnAndSendsTheLockTimeInWholeSeconds() throws Exception {
        unlock("MB1003", false);
        rideScreen();
        endWithPhoto();
        // GPS goes off after the photo, so only the summary meets it.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ThankyouActivity thanks = Flows.follow(ride, ThankyouActivity.class);
        // declining the GPS prompt ends the wait and says why; OK asks again
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && ride.getString(R.string.gps_is_off_turn_it_on).equals(shadowOf((AlertDialog) dialog).getMessage()))
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The refusal shows gps_is_off_turn_it_on as an alert, and the loop below checks that no
        // ProgressDialog is left showing.
        assertEquals(app.getString(R.string.gps_is_off_turn_it_on), Flows.lastAlert());
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            assertFalse(dialog instanceof android.app.ProgressDialog && dialog.isShowing());
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS back on, OK on the repeated prompt lets the summary load.
        Flows.tapOk();
        waitFor(() -> ((TextView) thanks.findViewById(R.id.tvYourRideID)).getText().length() > 0);
        // The backend's lastLockTime must parse as a long within 2 of the current time in seconds.
        // A value of about 1700000000 passes, while a millisecond value of about 1700000000000
        // would be off by far more than 2.
        long sent = Long.parseLong(StandInServers.backend.lastLockTime);
        assertTrue(sent + " s", Math.abs(System.currentTimeMillis() / 1000 - sent) <= 2);
    }

    @Test
    public void theTrailServiceIsBoundAgainOnReturnAndARefusedPermissionIsToldOnce() {
        ActivityController<RideStartOGGActivity> screen = unlock("MB1003", false);
        rideScreen();
        // The ride screen binds the trail service. Stopping the activity must leave no bound
        // connection, and starting it again must bind exactly one rather than adding a second.
        waitFor(() -> !shadowOf(app).getBoundServiceConnections().isEmpty());
        screen.pause().stop();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        screen.start().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        // relaunched without location permission: a refusal is told, and not asked again
        screen.pause().stop().destroy();
        // Both location permissions are denied before the relaunch, so the new ride screen has to
        // request them.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ride = (RideStartOGGActivity) Flows.launch();
        rideScreen();
        // Answering with PERMISSION_DENIED brings the
        // location_permission_is_needed_to_record_the_ride alert. assertSame then shows the last
        // permission request is still the one answered, so none was made after the refusal.
        ShadowActivity.PermissionsRequest asked = Flows.answerPermissions(ride, PackageManager.PERMISSION_DENIED);
        assertEquals(app.getString(R.string.location_permission_is_needed_to_record_the_ride), Flows.lastAlert());
        assertSame(asked, shadowOf(ride).getLastRequestedPermission());
    }

    @Test
    public void withGpsOffTheSettingsAreOpenedAndThenAnUnreachableLockIsReported() {
        // MB1013 is opened with GPS off, so the gps_is_off_turn_it_on dialog is up when the screen
        // opens; its positive button opens the location settings.
        unlock("MB1013", true);
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && ride.getString(R.string.gps_is_off_turn_it_on).equals(shadowOf((AlertDialog) dialog).getMessage()))
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent settings = shadowOf(ride).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The lock server is stopped before the settings result arrives, so the connection that
        // follows fails and tvTitle shows error_tcp_connection.
        StandInServers.lock.stop();
        shadowOf(ride).receiveResult(settings, Activity.RESULT_OK, null);
        waitFor(() -> text(R.id.tvTitle).equals(ride.getString(R.string.error_tcp_connection)));
    }

    @Test
    public void pausingOutsideTheServiceAreaAndEndingOutsideAParkingSpotAreRefused() {
        unlock("MB1003", false);
        rideScreen();
        // The first position refuses a pause as outside the service area; the second is inside it
        // but not at a parking spot, so ending is refused.
        moveTo(52.3400, 4.8800);
        ride.findViewById(R.id.btnPauseRide).performClick();
        Flows.answerAlert("You can not park outside the service area.");
        moveTo(52.3700, 4.8800);
        ride.findViewById(R.id.rideStartBtnEndRide).performClick();
        Flows.answerAlert("Please park in a parking spot.");
        // Neither refusal changed the ride: the pause button still reads pause_ride.
        assertEquals(ride.getString(R.string.pause_ride), text(R.id.btnPauseRide));
    }
}
