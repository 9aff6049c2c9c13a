package de.torralix.fleetbutler.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageHelper {

    /**
     * Scales the image down so that its longer side is at most 'maxSize', fixes its orientation
     * and stores it as JPEG in a new file.
     *
     * @param context The context from which it can access Android APIs.
     * @param imageFile The file which should get resized.
     * @param maxSize The maximum side length in pixels.
     * @return The file which contains the data of the resized image, the original file if no
     * resizing was needed or writing failed, null if the image could not be read.
     */
    public static File resizeImageFile(Context context, File imageFile, int maxSize) {
        if (imageFile == null) {
            return null;
        }

        // Decodes the full-size bitmap into memory; an unreadable or non-image file yields null.
        Bitmap realImage = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        if (realImage == null) {
            return null;
        }

        Bitmap newImage;
        // Stays null when no rotation is needed or the orientation could not be read, which skips
        // the rotate step.
        Float neededRotation = null;

        Uri imageUri = DownloadHelper.getFileUri(context, imageFile);
        if (imageUri != null) {
            try {
                neededRotation = getNeededRotationAngle(context, imageUri);
            } catch (IOException e) {
                // Nothing much we can do here 0:
                // We can't rotate the image, so we don't and just continue resizing.
                e.printStackTrace();
            }
        }

        int originalWidth = realImage.getWidth();
        int originalHeight = realImage.getHeight();

        int newWidth = originalWidth;
        int newHeight = originalHeight;

        // If it is a portrait shot instead of landscape (height greater than width)
        if (newWidth < newHeight) {
            // The new image shall not have a height exceeding maxSize and not exceeding the original height.
            // The minimum of these values is selected here
            newHeight = Math.min(maxSize, originalHeight);
            newWidth = (originalWidth * newHeight) / originalHeight;
        } else {
            // Same for width
            newWidth = Math.min(maxSize, originalWidth);
            newHeight = (originalHeight * newWidth) / originalWidth;
        }

        // When no scaling is needed the original file is returned before the rotation step, so an
        // image already within maxSize keeps its Exif-based orientation uncorrected.
        if (newWidth != originalWidth || newHeight != originalHeight) {
            newImage = Bitmap.createScaledBitmap(realImage, newWidth, newHeight, false);
            realImage.recycle(); // Remove original Bitmap from memory
        } else {
            // Image does not need to get resized
            return imageFile;
        }

        // The rotation is baked into the pixels because the new JPEG is written without the
        // original Exif data.
        if (neededRotation != null) {
            // We need to rotate the just resized image
            Bitmap rotatedImage = rotateBitmap(newImage, neededRotation);
            if (rotatedImage != null) {
                newImage = rotatedImage;
            }
        }

        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        // Quality 70 out of 100 trades detail for a smaller upload.
        newImage.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOS);

        File result = CameraHelper.createImageFile(context);
        // If no output file can be created the result is null, same as an unreadable image, even
        // though the original is still usable.
        if (result == null) {
            return null;
        }

        try {
            FileOutputStream fo = new FileOutputStream(result);
            fo.write(byteArrayOS.toByteArray());
            fo.close();
        } catch (IOException e) {
            // Nothing much we can do here 0:
            // We can't write the resized image to a file, so we return the original image
            e.printStackTrace();
            return imageFile;
        }
        return result;
    }

    /**
     * Reads the Exif-Data of an image to determine the angle needed to rotate the image to fix
     * the orientation.
     *
     * @return The rotation angle of a given picture in deg, null if no rotation needed or no Rotation
     * Data provided.
     */
    private static Float getNeededRotationAngle(Context context, Uri uri) throws IOException {
        if (context == null) {
            return null;
        }

        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        if (inputStream == null) {
            return null;
        }
        ExifInterface exarif;
        // Reading Exif from a stream is used above API 23; older versions read from the uri path,
        // which only works for a file path uri.
        if (Build.VERSION.SDK_INT > 23) {
            exarif = new ExifInterface(inputStream);
        } else {
            String imagePath = uri.getPath();
            if (imagePath == null) {
                return null;
            }
            exarif = new ExifInterface(imagePath);
        }
        int exifOrientation = exarif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        // Mirrored orientations fall through to null and are left unrotated.
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90.0f;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180.0f;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270.0f;
        }
        return null;
    }

    /**
     * Rotates a picture by a given angle
     *
     * @param source The bitmap image which should get rotated
     * @param angle  The angle by which this picture should get rotated
     * @return The rotated image
     */
    private static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotatedBitmap;
        // filter=true applies bilinear filtering; for the 90 degree steps used here width and
        // height are swapped in the result.
        rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        return rotatedBitmap;
    }

}
