package de.torralix.fleetbutler.activities

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.CarHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler.helper.WebRoutesHelper
import de.torralix.fleetbutler.models.CarProvisioning
import de.torralix.fleetbutler.models.EnumProvisioningAccess
import de.torralix.fleetbutler.models.GraphitiBooking
import de.torralix.fleetbutler.models.GraphitiVehicle
import de.torralix.fleetbutler.models.VehicleReservation
import de.torralix.fleetbutler_sdk.models.Attachment
import de.torralix.fleetbutler_sdk.models.EnumFuelType
import de.torralix.fleetbutler_sdk.models.EnumInsuranceKind
import java.util.Locale

class FreeFloatingDashboardActivity : DriverDashboardActivity(), VehicleConnectionHelper.VehicleConnectionListener {

    //== CONSTANTS
    private enum class EnumSecondaryButtonState {
        RESERVE_VEHICLE,
        CANCEL_RESERVATION,
        STOPOVER
    }

    private enum class EnumPrimaryButtonState {
        START_RENTAL,
        FINISH_RENTAL
    }


    //== CLASS VARIABLES
    private var mSelectedVehicleBottomSheetLayout: View? = null
    private var mSelectedVehicleBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var mLastSelectedMarker: Marker? = null
    private var mLastSelectedVehicle: GraphitiVehicle? = null
    internal var mCurrentVehicleReservation: VehicleReservation? = null
    private var mCurrentVehicleBooking: GraphitiBooking? = null
    internal var mIsCurrentVehicleSelectedPrivateMode: Boolean = false


