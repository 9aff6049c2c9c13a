/*
 * Turns a failed remote call into a user-facing reaction, trying the most specific handling first.
 * For a NOT_AUTHENTICATED error it first starts an asynchronous team lookup. It then tries, in
 * order: a resolve URL opened in a browser tab, a silent report of an unknown error, a notice or
 * action chosen by the validation reason, and the error message or attribute errors. Each of these
 * ends the handling once it succeeds; anything left goes to the generic error dialog. Most of the
 * UI paths need the injected context to be an Activity, and quietly skip or fall back when it
 * isn't.
 */
package de.torralix.fleetbutler.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.AccountActivity
import de.torralix.fleetbutler.activities.BaseActivity
import de.torralix.fleetbutler.activities.RoutingActivity
import de.torralix.fleetbutler.helper.AcknowledgementHelper
import de.torralix.fleetbutler.helper.ErrorHelper
import de.torralix.fleetbutler.helper.ErrorTrackingHelper
import de.torralix.fleetbutler.helper.LicenseCheckHelper
import de.torralix.fleetbutler.helper.WebRoutesHelper
import de.torralix.fleetbutler.models.RemoteErrorWrapper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.AttributeError
import de.torralix.fleetbutler_sdk.models.EnumErrorReason
import de.torralix.fleetbutler_sdk.models.Team
import de.torralix.fleetbutler_sdk.models.TeamsResponse
import de.torralix.fleetbutler_sdk.models.ValidationError
import javax.inject.Inject
import org.json.JSONObject

class ErrorsHandler @Inject constructor(val context: Context) : ErrorsHandlerSource {
    override fun handleRemoteError(remoteErrorWrapper: RemoteErrorWrapper) {
        // Without an error code there is nothing to react to, so not even the fallback dialog is
        // shown.
        if (remoteErrorWrapper.error == null) return

        // The team check runs asynchronously and does not stop the handling, so the same error can
        // still reach the steps below, including the fallback dialog.
        handleNotAuthenticatedError(remoteErrorWrapper.error)

        // Errors with a validation error body get a dedicated presentation instead of the default error dialog
        if (remoteErrorWrapper.json != null) {
            Log.e(javaClass.name, remoteErrorWrapper.json.toString())
            // Parsing can yield null. In that case every validation-specific step is skipped and
            // the generic fallback handles the error.
            val validationErrorObject = ValidationError.fromJSON(remoteErrorWrapper.json.toString())
            if (validationErrorObject != null) {
                // Check if we have to show a web view with a resolving action
                val webViewResolveActionHasBeenShown =
                    handleValidationErrorWithResolveUrl(validationErrorObject)

                if (webViewResolveActionHasBeenShown) {
                    return
                }

                // Unknown errors with a message are only reported to error tracking
                if (remoteErrorWrapper.error == Callback.Error.UNKNOWN) {
                    val errorMessage = validationErrorObject.errorMessage
                    if (errorMessage != null) {
                        ErrorTrackingHelper.captureMessage(errorMessage)
                        return
                    }
                }

                // Handle and show a common validation error
                val validationErrorHandled = handleValidationError(validationErrorObject)
                if (validationErrorHandled) {
                    return
                }
            }
        }

        fallbackError(remoteErrorWrapper.error, remoteErrorWrapper.json)
    }

    /**
     * Shows the not-authenticated notice only when the server reports no teams at all (null or
     * empty list), and only if the context is an Activity by the time the callback runs.
     */
    private fun handleNotAuthenticatedError(error: Callback.Error?) {
        if (error == Callback.Error.NOT_AUTHENTICATED) {
            Api.getInstance()
                .getTeams(
                    context,
                    object : Callback<TeamsResponse>() {
                        override fun success(teamsResponse: TeamsResponse) {
                            if (context !is Activity) {
                                return
                            }

                            if (teamsResponse.teams == null || teamsResponse.teams!!.size == 0) {
                                ErrorHelper.showNotAuthenticatedError(
                                    context
                                )
                            }
                        }

                        override fun failure(error: Callback.Error, json: JSONObject?) {
                            // Do nothing on failure
                        }
                    }
                )
        }
    }

    private fun mustBeDriverError() {
    }

