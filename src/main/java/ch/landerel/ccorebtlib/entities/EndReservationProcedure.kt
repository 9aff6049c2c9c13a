/*
 * Runs one end-reservation command for a car and passes its result to the caller's callback at
 * most once for each performEndReservation call. performEndReservation stores the callback, turns
 * off car data subscription and sends the action. On success it updates the reservation in the
 * database, marks the car logged out and disconnects, and disconnected() then completes. On
 * failure it requests the dashboard, and dashboardSubscribed() completes. Both paths hand on the
 * stored error, which is the action's own error or one given to reportError.
 */
package ch.landerel.ccorebtlib.entities

import ch.landerel.ccorebtlib.CAppLibError
import ch.landerel.ccorebtlib.Interceptor
import ch.landerel.ccorebtlib.interfaces.CarActionHandler
import ch.landerel.ccorebtlib.utils.Logger

internal class EndReservationProcedure(
    var car: Car,
    var reservation: Reservation?,
    var actionHandler: CarActionHandler
) {
    var error: CAppLibError? = null
    var actionCompleted = false
    private var successResult = false
    private var completion: ((CAppLibError?) -> Unit)? = null

    private val logger: Logger?
        get() = Logger.default

    private val LOG_TAG: String
        get() = javaClass.simpleName

    /**
     * Only stores the error and does not complete, so the error reaches the callback through the
     * next disconnected or dashboardSubscribed call.
     */
    internal fun reportError(error: CAppLibError) {
        this.error = error
    }

    internal fun dashboardSubscribed() {
        logger?.info(LOG_TAG, "Dashboard re-subscribed from failed end reservation command.")

        if (hasCompleted) return

        complete(error)
    }

    internal fun disconnected() {
        complete(error)
    }

    /**
     * Clears the callback after use, so any later disconnect or dashboard event only logs a
     * warning instead of calling it twice.
     */
    fun complete(error: CAppLibError?) {
        completion?.also {
            logger?.info(LOG_TAG, "Invoke end reservation completion. Error: $error")

            it.invoke(error)
        } ?: logger?.warn(
            LOG_TAG,
            "End reservation completion unavailable, unable to invoke endReservtion callback."
        )

        completion = null
    }

    /**
     * True only once the action callback has run and the completion has been used. A dashboard
     * event that arrives before the action result still completes.
     */
    internal val hasCompleted
        get() = completion == null && actionCompleted

    internal fun performEndReservation(completion: (CAppLibError?) -> Unit) {
        this.completion = completion

        actionHandler.disableCarDataSubscription(car)

        actionHandler.performAction(
            Interceptor.Action.END_RESERVATION,
            car,
            reservation
        ) { isSuccess: Boolean, error: CAppLibError? ->
            this.actionCompleted = true
            this.successResult = isSuccess
            this.error = error

            if (!isSuccess) {
                // Could not send end reservation command, retrieve dashboard to see
                // what happened and complete the procedure
                actionHandler.requestCarData(Interceptor.CarData.DASHBOARD, car)
            } else {
                // Use the reservationId on the car when updating on DB
                actionHandler.updateReservationOnDatabase(
                    Interceptor.Action.END_RESERVATION,
                    car?.vehicleUsage?.reservationId
                )

                // Update internal auth state
                car.authState = Car.AuthState.LOGGED_OUT

                car.internalDisconnect()
            }
        }
    }
}
