/*
 * Holds two optional fuel/charge levels and a supply voltage reading.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

data class FuelChargeData(
    val fuelChargeLevel1: FuelChargeLevel?,
    val fuelChargeLevel2: FuelChargeLevel?,
    val supplyVoltage: Double,
)
