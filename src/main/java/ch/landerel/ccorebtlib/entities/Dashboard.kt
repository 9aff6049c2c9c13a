/*
 * Takes raw dashboard readings and exposes derived values: an optional mileage, a fuel or charge
 * level clamped to 0..100, and the ignition and charge-cable states grouped into one object. The
 * raw fields stay private, while the auth state and logout options are passed through unchanged.
 */
package ch.landerel.ccorebtlib.entities

import ch.landerel.ccorebtlib.entities.vehicleState.ChargeCableState
import ch.landerel.ccorebtlib.entities.vehicleState.DistanceUnit
import ch.landerel.ccorebtlib.entities.vehicleState.FuelChargeLevel
import ch.landerel.ccorebtlib.entities.vehicleState.IgnitionState
import ch.landerel.ccorebtlib.entities.vehicleState.LogoutOptions
import ch.landerel.ccorebtlib.entities.vehicleState.Mileage

data class Dashboard(
    private val distance: Int?,
    private val distanceUnit: DistanceUnit,
    private val level: Int?,
    private val ignition: IgnitionState,
    private val chargeCable: ChargeCableState,
    val authState: Car.AuthState,
    val logoutOptions: LogoutOptions,
) {
    data class States(
        val ignition: IgnitionState,
        val chargeCable: ChargeCableState,
    )

    val drivenDistance: Mileage? =
        if (distance == null)
            null
        else
            Mileage(distance, distanceUnit)

    /**
     * Levels outside the range are clamped, so 130 becomes 100 and -5 becomes 0; a null level
     * gives a null result.
     */
    val fuelChargeLevel =
        level?.let {
            FuelChargeLevel(
                when {
                    level > 100 -> 100
                    level < 0 -> 0
                    else -> level
                },
            )
        }

    val states =
        States(ignition = ignition, chargeCable = chargeCable)

    /**
     * Prints the derived values instead of the raw private constructor fields.
     */
    override fun toString() =
        "Dashboard(auth=$authState, drivenDistance=$drivenDistance, fuelChargeLevel=$fuelChargeLevel, states=$states, logoutOptions=$logoutOptions)"
}
