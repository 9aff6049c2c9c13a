/*
 * Handles the response of starting a booking: success triggers the damage protocol fetch for the
 * returned booking, and failure runs the default error handling and then closes the current
 * activity through the fragment.
 */
package de.torralix.fleetbutler.fragments

import androidx.fragment.app.FragmentActivity
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.Booking
import org.json.JSONObject

class StartedBookingCallback internal constructor(private val activity: FragmentActivity, private val fragment: FreeFloatingConfirmRentalFragment) : BasicCallback<Booking>(activity) {

    override fun success(booking: Booking) {
        super.success(booking)
        fragment.fetchDamageProtocol(booking)
    }

    override fun failure(error: Callback.Error, json: JSONObject?) {
        super.failure(error, json)
        fragment.finishCurrentActivity(activity)
    }
}
