/*
 * Immutable snapshot of vehicle state at one timestamp, pairing lock, door, window, ignition,
 * immobilizer and charge-cable states with auth, position, cellular, mileage, fuel/charge, usage
 * and accessory data.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

import ch.landerel.ccorebtlib.entities.Car
import java.util.Date

/**
 * Only lastPosition, currentUsage and accessory are nullable, and generated equality also compares
 * timestamp.
 */
data class VehicleState(
    val timestamp: Date,
    val ignitionState: IgnitionState,
    val doorsLockState: DoorsLockState,
    val doorsLastLockAction: DoorsLastLockAction,
    val doorsClosingState: DoorsClosingState,
    val immobilizerState: ImmobilizerState,
    val windowsClosingState: WindowsClosingState,
    val chargeCableState: ChargeCableState,
    val authState: Car.AuthState,
    val lastPosition: GPSData?,
    val cellular: CellularData,
    val totalMileage: Mileage,
    val fuelCharge: FuelChargeData,
    val currentUsage: VehicleUsage?,
    val accessory: VehicleAccessory?
    )
