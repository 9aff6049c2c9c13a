/*
 * Once a car has been fetched, this opens the booking creation screen, passing the car and the
 * booking options chosen on the dashboard. The period is read from the shared AtomicReference
 * holders when the car arrives, so it is the period current at that moment, not when the request
 * started. The global progress is dismissed in finished.
 */
package de.torralix.fleetbutler.activities

import android.content.Intent
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler_sdk.models.Car
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference

class StationBasedMapDashboardOpenCreateBookingCallback(
    private val activity: StationBasedMapDashboardActivity,
    private val fromCalendar: AtomicReference<Calendar?>,
    private val untilCalendar: AtomicReference<Calendar?>
) : BasicCallback<Car>(activity) {
    override fun success(car: Car) {
        super.success(car)

        // Start der Buchungserstellung
        val bookingCreationIntent = Intent(activity, ModalCreateBookingActivity::class.java)
        bookingCreationIntent.putExtra("ARGUMENT_CAR", car)
        bookingCreationIntent.putExtra("ARGUMENT_FROM", fromCalendar.get())
        bookingCreationIntent.putExtra("ARGUMENT_UNTIL", untilCalendar.get())
        bookingCreationIntent.putExtra("ARGUMENT_IS_PRIVATE", activity.mIsPrivate)
        // Cost centers and customer references are offered only for non-private bookings, and only
        // when the team has the matching feature.
        bookingCreationIntent.putExtra("ARGUMENT_WITH_COST_CENTER", !activity.mIsPrivate && TeamHelper.featureCostCenters())
        bookingCreationIntent.putExtra("ARGUMENT_WITH_CUSTOMER_REFERENCE", !activity.mIsPrivate && TeamHelper.featureCustomerReference())
        bookingCreationIntent.putExtra("ARGUMENT_PLANNED_DISTANCE", activity.mPlannedDistance)
        // If the launcher is null, nothing starts, but the slide transition below still runs.
        activity.mCreateBookingActivityResultLauncher?.launch(bookingCreationIntent)
        activity.overridePendingTransition(
            R.anim.slide_from_bottom,
            R.anim.hold
        )
    }

    override fun finished() {
        super.finished()
        activity.dismissGlobalProgress()
    }
}
