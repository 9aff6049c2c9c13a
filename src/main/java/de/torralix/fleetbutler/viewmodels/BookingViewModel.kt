/*
 * Turns one fleet booking into the ordered list of row view models that the booking screen shows,
 * and runs the booking's remote actions (reload, change time, cancel, start, damage protocol).
 * Every entry point stores the booking in bookingPrivate and rebuilds the rows with
 * createViewData, which calls a chain of create*ViewModel builders; each builder checks the
 * booking state and returns null or an empty list when its row does not apply. Rows hold click
 * lambdas that post BookingRowsEvent values to the events LiveData rather than acting themselves.
 * Remote calls run in viewModelScope and hand their flows to collector or task objects that
 * receive this view model. Car-state updates patch the fuel and distance rows in place and publish
 * only those through carStateViewData. lockRemoteUpdates and isRemoteUpdateAllowed together hold
 * back non-forced reloads for one minute.
 */
package de.torralix.fleetbutler.viewmodels

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.FAQOverviewActivity
import de.torralix.fleetbutler.data.DataRepository
import de.torralix.fleetbutler.data.ResourceProvider
import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler.events.BookingRowsEvent
import de.torralix.fleetbutler.events.Event
import de.torralix.fleetbutler.events.GeneralEvent
import de.torralix.fleetbutler.helper.BookingHelper
import de.torralix.fleetbutler.helper.CarHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler.models.RemoteErrorWrapper
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.DateTimeRangeViewModel
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.DrivenDistanceStateVehicleDataViewModel
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.FuelStateVehicleDataActionViewModel
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.HeaderViewModel
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.MessageViewModel
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.PricingSlotViewModel
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleDataActionViewModel
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleDataViewModel
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleFeaturesHighlightsViewModel
import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.BoldActionRowViewModel
import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.DetailedTextViewModel
import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.ExtensiveOptionSwitchViewModel
import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.LongTextViewModel
import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.SimpleActionViewModel
import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.SimpleButtonViewModel
import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.SimpleTextViewModel
import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.SpaceViewModel
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.CarState
import de.torralix.fleetbutler_sdk.models.Coupon
import de.torralix.fleetbutler_sdk.models.EnumBookingState
import de.torralix.fleetbutler_sdk.models.EnumInsuranceKind
import de.torralix.fleetbutler_sdk.models.EnumLocationKind
import de.torralix.fleetbutler_sdk.models.EnumNearVehicleState
import de.torralix.fleetbutler_sdk.models.EnumOnOffState
import de.torralix.fleetbutler_sdk.models.EnumRfidSlotKind
import de.torralix.fleetbutler_sdk.models.Location
import de.torralix.fleetbutler_sdk.models.PricingSlot
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The repository and the private LiveData holders are internal rather than private, so other code
 * in the same module, such as the collectors and tasks handed this instance, can read and write
 * them directly, while the screen only sees the read-only LiveData getters.
 */
