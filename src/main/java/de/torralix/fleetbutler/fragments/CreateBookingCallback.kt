/*
 * Relays a booking request's result to the confirm-booking fragment. A success hands the booking
 * to the fragment so it can finish the hosting activity, and a failure ends by hiding its progress
 * indicator.
 */
package de.torralix.fleetbutler.fragments

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.Booking

import org.json.JSONObject

/**
 * Callback used to send a booking finished action to the parent fragment
 */
class CreateBookingCallback(
    private val activity: FragmentActivity, private val fragment: StationBasedConfirmBookingFragment
) : BasicCallback<Booking>(activity) {

    override fun success(booking: Booking) {
        fragment.finishCurrentActivity(activity as Activity, booking)
    }

    override fun failure(error: Callback.Error, json: JSONObject?) {
        super.failure(error, json)
        // The progress indicator is hidden here only on failure, because a success ends the
        // activity instead.
        fragment.dismissGlobalProgress()
    }
}
