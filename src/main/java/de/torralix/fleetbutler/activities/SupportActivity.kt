/*
 * Shows the help screen, which offers a help center link, a log upload and a licenses page, and
 * displays the app version. Each button is wired in onCreate to a private handler; the version
 * line is built once with the default locale.
 */
package de.torralix.fleetbutler.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import de.alrilor.devices.external.landerel.Connection
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.AcknowledgementHelper
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.StaticRedirectsHelper
import java.util.Locale

class SupportActivity : IndividualActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<View>(R.id.open_help_center).setOnClickListener { openHelpCenter() }
        findViewById<View>(R.id.push_logs).setOnClickListener { pushLogs() }
        findViewById<View>(R.id.licenses).setOnClickListener { openLicenses() }

        val appVersionView = findViewById<TextView>(R.id.app_version)
        // The fixed values fill the pattern "label: %s (%s)".
        appVersionView.text = String.format(
            Locale.getDefault(),
            "%s: %s (%s)",
            getString(R.string.help_app_version_label),
            "2.9.8",
            840
        )
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "help")
    }

    private fun openHelpCenter() {
        StaticRedirectsHelper.openHelpCenter(this)
    }

    private fun openLicenses() {
        startActivity(Intent(this, LicensesActivity::class.java))
        // The new screen slides in from the right while this one holds in place.
        this.overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    private fun pushLogs() {
        // Any exception from the upload is caught and turned into an alert dialog, so a failed
        // push never crashes the screen.
        try {
            Connection.pushInternalLogs(this)
        } catch (e: Exception) {
            AcknowledgementHelper.showAlertDialog(this, "Pushing logs failed!!", "You need to at least create one Landerel booking to use this.")
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The screen closes itself with its own transition instead of using the default up
        // navigation.
        this.overridePendingTransitionAndFinish()

        return false
    }
}
