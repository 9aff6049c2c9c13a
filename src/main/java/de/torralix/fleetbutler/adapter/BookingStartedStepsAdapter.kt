/*
 * Supplies the pages of a ViewPager2 flow shown after a booking starts, with one fragment per
 * entry in the given step list, in that list's order. createFragment maps each step kind to either
 * a damage-protocol page or a generic step page. Generic pages are built through
 * getBookingStartedStepFragment and filled with localized strings from the activity, an animation
 * asset or a drawable, and FAQ entries looked up for the booking's car. The shared listener links
 * pages back to the host: the damage page forwards its no-new-damage click as onNextClicked, and
 * step pages receive the listener directly.
 */
package de.torralix.fleetbutler.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.fragments.BookingStartedStepFragment
import de.torralix.fleetbutler.fragments.DamageProtocolFragment
import de.torralix.fleetbutler.helper.FAQHelper
import de.torralix.fleetbutler.models.FAQItem
import de.torralix.fleetbutler.models.VehicleFAQ
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.DamageProtocol

/**
 * Item count and page order come straight from steps, so the same kind may appear more than once
 * and appears wherever the list puts it.
 */
class BookingStartedStepsAdapter(
    private val activity: AppCompatActivity,
    val steps: List<EnumBookingStartedStep>,
    private val booking: Booking,
    private val damageProtocol: DamageProtocol?,
    private var listener: BookingStartedStepFragment.BookingStartedStepListener?
) :
    FragmentStateAdapter(
        activity
    ) {

    /**
     * Every constant has its own branch in createFragment's when expression, which must be
     * exhaustive, so a new constant will not compile until it gets a branch there.
     */
    enum class EnumBookingStartedStep {
        DAMAGE_PROTOCOL_STEP, DETACH_CABLE_STEP, REMOVE_KEY_STEP, GRAB_HELMET_STEP, SUCCESS_STEP, DETACH_BIKE_CABLE_STEP, SUCCESS_BIKE_STEP
    }

    override fun getItemCount(): Int {
        return steps.size
    }

    /**
     * Called by FragmentStateAdapter when a page needs a fragment; position indexes into steps.
     * For example, steps = [DAMAGE_PROTOCOL_STEP, SUCCESS_STEP] gives the damage page at 0 and the
     * success page at 1, and the chosen branch's last expression is the returned fragment.
     */
    override fun createFragment(position: Int): Fragment {
        val step = steps[position]
        return when (step) {
            EnumBookingStartedStep.DAMAGE_PROTOCOL_STEP -> {
                val fragment = DamageProtocolFragment.newInstance(damageProtocol, booking)
                // The anonymous listener reads the adapter's listener when clicked, not when
                // created, so onNextClicked goes to whatever listener holds at click time and is
                // dropped if it is null.
                fragment.setDamageProtocolListener(object : DamageProtocolFragment.DamageProtocolListener {
                    override fun onNoNewDamageClicked() {
                        listener?.onNextClicked()
                    }
                })
                fragment
            }
            // The car and bike cable steps differ only in the description string; both use the
            // same animation and FAQ key and pass the car's usage-instructions URL, which is null
            // when booking.car is null.
            EnumBookingStartedStep.DETACH_CABLE_STEP -> {
                val vehicleFAQ = FAQHelper.getVehicleFAQ(activity, booking.car)
                val title = activity.getString(R.string.charger_disconnect_hint_title)
                val description = activity.getString(R.string.charger_disconnect_hint_text)
                val buttonTitle = activity.getString(R.string.common_next)
                val faqItem = FAQHelper.getFAQItem(vehicleFAQ, "disconnect_charging_cable")
                val usageInstructionsUrl = booking.car?.vehicleUsageInstructionsUrl
                getBookingStartedStepFragment(
                    "detach_charger.json",
                    null,
                    title,
                    description,
                    buttonTitle,
                    faqItem,
                    null,
                    vehicleFAQ,
                    usageInstructionsUrl
                )
            }
            EnumBookingStartedStep.DETACH_BIKE_CABLE_STEP -> {
                val vehicleFAQ = FAQHelper.getVehicleFAQ(activity, booking.car)
                val title = activity.getString(R.string.charger_disconnect_hint_title)
                val description = activity.getString(R.string.charger_disconnect_hint_bike_text)
                val buttonTitle = activity.getString(R.string.common_next)
                val faqItem = FAQHelper.getFAQItem(vehicleFAQ, "disconnect_charging_cable")
                val usageInstructionsUrl = booking.car?.vehicleUsageInstructionsUrl
                getBookingStartedStepFragment(
                    "detach_charger.json",
                    null,
                    title,
                    description,
                    buttonTitle,
                    faqItem,
                    null,
                    vehicleFAQ,
                    usageInstructionsUrl

                )
            }
            // Only this step fills both FAQ slots, one for finding the key and one for starting
            // the vehicle; every other branch leaves the second slot null.
            EnumBookingStartedStep.REMOVE_KEY_STEP -> {
                val vehicleFAQ = FAQHelper.getVehicleFAQ(activity, booking.car)
                val title = activity.getString(R.string.start_booking_success_message_text)
                val description = activity.getString(R.string.start_booking_success_hint_text)
                val buttonTitle = activity.getString(R.string.common_next)
                getBookingStartedStepFragment(
                    "glove_box_ani_basic_mit_fob.json",
                    null,
                    title,
                    description,
                    buttonTitle,
                    FAQHelper.getFAQItem(vehicleFAQ, "find_key"),
                    FAQHelper.getFAQItem(vehicleFAQ, "start_vehicle"),
                    vehicleFAQ,
                    null
                )
            }
            // The helmet, success and bike-success steps pass no FAQ data, so their pages get null
            // for both FAQ items, the vehicle FAQ and the instructions URL.
            EnumBookingStartedStep.GRAB_HELMET_STEP -> {
                val title = activity.getString(R.string.grab_helmet_hint_title)
                val description = activity.getString(R.string.grab_helmet_hint_text)
                val buttonTitle = activity.getString(R.string.common_next)
                getBookingStartedStepFragment(
                    "grab_helmet.json",
                    null,
                    title,
                    description,
                    buttonTitle,
                    null,
                    null,
                    null,
                    null
                )
            }
            // This is the only branch that passes a drawable instead of an animation file name; in
            // every call exactly one of those two slots is null. Both success steps use the OK
            // label, while the earlier steps use Next.
            EnumBookingStartedStep.SUCCESS_STEP -> {
                val imageResource = R.drawable.ic_check_white
                val title = activity.getString(R.string.start_booking_success_title)
                val description = activity.getString(R.string.start_booking_success_text)
                val buttonTitle = activity.getString(R.string.common_ok)
                getBookingStartedStepFragment(
                    null,
                    imageResource,
                    title,
                    description,
                    buttonTitle,
                    null,
                    null,
                    null,
                    null
                )
            }
            EnumBookingStartedStep.SUCCESS_BIKE_STEP -> {
                val title = activity.getString(R.string.start_booking_success_bike_title)
                val description = activity.getString(R.string.start_booking_success_bike_hint_text)
                val buttonTitle = activity.getString(R.string.common_ok)
                getBookingStartedStepFragment(
                    "driving_bike.json",
                    null,
                    title,
                    description,
                    buttonTitle,
                    null,
                    null,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Passes its nine arguments on in the same order newInstance takes them, so any reordering
     * here must match that factory. The listener is attached only if it is non-null when the page
     * is built; unlike the damage page, the page keeps that reference rather than reading the
     * field later.
     */
    private fun getBookingStartedStepFragment(
        animation: String?,
        imageResource: Int?,
        title: String,
        description: String,
        buttonTitle: String,
        firstFAQ: FAQItem?,
        secondFAQ: FAQItem?,
        otherFAQ: VehicleFAQ?,
        usageInstructions: String?
    ): BookingStartedStepFragment {
        val fragment = BookingStartedStepFragment.newInstance(
            animation,
            imageResource,
            title,
            description,
            buttonTitle,
            firstFAQ,
            secondFAQ,
            otherFAQ,
            usageInstructions
        )
        listener?.let {
            fragment.setBookingStartedStepListener(it)
        }
        return fragment
    }
}
