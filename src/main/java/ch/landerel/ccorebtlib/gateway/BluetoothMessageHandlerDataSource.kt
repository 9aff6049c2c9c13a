package ch.landerel.ccorebtlib.gateway

import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier

/**
 * Data source of the Bluetooth message handler.
 *
 * Used by the message handler to query car data from the Bluetooth device.
 */
interface BluetoothMessageHandlerDataSource {

    /**
     * Get the connected car with the given identifier.
     */
    fun connectedCar(car: CarIdentifier): Car?

    /**
     * Get the car with the given identifier if it is near (visible) for the message handler.
     */
    fun visibleCar(car: CarIdentifier): Car?
}
