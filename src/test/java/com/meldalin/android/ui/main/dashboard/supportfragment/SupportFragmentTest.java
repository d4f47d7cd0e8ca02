/*
 * Checks the Support form reached from the drawer: a subject picked from a list, a bike number, a
 * message and an optional photo from the camera or the gallery. A submission with a photo starts
 * the UploadImageInBackground service, which the test builds and runs itself. It then reads the
 * request the backend recorded and finds the image in the S3 bucket under the URL that request
 * carries. Each test starts from a new dashboard with the form loaded, which the image upload area
 * becoming visible signals. Other tests cover required fields, a cancelled camera, denied
 * permissions, no network and a refused request.
 */
package com.meldalin.android.ui.main.dashboard.supportfragment;

import static com.meldalin.android.Flows.idleFor;
import static com.meldalin.android.Flows.lastAlert;
import static com.meldalin.android.Flows.openDrawerItem;
import static com.meldalin.android.Flows.tap;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.api.request.LogSupportMessageReq;
import com.meldalin.android.service.UploadImageInBackground;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.utils.sharedpreferences.Session;
import com.meldalin.stub.server.StandInServers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Contact support (job D4) from the drawer: subject, bike number, message, a photo uploaded to S3, sent to the backend. */
@RunWith(RobolectricTestRunner.class)
public class SupportFragmentTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    /**
     * The storage and camera permissions, in the order the denial test answers them.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private Application app;
    private Session session;
    private DashboardActivity dashboard;
    private SupportFragment support;

    @Before
    public void openSupport() throws Exception {
        app = RuntimeEnvironment.getApplication();
        session = Flows.signedInRider("31", "612345678", "secret123");
        Flows.forgetFileProviderRoots();
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idleFor(200);
        support = openDrawerItem(dashboard, R.id.nav_support, SupportFragment.class);
        waitFor(() -> support.rlImageUpload.getVisibility() == View.VISIBLE);
    }

    static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8 by 8 bitmap compressed to JPEG at quality 90 gives real image bytes for both the
        // camera file and the gallery stream.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private void fill(int subject, String bikeNumber, String message) {
        tap(support.etSubject);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, subject, subject);
        support.etBikeNumber.setText(bikeNumber);
        support.etMessage.setText(message);
    }

    private void chooseInImageDialog(int button) {
        tap(support.ivAddImageButton);
        // The image source dialog is a DialogFragment added with tag "0". Its btnPositive leads to
        // the camera and its btnNegative to the gallery, as the first test shows.
        DialogFragment dialog = (DialogFragment) support.getChildFragmentManager().findFragmentByTag("0");
        tap(dialog.getDialog().findViewById(button));
    }

    /** Submits, runs the upload service as the system would, and returns what the backend received. */
    private LogSupportMessageReq submitWithImage(int sentBefore) {
        tap(support.btnSubmit);
        // Robolectric records a started service without running it, so the service is built from
        // the recorded Intent and given one start command here.
        Robolectric.buildService(UploadImageInBackground.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // sentBefore is the number of messages already received, which is also the index of the
        // one this submission adds.
        waitFor(() -> StandInServers.backend.supportMessages.size() > sentBefore);
        LogSupportMessageReq sent = StandInServers.backend.supportMessages.get(sentBefore);
        // The message carries the image URL; once that key exists in the support-usa bucket, the
        // photo itself has been uploaded.
        waitFor(() -> StandInServers.s3.get("support-usa", sent.getSupport_image_url()) != null);
        assertEquals("Thank you, our support team will contact you soon.", lastAlert());
        assertEquals("", support.etMessage.getText().toString());
        // A FALSE tag on the add-image button means no photo is attached, so the form is ready for
        // the next message.
        assertEquals(Boolean.FALSE, support.ivAddImageButton.getTag());
        Flows.tapOk();
        return sent;
    }

    /** A camera app on the device, and the storage and camera permissions granted. */
    private void cameraAllowed() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Without an activity for ACTION_IMAGE_CAPTURE the camera intent would not resolve, so one
        // is registered to let the camera path start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    @Test
    public void aMessageWithAPhotoFromTheCameraOrTheGalleryIsUploadedAndSent() throws Exception {
        cameraAllowed();
        byte[] jpeg = jpeg();

        fill(3, "MB1002", "The lock stays open");
        chooseInImageDialog(R.id.btnPositive);
        // the camera app writes its photo where the app's FileProvider Uri points, in the app's Pictures folder
        Intent capture = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The JPEG is written to the file named by the Uri's last segment, in place of a camera
        // app. The result is then returned as RESULT_OK with no data, since the photo is already
        // in that file.
        try (OutputStream out = new FileOutputStream(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()))) {
            out.write(jpeg);
        }
        shadowOf(dashboard).receiveResult(capture, Activity.RESULT_OK, null);
        // A TRUE tag shows the photo was attached.
        assertEquals(Boolean.TRUE, support.ivAddImageButton.getTag());
        LogSupportMessageReq sent = submitWithImage(0);
        assertEquals(app.getResources().getStringArray(R.array.support_message)[3], sent.getSubject());
        assertEquals("MB1002", sent.getBikeId());
        assertEquals("The lock stays open", sent.getMessage());

        Uri picked = Uri.parse("content://com.example.gallery/pictures/seat.jpg");
        // The gallery Uri is given a stream of the same JPEG, so the app can read the picked image
        // through the content resolver.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(jpeg));
        fill(1, "MB1007", "Scratched seat");
        chooseInImageDialog(R.id.btnNegative);
        Intent chooser = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        // The gallery opens through a chooser whose wrapped EXTRA_INTENT is the ACTION_GET_CONTENT
        // request.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(dashboard).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("Scratched seat", submitWithImage(1).getMessage());
    }

    @Test
    public void theBikeNumberIsRequiredForVehicleSubjectsAndAMessageForAll() {
        String required = app.getString(R.string.enter_all_mandatory_fields);
        // Subject 1 without a bike number is refused, and so is subject 0 with nothing filled in;
        // neither reaches the backend.
        fill(1, "", "The bell is broken");
        tap(support.btnSubmit);
        assertEquals(required, lastAlert());
        Flows.tapOk();
        fill(0, "", "");
        tap(support.btnSubmit);
        assertEquals(required, lastAlert());
        Flows.tapOk();
        assertTrue(StandInServers.backend.supportMessages.isEmpty());

        // Subject 2 is sent without a bike number, and the backend records an empty bike id.
        fill(2, "", "I was charged twice");
        tap(support.btnSubmit);
        waitFor(() -> StandInServers.backend.supportMessages.size() == 1);
        assertEquals("", StandInServers.backend.supportMessages.get(0).getBikeId());
    }

    @Test
    public void aCancelledCameraAddsNoImageAndLeavingWhileTheFormLoadsDropsItsAnswer() {
        cameraAllowed();
        fill(2, "", "Where is my receipt?");
        chooseInImageDialog(R.id.btnPositive);
        // A cancelled capture attaches nothing, so the message goes without an image URL and no
        // upload service is started.
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Boolean.FALSE, support.ivAddImageButton.getTag());
        tap(support.btnSubmit);
        waitFor(() -> StandInServers.backend.supportMessages.size() == 1);
        assertTrue(TextUtils.isEmpty(StandInServers.backend.supportMessages.get(0).getSupport_image_url()));
        assertNull(shadowOf(app).getNextStartedService());

        Flows.leaveDashboardWhileLoading(other -> openDrawerItem(other, R.id.nav_support, SupportFragment.class));
    }

    @Test
    public void deniedPermissionsOfflineAndARefusalAreTold() {
        tap(support.ivAddImageButton);
        // The permission request's code is read back so the denial can be delivered straight to
        // the dashboard's onRequestPermissionsResult.
        int request = shadowOf(dashboard).getLastRequestedPermission().requestCode;
        dashboard.onRequestPermissionsResult(request, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idleFor(10);
        assertEquals("Please grant permission for storage and camera to upload image.", lastAlert());
        Flows.tapOk();

        fill(2, "", "Where is my receipt?");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved and restored after the toast, so the refused-request step
        // below runs online.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(support.btnSubmit);
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // With the token cleared the request is refused: the alert carries the backend's message
        // and no support message is stored.
        session.setUserAcceessToken(null);
        tap(support.btnSubmit);
        waitFor(() -> lastAlert().equals("Please sign in again."));
        assertTrue(StandInServers.backend.supportMessages.isEmpty());
    }
}
