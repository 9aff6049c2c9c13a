/*
 * Handles the result of fetching a damage protocol for a booking. On success it caches the
 * protocol offline and stores it on the confirm-rental fragment. In finished it opens the
 * started-booking steps screen and closes the current one. The fragment's mFetchedDamageProtocol
 * field carries the protocol from success into finished.
 */
package de.torralix.fleetbutler.fragments

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.BookingStartedStepsActivity
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.DamageHelper
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.DamageProtocol

class DamageProtocolFetchCallback internal constructor(private val activity: FragmentActivity, private val booking: Booking, private val fragment: FreeFloatingConfirmRentalFragment) : BasicCallback<DamageProtocol>(activity) {

    override fun success(damageProtocol: DamageProtocol) {
        super.success(damageProtocol)

        // The offline copy is keyed by car id, so a booking without a car or car id skips caching
        // but still stores the protocol on the fragment.
        booking.car?.id?.let { DamageHelper.updateOfflineRemoteDamageProtocol(activity, it, damageProtocol) }
        fragment.mFetchedDamageProtocol = damageProtocol
    }

    override fun finished() {
        super.finished()
        val intent = Intent(activity, BookingStartedStepsActivity::class.java)
        intent.putExtra("ARGUMENT_BOOKING", booking)
        // The protocol extra is added only when one was stored; otherwise the next screen receives
        // just the booking.
        fragment.mFetchedDamageProtocol?.let {
            intent.putExtra("ARGUMENT_DAMAGE_PROTOCOL", it)
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
        fragment.finishCurrentActivity(activity, booking)
    }
}
