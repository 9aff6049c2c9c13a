/*
 * Shows a swipeable series of instruction pages once a booking has started, using the booking and
 * an optional damage protocol from the launching intent. The page list is built once in onCreate
 * from the vehicle type, keyfob support, the connected vehicle's charging state and a team feature
 * flag. That same list feeds both the pager adapter and the "next" handling. Page fragments report
 * clicks through a listener that moves the pager forward, opens FAQ screens built by
 * getFAQOverViewIntent, or opens usage instructions in a Chrome tab. Every exit goes through
 * closeActivity, which reports RESULT_CANCELED and finishes with the exit transition.
 */
package de.torralix.fleetbutler.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.BookingStartedStepsAdapter
import de.torralix.fleetbutler.fragments.BookingStartedStepFragment
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.BookingHelper
import de.torralix.fleetbutler.helper.CarHelper
import de.torralix.fleetbutler.helper.FAQHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler.helper.WebRoutesHelper
import de.torralix.fleetbutler.models.FAQItem
import de.torralix.fleetbutler.models.VehicleFAQ
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.DamageProtocol
import de.torralix.fleetbutler_sdk.models.EnumOnOffState
import me.relex.circleindicator.CircleIndicator3

class BookingStartedStepsActivity : ModalBluetoothConnectionAwareActivity() {

    companion object {
        /**
         * Intent extra keys: the booking is required and the damage protocol is optional.
         */
        const val ARGUMENT_BOOKING = "ARGUMENT_BOOKING"
        const val ARGUMENT_DAMAGE_PROTOCOL = "ARGUMENT_DAMAGE_PROTOCOL"
    }

    lateinit var mBooking: Booking

