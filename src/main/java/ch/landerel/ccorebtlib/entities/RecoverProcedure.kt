/*
 * Tracks one recovery run for a car. performRecover stores the callback and requests the RECOVER
 * data, and the handler then reports back through authStateRecovered, dashboardSubscribed and
 * fuelCardsRequested. When the car is logged in, the callback fires only once all three flags are
 * set; any other auth state or a reported error completes at once. The stored completion is
 * cleared after it runs, so later reports are ignored.
 */
package ch.landerel.ccorebtlib.entities

import ch.landerel.ccorebtlib.CAppLibError
import ch.landerel.ccorebtlib.Interceptor
import ch.landerel.ccorebtlib.interfaces.CarActionHandler
import ch.landerel.ccorebtlib.utils.Logger

class RecoverProcedure(var car: Car, var actionHandler: CarActionHandler) {
    internal var isRecovering = false

    private var dashboardSubscribed = false

    private var fuelCardsRequested = false

    private var authStateRecovered = false

    /**
     * Null once no recovery is pending, and hasCompleted treats that as done.
     */
    private var completion: ((Car.AuthState?, CAppLibError?) -> Unit)? = null



     fun complete(state: Car.AuthState?, e: CAppLibError?) {
        val comp = completion
        if (comp == null) {

            Logger.default?.warn(
                "RecoverProcedure",
                "Recover completion unavailable, unable to invoke recover callback."
            )
            return
        }
        isRecovering = false
        Logger.default?.info(
            "RecoverProcedure",
            "Invoke recover completion. Auth state: $state, error: $e"
        )
        comp.invoke(state, e)
        completion = null
    }

     internal fun authStateRecovered(authState: Car.AuthState) {
        if (hasCompleted) {
            return
        }
        isRecovering = false
        authStateRecovered = true
        // Logged in means the dashboard and fuel cards must still arrive before completing. Cars
        // that support grouped requests get them in one request, and others get them in two.
        if (authState === Car.AuthState.LOGGED_IN) {

            if (car.capabilities.multiGroupRequests) {
                actionHandler.requestCarData(
                    Interceptor.CarData.DASHBOARD_AND_FUEL_CARDS_AND_VEHICLE_USAGE,
                    car
                )
            } else {

                actionHandler.requestCarData(Interceptor.CarData.FUEL_CARDS, car)

                actionHandler.requestCarData(Interceptor.CarData.DASHBOARD, car)
            }
        } else {
            complete(authState, null)
        }
    }

     internal fun dashboardSubscribed() {
        Logger.default?.info("RecoverProcedure", "Dashboard subscribed.")
        if (hasCompleted) {
            return
        }
        dashboardSubscribed = true
        if (hasCompleted) {
            complete(Car.AuthState.LOGGED_IN, null)
        }
    }

     internal fun fuelCardsRequested() {
        Logger.default?.info("RecoverProcedure", "FuelCards requested.")
        if (hasCompleted) {
            return
        }
        fuelCardsRequested = true
        if (hasCompleted) {
            complete(Car.AuthState.LOGGED_IN, null)
        }
    }

     internal fun reportError(error: CAppLibError) {
        complete(null, error)
    }

     /**
      * True when nothing is pending or all three steps have reported. Each step handler checks
      * this before and after setting its flag, so only the last step to arrive completes.
      */
     internal val hasCompleted: Boolean
        get() = completion == null || (authStateRecovered && dashboardSubscribed && fuelCardsRequested)

     internal fun performRecover(completion: (Car.AuthState?, CAppLibError?) -> Unit) {
        isRecovering = true
        // Set before the request so that replies arriving during it find a callback.
        this.completion = completion
        actionHandler.requestCarData(Interceptor.CarData.RECOVER, car)
    }
}
