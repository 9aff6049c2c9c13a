/*
 * Connects the app to a vehicle through a Landerel Connection object and turns its callbacks into
 * the connection state, car state and error events of VehicleConnectionHelper. register() collects
 * Bluetooth and location permissions and location services, asking for each at most once until a
 * forced check clears the flags. connect() then checks the credentials and Bluetooth and reaches
 * startConnecting(), either at once or when a broadcast reports Bluetooth on. Status reads and
 * pushes are rebuilt into a fresh CarState, and replay requests enqueue a WorkManager job that
 * carries a JSON snapshot of that state to ReplayCarStateWorker. Connection callbacks are
 * re-posted to the main looper before they touch shared state.
 */
package de.torralix.fleetbutler.helper

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import de.alrilor.devices.common.BleErrorReason
import de.alrilor.devices.common.ConnectionState
import de.alrilor.devices.external.landerel.Connection
import de.alrilor.devices.external.landerel.ReadStatusListener
import de.alrilor.devices.external.landerel.states.Status
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.workers.ReplayCarStateWorker
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.Car
import de.torralix.fleetbutler_sdk.models.CarState
import de.torralix.fleetbutler_sdk.models.LanderelData
import de.torralix.fleetbutler_sdk.models.EnumReplayReason
import de.torralix.fleetbutler_sdk.models.Location
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * startConnecting() is open and may be overridden; mBluetoothAdapter is assigned in the init block
 * at the end of the class, which runs after the property initializers above it.
 */
