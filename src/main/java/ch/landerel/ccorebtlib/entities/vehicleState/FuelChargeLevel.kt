/*
 * Wraps an integer level printed as a percentage, like 42%.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

data class FuelChargeLevel(val level: Int) {
    override fun toString(): String {
        return "${level}%"
    }
}
