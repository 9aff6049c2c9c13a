/*
 * Pairs a distance with its unit and prints as value plus abbreviation, like 1200 km.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

data class Mileage(
    val value: Int,
    val unit: DistanceUnit,
) {
    override fun toString(): String {
        return "$value ${
            when (unit) {
                DistanceUnit.KILOMETERS -> "km"
                DistanceUnit.MILES -> "mi"
            }
        }"
    }
}