open class LanderelConnectionHelper(context: Context, landerelData: LanderelData
)
    : VehicleConnectionHelper(context) {
    protected val mContext: Context = context
    /**
     * reloadFromBooking() replaces this, and connect() needs its applicationSecret, userId and
     * reservationId. A Connection that already exists keeps the values it was built with.
     */
    private var mDeviceData: LanderelData = landerelData
    /**
     * Null when the device has no Bluetooth adapter. In that case connect() does nothing after its
     * credential and bypass checks, and the state is left unchanged.
     */
    private val mBluetoothAdapter: BluetoothAdapter?
    private var mConnection: Connection? = null
    /**
     * The three asked-for flags make register() request each permission or service only once. Any
     * is...Needed check run with forceShowingNotice clears all three, and disconnect() clears only
     * the location-services flag.
     */
    private var mAskedForBluetoothPermissions = false
    private var mAskedForLocationServices = false
    private var mAskedForPermissions = false
    private var mBluetoothStateBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Mirrors the last value passed to setConnected(). connect() returns early for any value other
     * than DISCONNECTED.
     */
    private var mBluetoothConnectionState =
        ConnectionStatus.DISCONNECTED
    /**
     * Set by register() and read through shouldByPassBleReadiness().
     */
    private var mIsByPassingBleReadiness = false
    /**
     * The null check and the reset let disconnect() call this any number of times. They also let
     * initializeBluetoothStateReceiver() register a new receiver later.
     */
    private fun unregisterBroadcastReceiver() {
        if (mBluetoothStateBroadcastReceiver != null) {
            mContext.unregisterReceiver(mBluetoothStateBroadcastReceiver)
            mBluetoothStateBroadcastReceiver = null
        }
    }

    /**
     * The listener always gets mCarState. On success it has been rebuilt from the read status; on
     * a failed read or a missing connection its readable fields have been cleared first.
     */
    override fun getCarState(readCarStateListener: ReadCarStateListener) {
        val connection = mConnection
        if (connection != null) {
            connection.requestVehicleState(object : ReadStatusListener {
                override fun onReadStatusSuccess(status: Status) {
                    log("Reading Landerel vehicle state successful")
                    updateCarState(status)
                    readCarStateListener.onReadCarState(mCarState)
                }

                override fun onReadStatusFailure(error: String) {
                    requestVehicleStateFailed(readCarStateListener, error)
                }
            })
        } else {
            requestVehicleStateFailed(
                readCarStateListener, "Connection object is null"
            )
        }
    }

    /**
     * Returns false, never null, for this device type.
     */
    override fun clientStartReplayState(
        bookingId: Int?,
        car: Car,
        replaySecret: String?,
        location: Location?
    ): Boolean? {
        return false
    }

    /**
     * Starting and ending a replay both report CENTRAL_LOCK_AND_IMMOBILIZER_CHANGED.
     */
    override fun startReplayState(bookingId: Int?, car: Car, replaySecret: String?, location: Location?) {
        replayState(bookingId, car,
            EnumReplayReason.CENTRAL_LOCK_AND_IMMOBILIZER_CHANGED, replaySecret, location)
    }

    override fun endReplayState(bookingId: Int?, car: Car, replaySecret: String?, location: Location?) {
        replayState(bookingId, car,
            EnumReplayReason.CENTRAL_LOCK_AND_IMMOBILIZER_CHANGED, replaySecret, location)
    }

    override fun genericReplayState(bookingId: Int?, car: Car, replaySecret: String?, location: Location?) {
        replayState(bookingId, car,
            EnumReplayReason.GENERIC_UPDATE, replaySecret, location)
    }

    /**
     * The state is cleared before the listener runs, so the listener never sees values from before
     * the failed read.
     */
    private fun requestVehicleStateFailed(
        readCarStateListener: ReadCarStateListener,
        error: String
    ) {
        log("Reading Landerel vehicle state failed: $error")
        adjustCarStateAfterFailedReading()
        readCarStateListener.onReadCarState(mCarState)
    }

    /**
     * Does nothing, not even the superclass reload, unless the booking carries Landerel device
     * data.
     */
    override fun reloadFromBooking(booking: Booking?) {
        if (booking != null && booking.deviceData != null && booking.deviceData!!.landerel != null) {
            super.reloadFromBooking(booking)
            mDeviceData = booking.deviceData!!.landerel!!
            log("Landerel data got reloaded from booking " + booking.id)
            log(
                "Play Services Version: " + (ContextDataHelper.getDevicePlayServicesVersion(mContext)?.toString()
                    ?: "Not found!")
            )
        }
    }

    override fun connect() {
        super.connect()
        // setConnected() keeps mBluetoothConnectionState current, so this stops a second attempt
        // while CONNECTING or CONNECTED.
        if (mBluetoothConnectionState != ConnectionStatus.DISCONNECTED) {
            log("Aborting the connection due to another connection in progress. current state: $mBluetoothConnectionState")
            return
        }
        // A null or blank secret or userId, or a null reservationId, aborts before any state
        // change. startConnecting() reached from here therefore never falls back to its
        // placeholder strings.
        if (mDeviceData.applicationSecret == null || mDeviceData.applicationSecret?.isBlank() ?: true
            || mDeviceData.userId == null || mDeviceData.userId?.isBlank() ?: true || mDeviceData.reservationId == null
        ) {
            log(
                "Aborting the connection due to not having applicationSecret or userId or reservationId"
            )
            return
        }
        // In bypass mode Bluetooth is neither checked nor watched, and the bypass flag is also
        // passed to Connection.connect().
        if (shouldByPassBleReadiness()) {
            log("bypassing ble check and start loading the reservations")
            setConnected(ConnectionStatus.CONNECTING)
            startConnecting()
            return
        }
        if (mBluetoothAdapter != null) {
            setConnected(ConnectionStatus.CONNECTING)
            // The receiver is registered before the enabled check, so the STATE_ON broadcast that
            // follows enable() can start the connection.
            initializeBluetoothStateReceiver()
            if (mBluetoothAdapter.isEnabled) {
                startConnecting()
            } else {
                // Returning here leaves the state at CONNECTING. Later connect() calls then stop
                // at the first guard until setConnected() changes the state.
                if (BluetoothHelper.checkIfNeedsBluetoothPermission(mContext)) {
                    log("Bluetooth: permission is not granted -> Aborting the connection")
                    return
                }
                log("Bluetooth: off")
                log("Turning on bluetooth...")
                // enable() only requests the change. Connecting continues from the broadcast
                // receiver once Bluetooth reports STATE_ON.
                mBluetoothAdapter.enable()
            }
        }
    }

    /**
     * The Connection is built only once and reused on every later call, including after
     * disconnect(). Its credentials are those in mDeviceData when it was first created.
     */
    open fun startConnecting() {
        setConnectingNotification()
        log("Creating Landerel Connection...")
        if (mConnection == null) {
            mConnection = object : Connection(
                mDeviceData.applicationSecret ?: "Missing APP_KEY",
                mDeviceData.userId ?: "Missing USER_ID",
                mDeviceData.reservationId?.toString() ?: "Missing RESERVATION_ID"
            ) {
                override fun log(message: String) {
                    this@LanderelConnectionHelper.log(message)
                }

                // Only CONNECTED and DISCONNECTED change the helper's state; every other
                // ConnectionState is logged and ignored.
                override fun onConnectionStateChanged(state: ConnectionState) {
                    log(
                        "onConnectionStateChanged: " + state.name
                    )
                    // Each callback is re-posted to the main looper, so its effects run on the
                    // main thread in the order the callbacks arrived.
                    Handler(Looper.getMainLooper()).post(Runnable {
                        when (state) {
                            ConnectionState.CONNECTED -> {
                                setConnected(ConnectionStatus.CONNECTED)
                            }
                            ConnectionState.DISCONNECTED -> {
                                setConnected(ConnectionStatus.DISCONNECTED)
                            }
                            else ->  Unit
                        }
                    }
                    )
                }

                override fun onStatusUpdate(status: Status) {
                    Handler(Looper.getMainLooper()).post(Runnable { updateCarState(status) })
                }

                override fun onFailedToLoadReservation() {
                    Handler(Looper.getMainLooper()).post(Runnable { onClientAuthenticationError() })
                }

                // Maps SDK reasons to EnumBleActionError. CARD_2 and CARD_3 both become
                // CARD_2_IS_OUT, and a reason not listed here produces no callback.
                override fun onBleError(error: BleErrorReason) {
                    Handler(Looper.getMainLooper()).post(Runnable {
                        if (error === BleErrorReason.IGNITION_IS_ON) {
                            onBleActionError(EnumBleActionError.IGNITION_IS_ON)
                        } else if (error === BleErrorReason.KEYFOB_IS_OUT) {
                            onBleActionError(EnumBleActionError.KEYFOB_IS_OUT)
                        } else if (error === BleErrorReason.CARD_1_IS_OUT) {
                            onBleActionError(EnumBleActionError.CARD_1_IS_OUT)
                        } else if (error === BleErrorReason.CARD_2_IS_OUT || error === BleErrorReason.CARD_3_IS_OUT) {
                            onBleActionError(EnumBleActionError.CARD_2_IS_OUT)
                        } else if (error === BleErrorReason.CHARGE_CABLE_IS_OUT) {
                            onBleActionError(EnumBleActionError.CHARGE_CABLE_IS_OUT)
                        } else if (error === BleErrorReason.NO_LOGOUT_KEY_REMOVED_AT_LEAST_ONCE) {
                            onBleActionError(EnumBleActionError.KEY_REMOVED_ONCE)
                        } else if (error === BleErrorReason.INTERNAL_ERROR) {
                            onBleActionError(EnumBleActionError.INTERNAL_ERROR)
                        }
                    })
                }
            }
        }
        if (mConnection != null) {
            mConnection!!.connect(mContext, shouldByPassBleReadiness())
        }
    }

    /**
     * Builds a new CarState from scratch, so a field the status lacks stays at CarState's default
     * in the object passed on. The result goes to the two-argument updateCarState overload.
     */
    private fun updateCarState(status: Status?) {
        val carState = CarState()
        var lat: Float? = null
        var lng: Float? = null
        if (status != null) {
            lat = status.lat
        }
        if (status != null) {
            lng = status.lng
        }
        // Location is set only when both coordinates are present; a lone lat or lng is dropped.
        if (lat != null && lng != null) {
            log("Location state: " + "Lat:" + lat + " " + "Lng:" + lng)
            carState.location = Location()
            carState.location?.lat = lat
            carState.location?.lng = lng
        }
        // The central lock value sets both centralLock and immobilizer, so the two always match in
        // a state built here.
        if (status != null && status.centralLock != null) {
            val landerelLockedState = status.centralLock
            log("Central-Lock state: " + landerelLockedState!!.name)
            carState.centralLock =
                LanderelStateConverter.convertLockState(landerelLockedState)
            carState.immobilizer =
                LanderelStateConverter.convertLockState(landerelLockedState)
        }
        if (status != null && status.fuelLevel != null) {
            val fuelLevel = status.fuelLevel
            log("Fuel-Level: $fuelLevel")
            carState.fuel = fuelLevel!!.toInt()
        }
        // Trip-based mileage needs a booking with startMileage. For example, drivenDistance 120
        // and startMileage 45000 give 45120.
        if (status != null && status.drivenDistance != null && this.booking != null
            && this.booking!!.startMileage != null
        ) {
            val mileage = status.drivenDistance!! + this.booking!!.startMileage!!
            log("Mileage: $mileage")
            carState.mileage = mileage
        }
        // An absolute mileage from the status overrides the trip-based value above. For example,
        // 45130 replaces 45120.
        if (status != null && status.mileage != null) {
            log("Mileage: " + status.mileage!!)
            carState.mileage = status.mileage
        }
        if (status != null && status.ignition != null) {
            log("Ignition state: " + status.ignition!!.name)
            carState.ignition =
                LanderelStateConverter.convertOnOffState(status.ignition)
        }
        if (status != null && status.charge != null) {
            log("Charging state: " + status.charge!!.name)
            carState.evCharging =
                LanderelStateConverter.convertOnOffState(status.charge)
        }
        // Stamped with the local time of this conversion, not a time taken from the status.
        carState.updatedAt = Calendar.getInstance()
        updateCarState(carState, true)
    }

    /**
     * Keeps centralLock and immobilizer from the last known state but clears location, fuel,
     * mileage, ignition and charging. The timestamp still moves to now.
     */
    private fun adjustCarStateAfterFailedReading() {
        mCarState.location = null
        mCarState.fuel = null
        mCarState.mileage = null
        mCarState.ignition = null
        mCarState.evCharging = null
        mCarState.updatedAt = Calendar.getInstance()
        updateCarState(mCarState, true)
    }

    /**
     * The Connection object is kept for reuse by startConnecting(). The state is set to
     * DISCONNECTED even when there is no Connection, which lets connect() run again.
     */
    override fun disconnect() {
        super.disconnect()
        if (mConnection != null) {
            mConnection!!.disconnect()
        }
        setConnected(ConnectionStatus.DISCONNECTED)
        unregisterBroadcastReceiver()
        // Clearing only this flag lets the next register() ask for location services again.
        mAskedForLocationServices = false
    }

    @Synchronized
    override fun openCar(context: Context) {
        super.openCar(context)
        log("Unlock Vehicle")
        if (mConnection != null) {
            mConnection!!.unlock(context)
        } else {
            log("Connection is not initialized yet!")
        }
    }

    @Synchronized
    override fun closeCar(context: Context, closeFinally: Boolean) {
        super.closeCar(context, closeFinally)
        log("Lock Vehicle")
        if (mConnection != null) {
            mConnection!!.lock(context, closeFinally)
        } else {
            log("Connection is not initialized yet!")
        }
    }

    /**
     * Every state change passes through here, so the value connect() checks matches the state
     * handed to the base class.
     */
    override fun setConnected(connectionStatus: ConnectionStatus) {
        log("Setting connection state to: " + connectionStatus.name)
        mBluetoothConnectionState = connectionStatus
        super.setConnected(connectionStatus)
    }

    /**
     * Without a car id nothing is scheduled. A null bookingId only leaves out that key.
     */
    protected override fun replayState(
        bookingId: Int?, car: Car,
        reason: EnumReplayReason, replaySecret: String?,
        location: Location?
    ) {
        val carId = car.id
        if (carId != null) {
            val data = Data.Builder()
            data.putInt("ARGUMENT_CAR_ID_INTEGER", carId)
            if (bookingId != null) {
                data.putInt("ARGUMENT_BOOKING_ID_INTEGER", bookingId)
            }
            data.putLong(
                "ARGUMENT_TIMESTAMP",
                Calendar.getInstance().timeInMillis
            )
            data.putString(
                "ARGUMENT_REPLAY_REASON_STRING",
                reason.toString()
            )
            data.putString(
                "ARGUMENT_REPLAY_SECRET",
                replaySecret
            )
            // mCarState is serialized now, so the worker replays the state as it was when the job
            // was scheduled, not when it runs.
            data.putString(
                "ARGUMENT_CAR_STATE_JSON",
                mCarState.toJSON()
            )
            // The job waits for a connected network and for at least 2 seconds. WorkManager keeps
            // enqueued work across app restarts.
            val networkConstraint =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val replayStateRequest =
                OneTimeWorkRequest.Builder(ReplayCarStateWorker::class.java)
                    .setInputData(data.build()).setConstraints(networkConstraint)
                    .setInitialDelay(2, TimeUnit.SECONDS).build()
            log("\uD83D\uDD01 Replay state scheduled for: $reason")
            WorkManager.getInstance(mContext).enqueue(replayStateRequest)
        } else {
            log("❗ Scheduling replay state canceled: BookingId is null")
        }
    }

    /**
     * The same value, 20000, is used whether or not the device is online.
     */
    protected override fun connectedToInternetTimeoutValue(): Int {
        return 20000
    }

    protected override fun notConnectedToInternetTimeoutValue(): Int {
        return 20000
    }

    override fun isGenericReplayStateOnStateUpdateRequired(): Boolean {
        return true
    }

    override fun isClientAuthenticationRequired(): Boolean {
        return true
    }

    /**
     * isOfferingNonBleFunctions() returns true in this class, so unless a subclass overrides it
     * the result equals mIsByPassingBleReadiness.
     */
    private fun shouldByPassBleReadiness(): Boolean {
        return isOfferingNonBleFunctions() && mIsByPassingBleReadiness
    }

    /**
     * The flag is stored first so that connect() and startConnecting() see it. Without bypass,
     * registration needs BLE support and an Activity context; with any other context the listener
     * is not registered.
     */
    override fun register(
        context: Context,
        listener: VehicleConnectionListener,
        isEmbeddedListener: Boolean,
        isByPassingBleReadiness: Boolean
    ) {
        mIsByPassingBleReadiness = isByPassingBleReadiness
        if (shouldByPassBleReadiness()) {
            super.register(
                context,
                listener,
                isEmbeddedListener,
                isByPassingBleReadiness
            )
            return
        }
        if (!supportsBLE(context)) {
            log("BLE is not supported!")
            return
        }
        if (context is Activity) {
            // If a requirement was already requested, the call returns without registering. If
            // requesting it returns false, the next check runs instead. super.register() is
            // reached only after all three checks fall through.
            if (isBluetoothPermissionsNeeded(context, false)) {
                log("Bluetooth permission is needed.")
                if (mAskedForBluetoothPermissions) {
                    return
                }
                mAskedForBluetoothPermissions = true
                if (requestBluetoothPermissions(context)) {
                    log("Asking for Bluetooth permission")
                    return
                }
            }
            if (isLocationPermissionNeeded(context, false)) {
                log("Location permission is needed.")
                if (mAskedForPermissions) {
                    return
                }
                mAskedForPermissions = true
                if (requestLocationPermissions(context)) {
                    log("Asking for location permission")
                    return
                }
            }
            if (isLocationServicesNeeded(context, false)) {
                log("Enabling location services is needed.")
                if (mAskedForLocationServices) {
                    return
                }
                mAskedForLocationServices = true
                if (requestLocationProvider(context)) {
                    log("Asking for enabling location services.")
                    return
                }
            }
            super.register(
                context,
                listener,
                isEmbeddedListener,
                isByPassingBleReadiness
            )
        }
    }

    /**
     * Registers at most one receiver, which unregisterBroadcastReceiver() removes during
     * disconnect().
     */
    private fun initializeBluetoothStateReceiver() {
        if (mBluetoothStateBroadcastReceiver != null) {
            return
        }
        mBluetoothStateBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                    val state =
                        intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    if (state == BluetoothAdapter.STATE_ON) {
                        log("Bluetooth turned on")
                        // startConnecting() runs on the main looper 500 ms after STATE_ON.
                        Handler(Looper.getMainLooper()).postDelayed(
                            Runnable { startConnecting() },
                            500
                        )
                    }
                    // TURNING_OFF also disconnects, so the helper drops the link before the
                    // adapter is fully down. disconnect() unregisters this receiver, so a later
                    // connect() registers a new one.
                    if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                        log("Bluetooth turned off")
                        disconnect()
                    }
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        mContext.registerReceiver(mBluetoothStateBroadcastReceiver, intentFilter)
    }

    /**
     * Only BLE support is checked; permissions and services are handled by register().
     */
    override fun isAbleToConnect(context: Context): Boolean {
        return VehicleConnectionHelper.supportsBLE(context)
    }

    /**
     * With forceShowingNotice all three asked-for flags are cleared, so the next register() asks
     * again. When nothing is needed, the flags are left untouched.
     */
    override fun isBluetoothPermissionsNeeded(
        activity: Activity?,
        forceShowingNotice: Boolean
    ): Boolean {
        if (BluetoothHelper.checkIfNeedsBluetoothPermission(activity)) {
            if (forceShowingNotice) {
                mAskedForBluetoothPermissions = false
                mAskedForPermissions = false
                mAskedForLocationServices = false
            }
            return true
        }
        return false
    }

    /**
     * Clears the same three flags as isBluetoothPermissionsNeeded() when forced.
     */
    override fun isLocationPermissionNeeded(
        activity: Activity?,
        forceShowingNotice: Boolean
    ): Boolean {
        if (LocationManagerHelper.isLocationPermissionNeeded(activity)) {
            if (forceShowingNotice) {
                mAskedForBluetoothPermissions = false
                mAskedForPermissions = false
                mAskedForLocationServices = false
            }
            return true
        }
        return false
    }

    /**
     * Uses the base helper's provider check and clears the same flags when forced.
     */
    override fun isLocationServicesNeeded(
        activity: Activity?,
        forceShowingNotice: Boolean
    ): Boolean {
        if (isLocationProviderNeeded(activity)) {
            if (forceShowingNotice) {
                mAskedForBluetoothPermissions = false
                mAskedForPermissions = false
                mAskedForLocationServices = false
            }
            return true
        }
        return false
    }

    /**
     * Allows the bypass path in shouldByPassBleReadiness() whenever register() is asked to bypass.
     */
    override fun isOfferingNonBleFunctions(): Boolean {
        return true
    }

    companion object {
        /**
         * Builds the user-facing text for an EnumBleActionError. The when has no else branch, so
         * any new enum constant must be handled here before the code compiles.
         */
        @JvmStatic
        fun getErrorTextFromBleActionError(
            context: Context, bleActionError: EnumBleActionError, booking: Booking?
        ): String {
            return when (bleActionError) {
                EnumBleActionError.KEYFOB_IS_OUT -> context.getString(R.string.return_requirement_keyfob_label)
                EnumBleActionError.IGNITION_IS_ON -> context.getString(R.string.return_requirement_ignition_label)
                // Names the card from RFID slot 1 when the booking's car has one, otherwise uses
                // the generic fuel-card text. CARD_2_IS_OUT, which also covers the SDK's card 3,
                // uses slot 2 instead.
                EnumBleActionError.CARD_1_IS_OUT -> {
                    if (booking?.car?.rfidSlot1 != null) context.getString(
                        R.string.return_requirement_card_label,
                        PrintHelper.cardName(context, booking.car?.rfidSlot1)
                    )
                    else context.getString(R.string.rfid_slot_kind_fuel_card)
                }
                EnumBleActionError.CARD_2_IS_OUT -> {
                    if (booking?.car?.rfidSlot2 != null) context.getString(
                        R.string.return_requirement_card_label,
                        PrintHelper.cardName(context, booking.car?.rfidSlot2)
                    )
                    else context.getString(R.string.rfid_slot_kind_fuel_card)
                }
                EnumBleActionError.CHARGE_CABLE_IS_OUT -> context.getString(R.string.return_requirement_enforce_connected_label)
                EnumBleActionError.KEY_REMOVED_ONCE -> context.getString(R.string.error_ble_communication_key_removed_once)
                EnumBleActionError.INTERNAL_ERROR -> context.getString(R.string.common_error_unknown_external_sdk_error)
            }
        }
    }

    init {
        // getDefaultAdapter() returns null on devices without Bluetooth, which connect() checks
        // for.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    }
}
