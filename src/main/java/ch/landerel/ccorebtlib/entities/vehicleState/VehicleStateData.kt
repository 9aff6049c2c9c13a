/*
 * Holds the seven status fields also found in VehicleState, without timestamp, auth, position or
 * telemetry.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

/**
 * Generated equality compares only these seven states.
 */
data class VehicleStateData(
    val ignitionState: IgnitionState,
    val doorsLockState: DoorsLockState,
    val doorsLastLockAction: DoorsLastLockAction,
    val doorsClosingState: DoorsClosingState,
    val immobilizerState: ImmobilizerState,
    val windowsClosingState: WindowsClosingState,
    val chargeCableState: ChargeCableState
    )
