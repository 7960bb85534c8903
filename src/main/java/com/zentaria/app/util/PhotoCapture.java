/*
 * Prepares camera captures and tracks where the photo goes. createCaptureIntent creates an empty
 * timestamped JPEG in the public Pictures directory, records its path, and returns an
 * ACTION_IMAGE_CAPTURE intent telling the camera to write there. Afterwards notifyMediaScanner
 * broadcasts that path so the media library picks it up. saveInstanceState and
 * restoreInstanceState carry the path across recreation of the owning component.
 * createCaptureIntent must run first, or restoreInstanceState must restore a path, before
 * notifyMediaScanner or getCurrentPhotoPath; until then the path is null and notifyMediaScanner's
 * new File(null) throws.
 */
package com.zentaria.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoCapture {
    public static final int REQUEST_IMAGE_CAPTURE = 1;

    private static final String KEY_CURRENT_PHOTO_PATH = "mCurrentPhotoPath";

    private String currentPhotoPath;

    private Context context;

    public PhotoCapture(Context ctx) {
        this.context = ctx;
    }

    private File createImageFile() throws IOException {
        // The timestamp only has one-second resolution, but createTempFile adds its own characters
        // to the name, so calls within the same second still get separate files.
        String timeStamp = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            // mkdir creates only the last directory level; a failure becomes an IOException with
            // no message.
            if (!storageDir.mkdir()) {
                throw new IOException();
            }
        }
        File image = File.createTempFile(timeStamp, ".jpg", storageDir);
        // Recorded here so later calls and saved state can find the file the camera will fill.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public Intent createCaptureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = createImageFile();
        if (photoFile != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }

        return takePictureIntent;
    }

    public void notifyMediaScanner() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(currentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public void saveInstanceState(Bundle bundle) {
        // Writes nothing before the first capture, so a restore then leaves the path unset.
        if (bundle != null && currentPhotoPath != null) {
            bundle.putString(KEY_CURRENT_PHOTO_PATH, currentPhotoPath);
        }
    }

    public void restoreInstanceState(Bundle bundle) {
        if (bundle != null && bundle.containsKey(KEY_CURRENT_PHOTO_PATH)) {
            currentPhotoPath = bundle.getString(KEY_CURRENT_PHOTO_PATH);
        }
    }
}
