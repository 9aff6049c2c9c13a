/*
 * Wraps Sentry error reporting. init starts the Android SDK from the context, and captureMessage
 * tags each message with the currently logged-in user before sending it. Run init first so that
 * later calls reach a started SDK.
 */
package de.torralix.fleetbutler.helper

import android.content.Context
import de.torralix.fleetbutler_sdk.Api
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User

class ErrorTrackingHelper {
    companion object {
        @JvmStatic
        fun init(context: Context) {
            SentryAndroid.init(context)
        }

        @JvmStatic
        fun setUserData() {
            // user is set on API class
            val user = Api.getInstance().currentUser
            // Only the user ID is sent. With no logged-in user, the Sentry user set earlier is
            // kept, not cleared.
            user?.id?.toString()?.let {
                val userSentry = User()
                userSentry.id = it
                Sentry.setUser(userSentry)
            }
        }

        @JvmStatic
        fun captureMessage(message: String) {
            setUserData()
            Sentry.captureMessage(message)
        }
    }
}
