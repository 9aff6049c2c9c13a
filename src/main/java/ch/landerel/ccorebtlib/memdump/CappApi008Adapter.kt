/*
 * Turns a raw memory dump into the library's vehicle entities: the dump is parsed with the
 * CappApi008 Kaitai structure, and each known group type is picked out once, when the object is
 * built, into a nullable field. The has* methods only report which of those fields were found. The
 * parse* methods read the found groups, check the sub-fields they need, and map raw enum and
 * numeric values onto entity types. parseVehicleState builds on parseGPSData and
 * parseVehicleUsage. No state changes after construction, so the methods can be called in any
 * order and any number of times.
 */
package ch.landerel.ccorebtlib.memdump

import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.Dashboard
import ch.landerel.ccorebtlib.entities.DeviceState
import ch.landerel.ccorebtlib.entities.FuelCardPin
import ch.landerel.ccorebtlib.entities.internal.RemotePublicKey
import ch.landerel.ccorebtlib.entities.vehicleState.CellularData
import ch.landerel.ccorebtlib.entities.vehicleState.ChargeCableState
import ch.landerel.ccorebtlib.entities.vehicleState.DistanceUnit
import ch.landerel.ccorebtlib.entities.vehicleState.DoorsClosingState
import ch.landerel.ccorebtlib.entities.vehicleState.DoorsLastLockAction
import ch.landerel.ccorebtlib.entities.vehicleState.DoorsLockState
import ch.landerel.ccorebtlib.entities.vehicleState.FuelChargeData
import ch.landerel.ccorebtlib.entities.vehicleState.FuelChargeLevel
import ch.landerel.ccorebtlib.entities.vehicleState.GPSData
import ch.landerel.ccorebtlib.entities.vehicleState.IgnitionState
import ch.landerel.ccorebtlib.entities.vehicleState.ImmobilizerState
import ch.landerel.ccorebtlib.entities.vehicleState.LogoutOptions
import ch.landerel.ccorebtlib.entities.vehicleState.Mileage
import ch.landerel.ccorebtlib.entities.vehicleState.VehicleAccessory
import ch.landerel.ccorebtlib.entities.vehicleState.VehicleState
import ch.landerel.ccorebtlib.entities.vehicleState.VehicleStateData
import ch.landerel.ccorebtlib.entities.vehicleState.VehicleUsage
import ch.landerel.ccorebtlib.entities.vehicleState.WindowsClosingState
import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi008
import ch.landerel.ccorebtlib.utils.Converter
import io.kaitai.struct.KaitaiStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.reflect.KClass

/**
 * Every group field below is filled while the object is constructed, so a dump that cannot be
 * parsed gives an adapter whose has* methods all return false and whose parse* methods return
 * null.
 */
class CappApi008Adapter(val data: ByteArray): Memdump {

    private val dashboard: CappApi008.Dashboard? = findType(data, CappApi008.Dashboard::class)
    private val accessories: CappApi008.Accessories? = findType(data, CappApi008.Accessories::class)
    private val accessoryStates: CappApi008.AccessoryStates? = findType(data, CappApi008.AccessoryStates::class)
    private val accessoryStatesLegacy: CappApi008.AccessoryStatesLegacy? = findType(data, CappApi008.AccessoryStatesLegacy::class)
    private val gpsState: CappApi008.GpsState? = findType(data, CappApi008.GpsState::class)
    private val gsmConnectionState: CappApi008.GsmConnectionState? = findType(data, CappApi008.GsmConnectionState::class)
    private val vehicleUsage: CappApi008.VehicleUsage? = findType(data, CappApi008.VehicleUsage::class)
    private val vehicleState: CappApi008.VehicleState? = findType(data, CappApi008.VehicleState::class)
    private val publicKey: CappApi008.PublicKey? = findType(data, CappApi008.PublicKey::class)

    init {
        // The chip id group is looked up but its value is not kept.
        findType(data, CappApi008.ChipId::class)
    }

    /**
     * Property initializers and the init block run in the order they are written, so this lookup
     * runs after the chip id lookup above.
     */
    private val deviceState: CappApi008.DeviceState? = findType(data, CappApi008.DeviceState::class)

    /**
     * Each call parses the whole buffer again and returns null if the parse throws. Otherwise it
     * returns the payload of the first group whose runtime class is exactly clazz. A subclass does
     * not match, and later duplicates of the same type are ignored.
     */
    private fun <T: Any> findType(bytes: ByteArray, clazz: KClass<T>): T? {
        val mem = try {
            CappApi008(KaitaiStream(bytes))
        } catch(e: Exception) {
            return null
        }

        for (type in mem.types()) {
            val b = type.data()
            if (b::class.java == clazz.java) {
                return clazz.java.cast(b)
            }
        }
        return null
    }

