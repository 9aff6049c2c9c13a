/*
 * Answers questions about raw memdump byte streams by parsing each one with MemdumpFactory and
 * passing the question to a query or parse method of the resulting Memdump. No state is kept, so
 * every call parses its input again, and asking several questions of one stream means several
 * parses. In the check methods a parse exception becomes false and is logged as an error. In the
 * parse methods it becomes null without logging, and isEmpty looks only at the length.
 */
package ch.landerel.ccorebtlib.memdump

import ch.landerel.ccorebtlib.entities.Dashboard
import ch.landerel.ccorebtlib.entities.DeviceState
import ch.landerel.ccorebtlib.entities.FuelCardPin
import ch.landerel.ccorebtlib.entities.internal.RemotePublicKey
import ch.landerel.ccorebtlib.entities.vehicleState.GPSData
import ch.landerel.ccorebtlib.entities.vehicleState.VehicleState
import ch.landerel.ccorebtlib.entities.vehicleState.VehicleUsage
import ch.landerel.ccorebtlib.utils.Logger

internal class MemdumpHelper {
    /**
     * Returns true only when the stream parses and Memdump reports valuable car groups.
     */
    internal fun containsValuableData(data: ByteArray): Boolean {
        val memdump: Memdump
        try {
            memdump = MemdumpFactory.parse(data)
        }
        catch (exception: Exception) {
            Logger.default?.error(javaClass.simpleName, "Unable to parse memdump: ${exception.message}")
            return false
        }
        return memdump.hasValuableCarGroups()
    }

    internal fun isEmpty(data: ByteArray): Boolean {
        // This is a length check only, without parsing: 2 bytes or fewer count as empty, so a
        // 3-byte stream is not empty even if it fails to parse.
        return data.size <= 2
    }

    /**
     * Selects which Memdump check isStream runs, with one constant for each has method.
     */
    enum class Type {
        DASHBOARD,
        ACCESSORIES_AND_STATES,
        ACCESSORIES,
        GPS_DATA,
        VEHICLE_STATE,
        VEHICLE_USAGE,
        PUBLIC_KEY,
        DEVICE_STATE
    }

    internal fun isStream(data: ByteArray, type: Type): Boolean {
        val memdump = try {
            MemdumpFactory.parse(data)
        }
        catch (exception: Exception) {
            Logger.default?.error(javaClass.simpleName, "Unable to parse memdump: ${exception.message}.")
            return false
        }
        // The when is exhaustive over Type, so a new constant needs its own branch here or the
        // code no longer compiles.
        return when (type) {
            Type.DASHBOARD -> memdump.hasDashboardGroup()
            Type.ACCESSORIES_AND_STATES -> memdump.hasAccessoriesAndStates()
            Type.ACCESSORIES -> memdump.hasAccessories()
            Type.GPS_DATA -> memdump.hasGPSData()
            Type.VEHICLE_STATE -> memdump.hasVehicleState()
            Type.VEHICLE_USAGE -> memdump.hasVehicleUsage()
            Type.PUBLIC_KEY -> memdump.hasPublicKey()
            Type.DEVICE_STATE -> memdump.hasDeviceState()
        }
    }

    /**
     * ignoreFOB is passed unchanged to Memdump.parseAccessories, and a null result means either a
     * parse exception or a null from Memdump.
     */
    internal fun parseAccessories(stream: ByteArray, ignoreFOB: Boolean = false): FuelCardPin? {
        val memdump = try {
            MemdumpFactory.parse(stream)
        }
        catch (exception: Exception) {
            return null
        }

        return memdump.parseAccessories(ignoreFOB)
    }

    /**
     * Follows the same pattern as parseAccessories but returns the Int from
     * parseAccessoriesHavingAPin.
     */
    internal fun parseAccessoriesWithPin(stream: ByteArray): Int? {
        // Parse PIN of accessories that have one.
        val memdump = try {
            MemdumpFactory.parse(stream)
        }
        catch (exception: Exception) {
            return null
        }

        return memdump.parseAccessoriesHavingAPin()
    }

    /**
     * Here and in the parse methods after it, a null result cannot tell a malformed stream apart
     * from a null returned by Memdump, because the exception is dropped unlogged.
     */
    internal fun parseDashboard(stream: ByteArray): Dashboard? {
        val memdump = try {
             MemdumpFactory.parse(stream)
        }
        catch (exception: Exception) {
            return null
        }

        return memdump.parseDashboard()
    }

    internal fun parseDeviceState(stream: ByteArray): DeviceState? {
        val memdump = try {
            MemdumpFactory.parse(stream)
        }
        catch (exception: Exception) {
            return null
        }

        return memdump.parseDeviceState()
    }

    internal fun parseGPSData(stream: ByteArray): GPSData? {
        val memdump = try {
            MemdumpFactory.parse(stream)
        }
        catch (exception: Exception) {
            return null
        }

        return memdump.parseGPSData()
    }

    internal fun parsePublicKey(stream: ByteArray): RemotePublicKey? {
        val memdump = try {
            MemdumpFactory.parse(stream)
        }
        catch (exception: Exception) {
            return null
        }

        return memdump.parsePublicKey()
    }

    internal fun parseVehicleState(stream: ByteArray): VehicleState? {
        val memdump = try {
            MemdumpFactory.parse(stream)
        }
        catch (exception: Exception) {
            return null
        }

        return memdump.parseVehicleState()
    }

    internal fun parseVehicleUsage(stream: ByteArray): VehicleUsage? {
        val memdump = try {
            MemdumpFactory.parse(stream)
        }
        catch (exception: Exception) {
            return null
        }

        return memdump.parseVehicleUsage()
    }
}
