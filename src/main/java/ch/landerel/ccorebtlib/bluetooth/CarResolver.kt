/*
 * Looks up a Car by CarIdentifier; CarScanner answers from discovered cars, or null.
 */
package ch.landerel.ccorebtlib.bluetooth

import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier

public interface CarResolver {
    public fun resolveDisconnectedCar(carIdentifier: CarIdentifier): Car?
}