    // Seconds are counted from 2000-01-01 UTC; the offset is given in steps of 15 minutes.
    private fun secondsToDate(seconds: Long, timeZone: Byte): Date {
        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val date = formatter.parse("2000/01/01 00:00:00")!!
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        // The offset is subtracted to turn local dump time into UTC: with seconds = 3600 and
        // timeZone = 4, the result is 01:00 minus 60 minutes, which is 2000-01-01 00:00 UTC. A
        // negative offset moves the instant later instead.
        calendar.timeInMillis = date.time + seconds*1000 - timeZone*15*60*1000

        return calendar.time
    }

    override fun hasAccessories(): Boolean = accessories != null
    /**
     * Needs the legacy state list, not accessoryStates, because parseAccessories reads
     * accessoryStatesLegacy.
     */
    override fun hasAccessoriesAndStates(): Boolean = hasAccessories() && hasAccessoryStatesLegacy()
    fun hasAccessoryStates(): Boolean = accessoryStates != null
    fun hasAccessoryStatesLegacy(): Boolean = accessoryStatesLegacy != null
    override fun hasDashboardGroup(): Boolean = dashboard != null
    override fun hasDeviceState(): Boolean = deviceState != null
    override fun hasGPSData(): Boolean = gpsState != null
    override fun hasPublicKey(): Boolean = publicKey != null
    /**
     * True as soon as any single group was found. The GSM state counts here on its own, even
     * though hasVehicleState needs it together with vehicleState.
     */
    override fun hasValuableCarGroups(): Boolean = hasDashboardGroup() || hasAccessories() || hasAccessoryStates() || hasAccessoryStatesLegacy() || hasGPSData() || gsmConnectionState != null || hasVehicleState() || hasVehicleUsage() || hasDeviceState()
    /**
     * Matches the two groups that parseVehicleState cannot do without. The GPS, usage and
     * accessory parts are optional there.
     */
    override fun hasVehicleState(): Boolean = gsmConnectionState != null && vehicleState != null
    override fun hasVehicleUsage(): Boolean = vehicleUsage != null

    /**
     * Returns null only when either list is missing. Every other outcome is a FuelCardPin holding
     * either a pin or an error.
     */
    override fun parseAccessories(ignoreFOB: Boolean): FuelCardPin? {
        val legacyItems = (accessories ?: return null).items()
        val stateItems = (accessoryStatesLegacy ?: return null).items()

        // An accessory counts as a taken-out card when its state is STATE_OUT. With ignoreFOB set,
        // FOB-type accessories are left out, so a removed fob alone gives NO_CARD.
        val fuelCards = stateItems.filter {
            if (ignoreFOB) {
                it.state() == CappApi008.AccessoryStateState.STATE_OUT && it.accessoryType() != CappApi008.AccessoryType.FOB
            } else {
                it.state() == CappApi008.AccessoryStateState.STATE_OUT
            }
        }

        // With two or more removed accessories there is no single card to match, so no pin is
        // chosen.
        if (fuelCards.size > 1) {
            return FuelCardPin(null, FuelCardPin.FuelError.TO_MANY_CARDS)
        }

        val keepItem = (fuelCards.firstOrNull() ?: return FuelCardPin(null, FuelCardPin.FuelError.NO_CARD))

        // The state entry and the accessory entry are joined by label. The first accessory with an
        // equal label supplies the pin.
        val item = (legacyItems.firstOrNull { it.label() == keepItem.label() } ?: return FuelCardPin(null, FuelCardPin.FuelError.NO_PIN))

        val digits = item.pin().digits().filter { it != 0xFF.toByte() }
        // A pin made only of 0xFF bytes, or with no bytes at all, counts as absent.
        if (digits.isEmpty()) return FuelCardPin(null, FuelCardPin.FuelError.NO_PIN)
        // Each byte holds two digits; a low nibble of 0xF is unused and a byte of 0xFF ends the pin.
        val sb = StringBuilder()
        // Reads the raw bytes, not the filtered list above, so the first 0xFF stops decoding. For
        // example, bytes 0x12, 0x3F, 0xFF give "12", then "3" with the 0xF nibble skipped, then
        // stop, which yields "123".
        for (digit in item.pin().digits()) {
            val ui = digit.toUByte().toInt()
            if (ui == 255) break
            sb.append(ui shr 4)
            if ((ui and 0x0F) < 15) {
                sb.append(ui and 0x0F)
            }
        }
        return FuelCardPin(sb.toString(), null)
    }

