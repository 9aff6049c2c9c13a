package de.torralix.fleetbutler.activities

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daasuu.bl.BubbleLayout
import com.google.android.gms.maps.MapView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.AppUserNotificationsAdapter
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.CalendarHelper
import de.torralix.fleetbutler.helper.CustomGraphicsProvider
import de.torralix.fleetbutler.helper.GraphitiModelsHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler.models.GraphitiBooking
import de.torralix.fleetbutler.models.VehicleReservation
import de.torralix.fleetbutler_sdk.models.AppUserNotification
import de.torralix.fleetbutler_sdk.models.Booking
import java.util.Calendar
import java.util.Locale

/**
 * Dashboard for free-floating rentals. It drives the selected-vehicle bottom sheet through
 * reservation, running rental and idle states, and listens to vehicle connection events for the
 * current booking.
 */
class FreeFloatingDashboardActivity : DriverDashboardActivity(), VehicleConnectionHelper.VehicleConnectionListener {

    private enum class EnumSecondaryButtonState {
        RESERVE_VEHICLE,
        CANCEL_RESERVATION,
        STOPOVER
    }

    private enum class EnumPrimaryButtonState {
        START_RENTAL,
        FINISH_RENTAL
    }

    private var mCurrentVehicleBooking: GraphitiBooking? = null
    private var mMapView: MapView? = null
    private var mMotionLayout: MotionLayout? = null
    private var mNotificationsLayout: View? = null
    private var mNotificationsRecyclerView: RecyclerView? = null
    private var mRemainingReservationTimer: CountDownTimer? = null
    private var mSelectedVehicleBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var mSelectedVehicleBottomSheetLayout: View? = null
    private var mVehicleConnectionHelper: VehicleConnectionHelper? = null
    private val favoritesActivityResultLauncher: ActivityResultLauncher<Intent>

