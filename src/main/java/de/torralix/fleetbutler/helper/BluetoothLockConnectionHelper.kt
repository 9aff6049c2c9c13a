/*
 * Connects to a Bluetooth-lock vehicle on top of VehicleConnectionHelper. register works through
 * BLE support, an Activity context, Bluetooth permission, location permission and location
 * services, making each request only once until a forced check clears the flags, and then hands
 * off to the parent. connect sets the status to CONNECTING and registers an adapter-state
 * receiver. It then starts connecting directly, or enables the adapter and lets the receiver
 * resume on STATE_ON. Lock and battery updates are stored and passed to listeners. Replay calls
 * write the stored lock state and an optional location into mCarState and enqueue a
 * ReplayCarStateWorker job that needs network.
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
import de.torralix.fleetbutler.workers.ReplayCarStateWorker
import de.torralix.fleetbutler_sdk.models.Car
import de.torralix.fleetbutler_sdk.models.EnumLockState
import de.torralix.fleetbutler_sdk.models.EnumReplayReason
import de.torralix.fleetbutler_sdk.models.Location
import java.util.Calendar
import java.util.concurrent.TimeUnit

open class BluetoothLockConnectionHelper(context: Context) :
    VehicleConnectionHelper(context) {
    protected val mContext: Context
    /**
     * Non-null only while registered; initialize and unregister both use it as the guard, so the
     * receiver is registered at most once.
     */
    private var mBluetoothStateBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Null when the device has no Bluetooth adapter, in which case connect returns without
     * changing the status.
     */
    protected val mBluetoothAdapter: BluetoothAdapter?
    private var mAskedForBluetoothPermissions = false
    private var mAskedForLocationPermissions = false
    private var mAskedForLocationServices = false
    /**
     * Mirrors the parent's status through the setConnected override; connect only proceeds from
     * DISCONNECTED.
     */
    private var mBikeConnectionStatus: ConnectionStatus? = ConnectionStatus.DISCONNECTED
    /**
     * Last value from updateLockState. sendReplayState copies only LOCKED or UNLOCKED into the car
     * state, so UNKNOWN leaves the previous central-lock value in place.
     */
    private var mLockState: BikeLockState? = BikeLockState.UNKNOWN

    init {
        mContext = context
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    }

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

        // Requesting permissions needs an Activity, so any other context returns silently without
        // registering.
        if (context !is Activity) {
            return
        }

        val activity = context

        // The checks pass false so they never clear the flags here. If requestBluetoothPermissions
        // returns false, execution falls through to the next check rather than returning.
        if (isBluetoothPermissionsNeeded(activity, false)) {
            log("Bluetooth permission is needed.")
            if (mAskedForBluetoothPermissions) {
                return
            }
            mAskedForBluetoothPermissions = true
            if (requestBluetoothPermissions(activity)) {
                log("Asking for Bluetooth permission")
                return
            }
        }

        if (isLocationPermissionNeeded(activity, false)) {
            log("Location permission is needed.")
            if (mAskedForLocationPermissions) {
                return
            }
            mAskedForLocationPermissions = true
            if (requestLocationPermissions(activity)) {
                log("Asking for location permission")
                return
            }
        }

        if (isLocationServicesNeeded(activity, false)) {
            log("Enabling location services is needed.")
            if (mAskedForLocationServices) {
                return
            }
            mAskedForLocationServices = true
            if (requestLocationProvider(activity)) {
                log("Asking for enabling location services.")
                return
            }
        }

        // Reached only when each prerequisite is either met or its request call returned false.
        super.register(context, listener, isEmbeddedListener, isByPassingBleReadiness)
    }

    private fun initializeBluetoothStateReceiver() {
        if (mBluetoothStateBroadcastReceiver != null) {
            return
        }

        mBluetoothStateBroadcastReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val action = intent.action
                    if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                        val state =
                            intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                        when (state) {
                            BluetoothAdapter.STATE_ON -> {
                                log("Bluetooth turned on")
                                // Posted to the main looper, so startConnecting runs 500 ms after
                                // the adapter reports it is on.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { startConnecting() }, 500
                                )
                            }

                            // TURNING_OFF is handled like OFF, so the disconnect starts before the
                            // adapter is fully off; disconnect also unregisters this receiver.
                            BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {
                                log("Bluetooth turned off")
                                disconnect()
                            }
                        }
                    }
                }
            }
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        mContext.registerReceiver(mBluetoothStateBroadcastReceiver, filter)
    }

    private fun unregisterBroadcastReceiver() {
        if (mBluetoothStateBroadcastReceiver != null) {
            mContext.unregisterReceiver(mBluetoothStateBroadcastReceiver)
            // Clearing the field lets initializeBluetoothStateReceiver register again on the next
            // connect.
            mBluetoothStateBroadcastReceiver = null
        }
    }

    override fun connect() {
        super.connect()
        // super.connect has already run at this point. While the status is CONNECTING or
        // CONNECTED, any further attempt is refused until disconnect resets it.
        if (mBikeConnectionStatus != ConnectionStatus.DISCONNECTED) {
            log("Aborting the connection due to another connection in progress. current state: $mBikeConnectionStatus")
            return
        }

        if (mBluetoothAdapter == null) {
            return
        }

        // The status is set before the permission check below. If that check aborts, the status
        // stays CONNECTING and the receiver stays registered until disconnect.
        setConnected(ConnectionStatus.CONNECTING)
        initializeBluetoothStateReceiver()

        // If the adapter is off, enable() is called and the STATE_ON broadcast later calls
        // startConnecting.
        if (mBluetoothAdapter.isEnabled) {
            startConnecting()
        } else {
            if (BluetoothHelper.checkIfNeedsBluetoothPermission(mContext)) {
                log("Bluetooth: permission is not granted -> Aborting the connection")
                return
            }
            log("Bluetooth: off")
            log("Turning on bluetooth...")
            mBluetoothAdapter.enable()
        }
    }

    /**
     * The base version only shows the connecting notification; the state receiver also calls it
     * once Bluetooth turns on.
     */
    open fun startConnecting() {
        setConnectingNotification()
    }

    override fun disconnect() {
        super.disconnect()
        setConnected(ConnectionStatus.DISCONNECTED)
        unregisterBroadcastReceiver()
        // Only the location-services flag is cleared, so the next register may ask for location
        // services again but not for either permission.
        mAskedForLocationServices = false
    }

    override fun clientStartReplayState(
        bookingId: Int?,
        car: Car,
        replaySecret: String?,
        location: Location?
    ): Boolean {
        val carId: Int? = car.id
        if (carId != null) {
            // Returns true once the job is enqueued and false only when the car has no id.
            sendReplayState(bookingId, carId, EnumReplayReason.CLIENT_BOOKING_STARTED, replaySecret, location)
        } else {
            log("❗ Scheduling replay state canceled: carId is null")
            return false
        }
        return true
    }

    override fun startReplayState(bookingId: Int?, car: Car, replaySecret: String?, location: Location?) {
        // The start and end replays both report CENTRAL_LOCK_CHANGED.
        replayState(bookingId, car, EnumReplayReason.CENTRAL_LOCK_CHANGED, replaySecret, location)
    }

    override fun endReplayState(bookingId: Int?, car: Car, replaySecret: String?, location: Location?) {
        replayState(bookingId, car, EnumReplayReason.CENTRAL_LOCK_CHANGED, replaySecret, location)
    }

    override fun genericReplayState(bookingId: Int?, car: Car, replaySecret: String?, location: Location?) {
        replayState(bookingId, car, EnumReplayReason.GENERIC_UPDATE, replaySecret, location)
    }

    override fun replayState(
        bookingId: Int?,
        car: Car,
        reason: EnumReplayReason,
        replaySecret: String?,
        location: Location?
    ) {
        val carId: Int? = car.id

        if (carId != null) {
            sendReplayState(bookingId, carId, reason, replaySecret, location)
        } else {
            log("❗ Scheduling replay state canceled: carId is null")
        }
    }

    private fun sendReplayState(
        bookingId: Int?,
        carId: Int,
        reason: EnumReplayReason,
        replaySecret: String?,
        location: Location?
    ) {
        val dataBuilder: Data.Builder = Data.Builder()

        dataBuilder.putInt("ARGUMENT_CAR_ID_INTEGER", carId)
        if (bookingId != null) {
            // A null booking id is left out of the input data rather than stored.
            dataBuilder.putInt("ARGUMENT_BOOKING_ID_INTEGER", bookingId)
        }
        // Records when the job was scheduled, not when the worker runs.
        dataBuilder.putLong("ARGUMENT_TIMESTAMP", Calendar.getInstance().getTimeInMillis())
        dataBuilder.putString("ARGUMENT_REPLAY_REASON_STRING", reason.toString())
        dataBuilder.putString("ARGUMENT_REPLAY_SECRET", replaySecret)
        // mCarState is changed in place, so lock state and location carry over into later replays;
        // a null location keeps the stored one.
        if (mLockState == BikeLockState.LOCKED) mCarState.centralLock = EnumLockState.LOCKED
        else if (mLockState == BikeLockState.UNLOCKED) mCarState.centralLock = EnumLockState.UNLOCKED

        if (location != null) {
            mCarState.location = location
        }
        dataBuilder.putString("ARGUMENT_CAR_STATE_JSON", mCarState.toJSON())

        val constraints: Constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val workBuilder: OneTimeWorkRequest.Builder =
            OneTimeWorkRequest.Builder(ReplayCarStateWorker::class.java)
        workBuilder.setInputData(dataBuilder.build())
        workBuilder.setConstraints(constraints)

        // The network constraint always applies, and offline scheduling adds a 2-second initial
        // delay; for example, when offline the work waits at least 2 seconds and until a
        // connection exists.
        if (!ConnectivityHelper.isConnectedToInternet(mContext)) {
            workBuilder.setInitialDelay(2, TimeUnit.SECONDS)
        }

        log("🔁 Replay state scheduled for: $reason")

        WorkManager.getInstance(mContext).enqueue(workBuilder.build())
    }

    override fun setNotification(show: Boolean, vehicleType: EnumVehicleType) {
        // The vehicleType argument is ignored and BIKE is always passed.
        super.setNotification(show, EnumVehicleType.BIKE)
    }

    override fun setConnected(connectionStatus: ConnectionStatus) {
        // The local mirror is updated before the parent so that connect sees the new status.
        mBikeConnectionStatus = connectionStatus
        super.setConnected(connectionStatus)
    }

    fun updateLockState(bikeLockState: BikeLockState?) {
        // A null value is ignored: the last known state is kept and listeners are not notified.
        if (bikeLockState == null) {
            return
        }

        mLockState = bikeLockState
        for (listener in mListeners) {
            listener.onUpdateBikeLockState(bikeLockState)
        }
    }

    fun updateLockBatteryState(batteryState: Float?) {
        if (batteryState == null) {
            return
        }

        // toInt truncates, so a battery value of 87.9 is stored and reported as 87.
        mCarState.lockBatteryLevel = batteryState.toInt()

        for (listener in mListeners) {
            listener.onUpdateBikeLockBatteryState(batteryState.toInt())
        }
    }

    override fun getBikeLockState(): BikeLockState? {
        return mLockState
    }

    override fun isAbleToConnect(context: Context): Boolean {
        // Checks only BLE support; permissions and location services are not considered here.
        return supportsBLE(context)
    }

    override fun isBluetoothPermissionsNeeded(activity: Activity, forceShowingNotice: Boolean): Boolean {
        val result = BluetoothHelper.checkIfNeedsBluetoothPermission(activity)

        // Only a forced check that still finds the permission missing clears all three flags, so
        // the next register asks again; the two checks below behave the same way.
        if (result && forceShowingNotice) {
            mAskedForBluetoothPermissions = false
            mAskedForLocationPermissions = false
            mAskedForLocationServices = false
        }

        return result
    }

    override fun isLocationPermissionNeeded(activity: Activity, forceShowingNotice: Boolean): Boolean {
        val result = LocationManagerHelper.isLocationPermissionNeeded(activity)

        if (result && forceShowingNotice) {
            mAskedForBluetoothPermissions = false
            mAskedForLocationPermissions = false
            mAskedForLocationServices = false
        }

        return result
    }

    override fun isLocationServicesNeeded(activity: Activity, forceShowingNotice: Boolean): Boolean {
        val result = isLocationProviderNeeded(activity)

        if (result && forceShowingNotice) {
            mAskedForBluetoothPermissions = false
            mAskedForLocationPermissions = false
            mAskedForLocationServices = false
        }

        return result
    }

    @Synchronized
    override fun openCar(context: Context) {
        super.openCar(context)
        log("Unlock Vehicle")
    }

    @Synchronized
    override fun closeCar(context: Context, closeFinally: Boolean) {
        super.closeCar(context, closeFinally)
        log("Lock Vehicle")
    }
}
