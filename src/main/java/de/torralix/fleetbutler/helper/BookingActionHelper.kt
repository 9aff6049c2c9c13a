/*
 * Turns a scanned QR app link, or a known booking action id, into server calls and reports
 * progress through BookingActionListener. handleQrCodeActions pulls a secret from the link and
 * asks Api for the static link notification. handleStaticLinkNotification then dispatches on the
 * notification's name: a create-booking notification goes straight to the listener, a booking
 * action goes on to handleBookingAction, and anything else fails. handleBookingAction asks Api to
 * perform the action and maps the execution result to Finished or Failed. On the QR path to a
 * booking action, the listener receives Started twice, once from each step.
 */
package de.torralix.fleetbutler.helper

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.AppUserNotification
import de.torralix.fleetbutler_sdk.models.BookingActionExecutionResponse
import de.torralix.fleetbutler_sdk.models.EnumAppUserNotificationName
import de.torralix.fleetbutler_sdk.models.EnumBookingActionExecutionResult
import org.json.JSONObject

class BookingActionHelper {
    companion object {
        @JvmStatic
        fun handleQrCodeActions(context: Activity?, staticLinkData: Uri?, listener: BookingActionListener) {
            // With no activity, only Failed is sent, without Started.
            context?.let {
                val secret = AppLinksHelper.getSecretCodeFromAppLink(staticLinkData)
                // A link without a usable secret shows an error to the user and sends Failed
                // without Started.
                if (secret == null || TextUtils.isEmpty(secret)) {
                    ErrorHelper.showError(context, context.getString(R.string.error_qr_code_not_supported))
                    listener.onBookingActionHandlingFailed()
                    return
                }

                // Started comes before the request. The outcome arrives later as Failed, as a
                // create-booking notification, or through handleBookingAction.
                listener.onBookingActionHandlingStarted()
                Api.getInstance().getStaticLink(context, secret, object: BasicCallback<AppUserNotification>(context) {
                    override fun success(appUserNotification: AppUserNotification) {
                        // The base callback runs first. Then the notification is dispatched
                        // together with the original link data.
                        super.success(appUserNotification)
                        handleStaticLinkNotification(context, appUserNotification, staticLinkData, listener)
                    }

                    override fun failure(error: Callback.Error, json: JSONObject?) {
                        super.failure(error, json)
                        listener.onBookingActionHandlingFailed()
                    }
                })
            } ?: listener.onBookingActionHandlingFailed()
        }

        @JvmStatic
        private fun handleStaticLinkNotification(activity: Activity,
                                         appUserNotification: AppUserNotification,
                                         staticLinkData: Uri?,
                                         listener: BookingActionListener) {
            when (appUserNotification.name) {
                EnumAppUserNotificationName.ACTION_CREATE_BOOKING -> {
                    // On this path the helper sends no Finished; the listener takes over with the
                    // notification and the link.
                    listener.onReceivedCreateBookingNotification(appUserNotification, staticLinkData)
                }
                EnumAppUserNotificationName.BOOKING_ACTION -> {
                    // If the notification carries no booking action id, handleBookingAction
                    // reports a failure to the listener.
                    handleBookingAction(activity, appUserNotification.bookingAction?.id?.toString(), listener)
                }
                else -> {
                    // Any other notification name lands here and ends handling as Failed.
                    listener.onBookingActionHandlingFailed()
                }
            }
        }

        @JvmStatic
        fun handleBookingAction(activity: Activity, bookingActionId: String?, listener: BookingActionListener) {
            // A null id sends Failed and returns without sending Started.
            if (bookingActionId == null) {
                listener.onBookingActionHandlingFailed()
                return
            }
            listener.onBookingActionHandlingStarted()

            Api.getInstance().performBookingAction(activity, bookingActionId, object : BasicCallback<BookingActionExecutionResponse>(activity) {
                override fun success(bookingActionExecutionResponse: BookingActionExecutionResponse) {
                    super.success(bookingActionExecutionResponse)
                    // Both the result object and its enum may be null, and either null goes to the
                    // else branch.
                    when (bookingActionExecutionResponse.result?.result) {
                        EnumBookingActionExecutionResult.SUCCEEDED -> {
                            listener.onBookingActionHandlingFinished(bookingActionExecutionResponse.result?.message)
                        }
                        EnumBookingActionExecutionResult.FAILED -> {
                            listener.onBookingActionHandlingFailed(bookingActionExecutionResponse.result?.message)
                        }
                        else -> {
                            // A null result, or any other result value, counts as finished with no
                            // message.
                            listener.onBookingActionHandlingFinished()
                        }
                    }
                }

                override fun failure(error: Callback.Error, json: JSONObject?) {
                    super.failure(error, json)
                    // A failed request ends as Failed with no message, after the base callback's
                    // own handling.
                    listener.onBookingActionHandlingFailed()
                }
            })
        }
    }

    /**
     * Callbacks for one handling run: Started, then one of Finished, Failed or, for create-booking
     * links, onReceivedCreateBookingNotification. Failed can also arrive without Started when the
     * input is missing. Messages default to null.
     */
    interface BookingActionListener {
        fun onBookingActionHandlingStarted()
        fun onBookingActionHandlingFinished(message: String? = null)
        fun onBookingActionHandlingFailed(message: String? = null)
        fun onReceivedCreateBookingNotification(appUserNotification: AppUserNotification, staticLinkData: Uri?)
    }
}
