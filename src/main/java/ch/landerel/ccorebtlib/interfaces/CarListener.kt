package ch.landerel.ccorebtlib.interfaces

import ch.landerel.ccorebtlib.CAppLibError
import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.Dashboard
import ch.landerel.ccorebtlib.entities.vehicleState.VehicleUsage

/**
 * Overloads of car are told apart only by parameter type and name, so callers using named
 * arguments must match these names exactly.
 */
interface CarListener {
    /**
     * Callback about an Authentication state update
     */
    fun car(car: Car, authStateDidChange: Car.AuthState)

    /*
     * Callback about a new Car dashboard
     */
    fun car(car: Car, didUpdateDashboard: Dashboard)

    /*
     * Callback about a new VehicleUsage
     */
    fun car(car: Car, vehicleUsage: VehicleUsage) {}

    /*
     * Callback about an error received from a car
     */
    fun car(car: Car, error: CAppLibError)

    /*
     * Callback whether a fuelcard has been discovered at the physical card reader in the car
     */
    fun car(car: Car, didDiscoverFuelCard: Boolean)

    /**
     * Callback of car disconnecting
     */
    fun carDidLogoutAndDisconnect()

    /**
     * The device is starting to connect to a car
     */
    fun onCarIsConnecting(car: Car) {}

    /**
     * The device has connected to a car
     */
    fun onCarDidConnect(car: Car) {}

    /**
     * The device is starting to disconnect from a car
     */
    fun onCarIsDisconnecting(car: Car) {}

    /**
     * The device has disconnected from a car without an error
     */
    fun onCarDidDisconnect(car: Car) {}

    /**
     * The device has disconnected from a car during its workflow - this is an actual error
     */
    fun onCarDidDisconnectWithError(car: Car, error: CAppLibError) {}
}
