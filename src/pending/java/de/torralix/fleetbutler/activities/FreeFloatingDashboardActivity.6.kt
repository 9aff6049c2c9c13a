package de.torralix.fleetbutler.activities

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.extensions.setHidden
import de.torralix.fleetbutler.helper.GraphitiModelsHelper
import de.torralix.fleetbutler.helper.LocationManagerHelper
import de.torralix.fleetbutler.helper.MapHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler.models.GraphitiBooking
import de.torralix.fleetbutler.models.GraphitiGenericResponse
import de.torralix.fleetbutler.models.GraphitiVehicle
import de.torralix.fleetbutler.models.ParamsForGraphitiCallBuilder
import de.torralix.fleetbutler.models.VehicleReservation
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Car

class FreeFloatingDashboardActivity : DriverDashboardActivity(),
    VehicleConnectionHelper.VehicleConnectionListener {

    private enum class EnumPrimaryButtonState {
        START_RENTAL,
        FINISH_RENTAL,
    }

    private enum class EnumSecondaryButtonState {
        RESERVE_VEHICLE,
        CANCEL_RESERVATION,
        STOPOVER
    }

    private var mLastSelectedVehicle: GraphitiVehicle? = null
    private var mLastSelectedMarker: Marker? = null
    private var mCurrentVehicleBooking: GraphitiBooking? = null
    internal var mCurrentVehicleReservation: VehicleReservation? = null
    internal var mIsPrivate = false
    internal var mIsCurrentVehicleSelectedPrivateMode = false

    private var mSelectedVehicleBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var mSelectedVehicleBottomSheetLayout: View? = null
    private var mLastSelectedParkingId: Int? = null
    private var mMotionLayout: MotionLayout? = null

    private val endBookingActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private val confirmPurchaseActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private fun onSelectBookingMode(vehicleId: String?) {
        if (vehicleId == null) {
            return
        }

        val builder = MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
        builder.setTitle(R.string.pre_booking_usage_type_label)
        builder.setSingleChoiceItems(
            R.array.booking_scope_entries_array,
            if (mIsCurrentVehicleSelectedPrivateMode) 1 else 0
        ) { di: DialogInterface, i: Int ->
            mIsCurrentVehicleSelectedPrivateMode = i == 1

            // The sheet is rebuilt for the chosen mode before the dialog closes.
            onShowSelectedVehicleBottomSheet(vehicleId, mIsCurrentVehicleSelectedPrivateMode)
            di.dismiss()
        }
        builder.show()
    }

    private fun closeSelectedVehicleBottomSheet(forceClose: Boolean? = false): Boolean {
        // forceClose makes the sheet hideable first, so the hide below is not skipped for a sheet
        // pinned open by the extended peek height; a null argument is treated like false.
        if (forceClose == true) {
            setSelectedVehicleBottomSheetHideableState(true)
        }

        // Only an expanded, collapsed or settling sheet counts as shown; while it is not hideable
        // or already hidden or dragging, nothing changes and false is returned so the caller can
        // handle the event itself.
        if (mSelectedVehicleBottomSheetBehavior?.isHideable == false
            || mSelectedVehicleBottomSheetBehavior?.state != STATE_EXPANDED
            && mSelectedVehicleBottomSheetBehavior?.state != STATE_COLLAPSED
            && mSelectedVehicleBottomSheetBehavior?.state != STATE_SETTLING
        ) {
            // Bottomsheet is not hideable or is not shown right now
            return false
        }

        mSelectedVehicleBottomSheetBehavior?.setHidden()
        return true
    }

    private val selectedVehicleBottomSheetCallback: BottomSheetCallback
        get() = object : BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                    newState: Int
            ) {
                /**
                 * Vehicle info bottomsheet state change listener.
                 */
                if (newState == STATE_HIDDEN) {
                    // Only a marker whose tag is a vehicle is removed here, so a selected parking
                    // marker stays on the map and is reselected below.
                    if (mLastSelectedMarker?.tag is GraphitiVehicle) {
                        removeLastSelectedMarker()
                    }
                    mLastSelectedVehicle = null
                    hideReservationRemainingTimeView()

                    // Hiding the sheet clears the selected vehicle first and then reloads the user
                    // status, so the reloaded status is not tied to a stale selection.
                    loadUserStatus()
                    // When a parking spot was last selected, its marker is looked up by that id
                    // and selected again.
                    mLastSelectedParkingId?.let {
                        selectParkingMarkerOnMap(mParkingMarkersArray.get(it), null)
                    }
                }
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) {
                /**
                 * Give the map a padding at the bottom depending on the bottom sheet's position.
                 */
                if (mSelectedVehicleBottomSheetBehavior?.state == STATE_DRAGGING || mSelectedVehicleBottomSheetBehavior?.state == STATE_SETTLING) {
                    // While dragging or settling, padding is computed from the peek height up to
                    // the full layout height, with 388 dp and 500 dp used when the behavior or
                    // layout is null; a 72 dp correction is passed along.
                    val collapsedHeight = mSelectedVehicleBottomSheetBehavior?.peekHeight ?: PrintHelper.dpToPx(388)
                    val expandedHeight = mSelectedVehicleBottomSheetLayout?.height ?: PrintHelper.dpToPx(500)
                    val heightCorrection = PrintHelper.dpToPx(72)
                    setMapBottomPadding(slideOffset, collapsedHeight, expandedHeight, heightCorrection)
                }
                // The motion layout follows the slide offset in every state, not only while
                // dragging or settling, so its animation stays in step with the sheet.
                mMotionLayout?.progress = slideOffset
            }
        }

    private fun getOnLocationListener(): DashboardActivity.OnLocationListener {
        /**
         * Listens for location changes and stores the last known location.
         */
        return DashboardActivity.OnLocationListener { lastKnownLocation ->
            if (!isFinishing) {
                // Locations arriving after the activity started finishing are ignored.
                mLastKnownLocation = lastKnownLocation
            }
        }
    }

    private fun reserveVehicle() {
        // Reserving stops silently when location is not ready, before any progress indicator is
        // shown.
        if (!LocationManagerHelper.isLocationReady(this)) {
            return
        }

        // The progress indicator is shown before the vehicle and id are checked, so with no
        // selected vehicle or a null id no request is sent and nothing here hides it again.
        showGlobalProgress()
        mLastSelectedVehicle?.let { selectedVehicle ->
            selectedVehicle.id?.let { vehicleId ->
                val graphitiParamBuilder = ParamsForGraphitiCallBuilder().apply {
                    // Only id, from and until are requested for the created reservation.
                    setFields("reservations", listOf("id", "from", "until"))
                    setParams("reservation", "car_id", vehicleId)
                    // The reservation carries the scope picked in the booking mode dialog, and
                    // terms acceptance is always sent as true.
                    setParams("reservation", "is_private", mIsCurrentVehicleSelectedPrivateMode)
                    setParams("reservation", "terms_acceptance", true)
                }
                Api.GraphitiApi().postGraphitiCallResults(
                    this,
                    GraphitiGenericResponse(VehicleReservation::class.java).classType,
                    listOf("reservations"),
                    graphitiParamBuilder.export(),
                    FreeFloatingDashboardActivityReserveVehicleClosure1x1(this)
                )
            }
        }
    }

    private fun cancelReservation() {
        /**
         * Cancels the current reservation.
         */
        showGlobalProgress()
        mCurrentVehicleReservation?.let { reservation ->
            reservation.id?.let { reservationId ->
                Api.GraphitiApi().deleteGraphitiCallResults(
                    this,
                    GraphitiGenericResponse(VehicleReservation::class.java).classType,
                    "reservations",
                    reservationId,
                    FreeFloatingDashboardActivityCancelReservationClosure1x1(this)
                )
            }
        }
    }

    private fun startBooking() {
        // Starting a booking needs a ready location, the same as reserving.
        if (!LocationManagerHelper.isLocationReady(this)) {
            return
        }

        mLastSelectedVehicle?.let { vehicle ->
            val intent = Intent(this, ConfirmPurchaseActivity::class.java)
            intent.putExtra(
                "ARGUMENT_CONFIRMATION_CONTEXT",
                ConfirmPurchaseActivity.EnumConfirmationContext.FREE_FLOATING_BOOKING
            )
            intent.putExtra("ARGUMENT_VEHICLE", vehicle)
            intent.putExtra(
                "ARGUMENT_IS_PRIVATE",
                mIsCurrentVehicleSelectedPrivateMode
            )
            // The launcher result handler is empty, so nothing here reacts to how the confirmation
            // screen ends.
            confirmPurchaseActivityResultLauncher.launch(intent)
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
        }
    }

    private fun endBooking() {
        mCurrentVehicleBooking?.let {
            // The end booking screen receives the SDK booking model built from the current
            // booking, not the booking itself.
            val booking = GraphitiModelsHelper.getSdkBookingFromGraphitiBooking(it)
            val intent = Intent(this, EndBookingActivity::class.java)
            intent.putExtra("ARGUMENT_BOOKING", booking)
            intent.putExtra("ARGUMENT_IS_FREE_FLOATING", true)
            // As with the confirmation launcher, the result of the end booking screen is not
            // handled here.
            endBookingActivityResultLauncher.launch(intent)
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
        }
    }

    private fun intermediateAction() {
        /**
         * Loads the booking of the selected vehicle for the intermediate action.
         */
        mLastSelectedVehicle?.bookings?.getOrNull(0)?.id?.let { bookingId ->
            showGlobalProgress()
            val api = Api.getInstance()
            api.getBooking(this, bookingId, FreeFloatingDashboardActivityIntermediateActionClosure1x1(this))
        }
    }

    private fun showProblemReport() {
        /**
         * Loads the booking of the selected vehicle for the problem report.
         */
        mLastSelectedVehicle?.bookings?.getOrNull(0)?.id?.let { bookingId ->
            showGlobalProgress()
            val api = Api.getInstance()
            api.getBooking(this, bookingId, FreeFloatingDashboardActivityShowProblemReportClosure1x1(this))
        }
    }

    private fun showPricingDetails() {
        val car = Car()
        // The vehicle id string is parsed to an Int, which throws for a non-numeric id.
        car.id = mLastSelectedVehicle?.id?.toInt()
        car.pricing = mLastSelectedVehicle?.pricing
        val intent = Intent(this, TariffsActivity::class.java)
        intent.putExtra("ARGUMENT_CAR", car)
        // Pricing uses mIsPrivate, not the scope picked for the current vehicle.
        intent.putExtra("ARGUMENT_IS_PRIVATE", mIsPrivate)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    private fun navigateToSelectedVehicle() {
        /**
         * Navigate to selected vehicles with a proper navigation intend.
         */
        MapHelper.navigateWithGoogleMaps(
            this@FreeFloatingDashboardActivity,
            MapHelper.getMapLatLngFromSDKLocation(mLastSelectedVehicle?.location),
            true
        )
    }

    private fun setSecondaryButtonState(state: EnumSecondaryButtonState) {
        val secondaryActionButton: MaterialButton? =
            mSelectedVehicleBottomSheetLayout?.findViewById(R.id.secondary_action_button)
        // Every secondary state makes the button visible again, undoing hideSecondaryButton.
        secondaryActionButton?.visibility = View.VISIBLE

        when (state) {
            EnumSecondaryButtonState.RESERVE_VEHICLE -> {
                // Set properties
                secondaryActionButton?.text = getString(R.string.vehicle_bottom_sheet_reserve_button_title)
                secondaryActionButton?.setTextColor(ContextCompat.getColorStateList(this, R.color.colorAccent))
                secondaryActionButton?.strokeColor = ContextCompat.getColorStateList(this, R.color.colorAccent)

                // Set listener
                secondaryActionButton?.setOnClickListener {
                    reserveVehicle()
                }
            }
            EnumSecondaryButtonState.CANCEL_RESERVATION -> {
                // Set properties
                secondaryActionButton?.text = getString(R.string.common_cancel)
                secondaryActionButton?.setTextColor(ContextCompat.getColorStateList(this, R.color.colorPerfectRed))
                secondaryActionButton?.strokeColor = ContextCompat.getColorStateList(this, R.color.colorPerfectRed)

                // Set listener
                secondaryActionButton?.setOnClickListener {
                    // Cancellation asks for confirmation first; only the positive answer sends the
                    // delete request.
                    MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
                        .setTitle(getString(R.string.vehicle_bottom_sheet_cancel_reservation_title))
                        .setMessage(getString(R.string.vehicle_bottom_sheet_cancel_reservation_message))
                        .setPositiveButton(getString(R.string.common_yes)) { _: DialogInterface, _: Int ->
                            cancelReservation()
                        }
                        .setNegativeButton(getString(R.string.common_no)) { di: DialogInterface, _: Int ->
                            di.cancel()
                        }
                        .show()
                }
            }
            EnumSecondaryButtonState.STOPOVER -> {
                // Set properties
                secondaryActionButton?.text = getString(R.string.booking_intermediate_action_button_title)
                secondaryActionButton?.setTextColor(ContextCompat.getColorStateList(this, R.color.colorAccent))
                secondaryActionButton?.strokeColor = ContextCompat.getColorStateList(this, R.color.colorAccent)

                // Set listener
                secondaryActionButton?.setOnClickListener {
                    intermediateAction()
                }
            }
        }
    }

    private fun hideSecondaryButton() {
        val primaryActionButton: MaterialButton? =
            mSelectedVehicleBottomSheetLayout?.findViewById(R.id.secondary_action_button)
        // The variable name says primary, but the view looked up is the secondary action button.
        primaryActionButton?.visibility = View.GONE
    }

    private fun setPrimaryButtonState(state: EnumPrimaryButtonState) {
        val primaryActionButton: MaterialButton? =
            mSelectedVehicleBottomSheetLayout?.findViewById(R.id.primary_action_button)
        when (state) {
            EnumPrimaryButtonState.START_RENTAL -> {
                // Set properties
                primaryActionButton?.text = getString(R.string.vehicle_bottom_sheet_start_rental_button_title)

                // Set listener
                primaryActionButton?.setOnClickListener {
                    startBooking()
                }
            }
            EnumPrimaryButtonState.FINISH_RENTAL -> {
                // Set properties
                primaryActionButton?.text = getString(R.string.vehicle_bottom_sheet_finish_rental_button_title)

                // Set listener
                primaryActionButton?.setOnClickListener {
                    endBooking()
                }
            }
        }
    }

    private fun setSelectedVehicleBottomSheetPeekHeight(isExtendedHeight: Boolean) {
        // The extended height is 64 dp above the collapsed one (452 against 388), and onSlide
        // falls back to the same 388 dp when no peek height is available.
        val reservationExtendedHeight = PrintHelper.dpToPx(452)
        val reservationCollapsedHeight = PrintHelper.dpToPx(388)
        mSelectedVehicleBottomSheetBehavior?.peekHeight =
            if (isExtendedHeight) reservationExtendedHeight else reservationCollapsedHeight

        // An extended sheet is made non-hideable and a collapsed one hideable, so the two peek
        // heights also decide whether closeSelectedVehicleBottomSheet may hide the sheet without
        // forceClose.
        setSelectedVehicleBottomSheetHideableState(!isExtendedHeight)
        setSelectedVehicleBottomSheetBottomPadding(isExtendedHeight)
        setRequiredMotionLayoutConstraints(isExtendedHeight)
    }
}
