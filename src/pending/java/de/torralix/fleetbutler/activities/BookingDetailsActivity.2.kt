package de.torralix.fleetbutler.activities

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler.databinding.ActivityBookingDetailsBinding
import de.torralix.fleetbutler.events.BookingRowsEvent
import de.torralix.fleetbutler.events.Event
import de.torralix.fleetbutler.extensions.observe
import de.torralix.fleetbutler.fragments.ConnectionProgressFragment
import de.torralix.fleetbutler.helper.AcknowledgementHelper
import de.torralix.fleetbutler.helper.AcknowledgementHelper.EnumAlertContext.SUCCESS
import de.torralix.fleetbutler.helper.AppBarStateChangeListener
import de.torralix.fleetbutler.helper.BookingHelper
import de.torralix.fleetbutler.helper.CarHelper
import de.torralix.fleetbutler.helper.OnBoardCardsHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.StaticRedirectsHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler_sdk.models.Booking

/**
 * Booking details screen: lifecycle setup, the observers of its view model and
 * the dispatch of booking row events to the actions they start.
 */
@AndroidEntryPoint
class BookingDetailsActivity : BaseActivity(),
	BaseActivity.ConfirmationErrorListener, VehicleConnectionHelper.VehicleConnectionListener {

	companion object

	private lateinit var binding: ActivityBookingDetailsBinding

	private var mActivityIsRunning = false

	private var mConnectionProgressFragment: ConnectionProgressFragment? = null

	private var appBarState: AppBarStateChangeListener.State? = null

	private val mCalendarEventDownloadReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			// The acknowledgement is shown only while the flag is set; download completions
			// arriving in any other state are ignored.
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

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mActivityIsRunning = true
		// Observers are registered before the binding is inflated; anything they touch on the
		// binding must not be reached before the inflation further down.
		observeViewModel()

		binding = ActivityBookingDetailsBinding.inflate(layoutInflater)
		binding.lifecycleOwner = this
		binding.viewModel = viewModel
		setContentView(binding.root)
		// The map view must receive onCreate with the saved state before it can be used.
		binding.map.onCreate(savedInstanceState)
		PrintHelper.setTransparentStatusBar(window)

		// Tapping the toolbar opens the vehicle location only while the app bar is not fully
		// collapsed; before the first state change appBarState is null, which also counts as not
		// collapsed.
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
		// The receiver hears every DownloadManager completion, not only the calendar export
		// started here, so any finished download shows the acknowledgement.
		registerReceiver(mCalendarEventDownloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

		val booking: Booking?
		val allowBookingAgain: Boolean
		// restore or get booking details
		if (savedInstanceState == null) {
			// On a first start the booking and the rebook flag come from the launching intent;
			// absent values give a null booking and false.
			booking = intent.getParcelableExtra("ARGUMENT_BOOKING")
			allowBookingAgain = intent.getBooleanExtra("ARGUMENT_ALLOW_BOOKING_AGAIN", false)
		} else {
			// After recreation only the booking is restored from the saved state, and booking
			// again is always disabled, so the flag from the first launch is never reused.
			booking = savedInstanceState.getParcelable("ARGUMENT_BOOKING")
			allowBookingAgain = false
		}

		// A missing booking is replaced by an empty Booking, so the view model is always
		// initialised with a non-null value.
		viewModel.initIntentData(if (booking != null) booking else (Booking()), allowBookingAgain)

		viewModel.damageProtocol

		// The overlay fragment is built only when booking data is already present right after
		// initIntentData; otherwise no overlay is added here.
		val bookingData = viewModel.bookingData.value
		if (bookingData != null) {
			val data = bookingData.data
			if (data != null) {
				val connectionProgressListener = connectionProgressListener
				val noHardwareBooking = BookingHelper.isNoHardwareBooking(data)
				val car = data.car
				var vehicleHasUsageInstructions = false
				if (car != null) {
					val url = car.vehicleUsageInstructionsUrl
					if (url != null) {
						// A blank instructions URL counts the same as no URL.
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
				// If the booking is already being ended, the end booking screen is opened right
				// away.
				if (BookingHelper.isFinishing(this, data.id)) {
					showEndBookingActivity(true, false)
				}
			}
		}
		binding.refreshLayout.setOnRefreshListener {
			viewModel.getBooking(false)
		}
	}

	private fun observeViewModel() {
		observe(
			viewModel.bookingData,
			BookingDetailsActivityObserveViewModelClosure(this),
			errorsHandler
		)
		observe(viewModel.events, BookingDetailsActivityObserveViewModelClosure2(this))
		observe(viewModel.generalEvents, BookingDetailsActivityObserveViewModelClosure3(this))
	}

	/**
	 * Loading shows the refresh spinner; success or failure hides it, and only success updates the
	 * map and the action layout.
	 */
	internal fun handleGetBookingResults(remoteResource: RemoteResource<Booking>) {
		when {
			remoteResource is RemoteResource.Loading -> {
				binding.refreshLayout.isRefreshing = true
			}
			remoteResource is RemoteResource.Success -> {
				binding.refreshLayout.isRefreshing = false
				handleMapLayout(remoteResource.data, viewModel.getBookingLocationState())
				handleBookingActionLayout(remoteResource.data, viewModel.getBookingActionState())
			}
			remoteResource is RemoteResource.Failure -> {
				binding.refreshLayout.isRefreshing = false
			}
		}
	}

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
				// Only the first booking action is performed; a null list gives a null id, while
				// an empty list makes get(0) throw.
				performBookingAction(content.booking.bookingActions?.get(0)?.id)
			}
			is BookingRowsEvent.ShowAllBookingActions -> {
				showBookingActionsList(content.booking.bookingActions)
			}
			is BookingRowsEvent.ShowQrCodeReader -> {
				// The QR reader is given the name of the first booking action, with the same null
				// and empty list behaviour as the action id above.
				showQrCodeReader(content.booking.bookingActions?.get(0)?.name)
			}
			is BookingRowsEvent.ShowCancelBooking -> {
				showCancelBooking()
			}
			is BookingRowsEvent.SwitchBookingMode -> {
				showSwitchBooking(content.booking, content.car)
			}
			is BookingRowsEvent.BookingUpdated -> {
				// The stored offline booking is replaced with the updated one before the vehicle
				// connection is registered again, so the connection helper works with the new
				// booking times.
				BookingHelper.updateOfflineBooking(this, content.booking)
				AcknowledgementHelper.showAcknowledgement(this, getString(R.string.booking_booking_time_adjustment_success_text), 3000, SUCCESS)
				reRegisterVehicleConnectionHelper()
			}
			is BookingRowsEvent.ShowReportDamage -> {
				showReportDamage(content.booking, content.damageProtocol)
			}
			is BookingRowsEvent.DamageProtocolFetched -> {
				// The damage protocol option is enabled only when the team feature allows it and
				// the overlay fragment exists.
				if(TeamHelper.featureAdvertiseDamageAssessment()) {
					mConnectionProgressFragment?.setDamageProtocolSupported(true)
				}
			}
			is BookingRowsEvent.ShowCleanlinessReport -> {
				showCleanlinessReport(content.booking)
			}
			is BookingRowsEvent.SaveBookingInCalendar -> {
				saveBookingInCalendar(content.booking)
			}
			is BookingRowsEvent.ShowCardInformation -> {
				// Only the first card from getAllCards is shown; an empty list makes the index
				// throw, and a null entry shows nothing.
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
				// The dialog is shown only when the car, its location and the description are all
				// present.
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
				// Slot 1 and slot 2 are read separately; an empty slot shows nothing.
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
				onRemoteOpenSuccess()
			}
			is BookingRowsEvent.BookingStartFailed -> {
				onRemoteOpenFailed(content.error)
			}
		}
	}

}
