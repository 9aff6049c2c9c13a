/*
 * Declares what a car handler must support: connecting and disconnecting, requesting data, running
 * services and actions, and resetting a car by its identifier.
 */
package ch.landerel.ccorebtlib.interfaces

import ch.landerel.ccorebtlib.CAppLibError
import ch.landerel.ccorebtlib.Interceptor
import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.Reservation
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier

interface CarActionHandler {
    fun requestCarData(carData: Interceptor.CarData, car: Car)

    fun performService(service: Interceptor.Service, car: Car, data: ByteArray?)

    fun connect(car: Car)

    fun disconnect(car: Car)

    /**
     * The outcome comes back through the result callback as a success flag and an optional error,
     * not as a return value.
     */
    fun performAction(
        action: Interceptor.Action,
        car: Car,
        reservation: Reservation?,
        result: (success: Boolean, error: CAppLibError?) -> Unit,
    )

    /**
     * reservationId is nullable, so implementations must accept an action without a reservation.
     */
    fun updateReservationOnDatabase(action: Interceptor.Action, reservationId: Int?)

    fun disableCarDataSubscription(car: Car)

    fun reset(carIdentifier: CarIdentifier)
}
