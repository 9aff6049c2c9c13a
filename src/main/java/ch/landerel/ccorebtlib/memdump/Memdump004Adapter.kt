/*
 * Parses a raw byte dump with the Kaitai-generated Memdump004 reader and maps its dashboard,
 * accessory, accessory-state and GPS sections to the library's entity types behind the Memdump
 * interface. Each section is located when the adapter is built, and each lookup parses the whole
 * array again. A missing section or a failed parse leaves that field null. Each has-method checks
 * one or more of these fields, and each parse method returns null when a section or a needed
 * subfield is absent.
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
import ch.landerel.ccorebtlib.memdump.kaitaistructs.Memdump004

import io.kaitai.struct.KaitaiStream
import io.kaitai.struct.KaitaiStruct

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class Memdump004Adapter(val data: ByteArray): Memdump {

    /**
     * Each field is null when the dump holds no entry of that type or the dump cannot be parsed.
     */
    private val dashboard = findData<Memdump004.Dashboard>(data)
    private val accessories = findData<Memdump004.Accessories>(data)
    private val accessoryStates = findData<Memdump004.AccessoryStates>(data)
    private val gpsState = findData<Memdump004.GpsState>(data)

    // Parses the dump and returns the first entry whose data is exactly of type T
    private inline fun<reified T: KaitaiStruct> findData(bytes: ByteArray): T? {
        // Any exception while parsing is turned into a null result instead of being thrown.
        val memdump = try {
            Memdump004(KaitaiStream(bytes))
        } catch (e: Exception) {
            return null
        }
        // The class must match exactly, so subclasses are not found, and if several entries share
        // a type, the first one wins.
        memdump.types()
            .firstOrNull{ it.data()!!::class == T::class}
            ?.let{ return it.data() as T }
        return null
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

    override fun hasVehicleState(): Boolean {
        return false
    }

    override fun parseAccessories(ignoreFOB: Boolean): FuelCardPin? {
        val accessories = accessories ?: return null
        val accessoryStates = accessoryStates ?: return null
        // When ignoreFOB is true, key fobs that are out do not count as removed cards.
        val outStates = accessoryStates.items().filter{ aS ->
            if(ignoreFOB) {
                aS.state() == Memdump004.AccessoryStateState.STATE_OUT &&
                        aS.accessoryType() != Memdump004.AccessoryType.FOB
            } else {
                aS.state() == Memdump004.AccessoryStateState.STATE_OUT
            }
        }
        // Having more than one card out is reported as an error before any pin lookup happens.
        if (outStates.size > 1) {
            return FuelCardPin(null, FuelCardPin.FuelError.TO_MANY_CARDS)
        }
        val state = outStates.firstOrNull() ?: return FuelCardPin(null, FuelCardPin.FuelError.NO_CARD)
        // The accessory whose label matches the removed card's label supplies the pin.
        val accessory = accessories.items().firstOrNull { it.label() == state.label() }
            ?: return FuelCardPin(null, FuelCardPin.FuelError.NO_PIN)
        // A pin with no digit bytes, or only 0xFF bytes, counts as no pin.
        if (accessory.pin().digits().filter { b -> !b.equals((-1).toByte()) }.isEmpty()) {
            return FuelCardPin(null, FuelCardPin.FuelError.NO_PIN)
        }
        val pin = accessory.pin()
        // Digits are packed two per byte; 0xFF ends the pin, a low nibble of 0xF is padding
        val result = StringBuilder()
        // For example, bytes 0x12 0x3F 0xFF give "1" and "2", then "3" with the padding nibble
        // dropped, then a stop, so the result is "123".
        for (digit in pin.digits()) {
            val value = digit.toInt() and 0xff
            if (value == 255) break
            result.append(value shr 4)
            val low = value and 0xf
            if (low < 15) result.append(low)
        }
        return FuelCardPin(result.toString(), null)
    }

    override fun parseAccessoriesHavingAPin(): Int? {
        val accessories = accessories ?: return null
        // This counts the accessories with at least one byte other than 0xFF, the same test used
        // for a missing pin.
        return accessories.items().count { aS -> aS.pin().digits().any { b -> !b.equals((-1).toByte()) } }
    }

    override fun parseDashboard(): ch.landerel.ccorebtlib.entities.Dashboard? {
        val dashboard = dashboard ?: return null
        val drivenDistance = dashboard.drivenDistance() ?: return null
        val chargeFuelLevel = dashboard.chargeFuelLevel() ?: return null
        val bcMode = dashboard.bcMode() ?: return null
        // The when lists both BcMode values, so it needs no else branch.
        val authState = when(bcMode){
            Memdump004.BcMode.LOGGED_OUT -> Car.AuthState.LOGGED_OUT
            Memdump004.BcMode.LOGGED_IN -> Car.AuthState.LOGGED_IN
        }
        val ignitionState = dashboard.ignitionState() ?: return null
        val chargeCableState = dashboard.chargeCableState() ?: return null

        // An amount of 65535 or a fuel level of 255 means the value is unknown and is passed on as
        // null.
        return Dashboard(
            drivenDistance.amount().let{ if(it == 65535) null else it },
            DistanceUnit.create(drivenDistance.lengthUnit()),
            chargeFuelLevel.value().let{ if(it == 255) null else it },
            IgnitionState.create(ignitionState),
            ChargeCableState.create(chargeCableState),
            authState,
            LogoutOptions.create(dashboard.resEndKeyfob())
        )
    }

    override fun parseGPSData(): GPSData? {
        val gpsState = gpsState ?: return null
        val lastGpsPos = gpsState.lastGpsPos() ?: return null
        // Coordinates are stored as integers in units of 1e-7 degrees. For example, 473769000
        // becomes 47.3769.
        val latitude = lastGpsPos.latitude() / 10000000.0
        val longitude = lastGpsPos.longitude() / 10000000.0
        val altitude = gpsState.lastGpsPosAltitude() ?: return null
        val numSatellites = gpsState.lastGpsPosNumSatellites()
        val timestamp = gpsState.lastGpsPosTimestamp() ?: return null
        val secondsSinceMillenium = timestamp.secondsSinceMillenium()
        // This is the offset in milliseconds. For example, 4 steps of 15 minutes give 3,600,000
        // ms, which is UTC+1.
        val utcOffset = (15 * 60 * 1000) * timestamp.utcOffsetIn15MinuteIterations()
        val timeZone = TimeZone.getTimeZone("UTC").apply {
            rawOffset = utcOffset
        }
        // The base instant is parsed in the offset zone, which already shifts it back by
        // utcOffset.
        return GPSData(
            Date((
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).apply {
                    // With an offset of UTC+1, the base instant is 1999-12-31 23:00 UTC, and the
                    // stored seconds are added to that.
                    this.timeZone = timeZone
                }.parse("2000/01/01 00:00:00")!!.time
                + secondsSinceMillenium * 1000
            )),
            latitude,
            longitude,
            altitude.metersAmsl().toDouble(),
            numSatellites,
            null,
            null,
            null
        )
    }

    /**
     * This dump format gives no vehicle state, which matches hasVehicleState returning false.
     */
    override fun parseVehicleState(): VehicleState? {
        return null
    }
}
