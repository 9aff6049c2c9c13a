/*
 * Predicate for removeAll: true when a car was last seen over 3000 ms ago; cars without lastSeen
 * never expire.
 */
package ch.landerel.ccorebtlib.bluetooth

import ch.landerel.ccorebtlib.entities.Car
import java.util.Date

object ExpiredCarFilter : Function1<Car, Boolean> {
    override fun invoke(it: Car): Boolean {
        val lastSeen = it.lastSeen
        return lastSeen != null && lastSeen.time + 3000 < Date().time
    }
}
