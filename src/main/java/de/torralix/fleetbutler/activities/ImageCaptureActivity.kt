/*
 * Takes a photo or scans a QR code inside a navigation graph and returns the outcome to the
 * caller. onCreate passes the QR-scan flag and the info text as start arguments of the graph
 * hosted in nav_host_fragment. Destinations report back through onImageTaken or onQrCodeDetected,
 * which set RESULT_OK with one extra and close. For the camera permission, askForCameraPermission
 * issues the request. A grant recreates the activity, while a denial either closes it or, when the
 * system will no longer ask, offers a dialog leading to the app settings. Returning from settings
 * recreates or closes depending on the permission state then.
 */
package de.torralix.fleetbutler.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.mlkit.vision.barcode.common.Barcode
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.AnalyticsHelper
import java.io.File

class ImageCaptureActivity : ModalBluetoothConnectionAwareActivity() {

    /**
     * Message for the settings dialog, left empty when the caller sends no extra.
     */
    private var mCameraPermissionText = ""

    companion object {
        /**
         * Only results carrying this code are handled in onRequestPermissionsResult.
         */
        private const val REQUEST_CAMERA_PERMISSION = 11

        const val ARGUMENT_TAKEN_IMAGE = "ARGUMENT_TAKEN_IMAGE"

        const val ARGUMENT_CAMERA_PERMISSION_TEXT = "ARGUMENT_CAMERA_PERMISSION_TEXT"
        const val ARGUMENT_INFO_TEXT = "ARGUMENT_INFO_TEXT"
        const val ARGUMENT_FEATURE_QR_CODE_SCAN = "ARGUMENT_FEATURE_QR_CODE_SCAN"

        const val ARGUMENT_SCANNED_QR_CODE = "ARGUMENT_SCANNED_QR_CODE"

        /**
         * True only when every entry of PERMISSIONS_REQUIRED is granted; with its single camera
         * entry this is just the camera check.
         */
        fun hasPermissions(context: Context) = PERMISSIONS_REQUIRED.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_capture)

        mCameraPermissionText = getIntent().getStringExtra(ARGUMENT_CAMERA_PERMISSION_TEXT) ?: ""

        val startDestinationBundle = Bundle()
        // Defaults to false, so without the extra the graph starts with QR scanning off.
        startDestinationBundle.putBoolean(ARGUMENT_FEATURE_QR_CODE_SCAN, getIntent().getBooleanExtra(
            ARGUMENT_FEATURE_QR_CODE_SCAN, false))
        startDestinationBundle.putString(ARGUMENT_INFO_TEXT, getIntent().getStringExtra(ARGUMENT_INFO_TEXT))
        // The graph is set in code so that the start destination receives the bundle. The lazy
        // controller is first resolved here, after setContentView has created the nav host.
        mNavigationController.setGraph(R.navigation.image_capture_navigation_graph,
            startDestinationBundle)
    }

    private fun restartActivity() {
        // recreate runs onCreate again, so the graph is rebuilt now that permission is granted.
        recreate()
    }

    private val mNavigationController: NavController by lazy {
        findNavController(R.id.nav_host_fragment)
    }

    fun onImageTaken(imageFile: File) {
        val resultData = Intent()
        // The File goes into the result as a Serializable extra.
        resultData.putExtra(ARGUMENT_TAKEN_IMAGE, imageFile)
        setResult(Activity.RESULT_OK, resultData)
        overridePendingTransitionAndFinish()
    }

    fun onQrCodeDetected(qrCode: Barcode) {
        val resultData = Intent()
        // ML Kit's rawValue is nullable; a barcode without a raw value is returned as a null
        // extra.
        resultData.putExtra(ARGUMENT_SCANNED_QR_CODE, qrCode.rawValue)
        setResult(Activity.RESULT_OK, resultData)
        overridePendingTransitionAndFinish()
    }

    /**
     * This override widens visibility to public and closes first, then applies the exit
     * transition.
     */
    public override fun overridePendingTransitionAndFinish() {
        finish()
        overridePendingTransitionExit()
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "image_capture")
    }

    /**
     * On Android 6.0 and newer ask for permission
     */
    fun askForCameraPermission() {
        // SDK_INT above LOLLIPOP_MR1 means API 23 or newer, where runtime permissions exist. On
        // older versions nothing is requested.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !hasPermissions(this)) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA),
                REQUEST_CAMERA_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An interrupted request delivers an empty array, and then nothing happens.
            if (grantResults.isNotEmpty()) {
                for (grantResult in grantResults) {
                    when (grantResult) {
                        // With the single camera permission there is one entry. Denied leads to
                        // the rationale check and granted to a restart.
                        PackageManager.PERMISSION_DENIED -> handleDeniedPermission()
                        PackageManager.PERMISSION_GRANTED -> restartActivity()
                    }
                }
            }
        }
    }

    private fun handleDeniedPermission() {
        // Android 6.0+ are handling permissions differently
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // A false rationale after a denial means the system will not show the request again,
            // so only the settings page can grant it. A true value means the user can still be
            // asked later, and the screen just closes.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                // Permission can no longer be requested from here, so lead the user to the app settings
                if (isFinishing) {
                    return
                }

                val builder =
                    MaterialAlertDialogBuilder(this@ImageCaptureActivity, R.style.WhiteLabelAlertDialog)
                builder.setTitle(getString(R.string.camera_permission_title))
                builder.setMessage(mCameraPermissionText)
                builder.setPositiveButton(
                    getString(R.string.intro_screen_change_settings_button)
                ) { dialog: DialogInterface, _: Int ->
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package URI makes the settings page open on this app's details.
                    intent.data = Uri.fromParts("package", packageName, null)
                    // The activity is launched through the result launcher so that returning from
                    // settings triggers the permission check below.
                    settingsResultLauncher.launch(intent)
                    dialog.dismiss()
                }
                builder.show()
            } else {
                finish()
            }
        }
    }

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * as registerForActivityResult requires.
     */
    private val settingsResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The result code is ignored; only the current permission state decides between a
            // restart and closing.
            if (hasPermissions(this)) {
                restartActivity()
            } else {
                // If permission is still not granted, close the activity
                finish()
            }
        }
}
