/*
 * Shows a modal listing the stops of one carpool trip. The carpool and trip arrive as intent
 * extras under the companion keys; callers must put them there before starting the activity. The
 * carpool's direction picks the title, and the trip's departure time and cancellation state fill
 * the subtitle. Both objects are then handed to CarpoolTripStopsFragment, hosted in
 * container_frame.
 */
package de.torralix.fleetbutler.activities

import android.os.Bundle
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.fragments.CarpoolTripStopsFragment
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.CarPoolHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.models.Carpool
import de.torralix.fleetbutler_sdk.models.CarpoolTrip
import de.torralix.fleetbutler_sdk.models.EnumCarpoolDirection

class CarpoolTripStopsActivity : RoundEdgeModalActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val carpool: Carpool? = intent.getParcelableExtra(ARGUMENT_CARPOOL)
        val carpoolTrip: CarpoolTrip? = intent.getParcelableExtra(ARGUMENT_CARPOOL_TRIP)
        // Any direction other than TO_WORK_TRIP falls to the to-home title, and so does a missing
        // carpool, whose safe-call yields null.
        val title = if (carpool?.direction == EnumCarpoolDirection.TO_WORK_TRIP) getString(R.string.carpool_trip_stops_to_work_title)
            else getString(R.string.carpool_trip_stops_to_home_title)
        setModalTitle(title)
        val dateTimeString = PrintHelper.getDateTimeString(carpoolTrip?.departureTime)
        // The helper result is negated, so the subtitle is marked inactive when the user is among
        // the trip's cancelled users.
        val isTripActive = !CarPoolHelper.isUserCancelledTrip(carpoolTrip?.cancelledUserIds)
        // Shows "-" when no date string could be built, for example when no trip extra was given.
        setModalSubtitle(dateTimeString?: "-", isTripActive)

        val fragment = CarpoolTripStopsFragment.newInstance(carpool, carpoolTrip)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_frame, fragment)
            .commit()
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "carpool_trip_stops")
    }

    companion object {
        const val ARGUMENT_CARPOOL = "ARGUMENT_CARPOOL"
        const val ARGUMENT_CARPOOL_TRIP = "ARGUMENT_CARPOOL_TRIP"
    }
}