    private fun setSelectedVehicleBottomSheetHideableState(isHideable: Boolean) {
        mSelectedVehicleBottomSheetBehavior?.isHideable = isHideable
        mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.close_vehicle_sheet)?.visibility =
            if (isHideable) View.VISIBLE else View.GONE
    }

    private fun setSelectedVehicleBottomSheetBottomPadding(isExtendedHeight: Boolean) {
        val frameLayout =
            mSelectedVehicleBottomSheetLayout?.findViewById<ConstraintLayout>(R.id.frame)
        frameLayout?.setPadding(0, 0, 0, PrintHelper.dpToPx(if (isExtendedHeight) 124 else 60))
    }

    /**
     * Switches the sheet into reservation mode and starts the countdown. When the reservation has
     * no end time, nothing changes.
     */
    internal fun showReservationRemainingTimeView(vehicleReservation: VehicleReservation) {
        vehicleReservation.until?.timeInMillis?.let { reservationUntilTimeInMillis ->
            setSecondaryButtonState(EnumSecondaryButtonState.CANCEL_RESERVATION)

            val reservationTimeView =
                mSelectedVehicleBottomSheetLayout?.findViewById<BubbleLayout>(R.id.reservation_time)
            val remainingTimeView =
                mSelectedVehicleBottomSheetLayout?.findViewById<TextView>(R.id.reservation_remaining_time)

            // This places the bubble arrow at two thirds of the display width. On a 1080 px wide
            // display it sits at 720 px.
            reservationTimeView?.setArrowPosition(
                PrintHelper.getDisplayWidth(this, false).toFloat() / 1.5f
            )
            reservationTimeView?.visibility = View.VISIBLE

            // This is negative once the reservation end has already passed. The timer is still
            // created with that value.
            val remainingTimeInMillis =
                reservationUntilTimeInMillis - Calendar.getInstance().timeInMillis

            // Cancel any earlier timer first so only one countdown ever writes to
            // remainingTimeView.
            mRemainingReservationTimer?.cancel()
            mRemainingReservationTimer =
                FreeFloatingDashboardActivityShowReservationRemainingTimeViewClosure1x1(
                    remainingTimeInMillis,
                    remainingTimeView,
                    this
                ).also { it.start() }

            setSelectedVehicleBottomSheetPeekHeight(true)
            // While a reservation countdown is shown, the booking mode card is disabled and greyed
            // out. hideReservationRemainingTimeView re-enables it.
            changeBookingModeAvailability(false)
        }
    }

    private fun changeBookingModeAvailability(isEnabled: Boolean) {
        val changeModeCard =
            mSelectedVehicleBottomSheetLayout?.findViewById<CardView>(R.id.change_mode)
        val changeModeTitle =
            mSelectedVehicleBottomSheetLayout?.findViewById<TextView>(R.id.change_mode_button_title)
        changeModeCard?.isEnabled = isEnabled
        changeModeCard?.setCardBackgroundColor(
            ContextCompat.getColor(
                this,
                if (isEnabled) R.color.colorLightLightGray else R.color.colorVeryLightGray
            )
        )
        changeModeTitle?.setTextColor(
            ContextCompat.getColor(
                this,
                if (isEnabled) R.color.colorTextDark else R.color.colorLightGray
            )
        )
    }

    internal fun hideReservationRemainingTimeView() {
        setSecondaryButtonState(EnumSecondaryButtonState.RESERVE_VEHICLE)
        changeBookingModeAvailability(true)
        val reservationTimeView =
            mSelectedVehicleBottomSheetLayout?.findViewById<BubbleLayout>(R.id.reservation_time)
        reservationTimeView?.visibility = View.GONE
        setSelectedVehicleBottomSheetPeekHeight(false)
        // The timer is stopped after the views are reset. The field keeps the cancelled instance
        // until the next reservation replaces it.
        mRemainingReservationTimer?.cancel()
    }

    private fun switchToBookingViewOnVehicleBottomSheet(vehicleBooking: GraphitiBooking) {
        // Register the connection helper for this booking before the sheet switches to the running
        // rental layout.
        initializeConnectionHelper(vehicleBooking)
        // Hide distance and price layout
        mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.distance_layout)?.visibility =
            View.GONE
        mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.price_layout)?.visibility =
            View.GONE

        // Hide possible reservation view
        hideReservationRemainingTimeView()

        // Show running rental layout
        mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.running_rental_layout)?.visibility =
            View.VISIBLE
        // Set icon for vehicle type
        mSelectedVehicleBottomSheetLayout?.findViewById<ImageView>(R.id.running_rental_icon)?.setImageDrawable(
            CustomGraphicsProvider.vehicleRentalTicketIcon(
                this,
                vehicleBooking.vehicle?.vehicleType
            )
        )

        // Show current costs
        val costView =
            mSelectedVehicleBottomSheetLayout?.findViewById<TextView>(R.id.cost_value)
        // Hide the view first so a value from an earlier booking is not left visible when the
        // pricing data is null.
        costView?.visibility = View.GONE
        vehicleBooking.realTimePricing?.totalToPay?.formatted?.let {
            costView?.text = it
            costView?.visibility = View.VISIBLE
        }

        // Show current rental time
        val timeView =
            mSelectedVehicleBottomSheetLayout?.findViewById<TextView>(R.id.rental_time_value)
        // As with the cost, clear the old state first. The time is shown only when startedAt is
        // present.
        timeView?.visibility = View.GONE
        vehicleBooking.startedAt?.timeInMillis?.let { startTimeInMillis ->
            // Elapsed time plus a fixed offset of 65 seconds
            val rentalTimeInMillis =
                Calendar.getInstance().timeInMillis - startTimeInMillis + 65000
            timeView?.text = CalendarHelper.millisecondsToHoursTimeString(rentalTimeInMillis)
            timeView?.visibility = View.VISIBLE
        }

        mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.covered_distance_layout)?.visibility =
            View.VISIBLE
        mSelectedVehicleBottomSheetLayout?.findViewById<TextView>(R.id.covered_distance_value)
            ?.let {
                it.text = String.format(
                    Locale.getDefault(),
                    "%s km",
                    vehicleBooking.realTimePricing?.km?.toString() ?: "-"
                )
            }

        // The stopover action is offered only when the device explicitly reports intermediate lock
        // support. A null deviceData hides the button.
        if (vehicleBooking.deviceData?.supportsIntermediateLock == true) {
            setSecondaryButtonState(EnumSecondaryButtonState.STOPOVER)
        } else {
            hideSecondaryButton()
        }
        setPrimaryButtonState(EnumPrimaryButtonState.FINISH_RENTAL)

        // The peek height must be set before setRequiredMotionLayoutConstraints, because that
        // method derives the action layout margin from behavior.peekHeight.
        mSelectedVehicleBottomSheetBehavior?.peekHeight = PrintHelper.dpToPx(380)
        setRequiredMotionLayoutConstraints()
        // While a rental runs, the sheet cannot be hidden and its close button is removed.
        setSelectedVehicleBottomSheetHideableState(false)
        mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.change_mode)?.visibility =
            View.GONE
    }

    private fun showFavorites() {
        val intent = Intent(this, FavoritesActivity::class.java)
        favoritesActivityResultLauncher.launch(intent)
        // The slide-from-bottom transition is applied right after launch so it animates the
        // favorites screen opening.
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    private fun setRequiredMotionLayoutConstraints(isExtendedHeight: Boolean = false) {
        mSelectedVehicleBottomSheetBehavior?.let { behavior ->
            val dragHandlerTopConstraintMargin =
                behavior.peekHeight - PrintHelper.dpToPx(if (isExtendedHeight) 124 else 60)
            val bottomConstraintSet = mMotionLayout?.getConstraintSet(R.id.start)
            bottomConstraintSet?.setMargin(
                R.id.layout_vehicle_actions,
                ConstraintSet.TOP,
                dragHandlerTopConstraintMargin
            )
        }
    }

    private fun initializeConnectionHelper(vehicleBooking: GraphitiBooking) {
        // Builds a minimal SDK Booking holding only the fields the connection helper needs. The
        // full converted booking is applied afterwards through reloadFromBooking.
        val connectionHelperBooking = Booking()
        connectionHelperBooking.id = vehicleBooking.id
        connectionHelperBooking.deviceData = vehicleBooking.deviceData
        connectionHelperBooking.car =
            vehicleBooking.vehicle?.let { GraphitiModelsHelper.getSdkCarFromGraphitiVehicle(it) }
        connectionHelperBooking.carState = vehicleBooking.carState
        mVehicleConnectionHelper =
            VehicleConnectionHelper.getInstance(
                this,
                connectionHelperBooking
            )
        mVehicleConnectionHelper?.reloadFromBooking(
            GraphitiModelsHelper.getSdkBookingFromGraphitiBooking(vehicleBooking)
        )
        // Registers this activity as the listener. Both boolean flags are passed as false.
        mVehicleConnectionHelper?.register(this, this, false, false)
    }

    private fun initializeConnectionHelper(booking: Booking) {
        mVehicleConnectionHelper =
            VehicleConnectionHelper.getInstance(
                this,
                booking
            )
        mVehicleConnectionHelper?.reloadFromBooking(booking)
        mVehicleConnectionHelper?.register(this, this, false, false)
    }

    override fun onAppLinksHandlingStarted() {
        showGlobalProgress()
    }

    override fun onAppLinksHandlingFinished() {
        dismissGlobalProgress()
    }

    override fun onReceivedEmptyAppUserNotifications() {
        mNotificationsLayout?.visibility = View.GONE
    }

    override fun onReceivedAppUserNotifications(appUserNotifications: MutableList<AppUserNotification>) {
        mNotificationsLayout?.visibility = View.VISIBLE
        mNotificationsRecyclerView?.visibility = View.VISIBLE
        val screenWidth = PrintHelper.getDisplayWidth(this, false)
        // Each notification card takes 90% of the screen width. On 1080 px that is 972 px, so the
        // next card peeks in from the side.
        val itemWidth = screenWidth * 90 / 100
        val adapter = AppUserNotificationsAdapter(appUserNotifications, itemWidth)
        mNotificationsRecyclerView?.adapter = adapter
        mNotificationsRecyclerView?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The listener is set after the adapter is attached. Each call replaces the adapter with
        // one built from the new list.
        adapter.setOnItemClickListener { linkToOpen ->
            handleAppUserNotificationClicked(
                linkToOpen
            )
        }
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar)
    }

    override fun onLocationPermissionGranted() {
        super.onLocationPermissionGranted()
        configureMap()
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "free_floating_dashboard")
    }

    override fun onResume() {
        super.onResume()
        animateFriendsReferralButton()
        // Re-registering on every resume rebinds the helper to the current booking after the
        // activity returns to the foreground.
        mCurrentVehicleBooking?.let {
            initializeConnectionHelper(it)
        }
        // Forward the lifecycle event so the MapView resumes along with the activity.
        mMapView?.onResume()
        scheduleRefreshingMapVehicleData()
        loadUserStatus()
    }

    override fun onBackPressed() {
        // Back first closes an open vehicle sheet, then an open parking sheet. Only when neither
        // was open does it leave the screen.
        if (closeSelectedVehicleBottomSheet()) {
            return
        }
        if (closeSelectedParkingBottomSheet()) {
            return
        }
        // otherwise
        super.onBackPressed()
    }
}
