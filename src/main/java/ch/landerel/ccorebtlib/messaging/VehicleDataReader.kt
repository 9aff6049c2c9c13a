/*
 * Turns one raw vehicle data buffer from a car into callbacks on a CarSubscriber. readVehicleData
 * first rejects buffers that MemdumpHelper finds empty or without valuable data and reports
 * DATA_UNAVAILABLE_BY_CAR for them. Otherwise it asks the same helper which stream types the
 * buffer holds and passes each matching parser's result to the subscriber overload for that type,
 * or INTERNAL_LIBRARY_ERROR when the parser returns null. A parsed vehicle usage that carries a
 * reservation id also makes the Listener record a LOGIN for that reservation.
 */
package ch.landerel.ccorebtlib.messaging

import ch.landerel.ccorebtlib.CAppLibError
import ch.landerel.ccorebtlib.Interceptor
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.entities.internal.CarSubscriber
import ch.landerel.ccorebtlib.memdump.MemdumpHelper

class VehicleDataReader(internal val subscriber: CarSubscriber,
                        internal val listener: VehicleDataReader.Listener) {

    /**
     * Receives database updates driven by incoming data; this reader calls it only with LOGIN and
     * the reservation id of a parsed vehicle usage.
     */
    interface Listener {
        fun updateDatabase(action: Interceptor.Action, reservationIdentifier: Int)
    }

    /**
     * A single helper per reader both classifies a buffer's stream type and parses it.
     */
    internal val memdumpHelper = MemdumpHelper()

    fun readVehicleData(vehicleData: ByteArray, carIdentifier: CarIdentifier) {
        if (memdumpHelper.isEmpty(vehicleData)) {
            subscriber.car(carIdentifier, CAppLibError.DATA_UNAVAILABLE_BY_CAR)
            return
        }

        if (!memdumpHelper.containsValuableData(vehicleData)) {
            subscriber.car(carIdentifier, CAppLibError.DATA_UNAVAILABLE_BY_CAR)
            return
        }

        // Vehicle state ends the call once reported; every later check runs in turn without
        // returning, so each type the helper matches is parsed and reported.
        if (memdumpHelper.isStream(vehicleData, MemdumpHelper.Type.VEHICLE_STATE)) {
            // apply hands back the parsed object itself, so ret is null only when parsing failed.
            val ret = memdumpHelper.parseVehicleState(vehicleData)?.apply {
                subscriber.car(carIdentifier, this)
            }

            if (ret == null) {
                subscriber.car(carIdentifier, CAppLibError.INTERNAL_LIBRARY_ERROR)
            }

            return
        }

        if (memdumpHelper.isStream(vehicleData, MemdumpHelper.Type.DASHBOARD)) {
            val ret = memdumpHelper.parseDashboard(vehicleData)?.apply {
                subscriber.car(carIdentifier, this)
            }

            if (ret == null) {
                subscriber.car(carIdentifier, CAppLibError.INTERNAL_LIBRARY_ERROR)
            }
        }

        if (memdumpHelper.isStream(vehicleData, MemdumpHelper.Type.ACCESSORIES)) {
            val ret = memdumpHelper.parseAccessoriesWithPin(vehicleData)?.apply {
                // The parsed value is reported as a flag that is true only when positive, so 1
                // gives true and 0 or -1 gives false.
                subscriber.car(carIdentifier, this.toInt() > 0)
            }

            if (ret == null) {
                subscriber.car(carIdentifier, CAppLibError.INTERNAL_LIBRARY_ERROR)
            }
        }

        if (memdumpHelper.isStream(vehicleData, MemdumpHelper.Type.ACCESSORIES_AND_STATES)) {
            val ret = memdumpHelper.parseAccessories(vehicleData, true)?.apply {
                subscriber.car(carIdentifier, this)
            }

            if (ret == null) {
                subscriber.car(carIdentifier, CAppLibError.INTERNAL_LIBRARY_ERROR)
            }
        }

        if (memdumpHelper.isStream(vehicleData, MemdumpHelper.Type.GPS_DATA)) {
            val ret = memdumpHelper.parseGPSData(vehicleData)?.apply {
                subscriber.car(carIdentifier, this)
            }

            if (ret == null) {
                subscriber.car(carIdentifier, CAppLibError.INTERNAL_LIBRARY_ERROR)
            }
        }

        if (memdumpHelper.isStream(vehicleData, MemdumpHelper.Type.DEVICE_STATE)) {
            val ret = memdumpHelper.parseDeviceState(vehicleData)?.apply {
                subscriber.car(carIdentifier, this)
            }

            if (ret == null) {
                subscriber.car(carIdentifier, CAppLibError.INTERNAL_LIBRARY_ERROR)
            }
        }

        if (memdumpHelper.isStream(vehicleData, MemdumpHelper.Type.VEHICLE_USAGE)) {
            // also returns the parsed usage itself, so ret is null only when parsing failed
            val ret = memdumpHelper.parseVehicleUsage(vehicleData)?.also { usage ->
                subscriber.car(carIdentifier, usage)
                // A usage without reservation id updates nothing; a reservation id of 42 sends
                // LOGIN with 42 to the listener.
                usage.reservationId?.toInt()?.let {
                    listener.updateDatabase(Interceptor.Action.LOGIN, it)
                }
            }

            if (ret == null) {
                subscriber.car(carIdentifier, CAppLibError.INTERNAL_LIBRARY_ERROR)
            }
        }
    }
}
