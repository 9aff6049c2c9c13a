package callbacks

import ch.landerel.ccorebtlib.entities.Car
import java.util.Date

/**
 * Apply this filter to check if a car is stale.
 *
 */

object StaleCarCheck: (Car) -> Boolean {
    override fun invoke(car: Car): Boolean {
        // A car with no lastSeen counts as fresh; stale only when last seen over 3000 ms ago.
        return car.lastSeen?.time?.let {
            it + 3000 < Date().time
        } ?: false
    }
}
