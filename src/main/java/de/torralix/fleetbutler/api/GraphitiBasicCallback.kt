/*
 * Turns a failed request's JSON body into the SDK's ValidationError and decides how the failure is
 * handled. The order is fixed: log the body, run the not-authenticated check, try the resolve
 * link, fall back when no details exist, track unknown errors that carry a message, then hand over
 * to regular validation handling. Any step that doesn't claim the error ends in fallbackError.
 */
package de.torralix.fleetbutler.api

import android.content.Context
import android.util.Log

import de.torralix.fleetbutler.helper.ErrorTrackingHelper
import de.torralix.fleetbutler.models.GraphitiValidationError
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.ValidationError

import java.util.ArrayList

import org.json.JSONObject

open class GraphitiBasicCallback<T>(context: Context) : BasicCallback<T>(context) {
    override fun failure(error: Callback.Error, json: JSONObject?) {
        if (json != null) {
            Log.e(javaClass.name, json.toString())
            // This check does not return, so parsing and the steps below still run after it.
            handleNotAuthenticatedError(error)
            // A null result skips the whole block and goes to the fallback at the end.
            val graphitiValidationError = GraphitiValidationError.fromJSON(json.toString())
            if (graphitiValidationError != null) {
                val validationError = ValidationError().also {
                    it.errorMessage = graphitiValidationError.errorMessage
                    it.reason = graphitiValidationError.reason
                    // The errors map's values are copied into a new list; a null map leaves errors
                    // as ValidationError sets it.
                    graphitiValidationError.errors?.values?.let { values -> it.errors = ArrayList(values) }
                    it.resolveHref = graphitiValidationError.resolveHref
                }
                // Try to resolve the error through its resolve link first
                if (handleValidationErrorWithResolveUrl(validationError)) return
                // Without any error details fall back; unknown errors with a message only get tracked
                if (validationError.reason == null && validationError.errors == null && validationError.errorMessage.isNullOrEmpty()) {
                    fallbackError(error, json)
                    return
                } else if (error == Callback.Error.UNKNOWN && validationError.errorMessage != null) {
                    // The return means fallbackError is never called for this case.
                    ErrorTrackingHelper.captureMessage(validationError.errorMessage!!)
                    return
                }
                // Otherwise let the regular validation error handling take over
                if (handleValidationError(validationError)) return
            }
        }
        // Reached when json is null, when parsing gives null, or when handleValidationError
        // returns false.
        fallbackError(error, json)
    }
}
