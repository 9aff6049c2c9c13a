package de.torralix.fleetbutler.helper

import android.content.Context
import android.util.Log
import de.torralix.fleetbutler_sdk.Api
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel

/**
 * Log lines that also travel with the error reports: each line goes to the device log and, once
 * init has run, is added to the error tracker as a breadcrumb (sent with the next captured event).
 * The id tells instances of the same class apart.
 */
class RemoteLogHelper {
    companion object {
        private var isInitialized = false
        private var userId: String? = null

        @JvmStatic
        fun init(context: Context) {
            isInitialized = true
            setUserData()
        }

        /**
         * Takes the signed-in user (if any) for the following lines.
         */
        @JvmStatic
        fun setUserData() {
            // Null when no one is signed in, so later lines carry no user part.
            userId = Api.getInstance().currentUser?.id?.toString()
        }

        @JvmStatic
        fun log(priority: Int, message: String?, tag: String?, id: Int) {
            // Example: id 3, user 42, message "hi" gives "[3] user 42: hi"; with no user, "[3]
            // hi".
            val line = "[$id]" + (userId?.let { " user $it:" } ?: "") + " " + message
            Log.println(priority, tag ?: "RemoteLog", line)
            // Before init, lines reach only the device log.
            if (isInitialized) {
                val breadcrumb = Breadcrumb(line)
                // With a null tag the category stays null, while the device log uses "RemoteLog".
                breadcrumb.category = tag
                // VERBOSE, DEBUG and any unknown priority become DEBUG.
                breadcrumb.level = when (priority) {
                    Log.ERROR, Log.ASSERT -> SentryLevel.ERROR
                    Log.WARN -> SentryLevel.WARNING
                    Log.INFO -> SentryLevel.INFO
                    else -> SentryLevel.DEBUG
                }
                Sentry.addBreadcrumb(breadcrumb)
            }
        }
    }
}
