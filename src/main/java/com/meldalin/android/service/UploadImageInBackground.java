/*
 * Uploads one image file to S3 from a started service and stops the service when the transfer
 * ends. Callers build the start intent with createIntent, and onStartCommand reads the path and
 * type extras back. The file is re-encoded as JPEG, then an S3 client is configured from the
 * session's environment data and handed to a TransferUtility. The transfer listener calls stopSelf
 * on completion, failure or error.
 */
package com.meldalin.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.meldalin.android.R;
import com.meldalin.android.utils.sharedpreferences.Session;
import com.litesuits.common.io.FilenameUtils;

import java.io.File;
import java.io.FileOutputStream;

public class UploadImageInBackground extends Service {

    /**
     * Only TYPE_PARKING_VRIFICAION changes the bucket, so TYPE_SUPPORT_TICKET, a missing extra
     * (read as 0) and any other value all go to the same default bucket.
     */
    public static final int TYPE_SUPPORT_TICKET = 1;
    public static final int TYPE_PARKING_VRIFICAION = 2;

    Session session;
    int type;
    String filePath;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding is refused.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Built on each start, before upload reads the bucket keys and region from it.
        session = new Session(getApplicationContext());
        initIntentParams(intent);
        // A missing filePath extra gives null here, and new File(null) throws
        // NullPointerException.
        upload(getApplicationContext(), type, new File(filePath));
        // If the process is killed mid-upload, the system does not restart the service with a null
        // intent.
        return START_NOT_STICKY;
    }

    public static Intent createIntent(Context context, String filePath, int type) {
        Intent intent = new Intent(context, UploadImageInBackground.class);
        // These keys must match the ones initIntentParams reads.
        intent.putExtra("filePath", filePath);
        intent.putExtra("type", type);
        return intent;
    }

    public void initIntentParams(Intent intent) {
        filePath = intent.getStringExtra("filePath");
        type = intent.getIntExtra("type", 0);
    }

    public void upload(Context mContext, int type, File filePath) {
        filePath = getCompressFile(filePath);
        // Keeps only the file name, so /a/b/photo.jpg becomes glide/photo.jpg; files with the same
        // name from different folders map to the same key.
        String uniqueKey = "glide/" + FilenameUtils.getName(filePath.getAbsolutePath());
        BasicAWSCredentials credentials = new BasicAWSCredentials(session.getEnvironmentData().getBucketAccesskey(), session.getEnvironmentData().getBucketSecretkey());
        AmazonS3Client s3 = new AmazonS3Client(credentials);
        s3.setRegion(Region.getRegion(session.getEnvironmentData().getCognitoRegion()));
        s3.setEndpoint(getString(R.string.s3_endpoint));
        // Path-style access puts the bucket name in the URL path rather than in the host name of
        // the custom endpoint.
        s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        TransferUtility transferUtility = TransferUtility.builder().context(mContext)
                .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
                .s3Client(s3)
                .defaultBucket(type == TYPE_PARKING_VRIFICAION ? "image-meldalin" : "support-usa")
                .build();


        // Returns at once with an observer; the transfer runs asynchronously, so onStartCommand
        // has already returned before the listener fires.
        TransferObserver uploadObserver =
                transferUtility.upload(uniqueKey, filePath, CannedAccessControlList.PublicRead);
        uploadObserver.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                // Other states, such as in progress or waiting, leave the service running.
                if (state == TransferState.COMPLETED) {
                    stopService();
                } else if (state == TransferState.FAILED) {
                    stopService();
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            @Override
            public void onError(int id, Exception ex) {
                stopService();
            }
        });
    }


    public void stopService() {
        stopSelf();
    }


    // Re-encodes the image as JPEG, overwriting the original file. A file that does not decode
    // as an image is left as it is.
    private File getCompressFile(File filePath) {


        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath.getPath());
            if (bitmap == null) {
                return filePath;
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
                // Quality 100 keeps JPEG loss as low as possible, and the stream overwrites the
                // original file in place.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            }
        } catch (Throwable e) {
            // Any error, including running out of memory while decoding, falls through and returns
            // the same file.
            Log.e("ERROR", "Error compressing file." + e.toString());
            e.printStackTrace();
        }

        return filePath;
    }


}