    private var mDamageProtocol: DamageProtocol? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_started_steps)

        // If the booking extra is missing or is not a Booking, the screen closes at once and
        // onCreate returns before the pager and buttons are wired, so mBooking stays
        // uninitialized.
        mBooking = intent.getParcelableExtra<Parcelable>(ARGUMENT_BOOKING) as? Booking ?: run {
            closeActivity()
            return
        }
        // May stay null; then no damage protocol page is added and the adapter receives null.
        mDamageProtocol = intent.getParcelableExtra(ARGUMENT_DAMAGE_PROTOCOL)
        val pager = findViewById<View>(R.id.steps_pager) as ViewPager2
        // The list is read once here because the getter rebuilds it from live vehicle state on
        // each access, so the adapter and onNextClicked must share this copy to agree on the page
        // count.
        val steps = bookingStartedSteps
        val listener: BookingStartedStepFragment.BookingStartedStepListener = object : BookingStartedStepFragment.BookingStartedStepListener {
            override fun onNextClicked() {
                // On the last page "next" ends the flow. For example, with 3 pages, currentItem 2
                // equals size - 1 and closes the screen, while pages 0 and 1 scroll forward with
                // animation.
                if (pager.currentItem == steps.size - 1) {
                    closeActivity()
                } else {
                    pager.setCurrentItem(pager.currentItem + 1, true)
                }
            }

            override fun onFAQItemClicked(faqItem: FAQItem) {
                // If the booked car has no FAQ, the click does nothing.
                val vehicleFAQ = FAQHelper.getVehicleFAQ(this@BookingStartedStepsActivity, mBooking.car) ?: return
                showFAQItemDetails(vehicleFAQ, faqItem)
            }

            override fun onOtherFAQItemClicked() {
                val vehicleFAQ = FAQHelper.getVehicleFAQ(this@BookingStartedStepsActivity, mBooking.car) ?: return
                showOtherFAQItem(vehicleFAQ)
            }

            override fun onUsageInstructionsClicked(url: String) {
                WebRoutesHelper.openUrlInChromeTab(this@BookingStartedStepsActivity, url, false, false)
            }
        }
        pager.adapter = BookingStartedStepsAdapter(this, steps, mBooking, mDamageProtocol, listener)
        // A single page needs no dots, so the indicator is attached only when there are two or
        // more pages.
        if (steps.size > 1) {
            val indicator = findViewById<View>(R.id.steps_indicator) as CircleIndicator3
            indicator.setViewPager(pager)
        }
        findViewById<View>(R.id.close).setOnClickListener {
            closeActivity()
        }
    }

    /**
     * Builds the ordered pages: an optional damage protocol page first, then either the bike pages
     * or the non-bike pages, always ending in exactly one success page, so the list is never
     * empty. For example, a charging scooter with a keyfob and a damage protocol under the feature
     * flag gives DAMAGE_PROTOCOL, DETACH_CABLE, GRAB_HELMET, REMOVE_KEY and SUCCESS, which is five
     * pages. An electric bike with no protocol gives DETACH_BIKE_CABLE and SUCCESS_BIKE.
     */
    private val bookingStartedSteps: List<BookingStartedStepsAdapter.EnumBookingStartedStep>
        get() {
            val steps: MutableList<BookingStartedStepsAdapter.EnumBookingStartedStep> = ArrayList()
            val isBike = CarHelper.isBike(mBooking.car?.vehicleType)
            val isElectricBike = CarHelper.isElectricBike(mBooking.car)
            val isScooter = CarHelper.isScooter(mBooking.car?.vehicleType)
            val supportsKeyfob = BookingHelper.supportsKeyfob(mBooking)
            // This is null when there is no connection helper or no state; then the cable page is
            // skipped, since null never equals ON.
            val carState = mVehicleConnectionHelper?.carState
            if (TeamHelper.featureAdvertiseDamageAssessment() && mDamageProtocol != null) {
                steps.add(BookingStartedStepsAdapter.EnumBookingStartedStep.DAMAGE_PROTOCOL_STEP)
            }
            if (!isBike) {
                if (carState?.evCharging == EnumOnOffState.ON) {
                    steps.add(BookingStartedStepsAdapter.EnumBookingStartedStep.DETACH_CABLE_STEP)
                }
                if (isScooter) {
                    steps.add(BookingStartedStepsAdapter.EnumBookingStartedStep.GRAB_HELMET_STEP)
                }
                if (supportsKeyfob) {
                    steps.add(BookingStartedStepsAdapter.EnumBookingStartedStep.REMOVE_KEY_STEP)
                }
                steps.add(BookingStartedStepsAdapter.EnumBookingStartedStep.SUCCESS_STEP)
            } else {
                if (isElectricBike) {
                    steps.add(BookingStartedStepsAdapter.EnumBookingStartedStep.DETACH_BIKE_CABLE_STEP)
                }
                steps.add(BookingStartedStepsAdapter.EnumBookingStartedStep.SUCCESS_BIKE_STEP)
            }
            return steps
        }

    /**
     * Opens the FAQ overview with the ALL filter and jumps straight to the clicked item's details,
     * sliding in from the bottom.
     */
    fun showFAQItemDetails(vehicleFAQ: VehicleFAQ, faqItem: FAQItem) {
        getFAQOverViewIntent(vehicleFAQ)?.let {
            it.putExtra("ARGUMENT_FILTER", FAQOverviewActivity.EnumFAQListFilterState.ALL.filterName)
            it.putExtra("ARGUMENT_DIRECT_FAQ_ITEM_DETAILS", faqItem as Parcelable)
            startActivity(it)
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
        }
    }

    /**
     * Opens the FAQ overview filtered to the start-vehicle items, with no item preselected.
     */
    fun showOtherFAQItem(vehicleFAQ: VehicleFAQ) {
        getFAQOverViewIntent(vehicleFAQ)?.let {
            it.putExtra("ARGUMENT_FILTER", FAQOverviewActivity.EnumFAQListFilterState.START_VEHICLE.filterName)
            startActivity(it)
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
        }
    }

    /**
     *  Returns an intent for the FAQ overview passing the FAQ items, or null if there are none.
     *  @param vehicleFAQ containing the FAQ items.
     */
    private fun getFAQOverViewIntent(vehicleFAQ: VehicleFAQ): Intent? {
        // If the FAQ has no item list, null is returned and both callers start nothing.
        val faqItems = vehicleFAQ.faqItems ?: return null
        // The items are copied into an ArrayList because putParcelableArrayListExtra accepts only
        // that type.
        val faqItemsList = ArrayList(faqItems)
        val intent = Intent(this, FAQOverviewActivity::class.java)
        intent.putParcelableArrayListExtra("ARGUMENT_FAQ_ITEMS_LIST", faqItemsList)
        return intent
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "booking_started_steps")
    }

    override fun onUpdateBikeLockBatteryState(lockBatteryState: Int) {}

    /**
     * Shared exit for the close button, the last page's "next" and a missing booking; each of them
     * reports RESULT_CANCELED to the caller.
     */
    fun closeActivity() {
        setResult(Activity.RESULT_CANCELED)
        finishActivity()
    }

    private fun finishActivity() {
        finish()
        overridePendingTransitionExit()
    }
}