    //== VEHICLE BOTTOM SHEET
    internal fun setSelectedVehicleBottomSheetData(selectedMapVehicle: GraphitiVehicle) {
        mLastSelectedMarker?.tag = selectedMapVehicle
        mLastSelectedVehicle = selectedMapVehicle
        val bottomSheet = mSelectedVehicleBottomSheetLayout

        //Get views
        val vehicleFrame = bottomSheet?.findViewById<View>(R.id.vehicle_frame)
        val vehicleFrameLoading = bottomSheet?.findViewById<View>(R.id.progress)
        // Each view is looked up through the nullable sheet layout, so if the sheet was never
        // inflated every lookup yields null and every later update on it is skipped without error.
        val vehicleImage = bottomSheet?.findViewById<ImageView>(R.id.image)
        val vehicleModel = bottomSheet?.findViewById<TextView>(R.id.model)
        val vehicleLicense = bottomSheet?.findViewById<TextView>(R.id.license)

        val fuelLayout = bottomSheet?.findViewById<View>(R.id.fuel_layout)
        val fuelLevel = bottomSheet?.findViewById<TextView>(R.id.fuel_level)
        val fuelTitle = bottomSheet?.findViewById<TextView>(R.id.fuel_title)
        val fuelLevelIcon = bottomSheet?.findViewById<ImageView>(R.id.fuel_level_icon)
        val distanceValue = bottomSheet?.findViewById<TextView>(R.id.distance_value)

        val priceLayout = bottomSheet?.findViewById<View>(R.id.price_layout)
        val priceText = bottomSheet?.findViewById<TextView>(R.id.price_text)
        val priceBaseFee = bottomSheet?.findViewById<TextView>(R.id.price_base_fee)
        val priceKmInfo = bottomSheet?.findViewById<TextView>(R.id.price_km)
        val featuresLayout = bottomSheet?.findViewById<View>(R.id.features_layout)
        val insurancesLayout = bottomSheet?.findViewById<View>(R.id.insurances_layout)
        val usageInstructionsLayout = bottomSheet?.findViewById<View>(R.id.usage_instructions_layout)
        val reportProblemLayout = bottomSheet?.findViewById<View>(R.id.report_problem_layout)
        val legalDocsLayout = bottomSheet?.findViewById<View>(R.id.legal_docs_layout)
        val navigationLayout = bottomSheet?.findViewById<View>(R.id.navigation_layout)
        val distanceLayout = bottomSheet?.findViewById<View>(R.id.distance_layout)

        val runningRentalLayout = bottomSheet?.findViewById<View>(R.id.running_rental_layout)
        val coveredDistanceLayout = bottomSheet?.findViewById<View>(R.id.covered_distance_layout)
        val layoutChangeBookingMode = bottomSheet?.findViewById<View>(R.id.change_mode)
        val changeBookingModeTitle = bottomSheet?.findViewById<TextView>(R.id.change_mode_button_title)
        val closeButton = bottomSheet?.findViewById<View>(R.id.close_vehicle_sheet)
        val layoutMainButtons = bottomSheet?.findViewById<View>(R.id.layout_vehicle_actions)

        //Extract data
        val carProvisioning: CarProvisioning? = selectedMapVehicle.carProvisioning
        val pricing = selectedMapVehicle.pricing

        //Set UI elements
        setSelectedVehicleBottomSheetHideableState(true)
        closeButton?.setOnClickListener { closeSelectedVehicleBottomSheet() }

        vehicleFrame?.visibility = View.VISIBLE
        vehicleFrameLoading?.visibility = View.GONE
        layoutMainButtons?.visibility = View.VISIBLE
        runningRentalLayout?.visibility = View.GONE
        coveredDistanceLayout?.visibility = View.GONE
        // The buttons start in the reserve/start state; the reservation and booking steps at the
        // end of this method run later and may change the sheet from this default.
        setSecondaryButtonState(EnumSecondaryButtonState.RESERVE_VEHICLE)
        setPrimaryButtonState(EnumPrimaryButtonState.START_RENTAL)

        selectedMapVehicle.image?.mediumUrl?.let {
            vehicleImage?.run {
                PrintHelper.picture(this@FreeFloatingDashboardActivity, it, this, 0, false)
            }
        }
        vehicleModel?.text = selectedMapVehicle.label ?: "-"
        vehicleLicense?.text = selectedMapVehicle.license ?: "-"

        // The mode switch appears only when both commercial and private access exist and neither
        // is NONE; a vehicle open for just one scope gets no choice.
        layoutChangeBookingMode?.visibility = if (
            carProvisioning?.commercialAccess != null
            && carProvisioning.commercialAccess != EnumProvisioningAccess.NONE
            && carProvisioning.privateAccess != null
            && carProvisioning.privateAccess != EnumProvisioningAccess.NONE
        ) View.VISIBLE else View.GONE

        // The title reflects the mode kept from the last selection, because this flag is not reset
        // here when another vehicle is chosen.
        changeBookingModeTitle?.text = if (mIsCurrentVehicleSelectedPrivateMode) getString(
            R.string.booking_scope_private
        ) else getString(R.string.booking_scope_commercial)
        layoutChangeBookingMode?.setOnClickListener { onSelectBookingMode(selectedMapVehicle.id) }
        changeBookingModeAvailability(true)

        priceLayout?.visibility = if (pricing == null) View.GONE else View.VISIBLE
        priceText?.visibility = View.GONE
        pricing?.totalToPay?.formatted?.let {
            priceText?.run {
                text = String.format(Locale.getDefault(), "%s %s", getString(R.string.common_from), it)
                visibility = View.VISIBLE
            }
        }

        priceBaseFee?.visibility = View.GONE
        pricing?.baseFee?.let {
            // A base fee whose cents are null is treated as zero, so a zero or missing amount
            // hides the "included starting fee" line.
            if ((it.cents ?: 0) != 0) {
                priceBaseFee?.run {
                    text = getString(R.string.vehicle_bottom_sheet_included_starting_fee_text, it.formatted)
                    visibility = View.VISIBLE
                }
            }
        }

        priceKmInfo?.visibility = View.GONE
        PrintHelper.getPricingKmInfoString(this@FreeFloatingDashboardActivity, selectedMapVehicle.pricing)?.let {
            priceKmInfo?.run {
                text = it
                visibility = View.VISIBLE
            }
        }

        priceLayout?.setOnClickListener { showPricingDetails() }

        fuelLayout?.visibility = if (selectedMapVehicle.fuelLevel == null) View.GONE else View.VISIBLE
        // With no fuel level the text reads "- %", but the whole fuel layout is hidden in that
        // case anyway.
        fuelLevel?.text = String.format(Locale.getDefault(), "%s%%", selectedMapVehicle.fuelLevel ?: "- ")
        fuelTitle?.text =
            if (selectedMapVehicle.fuelType == EnumFuelType.ELECTRIC) getString(R.string.vehicle_bottom_sheet_battery_title)
            else PrintHelper.fuelType(this@FreeFloatingDashboardActivity, selectedMapVehicle.fuelType)
        fuelLevelIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                this@FreeFloatingDashboardActivity,
                if (selectedMapVehicle.fuelType == EnumFuelType.ELECTRIC) R.drawable.ic_charge_level_full else R.drawable.ic_fuel_combustion
            )
        )

        distanceLayout?.visibility = View.GONE
        selectedMapVehicle.distance?.formatted?.let {
            distanceValue?.text = it
            distanceLayout?.visibility = View.VISIBLE
        }

        navigationLayout?.setOnClickListener { navigateToSelectedVehicle() }

        featuresLayout?.visibility = View.GONE
        selectedMapVehicle.carFeatures?.let { features ->
            if (features.size > 0) {
                featuresLayout?.visibility = View.VISIBLE
                featuresLayout?.setOnClickListener {
                    val carFeaturesActivity = Intent(this, CarFeaturesActivity::class.java)
                    carFeaturesActivity.putParcelableArrayListExtra(
                        "ARGUMENT_CAR_FEATURES",
                        ArrayList(features)
                    )
                    startActivity(carFeaturesActivity)
                    overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
                }
            }
        }

        insurancesLayout?.visibility = View.GONE
        // The insurance title is looked up on the activity, not on the bottom sheet, and is not
        // null-checked, so the activity layout must contain this view.
        val insurancesTextView = findViewById<TextView>(R.id.insurance_title)
        // The title is reset to the default on every call, so a custom-package title from an
        // earlier vehicle does not carry over.
        insurancesTextView.text = getString(R.string.vehicle_bottom_sheet_insurance_title)
        carProvisioning?.insurances?.let { insurancesList ->
            val sortedList = CarHelper.getSortedInsurancesList(insurancesList)

            sortedList?.let {
                for (insurance in sortedList) {
                    // One CUSTOM_PACKAGE entry is enough to switch the title; the loop stops at
                    // the first match.
                    if (insurance.kind == EnumInsuranceKind.CUSTOM_PACKAGE) {
                        insurancesTextView.text = getString(R.string.insurance_summary_custom_package)
                        break
                    }
                }
                insurancesLayout?.visibility = View.VISIBLE
                insurancesLayout?.setOnClickListener {
                    val insuranceDetailsActivity = Intent(this, InsuranceDetailsActivity::class.java)
                    insuranceDetailsActivity.putParcelableArrayListExtra(
                        "ARGUMENT_INSURANCES_LIST",
                        sortedList
                    )
                    // The title is read when the click happens, so the details screen gets
                    // whichever title was chosen above.
                    insuranceDetailsActivity.putExtra(
                        "ARGUMENT_INSURANCE_TITLE",
                        insurancesTextView.text
                    )
                    startActivity(insuranceDetailsActivity)
                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
                }
            }
        }

        usageInstructionsLayout?.visibility =
            if (selectedMapVehicle.vehicleUsageInstructionsUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        usageInstructionsLayout?.setOnClickListener {
            WebRoutesHelper.openUrlInChromeTab(
                this,
                selectedMapVehicle.vehicleUsageInstructionsUrl,
                false,
                false
            )
        }

        // Problem reports are hidden by default and shown only when the vehicle has a booking, as
        // set further below.
        reportProblemLayout?.visibility = View.GONE
        reportProblemLayout?.setOnClickListener { showProblemReport() }

        legalDocsLayout?.visibility = View.GONE
        selectedMapVehicle.legalDocuments?.let { legalDocs ->
            if (legalDocs.size > 0) {
                legalDocsLayout?.visibility = View.VISIBLE
                legalDocsLayout?.setOnClickListener {
                    val attachments: ArrayList<Attachment> =
                        CarHelper.getAttachmentsList(
                            this@FreeFloatingDashboardActivity,
                            legalDocs, selectedMapVehicle.carProvisioning?.insurances
                        )
                    val legalDocsActivity = Intent(this, LegalDocumentsActivity::class.java)
                    legalDocsActivity.putParcelableArrayListExtra(
                        "ARGUMENT_LEGAL_DOCUMENTS",
                        attachments
                    )
                    startActivity(legalDocsActivity)
                    overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
                }
            }
        }

        //Add reservation if applicable
        selectedMapVehicle.reservations?.let { reservations ->
            if (reservations.isNotEmpty()) {
                // Only the first reservation is used; any others in the list are ignored.
                mCurrentVehicleReservation = reservations.first()
                // When the sheet is already collapsed or expanded, the remaining time view is
                // shown at once. In any other state it is posted on the main looper 200 ms later,
                // giving the sheet time to settle first.
                if (mSelectedVehicleBottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED
                    || mSelectedVehicleBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
                ) {
                    showReservationRemainingTimeView(reservations.first())
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        showReservationRemainingTimeView(reservations.first())
                    }, 200)
                }
            } else {
                hideReservationRemainingTimeView()
            }
        } ?: run {
            hideReservationRemainingTimeView()
        }

        selectedMapVehicle.bookings?.let {
            if (it.isNotEmpty()) {
                reportProblemLayout?.visibility = View.VISIBLE
                // Only the first booking is used. It is given the selected vehicle so the booking
                // view can show vehicle data.
                mCurrentVehicleBooking = it.first()
                mCurrentVehicleBooking?.vehicle = selectedMapVehicle
                mCurrentVehicleBooking?.let {
                    // Switching to the booking view runs last, so it can change the default
                    // buttons and visibility set earlier for a plain selection.
                    switchToBookingViewOnVehicleBottomSheet(it)
                }
            }
        }
    }

}
