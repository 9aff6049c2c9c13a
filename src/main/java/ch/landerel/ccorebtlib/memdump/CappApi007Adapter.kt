/*
 * Adapts a binary memory dump to the Memdump interface. Each private field parses the whole byte
 * array with the Kaitai-generated CappApi007 parser and keeps one sub-structure chosen by its
 * class, or null when parsing throws or no such entry exists. The has* methods report which
 * structures were found. The parse* methods map raw Kaitai values into the library's entity types
 * and return null as soon as a required value is missing. parseVehicleState builds on parseGPSData
 * and parseVehicleUsage, and toDate turns the dump's seconds-since-2000 timestamps with a
 * quarter-hour offset into Dates.
 */
package ch.landerel.ccorebtlib.memdump

import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.Dashboard
import ch.landerel.ccorebtlib.entities.FuelCardPin
import ch.landerel.ccorebtlib.entities.FuelCardPin.FuelError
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
import ch.landerel.ccorebtlib.entities.vehicleState.VehicleUsage
import ch.landerel.ccorebtlib.entities.vehicleState.WindowsClosingState
import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi007
import ch.landerel.ccorebtlib.utils.Converter

import io.kaitai.struct.KaitaiStream
import io.kaitai.struct.KaitaiStruct

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CappApi007Adapter(val data: ByteArray) : Memdump {

    /**
     * Each findStruct call parses the dump again from the start, so constructing an adapter parses
     * data eight times.
     */
    private val dashboardGroup = findStruct<CappApi007.Dashboard>()
    private val accessories = findStruct<CappApi007.Accessories>()
    private val accessoryStates = findStruct<CappApi007.AccessoryStates>()
    private val accessoryStatesLegacy = findStruct<CappApi007.AccessoryStatesLegacy>()
    private val gpsState = findStruct<CappApi007.GpsState>()
    private val gsmConnectionState = findStruct<CappApi007.GsmConnectionState>()
    private val vehicleUsage = findStruct<CappApi007.VehicleUsage>()
    private val vehicleState = findStruct<CappApi007.VehicleState>()

    /**
     * Returns the payload of the first entry in types() whose runtime class is exactly T. Because
     * the classes are compared with ==, a subclass of T does not match. Any exception thrown while
     * parsing becomes null instead of propagating.
     */
    private inline fun <reified T : KaitaiStruct> findStruct(): T? {
        val memdump = try {
            CappApi007(KaitaiStream(data))
        } catch (e: Exception) {
            return null
        }

        return memdump.types().firstOrNull { it.data()::class == T::class }?.data() as T?
    }

    /**
     * Millis are computed as epoch + seconds*1000 - offset*900000. For example, seconds 3600 with
     * offset 4 gives 2000-01-01 01:00 minus one hour, which is 00:00 UTC. The offset is a signed
     * Byte, so a negative offset adds time.
     */
    fun toDate(seconds: Long, utcOffsetIn15MinuteIterations: Byte): Date {
        // epoch of the timestamps
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // The fixed string is parsed in UTC to get the 2000-01-01 epoch; the !! cannot fail
        // because the text matches the pattern.
        val epoch = dateFormat.parse("2000/01/01 00:00:00")!!

        val c = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // the UTC offset is given in steps of 15 minutes and is subtracted
        c.timeInMillis =
            epoch.time + seconds * 1000 - utcOffsetIn15MinuteIterations * (15 * 60 * 1000)

        return c.time
    }

    fun hasAccessoryStates() = this.accessoryStates != null
    fun hasAccessoryStatesLegacy() = this.accessoryStatesLegacy != null

    override fun hasAccessories() = accessories != null
    /**
     * Checks the legacy state list because that is what parseAccessories reads alongside
     * accessories.
     */
    override fun hasAccessoriesAndStates() = hasAccessories() && hasAccessoryStatesLegacy()
    override fun hasDashboardGroup() = dashboardGroup != null
    override fun hasGPSData() = gpsState != null

    /**
     * True only when every structure read unconditionally by parseVehicleState is present. Even
     * then, parseVehicleState can return null when a nested value inside these structures is
     * missing.
     */
    override fun hasVehicleState() =
        hasAccessoryStates() &&
                hasGPSData() &&
                gsmConnectionState != null &&
                vehicleState != null &&
                vehicleUsage != null &&
                hasDashboardGroup()

    override fun hasVehicleUsage() = vehicleUsage != null

    /**
     * Chooses the single accessory whose legacy state is STATE_OUT, optionally skipping the FOB,
     * and finds its entry in accessories by label to decode the PIN. More than one card out gives
     * TO_MANY_CARDS, none gives NO_CARD, and a missing label match or an all-0xFF PIN gives
     * NO_PIN.
     */
    override fun parseAccessories(ignoreFOB: Boolean): FuelCardPin? {
        if (accessories == null || accessoryStatesLegacy == null) {
            return null
        }

        val availableCards = accessoryStatesLegacy
            ?.items()
            ?.filter {
                if (ignoreFOB) {
                    it.state() == CappApi007.AccessoryStateState.STATE_OUT && it.accessoryType() != CappApi007.AccessoryType.FOB
                } else {
                    it.state() == CappApi007.AccessoryStateState.STATE_OUT
                }
            }

        // The count is checked before taking the first card, so an ambiguous selection is never
        // decoded.
        if (null != availableCards && availableCards.size > 1) {
            return FuelCardPin(null, FuelError.TO_MANY_CARDS)
        }

        val selectedCard = availableCards?.firstOrNull()
            ?: return FuelCardPin(null, FuelError.NO_CARD)

        val selectedCardData = accessories?.items()?.firstOrNull { it.label() == selectedCard.label() }
            ?: return FuelCardPin(null, FuelError.NO_PIN)

        // A PIN whose bytes are all 0xFF, or which has no bytes at all, counts as not stored.
        val fuelPin = if (selectedCardData.pin().digits()
                .filter { it != 0xFF.toByte() }.isEmpty()
        ) {
            return FuelCardPin(null, FuelError.NO_PIN)
        } else {
            // two digits are packed per byte, 0xFF ends the pin and a low nibble of 0xF is padding
            val result = StringBuilder()
            // Example: bytes 0x12 0x34 0x5F 0xFF give "12345". 0x12 and 0x34 each add both
            // nibbles, 0x5F adds 5 and drops the 15, and 0xFF stops the loop.
            for (digit in selectedCardData.pin().digits()) {
                val value = digit.toInt() and 0xFF
                if (value == 0xFF) {
                    break
                }
                result.append(value shr 4)
                val lowNibble = value and 0xF
                if (lowNibble < 15) {
                    result.append(lowNibble)
                }
            }
            result.toString()
        }

        return FuelCardPin(fuelPin, null)
    }

    /**
     * Counts accessory entries with at least one byte other than 0xFF, the same emptiness rule
     * parseAccessories uses. Entries with empty digits are not counted, and the result is null
     * when accessories is absent.
     */
    override fun parseAccessoriesHavingAPin(): Int? {
        return accessories?.items()
            ?.filter { it.pin().digits().any { d -> d != 0xFF.toByte() } }
            ?.count()
    }

    override fun parseDashboard(): Dashboard? {
        if (dashboardGroup == null) {
            return null
        }

        // An amount of 0xFFFF, and below a level of 0xFF, mark a value as unavailable and are
        // reported as null rather than as numbers.
        val drivenDistance = dashboardGroup?.drivenDistance() ?: return null
        val drivenDistanceAmount = drivenDistance.amount().let {
            if (it == 0xFFFF) {
                null
            } else {
                it
            }
        }
        val lengthUnit = DistanceUnit.create(drivenDistance.lengthUnit())

        val chargeFuelLevel = (dashboardGroup?.chargeFuelLevel() ?: return null).value().let {
            if (it == 0xFF) {
                null
            } else {
                it
            }
        }
        val bcMode = dashboardGroup?.bcMode() ?: return null
        // The when expression must be exhaustive, so adding a BcMode constant stops compilation
        // here until a branch is added.
        val authState = when (bcMode) {
            // we do not have more states here yet
            CappApi007.BcMode.LOGGED_OUT -> Car.AuthState.LOGGED_OUT
            CappApi007.BcMode.LOGGED_IN -> Car.AuthState.LOGGED_IN
        }

        val ignitionState = IgnitionState.create(dashboardGroup?.ignitionState() ?: return null)
        val chargeCableState = ChargeCableState.create(dashboardGroup?.chargeCableState() ?: return null)
        val logoutOption = LogoutOptions.create(dashboardGroup?.resEndKeyfob() ?: return null)

        return Dashboard(
            drivenDistanceAmount,
            lengthUnit,
            chargeFuelLevel,
            ignitionState,
            chargeCableState,
            authState,
            logoutOption
        )
    }

    /**
     * Latitude and longitude are stored as integers in units of 1e-7 degrees, so 473769000 becomes
     * 47.3769. The result is null when the position, altitude or timestamp is missing. Satellites,
     * HDOP, speed and course are passed through unchanged.
     */
    override fun parseGPSData(): GPSData? {
        return gpsState?.let {
            val lastGpsPos = it.lastGpsPos() ?: return null
            val lat = lastGpsPos.latitude().toDouble() / 10000000.0
            val lng = lastGpsPos.longitude().toDouble() / 10000000.0

            val altitude = it.lastGpsPosAltitude()?.let { gps -> gps.metersAmsl().toDouble() } ?: return null
            val satellites = it.lastGpsPosNumSatellites()

            val time = it.lastGpsPosTimestamp() ?: return null
            val timeStamp = toDate(time.secondsSinceMillenium(), time.utcOffsetIn15MinuteIterations())

            GPSData(
                timestamp = timeStamp,
                lat = lat,
                lon = lng,
                alt = altitude,
                sat = satellites,
                hdop = it.lastGpsHdop(),
                it.speedOverGround(),
                it.courseOverGround()
            )
        }
    }

    /**
     * GPS is optional, so lastPosition may be null, while the cellular, vehicle state, accessory
     * and usage values are all required.
     */
    override fun parseVehicleState(): VehicleState? {
        val gps = parseGPSData()

        val gsmStd = gsmConnectionState ?: return null
        val connectionState = CellularData.ConnectionState.create(gsmStd.connectionMode() ?: return null)
        // A missing signal quality becomes level 0 rather than making the whole state null.
        val signalStrength = gsmStd.gsmState()?.cellularSignalQuality()?.level() ?: 0
        val netState = CellularData.CellularNetRegState.create(gsmStd.gsmState()?.cellularNetState() ?: return null)
        val network = CellularData.CellularNetRegMode.create(gsmStd.gsmState()?.gsmNetRegistrationMode() ?: return null)

        val cellularData = CellularData(
            connectionState,
            signalStrength,
            netState,
            network
        )

        val rawState = vehicleState
        // Returns null when vehicleState is absent; past this line rawState is used as non-null.
        val ignitionState = IgnitionState.create(rawState?.ignitionState() ?: return null)
        val doors = DoorsLockState.create(rawState.doorsLockState() ?: return null)
        val lastLockReason = DoorsLastLockAction.create(rawState.doorsLastLockAction() ?: return null)
        val immobilizer = ImmobilizerState.create(
            rawState.immobilizer2State() ?: return null,
            rawState.immobilizer3State() ?: return null)
        val doorsClosingState = DoorsClosingState.create(rawState.doorsClosingState() ?: return null)
        val windowsClosingState = WindowsClosingState.create(rawState.windowsClosingState() ?: return null)
        val chargeCableState = ChargeCableState.create(rawState.chargeCableState() ?: return null)

        val mileageUnit = DistanceUnit.create(rawState.mileageUnit() ?: return null)
        val vehicleMileage = Mileage(rawState.actKmMi().toInt(), mileageUnit)

        val accState = accessoryStates ?: return null
        // Each flag is true only for STATE_IN; any other state counts as not inserted.
        val accessory = VehicleAccessory(
            accessoryFobIn = accState.fob().state() == CappApi007.AccessoryStateState.STATE_IN,
            accessoryCard1In = accState.card1().state() == CappApi007.AccessoryStateState.STATE_IN,
            accessoryCard2In = accState.card2().state() == CappApi007.AccessoryStateState.STATE_IN
        )

        // The level structure must exist, but when isNull() reports no reading, the level becomes
        // null inside FuelChargeData.
        val chargeFuelLevel1 = (rawState.chargeFuelLevel1() ?: return null).let {
            if (it.isNull()) {
                null
            } else {
                FuelChargeLevel(it.value())
            }
        }
        val chargeFuelLevel2 = (rawState.chargeFuelLevel2() ?: return null).let {
            if (it.isNull()) {
                null
            } else {
                FuelChargeLevel(it.value())
            }
        }

        val carFuelChargeData = FuelChargeData(
            fuelChargeLevel1 = chargeFuelLevel1,
            fuelChargeLevel2 = chargeFuelLevel2,
            supplyVoltage = (rawState.supplyVoltage()?.amountVolt() ?: return null) / 100f,
        )

        // A missing or incomplete usage block makes the whole vehicle state null.
        val vehicleUsage = parseVehicleUsage() ?: return null
        val bcMode = dashboardGroup?.bcMode()
        // Unlike parseDashboard, the dashboard group is optional here, and its absence yields
        // UNKNOWN.
        val vehicleTelematicState = if (bcMode == null) {
            Car.AuthState.UNKNOWN
        } else {
            Car.AuthState.create(bcMode)
        }

        // The timestamp is the time of parsing, not a value read from the dump.
        return VehicleState(
            timestamp = Date(),
            ignitionState = ignitionState,
            doorsLockState = doors,
            doorsLastLockAction = lastLockReason,
            doorsClosingState = doorsClosingState,
            immobilizerState = immobilizer,
            windowsClosingState = windowsClosingState,
            chargeCableState = chargeCableState,
            authState = vehicleTelematicState,
            lastPosition = gps,
            cellular = cellularData,
            totalMileage = vehicleMileage,
            fuelCharge = carFuelChargeData,
            currentUsage = vehicleUsage,
            accessory = accessory
        )
    }

    /**
     * Renders the user id bytes as a hex string and derives the access type from the reservation
     * id. It converts the start timestamp with toDate. It returns null when the identity device,
     * user id, driven distance, start timestamp or logout option is missing.
     */
    override fun parseVehicleUsage(): VehicleUsage? {
        val vehicleUsage = vehicleUsage ?: return null
        val identityDevice = VehicleUsage.IdentityDevice.create(
            vehicleUsage.userIdentityDevice() ?: return null
        )
        val userIdDigits = vehicleUsage.userId()?.digits() ?: return null
        val deviceSerial = Converter.bytesToHex(userIdDigits)
        val reservationId = vehicleUsage.reservationId().toInt()
        val mileage = vehicleUsage.drivenDistance()
            ?.let {
                Mileage(
                    it.amount(),
                    DistanceUnit.create(it.lengthUnit())
                )
            } ?: return null

        val startTime = vehicleUsage.startTime().timestamp() ?: return null
        val startTimeDate = toDate(
            seconds = startTime.secondsSinceMillenium(),
            utcOffsetIn15MinuteIterations = startTime.utcOffsetIn15MinuteIterations()
        )

        val accessType = VehicleUsage.AccessType.create(reservationId)

        return VehicleUsage(
            startedAt = startTimeDate,
            userIdentityDevice = identityDevice,
            userIdHex = deviceSerial,
            accessType = accessType,
            reservationId = reservationId,
            distanceDrivenTotal = mileage,
            userLogoutOptions = LogoutOptions.create(vehicleUsage.logoutOption() ?: return null)
        )
    }
}