    override fun parseAccessoriesHavingAPin(): Int? {
        val items = (accessories ?: return null).items()

        // Uses the same test as parseAccessories: an accessory counts when at least one pin byte
        // is not 0xFF.
        return items.filter { it.pin().digits().filter { it1 -> it1 != 0xFF.toByte() }.isNotEmpty() }.size
    }

    override fun parseDashboard(): Dashboard? {
        val dashboard = dashboard ?: return null

        // If any of these sub-fields is missing, no Dashboard is returned at all, not a partial
        // one.
        val distance = dashboard.drivenDistance() ?: return null
        val charge = dashboard.chargeFuelLevel() ?: return null
        val bcMode = dashboard.bcMode() ?: return null
        val ignitionState = dashboard.ignitionState() ?: return null
        val cableState = dashboard.chargeCableState() ?: return null
        val keyFob = dashboard.resEndKeyfob() ?: return null

        return Dashboard(
            distance = if (distance.amount() == 65535) null else distance.amount(),
            distanceUnit = DistanceUnit.create(distance.lengthUnit()),
            level = if (charge.value() == 255) null else charge.value(),
            ignition = IgnitionState.create(ignitionState),
            chargeCable = ChargeCableState.create(cableState),
            authState = when(bcMode) { CappApi008.BcMode.LOGGED_OUT -> Car.AuthState.LOGGED_OUT; CappApi008.BcMode.LOGGED_IN -> Car.AuthState.LOGGED_IN },
            logoutOptions = LogoutOptions.create(keyFob)
        )
    }

    override fun parseDeviceState(): DeviceState? {
        val state = deviceState ?: return null
        val time = state.time() ?: return null
        // Unlike the other fields, bcMode is not null-checked and goes straight to
        // Car.AuthState.create.
        val authenticationState = state.bcMode()
        val gsmMode = state.gsmMode() ?: return null
        val sleepMode = state.sleepState() ?: return null
        val reservationState = state.reservationState() ?: return null
        return DeviceState(
            date = secondsToDate(time.secondsSinceMillenium(), time.utcOffsetIn15MinuteIterations()),
            authState = Car.AuthState.create(authenticationState),
            gsmMode = DeviceState.GSMMode.create(gsmMode),
            sleepState = DeviceState.SleepState.create(sleepMode),
            reservationState = DeviceState.ReservationState.create(reservationState),
            uptime = state.uptime()
        )
    }

    override fun parseGPSData(): GPSData? {
        val gpsState = gpsState ?: return null

        val pos = gpsState.lastGpsPos() ?: return null
        val alti = gpsState.lastGpsPosAltitude() ?: return null
        // The satellite count is passed through without a null check, while position, altitude and
        // timestamp are required.
        val numSatellite = gpsState.lastGpsPosNumSatellites()
        val timestamp = gpsState.lastGpsPosTimestamp() ?: return null

        return GPSData(
            timestamp = secondsToDate(timestamp.secondsSinceMillenium(), timestamp.utcOffsetIn15MinuteIterations()),
            lat = pos.latitude().toDouble()/10_000_000.0,
            lon = pos.longitude().toDouble()/10_000_000.0,
            alt = alti.metersAmsl().toDouble(),
            sat = numSatellite,
            hdop = gpsState.lastGpsHdop(),
            sog = gpsState.speedOverGround(),
            cog = gpsState.courseOverGround()
        )
    }

    override fun parsePublicKey(): RemotePublicKey? {
        val key = publicKey ?: return null
        val x = key.key() ?: return null

        return RemotePublicKey.create(x)
    }

