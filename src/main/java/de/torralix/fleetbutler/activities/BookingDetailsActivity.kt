/*
 * Shows one booking and drives it through its lifecycle: it renders the booking's location on a
 * map, shows the bottom action for the booking state, starts the booking over BLE or remotely, and
 * opens the follow-up screens. Booking data lives in BookingViewModel, and its observers call back
 * into handleGetBookingResults, handleEvents and handleGeneralEvents. Starting runs startBooking,
 * then a watchdog, a remote open or a BLE openCar, and ends in onBookingStarted or a failed state.
 * Most flags here are shared between these paths: mStarted, mShouldOpenOnConnect,
 * mListenForOpenEvent, mIsRemoteOpenRunning and mWatchDog. The VehicleConnectionHelper is obtained
 * in onResume, unregistered in onStop and re-registered after a delay whenever the connection has
 * to be rebuilt.
 */
package de.torralix.fleetbutler.activities

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.github.florent37.tutoshowcase.TutoShowcase
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ncorti.slidetoact.SlideToActView
import dagger.hilt.android.AndroidEntryPoint
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.api.WatchDog
import de.torralix.fleetbutler.data.ErrorsHandler
import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler.databinding.ActivityBookingDetailsBinding
import de.torralix.fleetbutler.events.BookingRowsEvent
import de.torralix.fleetbutler.events.Event
import de.torralix.fleetbutler.events.GeneralEvent
import de.torralix.fleetbutler.extensions.adjustToolbarMarginForNotch
import de.torralix.fleetbutler.extensions.observe
import de.torralix.fleetbutler.extensions.setIsAnimating
import de.torralix.fleetbutler.fragments.ConnectionProgressFragment
import de.torralix.fleetbutler.helper.AcknowledgementHelper
import de.torralix.fleetbutler.helper.AcknowledgementHelper.EnumAlertContext.SUCCESS
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.AppBarStateChangeListener
import de.torralix.fleetbutler.helper.AppLinksHelper
import de.torralix.fleetbutler.helper.BiometricHelper
import de.torralix.fleetbutler.helper.BookingActionHelper
import de.torralix.fleetbutler.helper.BookingHelper
import de.torralix.fleetbutler.helper.CalendarHelper
import de.torralix.fleetbutler.helper.CarHelper
import de.torralix.fleetbutler.helper.CustomGraphicsProvider
import de.torralix.fleetbutler.helper.CustomTextProvider
import de.torralix.fleetbutler.helper.DamageHelper
import de.torralix.fleetbutler.helper.DeviceDataHelper
import de.torralix.fleetbutler.helper.DownloadHelper
import de.torralix.fleetbutler.helper.ErrorHelper
import de.torralix.fleetbutler.helper.FAQHelper
import de.torralix.fleetbutler.helper.LanderelConnectionHelper
import de.torralix.fleetbutler.helper.LocationManagerHelper
import de.torralix.fleetbutler.helper.MapHelper
import de.torralix.fleetbutler.helper.OnBoardCardsHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.RemoteLogHelper
import de.torralix.fleetbutler.helper.ReturnRequirementsHelper
import de.torralix.fleetbutler.helper.StaticRedirectsHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler.helper.UserPinHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler.helper.WebRoutesHelper
import de.torralix.fleetbutler.models.RemoteErrorWrapper
import de.torralix.fleetbutler.viewmodels.BookingViewModel
import de.torralix.fleetbutler.viewmodels.BookingViewModel.EnumBookingActionState
import de.torralix.fleetbutler.viewmodels.BookingViewModel.EnumBookingLocationState
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.AppUserNotification
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.BookingAction
import de.torralix.fleetbutler_sdk.models.BookingNotification
import de.torralix.fleetbutler_sdk.models.Car
import de.torralix.fleetbutler_sdk.models.CarState
import de.torralix.fleetbutler_sdk.models.DamageProtocol
import de.torralix.fleetbutler_sdk.models.EnumBookingState
import de.torralix.fleetbutler_sdk.models.EnumLocationKind
import de.torralix.fleetbutler_sdk.models.EnumLockState
import de.torralix.fleetbutler_sdk.models.EnumNearVehicleState
import de.torralix.fleetbutler_sdk.models.EnumVehicleType
import de.torralix.fleetbutler_sdk.models.Location
import de.torralix.fleetbutler_sdk.models.RfidSlot
import de.torralix.fleetbutler_sdk.models.ValidationError
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