    /**
     * @return boolean flag holding the information whether we are able to handle this error type
     */
    private fun handleValidationError(validationError: ValidationError): Boolean {
        // Only continue if we can pass an activity to the error helper, else revert to default below
        if (context !is Activity) return false

        // First check for specific error codes
        if (validationError.reason != null) {
            when (validationError.reason) {
                EnumErrorReason.HAS_NOT_VALID_LICENSE -> {
                    showLicenseCheckNotice(context)
                    return true
                }
                EnumErrorReason.HAS_NOT_COMPLETE_PROFILE, EnumErrorReason.HAS_NOT_DRIVER_CUSTOMER_DATA -> {
                    showAccountCompletionNotice(context)
                    return true
                }
                EnumErrorReason.HAS_NOT_DRIVER_PAYMENT_DATA -> {
                    showPaymentCompletionNotice(context)
                    return true
                }
                EnumErrorReason.MUST_BE_DRIVER -> {
                    val suggestedTeam = validationError.suggestedTeam
                    if (suggestedTeam != null) {
                        switchToSuggestedTeam(suggestedTeam)
                    } else {
                        mustBeDriverError()
                    }
                    // Counts as handled even when no team is suggested, so the fallback dialog is
                    // skipped either way.
                    return true
                }
                EnumErrorReason.CONFIRMATION_ERROR -> {
                    handleConfirmationError(context, validationError)
                    return true
                }
                else -> {}
            }
        }

        // If no error could be found above we check if there is a errorMessage or errors list and show this then in an error dialog
        val errorMessage = validationError.errorMessage
        // A blank message is treated like a missing one, so whitespace-only text never produces an
        // empty dialog.
        if (errorMessage != null && !errorMessage.isBlank()) {
            ErrorHelper.onApiError(context, errorMessage)
            return true
        } else {
            val attributeErrors = validationError.errors
            if (attributeErrors != null && attributeErrors.size > 0) {
                attributeErrors(context, attributeErrors)
                return true
            }
        }

        return false
    }

    /**
     * Any resolveHref wins over all other handling. The link opens in a Chrome tab and the caller
     * stops there. Unlike the other UI paths, this one works with a non-Activity context too.
     */
    private fun handleValidationErrorWithResolveUrl(validationError: ValidationError): Boolean {
        val resolveHref = validationError.resolveHref

        return if (resolveHref != null) {
            WebRoutesHelper.openUrlInChromeTab(context, resolveHref, true, false, true)
            true
        } else {
            false
        }
    }

    /**
     * Joins the messages of every attribute, one per line, skipping attributes whose list is null.
     * For example [["a","b"],["c"]] builds "a\nb\nc\n", and the trim then removes the trailing
     * newline to give "a\nb\nc". If every list is null, an empty string is shown.
     */
    private fun attributeErrors(activity: Activity, attributeErrors: List<AttributeError>) {
        val allErrors = StringBuilder()

        for (attributeError in attributeErrors) {
            if (attributeError.messages != null) {
                allErrors.append(TextUtils.join("\n", attributeError.messages))
                allErrors.append("\n")
            }
        }
        ErrorHelper.onApiError(activity, allErrors.toString().trim { it <= ' ' })
    }

    /**
     * Stores the suggested team as the selected one, then relaunches the routing entry point and
     * finishes the current activity. The relaunch makes the app start over under the new team.
     */
    private fun switchToSuggestedTeam(suggestedTeam: Team) {
        if (context !is Activity) {
            return
        }

        Api.getInstance()
            .setSelectedTeam(context, suggestedTeam)

        // Restart App on a clean start
        val intent = Intent(context, RoutingActivity::class.java)
        context.startActivity(intent)
        context.finish()
    }

    private fun showLicenseCheckNotice(activity: Activity) {
        LicenseCheckHelper.start(activity)
    }

    private fun showAccountCompletionNotice(activity: Activity) {
        AcknowledgementHelper.showSnackbarAction(
            activity,
            activity.getString(R.string.confirm_booking_complete_profile_error),
            activity.getString(R.string.common_edit),
        ) { view ->
            val intent = Intent(activity, AccountActivity::class.java)
            // Assigning the flag replaces any other flags, and SINGLE_TOP reuses an
            // AccountActivity that is already on top instead of stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
        }
    }

    private fun showPaymentCompletionNotice(activity: Activity) {
        AcknowledgementHelper.showSnackbarAction(
            activity,
            activity.getString(R.string.confirm_booking_complete_payment_data_error),
            activity.getString(R.string.common_edit)
        ) {
            // Start payment setup routine
            AccountActivity.openPaymentConfiguration(activity)
        }
    }

    private fun handleConfirmationError(
        activity: Activity,
        validationError: ValidationError
    ) {
        // Only activities that implement the listener can react. For any other activity the error
        // is dropped silently.
        if (activity is BaseActivity.ConfirmationErrorListener) {
            (activity as BaseActivity.ConfirmationErrorListener).onConfirmationError(validationError)
        }
    }

    private fun fallbackError(error: Callback.Error?, json: JSONObject?) {
        if (context is Activity) {
            ErrorHelper.onApiError(context, error, json)
        } else {
            ErrorHelper.onApiError(context, error, json)
        }
    }
}
