/*
 * Builds, but does not create on disk, a timestamped .jpg path in the app's external pictures
 * directory.
 */
package de.torralix.fleetbutler.helper;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.Nullable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraHelper
{

    @Nullable
    public static File createImageFile(@Nullable Context context) {
        if(context == null) return null;

        // The timestamp has one-second resolution, and the default locale shapes it.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp;
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(storageDir, imageFileName + ".jpg");
    }
}
