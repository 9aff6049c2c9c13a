package ch.landerel.ccorebtlib.entities

import ch.landerel.ccorebtlib.CAppLibError
import ch.landerel.ccorebtlib.Interceptor
import ch.landerel.ccorebtlib.interfaces.CarActionHandler
import ch.landerel.ccorebtlib.utils.Logger

/**
 * Login is complete only once the car has accepted the login and both the dashboard and fuel cards
 * have arrived, in any order.
 */
internal class LoginProcedure(
    var car: Car,
    var reservation: Reservation?,
    var actionHandler: CarActionHandler
) {
    private var completion: ((CAppLibError?) -> Unit)? = null

    // Error that is passed to the completion if no other error is given
    var error: CAppLibError? = null

    // Car sent response to login command
    // Note: It could be the case that this is true, but dasboard/fuelcard information still needs
    // to be retrieved.
    private var loginAccepted = false

    // Dashboard has been received
    private var dashboardReceived = false

    var fuelCardsReceived = false

    private val logger: Logger?
        get() = Logger.default

    private val LOG_TAG: String
        get() = javaClass.simpleName

    internal fun reportError(error: CAppLibError) {
        complete(error)
    }

    internal fun dashboardSubscribed() {
        logger?.info(LOG_TAG, "Dashboard subscribed.")

        // Guarding before and after the flag is set keeps a second arrival from invoking the
        // completion again.
        if (hasCompleted)
            return

        dashboardReceived = true

        if (hasCompleted)
            complete(null)
    }

    internal fun fuelCardsRequested() {
        logger?.info(LOG_TAG, "FuelCards requested.")

        if (hasCompleted)
            return

        fuelCardsReceived = true

        if (hasCompleted)
            complete(null)
    }

    internal fun disconnected() {
        complete(error)
    }

    /**
     * A null error falls back to the stored error, so an ALREADY_LOGGED_IN login still reports
     * that error when it completes normally.
     */
    fun complete(error: CAppLibError?) {
        completion?.also {
            val errorToCallback = error ?: this.error

            logger?.info(LOG_TAG, "Invoke login completion. Error: $errorToCallback")

            it.invoke(errorToCallback)
        } ?: logger?.warn(
            LOG_TAG,
            "Login completion unavailable, unable to invoke login callback."
        )

        completion = null
    }

    /**
     * A missing completion counts as completed, so events arriving before performLogin or after
     * completion are ignored.
     */
    internal val hasCompleted
        get() = completion == null || (loginAccepted && dashboardReceived && fuelCardsReceived)

    internal fun performLogin(disconnectOnly: Boolean, completion: (CAppLibError?) -> Unit) {
        this.completion = completion

        actionHandler.performAction(
            Interceptor.Action.LOGIN,
            car,
            reservation
        ) { isSuccess: Boolean, error: CAppLibError? ->
            // Success is false if login command failed. In some cases it is not necessary that
            // login was sent to the vehicle. Therefore we need to check the error too.

            this.loginAccepted = error == null || error == CAppLibError.ALREADY_LOGGED_IN

            // ALREADY_LOGGED_IN counts as accepted even when isSuccess is false.
            if (!this.loginAccepted) {
                // login failed, complete and disconnect
                this.complete(error)
                // Completion is invoked before the disconnect, so the later disconnected() call
                // finds no completion and only logs a warning.
                car.internalDisconnect()
            } else {
                // Login was requested or has already been done, let's request the additional information

                if (error == CAppLibError.ALREADY_LOGGED_IN)
                    this.error = error

                // The completion then fires from disconnected() with the stored error, which is
                // cleared when the command succeeded.
                if (disconnectOnly) {
                    // No further data needs to be retrieved.
                    this.error = if (isSuccess) null else error

                    car.internalDisconnect()
                } else {
                    // Without multi-group support the two groups are requested separately; each
                    // arrival sets its own flag.
                    if (car.capabilities.multiGroupRequests) {
                        actionHandler.requestCarData(
                            Interceptor.CarData.DASHBOARD_AND_FUEL_CARDS_AND_VEHICLE_USAGE,
                            car
                        )
                    } else {
                        actionHandler.requestCarData(Interceptor.CarData.FUEL_CARDS, car)
                        actionHandler.requestCarData(Interceptor.CarData.DASHBOARD, car)
                    }
                }
            }
        }
    }
}
