/*
 * Pairs presence checks with parse calls that return nullable entities. The device state, vehicle
 * usage and public key members have default bodies that report absence, so implementations only
 * need to override them when they support that data.
 */
package ch.landerel.ccorebtlib.memdump

import ch.landerel.ccorebtlib.entities.Dashboard
import ch.landerel.ccorebtlib.entities.DeviceState
import ch.landerel.ccorebtlib.entities.FuelCardPin
import ch.landerel.ccorebtlib.entities.internal.RemotePublicKey
import ch.landerel.ccorebtlib.entities.vehicleState.GPSData
import ch.landerel.ccorebtlib.entities.vehicleState.VehicleState
import ch.landerel.ccorebtlib.entities.vehicleState.VehicleUsage

interface Memdump {
    fun hasDashboardGroup(): Boolean

    fun parseDashboard(): Dashboard?

    fun hasAccessories(): Boolean

    fun hasAccessoriesAndStates(): Boolean

    fun parseAccessories(ignoreFOB: Boolean): FuelCardPin?

    fun parseAccessoriesHavingAPin(): Int?

    fun hasVehicleState(): Boolean

    fun parseVehicleState(): VehicleState?

    fun hasGPSData(): Boolean

    fun parseGPSData(): GPSData?

	fun hasDeviceState(): Boolean {
		return false
	}

	fun parseDeviceState(): DeviceState? {
		return null
	}

	fun hasVehicleUsage(): Boolean {
		return false
	}

	fun parseVehicleUsage(): VehicleUsage? {
		return null
	}

	fun hasPublicKey(): Boolean {
		return false
	}

	fun parsePublicKey(): RemotePublicKey? {
		return null
	}

	/**
	 * Unlike the other defaults, this returns true, so an implementation that does not override it
	 * reports valuable car groups.
	 */
	fun hasValuableCarGroups(): Boolean {
		return true
	}
}
