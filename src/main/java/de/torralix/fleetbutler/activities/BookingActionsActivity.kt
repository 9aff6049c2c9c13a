/*
 * Lists the booking actions passed in the Intent and runs the one the user taps. An ordinary
 * action goes straight to BookingActionHelper.handleBookingAction with its id. An action that
 * enforces a QR code first opens ImageCaptureActivity as a scanner, and a scanned QR_CODE app link
 * is then handed to BookingActionHelper.handleQrCodeActions. Both paths report through the same
 * listener, which toggles the global progress indicator and shows a success dialog or an error.
 * The result launcher is a property initializer because it has to be registered before the
 * activity is started.
 */
package de.torralix.fleetbutler.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.BookingActionsAdapter
import de.torralix.fleetbutler.helper.AcknowledgementHelper
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.AppLinksHelper
import de.torralix.fleetbutler.helper.BookingActionHelper
import de.torralix.fleetbutler.helper.ErrorHelper
import de.torralix.fleetbutler_sdk.models.AppUserNotification
import de.torralix.fleetbutler_sdk.models.BookingAction

class BookingActionsActivity : IndividualBluetoothConnectionAwareActivity() {

    companion object {
        const val ARGUMENT_BOOKING_ACTIONS = "ARGUMENT_BOOKING_ACTIONS"
        const val QRCODE_READER_REQUEST = 5
    }

    /**
     * Holds the most recent success dialog; each new success message replaces the reference.
     */
    internal var mSuccessDialog: MaterialDialog? = null

    private val imageCaptureActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // If the result has no data or no scanned code extra, the callback returns quietly
                // and no booking action runs.
                val qrCode =
                    data?.getStringExtra("ARGUMENT_SCANNED_QR_CODE") ?: return@registerForActivityResult
                val qrCodeUri = Uri.parse(qrCode) ?: return@registerForActivityResult

                // Only URIs that AppLinksHelper classifies as QR_CODE links start action handling;
                // any other scanned link is ignored.
                if (AppLinksHelper.getAppLinksType(qrCodeUri) == AppLinksHelper.EnumAppLinksType.QR_CODE) {
                    BookingActionHelper.handleQrCodeActions(
                        this,
                        qrCodeUri,
                        bookingActionListener
                    )
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_actions)

        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)

        // Without an action list, onCreate returns here, so the list, its empty state and the
        // click handler are never set up.
        val actions =
            intent.getParcelableArrayListExtra<BookingAction>(ARGUMENT_BOOKING_ACTIONS)
                ?: return

        val mRecyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val mAdapter = BookingActionsAdapter(this, actions)
        val mLayoutManager = LinearLayoutManager(this)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.adapter = mAdapter

        val dividerItemDecoration =
            DividerItemDecoration(this, mLayoutManager.orientation)
        mRecyclerView.addItemDecoration(dividerItemDecoration)

        val emptyView = findViewById<View>(R.id.empty)
        mAdapter.applyScrollListener(mRecyclerView, LinearLayoutManager(this))
        mAdapter.applyEmptyState(mRecyclerView, emptyView)

        mAdapter.setOnItemClickListener { _, action ->
            if (action.enforceQrCode == true) {
                showQrCodeReader(action.name)
            } else {
                // An action without an id passes null here.
                BookingActionHelper.handleBookingAction(
                    this,
                    action.id?.toString(),
                    bookingActionListener
                )
            }
        }
    }

    private fun showQrCodeReader(infoText: String?) {
        val intent = Intent(this, ImageCaptureActivity::class.java)
        intent.putExtra("ARGUMENT_INFO_TEXT", infoText)
        intent.putExtra(
            "ARGUMENT_CAMERA_PERMISSION_TEXT",
            getString(R.string.camera_permission_qr_code_scanner_info_text)
        )
        // This flag asks ImageCaptureActivity for QR scanning. The scanned value comes back under
        // ARGUMENT_SCANNED_QR_CODE, which the launcher callback above reads.
        intent.putExtra("ARGUMENT_FEATURE_QR_CODE_SCAN", true)
        imageCaptureActivityResultLauncher.launch(intent)
    }

    /**
     * The getter builds a new listener object on each access, and every instance is bound to this
     * activity.
     */
    private val bookingActionListener: BookingActionHelper.BookingActionListener
        get() = object : BookingActionHelper.BookingActionListener {
            override fun onBookingActionHandlingStarted() {
                showGlobalProgress()
            }

            // A null message only dismisses the progress indicator; the failure handler below does
            // the same.
            override fun onBookingActionHandlingFinished(message: String?) {
                dismissGlobalProgress()
                if (message != null) {
                    mSuccessDialog = AcknowledgementHelper.showSuccessDialog(this@BookingActionsActivity, message, null)
                }
            }

            override fun onBookingActionHandlingFailed(message: String?) {
                dismissGlobalProgress()
                if (message != null) {
                    ErrorHelper.showError(this@BookingActionsActivity, message)
                }
            }

            // The body is empty, so booking-creation notifications have no effect on this screen.
            override fun onReceivedCreateBookingNotification(notification: AppUserNotification, redirectUri: Uri?) {}
        }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "booking_actions")
    }

    /**
     * Up closes this screen with the activity's own transition instead of navigating to a parent
     * activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        overridePendingTransitionAndFinish()
        return false
    }
}
