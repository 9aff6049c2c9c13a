/*
 * Shows a carpool member's pending request in a modal, with the member's name as the title (empty
 * if there is no user) and a subtitle chosen by whether the member is pending for a single trip.
 * The carpool and the user are passed unchanged from the intent to CarpoolAnswerRequestFragment.
 */
package de.torralix.fleetbutler.activities

import android.os.Bundle
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.fragments.CarpoolAnswerRequestFragment
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler_sdk.models.Carpool
import de.torralix.fleetbutler_sdk.models.CarpoolUser
import de.torralix.fleetbutler_sdk.models.EnumCarpoolUserRole

/**
 * Activity holding the [CarpoolAnswerRequestFragment].
 */
class CarpoolAnswerRequestActivity : RoundEdgeModalActivity() {

    companion object {
        const val ARGUMENT_CARPOOL = "ARGUMENT_CARPOOL"
        const val ARGUMENT_CARPOOL_USER = "ARGUMENT_CARPOOL_USER"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val carpool = intent.getParcelableExtra<Carpool>(ARGUMENT_CARPOOL)
        val carpoolUser = intent.getParcelableExtra<CarpoolUser>(ARGUMENT_CARPOOL_USER)
        val title = carpoolUser?.name.orEmpty()
        setModalTitle(title)
        // A null user also gets the general pending-passenger subtitle.
        val subtitle = if (carpoolUser?.userRole == EnumCarpoolUserRole.PENDING_SINGLE_TRIP) {
            getString(R.string.carpool_details_pending_onetime_trip_passenger_info_label)
        } else {
            getString(R.string.carpool_details_pending_passenger_info_label)
        }
        setModalSubtitle(subtitle, true)
        val fragment = CarpoolAnswerRequestFragment.newInstance(carpool, carpoolUser)
        // Unlike the join request screen, this one replaces the fragment on every onCreate,
        // including recreation, using values read again from the intent.
        supportFragmentManager.beginTransaction().replace(R.id.container_frame, fragment).commit()
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "carpool_answer_request")
    }
}
