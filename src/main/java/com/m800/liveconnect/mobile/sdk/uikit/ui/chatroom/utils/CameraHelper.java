package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.m800.liveconnect.mobile.sdk.uikit.ui.provider.LiveConnectFileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds an ACTION_IMAGE_CAPTURE intent whose output points to a file under the public Pictures
 * directory, in a folder named after the app.
 */
public class CameraHelper {

    private static final String IMAGE_FILE_NAME_FORMAT = "yyyyMMdd_HHmmss";

    private final Context mContext;
    private File mCapturedImageFile;
    private Intent mTakePictureIntent;

    public CameraHelper(Context context) {
        mContext = context;
    }

    public File getCapturedImageFile() {
        return mCapturedImageFile;
    }

    /**
     * Prepare file to take captured pictures.
     *
     * @return Return the preparation of file to store photo when using camera. If file cannot be
     * created, returns <code>null</code>
     */
    public File prepareCaptureImageFile() {
        // Ensure that there's a camera activity to handle the intent
        mTakePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no activity can handle the capture intent, no file is prepared. The method then
        // returns whatever file was prepared before, which is null on first use.
        if (mTakePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
            // Create the File where the photo should go
            mCapturedImageFile = createImageFile();
            if (mCapturedImageFile != null) {
                Uri photoURI = LiveConnectFileProvider.getUriForFile(mContext,
                    LiveConnectFileProvider.getAuthority(mContext), mCapturedImageFile);
                // The file is passed through the FileProvider URI instead of a raw file path, so
                // the camera app writes the photo to that file.
                mTakePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            }
        }

        return mCapturedImageFile;
    }

    /**
     * Throws until prepareCaptureImageFile has produced a file.
     */
    public Intent getCameraIntent() {
        if (mCapturedImageFile == null) {
            throw new IllegalStateException("you need to call prepareCaptureImageFile(..) first");
        }

        return mTakePictureIntent;
    }

    private File createImageFile() {
        // Create an image file name
        String timeStamp =
            new SimpleDateFormat(IMAGE_FILE_NAME_FORMAT).format(new Date());

        final File storageDir =
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
                    + "/" + ApplicationUtils.getApplicationName(mContext) + "/");
        if (!storageDir.exists()) {
            // mkdir creates only the last path segment, so this fails if the parent directory is
            // missing.
            if (!storageDir.mkdir()) {
                // Cannot create directory
                return null;
            }
        }

        // Only the path is built here; the file itself is not created.
        return new File(storageDir + "/" + timeStamp + ".jpg");
    }
}
