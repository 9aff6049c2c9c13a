/*
 * Hosts one of three purchase or booking confirmation fragments, chosen by the
 * EnumConfirmationContext extra. Each branch reads only the extras its fragment needs and places
 * the fragment in container_frame. A missing or unrecognised context closes the activity right
 * away. The chosen fragment is kept so the finishActivity override can ask it whether closing is
 * currently allowed.
 */
package de.torralix.fleetbutler.activities

import android.os.Bundle
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.fragments.ConfirmDiscountCodePurchaseFragment
import de.torralix.fleetbutler.fragments.ConfirmPurchaseFragment
import de.torralix.fleetbutler.fragments.FreeFloatingConfirmRentalFragment
import de.torralix.fleetbutler.fragments.StationBasedConfirmBookingFragment
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.models.GraphitiVehicle
import de.torralix.fleetbutler_sdk.models.BuyableCoupon
import de.torralix.fleetbutler_sdk.models.Car
import java.util.Calendar

class ConfirmPurchaseActivity : RoundEdgeModalActivity() {
    private var mConfirmFragment: ConfirmPurchaseFragment? = null

    /**
     * Passed as a serializable extra under ARGUMENT_CONFIRMATION_CONTEXT.
     */
    enum class EnumConfirmationContext {
        STATION_BASED_BOOKING,
        FREE_FLOATING_BOOKING,
        DISCOUNT_CODE_PURCHASE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val confirmationContext: Any? = intent.getSerializableExtra(ARGUMENT_CONFIRMATION_CONTEXT)
        // Identity comparison works for enums because deserialization resolves them to the same
        // constants; a missing extra is null and matches no branch.
        if (confirmationContext === EnumConfirmationContext.FREE_FLOATING_BOOKING) {
            val vehicle: GraphitiVehicle? = intent.getParcelableExtra(ARGUMENT_VEHICLE)
            val isPrivateRental = intent.getBooleanExtra(ARGUMENT_IS_PRIVATE, false)
            mConfirmFragment = FreeFloatingConfirmRentalFragment.newInstance(vehicle, isPrivateRental)
            if (mConfirmFragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container_frame, mConfirmFragment!!)
                    .commit()
            }
        } else if (confirmationContext === EnumConfirmationContext.DISCOUNT_CODE_PURCHASE) {
            // Only this branch sets a modal title here.
            val title = getString(R.string.discount_code_purchase_confirm_title)
            setModalTitle(title)
            val coupon: BuyableCoupon? = intent.getParcelableExtra(ARGUMENT_COUPON)
            mConfirmFragment = ConfirmDiscountCodePurchaseFragment.newInstance(coupon)
            if (mConfirmFragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container_frame, mConfirmFragment!!)
                    .commit()
            }
        } else if (confirmationContext === EnumConfirmationContext.STATION_BASED_BOOKING) {
            val car: Car? = intent.getParcelableExtra(ARGUMENT_CAR)
            val from = intent.getSerializableExtra(ARGUMENT_FROM) as Calendar?
            val until = intent.getSerializableExtra(ARGUMENT_UNTIL) as Calendar?
            val isPrivateRental = intent.getBooleanExtra(ARGUMENT_IS_PRIVATE, false)
            // Missing extras default to 0 planned kilometers here and -1 for the takeover booking
            // id below.
            val plannedKilometers = intent.getIntExtra(ARGUMENT_PLANNED_DISTANCE, 0)
            val withCostCenter = intent.getBooleanExtra(ARGUMENT_WITH_COST_CENTER, false)
            val withCustomerReference = intent.getBooleanExtra(ARGUMENT_WITH_CUSTOMER_REFERENCE, false)
            val takeoverBookingId = intent.getIntExtra(ARGUMENT_TAKEOVER_BOOKING_ID, -1)
            val selectedBookableExtras = intent.getIntegerArrayListExtra(ARGUMENT_SELECTED_BOOKABLE_EXTRAS)

            mConfirmFragment = StationBasedConfirmBookingFragment.newInstance(car,
                from, until, isPrivateRental,
                plannedKilometers, withCostCenter, withCustomerReference, takeoverBookingId, selectedBookableExtras)
            if (mConfirmFragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container_frame, mConfirmFragment!!)
                    .commit()
            }
        } else {
            // No recognised context: mConfirmFragment is still null at this point, so the override
            // below lets the activity finish.
            this.finishActivity()
        }
    }

    override fun finishActivity() {
        // With no fragment, finishing is always allowed; otherwise the fragment's
        // isFinishingActivityAllowed can block the close.
        if ((mConfirmFragment == null) || mConfirmFragment!!.isFinishingActivityAllowed()) {
            super.finishActivity()
        }
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "confirm_purchase")
    }

    companion object {
        const val ARGUMENT_CONFIRMATION_CONTEXT = "ARGUMENT_CONFIRMATION_CONTEXT"
        const val ARGUMENT_CAR = "ARGUMENT_CAR"
        const val ARGUMENT_FROM = "ARGUMENT_FROM"
        const val ARGUMENT_UNTIL = "ARGUMENT_UNTIL"
        const val ARGUMENT_IS_PRIVATE = "ARGUMENT_IS_PRIVATE"
        const val ARGUMENT_WITH_COST_CENTER = "ARGUMENT_WITH_COST_CENTER"
        const val ARGUMENT_PLANNED_DISTANCE = "ARGUMENT_PLANNED_DISTANCE"
        const val ARGUMENT_WITH_CUSTOMER_REFERENCE = "ARGUMENT_WITH_CUSTOMER_REFERENCE"
        const val ARGUMENT_TAKEOVER_BOOKING_ID = "ARGUMENT_TAKEOVER_BOOKING_ID"
        const val ARGUMENT_SELECTED_BOOKABLE_EXTRAS = "ARGUMENT_SELECTED_BOOKABLE_EXTRAS"

        const val ARGUMENT_VEHICLE = "ARGUMENT_VEHICLE"

        const val ARGUMENT_COUPON = "ARGUMENT_COUPON"
    }
}
