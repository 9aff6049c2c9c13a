package de.torralix.fleetbutler.activities

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.ncorti.slidetoact.SlideToActView
import dagger.hilt.android.AndroidEntryPoint
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.api.WatchDog
import de.torralix.fleetbutler.data.ErrorsHandler
import de.torralix.fleetbutler.databinding.ActivityBookingDetailsBinding
import de.torralix.fleetbutler.fragments.ConnectionProgressFragment
import de.torralix.fleetbutler.helper.AcknowledgementHelper
import de.torralix.fleetbutler.helper.AppBarStateChangeListener
import de.torralix.fleetbutler.helper.AppLinksHelper
import de.torralix.fleetbutler.helper.BookingActionHelper
import de.torralix.fleetbutler.helper.BookingHelper
import de.torralix.fleetbutler.helper.CalendarHelper
import de.torralix.fleetbutler.helper.DownloadHelper
import de.torralix.fleetbutler.helper.UserPinHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler.viewmodels.BookingViewModel
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.Location
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class BookingDetailsActivity : BaseActivity(),
    BaseActivity.ConfirmationErrorListener, VehicleConnectionHelper.VehicleConnectionListener {
    @Inject
    lateinit var errorsHandler: ErrorsHandler

    companion object {
        const val ARGUMENT_BOOKING = "ARGUMENT_BOOKING"
        const val ARGUMENT_ALLOW_BOOKING_AGAIN = "ARGUMENT_ALLOW_BOOKING_AGAIN"

        private const val SHOWCASE_SLIDER_TUTORIAL = "SHOWCASE_SLIDER_TUTORIAL"
        private const val SHOWCASE_LOCKED_SLIDER_TUTORIAL = "SHOWCASE_LOCKED_SLIDER_TUTORIAL"
    }

    private lateinit var binding: ActivityBookingDetailsBinding
    private var isBookingInteractionsLocked = false
    private var mIsRemoteOpenRunning = false

    var successMaterialDialog: MaterialDialog? = null

    private var mStarted = false
    private var mListenForOpenEvent = false
    private var mListenForCloseEvent = false
    private var mWatchDog: WatchDog? = null
    private var mNumberOfRetries = 0

    private var parkingAreaPolygon: Polygon? = null
    private var parkingAreaCircle: Circle? = null
    private var vehicleMarker: Marker? = null
    private var mShouldOpenOnConnect = false
    private var mInvalidTokenDialog: AlertDialog? = null
    private var calculatedMarginTop : Int? = null

    private var mConnectionProgressFragment: ConnectionProgressFragment? = null

    private var mEnteredCurrentMileageForNoHardwareBooking: Float? = null

    private var mDeviceLocation: Location? = null
    private var mVehicleConnectionHelper: VehicleConnectionHelper? = null

    private var googleMap:GoogleMap? = null

    private var mActivityIsRunning = false

    val viewModel: BookingViewModel by viewModels()

    /**
     * [SlideToActView.OnSlideToActAnimationEventListener] for the booking start slider, triggered after sliding complete or resetting the slider (to lock or unlock the slider)
     */
    private val onSlideToStartBookingListener: SlideToActView.OnSlideToActAnimationEventListener =
        object : SlideToActView.OnSlideToActAnimationEventListener {
            override fun onSlideCompleteAnimationStarted(
                view: SlideToActView,
                threshold: Float
            ) {
                // Locking here, before the completion animation ends, keeps other booking
                // interactions from starting while startBooking is about to run.
                isBookingInteractionsLocked = true
            }

            override fun onSlideCompleteAnimationEnded(view: SlideToActView) {
                log("☝️ [User-Interaction] completed_sliding")
                binding.startBookingProgress.visibility = View.VISIBLE
                startBooking()
            }

            override fun onSlideResetAnimationStarted(view: SlideToActView) {
                //reset locking in BookingInteractionsLocked after a short delay
                val handler = Handler(Looper.getMainLooper())
                // The 500 ms delay keeps interactions locked briefly after the slider resets, so a
                // quick second gesture cannot slip in; the progress indicator is hidden at the
                // same moment.
                handler.postDelayed(
                    {
                        binding.startBookingProgress.visibility = View.GONE
                        isBookingInteractionsLocked = false
                    },
                    500
                )
                //LockSlider with animation if pin is needed
                if (UserPinHelper.isPinEntryNeeded(this@BookingDetailsActivity)) lockSliderWithAnimation()
            }

            override fun onSlideResetAnimationEnded(view: SlideToActView) {
                //Re-register the vehicle connection helper when not connected and not waiting to open on connect
                if (mVehicleConnectionHelper?.isConnected() != true && !mShouldOpenOnConnect) {
                    reRegisterVehicleConnectionHelper()
                }
            }
        }

    private var appBarState: AppBarStateChangeListener.State =
        AppBarStateChangeListener.State.EXPANDED

    /**
     * Resultlauncher for choose time range activity (from 2 calendars)
     */
    private val chooseTimeRangeActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null) {
                    // Either calendar may be null when its extra is absent; the view model
                    // receives them as is.
                    viewModel.updateBookingTime(
                        data.getSerializableExtra("ARGUMENT_SELECTED_FROM") as Calendar?,
                        data.getSerializableExtra("ARGUMENT_SELECTED_UNTIL") as Calendar?
                    )
                }
            }
        }

    /**
     * Resultlauncher for image Capture activity
     */
    private val imageCaptureActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null) {
                    //Get Result data
                    val resultQrCode =
                        data.getStringExtra("ARGUMENT_SCANNED_QR_CODE")

                    //Process qr code data
                    if (resultQrCode != null) {
                        val qrCodeUri = Uri.parse(resultQrCode)

                        // Only URIs classified as QR-code app links are acted on; other scanned
                        // content is ignored.
                        if (qrCodeUri != null && AppLinksHelper.getAppLinksType(qrCodeUri) === AppLinksHelper.EnumAppLinksType.QR_CODE) {
                            BookingActionHelper.handleQrCodeActions(
                                this,
                                qrCodeUri,
                                bookingActionListener
                            )
                        }
                    }
                }
            }
        }

    private val confirmPurchaseActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null && data.hasExtra("RESULT_CONFIRMED_BOOKING")) {

                    //Mark the booking as finishing
                    BookingHelper.setIsFinishingBookingState(
                        this,
                        viewModel.bookingData.value?.data?.id
                    )

                    //Get the confirmed Booking from the result
                    val confirmedBooking =
                        data.getParcelableExtra<Booking>("RESULT_CONFIRMED_BOOKING")

                    if (confirmedBooking != null) {
                        // Initialize data
                        viewModel.initIntentData(confirmedBooking, false)

                        //Update offline booking
                        BookingHelper.updateOfflineBooking(this, confirmedBooking)

                        // Display informative acknowledgement
                        val informativeToastMessage =
                            getString(R.string.booking_switch_mode_success_message)
                        // The acknowledgement stays visible for 3000 ms.
                        AcknowledgementHelper.showAcknowledgement(
                            this,
                            informativeToastMessage,
                            3000,
                            AcknowledgementHelper.EnumAlertContext.SUCCESS
                        )
                    }
                }
            }
        }

    private val driversLogsActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { viewModel.getBooking(true) }

    private val bookingStartedStepsActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            //Nothing to handle on result
        }

    private val startBookingStateActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val resultCode = result.resultCode
            val data = result.data
            var resultBooking: Booking? = null

            if (resultCode == RESULT_OK && data != null) {
                resultBooking = data.getParcelableExtra("RESULT_BOOKING")
            }

            // Without a returned booking, including a cancelled or data-less result, the start is
            // treated as failed.
            if (resultBooking != null) {
                mStarted = true
                setStartBookingSuccessState()
                // Remote updates are locked before initIntentData so a server refresh cannot
                // overwrite the freshly started booking.
                viewModel.lockRemoteUpdates()
                // Initialize data
                viewModel.initIntentData(resultBooking, false)
            } else {
                setStartBookingFailedState()
            }
        }

    private val userPinActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_FIRST_USER) {
                unlockSliderWithAnimation()
            }
        }


    private val startBookingActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                // A missing ARGUMENT_MILEAGE extra leaves the mileage null rather than 0, so "not
                // entered" stays distinguishable from a zero reading.
                mEnteredCurrentMileageForNoHardwareBooking = if (data != null && data.hasExtra("ARGUMENT_MILEAGE")) {
                    data.getFloatExtra("ARGUMENT_MILEAGE", 0f)
                } else {
                    null
                }
                // The start state is set before startBooking so the UI shows progress during the
                // call.
                setStartBookingStartState()
                startBooking()
            }
        }

    private val createBookingActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val resultBooking = data.getParcelableExtra("RESULT_BOOKING") as Booking?

                    if (resultBooking != null) {
                        // Initialize data
                        viewModel.initIntentData(resultBooking, false)
                    }
                }
            }
        }

    private val endBookingActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val resultCode = result.resultCode
            val data: Intent? = result.data
            // Result codes 33, 22 and 11 are custom codes set by the end-booking screen; any other
            // code, including RESULT_OK and RESULT_CANCELED, is ignored here.
            when (resultCode) {
                // Code 33 only arms a flag; the close event itself is handled later by whoever
                // reads mListenForCloseEvent.
                33 ->
                    mListenForCloseEvent = true

                22 -> {
                    if (data != null) {
                        val booking = data.getParcelableExtra<Booking?>("ARGUMENT_BOOKING")
                        if (booking != null) onBookingFinished(booking)
                    }
                }

                // Code 11 closes this screen as well, instead of returning to the booking details.
                11 ->
                    overridePendingTransitionAndFinish()
            }
        }

    /*
    Receives the calendar invite download callback and exports the downloaded file to the system calendar
     */
    // used to store the temporary file name for the mCalendarEventDownloadReceiver when reading a calender file from the filesystem
    private var mCalendarEventFileName: String = ""

    /**
     * -1 means no calendar download is pending, matching the default used when reading the
     * broadcast extra.
     */
    private var mDownloadReference: Long = -1
    private val mCalendarEventDownloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            // The -1 default from getLongExtra never matches a real download, and the id check
            // drops completions of unrelated downloads, since every DownloadManager completion is
            // broadcast to registered receivers.
            if (downloadId != -1L && downloadId == mDownloadReference) {
                // The file is looked up by the name stored when the download was requested, so
                // mCalendarEventFileName must be set before the download completes.
                val downloadedFile =
                    DownloadHelper.getDownloadedFile(this@BookingDetailsActivity, mCalendarEventFileName)
                if (downloadedFile != null) {
                    CalendarHelper.exportToSystemCalendar(this@BookingDetailsActivity, downloadedFile)
                }
            }
        }
    }
}
