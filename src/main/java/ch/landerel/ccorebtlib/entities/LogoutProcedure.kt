/*
 * Runs a logout command for a car and passes its result to the caller's callback at most once.
 * performLogout stores the callback, turns off data subscription if the car is connected, and
 * sends the action. On success the car is marked logged out and disconnected, and disconnected()
 * then completes. On failure the dashboard is requested, and dashboardSubscribed() completes. Both
 * paths pass the error saved from the action or from reportError.
 */
package ch.landerel.ccorebtlib.entities

import ch.landerel.ccorebtlib.CAppLibError
import ch.landerel.ccorebtlib.Interceptor
import ch.landerel.ccorebtlib.interfaces.CarActionHandler
import ch.landerel.ccorebtlib.utils.Logger

internal class LogoutProcedure(
    var car: Car,
    var actionHandler: CarActionHandler
) {
    // error received
    var error: CAppLibError? = null
    private var completion: ((CAppLibError?) -> Unit)? = null
    private var logoutSuccessful = false
    private var successResult = false

    private val logger: Logger?
        get() = Logger.default

    private val LOG_TAG: String
        get() = javaClass.simpleName

    /**
     * Only records the error. Completion happens later through disconnected or
     * dashboardSubscribed.
     */
    internal fun reportError(error: CAppLibError) {
        this.error = error
    }

    internal fun dashboardSubscribed() {
        logger?.info(LOG_TAG, "Dashboard re-subscribed from failed logout command.")

        if (hasCompleted)
            return

        complete(error)
    }

    internal fun disconnected() {
        complete(error)
    }

    fun complete(error: CAppLibError?) {
        completion?.also {
            logger?.info(LOG_TAG, "Invoke logout completion. Error: $error")

            it.invoke(error)
        } ?: logger?.warn(
            LOG_TAG,
            "Logout completion unavailable, unable to invoke logout callback."
        )

        completion = null
    }

    /**
     * Depends only on the callback, so it is true before performLogout is called, and a dashboard
     * event at that point returns early.
     */
    internal val hasCompleted
        get() = completion == null

    internal fun performLogout(completion: (CAppLibError?) -> Unit) {
        this.completion = completion

        if (car.isConnected) {
            actionHandler.disableCarDataSubscription(car)
        }

        actionHandler.performAction(
            Interceptor.Action.LOGOUT,
            car,
            null
        ) { isSuccess: Boolean, error: CAppLibError? ->
            this.logoutSuccessful = true
            this.successResult = isSuccess

            // Set error. It maybe needed later, once disconnected
            this.error = error

            // A failed send leaves the car logged in and connected. The dashboard request leads to
            // dashboardSubscribed, which ends the procedure with the saved error.
            if (!isSuccess) {
                // Could not send logout command, retrieve dashboard to see what happened
                // and complete the procedure

                actionHandler.requestCarData(Interceptor.CarData.DASHBOARD, car)
            } else {
                // Update internal auth state
                car.authState = Car.AuthState.LOGGED_OUT

                car.internalDisconnect()
            }
        }
    }
}
