package com.meldalin.android.controller;

import android.content.Context;

import com.meldalin.android.R;
import com.meldalin.android.service.UploadImageInBackground;
import com.litesuits.common.io.FilenameUtils;

import java.io.File;

/******
 * this controller manages the parking image upload
 * image type 2 is the vehicle parking image
 * this class checks the file, starts the background upload and reports the response
 *****/
public class UploadParkingImage {

    public interface S3UploadInterface{
        void onUpdateProgress(String percent);
        void onUploadSuccess(String key);
        void onUploadError(String error);
    }


    /*****
     * this common method call for upload parking image
     * @param contet
     * @param imageType
     * @param file
     * @param sui
     */
    public static void upload(Context contet, int imageType, File file, S3UploadInterface sui){
        // A null or missing file reports an error and starts no upload. imageType 2 (parking) gets
        // its own message; every other type gets the generic one.
        if(file == null || !file.exists()){
            if(imageType==2) {
                sui.onUploadError(contet.getString(R.string.vehicle_parking_verification_failed));
            }else {
                sui.onUploadError(contet.getString(R.string.image_uploading_failed_please_try_again));
            }
            return;
        }
        String fileName = FilenameUtils.getName(file.getAbsolutePath());
        contet.startService(UploadImageInBackground.createIntent(contet,file.getAbsolutePath(),imageType));
        // Success is reported as soon as the service starts, not when the upload ends. The key is
        // the one the service uploads under, e.g. "/a/b/park.jpg" gives "glide/park.jpg".
        // onUpdateProgress is never called here.
        sui.onUploadSuccess("glide/" + fileName);
    }

}
