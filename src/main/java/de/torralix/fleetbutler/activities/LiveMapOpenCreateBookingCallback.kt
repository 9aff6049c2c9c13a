/*
 * Once the car has been fetched, opens the booking-creation modal with the car, the team and the
 * booking options, and clears the global progress when the request ends.
 */
package de.torralix.fleetbutler.activities

import android.content.Intent
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.CalendarHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler_sdk.models.Car
import de.torralix.fleetbutler_sdk.models.Team

class LiveMapOpenCreateBookingCallback(private val activity: LiveMapActivity, private val team: Team) : BasicCallback<Car>(activity) {

    override fun success(car: Car) {
        super.success(car)

        val intent = Intent(activity, ModalCreateBookingActivity::class.java)
        intent.putExtra("ARGUMENT_CAR", car)
        intent.putExtra("ARGUMENT_IS_PRIVATE", activity.mIsPrivate)
        // Cost center and customer reference are offered only when the team allows more than
        // private bookings and has the matching feature. If bookings can only be private, both
        // flags are false.
        intent.putExtra("ARGUMENT_WITH_COST_CENTER", !TeamHelper.onlyPrivateBookingsPossible() && TeamHelper.featureCostCenters())
        intent.putExtra("ARGUMENT_WITH_CUSTOMER_REFERENCE", !TeamHelper.onlyPrivateBookingsPossible() && TeamHelper.featureCustomerReference())
        intent.putExtra("ARGUMENT_FROM", car.availableFrom)
        // The proposed end time is derived from the car's available-from time by the calendar
        // helper. The start time is that same value.
        intent.putExtra("ARGUMENT_UNTIL", CalendarHelper.getSuitableRecommendedCarAvailableUntil(car.availableFrom))
        intent.putExtra("ARGUMENT_TEAM", team)

        activity.modalCreateBookingActivityResultLauncher.launch(intent)
        // The slide-from-bottom animation is set right after the launch, so the modal enters from
        // below while this screen holds.
        activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    override fun finished() {
        super.finished()
        activity.dismissGlobalProgress(false)
    }
}
