/*
 * Queues a hidden background download through the system DownloadManager into the app's external
 * Downloads folder, then finds that file again by name and turns it into a content URI.
 * downloadFile and getDownloadedFile are linked only by outputFileName, so callers must pass the
 * same name to both. getFileUri then wraps the found File through FileProvider so it can be
 * shared.
 */
package de.torralix.fleetbutler.helper

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File

class DownloadHelper {
    companion object {
        @JvmStatic
        fun downloadFile(
            context: Context,
            url: String?,
            outputFileName: String?,
            isAllNetworksAllowed: Boolean,
        ): Long? {
            // Returns null without queueing anything. A null result also comes back when the
            // DownloadManager service is unavailable, so callers cannot tell these two cases
            // apart.
            if ((url == null) || (outputFileName == null)) {
                return null
            }
            val request = DownloadManager.Request(Uri.parse(url))
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            if (!isAllNetworksAllowed) {
                // Only download over WiFi
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
            }
            // The app-specific external directory needs no storage permission and is removed with
            // the app.
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, outputFileName)
            // enqueue returns the download ID, which is what callers use to track or cancel the
            // download.
            val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            return dm?.enqueue(request)
        }

        @JvmStatic
        fun getDownloadedFile(context: Context, outputFileName: String?): File? {
            if (outputFileName == null) {
                return null
            }
            // getExternalFilesDir gives null when shared storage is not available.
            val downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return null
            val defaultFile = File(downloadsDir,
                outputFileName)
            return if (defaultFile.exists()) {
                defaultFile
            } else {
                null
            }
        }

        @JvmStatic
        fun getFileUri(context: Context?, file: File?): Uri? {
            return if ((file == null) || (context == null)) {
                null
            } else {
                // The authority must match a FileProvider declared in the manifest, and the file
                // must lie under one of its configured paths; otherwise getUriForFile throws.
                FileProvider.getUriForFile(context, "de.mainova.carsharing.fileprovider", file)
            }
        }
    }
}
