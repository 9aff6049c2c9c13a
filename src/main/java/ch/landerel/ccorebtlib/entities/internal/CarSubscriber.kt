/*
 * Declares the callbacks a subscriber implements to receive updates per car. Each call carries the
 * CarIdentifier of the car it concerns, and the compiler picks among the overloaded car methods by
 * the static type of the second argument.
 */
package ch.landerel.ccorebtlib.entities.internal

import ch.landerel.ccorebtlib.CAppLibError
import ch.landerel.ccorebtlib.entities.Dashboard
import ch.landerel.ccorebtlib.entities.DeviceState
import ch.landerel.ccorebtlib.entities.FuelCardPin
import ch.landerel.ccorebtlib.entities.vehicleState.GPSData
import ch.landerel.ccorebtlib.entities.vehicleState.VehicleState
import ch.landerel.ccorebtlib.entities.vehicleState.VehicleUsage
import ch.landerel.ccorebtlib.messaging.DataTransfer
import ch.landerel.ccorebtlib.messaging.Notification

interface CarSubscriber {
    fun car(carIdentifier: CarIdentifier, hasFuelCards: Boolean)
    fun car(carIdentifier: CarIdentifier, fuelCardPin: FuelCardPin)
    fun car(carIdentifier: CarIdentifier, dashboard: Dashboard)
    fun car(carIdentifier: CarIdentifier, vehicleState: VehicleState)
    fun car(carIdentifier: CarIdentifier, deviceState: DeviceState)
    fun car(carIdentifier: CarIdentifier, gpsData: GPSData)
    fun car(carIdentifier: CarIdentifier, vehicleUsage: VehicleUsage)
    /**
     * Errors use the same overloaded name, so an implementation handles CAppLibError next to the
     * data types.
     */
    fun car(carIdentifier: CarIdentifier, error: CAppLibError)
    /**
     * The status value is passed on as a raw Int, with no meaning attached here.
     */
    fun onStartFileTransfer(carIdentifier: CarIdentifier, numberOfFiles: Int, status: Int)
    fun onUpdateFileTransfer(carIdentifier: CarIdentifier, data: DataTransfer)
    fun onObsInitNotification(carIdentifier: CarIdentifier, notification: Notification)
}
