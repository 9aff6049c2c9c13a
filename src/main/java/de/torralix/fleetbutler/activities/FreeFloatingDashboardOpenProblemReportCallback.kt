/*
 * Once the booking is returned, opens the problem report screen for it with a slide-from-bottom
 * transition. The global progress indicator is dismissed when the request finishes.
 */
package de.torralix.fleetbutler.activities

import android.content.Intent
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler_sdk.models.Booking

internal class FreeFloatingDashboardOpenProblemReportCallback(private val activity: FreeFloatingDashboardActivity) :
    BasicCallback<Booking>(activity) {
    override fun success(booking: Booking) {
        super.success(booking)
        val intent = Intent(activity, ProblemReportActivity::class.java)
        // The receiving activity must read the booking with the same ARGUMENT_BOOKING key.
        intent.putExtra("ARGUMENT_BOOKING", booking)
        activity.startActivity(intent)
        // Called right after startActivity so these animations apply to this transition.
        activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    override fun finished() {
        super.finished()
        activity.dismissGlobalProgress()
    }
}
