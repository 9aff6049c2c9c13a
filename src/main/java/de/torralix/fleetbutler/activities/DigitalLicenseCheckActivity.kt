/*
 * Reuses the GenericInstructionsActivity layout to host DigitalLicenseCheckFragment. It hides that
 * layout's separator and confirmation button and sets the license-validation title.
 */
package de.torralix.fleetbutler.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.fragments.DigitalLicenseCheckFragment
import de.torralix.fleetbutler.helper.AnalyticsHelper

class DigitalLicenseCheckActivity : GenericInstructionsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // View tree stuff
        findViewById<View>(R.id.separator).visibility = View.GONE
        findViewById<View>(R.id.alright).visibility = View.GONE
        findViewById<TextView>(R.id.title).text = getString(R.string.digital_license_validation_title)

        // Update UI
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, DigitalLicenseCheckFragment())
            .commit()

        // The screen is tracked directly in onCreate, not through a setScreenName override.
        AnalyticsHelper.trackCustomScreen(this, "digital_license_validation")
    }
}
