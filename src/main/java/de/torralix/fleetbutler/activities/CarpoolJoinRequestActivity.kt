/*
 * Hosts the join-request form for a carpool in a modal with a fixed title. The carpool id and an
 * optional pickup place are taken from the launching intent and passed to a new
 * CarpoolJoinRequestFragment.
 */
package de.torralix.fleetbutler.activities

import android.os.Bundle
import com.google.android.libraries.places.api.model.Place
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.fragments.CarpoolJoinRequestFragment
import de.torralix.fleetbutler.helper.AnalyticsHelper

/**
 * Activity holding the CarpoolJoinRequestFragment.
 */
class CarpoolJoinRequestActivity : RoundEdgeModalActivity() {

    companion object {
        const val ARGUMENT_CARPOOL_ID = "ARGUMENT_CARPOOL_ID"
        const val ARGUMENT_PICKUP_LOCATION = "ARGUMENT_PICKUP_LOCATION"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = getString(R.string.carpool_join_request_title)
        setModalTitle(title)
        // Both extras are null when absent, and they reach the fragment unchecked, null included.
        val carpoolId = intent.getStringExtra(ARGUMENT_CARPOOL_ID)
        val pickupLocation: Place? = intent.getParcelableExtra(ARGUMENT_PICKUP_LOCATION)
        // The fragment is only created on first launch; on recreation the restored one is kept.
        if (savedInstanceState == null) {
            val fragment = CarpoolJoinRequestFragment.newInstance(carpoolId, pickupLocation)
            supportFragmentManager.beginTransaction().replace(R.id.container_frame, fragment).commit()
        }
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "carpool_join_request")
    }

}