class BookingViewModel @Inject constructor(
    internal val dataRepository: DataRepository,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    /**
     * Every action reads the current booking from .data of this value, so Loading and Failure
     * states are always built with the previous booking inside to keep later actions working.
     */
    internal val bookingPrivate = MutableLiveData<RemoteResource<Booking>>()
    /**
     * Starts as an empty list, so an observer that attaches before initIntentData gets an empty
     * row list rather than null.
     */
    internal val viewDataPrivate = MutableLiveData<List<ItemViewModel>>(emptyList())
    /**
     * Carries only the fuel and distance row models that updateCarStateDependantRows changed in
     * place, not the full row list.
     */
    private val carStateViewDataPrivate = MutableLiveData<List<ItemViewModel>>(emptyList())
    /**
     * Row click lambdas post here; each value is wrapped in a new Event instance per click.
     */
    internal val eventsPrivate = MutableLiveData<Event<BookingRowsEvent>>()
    internal val generalEventsPrivate = MutableLiveData<Event<GeneralEvent>>()

    val bookingData: LiveData<RemoteResource<Booking>>
        get() = bookingPrivate

    val viewData: LiveData<List<ItemViewModel>>
        get() = viewDataPrivate

    val carStateViewData: LiveData<List<ItemViewModel>>
        get() = carStateViewDataPrivate

    val events: LiveData<Event<BookingRowsEvent>>
        get() = eventsPrivate

    val generalEvents: LiveData<Event<GeneralEvent>>
        get() = generalEventsPrivate

    /**
     * Written as a side effect at the end of createViewData, so it only reflects the booking last
     * passed through that method.
     */
    var bookingActionState: EnumBookingActionState = EnumBookingActionState.NO_ACTION
    /**
     * Also a side effect of createViewData; it is assigned before any row is built, but
     * createBookingLocationViewModel computes its own copy instead of reading this field.
     */
    var bookingLocationState: EnumBookingLocationState = EnumBookingLocationState.NO_LOCATION

    /**
     * Set only by initIntentData and read by createBookingActionState; it stays false when the
     * booking arrives through any other path.
     */
    private var isBookAgainPossible = false
    /**
     * Created at construction time, so Calendar.getInstance().after(...) in isRemoteUpdateAllowed
     * is true as soon as any time has passed; lockRemoteUpdates moves it one minute ahead.
     */
    private var doNotUpdateBookingBefore = Calendar.getInstance()

    /**
     * Uses postValue, so it may be called from a background thread; both values reach observers
     * later on the main thread, and the rows are built here on the calling thread before posting.
     */
    internal fun updateInternalBooking(booking: Booking) {
        viewDataPrivate.postValue(createViewData(booking))
        bookingPrivate.postValue(RemoteResource.Success(booking))
    }

    /**
     * Uses the synchronous value setter, which LiveData allows only on the main thread; rows are
     * set before the booking so that bookingActionState and bookingLocationState are already
     * updated when booking observers run.
     */
    fun initIntentData(booking: Booking, isBookAgainPossible: Boolean) {
        this.isBookAgainPossible = isBookAgainPossible
        viewDataPrivate.value = createViewData(booking)
        bookingPrivate.value = RemoteResource.Success(booking)
    }

    /**
     * Merges a fresh car state into the stored booking and refreshes only the rows that depend on
     * fuel and mileage. Nothing happens until lastCarState carries an updatedAt, and nothing
     * happens if no booking is stored yet.
     */
    fun updateCarStateDependantRows(carState: CarState, lastCarState: CarState) {
        if (lastCarState.updatedAt == null) {
            return
        }
        // Both the resource and its data may be null before initIntentData has run; the method
        // then silently returns.
        val bookingRemoteResource = bookingPrivate.value ?: return
        val booking = bookingRemoteResource.data ?: return
        // The old fuel and mileage values are captured before the car state is replaced so that
        // the comparison further down can detect a change.
        val oldCarStateFuelLevel = booking.carState?.fuel
        val newCarStateFuelLevel = carState.fuel
        val oldCarStateDrivenKm = booking.carState?.mileage
        val newCarStateDrivenKm = carState.mileage
        val bookingCarLat = carState.location?.lat
        val bookingCarLng = carState.location?.lng

        // Rebuilds the car state from its JSON form rather than storing the passed instance, then
        // stamps it with the timestamp of lastCarState instead of the one in carState.
        booking.carState = CarState.fromJSON(carState.toJSON())
        booking.carState?.updatedAt = lastCarState.updatedAt

        // The car position is overwritten only when both coordinates are non-null and both differ
        // from the stored ones; for example, a new lat with the same lng leaves the stored
        // location untouched.
        if (bookingCarLat != null &&
            bookingCarLat != booking.car?.location?.lat &&
            bookingCarLng != null &&
            bookingCarLng != booking.car?.location?.lng)
        {
            booking.car?.location?.lat = bookingCarLat
            booking.car?.location?.lng = bookingCarLng
        }

        // The booking object was changed in place, so it is stored again wrapped in a new Success
        // to make bookingData observers see the new car state.
        bookingPrivate.value = RemoteResource.Success(booking)

        // Example: old fuel 40 and new fuel 38 with unchanged mileage still refreshes both rows,
        // because either change enters this block; equal values skip all row work.
        if (oldCarStateFuelLevel != newCarStateFuelLevel || oldCarStateDrivenKm != newCarStateDrivenKm) {
            val updateList = mutableListOf<ItemViewModel>()
            // The existing fuel row is looked up so its view model can be updated in place; if the
            // current list has none (for example, the booking was not active when the list was
            // built), the full list is rebuilt instead.
            val fuelStateVehicleDataActionViewModel = viewDataPrivate.value?.filterIsInstance<FuelStateVehicleDataActionViewModel>()?.firstOrNull()
            if (fuelStateVehicleDataActionViewModel == null) {
                viewDataPrivate.value = createViewData(booking)
                return
            }

            val fuelViewModel = createFuelInfoViewModel(booking, fuelStateVehicleDataActionViewModel)
            // createFuelInfoViewModel returns null for bookings that are not active or whose car
            // has no fuel value, so the update list can end up without a fuel row.
            fuelViewModel?.let { updateList.add(it) }
            val drivenDistanceStateVehicleDataViewModel = viewDataPrivate.value?.filterIsInstance<DrivenDistanceStateVehicleDataViewModel>()?.firstOrNull()
            // Same fallback as for the fuel row: without an existing distance row the whole list
            // is rebuilt and carStateViewData is not posted.
            if (drivenDistanceStateVehicleDataViewModel == null) {
                viewDataPrivate.value = createViewData(booking)
                return
            }
            val drivenDistanceViewModel = createBookingDistanceDrivenViewModel(booking, drivenDistanceStateVehicleDataViewModel)
            drivenDistanceViewModel?.let { updateList.add(it) }

            // Posts only the patched row instances; since they are the same objects already in
            // viewData, observers of this LiveData can refresh those rows without replacing the
            // list.
            carStateViewDataPrivate.postValue(updateList)
        }
    }

    /**
     * Reloads the booking from the repository. force bypasses the one-minute lock set by
     * lockRemoteUpdates; without force the lock applies unless isRemoteUpdateAllowed finds a class
     * vehicle.
     */
    fun getBooking(force: Boolean = false) {
        val booking = bookingPrivate.value?.data

        // Both a missing booking and a locked reload end in the same Failure with an empty error
        // wrapper, keeping the stored booking (possibly null) as its data.
        if (booking == null || (force == false && isRemoteUpdateAllowed() == false))
        {
            bookingPrivate.value = RemoteResource.Failure(booking, RemoteErrorWrapper(null, null))
            return
        }

        viewModelScope.launch {
            // Loading keeps the old booking as data, so rows built from bookingData can still show
            // it during the request.
            bookingPrivate.value = RemoteResource.Loading(booking)
            // The force flag is passed on to BookingCollector, which receives this view model to
            // publish results.
            dataRepository.getBooking(booking).collect(
                BookingCollector(this@BookingViewModel, force)
            )
        }
    }

    /**
     * Sends new start and end times for the stored booking; a null start or end time returns
     * silently without any state change.
     */
    fun updateBookingTime(from: Calendar?, until: Calendar?) {
        if (from == null) return
        if (until == null) return

        viewModelScope.launch {
            // The booking is read inside the coroutine, so a missing booking or booking id ends
            // the coroutine before Loading is set.
            val oldBooking = bookingPrivate.value?.data ?: return@launch
            val bookingId = oldBooking.id ?: return@launch
            bookingPrivate.value = RemoteResource.Loading(bookingPrivate.value?.data)

            // Only from and until are set on the update parameters; the collector gets the
            // coroutine scope, this view model and the pre-update booking.
            dataRepository.updateBooking(
                bookingId, Api.ParamsForUpdateBookingBuilder()
                    .setFrom(from)
                    .setUntil(until)
            ).collect(
                UpdateBookingTimeCollector(this, this@BookingViewModel, oldBooking)
            )
        }
    }

    /**
     * Unlike updateBookingTime, the booking and its id are checked before launching, so a missing
     * booking never starts a coroutine. isConfirmed is forwarded as the confirmation flag of the
     * cancel request.
     */
    fun cancelBooking(isConfirmed: Boolean) {
        val oldBooking = bookingPrivate.value?.data ?: return
        val bookingId = oldBooking.id ?: return

        viewModelScope.launch {
            // The previous booking stays inside the Loading state; oldBooking is also handed to
            // the collector so it has the booking as it was before cancelling.
            bookingPrivate.value = RemoteResource.Loading(bookingPrivate.value?.data)

            dataRepository.cancelBooking(
                bookingId, Api.ParamsForCancelBookingBuilder()
                    .setConfirmation(isConfirmed)
            ).collect(
                CancelBookingCollector(this, this@BookingViewModel, oldBooking)
            )
        }
    }

    /**
     * Requires a booking id and a car id; if either is missing the coroutine ends without touching
     * any LiveData, so the caller gets no feedback.
     */
    fun getDamageProtocol() {
        viewModelScope.launch {
            val booking = bookingPrivate.value?.data ?: return@launch
            val bookingId = booking.id ?: return@launch
            val bookingCarId = booking.car?.id ?: return@launch

            dataRepository.getDamageProtocol(bookingId, bookingCarId).collect(
                DamageProtocolCollector(this@BookingViewModel, booking)
            )
        }
    }

    /**
     * Starts the booking with the client position, the near-vehicle state and an optional current
     * mileage, all of which may be null; the work itself is done by StartBookingTask, passed as
     * the coroutine body.
     */
    fun startBooking(clientLocation: Location?, nearVehicleState: EnumNearVehicleState?, currentMileage: Float?) {
        val oldBooking = bookingPrivate.value?.data ?: return
        val bookingId = oldBooking.id ?: return
        viewModelScope.launch(
            block = StartBookingTask(
                clientLocation,
                nearVehicleState,
                currentMileage,
                this,
                bookingId,
                oldBooking
            )
        )
    }

///////////////////// Build View Data methods

    internal fun createViewData(booking: Booking) : List<ItemViewModel> {
        // Assigned first so it matches the booking whose rows are being built; the value is not
        // used by the builders below.
        bookingLocationState = createBookingLocationState(booking)
        val viewModelList = mutableListOf<ItemViewModel>()

        // The header row is always first; every other row is added only when its builder returns
        // non-null, and the call order here is the on-screen order.
        viewModelList.add(HeaderViewModel(booking.car?.label, booking.car?.license))

        // Kotlin's run makes the built row the receiver, so this adds it to the list only when the
        // builder returned non-null.
        createDateTimeRangeViewModel(booking)?.run { viewModelList.add(this) }
        createMessageViewModel(booking)?.run { viewModelList.add(this) }
        createBookingNotificationsViewModel(booking)?.run { viewModelList.add(this) }
        createBookingActionViewModel(booking)?.run { viewModelList.add(this) }
        createBookingAdjustTimeViewModel(booking)?.run { viewModelList.add(this) }
        createSwitchBookingModeViewModel(booking)?.run { viewModelList.add(this) }
        createReportDamageViewModel(booking)?.run { viewModelList.add(this) }
        createReportCleanlinessViewModel(booking)?.run { viewModelList.add(this) }
        createSaveToCalendarViewModel(booking)?.run { viewModelList.add(this) }
        createFuelInfoViewModel(booking)?.run { viewModelList.add(this) }
        createBookingStartLocationViewModel(booking)?.run { viewModelList.add(this) }
        createBookingEndLocationViewModel(booking)?.run { viewModelList.add(this) }
        createBookingDistanceDrivenViewModel(booking)?.run { viewModelList.add(this) }
        createBookingLocationViewModel(booking)?.run { viewModelList.add(this) }
        createBookingReturnAreaRequirementsViewModel(booking)?.run { viewModelList.add(this) }
        createBookingPickupDescriptionViewModel(booking)?.run { viewModelList.add(this) }
        createBookingReturnDescriptionViewModel(booking)?.run { viewModelList.add(this) }
        createBookingDriversLogViewModel(booking)?.run { viewModelList.add(this) }
        // Section builders return whole lists (spacer, header, rows) and are appended with addAll.
        createBookingDetailsSection(booking)?.run { viewModelList.addAll(this) }
        createBookingBookedExtrasSection(booking)?.run { viewModelList.addAll(this) }
        createBookingRunningCostsSection(booking)?.run { viewModelList.addAll(this) }
        createBookingFinalCostsSection(booking)?.run { viewModelList.addAll(this) }
        createVehicleInfoSection(booking)?.run { viewModelList.addAll(this) }
        createProblemReportViewModel(booking)?.run { viewModelList.add(this) }
        // The help section builder never returns null, so the help header and help-center row are
        // in every list.
        viewModelList.addAll(createHelpSectionViewModel(booking))
        createCancelBookingViewModel(booking)?.run { viewModelList.addAll(this) }

        // Assigned after all rows are built; code that reads bookingActionState right after
        // createViewData sees the state for this booking.
        bookingActionState = createBookingActionState(booking)
        return viewModelList
    }

    /**
     * Builds the time range row whenever both from and until exist, whatever the booking state;
     * the isActive flag goes into the row and is not a filter here.
     */
    private fun createDateTimeRangeViewModel(booking: Booking) : DateTimeRangeViewModel? {
        val isActive = BookingHelper.isActive(booking)
        val from = booking.from ?: return null
        val until = booking.until ?: return null
        // The lambda receives an in-progress flag from the row and posts an ExtendBooking event
        // carrying both the booking and that flag.
        return DateTimeRangeViewModel(from, until, isActive,
        { isInProgress ->
            eventsPrivate.postValue(Event(BookingRowsEvent.ExtendBooking(booking, isInProgress)))
        })
    }

    /**
     * Shows a status message only for bookings that are not active; EXPIRED, CANCELLED and
     * FINISHED add a vehicle-type dependent availability line, NEEDS_APPROVAL has no second line.
     */
    private fun createMessageViewModel(booking: Booking) : MessageViewModel? {
        val isActive = BookingHelper.isActive(booking)
        if (isActive) {
            return null
        }
        return when (booking.state) {
            EnumBookingState.EXPIRED -> MessageViewModel(
                resourceProvider.getString(R.string.booking_state_expired),
                resourceProvider.vehicleIsNowAvailableStatusMessage(booking.car?.vehicleType))
            EnumBookingState.CANCELLED -> MessageViewModel(
                resourceProvider.getString(R.string.booking_state_cancelled),
                resourceProvider.vehicleIsNowAvailableStatusMessage(booking.car?.vehicleType))
            EnumBookingState.NEEDS_APPROVAL -> MessageViewModel(
                resourceProvider.getString(R.string.booking_state_needs_approval),
                null)
            EnumBookingState.FINISHED -> MessageViewModel(
                resourceProvider.getString(R.string.booking_state_finished),
                resourceProvider.vehicleIsNowAvailableStatusMessage(booking.car?.vehicleType))
            // In any other case, e.g. booking running/scheduled etc. no message is necessary
            else -> null
        }
    }

    /**
     * Shows one row with the message of the most severe notification; only active bookings with a
     * non-empty notification list qualify.
     */
    private fun createBookingNotificationsViewModel(booking: Booking) : LongTextViewModel? {
        val isActive = BookingHelper.isActive(booking)
        if (isActive == false) {
            return null
        }

        val notifications = booking.notifications
        if (notifications == null) {
            return null
        }
        if (notifications.size > 0) {
            // BookingHelper picks the notification; if it returns null, or the picked notification
            // has no message, no row is shown.
            val mostSevereNotification = BookingHelper.getMostSevereNotification(notifications)
            if (mostSevereNotification != null) {
                return LongTextViewModel(
                    mostSevereNotification.message ?: return null,
                    resourceProvider.getBookingNotificationDrawable(mostSevereNotification.severity),
                    notifications.size > 1,
                    {
                        eventsPrivate.postValue(Event(BookingRowsEvent.ShowAllNotifications(booking)))
                    }
                )
            }
        }

        return null
    }

    /**
     * Shows an action row for active bookings depending on how many booking actions exist: none
     * gives no row, one gives a row named after that action, more than one gives a generic row
     * that opens the full list.
     */
    private fun createBookingActionViewModel(booking: Booking) : BoldActionRowViewModel? {
        val isActive = BookingHelper.isActive(booking)
        if (isActive == false) {
            return null
        }

        val bookingActions = booking.bookingActions
        if (bookingActions == null) {
            return null
        }

        when(bookingActions.size) {
            0 -> return null
            1 -> {
                // The single list entry may itself be null; the let then yields null and no row is
                // shown.
                return bookingActions[0]?.let {
                    // Only an explicit true for enforceQrCode leads to the QR scanner; null or
                    // false lead to the direct PerformBookingAction event.
                    if (it.enforceQrCode == true) {
                        BoldActionRowViewModel(
                            BoldActionRowViewModel.EnumBoldActionRowUIState.ICON,
                            it.name,
                            R.drawable.ic_qr_code_scanner_24dp,
                            {
                                eventsPrivate.postValue(Event(BookingRowsEvent.ShowQrCodeReader(booking)))
                            }
                        )
                    } else {
                        BoldActionRowViewModel(
                            BoldActionRowViewModel.EnumBoldActionRowUIState.ICON,
                            it.name
                        ) {
                            eventsPrivate.postValue(Event(BookingRowsEvent.PerformBookingAction(booking)))
                        }
                    }
                }
            }
            else -> {
                return BoldActionRowViewModel(
                    BoldActionRowViewModel.EnumBoldActionRowUIState.ICON,
                    resourceProvider.getString(R.string.booking_booking_actions_multiple_title)
                ) {
                    eventsPrivate.postValue(Event(BookingRowsEvent.ShowAllBookingActions(booking)))
                }
            }
        }

    }

    /**
     * Active bookings get this row; unlike the time range row it always posts ExtendBooking with
     * the in-progress flag false.
     */
    private fun createBookingAdjustTimeViewModel(booking: Booking) : BoldActionRowViewModel? {
        val isActive = BookingHelper.isActive(booking)
        if (isActive == false) {
            return null
        }

        return BoldActionRowViewModel(
            BoldActionRowViewModel.EnumBoldActionRowUIState.ICON,
            resourceProvider.getString(R.string.booking_adjust_time_button),
            R.drawable.ic_clock,
            {
                eventsPrivate.postValue(Event(BookingRowsEvent.ExtendBooking(booking, false)))
            }
        )
    }

    /**
     * Requires a running booking and a car that allows both private and commercial bookings; a
     * null flag for either counts as not allowed.
     */
    private fun createSwitchBookingModeViewModel(booking: Booking) : BoldActionRowViewModel? {
        val isRunning = BookingHelper.isRunning(booking)
        if (isRunning == false) {
            return null
        }

        if (booking.car?.privateBookingsAllowed != true || booking.car?.commercialBookingsAllowed != true) {
            return null
        }

        return BoldActionRowViewModel(
            BoldActionRowViewModel.EnumBoldActionRowUIState.ICON,
            resourceProvider.getString(R.string.booking_switch_mode_button),
            R.drawable.ic_switch,
            {
                // The click launches SwitchBookingModeTask in viewModelScope instead of posting a
                // row event, so the switch runs inside this view model.
                viewModelScope.launch(
                    block = SwitchBookingModeTask(booking, this@BookingViewModel)
                )
            }
        )
    }

    /**
     * For active bookings, a click starts ReportDamageTask in viewModelScope rather than posting a
     * row event.
     */
    private fun createReportDamageViewModel(booking: Booking) : BoldActionRowViewModel? {
        val isActive = BookingHelper.isActive(booking)
        if (isActive == false) {
            return null
        }
        return BoldActionRowViewModel(
            BoldActionRowViewModel.EnumBoldActionRowUIState.ICON,
            resourceProvider.getString(R.string.booking_create_damage_button),
            R.drawable.ic_damage_white_24dp,
            {
                viewModelScope.launch(
                    block = ReportDamageTask(booking, this@BookingViewModel)
                )
            }
        )
    }
    /**
     * For active bookings, a click only posts ShowCleanlinessReport; the report itself happens
     * outside this class.
     */
    private fun createReportCleanlinessViewModel(booking: Booking) : BoldActionRowViewModel? {
        val isActive = BookingHelper.isActive(booking)
        if (isActive == false) {
            return null
        }
        return BoldActionRowViewModel(
            BoldActionRowViewModel.EnumBoldActionRowUIState.ICON,
            resourceProvider.getString(R.string.booking_rate_cleanliness_button),
            R.drawable.ic_superclean_white_24dp,
            {
                eventsPrivate.postValue(Event(BookingRowsEvent.ShowCleanlinessReport(booking)))
            }
        )
    }

    /**
     * For active bookings, a click posts SaveBookingInCalendar with the booking captured at build
     * time.
     */
    private fun createSaveToCalendarViewModel(booking: Booking) : BoldActionRowViewModel? {
        val isActive = BookingHelper.isActive(booking)
        if (isActive == false) {
            return null
        }
        return BoldActionRowViewModel(
            BoldActionRowViewModel.EnumBoldActionRowUIState.ICON,
            resourceProvider.getString(R.string.booking_save_to_calendar_button),
            R.drawable.ic_calendar_white_24dp,
            {
                eventsPrivate.postValue(Event(BookingRowsEvent.SaveBookingInCalendar(booking)))
            }
        )
    }

    /**
     * Builds the fuel or charge row, or, when currentViewModel is passed, rewrites that existing
     * row in place and returns the same instance. Requires an active booking and a non-null car
     * fuel value; that value is only used as a guard.
     */
    private fun createFuelInfoViewModel(
        booking: Booking,
        currentViewModel: FuelStateVehicleDataActionViewModel? = null)
            : FuelStateVehicleDataActionViewModel? {
        val isActive = BookingHelper.isActive(booking)
        if (isActive == false) {
            return null
        }
        // The car's fuel is used only as a precondition; the shown level comes from the car state
        // below and may be null.
        booking.car?.fuel ?: return null
        val currentFuel = booking.carState?.fuel
        // A null fuel level text falls back to an empty string, so the row is still built.
        val fuelLevelText = resourceProvider.fuelLevel(currentFuel, booking.car?.fuelType, false) ?: ""
        val fuelStatusTitle = resourceProvider.getFuelStatusTitle(booking.car?.fuelType)
        val returnRequirements = booking.returnRequirements
        // When the return requirement demands charging, that text replaces any fuel level
        // requirement; without return requirements, or without a wanted fuel level, the text is
        // null.
        val returnRequirementsText: String? = returnRequirements?.let {
            val fuelLevelWanted = it.fuel
            if (it.mustBeCharging == true) {
                resourceProvider.getString(R.string.booking_charging_return_requirement_enforce_connected)
            } else {
                fuelLevelWanted?.run {
                    resourceProvider.getFuelReturnRequirementText(booking.car?.fuelType, this)
                }
            }
        }

        // A running booking shows the refuel title; every other active state shows the fuel status
        // info title.
        val fuelButtonTitle = if (booking.state == EnumBookingState.RUNNING) {
            resourceProvider.getRefuelTitle(booking.car?.fuelType)
        } else {
            resourceProvider.getFuelStatusInfoButtonTitle(booking.car?.fuelType)
        }

        // The fuel card icon is shown only when the car explicitly has a fuel or charge card.
        val includedCardBrand: Drawable? = if (booking.car?.hasFuelChargeCard == true) {
            resourceProvider.getIncludedFuelCardIcon(booking.car?.fuelType)
        } else {
            null
        }

        // A new row gets a FuelInfoClickAction bound to this booking; an existing row keeps the
        // click action it was created with, because updateUI receives none.
        if (currentViewModel == null) {
            return FuelStateVehicleDataActionViewModel(
                fuelLevelText,
                null,
                fuelStatusTitle,
                returnRequirementsText,
                fuelButtonTitle,
                resourceProvider.getFuelTypeDrawable(
                    booking.car?.fuelType,
                    false,
                    booking.car?.evCharging == EnumOnOffState.ON
                ),
                includedCardBrand,
                FuelInfoClickAction(booking, this)
            )
        } else {
            currentViewModel.updateUI(
                fuelLevelText,
                null,
                fuelStatusTitle,
                returnRequirementsText,
                fuelButtonTitle,
                resourceProvider.getFuelTypeDrawable(
                    booking.car?.fuelType,
                    false,
                    booking.car?.evCharging == EnumOnOffState.ON
                ),
                includedCardBrand
            )
            return currentViewModel
        }
    }

    /**
     * Finished bookings only: shows the pickup location name, and a missing or blank name
     * suppresses the row; clicks use StartLocationClickNoOp.
     */
    private fun createBookingStartLocationViewModel(booking: Booking) : VehicleDataViewModel? {
        val isFinished = BookingHelper.isFinished(booking.state)
        if (isFinished == false) {
            return null
        }

        val pickUpLocation = booking.pickupLocation ?: return null
        val pickUpLocationName = pickUpLocation.name ?: return null
        if (pickUpLocationName.isBlank()) {
            return null
        }

        return VehicleDataViewModel(
            pickUpLocationName,
            resourceProvider.getString(R.string.booking_pickup_location_label),
            resourceProvider.getDrawable(R.drawable.ic_location_24dp),
            null, null, null,
            StartLocationClickNoOp
        )
    }

    /**
     * Mirror of the start location row for the return location, also limited to finished bookings
     * with a non-blank name.
     */
    private fun createBookingEndLocationViewModel(booking: Booking) : VehicleDataViewModel? {
        val isFinished = BookingHelper.isFinished(booking.state)
        if (isFinished == false) {
            return null
        }

        val returnLocation = booking.returnLocation ?: return null
        val returnLocationName = returnLocation.name ?: return null
        if (returnLocationName.isBlank()) {
            return null
        }

        return VehicleDataViewModel(
            returnLocationName,
            resourceProvider.getString(R.string.booking_return_location_label),
            resourceProvider.getDrawable(R.drawable.ic_location_24dp),
            null, null, null,
            EndLocationClickNoOp
        )
    }

    /**
     * Shows how far the car has been driven in this booking, for running or finished bookings with
     * a known car mileage; like the fuel row it can update an existing row in place.
     */
    private fun createBookingDistanceDrivenViewModel(
        booking: Booking,
        currentViewModel: DrivenDistanceStateVehicleDataViewModel? = null)
            : DrivenDistanceStateVehicleDataViewModel? {
        val isRunning = BookingHelper.isRunning(booking)
        val isFinished = BookingHelper.isFinished(booking.state)
        if (isRunning == false && isFinished == false) {
            return null
        }

        // A missing current mileage hides the row even for finished bookings whose pricing holds a
        // km value.
        val drivenKm = booking.carState?.mileage ?: return null

        val startMileage = booking.startMileage
        var coveredTrack = 0f
        startMileage?.let {
            // Example: current mileage 12450 and start mileage 12400 give 50; if the current
            // reading is lower than the start the result is clamped to 0, and without a start
            // mileage it stays 0.
            coveredTrack = max(drivenKm - it, 0f)
        }

        val pricingKm = booking.pricing?.km
        // For a finished booking, pricing.km replaces the computed distance whenever it is
        // non-null, for example a computed 50 with pricing km 48 shows 48.
        coveredTrack = if (
                BookingHelper.isFinished(booking.state) &&
                pricingKm != null) {
            // For finished bookings, use km data from pricing model if available
            pricingKm
        } else {
            coveredTrack
        }

        // A null formatted mileage hides the row, and on the update path it leaves
        // currentViewModel unchanged.
        val coveredTrackText = resourceProvider.mileage(coveredTrack) ?: return null

        if (currentViewModel == null) {
            return DrivenDistanceStateVehicleDataViewModel(
                coveredTrackText,
                resourceProvider.getString(R.string.booking_covered_track_label),
                resourceProvider.getDrawable(R.drawable.ic_distance_driven_white_24dp),
                null, null, null,
                DistanceDrivenClickNoOp
            )
        } else {
            currentViewModel.updateUI(
                coveredTrackText,
                resourceProvider.getString(R.string.booking_covered_track_label),
                resourceProvider.getDrawable(R.drawable.ic_distance_driven_white_24dp)
            )
            return currentViewModel
        }

    }

    /**
     * For active bookings, the location row kind follows createBookingLocationState, which is
     * computed again here rather than read from bookingLocationState.
     */
    private fun createBookingLocationViewModel(booking: Booking) : VehicleDataActionViewModel? {
        val isActive = BookingHelper.isActive(booking)
        if (isActive == false) {
            return null
        }

        val locationState = createBookingLocationState(booking)
        when(locationState) {
            EnumBookingLocationState.CURRENT_LOCATION -> {
                return createCurrentLocationViewModel(booking)
            }
            EnumBookingLocationState.PARKING_AREA -> {
                return createParkingLocationViewModel(booking)
            }
            EnumBookingLocationState.NOT_AVAILABLE_LOCATION -> {
                return createNotAvailableLocationViewModel(booking)
            }
            EnumBookingLocationState.NO_LOCATION -> {
                return null
            }
        }
    }

    /**
     * Row for a last known car position; the parking hint line appears only when the hint is
     * non-blank, and the map button title only when both navigational coordinates exist.
     */
    private fun createCurrentLocationViewModel(booking: Booking) : VehicleDataActionViewModel {
        val locationTitle = resourceProvider.getString(R.string.create_booking_map_location_title)
        val parkingNumber = booking.car?.currentParkingHint
        val parkingNumberText = if (parkingNumber.isNullOrBlank() == false) {
            resourceProvider.getString(
                R.string.end_booking_entered_parking_number_text,
                parkingNumber
            )
        } else {
            null
        }
        val additionalInfoText = resourceProvider.getString(R.string.create_booking_map_car_and_parking_additional_information)

        val buttonTitle = if (booking.car?.location?.navigationalLat != null && booking.car?.location?.navigationalLng != null) {
            resourceProvider.getString(R.string.booking_open_map_button)
        } else {
            null
        }

        // A null button title is passed when navigational coordinates are missing; the click
        // lambda still posts ShowVehicleLocation.
        return VehicleDataActionViewModel(
            locationTitle,
            null,
            parkingNumberText,
            additionalInfoText,
            buttonTitle,
            resourceProvider.getDrawable(R.drawable.ic_parking_sign_white_24dp)
        ) {
            eventsPrivate.postValue(Event(BookingRowsEvent.ShowVehicleLocation(booking)))
        }
    }

    /**
     * Row for a parking area, with text made of up to four parts: location name, address, radius
     * and parking hint.
     */
    private fun createParkingLocationViewModel(booking: Booking) : VehicleDataActionViewModel {
        val locationTitle = resourceProvider.getString(R.string.common_parking_spot)
        val locationTextStr = buildString {
            // Location name is not always available
            booking.car?.location?.name?.run {
                // A blank name is skipped, so the address line below then starts without a leading
                // newline.
                if (isNotBlank())
                    append(this)
            }

            booking.car?.location?.run {
                // A newline is inserted only if something was appended before, so the address is
                // either the first line or follows the name.
                append(if (this@buildString.isEmpty()) "" else "\n")
                append(PrintHelper.getAddressString(this))
            }

            booking.car?.location?.run {
                this.radius?.run {
                    // The radius line is added only when the location has no polygon or an empty
                    // one; example: radius 49.6 is rounded to 50 and printed as a new line with
                    // the localized radius label and "50m".
                    if (booking.car?.location?.polygon.isNullOrEmpty()) {
                        val radius = this.roundToInt()
                        append(String.format(
                            Locale.getDefault(),
                            "\n%s: %dm",
                            resourceProvider.getString(R.string.common_radius),
                            radius
                        ))
                    }
                }
            }

            booking.car?.currentParkingHint?.run {
                if (isNullOrBlank() == false) {
                    // The parking hint is separated by a blank line when earlier text exists, and
                    // starts the text otherwise.
                    append(if (this@buildString.isEmpty()) "" else "\n\n")
                    append(resourceProvider.getString(
                        R.string.end_booking_entered_parking_number_text,
                        this)
                    )
                }
            }
        }

        // The parking explanation is shown only before the booking is running.
        val additionalInfoText = if (BookingHelper.isRunning(booking) == false)
            resourceProvider.getString(R.string.create_booking_map_parking_additional_info_text)
        else null
        // The map button title needs both navigational coordinates; without them it is null.
        val buttonTitle = if (booking.car?.location?.navigationalLat != null && booking.car?.location?.navigationalLng != null)
            resourceProvider.getString(R.string.booking_open_map_button)
        else null

        return VehicleDataActionViewModel(
            locationTitle,
            null,
            locationTextStr,
            additionalInfoText,
            buttonTitle,
            resourceProvider.getDrawable(R.drawable.ic_parking_sign_white_24dp)
        ) {
            eventsPrivate.postValue(Event(BookingRowsEvent.ShowVehicleLocation(booking)))
        }
    }

    /**
     * Row for a car without usable coordinates: no button title, no click lambda and
     * NotAvailableLocationClickNoOp as click handler; the explanation appears only when the
     * booking is not running.
     */
    private fun createNotAvailableLocationViewModel(booking: Booking) : VehicleDataActionViewModel {
        val locationTitle = resourceProvider.getString(R.string.create_booking_map_location_title)
        val locationTextStr = resourceProvider.getString(R.string.create_booking_unknown_location_title)
        val additionalInfo = if (BookingHelper.isRunning(booking) == false)
            resourceProvider.getString(R.string.create_booking_map_grayed_out_additional_info_text)
        else null

        return VehicleDataActionViewModel(
            locationTitle,
            null,
            locationTextStr,
            additionalInfo,
            null,
            resourceProvider.getDrawable(R.drawable.ic_parking_sign_white_24dp),
            null,
            NotAvailableLocationClickNoOp
        )

    }

    /**
     * Running bookings only: several return areas give a single row that opens the area list,
     * exactly one area gives a row with its name and address and a navigate button, and a null or
     * empty list gives no row.
     */
    private fun createBookingReturnAreaRequirementsViewModel(booking: Booking) : VehicleDataViewModel? {
        val isRunning = BookingHelper.isRunning(booking)
        if (isRunning == false) {
            return null
        }

        val returnArea = booking.returnRequirements?.areas ?: return null
        if (returnArea.size == 0) {
            return null
        }

        // With more than one area the first text argument is null and only the title and the show
        // button label are set.
        if (returnArea.size > 1) {
            return VehicleDataViewModel(
                null,
                resourceProvider.getString(R.string.booking_return_areas_title),
                resourceProvider.getDrawable(R.drawable.ic_parking_sign_white_24dp),
                resourceProvider.getString(R.string.common_show)
            ) {
                eventsPrivate.postValue(Event(BookingRowsEvent.ShowAllReturnAreas(booking)))
            }
        } else {
            val returnAreaCenter = returnArea[0].center

            return VehicleDataViewModel(
                resourceProvider.getString(R.string.booking_return_area_title),
                buildString {
                    returnAreaCenter?.run {
                        this.name?.run { append(this) }
                    }
                    // The newline separates the address from the center name only when a name was
                    // appended; without a name the address is the only text.
                    append(if (this@buildString.isEmpty()) "" else "\n")
                    append(PrintHelper.getAddressString(returnAreaCenter))
                },
                resourceProvider.getDrawable(R.drawable.ic_parking_sign_white_24dp),
                resourceProvider.getString(R.string.booking_navigate_to_station_location_button)
            ) {
                eventsPrivate.postValue(Event(BookingRowsEvent.NavigateToReturnArea(booking)))
            }
        }
    }

    /**
     * Pickup instructions are shown only to active bookings that are not yet running and whose car
     * location has a pickup description.
     */
    private fun createBookingPickupDescriptionViewModel(booking: Booking) : VehicleDataViewModel? {
        val isRunning = BookingHelper.isRunning(booking)
        if (isRunning == true) {
            return null
        }

        val isActive = BookingHelper.isActive(booking)
        if (isActive == false) {
            return null
        }

        val locationDescription = booking.car?.location?.pickupDescription ?: return null

        return VehicleDataViewModel(
            resourceProvider.getString(R.string.location_pickup_title),
            locationDescription,
            resourceProvider.getDrawable(R.drawable.ic_info_outline_black_24dp),
            null,
            if (CarHelper.isNoHardware(booking.car))
                resourceProvider.getDrawable(R.drawable.ic_pickup_return_handover_symbol_24dp)
            else
                null
        ) {
            eventsPrivate.postValue(Event(BookingRowsEvent.ShowPickupDescription(booking)))
        }
    }

    /**
     * Return instructions are the counterpart of the pickup row: they need a running, active
     * booking and a return description on the car location.
     */
    private fun createBookingReturnDescriptionViewModel(booking: Booking) : VehicleDataViewModel? {
        val isRunning = BookingHelper.isRunning(booking)
        if (isRunning == false) {
            return null
        }

        val isActive = BookingHelper.isActive(booking)
        if (isActive == false) {
            return null
        }

        val locationDescription = booking.car?.location?.returnDescription ?: return null

        return VehicleDataViewModel(
            resourceProvider.getString(R.string.location_return_title),
            locationDescription,
            resourceProvider.getDrawable(R.drawable.ic_info_outline_black_24dp),
            null,
            if (CarHelper.isNoHardware(booking.car))
                resourceProvider.getDrawable(R.drawable.ic_pickup_return_handover_symbol_24dp)
            else
                null
        ) {
            eventsPrivate.postValue(Event(BookingRowsEvent.ShowReturnDescription(booking)))
        }
    }

    /**
     * The drivers log row is hidden for cancelled and not-yet-started bookings and whenever
     * driversLogActive is not explicitly true.
     */
    private fun createBookingDriversLogViewModel(booking: Booking) : SimpleActionViewModel? {
        if (booking.state == EnumBookingState.CANCELLED ||
            booking.state == EnumBookingState.NOT_YET_STARTED) {
            return null
        }
        if (booking.driversLogActive != true) {
            return null
        }

        val incompleteDriversLogCount = booking.incompleteDriversLogCount
        // The badge text is the count as a string, for example 3 gives "3"; null or 0 give no
        // badge.
        val incompleteDriversLogCountText = if (incompleteDriversLogCount == null || incompleteDriversLogCount == 0 ) {
            null
        } else {
            incompleteDriversLogCount.toString()
        }

        return SimpleActionViewModel(
            resourceProvider.getString(R.string.booking_drivers_logs_title),
            incompleteDriversLogCountText,
            resourceProvider.getDrawable(R.drawable.ic_drivers_log_white_24dp),
            resourceProvider.getString(R.string.common_edit)
        ) {
            eventsPrivate.postValue(Event(BookingRowsEvent.ShowDriversLogs(booking)))
        }
    }


    /**
     * Adds a spacer, a header and one text line each for cost center and customer reference; the
     * section is skipped only when both are null, and it is not limited by booking state.
     */
    private fun createBookingDetailsSection(booking: Booking) : MutableList<ItemViewModel>? {
        val costCenter = booking.costCenter
        val customerReference = booking.customerReference
        if (costCenter == null && customerReference == null) {
            return null
        }

        val viewModelList = mutableListOf<ItemViewModel>()

        viewModelList.add(SpaceViewModel())

        viewModelList.add(HeaderViewModel(
            resourceProvider.getString(R.string.booking_about_booking_section_title)
        ))

        if (costCenter != null) {
            // The line is the label and the cost center name joined by ": "; a null name would be
            // formatted as the text null.
            val costCenterText = String.format(Locale.getDefault(), "%s: %s",
                resourceProvider.getString(R.string.booking_cost_center_label),
                costCenter.name
            )
            viewModelList.add(SimpleTextViewModel(costCenterText))
        }
        if (customerReference != null) {
            val customerReferenceText = String.format(Locale.getDefault(), "%s: %s",
                resourceProvider.getString(R.string.booking_customer_reference_label),
                customerReference
            )
            viewModelList.add(SimpleTextViewModel(customerReferenceText))
        }

        return viewModelList
    }

    /**
     * Lists each booked extra as a view-only switch row under its own header, for active bookings
     * with at least one extra.
     */
    private fun createBookingBookedExtrasSection(booking: Booking) : MutableList<ItemViewModel>? {
        val isActive = BookingHelper.isActive(booking)
        if (isActive == false) {
            return null
        }

        val bookedExtras = booking.bookedExtras ?: return null
        if (bookedExtras.size == 0) {
            return null
        }

        val viewModelList = mutableListOf<ItemViewModel>()

        viewModelList.add(SpaceViewModel())

        viewModelList.add(HeaderViewModel(
            resourceProvider.getString(R.string.booking_booked_extras_section_title)
        ))

        bookedExtras.forEach {
            val extraViewModel = ExtensiveOptionSwitchViewModel(
                ExtensiveOptionSwitchViewModel.EnumExtensiveOptionSwitchUIState.VIEW_ONLY,
                it.name,
                PrintHelper.getBookableExtraTariff(it.tariff),
                it.description,
                resourceProvider.getDrawable(R.drawable.ic_check_white)
            ) {
                // The click posts the extra's own name and description, captured from the forEach
                // element.
                eventsPrivate.postValue(Event(BookingRowsEvent.ShowMoreTextDialog(
                    booking, it.name, it.description
                )))
            }
            viewModelList.add(extraViewModel)
        }

        return viewModelList
    }

    /**
     * Expected costs for bookings that are not finished; the section needs pricing, a total to pay
     * and a per-km price, otherwise it is skipped.
     */
    private fun createBookingRunningCostsSection(booking: Booking) : MutableList<ItemViewModel>? {
        val isFinished = BookingHelper.isFinished(booking.state)
        if (isFinished == true) {
            return null
        }

        val bookingPrice = booking.pricing ?: return null
        val totalToPay = bookingPrice.totalToPay ?: return null
        val toPayPerKm = bookingPrice.toPayPerKm ?: return null

        val viewModelList = mutableListOf<ItemViewModel>()

        viewModelList.add(SpaceViewModel())

        viewModelList.add(HeaderViewModel(
            resourceProvider.getString(R.string.booking_costs_section_title)
        ))

        // Example: formatted total "25,00 €" and 100 included km give the label, ": 25,00 €, 100
        // km", the short inclusive word and ".*", where the asterisk points to the disclaimer
        // added below.
        var totalText: String = String.format(Locale.getDefault(), "%s: %s, %d km %s.*",
            resourceProvider.getString(R.string.booking_expected_costs_label),
            totalToPay.formatted,
            PrintHelper.getIncludedKm(bookingPrice),
            resourceProvider.getString(R.string.common_inclusive_short)
        )
        var additionalKmText: String? = String.format(Locale.getDefault(), "%s: %s",
            resourceProvider.getString(R.string.pricing_more_km_slot_label),
            toPayPerKm.formatted
        )

        // A per-km price of null or 0 cents means unlimited kilometres: the total line drops the
        // included km and the additional km line is removed.
        if (toPayPerKm.cents == null || toPayPerKm.cents == 0) {
            totalText = String.format(Locale.getDefault(), "%s: %s, %s.*",
                resourceProvider.getString(R.string.booking_expected_costs_label),
                totalToPay.formatted,
                resourceProvider.getString(R.string.pricing_unlimited_km))
            additionalKmText = null
        }


        viewModelList.add(SimpleTextViewModel(totalText))
        additionalKmText?.let {
            viewModelList.add(SimpleTextViewModel(it))
        }

        // Coupon lines are placed between the cost lines and the disclaimer; here the rebate row
        // is left out, because the finished flag keeps its default false.
        createCouponInfoSection(booking.pricing?.coupon)?.run {
            viewModelList.addAll(this)
        }

        viewModelList.add(SpaceViewModel())

        // The asterisk prefix matches the asterisk at the end of the total line.
        if (booking.isPrivate == true) {
            val disclaimerText = String.format(Locale.getDefault(), "*%s",
                resourceProvider.getString(R.string.booking_costs_private_disclaimer_text)
            )
            // For private bookings we do not include a team name in the disclaimer
            viewModelList.add(SimpleTextViewModel(
                disclaimerText,
                resourceProvider.getColor(R.color.colorTextLight)
            ))
        } else {
            // The commercial disclaimer needs the name of the team selected in the Api singleton;
            // with no team or no name the disclaimer is left out, while the spacer before it
            // remains.
            val disclaimerText = Api.getInstance().getSelectedTeam()?.name?.run {
                String.format(Locale.getDefault(), "*%s",
                    resourceProvider.getString(R.string.booking_costs_commercial_disclaimer_text, this)
                )
            }
            disclaimerText?.run {
                viewModelList.add(SimpleTextViewModel(
                    disclaimerText,
                    resourceProvider.getColor(R.color.colorTextLight)))
            }
        }

        return viewModelList
    }

    /**
     * Builds coupon lines; a null coupon, or a coupon whose value cents are null or 0, gives null.
     * Only finished bookings, via isBookingFinished, get an extra rebate pricing line before the
     * text lines.
     */
    private fun createCouponInfoSection(coupon: Coupon?, isBookingFinished: Boolean = false) : MutableList<ItemViewModel>? {
        if (coupon == null) {
            return null
        }

        // If there is no Coupon value available do nothing
        val couponValue = coupon.value?.cents?: 0
        if (couponValue == 0) {
            return null
        }

        val viewModelList = mutableListOf<ItemViewModel>()

        if (isBookingFinished == true) {
            coupon.value?.formatted?.run {
                // The rebate amount is shown as a deduction, for example a formatted value of
                // "5,00 €" becomes "- 5,00 €".
                viewModelList.add(PricingSlotViewModel(
                    resourceProvider.getString(R.string.pricing_rebate_code_label),
                    null,
                    String.format(Locale.getDefault(), "- %s", this),
                    null
                ))
            }
        }

        // Each remaining line is added only when its own value is present, so the list holds
        // between zero and five entries.
        coupon.code?.run {
            viewModelList.add(SimpleTextViewModel(
                resourceProvider.getString(R.string.booking_coupon_redeemed_code, this),
                resourceProvider.getColor(R.color.colorSuccessContrast)
            ))
        }

        coupon.value?.formatted?.run {
            viewModelList.add(SimpleTextViewModel(
                resourceProvider.getString(R.string.booking_coupon_redeemed_value, this),
                resourceProvider.getColor(R.color.colorSuccessContrast)
            ))
        }

        coupon.leftoverValue?.formatted?.run {
            viewModelList.add(SimpleTextViewModel(
                resourceProvider.getString(R.string.booking_coupon_redeemed_rest_value, this),
                resourceProvider.getColor(R.color.colorSuccessContrast)
            ))
        }

        // The valid-until line depends on PrintHelper.getDateString returning non-null for the
        // coupon's date.
        PrintHelper.getDateString(coupon.validUntil)?.run {
            viewModelList.add(SimpleTextViewModel(
                resourceProvider.getString(R.string.booking_coupon_redeemed_valid_until, this),
                resourceProvider.getColor(R.color.colorTextLight)
            ))
        }

        return viewModelList
    }

    /**
     * Itemised costs for finished bookings: an optional base fee slot, the non-empty pricing
     * detail slots, extra km, coupon, minimum charge adjustment, total and disclaimer, in that
     * order.
     */
    private fun createBookingFinalCostsSection(booking: Booking) : MutableList<ItemViewModel>? {
        val isFinished = BookingHelper.isFinished(booking.state)
        if (isFinished == false) {
            return null
        }

        val bookingPricing = booking.pricing ?: return null
        val totalToPay = bookingPricing.totalToPay ?: return null
        val toPayPerKm = bookingPricing.toPayPerKm ?: return null

        val viewModelList = mutableListOf<ItemViewModel>()

        viewModelList.add(SpaceViewModel())

        viewModelList.add(HeaderViewModel(
            resourceProvider.getString(R.string.booking_costs_section_title)
        ))

        val slotModels = mutableListOf<PricingSlot>()
        // Create a dummy slot for the booking base fee
        bookingPricing.baseFee?.run {
            // Only a base fee with positive cents becomes a slot; a zero or missing fee adds no
            // line.
            if (this.cents != null && this.cents!! > 0) {
                // The base fee slot keeps a null count, so it goes through the else branch below
                // and shows the plain fee.
                val baseFeeSlot = PricingSlot()
                baseFeeSlot.title = resourceProvider.getString(R.string.tariff_slot_base_fee)
                baseFeeSlot.toPayPerUnit = bookingPricing.baseFee
                baseFeeSlot.kmIncludedPerUnit = 0
                slotModels.add(baseFeeSlot)
            }
        }

        // filterTo appends to slotModels after the base fee slot, keeping only details whose count
        // and per-unit cents are both non-zero, with null counted as 0.
        bookingPricing.details?.filterTo(slotModels) { (it.count ?: 0) != 0 && (it.toPayPerUnit?.cents ?: 0) != 0 }

        slotModels.forEach {
            val pricingTotalSlot: String?
            val pricingCalculationSlot: String?
            val count = it.count ?: 0

            // Example: a slot with count 3, a formatted unit price of "10,00 €" and 50 included km
            // per unit shows "3 x 10,00 €" and an included-km label for 150; counts of zero or
            // below show the unit price and the per-unit km as they are.
            if (count > 0) {
                pricingTotalSlot = it.toPayPerUnit?.run {
                    String.format(Locale.getDefault(), "%d x %s", it.count, this.formatted)
                } ?: ""

                pricingCalculationSlot = it.kmIncludedPerUnit?.run {
                    // The included km are multiplied by the count so the label covers all units; a
                    // null kmIncludedPerUnit gives an empty string.
                    resourceProvider.getString(R.string.pricing_km_included_short_label, count * this)
                } ?: ""
            } else {
                pricingTotalSlot = it.toPayPerUnit?.formatted ?: ""
                pricingCalculationSlot = it.kmIncludedPerUnit?.run {
                    resourceProvider.getString(R.string.pricing_km_included_short_label, this)
                } ?: ""
            }

            viewModelList.add(PricingSlotViewModel(it.title,
                null,
                pricingTotalSlot,
                pricingCalculationSlot
            ))
        }

        // The extra km line is added only when kmCharge has positive cents; it shows the charged
        // km count, the per-km price and the charged amount.
        if ((bookingPricing.kmCharge?.cents ?: 0) > 0) {
            bookingPricing.kmCharge?.formatted?.run {
                val title = resourceProvider.getString(R.string.pricing_more_km_slot_label)
                // kmToCharge is formatted with %d, so it must be an integer type.
                val pricingCalulationSlotLeft = String.format(Locale.getDefault(), "%d %s",
                    bookingPricing.kmToCharge,
                    resourceProvider.getString(R.string.pricing_kilometer_short_label)
                )
                val pricingCalulationSlotRight = String.format(Locale.getDefault(), "%s %s",
                    toPayPerKm.formatted,
                    resourceProvider.getString(R.string.pricing_per_km_label)
                )
                val moreKmViewModel = PricingSlotViewModel(
                    title,
                    pricingCalulationSlotLeft,
                    this,
                    pricingCalulationSlotRight)

                viewModelList.add(moreKmViewModel)
            }
        }


        // Passing true adds the rebate line in front of the coupon text lines.
        createCouponInfoSection(bookingPricing.coupon, true)?.run {
            viewModelList.addAll(this)
        }

        // A positive minimum charge adjustment is shown as a surcharge prefixed with "+ " and its
        // own disclaimer text.
        if ((bookingPricing.minimalValueAdjustmentCharge?.cents ?: 0) > 0) {
            bookingPricing.minimalValueAdjustmentCharge?.formatted?.run {
                val viewModel = PricingSlotViewModel(
                    resourceProvider.getString(R.string.booking_pricing_minimum_charge_value_title),
                    resourceProvider.getString(R.string.booking_pricing_minimum_charge_value_disclaimer),
                    String.format(Locale.getDefault(), "+ %s", this),
                    null
                )
                viewModelList.add(viewModel)
            }
        }

        // The sum row needs a formatted total; without it the disclaimer still follows.
        totalToPay.formatted?.run {
            viewModelList.add(
                PricingSlotViewModel(
                    resourceProvider.getString(R.string.booking_costs_sum_label),
                    null,
                    this,
                    null))
        }

        val disclaimerText = resourceProvider.getString(R.string.booking_costs_final_disclaimer_text)
        viewModelList.add(
            SimpleTextViewModel(disclaimerText,resourceProvider.getColor(R.color.colorTextLight))
        )

        return viewModelList
    }

    /**
     * Collects the vehicle subrows and prefixes a spacer and header only when at least one subrow
     * exists; with none the whole section is null.
     */
    private fun createVehicleInfoSection(booking: Booking) : MutableList<ItemViewModel>? {
        val viewModelList = mutableListOf<ItemViewModel>()

        createOnboardCardsViewModels(booking)?.run {
            viewModelList.addAll(this)
        }
        createVehicleSpecificationsViewModel(booking)?.run {
            viewModelList.add(this)
        }

        createVehicleFeaturesHighlightsViewModel(booking)?.run {
            viewModelList.add(this)
        }
        createBookingLegalDocsViewModel(booking)?.run {
            viewModelList.add(this)
        }
        createInsurancesViewModel(booking)?.run {
            viewModelList.add(this)
        }

        if (viewModelList.size == 0) {
            return null
        }

        // Because we optionally create multiple vehicle subitems we needed to guard on if at least
        // one subitem was created before adding the header and spacing view models
        viewModelList.add(0, SpaceViewModel())
        viewModelList.add(1, HeaderViewModel(resourceProvider.getString(R.string.booking_vehicle_section_title)))

        return viewModelList
    }

    /**
     * For running bookings, adds one simple row per RFID slot whose kind is not NO_CARD; returns
     * an empty list, not null, when both slots are empty or missing.
     */
    private fun createOnboardCardsViewModels(booking: Booking) : MutableList<ItemViewModel>? {
        val isRunning = BookingHelper.isRunning(booking)
        if (isRunning == false) {
            return null
        }

        val viewModelList = mutableListOf<ItemViewModel>()

        booking.car?.rfidSlot1?.kind?.run {
            if (this != EnumRfidSlotKind.NO_CARD) {
                viewModelList.add(BoldActionRowViewModel(
                    BoldActionRowViewModel.EnumBoldActionRowUIState.SIMPLE,
                    resourceProvider.cardName(booking.car?.rfidSlot1)
                ) {
                    eventsPrivate.postValue(Event(BookingRowsEvent.ShowCard1Information(booking)))
                })
            }
        }
        booking.car?.rfidSlot2?.kind?.run {
            if (this != EnumRfidSlotKind.NO_CARD) {
                viewModelList.add(BoldActionRowViewModel(
                    BoldActionRowViewModel.EnumBoldActionRowUIState.SIMPLE,
                    resourceProvider.cardName(booking.car?.rfidSlot2)
                ) {
                    eventsPrivate.postValue(Event(BookingRowsEvent.ShowCard2Information(booking)))
                })
            }
        }

        return viewModelList
    }

    /**
     * Joins the car's specification titles into one text for active bookings, skipping the row
     * when the list is empty.
     */
    private fun createVehicleSpecificationsViewModel(booking: Booking) : DetailedTextViewModel? {
        val isActive = BookingHelper.isActive(booking)
        if (isActive == false) {
            return null
        }
        val car = booking.car ?: return null
        val carSpecificationList = resourceProvider.getCarSpecificationsList(car)
        if (carSpecificationList.size == 0) {
            return null
        }

        val specificationText = buildString {
            carSpecificationList.forEach {
                // Each entry gets a check mark prefix, and entries are joined with four spaces;
                // the first entry has no leading separator because the builder is still empty.
                val text = String.format(Locale.getDefault(), "\u2713 %s",
                    it.title
                )
                append(if (isEmpty()) "" else "    ")
                append(PrintHelper.replaceSpaceWithNonBreakableSpace(text))
            }
        }

        return DetailedTextViewModel(
            resourceProvider.getString(R.string.booking_car_specifications_title),
            specificationText
        )
    }

    /**
     * For active bookings whose car has at least one feature; the row gets the whole feature list
     * and a click that opens all features.
     */
    private fun createVehicleFeaturesHighlightsViewModel(booking: Booking) : VehicleFeaturesHighlightsViewModel? {
        val isActive = BookingHelper.isActive(booking)
        if (isActive == false) {
            return null
        }

        val carFeatures = booking.car?.carFeatures ?: return null
        if (carFeatures.size == 0) {
            return null
        }

        val featuresHighlightsViewModel = VehicleFeaturesHighlightsViewModel(
            carFeatures,
            {
                eventsPrivate.postValue(Event(BookingRowsEvent.ShowAllVehicleFeatures(booking)))
            }
        )
        return featuresHighlightsViewModel
    }

    /**
     * Shows the terms of use row for active bookings whose car has a non-empty legal document
     * list; null and empty both hide it.
     */
    private fun createBookingLegalDocsViewModel(booking: Booking) : BoldActionRowViewModel? {
        val isActive = BookingHelper.isActive(booking)
        if (isActive == false) {
            return null
        }

        val legalDocuments = booking.car?.legalDocuments
        if (legalDocuments != null) {
            if (legalDocuments.size == 0) {
                return null
            }
        } else {
            return null
        }

        return BoldActionRowViewModel(
            BoldActionRowViewModel.EnumBoldActionRowUIState.SIMPLE,
            resourceProvider.getString(R.string.confirm_booking_terms_of_use_button)
        ) {
            eventsPrivate.postValue(Event(BookingRowsEvent.ShowLegaDocuments(booking)))
        }

    }

    /**
     * Summarises the car's insurances for active bookings with at least one insurance, using the
     * basic coverage title unless any entry is FULLY_COMPREHENSIVE.
     */
    private fun createInsurancesViewModel(booking: Booking) : SimpleActionViewModel? {
        val isActive = BookingHelper.isActive(booking)
        if (isActive == false) {
            return null
        }

        val insurances = booking.car?.insurances
        if (insurances != null) {
            if (insurances.size == 0) {
                return null
            }
        } else {
            return null
        }

        var insuranceTitle = resourceProvider.getString(R.string.insurance_summary_basic_coverage)
        // The loop never switches back, so one fully comprehensive insurance anywhere in the list
        // sets the full coverage title.
        insurances.forEach {
            if (it.kind == EnumInsuranceKind.FULLY_COMPREHENSIVE) {
                insuranceTitle = resourceProvider.getString(R.string.insurance_summary_full_coverage)
            }
        }

        return SimpleActionViewModel(
            insuranceTitle,
            null,
            resourceProvider.getDrawable(R.drawable.ic_insurance_teilkasko_white),
            resourceProvider.getString(R.string.booking_insurance_info_button)
        ) {
            // The chosen title is passed along with the event so the follow-up screen gets the
            // same summary.
            eventsPrivate.postValue(Event(BookingRowsEvent.ShowInsurances(booking, insuranceTitle)))
        }
    }

    /**
     * Running bookings only; the click posts ShowProblemReport.
     */
    private fun createProblemReportViewModel(booking: Booking) : BoldActionRowViewModel? {
        val isRunning = BookingHelper.isRunning(booking)
        if (isRunning == false) {
            return null
        }
        return BoldActionRowViewModel(
            BoldActionRowViewModel.EnumBoldActionRowUIState.SIMPLE,
            resourceProvider.getString(R.string.booking_submit_problem_button)
        ) {
            eventsPrivate.postValue(Event(BookingRowsEvent.ShowProblemReport(booking)))
        }
    }

    /**
     * Always returns at least the spacer, the help header, the help-center row and a closing
     * spacer; FAQ and usage-instruction rows are added in between when available.
     */
    private fun createHelpSectionViewModel(booking: Booking) : MutableList<ItemViewModel> {
        val viewModelList = mutableListOf<ItemViewModel>()

        viewModelList.add(SpaceViewModel())

        viewModelList.add(HeaderViewModel(
            resourceProvider.getString(R.string.booking_help_section_title)
        ))

        // FAQ rows need a non-null FAQ for the car; within that, the driving FAQ needs a running
        // booking and the full FAQ list needs an active one, so a booking can get both, one or
        // neither.
        resourceProvider.getVehicleFAQ(booking.car)?.let {
            if (BookingHelper.isRunning(booking)) {
                viewModelList.add(VehicleDataViewModel(
                    resourceProvider.getString(R.string.faq_how_to_drive_ev_button_title),
                    null,
                    resourceProvider.getDrawable(R.drawable.ic_question_mark_white),
                    null,
                    null,
                    true,
                    {
                        eventsPrivate.postValue(Event(
                            BookingRowsEvent.ShowFaqList(
                                booking,
                                FAQOverviewActivity.EnumFAQListFilterState.DRIVE_VEHICLE
                            )
                        ))
                    }
                ))
            }
            if (BookingHelper.isActive(booking)) {
                viewModelList.add(VehicleDataViewModel(
                    resourceProvider.getString(R.string.booking_faq_show_all_button_title),
                    null,
                    resourceProvider.getDrawable(R.drawable.ic_question_mark_white),
                    null,
                    null,
                    true,
                    {
                        eventsPrivate.postValue(Event(BookingRowsEvent.ShowFaqList(
                            booking,
                            FAQOverviewActivity.EnumFAQListFilterState.ALL
                        )))
                    }
                ))
            }
        }
        // The usage instructions row appears whenever the car has a usage instructions URL,
        // whatever the booking state.
        booking.car?.vehicleUsageInstructionsUrl?.let {
            viewModelList.add(VehicleDataViewModel(
                resourceProvider.getString(R.string.vehicle_bottom_sheet_usage_instructions_title),
                null,
                resourceProvider.getDrawable(R.drawable.ic_question_mark_white),
                null,
                null,
                true,
                {
                    eventsPrivate.postValue(Event(BookingRowsEvent.ShowUsageInstructions(booking)))
                }
            ))
        }
        viewModelList.add(VehicleDataViewModel(
            resourceProvider.getString(R.string.help_center_title),
            resourceProvider.getString(R.string.help_center_subtitle_text),
            resourceProvider.getDrawable(R.drawable.ic_support_headset),
            null,
            null,
            true,
            {
                eventsPrivate.postValue(Event(BookingRowsEvent.ShowHelpCenter(booking)))
            }
        ))

        // The closing spacer is built with 32, while all other spacers use the default
        // constructor.
        viewModelList.add(SpaceViewModel(32))

        return viewModelList
    }

    /**
     * Appends a cancel button and a spacer, but only when BookingHelper.isCancellable allows it.
     */
    private fun createCancelBookingViewModel(booking: Booking) : List<ItemViewModel>? {
        val isCancellable = BookingHelper.isCancellable(booking)
        if (isCancellable == false) {
            return null
        }

        return listOf<ItemViewModel>(
            SimpleButtonViewModel(
                resourceProvider.getString(R.string.booking_cancel_booking_button),
                {
                    eventsPrivate.postValue(Event(BookingRowsEvent.ShowCancelBooking(booking)))
                }
            ),
            SpaceViewModel()
        )
    }

///////////////////// View Data helper methods

    private fun createBookingLocationState(booking: Booking) : EnumBookingLocationState {
        // Finished bookings, a missing car and a car without location all give NO_LOCATION, which
        // makes createBookingLocationViewModel return no row.
        val isFinished = BookingHelper.isFinished(booking.state)
        if (isFinished == true) {
            return EnumBookingLocationState.NO_LOCATION
        }

        val bookingCar = booking.car ?: return EnumBookingLocationState.NO_LOCATION
        val bookingCarLocation = bookingCar.location ?: return EnumBookingLocationState.NO_LOCATION

        // A last-known position with both coordinates wins over parking area data; example: a
        // location of another kind with lat, lng, centerLat and centerLng set gives PARKING_AREA.
        if (bookingCarLocation.lat != null
            && bookingCarLocation.lng != null
            && bookingCarLocation.kind == EnumLocationKind.LAST_KNOWN) {
            return EnumBookingLocationState.CURRENT_LOCATION
        } else if (bookingCarLocation.centerLat != null && bookingCarLocation.centerLng != null) {
            return EnumBookingLocationState.PARKING_AREA
        } else {
            return EnumBookingLocationState.NOT_AVAILABLE_LOCATION
        }
    }

    /**
     * Picks the main action for the booking state: book again for ended bookings, three start
     * variants for bookings not yet started, two running variants, and NO_ACTION for everything
     * else.
     */
    private fun createBookingActionState(booking: Booking) : EnumBookingActionState {
        when(booking.state) {
            EnumBookingState.EXPIRED, EnumBookingState.CANCELLED, EnumBookingState.FINISHED -> {
                // Booking again needs all three: the flag given to initIntentData, booking support
                // from BookingHelper, and the team not having the free floating feature.
                if (isBookAgainPossible == true && BookingHelper.supportsBookingAgain(booking) && TeamHelper.featureFreeFloating() == false) {
                    return EnumBookingActionState.BOOK_AGAIN
                } else {
                    return EnumBookingActionState.NO_ACTION
                }
            }
            EnumBookingState.NOT_YET_STARTED -> {
                // A booking that cannot start yet gives STARTABLE_IN_FUTURE; a startable one is
                // split by whether it is a no-hardware booking.
                return if (BookingHelper.isStartable(booking)) {
                    if (BookingHelper.isNoHardwareBooking(booking)) {
                        EnumBookingActionState.STARTABLE_NO_HARDWARE
                    } else {
                        EnumBookingActionState.STARTABLE
                    }
                } else {
                    EnumBookingActionState.STARTABLE_IN_FUTURE
                }
            }
            EnumBookingState.RUNNING -> {
                return if (BookingHelper.supportsIntermediateLockUnlock(booking)) {
                    EnumBookingActionState.RUNNING_INTERMEDIATE
                } else {
                    EnumBookingActionState.RUNNING
                }
            }
            // NEEDS_APPROVAL, DELAYED and a missing state are listed explicitly but give the same
            // result as the else branch.
            EnumBookingState.NEEDS_APPROVAL, EnumBookingState.DELAYED, null -> {
                return EnumBookingActionState.NO_ACTION
            }
            else -> {
                return EnumBookingActionState.NO_ACTION
            }
        }
    }

    /**
     * Values produced only by createBookingActionState and exposed through bookingActionState.
     */
    enum class EnumBookingActionState {
        STARTABLE, STARTABLE_NO_HARDWARE, STARTABLE_IN_FUTURE, RUNNING, RUNNING_INTERMEDIATE, BOOK_AGAIN, NO_ACTION
    }

    /**
     * Values produced by createBookingLocationState; NO_LOCATION leads to no location row.
     */
    enum class EnumBookingLocationState {
        CURRENT_LOCATION, PARKING_AREA, NOT_AVAILABLE_LOCATION, NO_LOCATION
    }

    /**
     * Blocks non-forced getBooking calls for one minute from now; calling it again restarts the
     * minute.
     */
    fun lockRemoteUpdates() {
        doNotUpdateBookingBefore = Calendar.getInstance()
        doNotUpdateBookingBefore.add(Calendar.MINUTE, 1)
    }

    /**
     * Allowed when the lock time has passed, or always for bookings that
     * BookingHelper.isClassVehicle accepts; the booking is read from the public bookingData, which
     * is the same LiveData as bookingPrivate.
     */
    private fun isRemoteUpdateAllowed() : Boolean {
        val booking = bookingData.value?.data
        return (Calendar.getInstance().after(doNotUpdateBookingBefore) ||
                BookingHelper.isClassVehicle(booking))
    }

    /**
     * Distinct integer constants from 0 to 15, each named after a kind of row; none of them is
     * read by the code in this class.
     */
    companion object {
        const val HEADER_ITEM : Int = 0
        const val DATE_TIME_RANGE_ITEM : Int = 1
        const val BOOKING_MESSAGE_ITEM = 2
        const val BOOKING_NOTE_ITEM = 3
        const val BOOKING_ACTION_ITEM = 4
        const val VEHICLE_DATA_ACTION_ITEM = 5
        const val VEHICLE_DATA_ITEM = 6
        const val SIMPLE_ACTION_ITEM = 7
        const val SIMPLE_BUTTON_ITEM = 8
        const val SIMPLE_TEXT_ITEM = 9
        const val EXTENSIVE_OPTION_SWITCH_ITEM = 10
        const val VEHICLE_FEATURES_HIGHLIGHTS_ITEM = 11
        const val VEHICLE_FEATURES_ITEM = 12
        const val DETAILED_TEXT_ITEM = 13
        const val SPACE_ITEM = 14
        const val PRICING_SLOT_ITEM = 15
    }
}
