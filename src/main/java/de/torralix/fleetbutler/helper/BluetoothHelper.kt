package de.torralix.fleetbutler.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.BluetoothPermissionActivity
import kotlin.jvm.JvmStatic

class BluetoothHelper {

    companion object {

        /**
         * Checks if permissions are needed to use Bluetooth.
         */
        @JvmStatic
        fun checkIfNeedsBluetoothPermission(context: Context?): Boolean {
            var neededPermissions: Boolean = false
            // Runtime Bluetooth permissions exist only from Android 12 (API 31); earlier versions
            // and a null context report that nothing is needed.
            if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Both scan and connect are required, so a missing one of either triggers a
                // request.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_SCAN
                    ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    neededPermissions = true
                }
            }

            return neededPermissions
        }

        /**
         * Requests BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions.
         * It starts an activity to enable the user to accept or deny those permissions.
         * @return Always returns true as we start a new Activity.
         */
        @JvmStatic
        fun requestPermissions(activity: Activity): Boolean {
            // Permission prompting is delegated to a dedicated activity, so the result never comes
            // back here and the caller has to recheck later.
            activity.startActivity(Intent(activity, BluetoothPermissionActivity::class.java))
            // Must directly follow startActivity to replace the default transition with a slide-up
            // while the caller holds in place.
            activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
            return true
        }
    }
}
