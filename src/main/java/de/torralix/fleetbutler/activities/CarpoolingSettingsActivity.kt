/*
 * Opens the carpooling settings modal. It reads the CarpoolSettings extra, which CarpoolsActivity
 * fetches from the API before launching, and hosts CarpoolingSettingsFragment in container_frame.
 */
package de.torralix.fleetbutler.activities

import android.os.Bundle
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.fragments.CarpoolingSettingsFragment
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler_sdk.models.CarpoolSettings

class CarpoolingSettingsActivity : RoundEdgeModalActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // May be null if the extra is absent; the fragment receives it as is.
        val carpoolSettings: CarpoolSettings? = intent.getParcelableExtra(ARGUMENT_CARPOOL_SETTINGS)
        val fragment = CarpoolingSettingsFragment.newInstance(carpoolSettings)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_frame, fragment)
            .commit()
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "carpooling_settings")
    }

    companion object {
        const val ARGUMENT_CARPOOL_SETTINGS = "ARGUMENT_CARPOOL_SETTINGS"
    }
}
