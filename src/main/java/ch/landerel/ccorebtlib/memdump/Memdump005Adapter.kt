/*
 * Reads a raw memory dump in the 005 layout and turns its dashboard, accessory and GPS sections
 * into the library's entity types. The constructor parses the bytes once for each section and
 * keeps that section, or null when parsing fails or the section is absent. The has methods report
 * which sections exist, and each parse method reads only its own sections, returning null when one
 * is missing. Vehicle state is never available from this adapter.
 */
package ch.landerel.ccorebtlib.memdump

import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.Dashboard
import ch.landerel.ccorebtlib.entities.FuelCardPin
import ch.landerel.ccorebtlib.entities.vehicleState.ChargeCableState
import ch.landerel.ccorebtlib.entities.vehicleState.DistanceUnit
import ch.landerel.ccorebtlib.entities.vehicleState.GPSData
import ch.landerel.ccorebtlib.entities.vehicleState.IgnitionState
import ch.landerel.ccorebtlib.entities.vehicleState.LogoutOptions
import ch.landerel.ccorebtlib.entities.vehicleState.VehicleState
import ch.landerel.ccorebtlib.memdump.kaitaistructs.Memdump005
import io.kaitai.struct.KaitaiStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class Memdump005Adapter(
    val data: ByteArray
) : Memdump {
    private val dashboard: Memdump005.Dashboard?
    private val accessories: Memdump005.Accessories?
    private val accessoryStates: Memdump005.AccessoryStates?
    private val gpsState: Memdump005.GpsState?

    init {
        // Each field reparses the whole buffer, and any exception while parsing leaves the field
        // null instead of failing construction; a section is matched by exact class, so only the
        // first entry of that class is kept.
        dashboard = try {
            Memdump005(KaitaiStream(data))
        } catch (e: Exception) {
            null
        }?.let { memdump ->
            memdump.types().firstOrNull { i ->
                i.data()::class == Memdump005.Dashboard::class}
        }?.data() as Memdump005.Dashboard?

        accessories = try {
            Memdump005(KaitaiStream(data))
        } catch (e: Exception) {
            null
        }?.let { memdump ->
            memdump.types().firstOrNull { i ->
                i.data()::class == Memdump005.Accessories::class}
        }?.data() as Memdump005.Accessories?

        accessoryStates = try {
            Memdump005(KaitaiStream(data))
        } catch (e: Exception) {
            null
        }?.let { memdump ->
            memdump.types().firstOrNull { i ->
                i.data()::class == Memdump005.AccessoryStates::class}
        }?.data() as Memdump005.AccessoryStates?

        gpsState = try {
            Memdump005(KaitaiStream(data))
        } catch (e: Exception) {
            null
        }?.let { memdump ->
            memdump.types().firstOrNull { i ->
                i.data()::class == Memdump005.GpsState::class}
        }?.data() as Memdump005.GpsState?
    }

    /**
     * Always false, in line with parseVehicleState always returning null.
     */
    override fun hasVehicleState(): Boolean {
        return false
    }

    override fun hasAccessories(): Boolean {
        return accessories != null
    }

    override fun hasAccessoriesAndStates(): Boolean {
        return hasAccessories() && hasAccessoryStates()
    }

    fun hasAccessoryStates(): Boolean {
        return accessoryStates != null
    }

    override fun hasDashboardGroup(): Boolean {
        return dashboard != null
    }

    override fun hasGPSData(): Boolean {
        return gpsState != null
    }

    /**
     * Finds the single accessory whose state is out and decodes its PIN from the accessory list
     * entry with the same label. With ignoreFOB set, a FOB that is out is not counted. Returns
     * null only when either section is missing; every other failure comes back as a FuelCardPin
     * with an error and no PIN.
     */
    override fun parseAccessories(ignoreFOB: Boolean): FuelCardPin? {
        if (accessories == null || accessoryStates == null) return null

        val pendingCard = accessoryStates.items().filter { i ->
            if (ignoreFOB){
                i.state() == Memdump005.AccessoryStateState.STATE_OUT
                        && i.accessoryType() != Memdump005.AccessoryType.FOB
            } else {
                i.state() == Memdump005.AccessoryStateState.STATE_OUT
            }
        }

        // Two or more accessories out at once is reported as an error instead of picking one of
        // them.
        if (pendingCard.size > 1){
            return FuelCardPin(null, FuelCardPin.FuelError.TO_MANY_CARDS)
        } else {
            val card = pendingCard.firstOrNull() ?: return FuelCardPin(null, FuelCardPin.FuelError.NO_CARD)
            val card_details = accessories.items().firstOrNull { i ->
                i.label() == card.label()
            }

            if (card_details == null){
                return FuelCardPin(null, FuelCardPin.FuelError.NO_PIN)
            } else{
                // A digit array made only of 0xFF bytes holds no PIN, so it maps to NO_PIN.
                val digits = card_details.pin().digits().filterNot { it == 255.toByte() }
                return if (digits.isNotEmpty()) {
                    card_details.pin().digits()
                        // the pin ends at the first 0xFF byte
                        .takeWhile { it != 255.toByte() }
                        .flatMap {
                            // Each byte packs two decimal digits, high nibble first; for example
                            // bytes 0x12, 0x3F, 0xFF give 1 and 2, then 3 with the padding
                            // dropped, then stop, yielding "123".
                            val byte = it.toInt() and 0xFF

                            // a low nibble of 0xF is padding
                            return@flatMap if (byte and 0xf == 0xf) {
                                listOf(byte.shr(4))
                            } else {
                                listOf(byte.shr(4), byte and 0xf)
                            }
                        }
                        .joinToString("")
                        .let {
                            FuelCardPin(it, null)
                        }
                } else {
                    FuelCardPin(null, FuelCardPin.FuelError.NO_PIN)
                }
            }
        }
    }

    /**
     * Counts the accessories whose PIN array has at least one byte other than 0xFF; null only when
     * the accessory section is missing.
     */
    override fun parseAccessoriesHavingAPin(): Int? {
        if (accessories == null) return null
        return accessories.items().count { item ->
            item.pin().digits().any { it != 255.toByte() }
        }
    }

    /**
     * Returns null if the dashboard section or any of distance, level, BC mode, ignition state or
     * cable state is absent; the keyfob logout value is passed on without that check.
     */
    override fun parseDashboard(): Dashboard? {
        if (dashboard == null) {
            return null
        }

        // An amount of 0xFFFF and a level of 0xFF both become null in the result, while the
        // distance unit is still kept.
        val distance = dashboard.drivenDistance() ?: return null
        val driven_distance = distance.amount()
        val driven_distance_unit = distance.lengthUnit()
        val distanceUnit = DistanceUnit.create(driven_distance_unit)

        val fuelLevel = dashboard.chargeFuelLevel()?.value() ?: return null
        val chargeState = dashboard.bcMode() ?: return null
        val connectionState = when (chargeState) {
            Memdump005.BcMode.LOGGED_OUT -> Car.AuthState.LOGGED_OUT
            Memdump005.BcMode.LOGGED_IN -> Car.AuthState.LOGGED_IN
        }
        val ignitionState = IgnitionState.create(dashboard.ignitionState() ?: return null)
        val cableState = ChargeCableState.create(dashboard.chargeCableState() ?: return null)

        val logoutOption = LogoutOptions.create(dashboard.resEndKeyfob())

        return Dashboard(
            distance = if (driven_distance != 0xFFFF) driven_distance else null,
            distanceUnit = distanceUnit,
            level = if (fuelLevel != 0xFF) fuelLevel else null,
            ignition = ignitionState,
            chargeCable = cableState,
            authState = connectionState,
            logoutOptions = logoutOption
        )

    }

    override fun parseVehicleState(): VehicleState? {
        return null
    }

    /**
     * Returns null when the GPS section, position, altitude or timestamp is missing; the satellite
     * count is read without a null check.
     */
    override fun parseGPSData(): GPSData? {
        if (gpsState == null){
            return null
        }

        val lastGpsPos = gpsState.lastGpsPos() ?: return null
        // Coordinates are stored as integers scaled by 10^7, so a stored 473769000 becomes
        // 47.3769.
        val gpsLatitude = lastGpsPos.latitude().toDouble() / 10000000
        val gpsLongitude = lastGpsPos.longitude().toDouble() / 10000000
        val altitude = gpsState.lastGpsPosAltitude() ?: return null
        val gpsAltitude = altitude.metersAmsl().toDouble()
        val gpsNumSat = gpsState.lastGpsPosNumSatellites()
        val timestamp = gpsState.lastGpsPosTimestamp() ?: return null

        // The timestamp is seconds from the 2000 epoch plus a zone offset in 15-minute steps; 4
        // steps give 4 × 15 × 60 × 1000 = 3,600,000 ms as the raw offset.
        val millis = timestamp.secondsSinceMillenium() * 1000
        val iterationCount = timestamp.utcOffsetIn15MinuteIterations()

        val timezone = TimeZone.getTimeZone("UTC")
        val offsetMillis = (iterationCount * 15) * 60 * 1000
        timezone.rawOffset = offsetMillis

        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        simpleDateFormat.timeZone = timezone

        // The epoch is parsed in the offset zone, which shifts it back by the offset, so the sum
        // is already the UTC instant.
        val valueDate = simpleDateFormat.parse("2000/01/01 00:00:00")!!
        val date = Date(valueDate.time + millis)

        // hdop, sog and cog are always null here.
        return GPSData(
            timestamp = date,
            lat = gpsLatitude,
            lon = gpsLongitude,
            alt = gpsAltitude,
            sat = gpsNumSat,
            hdop = null,
            sog = null,
            cog = null
        )
    }
}
