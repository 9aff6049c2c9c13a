/*
 * Handles the result of a remote unlock request for the confirm-rental fragment. Both outcomes
 * clear the fragment's mIsRemoteUnlockRunning flag. Success marks the action as succeeded, records
 * the returned booking id and calls onStarted. Failure resets the slider and shows either a
 * proximity hint or the default error handling.
 */
package de.torralix.fleetbutler.fragments

import android.content.Context
import de.torralix.fleetbutler.api.GraphitiBasicCallback
import de.torralix.fleetbutler.helper.ErrorHelper
import de.torralix.fleetbutler.models.GraphitiBooking
import de.torralix.fleetbutler.models.GraphitiGenericResponse
import de.torralix.fleetbutler_sdk.Callback
import org.json.JSONObject

class RemoteUnlockCallback internal constructor(context: Context, private val fragment: FreeFloatingConfirmRentalFragment) : GraphitiBasicCallback<GraphitiGenericResponse<GraphitiBooking>>(context) {

    override fun success(bookingResponse: GraphitiGenericResponse<GraphitiBooking>) {
        super.success(bookingResponse)

        fragment.mIsRemoteUnlockRunning = false
        fragment.mIsActionSucceeded = true
        // The id is null when the response carries no data, and onStarted still runs in that case.
        fragment.mBookingId = bookingResponse.data?.id
        fragment.onStarted()
    }

    override fun failure(error: Callback.Error, json: JSONObject?) {
        fragment.mIsRemoteUnlockRunning = false
        fragment.setSliderFailedState()
        // Proximity failures show only the proximity info, skipping the default failure handling.
        if (fragment.failedBecauseOfProximity(error, json)) {
            ErrorHelper.showProximityInfo(fragment.activity)
        } else {
            super.failure(error, json)
        }
    }
}