@AndroidEntryPoint
class BookingDetailsActivity : Hilt_BookingDetailsActivity(),
    BaseActivity.ConfirmationErrorListener, VehicleConnectionHelper.VehicleConnectionListener {
    @Inject
    lateinit var errorsHandler: ErrorsHandler

    companion object {
        /**
         * Intent and saved-state key under which the booking parcelable is passed; onCreate and
         * onSaveInstanceState use the same literal string.
         */
        const val ARGUMENT_BOOKING = "ARGUMENT_BOOKING"
        const val ARGUMENT_ALLOW_BOOKING_AGAIN = "ARGUMENT_ALLOW_BOOKING_AGAIN"

        /**
         * Key for TutoShowcase.showOnce, so the unlocked slider tutorial appears a single time;
         * showSliderShowCaseTutorial passes the same literal.
         */
        private const val SHOWCASE_SLIDER_TUTORIAL = "SHOWCASE_SLIDER_TUTORIAL"
        private const val SHOWCASE_LOCKED_SLIDER_TUTORIAL = "SHOWCASE_LOCKED_SLIDER_TUTORIAL"

        /**
         * Default expiry of the remote-supporting watchdog; getRemoteSupportingWatchDog replaces
         * it with the connection helper's watchDogTimeout when that is not null.
         */
        const val REMOTE_BOOKING_WATCHDOG_TIME_MILLIS = 10000

        // Number of retries to establish a connection
        const val NUMBER_OF_RETRIES = 2
    }

    /**
     * Created in onCreate; every other member that touches views depends on onCreate having run
     * first.
     */
    private lateinit var binding: ActivityBookingDetailsBinding
    /**
     * Set while the start slider completes or a start is in progress; extend-booking and
     * cancel-booking requests are ignored while it is true so they cannot overlap a start.
     */
    private var isBookingInteractionsLocked = false
    /**
     * True between remoteOpen and the BookingStarted or BookingStartFailed event; while true,
     * setStartBookingFailedUIState leaves the slider and progress untouched.
     */
    private var mIsRemoteOpenRunning = false

    var successMaterialDialog: MaterialDialog? = null

    /**
     * Becomes true once the booking is known to have started; onBookingStarted returns early when
     * it is already set, so BLE and remote confirmations arriving together start the booking only
     * once.
     */
    private var mStarted = false
    /**
     * Armed in startBooking just before openCar; onUpdateCarState and onUpdateBikeLockState treat
     * an unlocked state as a successful start only while it is set.
     */
    private var mListenForOpenEvent = false
    /**
     * Armed when the end-booking screen returns result code 33; the next locked car or bike-lock
     * state then reopens the end-booking screen as closed via BLE and clears the flag.
     */
    private var mListenForCloseEvent = false
    private var mWatchDog: WatchDog? = null
    /**
     * Shared by the client-only watchdog and onRemoteOpenFailed. Example: the first two failures
     * show the no-connection error with false and raise it to 1 and then 2; from the third failure
     * on, the error is shown with true.
     */
    private var mNumberOfRetries = 0

    private var parkingAreaPolygon: Polygon? = null
    private var parkingAreaCircle: Circle? = null
    private var vehicleMarker: Marker? = null
    /**
     * Set by startBooking; when the connection later reports CONNECTED, onCarConnectionChanged
     * calls startBooking again, and onBookingStarted or a failed start clears it.
     */
    private var mShouldOpenOnConnect = false
    // The dialog used to notify the user to reauthenticate after a token expiration.
    private var mInvalidTokenDialog: AlertDialog? = null
    /**
     * Top inset returned by adjustToolbarMarginForNotch in onAttachedToWindow; null until then, in
     * which case the map padding falls back to 24 dp.
     */
    private var calculatedMarginTop : Int? = null

    private var mConnectionProgressFragment: ConnectionProgressFragment? = null

    /**
     * Mileage returned by the no-hardware start screen; remoteOpen forwards it to
     * viewModel.startBooking, and it stays null when the screen returned no ARGUMENT_MILEAGE
     * extra.
     */
    private var mEnteredCurrentMileageForNoHardwareBooking: Float? = null

    /**
     * Last device location from readLocation or sendGenericReplayState; used as a fallback by
     * startBookingRemote and passed along with the replay-state requests.
     */
    private var mDeviceLocation: Location? = null
    private var mVehicleConnectionHelper: VehicleConnectionHelper? = null

    private var googleMap:GoogleMap? = null

    /**
     * Set in onCreate and onResume and cleared only in onDestroy; it guards dialogs, the
     * started-steps screen and helper initialisation from running after the activity is gone.
     */
    private var mActivityIsRunning = false

    val viewModel: BookingViewModel by viewModels()

    /**
     * [SlideToActView.OnSlideToActAnimationEventListener] for the booking start slider, triggered after sliding complete or resetting the slider (to lock or unlock the slider)
     */
    private val onSlideToStartBookingListener: SlideToActView.OnSlideToActAnimationEventListener =
        object : SlideToActView.OnSlideToActAnimationEventListener {
            // Locks the other booking interactions as soon as the slide-complete animation begins,
            // before the start itself runs.
            override fun onSlideCompleteAnimationStarted(
                view: SlideToActView,
                threshold: Float
            ) {
                isBookingInteractionsLocked = true
            }

            override fun onSlideCompleteAnimationEnded(view: SlideToActView) {
                log("☝️ [User-Interaction] completed_sliding")
                binding.startBookingProgress.visibility = View.VISIBLE
                // Starts the connection flow; the progress made visible just before also blocks
                // back navigation through isBackAllowed.
                startBooking()
            }

            override fun onSlideResetAnimationStarted(view: SlideToActView) {
                //reset locking in BookingInteractionsLocked after a short delay
                val handler = Handler(Looper.getMainLooper())
                // The 500 ms delay keeps interactions locked until the reset animation has had
                // time to run, so a tap during the reset is still ignored.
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

    /**
     * Tracks the collapsing toolbar so toolbar taps can be ignored while it is collapsed; starts
     * as EXPANDED until the first offset callback.
     */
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
                    // Both calendars may be null if the picker did not set them; the view model
                    // receives them as they are.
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

                        // Only QR-code app links are acted on; any other scanned content is
                        // ignored without feedback.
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

    /**
     * Reloads the booking whatever the result code, because drivers' logs may have changed it.
     */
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
                // A start counts as successful only with RESULT_OK and a RESULT_BOOKING
                // parcelable; any other outcome, including a cancelled screen, takes the failed
                // path.
                resultBooking = data.getParcelableExtra("RESULT_BOOKING")
            }

            if (resultBooking != null) {
                // Setting mStarted before the success state, and locking remote updates before
                // initIntentData, keeps a refresh arriving now from showing the booking as not
                // started.
                mStarted = true
                setStartBookingSuccessState()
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
                // getFloatExtra runs only when the extra exists, so its 0f default is never used;
                // a missing mileage stays null.
                mEnteredCurrentMileageForNoHardwareBooking = if (data != null && data.hasExtra("ARGUMENT_MILEAGE")) {
                    data.getFloatExtra("ARGUMENT_MILEAGE", 0f)
                } else {
                    null
                }
                // The connection overlay is shown before startBooking so its log can receive the
                // first entries.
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
            // The end-booking screen reports its outcome through custom result codes: 33 arms the
            // close listener, 22 carries the finished booking and 11 closes this screen too; any
            // other code is ignored.
            when (resultCode) {
                33 ->
                    mListenForCloseEvent = true

                22 -> {
                    if (data != null) {
                        val booking = data.getParcelableExtra<Booking?>("ARGUMENT_BOOKING")
                        if (booking != null) onBookingFinished(booking)
                    }
                }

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
     * DownloadManager id of the pending calendar download; -1 until saveBookingInCalendar receives
     * a reference.
     */
    private var mDownloadReference: Long = -1
    private val mCalendarEventDownloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            // A missing id arrives as -1 and is rejected before it is compared, so the initial -1
            // reference can never match.
            if (downloadId != -1L && downloadId == mDownloadReference) {
                val downloadedFile =
                    DownloadHelper.getDownloadedFile(this@BookingDetailsActivity, mCalendarEventFileName)
                if (downloadedFile != null) {
                    CalendarHelper.exportToSystemCalendar(this@BookingDetailsActivity, downloadedFile)
                }
                // The file is still exported when the activity is no longer running; only the
                // acknowledgement is skipped.
                if (mActivityIsRunning
                ) {
                    AcknowledgementHelper.showAcknowledgement(
                        this@BookingDetailsActivity,
                        getString(R.string.events_download_view_in_calendar_action),
                        3000,
                        SUCCESS
                    )
                }
            }
        }
    }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mActivityIsRunning = true
		observeViewModel()

		binding = ActivityBookingDetailsBinding.inflate(layoutInflater)
		binding.lifecycleOwner = this
		binding.viewModel = viewModel
		setContentView(binding.root)
		binding.map.onCreate(savedInstanceState)
		PrintHelper.setTransparentStatusBar(window)

		// Tapping the toolbar opens the vehicle location only while the app bar is not fully
		// collapsed; before the first state change appBarState is EXPANDED, which also counts as
		// not collapsed.
		binding.toolbar.setOnClickListener { view -> if (appBarState !== AppBarStateChangeListener.State.COLLAPSED) handleShowVehicleLocationEvent() }

		setSupportActionBar(binding.toolbar)
		val actionBar = supportActionBar
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true)
			actionBar.setDisplayShowTitleEnabled(false)
		}

		binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
			override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
				appBarState = state
			}
		})
		// The receiver hears every DownloadManager completion; it acts only on the calendar
		// download started here.
		registerReceiver(mCalendarEventDownloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

		val booking: Booking?
		val allowBookingAgain: Boolean
		// restore or get booking details
		if (savedInstanceState == null) {
			// On a fresh start the booking and the book-again flag come from the intent; after
			// recreation the flag is always false and the booking comes from onSaveInstanceState.
			booking = intent.getParcelableExtra("ARGUMENT_BOOKING")
			allowBookingAgain = intent.getBooleanExtra("ARGUMENT_ALLOW_BOOKING_AGAIN", false)
		} else {
			booking = savedInstanceState.getParcelable("ARGUMENT_BOOKING")
			allowBookingAgain = false
		}

		// An empty Booking stands in when no booking was passed, so the view model is always
		// initialised with a non-null booking.
		viewModel.initIntentData(if (booking != null) booking else (Booking()), allowBookingAgain)

		viewModel.getDamageProtocol()

		val bookingData = viewModel.bookingData.value
		// The connection progress fragment exists only when booking data is available here; every
		// call that uses it goes through a null-safe access.
		if (bookingData != null) {
			val data = bookingData.data
			if (data != null) {
				val connectionProgressListener = getConnectionProgressListener()
				val noHardwareBooking = BookingHelper.isNoHardwareBooking(data)
				val car = data.car
				var vehicleHasUsageInstructions = false
				if (car != null) {
					val url = car.vehicleUsageInstructionsUrl
					if (url != null) {
						// Blank or missing URLs both count as no usage instructions, which the
						// fragment uses to decide whether to offer them.
						vehicleHasUsageInstructions =
							!url.isBlank()
					}
				}
				mConnectionProgressFragment =
					ConnectionProgressFragment.newInstance(connectionProgressListener, noHardwareBooking, vehicleHasUsageInstructions)
				mConnectionProgressFragment?.let {
					supportFragmentManager.beginTransaction()
						.replace(binding.connectionOverlayFrame.id, it)
						.commit()
				}
				// A booking recorded as finishing, for example after a mode switch, reopens the
				// end-booking screen straight away as already closed.
				if (BookingHelper.isFinishing(this, data.id)) {
					showEndBookingActivity(true, false)
				}
			}
		}
		// Pull-to-refresh fetches the booking with false, the same argument onResume uses;
		// driver-log results pass true instead.
		binding.refreshLayout.setOnRefreshListener {
			viewModel.getBooking(false)
		}
	}

	private fun observeViewModel() {
		observe(
			viewModel.bookingData,
			BookingDetailsBookingResultsObserver(this),
			errorsHandler
		)
		observe(viewModel.events, BookingDetailsBookingRowsEventsObserver(this))
		observe(viewModel.generalEvents, BookingDetailsGeneralEventsObserver(this))
	}

	/**
	 * Called by the booking-results observer. Loading shows the refresh spinner, Success redraws
	 * the map and the bottom action from the states the view model derived, and Failure only stops
	 * the spinner.
	 */
	internal fun handleGetBookingResults(remoteResource: RemoteResource<Booking>) {
		when {
			remoteResource is RemoteResource.Loading -> {
				binding.refreshLayout.isRefreshing = true
			}
			remoteResource is RemoteResource.Success -> {
				binding.refreshLayout.isRefreshing = false
				handleMapLayout(remoteResource.data, viewModel.bookingLocationState)
				handleBookingActionLayout(remoteResource.data, viewModel.bookingActionState)
			}
			remoteResource is RemoteResource.Failure -> {
				binding.refreshLayout.isRefreshing = false
			}
		}
	}

	/**
	 * Dispatches row taps and view-model notifications to the screen or dialog for each event;
	 * events without data to act on end without any visible response.
	 */
	internal fun handleEvents(event: Event<BookingRowsEvent>) {
		when (val content = event.content) {
			is BookingRowsEvent.ShowVehicleLocation -> {
				handleShowVehicleLocationEvent(content.booking)
			}
			is BookingRowsEvent.ShowMoreTextDialog -> {
				showMoreTextDialog(content.title, content.description)
			}
			is BookingRowsEvent.ShowAllNotifications -> {
				showAllNotifications(content.booking.notifications)
			}
			is BookingRowsEvent.ExtendBooking -> {
				handleExtendBookingEvent(content.booking, content.isUntilClicked)
			}
			is BookingRowsEvent.PerformBookingAction -> {
				// Only the first booking action is performed; a null or empty action list throws
				// here, because get(0) runs before the safe call.
				performBookingAction(content.booking.bookingActions?.get(0)?.id)
			}
			is BookingRowsEvent.ShowAllBookingActions -> {
				showBookingActionsList(content.booking.bookingActions)
			}
			is BookingRowsEvent.ShowQrCodeReader -> {
				// The name of the first booking action becomes the info text shown on the QR
				// scanner.
				showQrCodeReader(content.booking.bookingActions?.get(0)?.name)
			}
			is BookingRowsEvent.ShowCancelBooking -> {
				showCancelBooking()
			}
			is BookingRowsEvent.SwitchBookingMode -> {
				showSwitchBooking(content.booking, content.car)
			}
			is BookingRowsEvent.BookingUpdated -> {
				// After a time change the offline copy is refreshed and the connection is rebuilt,
				// so the helper works with the new booking times.
				BookingHelper.updateOfflineBooking(this, content.booking)
				AcknowledgementHelper.showAcknowledgement(this, getString(R.string.booking_booking_time_adjustment_success_text), 3000, SUCCESS)
				reRegisterVehicleConnectionHelper()
			}
			is BookingRowsEvent.ShowReportDamage -> {
				showReportDamage(content.booking, content.damageProtocol)
			}
			is BookingRowsEvent.DamageProtocolFetched -> {
				// The damage-protocol option in the progress overlay is turned on only when the
				// team feature allows it.
				if(TeamHelper.featureAdvertiseDamageAssessment()) {
					mConnectionProgressFragment?.isDamageProtocolSupported = true
				}
			}
			is BookingRowsEvent.ShowCleanlinessReport -> {
				showCleanlinessReport(content.booking)
			}
			is BookingRowsEvent.SaveBookingInCalendar -> {
				saveBookingInCalendar(content.booking)
			}
			is BookingRowsEvent.ShowCardInformation -> {
				content.booking.car?.let { car ->
					CarHelper.getAllCards(car)[0]?.let { card ->
						showCardInformation(content.booking, card)
					}
				}
			}
			is BookingRowsEvent.ShowNoFuelCardInformation -> {
				content.booking.car?.let { car ->
					OnBoardCardsHelper.showCardInformation(this, null, null, car, null, false, false)
				}
			}
			is BookingRowsEvent.ShowOnboardCardsSelectionView -> {
				showOnboardCardsSelectionView(content.booking)
			}
			is BookingRowsEvent.NavigateToReturnArea -> {
				navigateToReturnArea(content.booking)
			}
			is BookingRowsEvent.ShowAllReturnAreas -> {
				showAllReturnAreas(content.booking)
			}
			is BookingRowsEvent.ShowReturnDescription -> {
				content.booking.car?.location?.returnDescription?.let { returnDescription ->
					AcknowledgementHelper.showAlertDialog(
						this,
						getString(R.string.location_return_title),
						returnDescription
					)
				}
			}
			is BookingRowsEvent.ShowPickupDescription -> {
				content.booking.car?.location?.pickupDescription?.let { pickupDescription ->
					AcknowledgementHelper.showAlertDialog(
						this,
						getString(R.string.location_pickup_title),
						pickupDescription
					)
				}
			}
			is BookingRowsEvent.ShowDriversLogs -> {
				showDriversLogs(content.booking)
			}
			is BookingRowsEvent.ShowCard1Information -> {
				content.booking.car?.let { car ->
					car.rfidSlot1?.let { card ->
						showCardInformation(content.booking, card)
					}
				}
			}
			is BookingRowsEvent.ShowCard2Information -> {
				content.booking.car?.let { car ->
					car.rfidSlot2?.let { card ->
						showCardInformation(content.booking, card)
					}
				}
			}
			is BookingRowsEvent.ShowAllVehicleFeatures -> {
				showAllVehicleFeatures(content.booking)
			}
			is BookingRowsEvent.ShowLegaDocuments -> {
				showLegaDocuments(content.booking)
			}
			is BookingRowsEvent.ShowInsurances -> {
				showInsurances(content.booking, content.title)
			}
			is BookingRowsEvent.ShowProblemReport -> {
				showProblemReport(content.booking)
			}
			is BookingRowsEvent.ShowFaqList -> {
				showFaqList(content.booking, content.filterState)
			}
			is BookingRowsEvent.ShowHelpCenter -> {
				StaticRedirectsHelper.openHelpCenter(this)
			}
			is BookingRowsEvent.ShowUsageInstructions -> {
				showUsageInstructions(content.booking.car?.vehicleUsageInstructionsUrl)
			}
			is BookingRowsEvent.BookingStarted -> {
				// Remote start results come back through view-model events rather than a callback,
				// and both handlers clear mIsRemoteOpenRunning.
				onRemoteOpenSuccess()
			}
			is BookingRowsEvent.BookingStartFailed -> {
				onRemoteOpenFailed(content.error)
			}
		}
	}

    /**
     * Maps loading events to the global progress indicator and sends loading errors to the shared
     * errors handler.
     */
    internal fun handleGeneralEvents(event: Event<out GeneralEvent>) {
        when (val content = event.content) {
            is GeneralEvent.LoadingDataInProgress -> showGlobalProgress()
            is GeneralEvent.LoadingDataFinished -> dismissGlobalProgress()
            is GeneralEvent.LoadingDataError -> {
                dismissGlobalProgress()
                errorsHandler.handleRemoteError(content.remoteErrorWrapper)
            }
        }
    }

    private fun handleMapLayout(booking: Booking?, bookingLocationState: EnumBookingLocationState) {
        booking ?: return
        // The map is hidden first, and each update method makes it visible again only when it has
        // something to show; NO_LOCATION keeps it hidden.
        binding.map.visibility = View.GONE
        if (bookingLocationState == EnumBookingLocationState.NO_LOCATION) {
            return
        }
        if (googleMap == null) {
            // The GoogleMap is obtained once, asynchronously, and then reused. Its top padding
            // keeps the map content clear of the status bar and toolbar, and its gestures and
            // toolbar are turned off because a tap opens the external map instead.
            binding.map.getMapAsync { map ->
                googleMap = map
                googleMap?.setPadding(
                    0,
                    calculatedMarginTop ?: PrintHelper.dpToPx(24),
                    0,
                    0
                )
                googleMap?.uiSettings?.setAllGesturesEnabled(false)
                googleMap?.uiSettings?.isMapToolbarEnabled = false
                MapHelper.setStyleOnMap(this, googleMap, R.raw.map_style_json_colored)
                updateMap(booking, bookingLocationState)
            }
        } else {
            updateMap(booking, bookingLocationState)
        }
        // The tap handler is installed on every layout pass through the safe call on googleMap.
        googleMap?.setOnMapClickListener {
            handleShowVehicleLocationEvent()
        }
    }

    /**
     * Updates the map
     *
     * @param booking Basic booking data as [Booking]
     */
    private fun updateMap(
        booking: Booking,
        bookingLocationState: EnumBookingLocationState
    ) {
        // Chooses how the location is drawn; any other state leaves the map hidden.
        when (bookingLocationState) {
            EnumBookingLocationState.CURRENT_LOCATION -> {
                showVehicleCurrentLocation(booking)
            }
            EnumBookingLocationState.PARKING_AREA -> {
                showParkingArea(booking)
            }
            EnumBookingLocationState.NOT_AVAILABLE_LOCATION -> {
                showUnknownLocation(booking)
            }
            else -> {
                binding.map.visibility = View.GONE
            }
        }
    }

    private fun showVehicleCurrentLocation(booking: Booking) {
        // Without vehicle coordinates the method returns before the map is made visible, so the
        // map stays hidden.
        val latVehicle = booking.car?.location?.lat?.toDouble() ?: return
        val lngVehicle = booking.car?.location?.lng?.toDouble() ?: return
        binding.map.visibility = View.VISIBLE
        binding.grayedOutMapOverlay.visibility = View.GONE

        // Parking-area shapes are removed so only the vehicle marker is shown; the marker itself
        // is reused and moved instead of being recreated.
        parkingAreaCircle?.remove()
        parkingAreaCircle = null
        parkingAreaPolygon?.remove()
        parkingAreaPolygon = null

        val vehiclePos = LatLng(latVehicle, lngVehicle)
        if (vehicleMarker == null) {
            vehicleMarker = googleMap?.addMarker(MarkerOptions().position(vehiclePos))
            vehicleMarker?.apply {
                setIcon(
                    CustomGraphicsProvider.legacyVehicleMapMarker(
                        context = this@BookingDetailsActivity,
                        vehicleType = booking.car?.vehicleType ?: EnumVehicleType.CAR
                    )
                )
            }
        } else if (vehicleMarker?.position != vehiclePos) {
            vehicleMarker?.position = vehiclePos
        }
        vehicleMarker?.position?.let {
            // Zoom 16 centres closely on the vehicle's position.
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    it, 16f
                )
            )
        }
    }

    private fun showParkingArea(booking: Booking) {
        val centerLatParking =
            booking.car?.location?.centerLat?.toDouble() ?: return
        val centerLngParking =
            booking.car?.location?.centerLng?.toDouble() ?: return
        binding.map.visibility = View.VISIBLE
        val parkingCenter = LatLng(centerLatParking, centerLngParking)
        val radius = booking.car?.location?.radius

        binding.grayedOutMapOverlay.visibility = View.GONE
        vehicleMarker?.remove()
        vehicleMarker = null

        val polygon = booking.car?.location?.polygon
        // A polygon takes precedence over a radius circle; the vertices whose lat or lng is null
        // are skipped, and the remaining points form the outline.
        if (!polygon.isNullOrEmpty()) {
            val polygonOptions = PolygonOptions()
            polygon.forEach { poP ->
                val lat = poP.lat?.toDouble()
                val lng = poP.lng?.toDouble()
                if (lat != null && lng != null) {
                    polygonOptions.add(LatLng(lat, lng))
                }
            }
            polygonOptions.strokeWidth(2f).strokeColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            ).fillColor(
                ContextCompat.getColor(this, R.color.twentyAlphaAccentColor)
            )
            parkingAreaPolygon?.remove()
            parkingAreaPolygon = googleMap?.addPolygon(polygonOptions)
            parkingAreaPolygon?.let {
                // The polygon is fitted into the area described by the display width minus 32,
                // converted to pixels, and 170 dp, with 16 dp padding; for example, a width of 360
                // from getDisplayWidth gives dpToPx(328).
                MapHelper.moveMapToPolygon(
                    this, it,
                    googleMap, false,
                    PrintHelper.dpToPx(
                        PrintHelper.getDisplayWidth(
                            this, true
                        ) - 32
                    ), PrintHelper.dpToPx(170), PrintHelper.dpToPx(16)
                )
            }
        } else if (radius != null) {
            val circleOptions =
                CircleOptions().center(parkingCenter).radius(radius.toDouble()).strokeWidth(2f)
                    .strokeColor(
                        ContextCompat.getColor(
                            this, R.color.colorAccent
                        )
                    ).fillColor(
                        ContextCompat.getColor(this, R.color.twentyAlphaAccentColor)
                    )
            // The existing circle is updated in place so repeated refreshes do not stack circles.
            if (parkingAreaCircle == null) {
                parkingAreaCircle = googleMap?.addCircle(circleOptions)
            } else {
                parkingAreaCircle?.center = parkingCenter
                parkingAreaCircle?.radius = radius.toDouble()
            }
            // The zoom level is derived from the circle, so a larger radius zooms out further.
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    parkingCenter,
                    MapHelper.getZoomLevelFromCircle(parkingAreaCircle, true).toFloat()
                )
            )
        }
    }

    private fun showUnknownLocation(booking: Booking) {
        binding.map.visibility = View.VISIBLE
        parkingAreaCircle?.remove()
        parkingAreaCircle = null
        parkingAreaPolygon?.remove()
        parkingAreaPolygon = null
        vehicleMarker?.remove()
        vehicleMarker = null
        val latVehicle = booking.car?.location?.lat?.toDouble()
        val lngVehicle = booking.car?.location?.lng?.toDouble()
        // The camera centre is picked in order: the vehicle coordinates when the location kind is
        // EXPECTED_PICKUP, then the device's last known location, then the centre of the default
        // map bound.
        val locationToCenter = if (
            latVehicle != null && lngVehicle != null &&
            booking.car?.location?.kind == EnumLocationKind.EXPECTED_PICKUP
        ) {
            LatLng(latVehicle, lngVehicle)
        } else {
            val lastLocation = LocationManagerHelper.requestLastKnownLocation(this)
            if (lastLocation != null) {
                LatLng(lastLocation.latitude, lastLocation.longitude)
            } else {
                MapHelper.getDefaultMapBound(this)?.center
            }
        }
        if (locationToCenter != null) {
            // The grayed overlay marks that the shown position is not the vehicle's; zoom 11 keeps
            // a wide area in view, and with no centre the overlay stays hidden.
            binding.grayedOutMapOverlay.visibility = View.VISIBLE
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(locationToCenter, 11f))
        }
    }

    private fun handleBookingActionLayout(booking: Booking?, bookingActionState: EnumBookingActionState) {
        booking ?: return
        // Every bottom-action element is reset first so only the controls of the current state
        // remain visible.
        binding.startBookingAction.visibility = View.GONE
        binding.bookingActionButton.visibility = View.GONE
        binding.intermediateActionsLayout.visibility = View.GONE
        binding.enterPinButton.visibility = View.GONE
        binding.bottomActionLayout.visibility = View.VISIBLE
        binding.dummyTapView.visibility = View.GONE
        when (bookingActionState) {
            EnumBookingActionState.STARTABLE -> {
                setNormalStartableState(booking)
                // The slider is still configured first, then covered by the PIN button, whose tap
                // starts the biometric or PIN authentication.
                if (UserPinHelper.isPinEntryNeeded(this)) {
                    lockSliderWithAnimation()
                    binding.enterPinButton.setOnClickListener {
                        showAuthentication()
                    }
                }
            }
            EnumBookingActionState.STARTABLE_NO_HARDWARE -> {
                setNoHardwareStartableState()
            }
            EnumBookingActionState.STARTABLE_IN_FUTURE -> {
                setStartableInFutureState(booking)
            }
            EnumBookingActionState.RUNNING -> {
                setRunningState(false)
            }
            EnumBookingActionState.RUNNING_INTERMEDIATE -> {
                setRunningState(true)
            }
            EnumBookingActionState.BOOK_AGAIN -> {
                setBookAgainState()
            }
            EnumBookingActionState.NO_ACTION -> {
                // Nothing to show
                binding.bottomActionLayout.visibility = View.GONE
            }
            else -> {
                // Not available. Should never happen.
            }
        }
    }

    private fun setNormalStartableState(booking: Booking) {
        // isInvisible = false shows the slider container; the slider text depends on the vehicle
        // type.
        binding.startBookingAction.isInvisible = false
        binding.startBookingSlider.text = CustomTextProvider.startBookingSliderText(this, booking.car?.vehicleType)
        binding.dummyTapView.isVisible = true
        binding.startBookingSlider.onSlideToActAnimationEventListener = onSlideToStartBookingListener
        showSliderShowCaseTutorial(booking, false)
    }

    private fun setNoHardwareStartableState() {
        setBookingActionButtonVisibleState(true, getString(R.string.start_booking_button_title))
        binding.bookingActionButton.setOnClickListener { showNoHardwareStartBooking() }
    }

    private fun setStartableInFutureState(booking: Booking) {
        // A start in the future gets a disabled button whose text shows the startable date and
        // time, plus a warning icon.
        setBookingActionButtonVisibleState(
            false,
            getString(R.string.booking_start_booking_in_future_button,
                PrintHelper.getVeryShortDateString(booking.startableAt),
                PrintHelper.getTimeString(booking.startableAt)
            ),
            R.drawable.ic_warning_outline_gray_24dp
        )
    }

    private fun setRunningState(isSupportingIntermediate: Boolean) {
        // Stops any start animation and releases the interaction lock, because a running booking
        // can no longer be started.
        binding.startBookingSlider.setIsAnimating(false)
        binding.startBookingProgress.isGone = true
        isBookingInteractionsLocked = false
        // Bookings with intermediate actions get two buttons, one for intermediate actions and one
        // for ending; the others get a single end button.
        if (isSupportingIntermediate) {
            binding.intermediateActionsLayout.isVisible = true
            binding.intermediateAction.setOnClickListener { showIntermediateActions() }
            binding.bookingSecondaryAction.setOnClickListener { endBooking() }
        } else {
            setBookingActionButtonVisibleState(true, getString(R.string.end_booking_button_title))
            binding.bookingActionButton.setOnClickListener { endBooking() }
        }
    }

    private fun setBookAgainState() {
        setBookingActionButtonVisibleState(true, getString(R.string.booking_book_again_button))
        binding.bookingActionButton.setOnClickListener { showBookAgain() }
    }

    private fun setBookingActionButtonVisibleState(isEnabled: Boolean, title: String, @DrawableRes iconDrawableId: Int? = null) {
        binding.bookingActionButton.isVisible = true
        binding.bookingActionButton.isEnabled = isEnabled
        // An enabled button uses the accent background with primary text; a disabled one uses the
        // primary background with dark gray text.
        if (isEnabled) {
            binding.bookingActionButton.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            )
            binding.bookingActionButton.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )
        } else {
            binding.bookingActionButton.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )
            binding.bookingActionButton.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorDarkGray
                )
            )
        }
        binding.bookingActionButton.text = title
        // The optional icon is placed at the start side; null clears any icon left from an earlier
        // state.
        binding.bookingActionButton.setCompoundDrawablesWithIntrinsicBounds(
            if(iconDrawableId != null)
                ContextCompat.getDrawable(this, iconDrawableId)
            else
                null
            , null, null, null)
    }

    private fun unlockSliderWithAnimation() {
        val booking = viewModel.bookingData.value?.data ?: return
        // Clearing the PIN button's right constraint lets it shrink back; the delayed transition
        // is begun before applyTo so ChangeBounds can record the old bounds and animate to the new
        // ones.
        val set = ConstraintSet()
        set.clone(binding.bottomActionLayout)
        set.clear(binding.enterPinButton.id, ConstraintSet.RIGHT)
        ChangeBounds()
            .apply {
                startDelay = 200
                duration = 400
            }
            .addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    // The PIN button text is cleared as the button starts to shrink so it does not
                    // crowd the shrinking button.
                    binding.enterPinButton.text = ""
                }
                override fun onTransitionResume(transition: Transition) {
                }
                override fun onTransitionPause(transition: Transition) {
                }
                override fun onTransitionEnd(transition: Transition) {
                    // Once the animation finishes, the PIN button is removed, the slider tutorial
                    // is offered and the slider pulses to show it is usable.
                    binding.enterPinButton.isGone = true
                    showSliderShowCaseTutorial(booking, false)
                    ViewAnimator.animate(binding.startBookingSlider).pulse().duration(400).start()
                }
                override fun onTransitionCancel(transition: Transition) {
                }
            })
            .also { transition -> TransitionManager.beginDelayedTransition(binding.bottomActionLayout as ViewGroup, transition) }
        set.applyTo(binding.bottomActionLayout)
    }

    private fun lockSliderWithAnimation() {
        val booking = viewModel.bookingData.value?.data ?: return
        // The PIN button is made visible before the constraint change so it can grow from its
        // collapsed bounds.
        binding.enterPinButton.isVisible = true
        val set = ConstraintSet()
        set.clone(binding.bottomActionLayout)
        set.clear(binding.enterPinButton.id, ConstraintSet.RIGHT)
        // The PIN button's right edge is anchored to the start-action container's right edge with
        // an 8 dp margin, so the button stretches across the slider.
        set.connect(binding.enterPinButton.id, ConstraintSet.RIGHT, binding.startBookingAction.id, ConstraintSet.RIGHT, PrintHelper.dpToPx(8))
        ChangeBounds()
            .apply {
                duration = 400
            }
            .addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                }
                override fun onTransitionResume(transition: Transition) {
                }
                override fun onTransitionPause(transition: Transition) {
                }
                override fun onTransitionEnd(transition: Transition) {
                    binding.enterPinButton.text =
                        getString(if (UserPinHelper.isBiometricAllowed(this@BookingDetailsActivity)) R.string.common_start else R.string.booking_pin_locked_slider_title)
                    ViewAnimator.animate(binding.enterPinButton).pulse().duration(400).start()
                    showSliderShowCaseTutorial(booking, true)
                }
                override fun onTransitionCancel(transition: Transition) {
                }
            })
            .also { transition -> TransitionManager.beginDelayedTransition(binding.bottomActionLayout as ViewGroup, transition) }
        set.applyTo(binding.bottomActionLayout)
    }

    private fun showSliderShowCaseTutorial(booking: Booking, isPinTutorial: Boolean) {
        // No tutorial is shown while the slider is hidden.
        if (binding.startBookingSlider.isVisible) {
            val showcase = TutoShowcase.from(this)
            showcase
                .setFitsSystemWindows(true)
            val isBiometricUnlockingEnabled = isPinTutorial && UserPinHelper.isBiometricAllowed(this)
            showcase
                .setContentView(
                    if (isPinTutorial) if (isBiometricUnlockingEnabled)
                        R.layout.layout_tutorial_biometric_locked_slider
                    else
                        R.layout.layout_tutorial_locked_slider
                    else
                        when {
                            CarHelper.isBike(booking.car?.vehicleType) -> {
                                R.layout.layout_tutorial_slider_bike
                            }
                            CarHelper.isKickScooter(booking.car?.vehicleType) -> {
                                R.layout.layout_tutorial_slider_kickscooter
                            }
                            else -> {
                                R.layout.layout_tutorial_slider
                            }
                        }
                )
                .on(if (isPinTutorial) binding.enterPinButton else binding.startBookingSlider)
                .addRoundRect()
                .onClick { showcase.dismiss() }
                .showOnce(if (isPinTutorial) "SHOWCASE_LOCKED_SLIDER_TUTORIAL" else "SHOWCASE_SLIDER_TUTORIAL", true)
        }
    }

    //region Listeners
    private val bookingActionListener: BookingActionHelper.BookingActionListener
        get() = object : BookingActionHelper.BookingActionListener {
            override fun onBookingActionHandlingStarted() { showGlobalProgress() }
            override fun onBookingActionHandlingFinished(message: String?) {
                dismissGlobalProgress()
                // The success dialog is kept in a field and opened only for a non-blank message; a
                // blank message only dismisses the progress.
                if (!message.isNullOrBlank()) successMaterialDialog = AcknowledgementHelper.showSuccessDialog(
                    this@BookingDetailsActivity, message, null)
            }
            override fun onBookingActionHandlingFailed(message: String?) {
                dismissGlobalProgress()
                if (!message.isNullOrBlank()) ErrorHelper.showError(this@BookingDetailsActivity, message)
            }
            override fun onReceivedCreateBookingNotification(appUserNotification: AppUserNotification, staticLinkData: Uri?) { }
        }

    //endregion

    //region Private methods
    /**
     * Requests the device's single update location.
     */
    private fun readLocation() {
        // Fire-and-forget location read; a failure keeps the previous mDeviceLocation.
        LocationManagerHelper.requestSingleUpdate(this, object : LocationManagerHelper.LocationCallback {
            override fun onNewLocationAvailable(location: Location?) {
                mDeviceLocation = location
            }

            override fun onReadLocationFailed() { /* Nothing to do here */ }
        })
    }

    /**
     * Reads the location of the user then sends generic replay state to the vehicle.
     */
    private fun sendGenericReplayState() {
        val booking = viewModel.bookingData.value?.data
        if (booking != null) {
            log("Trying to read user's location...")
            // Runs on connect when the helper needs client-only location reading: it schedules a
            // generic replay state with the fresh location and then moves the shown vehicle
            // position to the user's coordinates.
            LocationManagerHelper.requestSingleUpdate(this, object : LocationManagerHelper.LocationCallback {
                override fun onNewLocationAvailable(newLocation: Location?) {
                    log("Reading user's location ->" + if (newLocation == null) "null" else "success")
                    mDeviceLocation = newLocation
                    val car = booking.car
                    if (mVehicleConnectionHelper != null && car != null) {
                        val replaySecret = booking.deviceData?.replaySecret
                        log("\ud83d\udd01 Trying to schedule a generic replay state...")
                        mVehicleConnectionHelper?.genericReplayState(booking.id, car, replaySecret, mDeviceLocation)
                        val userLat = newLocation?.lat
                        val userLng = newLocation?.lng
                        if (userLat != null && userLng != null) {
                            // The booking is changed in place and passed back through
                            // initIntentData, so the view model sees the user's position as the
                            // car's position.
                            booking.car?.location?.lat = userLat
                            booking.car?.location?.lng = userLng
                            viewModel.initIntentData(booking, false)
                        }
                    }
                }

                override fun onReadLocationFailed() {
                    log("Reading user's location -> failure")
                }
            })
        }
    }

    /**
     * Opens the vehicle location of the given (or current) booking on Google Maps.
     */
    private fun handleShowVehicleLocationEvent(passedBooking: Booking? = null) {
        // Falls back to the view model's booking when none is passed; with no booking at all
        // nothing opens.
        val booking = passedBooking ?: viewModel.bookingData.value?.data ?: return
        val vehicleLocationLat = booking.car?.location?.lat?.toDouble()
        val vehicleLocationLng = booking.car?.location?.lng?.toDouble()
        val currentLatLng = if (vehicleLocationLat != null && vehicleLocationLng != null)
            LatLng(vehicleLocationLat, vehicleLocationLng) else null
        val navigationalLat = booking.car?.location?.navigationalLat?.toDouble()
        val navigationalLng = booking.car?.location?.navigationalLng?.toDouble()
        val parkingAreaLatLng = if (navigationalLat != null && navigationalLng != null)
            LatLng(navigationalLat, navigationalLng) else null
        when (viewModel.bookingLocationState) {
            // For the current-location state, an active booking opens the live vehicle coordinates
            // and other bookings open the navigational parking coordinates; other states open
            // nothing. A LatLng may be null when its coordinates are missing.
            BookingViewModel.EnumBookingLocationState.CURRENT_LOCATION -> showLocationOnGoogleMaps(if (BookingHelper.isActive(booking)) currentLatLng else parkingAreaLatLng)
            BookingViewModel.EnumBookingLocationState.PARKING_AREA -> showLocationOnGoogleMaps(parkingAreaLatLng)
            else -> {}
        }
    }

    /**
     * Redirects the user to Google Maps where he sees the vehicle location marked.
     * @param vehicleLatLng The vehicle's location.
     */
    private fun showLocationOnGoogleMaps(vehicleLatLng: LatLng?) {
        MapHelper.openGoogleMapsIntent(this, vehicleLatLng, getString(R.string.location_kind_last_known))
    }

    /**
     * Handles booking extend date, when the dedicated extend till/for buttons are clicked.
     */
    private fun handleExtendBookingEvent(booking: Booking, extendTillDateClicked: Boolean) {
        // Ignored during a start and for bookings that BookingHelper does not treat as extendable.
        if (isBookingInteractionsLocked) return
        if (!BookingHelper.isExtendable(booking)) return
        openTimeRangePicker(booking, extendTillDateClicked)
    }

    private fun openTimeRangePicker(booking: Booking, extendTillDateClicked: Boolean) {
        val intent = Intent(this, ChooseTimeRangeActivity::class.java)
        intent.putExtra("ARGUMENT_FROM_DATE", booking.from)
        intent.putExtra("ARGUMENT_UNTIL_DATE", booking.until)
        intent.putExtra("ARGUMENT_BOOKING_ID", booking.id)
        intent.putExtra("ARGUMENT_CAR_ID", booking.car?.id)
        intent.putExtra("ARGUMENT_OPENED_WITHOUT_CALENDAR", true)
        // A running booking opens the picker restricted to changing the end time; the clicked
        // button decides whether it opens on the until side.
        intent.putExtra("ARGUMENT_JUST_FROM_PART_MODE", BookingHelper.isRunning(booking))
        intent.putExtra("ARGUMENT_DEFAULT_ON_UNTIL_MODE", extendTillDateClicked)
        intent.putExtra("ARGUMENT_IS_VEHICLE_CLASS", BookingHelper.isClassVehicle(booking))
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        chooseTimeRangeActivityResultLauncher.launch(intent)
        overridePendingTransition(android.R.anim.fade_in, R.anim.hold)
    }

    /**
     * Opens the 'All booking notifications' page
     */
    private fun showAllNotifications(notifications: List<BookingNotification>?) {
        if (notifications == null) return
        val intent = Intent(this, BookingNotificationsActivity::class.java)
        // The list is copied into an ArrayList because the parcelable-list extra needs that type.
        intent.putParcelableArrayListExtra("ARGUMENT_BOOKING_NOTIFICATIONS", ArrayList(notifications))
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * Shows the QR code reader page
     */
    private fun showQrCodeReader(infoText: String?) {
        val qrCodeReaderIntent = Intent(this, ImageCaptureActivity::class.java)
        qrCodeReaderIntent.putExtra("ARGUMENT_INFO_TEXT", infoText)
        qrCodeReaderIntent.putExtra(
            "ARGUMENT_CAMERA_PERMISSION_TEXT",
            getString(R.string.camera_permission_qr_code_scanner_info_text))
        qrCodeReaderIntent.putExtra("ARGUMENT_FEATURE_QR_CODE_SCAN", true)
        imageCaptureActivityResultLauncher.launch(qrCodeReaderIntent)
    }

    /**
     * @param actionId The affected booking action's id
     */
    private fun performBookingAction(actionId: Int?) {
        // Booking actions are handled by id as a string; a null id does nothing.
        if (actionId != null) BookingActionHelper.handleBookingAction(this, actionId.toString(), bookingActionListener)
    }

    /**
     * Called to show all booking actions
     */
    private fun showBookingActionsList(bookingActionsList: List<BookingAction>?) {
        if (bookingActionsList == null) return
        val intent = Intent(this, BookingActionsActivity::class.java)
        intent.putParcelableArrayListExtra("ARGUMENT_BOOKING_ACTIONS", ArrayList(bookingActionsList))
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * Opens the purchase confirmation for taking over the given booking.
     * @param nextFleetButlerBooking The next FleetButler booking
     * @param nextFleetButlerCar The car linked to the next booking
     */
    private fun showSwitchBooking(nextFleetButlerBooking: Booking, nextFleetButlerCar: Car?) {
        // Connection listeners are dropped before the takeover flow so this screen stops reacting
        // to the current vehicle while the other booking is confirmed.
        removeCurrentConnectionListeners()
        val isPrivate = !(nextFleetButlerBooking.isPrivate ?: false)
        val purchaseConfirmationIntent = Intent(this, ConfirmPurchaseActivity::class.java)
        purchaseConfirmationIntent.putExtra(
            "ARGUMENT_CONFIRMATION_CONTEXT",
            ConfirmPurchaseActivity.EnumConfirmationContext.STATION_BASED_BOOKING)
        purchaseConfirmationIntent.putExtra("ARGUMENT_CAR", nextFleetButlerCar)
        purchaseConfirmationIntent.putExtra("ARGUMENT_TAKEOVER_BOOKING_ID", nextFleetButlerBooking.id)
        // The takeover booking is requested from the current moment until the end of the next
        // booking.
        purchaseConfirmationIntent.putExtra("ARGUMENT_FROM", Calendar.getInstance())
        purchaseConfirmationIntent.putExtra("ARGUMENT_UNTIL", nextFleetButlerBooking.until)
        purchaseConfirmationIntent.putExtra("ARGUMENT_IS_PRIVATE", isPrivate)
        purchaseConfirmationIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        confirmPurchaseActivityResultLauncher.launch(purchaseConfirmationIntent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    /**
     * Shows the cleanliness report page
     */
    private fun showCleanlinessReport(booking: Booking) {
        val cleanlinessIntent = Intent(this, CleanlinessActivity::class.java)
        cleanlinessIntent.putExtra("ARGUMENT_BOOKING_ID", booking.id)
        startActivity(cleanlinessIntent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * Downloads the booking's calendar event as a local file.
     */
    private fun saveBookingInCalendar(booking: Booking) {
        // The name includes the current time in milliseconds, for example CALENDAR_1000_EVENT.ics,
        // so each download gets its own file; the receiver reads the file by this name.
        mCalendarEventFileName = "CALENDAR_" + Calendar.getInstance().timeInMillis + "_EVENT.ics"
        val reference = DownloadHelper.downloadFile(
            this, booking.calendarUrl, mCalendarEventFileName, true)
        // Only a non-null reference replaces the stored id; otherwise the receiver keeps matching
        // the previous download.
        if (reference != null) mDownloadReference = reference
    }

    /**
     * Shows all onboard cards for a car booking.
     */
    private fun showOnboardCardsSelectionView(booking: Booking) {
        val car = booking.car ?: return
        val listOfBookingCards: List<RfidSlot> = CarHelper.getAllCards(car)
        // The card view is told whether the vehicle is connected over BLE and whether the booking
        // is running, along with the current mileage.
        OnBoardCardsHelper.showOnboardCardsSelectionView(
            this,
            listOfBookingCards,
            booking.id,
            car,
            booking.carState?.mileage,
            mVehicleConnectionHelper?.isConnected() == true,
            booking.state == EnumBookingState.RUNNING)
    }

    /**
     * Shows the given card information.
     */
    private fun showCardInformation(booking: Booking, card: RfidSlot?) {
        val car = booking.car ?: return
        OnBoardCardsHelper.showCardInformation(
            this,
            card,
            booking.id,
            car,
            booking.carState?.mileage,
            mVehicleConnectionHelper?.isConnected() == true,
            booking.state == EnumBookingState.RUNNING)
    }

    /**
     * Shows all vehicle's return locations.
     */
    private fun showAllReturnAreas(booking: Booking) {
        val returnAreas = booking.returnRequirements?.areas ?: return
        val returnLocationsIntent = Intent(this, ReturnLocationsActivity::class.java)
        returnLocationsIntent.putParcelableArrayListExtra("ARGUMENT_RETURN_AREAS", ArrayList(returnAreas))
        startActivity(returnLocationsIntent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * Navigates the user to the first return area, preferring its navigational coordinates.
     * @param booking the current booking.
     */
    private fun navigateToReturnArea(booking: Booking) {
        val bookingReturnRequirement = booking.returnRequirements
        // Only the first return area is used; with no areas the method returns, and an empty list
        // throws at get(0).
        val area = bookingReturnRequirement?.areas?.get(0) ?: return
        val returnLocationObject = area.center
        val returnLat = returnLocationObject?.navigationalLat?.toDouble()
        val returnLon = returnLocationObject?.navigationalLng?.toDouble()
        val returnLatSpherical = returnLocationObject?.lat?.toDouble()
        val returnLonSpherical = returnLocationObject?.lng?.toDouble()
        // Navigational coordinates are preferred; when they are missing the area's plain centre
        // coordinates are used, and with neither nothing happens.
        if (returnLat != null && returnLon != null)
            MapHelper.navigateWithGoogleMaps(this, LatLng(returnLat, returnLon), false)
        else if (returnLatSpherical != null && returnLonSpherical != null)
            MapHelper.navigateWithGoogleMaps(this, LatLng(returnLatSpherical, returnLonSpherical), false)
    }

    /**
     * Shows all driver's logs.
     */
    private fun showDriversLogs(booking: Booking) {
        val driversLogsIntent = Intent(this, DriversLogsActivity::class.java)
        driversLogsIntent.putExtra("ARGUMENT_BOOKING", booking)
        driversLogsActivityResultLauncher.launch(driversLogsIntent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * Shows the list of vehicle features.
     */
    private fun showAllVehicleFeatures(booking: Booking) {
        val bookingCar = booking.car ?: return
        // Either a missing car or a missing feature list ends the call without opening anything.
        val carFeatures = bookingCar.carFeatures ?: return
        val carFeaturesIntent = Intent(this, CarFeaturesActivity::class.java)
        carFeaturesIntent.putExtra("ARGUMENT_CAR_FEATURES", ArrayList(carFeatures))
        startActivity(carFeaturesIntent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * Shows the list of legal documents.
     */
    private fun showLegaDocuments(booking: Booking) {
        // Get the list of legal documents
        var car = booking.car
        val legalDocumentsList = car?.legalDocuments
        // Get the list of insurances
        car = booking.car
        val insurances = car?.insurances
        // Merge legal documents list and insurances list
        val attachmentsList = CarHelper.getAttachmentsList(
            this, legalDocumentsList, insurances)
        // Open the 'Legal Documents' screen
        val legalDocumentsIntent = Intent(this, LegalDocumentsActivity::class.java)
        legalDocumentsIntent.putParcelableArrayListExtra("ARGUMENT_LEGAL_DOCUMENTS", attachmentsList)
        startActivity(legalDocumentsIntent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * Shows the list of insurances of the current vehicle.
     */
    private fun showInsurances(booking: Booking, title: String?) {
        val car = booking.car
        // The sorted list comes from CarHelper; a null result opens nothing.
        val sortedInsurancesList = CarHelper.getSortedInsurancesList(car?.insurances) ?: return
        val insurancesIntent = Intent(this, InsuranceDetailsActivity::class.java)
        insurancesIntent.putParcelableArrayListExtra("ARGUMENT_INSURANCES_LIST", sortedInsurancesList)
        // The minimum-age flag is always passed as fulfilled, together with the vehicle's required
        // minimum age.
        insurancesIntent.putExtra("ARGUMENT_IS_MINIMUM_AGE_FULFILLED", true)
        insurancesIntent.putExtra(
            "ARGUMENT_REQUIRED_MINIMUM_AGE", booking.car?.minimumAgeInsuranceRequirement)
        insurancesIntent.putExtra("ARGUMENT_INSURANCE_TITLE", title)
        startActivity(insurancesIntent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    /**
     * Opens the screen for reporting a booking issue.
     */
    private fun showProblemReport(booking: Booking) {
        val problemReportIntent = Intent(this, SubmitProblemActivity::class.java)
        problemReportIntent.putExtra("ARGUMENT_SCOPE", "booking")
        problemReportIntent.putExtra("ARGUMENT_BOOKING_ID", booking.id)
        startActivity(problemReportIntent)
        overridePendingTransition(R.anim.fade_in, R.anim.hold)
    }
    //endregion

    private fun showFaqList(booking: Booking, listFilterName: FAQOverviewActivity.EnumFAQListFilterState) {
        // Uses the vehicle-specific FAQ; without FAQ items the screen is not opened.
        val faqItems = FAQHelper.getVehicleFAQ(this, booking.car)?.faqItems ?: return
        val intent = Intent(this, FAQOverviewActivity::class.java)
        intent.putParcelableArrayListExtra("ARGUMENT_FAQ_ITEMS_LIST", ArrayList(faqItems))
        intent.putExtra("ARGUMENT_FILTER", listFilterName.filterName)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    private fun showUsageInstructions(usageInstructionsUrl: String?) {
        WebRoutesHelper.openUrlInChromeTab(this, usageInstructionsUrl, false, false)
    }

    private fun showCancelBooking(): AlertDialog? {
        // Returns null instead of a dialog while a start is locking interactions.
        if (isBookingInteractionsLocked) {
            return null
        }

        return MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
            .setMessage(getString(R.string.booking_cancel_booking_text))
            .setPositiveButton(getString(R.string.common_yes)) { _, _ ->
                viewModel.cancelBooking(false)
            }
            .setNegativeButton(getString(R.string.common_no)) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    private fun onBookingCancelConfirmationError(validationError: ValidationError) {
        MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
            .setMessage(validationError.errorMessage)
            .setPositiveButton(getString(R.string.common_yes)) { _, _ ->
                viewModel.cancelBooking(true)
            }
            .setNegativeButton(getString(R.string.common_no)) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    private fun showReportDamage(booking: Booking, damageProtocol: DamageProtocol) {
        // Null categories mean no damage flow; an empty list opens the plain damages screen and a
        // non-empty one opens the damage protocol.
        if (damageProtocol.categories == null) {
            return
        }

        if (damageProtocol.categories!!.isEmpty()) {
            val intent = Intent(this, DamagesActivity::class.java)
            intent.putExtra("ARGUMENT_BOOKING", booking)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
        } else {
            val intent = Intent(this, DamageProtocolActivity::class.java)
            intent.putExtra("ARGUMENT_DAMAGE_PROTOCOL", damageProtocol)
            intent.putExtra("ARGUMENT_BOOKING", booking)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
        }
    }

    private fun showMoreTextDialog(title: String?, description: String?) {
        // Both title and description are required; if either is missing no dialog opens.
        if (title == null || description == null) {
            return
        }

        AcknowledgementHelper.showAlertDialog(this, title, description)
    }

    private fun showIntermediateActions() {
        val booking = viewModel.bookingData.value?.data ?: return

        val intent = Intent(this, IntermediateActionActivity::class.java)
        intent.putExtra("ARGUMENT_BOOKING", booking)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    private fun endBooking() {
        // An expired access token first asks the user to renew it, and the end-booking screen does
        // not open in that case.
        if (mVehicleConnectionHelper?.isAccessTokenExpired == true) {
            requestToRenewAccessToken(false)
        } else {
            showEndBookingActivity(false, false)
        }
    }

    private fun showEndBookingActivity(isClosed: Boolean, isClosedViaBle: Boolean) {
        val booking = viewModel.bookingData.value?.data ?: return

        val intent = Intent(this, EndBookingActivity::class.java)
        intent.putExtra("ARGUMENT_BOOKING", booking)
        intent.putExtra("ARGUMENT_IS_CLOSED", isClosed)
        // The via-BLE flag can only be true when the booking is also reported closed.
        intent.putExtra("ARGUMENT_IS_CLOSED_VIA_BLE", isClosed && isClosedViaBle)
        endBookingActivityResultLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    private fun showNoHardwareStartBooking() {
        val intent = Intent(this, StartBookingActivity::class.java)
        // Without booking data the method returns before launching anything.
        intent.putExtra("ARGUMENT_BOOKING", viewModel.bookingData.value?.data ?: return)
        startBookingActivityResultLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    private fun showBookAgain() {
        val booking = viewModel.bookingData.value?.data ?: return

        val intent = Intent(this, CreateBookingActivity::class.java)
        intent.putExtra("ARGUMENT_CAR", booking.car)
        intent.putExtra("ARGUMENT_IS_PRIVATE", booking.isPrivate)
        // Cost centre and customer reference are offered only when non-private bookings are
        // possible and the team feature is enabled.
        intent.putExtra("ARGUMENT_WITH_COST_CENTER", !TeamHelper.onlyPrivateBookingsPossible() && TeamHelper.featureCostCenters())
        intent.putExtra("ARGUMENT_WITH_CUSTOMER_REFERENCE", !TeamHelper.onlyPrivateBookingsPossible() && TeamHelper.featureCustomerReference())
        intent.putExtra("ARGUMENT_SHOULD_SHOW_CHECK_AVAILABILITY", true)
        createBookingActivityResultLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    private fun showAuthentication() {
        // Devices below API 23 and users without biometric permission always get the PIN screen.
        if (!UserPinHelper.isBiometricAllowed(this) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            pinAuthentication()
        } else {
            biometricAuthentication()
        }
    }

    private fun pinAuthentication() {
        val intent = Intent(this, UserPinActivity::class.java)
        intent.putExtra("ARGUMENT_PIN_ENTRY_MODE", true)
        userPinActivityResultLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    private fun biometricAuthentication() {
        val authenticationCallback: BiometricPrompt.AuthenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)

                // Pressing the prompt's negative button just closes it; any other error falls back
                // to PIN entry.
                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    return
                }

                pinAuthentication()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)

                // Callbacks run on the single-thread executor given to BiometricPrompt, so the UI
                // work is moved to the main thread.
                runOnUiThread {
                    UserPinHelper.saveLastSuccessfulPinEntryTimestamp(this@BookingDetailsActivity)
                    unlockSliderWithAnimation()
                }
            }
        }

        val executor = Executors.newSingleThreadExecutor()
        val biometricPrompt = BiometricPrompt(this, executor, authenticationCallback)

        val title = getString(R.string.biometric_scan_booking_dialog_title)
        val subtitle = getString(R.string.biometric_scan_booking_dialog_subtitle)
        val description = ""
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setDescription(description)
            .setNegativeButtonText(getString(R.string.common_cancel))
            .build()

        // Without a stored cipher key name the prompt is not shown and nothing else happens.
        val cipherKeyName = BiometricHelper.getLastUsedCipherKeyName(this) ?: return

        BiometricHelper(cipherKeyName).getEncryptionCryptoObject()?.let {
            biometricPrompt.authenticate(promptInfo, it)
        } ?: run {
            // A missing crypto object turns biometric unlocking off for the future and, after the
            // error dialog is dismissed, switches to PIN entry.
            UserPinHelper.setIsBiometricAllowed(this, false)

            if (isFinishing) {
                return
            }

            val alertDialogBuilder = MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
            alertDialogBuilder.setTitle(getString(R.string.biometric_manipulation_error_title))
            alertDialogBuilder.setMessage(getString(R.string.biometric_manipulation_error_message_text))
            alertDialogBuilder.setPositiveButton(getString(R.string.common_ok)) { dialog, _ ->
                dialog.dismiss()
            }

            val alertDialog = alertDialogBuilder.create()
            alertDialog.setOnDismissListener {
                pinAuthentication()
            }
            alertDialog.show()
        }
    }

    private fun setStartBookingStartState() {
        // Start with connection log
        setConnectionLogStartState()
        // changeConnectionLogOverlayVisibility also resets the log, so the fragment is reset twice
        // at the start.
        changeConnectionLogOverlayVisibility(true)
    }

    private fun setConnectionLogStartState() {
        mConnectionProgressFragment?.setConnectionLogStartState(false)
    }

    private fun setConnectionLogFailedState() {
        changeConnectionLogOverlayVisibility(false)
    }

    private fun setConnectionLogSuccessState() {
        mConnectionProgressFragment?.setConnectionLogSuccessState(true)
    }

    private fun logConnectionChange(logText: String, commandDrawable: Drawable?) {
        mConnectionProgressFragment?.logConnectionChange(logText, commandDrawable)
    }

    private fun logConnectionProgress(progress: Int, duration: Double) {
        mConnectionProgressFragment?.logConnectionProgress(progress, duration)
    }

    /**
     * Fading in resets the log first; fading out hides the frame when the animation stops and
     * then, if the booking already started, runs the success state that was held back while the
     * overlay was visible.
     */
    private fun changeConnectionLogOverlayVisibility(isVisible: Boolean) {
        if (isVisible) {
            setConnectionLogStartState()
            ViewAnimator.animate(binding.connectionOverlayFrame)
                .fadeIn()
                .duration(300L)
                .onStart {
                    binding.connectionOverlayFrame.visibility = View.VISIBLE
                }
                .start()
        } else {
            ViewAnimator.animate(binding.connectionOverlayFrame)
                .fadeOut()
                .duration(300L)
                .onStop {
                    binding.connectionOverlayFrame.visibility = View.GONE

                    if (mStarted) {
                        setStartBookingSuccessState()
                    }
                }
                .start()
        }
    }

    private fun getConnectionProgressListener(): ConnectionProgressFragment.ConnectionProgressListener {
        return object : ConnectionProgressFragment.ConnectionProgressListener {
            override fun onViewReady() {}

            /**
             * Closing the overlay with the done button takes the same fade-out path, so a started
             * booking moves on to the started-steps screen.
             */
            override fun onDoneButtonClicked() {
                changeConnectionLogOverlayVisibility(false)
            }

            override fun onProgressCompleted() {
                // When the progress finishes, a started booking shows the success log and anything
                // else takes the failed UI path.
                if (mStarted) {
                    setConnectionLogSuccessState()
                } else {
                    setStartBookingFailedUIState()
                }
            }

            override fun onUsageInstructionsClicked() {
                showUsageInstructions(viewModel.bookingData.value?.data?.car?.vehicleUsageInstructionsUrl)
            }
        }
    }

    private fun setStartBookingSuccessState() {
        // While the overlay is visible the success screen is held back; the overlay's fade-out
        // calls this method again once mStarted is set.
        if (binding.connectionOverlayFrame.visibility == View.VISIBLE) {
            return
        }

        if (mActivityIsRunning) {
            val intent = Intent(this, BookingStartedStepsActivity::class.java)
            intent.putExtra("ARGUMENT_BOOKING", viewModel.bookingData.value?.data)

            val bookedCarId = viewModel.bookingData.value?.data?.car?.id
            // The started-steps screen gets the offline damage protocol stored for the booked car.
            val offlineDamageProtocol = DamageHelper.getOfflineRemoteDamageProtocol(this, bookedCarId)
            intent.putExtra("ARGUMENT_DAMAGE_PROTOCOL", offlineDamageProtocol)
            bookingStartedStepsActivityResultLauncher.launch(intent)
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
            ViewAnimator.animate(binding.startBookingSlider)
                .fadeOut()
                .duration(300L)
                .onStop {
                    // The slider fades out, and once it finishes the progress is hidden and
                    // interactions are released.
                    binding.startBookingSlider.setIsAnimating(false)
                    binding.startBookingProgress.visibility = View.GONE
                    isBookingInteractionsLocked = false
                }
                .start()
        }
    }

    private fun setStartBookingFailedState() {
        // Clearing mShouldOpenOnConnect keeps a later connection from starting the booking after a
        // failed attempt.
        mShouldOpenOnConnect = false
        setStartBookingFailedUIState()
    }

    private fun setStartBookingFailedUIState() {
        setConnectionLogFailedState()
        // The slider stays in its slid state while a watchdog or remote open is still pending,
        // because either may still start the booking.
        if (mWatchDog?.isRunning == true) return
        if (mIsRemoteOpenRunning) return
        binding.startBookingSlider.resetSlider()
        binding.startBookingProgress.visibility = View.GONE
    }

    /**
     * Checks the preconditions, then starts the booking by BLE, watchdog or remote open. It can
     * run twice for one attempt, once from the slider and once from onCarConnectionChanged after
     * connecting, so each step has to tolerate a repeat.
     */
    private fun startBooking() {
        val booking = viewModel.bookingData.value?.data ?: return

        // The permission and service checks apply only when the helper can connect; each missing
        // requirement ends the attempt in the failed state.
        if (mVehicleConnectionHelper?.isAbleToConnect(this) == true) {
            if (mVehicleConnectionHelper?.isLocationPermissionNeeded(this, true) == true) {
                setStartBookingFailedState()
                return
            }
            if (mVehicleConnectionHelper?.isLocationServicesNeeded(this, true) == true) {
                setStartBookingFailedState()
                return
            }
            if (mVehicleConnectionHelper?.isBluetoothPermissionsNeeded(this, true) == true) {
                setStartBookingFailedState()
                return
            }
        }
        if (mVehicleConnectionHelper?.isAccessTokenExpired() == true) {
            setStartBookingFailedState()
            requestToRenewAccessToken(true)
            return
        }
        // Even after the checks pass, a required PIN entry aborts the start; the slider reset then
        // locks it behind the PIN button.
        if (UserPinHelper.isPinEntryNeeded(this)) {
            setStartBookingFailedState()
            return
        }

        val deviceData = viewModel.bookingData.value?.data?.deviceData
        // Client-only communication hands the whole start over to a separate screen, whose result
        // comes back through startBookingStateActivityResultLauncher.
        if (DeviceDataHelper.isClientOnlyCommunications(deviceData)) {
            val intent = Intent(this, StartBookingStateActivity::class.java)
            intent.putExtra("ARGUMENT_BOOKING", booking)
            startBookingStateActivityResultLauncher.launch(intent)
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
            return
        }

        setStartBookingStartState()
        logConnectionChange(
            getString(R.string.booking_connection_log_overlay_via_bluetooth_title),
            ContextCompat.getDrawable(this, R.drawable.ic_bluetooth_searching)
        )
        mStarted = false
        binding.startBookingProgress.visibility = View.VISIBLE
        mShouldOpenOnConnect = true
        // Any watchdog from a previous attempt is cancelled before a new one may be created.
        mWatchDog?.cancel()
        // The progress bar is set to 20 over 3000 ms while the connection is sought;
        // onBookingStarted later sets it to 100 over 500 ms.
        logConnectionProgress(20, 3000.0)

        // Client unlock gets a watchdog: the remote-supporting one when remote unlock is also
        // possible, otherwise the client-only one with 30000 ms. Remote-only bookings open
        // remotely at once, and bookings with neither show an error and fail.
        if (BookingHelper.supportsClientUnlock(booking)) {
            mWatchDog = if (BookingHelper.supportsRemoteUnlock(booking)) {
                getRemoteSupportingWatchDog()
            } else {
                getClientOnlyWatchDog()
            }
            mWatchDog?.start()
        } else if (BookingHelper.supportsRemoteUnlock(booking)) {
            startBookingRemote()
        } else {
            ErrorHelper.onApiError(
                this,
                getString(R.string.common_error_no_connection_to_car_possible_info),
                true
            )
            setStartBookingFailedState()
        }

        // Besides the chosen path, an existing connection is used for a BLE open right away; a
        // disconnected helper is rebuilt so a later CONNECTED callback can retry.
        if (mVehicleConnectionHelper?.isConnected() == true) {
            readLocation()
            mListenForOpenEvent = true
            mVehicleConnectionHelper?.openCar(this)
        } else if (mVehicleConnectionHelper?.isDisconnected() == true) {
            reRegisterVehicleConnectionHelper()
        }
    }

    fun startBookingRemote() {
        logConnectionChange(
            getString(R.string.booking_connection_log_overlay_via_cellular_title),
            ContextCompat.getDrawable(this, R.drawable.ic_wifi_bars_24dp)
        )

        // When the team requires proximity, the remote open sends either a fresh location or
        // CONNECTED as proof of nearness; otherwise it sends neither.
        if (TeamHelper.featureRequiresClientProximityForRemoteUnlock()) {
            if (mVehicleConnectionHelper?.isConnected() != true) {
                // read user's current location and perform remote booking
                log("Trying to read user's location...")
                LocationManagerHelper.requestSingleUpdate(
                    this@BookingDetailsActivity,
                    object : LocationManagerHelper.LocationCallback {
                        override fun onNewLocationAvailable(location: Location?) {
                            log("Reading user's location ->" + if (location != null) "success" else "null")
                            // A successful read can still deliver null, which is then passed on as
                            // the client location.
                            remoteOpen(location, null)
                        }

                        override fun onReadLocationFailed() {
                            log("Reading user's location -> failure")
                            log("Trying last known location...")
                            remoteOpen(mDeviceLocation, null)
                        }
                    })
            } else {
                // do remote booking in connected state with the last known device location
                remoteOpen(mDeviceLocation, EnumNearVehicleState.CONNECTED)
            }
        } else {
            remoteOpen(null, null) // client-proximity-independent context
        }
    }

    /**
     * Starts the remote start in the view model and marks it running; the result arrives as a
     * BookingStarted or BookingStartFailed event.
     */
    private fun remoteOpen(clientLocation: Location?, nearVehicleState: EnumNearVehicleState?) {
        log("📡 Starting remote openCar")
        viewModel.startBooking(
            clientLocation,
            nearVehicleState,
            mEnteredCurrentMileageForNoHardwareBooking
        )
        mIsRemoteOpenRunning = true
    }

    private fun onRemoteOpenSuccess() {
        mIsRemoteOpenRunning = false
        onBookingStarted(false)
    }

    private fun onRemoteOpenFailed(remoteError: RemoteErrorWrapper) {
        mIsRemoteOpenRunning = false
        setStartBookingFailedState()

        if (remoteError.error == Callback.Error.NO_CONNECTION) {
            // Uses the limit 2, the value of NUMBER_OF_RETRIES, with the counter shared with the
            // client-only watchdog.
            if (mNumberOfRetries >= 2) {
                ErrorHelper.showNoConnectionPossibleError(this, true)
            } else {
                ErrorHelper.showNoConnectionPossibleError(this, false)
                mNumberOfRetries++
            }
        } else {
            // Proximity errors are shown by ErrorHelper when it reports them handled; every other
            // error goes to the shared errors handler.
            if (remoteError.error != null &&
                ErrorHelper.handleProximityError(this, remoteError.error, remoteError.json)
            ) return
            errorsHandler.handleRemoteError(remoteError)
        }
    }

    private fun onBookingStarted(isViaBle: Boolean) {
        val booking = viewModel.bookingData.value?.data ?: return
        // Both open flags are cleared before the mStarted check, so a repeated confirmation still
        // stops further listening.
        mListenForOpenEvent = false
        mShouldOpenOnConnect = false
        if (mStarted) return
        mStarted = true
        setStartBookingSuccessState()
        logConnectionProgress(100, 500.0)
        mWatchDog?.cancel()
        val car = booking.car

        // Only BLE starts schedule a start replay state, with the booking's replay secret and last
        // device location.
        if (isViaBle && mVehicleConnectionHelper != null && car != null) {
            val replaySecret = booking.deviceData?.replaySecret
            log("🔁 Trying to schedule start booking replay state...")
            mVehicleConnectionHelper?.startReplayState(
                booking.id,
                car,
                replaySecret,
                mDeviceLocation
            )
        }

        // manually set booking state to RUNNING
        booking.state = EnumBookingState.RUNNING

        // lock remote updates so they don't overwrite the locally set state
        viewModel.lockRemoteUpdates()

        // The start mileage is taken from the helper's current car state, which may be null.
        booking.startMileage = mVehicleConnectionHelper?.carState?.mileage
        viewModel.initIntentData(booking, false)
        BookingHelper.updateOfflineBooking(this, booking)
        log("🎉 Booking started.")
    }

    /**
     * Remote updates are locked first so a refresh cannot replace the finished booking; the
     * finishing mark is then removed.
     */
    private fun onBookingFinished(booking: Booking) {
        // prevent further remote updates to overwrite local state
        viewModel.lockRemoteUpdates()

        // initialize data for activity result
        viewModel.initIntentData(booking, false)

        BookingHelper.updateOfflineBooking(this, booking)
        BookingHelper.removeIsFinishingBookingState(this, booking.id)
    }

    private fun showDemoHelp() {
        val booking = viewModel.bookingData.value?.data ?: return
        val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
        dialogBuilder.setTitle(R.string.booking_demo_booking_title)
        // The message is formatted with the demo URL and PIN from the device data; either may be
        // null.
        dialogBuilder.setMessage(
            getString(
                R.string.booking_demo_booking_info_text,
                booking.deviceData?.demo?.demoUrl,
                booking.deviceData?.demo?.pin
            )
        )
        dialogBuilder.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        dialogBuilder.show()
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Analytics
    ///////////////////////////////////////////////////////////////////////////////////////////////
    override fun setScreenName() =
        AnalyticsHelper.trackCustomScreen(this, "booking")

    ////////////////////////////////
    // BASE ACTIVITY
    ////////////////////////////////
    override fun overridePendingTransitionExit() {
        overridePendingTransition(0, R.anim.slide_to_right)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        calculatedMarginTop = adjustToolbarMarginForNotch(window, binding.toolbar)

        // The status-bar overlay height is set to the same top inset used for the map padding.
        val layoutParams = binding.statusBarOverlay.layoutParams
        calculatedMarginTop?.let { topMargin ->
            layoutParams.height = topMargin
            binding.statusBarOverlay.layoutParams = layoutParams
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // ACTIVITY LIFECYCLE
    ///////////////////////////////////////////////////////////////////////////////////////////////
    override fun onResume() {
        super.onResume()
        mActivityIsRunning = true
        binding.map.onResume()
        // Each resume fetches the booking again and then sets up the connection helper from the
        // booking data the view model holds at that moment.
        viewModel.getBooking(false)
        initializeVehicleConnectionHelper()
    }

    override fun onPause() {
        binding.map.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        try {
            // NullPointerException from MapView.onDestroy is logged and ignored so destruction can
            // still run super.onDestroy and the cleanup below.
            binding.map.onDestroy()
        } catch (e: NullPointerException) {
            Log.e(
                this.javaClass.simpleName,
                "Error while attempting MapView.onDestroy(), ignoring exception",
                e
            )
        }
        super.onDestroy()
        mActivityIsRunning = false

        // Receiver unregistration and watchdog cancellation happen after super.onDestroy; the
        // watchdog cannot fire into a destroyed screen.
        unregisterReceiver(mCalendarEventDownloadReceiver)
        mWatchDog?.cancel()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.map.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.map.onSaveInstanceState(outState)
        val booking = viewModel.bookingData.value?.data
        outState.putParcelable("ARGUMENT_BOOKING", booking)
    }

    override fun onStop() {
        binding.map.onStop()
        super.onStop()
        // Connection listeners are removed whenever the screen stops; onResume registers them
        // again.
        removeCurrentConnectionListeners()
    }

    override fun onBackPressed() {
        if (isBackAllowed) super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        if (isBackAllowed) overridePendingTransitionAndFinish()
        return false
    }

    /**
     * Back and up navigation are blocked while the start progress indicator is not GONE.
     */
    private val isBackAllowed: Boolean
        get() = binding.startBookingProgress.visibility == View.GONE

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Without booking data false is returned, so the menu is not displayed.
        val booking = viewModel.bookingData.value?.data ?: return false
        menuInflater.inflate(R.menu.booking, menu)
        // The demo help entry is shown only for demo bookings that are not finished.
        menu.findItem(R.id.action_demo).isVisible = !BookingHelper.isFinished(booking.state)
                && BookingHelper.isDemo(booking)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_demo) {
            showDemoHelp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handle errors of cancel requests.
     */ // implements ConfirmationErrorListener
    override fun onConfirmationError(validationError: ValidationError) {
        onBookingCancelConfirmationError(validationError)
    }

    /**
     * Obtains the VehicleConnectionHelper for the current booking and registers it when appropriate.
     */
    private fun initializeVehicleConnectionHelper() {
        // Also guards the delayed call from reRegisterVehicleConnectionHelper after the activity
        // is destroyed.
        if (!mActivityIsRunning) {
            return
        }
        val bookingResource = viewModel.bookingData.value
        if (bookingResource != null) {
            val booking = bookingResource.data
            if (booking != null) {
                if (BookingHelper.isObsolete(this, booking)) {
                    // Skip the initialization of the remote functionality for obsolete bookings.
                    return
                }
                mVehicleConnectionHelper = VehicleConnectionHelper.getInstance(this, booking)
                // Startable and running bookings always register; other bookings register only
                // when client authentication is required, and then bypass BLE readiness when the
                // helper offers non-BLE functions.
                if (BookingHelper.isStartable(booking) || BookingHelper.isRunning(booking)) {
                    registerVehicleConnectionHelper(booking, false)
                } else {
                    if (mVehicleConnectionHelper?.isClientAuthenticationRequired() == true) {
                        registerVehicleConnectionHelper(
                            booking,
                            mVehicleConnectionHelper?.isOfferingNonBleFunctions() ?: false
                        )
                    }
                }
            }
        }
    }

    /**
     * Registers the VehicleConnectionHelper and silently renews the access token if needed.
     */
    private fun registerVehicleConnectionHelper(booking: Booking, bypassBleReadiness: Boolean) {
        // The helper is reloaded from the booking before registering, so the registration uses the
        // latest booking data.
        mVehicleConnectionHelper?.reloadFromBooking(booking)
        mVehicleConnectionHelper?.register(this, this, false, bypassBleReadiness)
        if (mVehicleConnectionHelper?.isRenewAccessTokenNeeded() == true) {
            requestToRenewAccessToken(true)
        }
    }

    private fun requestToRenewAccessToken(silentRenew: Boolean) {
        // Silent renewal runs directly; a non-silent request asks the user first through a dialog.
        if (silentRenew) {
            renewAccessToken(true)
        } else {
            if (isFinishing) {
                return
            }

            // At most one renew dialog is shown at a time, and none while finishing.
            if (mInvalidTokenDialog != null && mInvalidTokenDialog!!.isShowing) {
                return
            }
            val builder = MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
            builder.setTitle(getString(R.string.renew_token_dialog_title))
            builder.setMessage(getString(R.string.renew_token_dialog_message))
            builder.setPositiveButton(
                getString(R.string.renew_token_dialog_button)
            ) { dialog, which ->
                renewAccessToken(false)
                dialog.dismiss()
            }
            builder.setNegativeButton(
                getString(R.string.common_cancel)
            ) { dialog, which -> dialog.dismiss() }
            mInvalidTokenDialog = builder.create()
            if (mInvalidTokenDialog != null) {
                mInvalidTokenDialog!!.show()
            }
        }
    }

    private fun renewAccessToken(silent: Boolean) {
        val bookingResource = viewModel.bookingData.value
        if (bookingResource != null) {
            val booking = bookingResource.data
            if (booking != null) {
                val bookingId = booking.id
                if (bookingId != null) {
                    mVehicleConnectionHelper?.renewAccessToken(
                        bookingId, object : VehicleConnectionHelper.RenewAccessTokenListener {
                            override fun onSuccess(booking: Booking) {
                                // The view-model update is posted to the main looper; the helper
                                // is rebuilt so it uses the renewed token.
                                Handler(Looper.getMainLooper()).post { viewModel.initIntentData(booking, false) }
                                // Access token successfully renewed
                                reRegisterVehicleConnectionHelper()

                                BookingHelper.updateOfflineBooking(this@BookingDetailsActivity, booking)

                                if (!silent) {
                                    AcknowledgementHelper.showAcknowledgement(
                                        this@BookingDetailsActivity, getString(R.string.renew_token_success_text),
                                        3000,
                                        AcknowledgementHelper.EnumAlertContext.SUCCESS
                                    )
                                }
                                log("Access token got renewed.")
                            }

                            override fun onFailure(error: Callback.Error) {
                                // Only react if the access token has expired or client authentication is required.
                                if (mVehicleConnectionHelper?.isAccessTokenExpired() != true &&
                                    mVehicleConnectionHelper?.isClientAuthenticationRequired() != true) {
                                    return
                                }
                                if (error == Callback.Error.NO_CONNECTION) {
                                    requestToRenewAccessToken(false)
                                } else if (error == Callback.Error.NOT_AUTHENTICATED) {
                                    if (mVehicleConnectionHelper?.isConnected() == false) {
                                        ErrorHelper.showCallCustomerSupportError(this@BookingDetailsActivity)
                                    }
                                }
                                log("Renewing access token failed. $error")
                            }
                        })
                }
            }
        }
    }

    /**
     * Unregisters the current listeners and initializes the VehicleConnectionHelper again after a
     * short delay.
     */
    private fun reRegisterVehicleConnectionHelper() {
        // Listeners are removed at once, and initialisation runs again after 1000 ms on the main
        // looper.
        removeCurrentConnectionListeners()
        val activity = this
        Handler(Looper.getMainLooper()).postDelayed({ activity.initializeVehicleConnectionHelper() }, 1000)
    }

    /**
     * Unregisters this activity from the local VehicleConnectionHelper.
     */
    private fun removeCurrentConnectionListeners() {
        mVehicleConnectionHelper?.unregister(this, this)
    }

    /**
     * The view model updates the car-state rows first. Then a pending open completes when central
     * lock and immobilizer are both UNLOCKED, and a pending close opens the end-booking screen
     * when both are LOCKED.
     */
    override fun onUpdateCarState(carState: CarState, lastCarState: CarState) {
        viewModel.updateCarStateDependantRows(carState, lastCarState)
        if (mListenForOpenEvent &&
            lastCarState.centralLock == EnumLockState.UNLOCKED &&
            lastCarState.immobilizer == EnumLockState.UNLOCKED
        ) {
            onBookingStarted(true)
        }
        if (mListenForCloseEvent &&
            lastCarState.centralLock == EnumLockState.LOCKED &&
            lastCarState.immobilizer == EnumLockState.LOCKED
        ) {
            mListenForCloseEvent = false
            showEndBookingActivity(true, true)
        }
    }

    override fun onCarConnectionChanged(connectionStatus: VehicleConnectionHelper.ConnectionStatus) {
        if (mConnectionProgressFragment != null) {
            // The overlay shows the Bluetooth connection state whenever the fragment exists.
            mConnectionProgressFragment!!.switchBluetoothConnectionState(connectionStatus)
        }

        // Once connected, report the state if client-only location reading is required
        if (connectionStatus == VehicleConnectionHelper.ConnectionStatus.CONNECTED &&
            mVehicleConnectionHelper?.isClientOnlyLocationReadingRequired() == true) {
            sendGenericReplayState()
        }

        // A start that was waiting for a connection is resumed when the connection is established.
        if (mShouldOpenOnConnect &&
            connectionStatus == VehicleConnectionHelper.ConnectionStatus.CONNECTED
        ) {
            startBooking()
        }
    }

    override fun onUpdateBikeLockBatteryState(lockBatteryState: Int) {}

    override fun onUpdateBikeLockState(bikeLockState: VehicleConnectionHelper.BikeLockState) {
        val bookingResource = viewModel.bookingData.value
        if (bookingResource != null) {
            val booking = bookingResource.data
            if (booking != null) {
                val carState = booking.carState
                if (carState != null) {
                    // The bike lock state is mapped onto the booking's central lock so the rest of
                    // the screen can treat bikes like cars.
                    carState.centralLock = ReturnRequirementsHelper.getLockStateFromBikeLockState(bikeLockState)
                }
                if (mListenForOpenEvent &&
                    bikeLockState == VehicleConnectionHelper.BikeLockState.UNLOCKED
                ) {
                    // Mark the car state as updated now so the booking is rendered as open
                    carState?.updatedAt = Calendar.getInstance()
                    onBookingStarted(true)
                }
                // Blocked-bolt and movement cancellations end the attempt and show a specific
                // error; each check is independent, so one callback can trigger several of them.
                if (bikeLockState == VehicleConnectionHelper.BikeLockState.CANCELED_OPEN_DUE_TO_BLOCKED_BOLT) {
                    setStartBookingFailedState()
                    ErrorHelper.onApiError(
                        this@BookingDetailsActivity, getString(R.string.movelo_communicator_open_blocked_bolt_error_message), true
                    )
                }

                if (mListenForCloseEvent && bikeLockState == VehicleConnectionHelper.BikeLockState.LOCKED) {
                    mListenForCloseEvent = false
                    showEndBookingActivity(true, true)
                }
                if (bikeLockState == VehicleConnectionHelper.BikeLockState.CANCELED_CLOSE_DUE_TO_BLOCKED_BOLT) {
                    setStartBookingFailedState()
                    ErrorHelper.onApiError(
                        this@BookingDetailsActivity, getString(R.string.movelo_communicator_close_blocked_bolt_error_message), true
                    )
                }
                if (bikeLockState == VehicleConnectionHelper.BikeLockState.CANCELED_CLOSE_DUE_TO_MOVEMENT) {
                    setStartBookingFailedState()
                    ErrorHelper.onApiError(
                        this@BookingDetailsActivity, getString(R.string.movelo_communicator_close_movement_error_message), true
                    )
                }
                // The changed booking is always passed back to the view model so the rows show the
                // new lock state.
                viewModel.initIntentData(booking, false)
            }
        }
    }

    override fun onClientAuthenticationError() {
        // The renew dialog is shown and the current start attempt ends in the failed state.
        requestToRenewAccessToken(false)
        setStartBookingFailedState()
    }

    /**
     * Handles occurred errors during any BLE interaction with the lock to show more user-friendly dialogs.
     *
     * @param error the error that occurred
     */
    override fun onBleActionError(error: VehicleConnectionHelper.EnumBleActionError) {
        val bookingResource = viewModel.bookingData.value
        if (bookingResource != null) {
            val booking = bookingResource.data
            if (booking != null) {
                if (!mActivityIsRunning) {
                    return
                }
                // An internal error cancels the watchdog and calls its onFireReset, with no dialog
                // here; any other error fails the start and shows a dialog with text for the
                // specific error.
                if (error === VehicleConnectionHelper.EnumBleActionError.INTERNAL_ERROR) {
                    mWatchDog?.cancel()
                    mWatchDog?.onFireReset()
                } else {
                    mWatchDog?.cancel()

                    setStartBookingFailedState()

                    val errorMessage = LanderelConnectionHelper.getErrorTextFromBleActionError(
                        this,
                        error,
                        booking
                    )
                    AcknowledgementHelper.showAlertDialog(this, "", errorMessage)

                }
                // The watchdog is dropped in both cases, so the next start creates a fresh one.
                mWatchDog = null
            }
        }
    }

    private fun getRemoteSupportingWatchDog(): WatchDog {
        // The expiry is 10000 ms unless the helper supplies a watchDogTimeout, for example 15000,
        // which then replaces it.
        val watchDogExpiryTime = AtomicReference<Int?>()
        watchDogExpiryTime.set(REMOTE_BOOKING_WATCHDOG_TIME_MILLIS)
        mVehicleConnectionHelper?.watchDogTimeout?.let {
            watchDogExpiryTime.set(it)
        }
        return BookingDetailsRemoteSupportingWatchDog(watchDogExpiryTime, this)
    }

    private fun getClientOnlyWatchDog(): WatchDog {
        // Fires after 30000 ms without a BLE start, shows the no-connection error with the shared
        // retry counter and ends the attempt in the failed state.
        return object : WatchDog(30000) {
            override fun onReset() {
                log("\ud83d\udc36 Watchdog fired")
                if (mNumberOfRetries >= NUMBER_OF_RETRIES) {
                    ErrorHelper.showNoConnectionPossibleError(this@BookingDetailsActivity, true)
                } else {
                    ErrorHelper.showNoConnectionPossibleError(this@BookingDetailsActivity, false)
                    mNumberOfRetries++
                }
                setStartBookingFailedState()
            }
        }
    }

    fun log(message: String) {
        // Messages go to the remote log at debug level, tagged with the class name and this
        // instance's hash code so each screen instance can be told apart.
        RemoteLogHelper.log(Log.DEBUG, message, javaClass.simpleName, hashCode())
    }
}
