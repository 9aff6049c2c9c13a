/*
 * Keeps a Bluetooth key connection to a car open through a Connection from the ota_keys library,
 * on top of VehicleConnectionHelper. connect() checks the local state and the credentials, then
 * either starts the Connection at once or turns Bluetooth on and lets the state broadcast receiver
 * start it. Connection callbacks are posted to the main thread: state changes go through
 * setConnected, which also sets mBluetoothConnectionState, and status updates become a CarState
 * handed to the base. Lock and unlock reach the car only after startConnecting has created
 * mConnection, and state replays are queued as WorkManager jobs.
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

import de.alrilor.devices.common.ConnectionState
import de.alrilor.devices.external.ota_keys.Connection
import de.alrilor.devices.external.ota_keys.states.Status
import de.torralix.fleetbutler.workers.ReplayCarStateWorker
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.Car
import de.torralix.fleetbutler_sdk.models.CarState
import de.torralix.fleetbutler_sdk.models.EnumReplayReason
import de.torralix.fleetbutler_sdk.models.Location
import de.torralix.fleetbutler_sdk.models.CalleBexCSMData

import java.util.Calendar
import java.util.concurrent.TimeUnit

open class CalleBexConnectionHelper(protected val mContext: Context, calleBexCSMData: CalleBexCSMData) :
    VehicleConnectionHelper(mContext) {

    /**
     * getDefaultAdapter returns null on devices without Bluetooth; connect then does nothing past
     * its credential check.
     */
    private val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * Kept in step by setConnected; connect proceeds only from DISCONNECTED, so a repeated call
     * while CONNECTING or CONNECTED is dropped.
     */
    private var mBluetoothConnectionState = ConnectionStatus.DISCONNECTED
    /**
     * Non-null exactly while registered on mContext; the null checks keep it from being registered
     * twice or unregistered when it is not registered.
     */
    private var mBluetoothStateBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Null until startConnecting runs, so openCar, closeCar and disconnect are skipped by their
     * safe calls before that.
     */
    private var mConnection: Connection? = null

    /**
     * These flags make register ask for each permission or setting at most once; a
     * forceShowingNotice check clears all three, and disconnect clears the location services flag.
     */
    private var mAskedForBluetoothPermissions = false
    private var mAskedForPermissions = false
    private var mAskedForLocationServices = false

    private fun unregisterBroadcastReceiver() {
        if (mBluetoothStateBroadcastReceiver != null) {
            mContext.unregisterReceiver(mBluetoothStateBroadcastReceiver)
            // Clearing the field lets a later connect register a fresh receiver.
            mBluetoothStateBroadcastReceiver = null
        }
    }

    /**
     * Starts with the constructor data and is replaced only by reloadFromBooking when CalleBex
     * data is present.
     */
    private var mDeviceData: CalleBexCSMData = calleBexCSMData

    /**
     * No expiry time is read; renewal is needed when either credential is null or blank, so keyId
     * "abc" with a blank sdkDeviceToken returns true.
     */
    override fun isRenewAccessTokenNeeded(): Boolean {
        var isRenewNeeded = false
        if (mDeviceData.keyId.isNullOrBlank()
            || mDeviceData.sdkDeviceToken.isNullOrBlank()
        ) {
            isRenewNeeded = true
            log("Renew access token needed.")
        }
        return isRenewNeeded
    }

    override fun isAccessTokenExpired(): Boolean {
        return isRenewAccessTokenNeeded()
    }

    /**
     * An incomplete booking is ignored and the current device data is kept; the base reload runs
     * only when CalleBex data is present.
     */
    override fun reloadFromBooking(booking: Booking?) {
        if (booking == null ||
            booking.deviceData == null ||
            booking.deviceData?.calleBexCsm == null
        ) return
        super.reloadFromBooking(booking)
        // Only the next startConnecting uses the new credentials; an existing mConnection keeps
        // the values it was built with.
        mDeviceData = booking.deviceData?.calleBexCsm!!
        log("CalleBex data got reloaded from booking ${booking.id}")
        log("Play Services Version: ${ContextDataHelper.getDevicePlayServicesVersion(mContext)?.toString() ?: "Not found!"}")
    }

    override fun connect() {
        // The base runs before the checks below, even when they abort.
        super.connect()
        if (mBluetoothConnectionState != ConnectionStatus.DISCONNECTED) {
            log("Aborting the connection due to another connection in progress. current state: $mBluetoothConnectionState")
            return
        }
        // State is still DISCONNECTED here, so a later connect after reloadFromBooking can try
        // again.
        if (mDeviceData.keyId.isNullOrBlank()
            || mDeviceData.sdkDeviceToken.isNullOrBlank()
        ) {
            log("Aborting the connection due to not having keyId or sdkDeviceToken")
            return
        }
        if (mBluetoothAdapter != null) {
            // CONNECTING is set before Bluetooth is switched on, so a repeated connect is rejected
            // while the adapter starts.
            setConnected(ConnectionStatus.CONNECTING)
            // Registered before the branch, so a later STATE_ON starts connecting and STATE_OFF
            // disconnects.
            initializeBluetoothStateReceiver()
            if (mBluetoothAdapter.isEnabled) {
                startConnecting()
            } else if (BluetoothHelper.checkIfNeedsBluetoothPermission(mContext)
            ) {
                log("Bluetooth: permission is not granted -> Aborting the connection")
                return
            } else {
                log("Bluetooth: off")
                log("Turning on bluetooth...")
                // No connection is started here; the receiver calls startConnecting after STATE_ON
                // arrives.
                mBluetoothAdapter.enable()
            }
        }
    }

    /**
     * Builds a new Connection from the current credentials, using the fallback strings only for
     * null values, and replaces any earlier instance; initialize must run before connect.
     */
    open fun startConnecting() {
        setConnectingNotification()
        mConnection = object : Connection(
            mDeviceData.keyId ?: "NO-KEY",
            mDeviceData.sdkDeviceToken ?: "NO-DEVICE-TOKEN"
        ) {
            override fun log(message: String) {
                this@CalleBexConnectionHelper.log(message)
            }

            // Callbacks are posted to the main looper before touching helper state; only CONNECTED
            // and DISCONNECTED change the status, and other states are just logged.
            override fun onConnectionStateChanged(state: ConnectionState) {
                log("Connection state: " + state.name)
                Handler(Looper.getMainLooper()).post {
                    if (state == ConnectionState.CONNECTED) {
                        this@CalleBexConnectionHelper.setConnected(ConnectionStatus.CONNECTED)
                    } else if (state == ConnectionState.DISCONNECTED) {
                        this@CalleBexConnectionHelper.setConnected(ConnectionStatus.DISCONNECTED)
                    }
                }
            }

            override fun onStatusUpdate(status: Status) {
                Handler(Looper.getMainLooper()).post {
                    log("Central-Lock state: " + status.centralLock.name)
                    this@CalleBexConnectionHelper.updateCarState(status)
                }
            }
        }
        mConnection!!.initialize(mContext)
        mConnection?.connect(mContext)
    }

    /**
     * A fresh CarState is built on each update, so values missing from status keep CarState
     * defaults, and location is a new Location with only the present lat and lng set.
     */
    private fun updateCarState(status: Status?) {
        val carState = CarState()
        carState.location = Location()
        status?.let {
            carState.ignition = CalleBexStateConverter.convertOnOffState(it.ignition)
            carState.centralLock = CalleBexStateConverter.convertLockState(it.centralLock)
            carState.immobilizer = CalleBexStateConverter.convertLockState(it.centralLock)
            carState.evCharging = CalleBexStateConverter.convertOnOffState(it.charge)
        }
        status?.fuelLevel?.let { carState.fuel = it.toInt() }
        status?.mileage?.let { carState.mileage = it }
        status?.lat?.let { carState.location?.lat = it }
        status?.lng?.let { carState.location?.lng = it }
        // The timestamp is the phone's time at conversion, not a time reported by the car.
        carState.updatedAt = Calendar.getInstance()
        updateCarState(carState, true)
    }

    /**
     * Sets DISCONNECTED so connect can run again, then drops the receiver; mConnection is not
     * cleared, so openCar and closeCar still call into it afterwards.
     */
    override fun disconnect() {
        super.disconnect()
        mConnection?.disconnect(mContext)
        setConnected(ConnectionStatus.DISCONNECTED)
        unregisterBroadcastReceiver()
        // Lets the next register ask for location services again.
        mAskedForLocationServices = false
    }

    /**
     * openCar and closeCar synchronize on this helper, so an unlock and a lock from different
     * threads do not run at the same time.
     */
    @Synchronized
    override fun openCar(context: Context) {
        super.openCar(context)
        log("Unlock Vehicle")
        mConnection?.unlock(context)
    }

    @Synchronized
    override fun closeCar(context: Context, closeFinally: Boolean) {
        super.closeCar(context, closeFinally)
        log("Lock Vehicle")
        mConnection?.lock(context)
    }

    /**
     * Every status change passes here, so the local state matches what the base receives.
     */
    override fun setConnected(connectionStatus: ConnectionStatus) {
        mBluetoothConnectionState = connectionStatus
        super.setConnected(connectionStatus)
    }

    override fun clientStartReplayState(
        bookingId: Int?,
        car: Car,
        replaySecret: String?,
        location: Location?
    ): Boolean {
        // Always returns false and schedules nothing.
        return false
    }

    override fun startReplayState(
        bookingId: Int?,
        car: Car,
        replaySecret: String?,
        location: Location?
    ) {
        // Start and end use the same reason, so the worker cannot tell them apart by reason.
        replayState(
            bookingId,
            car,
            EnumReplayReason.CENTRAL_LOCK_AND_IMMOBILIZER_CHANGED,
            replaySecret,
            location
        )
    }

    override fun endReplayState(bookingId: Int?, car: Car, replaySecret: String?, location: Location?) {
        replayState(
            bookingId,
            car,
            EnumReplayReason.CENTRAL_LOCK_AND_IMMOBILIZER_CHANGED,
            replaySecret,
            location
        )
    }

    override fun genericReplayState(
        bookingId: Int?,
        car: Car,
        replaySecret: String?,
        location: Location?
    ) {
        replayState(bookingId, car, EnumReplayReason.GENERIC_UPDATE, replaySecret, location)
    }

    /**
     * The request is built only when car.id is non-null; otherwise the let block yields null and
     * only the log below runs. The car state is serialized now, so later changes to mCarState are
     * not sent, and the worker runs no sooner than 2 seconds later and only with a connected
     * network.
     */
    override fun replayState(
        bookingId: Int?,
        car: Car,
        reason: EnumReplayReason,
        replaySecret: String?,
        location: Location?
    ) {
        // Schedules a worker that sends the current car state once a network is available
        val operation = car.id?.let {
            val dataBuilder = Data.Builder()
            dataBuilder.putInt("ARGUMENT_CAR_ID_INTEGER", it)
            // The booking id is left out of the input data when null.
            bookingId?.let { dataBuilder.putInt("ARGUMENT_BOOKING_ID_INTEGER", it) }
            dataBuilder.putLong("ARGUMENT_TIMESTAMP", Calendar.getInstance().timeInMillis)
            dataBuilder.putString("ARGUMENT_REPLAY_REASON_STRING", reason.toString())
            dataBuilder.putString("ARGUMENT_REPLAY_SECRET", replaySecret)
            dataBuilder.putString("ARGUMENT_CAR_STATE_JSON", mCarState.toJSON())
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequest.Builder(ReplayCarStateWorker::class.java)
                .setInputData(dataBuilder.build())
                .setConstraints(constraints)
                .setInitialDelay(2, TimeUnit.SECONDS)
                .build()
            log("🔁 Replay state scheduled for: " + reason)
            WorkManager.getInstance(mContext).enqueue(workRequest)
        }
        // operation is null only when car.id was null.
        if (operation == null) {
            log("❗ Scheduling replay state canceled: BookingId is null")
        }
    }

    /**
     * Checks run in order (BLE support, Bluetooth permission, location permission, location
     * services), and each missing item is asked for once, returning while the request is shown, so
     * register must be called again after the user answers. If a request call returns false, the
     * next check runs. A context that is not an Activity never reaches super.register.
     */
    override fun register(
        context: Context,
        listener: VehicleConnectionListener,
        isEmbeddedListener: Boolean,
        isByPassingBleReadiness: Boolean
    ) {
        if (!supportsBLE(context)) {
            log("BLE is not supported!")
            return
        }

        if (context is Activity) {
            if (isBluetoothPermissionsNeeded(context, false)) {
                log("Bluetooth permission is needed.")
                // Already asked once: return without registering until a forceShowingNotice check
                // clears the flag.
                if (mAskedForBluetoothPermissions) return
                mAskedForBluetoothPermissions = true
                if (requestBluetoothPermissions(context)) {
                    log("Asking for Bluetooth permission")
                    return
                }
            }
            if (isLocationPermissionNeeded(context, false)) {
                log("Location permission is needed.")
                if (mAskedForPermissions) return
                mAskedForPermissions = true
                if (requestLocationPermissions(context)) {
                    log("Asking for location permission")
                    return
                }
            }
            if (isLocationServicesNeeded(context, false)) {
                log("Enabling location services is needed.")
                if (mAskedForLocationServices) return
                mAskedForLocationServices = true
                if (requestLocationProvider(context)) {
                    log("Asking for enabling location services.")
                    return
                }
            }
            super.register(context, listener, isEmbeddedListener, isByPassingBleReadiness)
        }
    }

    private fun initializeBluetoothStateReceiver() {
        if (mBluetoothStateBroadcastReceiver != null) return
        mBluetoothStateBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                    val state =
                        intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    if (state == BluetoothAdapter.STATE_ON) {
                        log("Bluetooth turned on")
                        // startConnecting runs 500 ms after STATE_ON, on the main thread, and
                        // builds a new Connection each time.
                        Handler(Looper.getMainLooper()).postDelayed({ startConnecting() }, 500)
                    }
                    // Reacting at TURNING_OFF tears the link down while the radio goes off;
                    // disconnect also unregisters this receiver, so reconnecting needs a new
                    // connect call.
                    if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                        log("Bluetooth turned off")
                        disconnect()
                    }
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        mContext.registerReceiver(mBluetoothStateBroadcastReceiver, filter)
    }

    override fun isAbleToConnect(context: Context): Boolean {
        // Only BLE support counts; permissions and whether Bluetooth is on are not checked.
        return supportsBLE(context)
    }

    override fun isBluetoothPermissionsNeeded(
        activity: Activity,
        forceShowingNotice: Boolean
    ): Boolean {
        // When forceShowingNotice is true and the item is missing, all three asked flags are
        // cleared so register prompts again; when nothing is missing the flags stay as they are.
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

    override fun isLocationPermissionNeeded(
        activity: Activity,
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

    override fun isLocationServicesNeeded(
        activity: Activity,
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

    override fun isAutoConnectNeeded(): Boolean {
        return true
    }
}