    override fun parseVehicleState(): VehicleState? {
        // GPS data is optional here. If it is missing, lastPosition is simply null and parsing
        // goes on.
        val gpsData = parseGPSData()
        val gsmConnectionState = gsmConnectionState ?: return null
        val vehicleState = vehicleState ?: return null

        // The return statements inside these let blocks return from parseVehicleState itself, so
        // one missing sub-field makes the whole result null.
        val vehicleStateData = vehicleState.let {
            val ignition = it.ignitionState() ?: return null
            val doorState = it.doorsLockState() ?: return null
            val doorAction = it.doorsLastLockAction() ?: return null
            val immob2 = it.immobilizer2State() ?: return null
            val immob3 = it.immobilizer3State() ?: return null
            val doorClosing = it.doorsClosingState() ?: return null
            val windowsClosing = it.windowsClosingState() ?: return null
            val chargeCable = it.chargeCableState() ?: return null

            return@let VehicleStateData(
                ignitionState = IgnitionState.create(ignition),
                doorsLockState = DoorsLockState.create(doorState),
                doorsLastLockAction = DoorsLastLockAction.create(doorAction),
                doorsClosingState = DoorsClosingState.create(doorClosing),
                immobilizerState = ImmobilizerState.create(immob2, immob3),
                windowsClosingState = WindowsClosingState.create(windowsClosing),
                chargeCableState = ChargeCableState.create(chargeCable)
            )
        }

        val mileage = vehicleState.let { state ->
            Mileage(
                value = state.actKmMi().toInt(),
                unit = DistanceUnit.create(state.mileageUnit() ?: return null)
            )
        }

        val gsm = gsmConnectionState.let { gsmState ->
            CellularData(
                connectionState = CellularData.ConnectionState.create(gsmState.connectionMode() ?: return null),
                signalQuality = gsmState.gsmState()?.cellularSignalQuality()?.level() ?: 0,
                netState = CellularData.CellularNetRegState.create(gsmState.gsmState()?.cellularNetState() ?: return null),
                registrationMode = CellularData.CellularNetRegMode.create(gsmState.gsmState()?.gsmNetRegistrationMode() ?: return null)
            )
        }

        // Uses the non-legacy accessoryStates group. If it is absent, accessory is null and the
        // rest of the vehicle state is still returned.
        val accessory = accessoryStates?.let {
            VehicleAccessory(
                accessoryFobIn = it.fob().state() == CappApi008.AccessoryStateState.STATE_IN,
                accessoryCard1In = it.card1().state() == CappApi008.AccessoryStateState.STATE_IN,
                accessoryCard2In = it.card2().state() == CappApi008.AccessoryStateState.STATE_IN
            )
        }

        val fuelChargeData = vehicleState.let {
            val chargeState1 = it.chargeFuelLevel1() ?: return null
            val chargeState2 = it.chargeFuelLevel2() ?: return null
            val value1 = chargeState1.value()
            val value2 = chargeState2.value()
            val voltageState = it.supplyVoltage() ?: return null

            FuelChargeData(
                fuelChargeLevel1 = if (chargeState1.isNull()) null else FuelChargeLevel(value1),
                fuelChargeLevel2 = if (chargeState2.isNull()) null else FuelChargeLevel(value2),
                supplyVoltage = (voltageState.amountVolt() ?: return null)/100
            )
        }

        val usage = parseVehicleUsage()

        return VehicleState(
            timestamp = Date(),
            ignitionState = vehicleStateData.ignitionState,
            doorsLockState = vehicleStateData.doorsLockState,
            doorsLastLockAction = vehicleStateData.doorsLastLockAction,
            doorsClosingState = vehicleStateData.doorsClosingState,
            immobilizerState = vehicleStateData.immobilizerState,
            windowsClosingState = vehicleStateData.windowsClosingState,
            chargeCableState = vehicleStateData.chargeCableState,
            authState = if (usage == null) { Car.AuthState.LOGGED_OUT } else { Car.AuthState.LOGGED_IN },
            lastPosition = gpsData,
            cellular = gsm,
            totalMileage = mileage,
            fuelCharge = fuelChargeData,
            currentUsage = usage,
            accessory = accessory
        )
    }

    override fun parseVehicleUsage(): VehicleUsage? {
        val vehicleUsage = vehicleUsage ?: return null

        val identityDevice = vehicleUsage.userIdentityDevice() ?: return null
        val userId = vehicleUsage.userId()?.digits() ?: return null
        // startTime() itself is not null-checked; only its timestamp is.
        val startTime = vehicleUsage.startTime().timestamp() ?: return null
        val drivenDistance = vehicleUsage.drivenDistance() ?: return null

        // The same reservation number is used to derive accessType and is also stored as
        // reservationId.
        val reservation = vehicleUsage.reservationId().toInt()

        val logoutOption = vehicleUsage.logoutOption() ?: return null

        return VehicleUsage(
            startedAt = secondsToDate(startTime.secondsSinceMillenium(), startTime.utcOffsetIn15MinuteIterations()),
            userIdentityDevice = VehicleUsage.IdentityDevice.create(identityDevice),
            userIdHex = Converter.bytesToHex(userId),
            accessType = VehicleUsage.AccessType.create(reservation),
            reservationId = reservation,
            distanceDrivenTotal = Mileage(
                value = drivenDistance.amount(),
                unit = DistanceUnit.create(drivenDistance.lengthUnit())
            ),
            userLogoutOptions = LogoutOptions.create(logoutOption)
        )
    }
}
