/*
 * Represents one Bluetooth car peripheral, keyed by its address, and routes the app's requests and
 * the car's incoming messages for it. Public calls such as login, logout, endReservation, recover
 * and uploadLogfile first check the connection and any pending work. They then build a procedure
 * object around the CarActionHandler and post its completion to the main looper. Data requests
 * instead store a one-shot result callback and ask the handler for the data. The CarSubscriber
 * overrides receive the car's replies, answer and clear those callbacks, feed running procedures
 * and inform the CarListener. Scan data and RSSI samples keep the ids, capabilities and proximity
 * current.
 */
package ch.landerel.ccorebtlib.entities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.core.content.FileProvider

import ch.landerel.ccorebtlib.CAppLibError
import ch.landerel.ccorebtlib.Interceptor
import ch.landerel.ccorebtlib.bluetooth.ScanDiscoveryManufacturerData
import ch.landerel.ccorebtlib.entities.internal.CarCapabilities
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.entities.internal.CarSubscriber
import ch.landerel.ccorebtlib.entities.service.FileUploadTransferState
import ch.landerel.ccorebtlib.entities.service.FileUploader
import ch.landerel.ccorebtlib.entities.vehicleState.GPSData
import ch.landerel.ccorebtlib.entities.vehicleState.VehicleState
import ch.landerel.ccorebtlib.entities.vehicleState.VehicleUsage
import ch.landerel.ccorebtlib.interfaces.CarActionHandler
import ch.landerel.ccorebtlib.interfaces.CarListener
import ch.landerel.ccorebtlib.interfaces.FileUploaderListener
import ch.landerel.ccorebtlib.interfaces.ServiceJobListener
import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi007
import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi008
import ch.landerel.ccorebtlib.messaging.DataTransfer
import ch.landerel.ccorebtlib.messaging.Notification
import ch.landerel.ccorebtlib.utilities.ProximityCalculator
import ch.landerel.ccorebtlib.utils.Logger

import com.welie.blessed.BluetoothPeripheral

import java.nio.file.Path
import java.util.Date

/**
 * Constructed only inside the library; btAddress never changes and is the sole key for equals and
 * hashCode, while name is overwritten by updateManufacturerData.
 */
class Car internal constructor(val btAddress: String, var name: String?) : CarSubscriber, Comparable<Car> {
    /**
     * Event listener that will be informed if the state of the car changed, e.g., if a procedure was completed
     *
     */
    var listener: CarListener? = null
        set(value) {
            value?.let { Logger.default?.info("Car", "API: set car listener") } ?: Logger.default?.info("Car", "API: set car listener to null")
            field = value
            // Resets the action handler for this car each time a listener is assigned, but only
            // once both organizationId and vehicleId are known; before that carIdentifier is null
            // and nothing is reset.
            this@Car.carIdentifier?.let {
                actions?.reset(it)
            }
        }

    // car procedures
    private var endReservationProcedure: EndReservationProcedure? = null
    /**
     * messageHasBeenSent reports to serviceJobListener only while this is true, and clears it
     * afterwards in every case.
     */
    internal var waitingForServiceMessage: Boolean = false
    internal var lastSeen: Date? = null
    private var loginProcedure: LoginProcedure? = null
    private var recoverProcedure: RecoverProcedure? = null
    internal var vehicleUsage: VehicleUsage? = null
    /**
     * serialNo, vehicleId and organizationId are filled from scan manufacturer data by
     * updateManufacturerData and stay null until an advertisement has been applied.
     */
    var serialNo: Int? = null
        internal set
    var vehicleId: Int? = null
        internal set
    var dashboard: Dashboard? = null
        internal set
    /**
     * All procedures and data requests go through this handler. When it is null, data requests
     * send nothing, though their callbacks are still stored, and procedure calls report
     * INTERNAL_LIBRARY_ERROR to the listener.
     */
    internal var actions: CarActionHandler? = null
    private var logoutProcedure: LogoutProcedure? = null
    internal var serviceJobListener: ServiceJobListener? = null

    /**
     * Each of these one-shot result callbacks holds at most one caller. A newer request replaces
     * it without calling the older one, and it is set back to null once answered or failed.
     */
    private var gpsResult: GPSResult? = null
    var isConnected = false
        internal set
    internal var flags: Int? = null
    var organizationId: Int? = null
        internal set
    private var vehicleStateResult: VehicleStateResult? = null
    private var fuelCardPinResult: FuelCardPinResult? = null
    private var dashboardResult: DashboardResult? = null
    private var authStateResult: AuthStateResult? = null
    /**
     * Kept after an upload so its hasCompleted flag can refuse a second upload while one is still
     * running.
     */
    private var fileUploader: FileUploader? = null

    /**
     * Starts from CarCapabilities.default and is rebuilt from the advertised version. Its
     * vehicleState flag gates requestVehicleState, and omitsSensitiveData changes how
     * car(dashboard) treats recovery and auth state.
     */
    internal var capabilities: CarCapabilities = CarCapabilities.default
    /**
     * The connection state of the car, changes are reported to pending procedures and to the listener
     */
    internal var state = ConnectionState.DISCONNECTED
        set(value) {
            // Assigning the current value again is ignored, so procedures and the listener see
            // each transition once.
            if (field == value) {
                return
            }
            field = value
            // Kept in step with the state here: true only for CONNECTED.
            isConnected = state == ConnectionState.CONNECTED

            // car procedure tasks
            if (state == ConnectionState.DISCONNECTED || state == ConnectionState.DISCONNECTED_UNEXPECTED) {
                // Only unfinished procedures are told. An unexpected drop first reports
                // CONNECTION_LOST and then calls disconnected(), while a planned DISCONNECTED only
                // calls disconnected(). The recover procedure is not notified in this setter.
                if (loginProcedure?.hasCompleted == false) {
                    if (state == ConnectionState.DISCONNECTED_UNEXPECTED) {
                        loginProcedure?.reportError(CAppLibError.CONNECTION_LOST)
                    }
                    loginProcedure?.disconnected()
                }
                if (logoutProcedure?.hasCompleted == false) {
                    if (state == ConnectionState.DISCONNECTED_UNEXPECTED) {
                        logoutProcedure?.reportError(CAppLibError.CONNECTION_LOST)
                    }
                    logoutProcedure?.disconnected()
                }
                if (endReservationProcedure?.hasCompleted == false) {
                    if (state == ConnectionState.DISCONNECTED_UNEXPECTED) {
                        endReservationProcedure?.reportError(CAppLibError.CONNECTION_LOST)
                    }
                    endReservationProcedure?.disconnected()
                }
            }

            // connection tasks
            val handler = Handler(Looper.getMainLooper())
            // The procedure calls above run synchronously on the caller's thread, but the listener
            // is called later on the main thread. The when uses the captured new value, so
            // CONNECTING followed quickly by CONNECTED still yields both callbacks in that order.
            handler.post {
                when (value) {
                    ConnectionState.CONNECTING -> {
                        Logger.default?.info(this::class.java.simpleName, "API: Invoke carIsConnecting")
                        listener?.onCarIsConnecting(this)
                    }
                    ConnectionState.CONNECTED -> {
                        Logger.default?.info(this::class.java.simpleName, "API: Invoke carDidConnect")
                        listener?.onCarDidConnect(this)
                    }
                    ConnectionState.DISCONNECTING -> {
                        Logger.default?.info(this::class.java.simpleName, "API: Invoke carIsDisconnecting")
                        listener?.onCarIsDisconnecting(this)
                    }
                    ConnectionState.DISCONNECTED -> {
                        Logger.default?.info(this::class.java.simpleName, "API: Invoke carDidDisconnect")
                        listener?.onCarDidDisconnect(this)
                    }
                    ConnectionState.DISCONNECTED_UNEXPECTED -> {
                        Logger.default?.info(this::class.java.simpleName, "API: Invoke carDidDisconnectWithError CONNECTION_LOST")
                        listener?.onCarDidDisconnectWithError(this, CAppLibError.CONNECTION_LOST)
                    }
                }
            }
        }

    /**
     * The auth state of the car, the listener is informed when it changes
     */
    internal var authState: AuthState = AuthState.UNKNOWN
        set(value) {
            val oldValue = field
            field = value
            // Unlike the connection state, the listener is called synchronously on the current
            // thread, and only on a real change; LOGGED_IN followed by LOGGED_IN produces no
            // callback.
            if (oldValue != value) {
                listener?.car(this, value)
            }
        }

    /**
     * The two ids are joined without a separator, e.g. organizationId 12 and vehicleId 345 give
     * "12345"; a null id appears as the text "null".
     */
    val carId: String
        get() = "$organizationId$vehicleId"

    internal val carIdentifier: CarIdentifier?
        get() {
            // Null until both ids are known; the listener setter depends on this to decide whether
            // to reset the action handler.
            val organizationId = organizationId ?: return null
            val vehicleId = vehicleId ?: return null
            return CarIdentifier(organizationId, vehicleId)
        }

    /**
     * Starts from the calculator's value for a missing RSSI and is replaced only by
     * updateProximity.
     */
    var proximity: Proximity = ProximityCalculator.relativeProximity(null)
        internal set
    /**
     * RSSI samples keyed by their capture time. Two samples from the same millisecond share an
     * equal Date key, so the later one replaces the earlier.
     */
    internal var RSSIs: HashMap<Date, Int> = HashMap()

    /**
     * Organisation 0 together with vehicle 0 means service mode; any null id makes this false.
     */
    val isServiceMode: Boolean
        get() = organizationId == 0 && vehicleId == 0

    /*
     * MARK: CarSubscriber
     */

    override fun car(carIdentifier: CarIdentifier, error: CAppLibError) {
        // Spreads one car error to every waiting party. The listener is called synchronously, and
        // the login, recover, logout and end-reservation procedures get reportError whether
        // finished or not. Each pending data callback is failed and cleared, so a late reply for
        // it is only logged.
        Logger.default?.info("Car", "Car $carIdentifier received error: $error")

        if (listener == null) {
            Logger.default?.warn("Car", "Unable to invoke error callback, carListener is undefined")
        } else {
            Logger.default?.info("Car", "Invoke error callback in carListener")
        }
        listener?.car(this@Car, error)

        // cancel pending procedures
        loginProcedure?.reportError(error)
        recoverProcedure?.reportError(error)
        logoutProcedure?.reportError(error)
        endReservationProcedure?.reportError(error)

        // invoke dashboard request error
        if (dashboardResult != null) { Logger.default?.info("Car", "API: Invoke error callback in dashboard request result"); dashboardResult?.onFailure(error); dashboardResult = null }

        // invoke gps data request error
        if (gpsResult != null) { Logger.default?.info("Car", "API: Invoke error callback in gps data request result"); gpsResult?.onFailure(error); gpsResult = null }

        // invoke vehicle state data request error
        if (vehicleStateResult != null) { Logger.default?.info("Car", "API: Invoke error callback in vehicle data request result"); vehicleStateResult?.onFailure(error); vehicleStateResult = null }

        // invoke auth state response error
        if (authStateResult != null) { Logger.default?.info("Car", "API: Invoke error callback in auth state request result"); authStateResult?.onFailure(error); authStateResult = null }

        // invoke fuel card pin data request error
        if (fuelCardPinResult != null) { Logger.default?.info("Car", "API: Invoke error callback in the pin request result"); fuelCardPinResult?.onFailure(error); fuelCardPinResult = null }
    }

    /*
     * MARK: API
     */

    /**
     * Connects to the specified car
     *
     */
    fun connect() {
        Logger.default?.info("Car", "API: connect()")
        // Does nothing without an action handler, and no error is reported in that case.
        actions?.connect(this@Car)
    }

    /**
     * Disconnects from the specified car
     *
     */
    fun disconnect() {
        Logger.default?.info("Car", "API: disconnect()")

        actions?.disconnect(this@Car)

        // Unlike internalDisconnect, this drops all four procedures, finished or not, plus the
        // dashboard and GPS callbacks. The vehicle state, auth state and pin callbacks stay
        // stored.
        recoverProcedure = null
        loginProcedure = null
        logoutProcedure = null
        endReservationProcedure = null
        dashboardResult = null
        gpsResult = null
    }

    /**
     * Ends the reservation on the car
     *
     * @param reservation the current reservation for the car
     * @param completion a completion handler, see [EndReservationResult]
     */
    fun endReservation(reservation: Reservation?, completion: EndReservationResult) {
        // Checks run in a fixed order. A DISCONNECTING connection yields BUSY, and an unfinished
        // end-reservation procedure yields BLOCKED_BY_OTHER_OPERATION. A missing action handler
        // goes to the listener as INTERNAL_LIBRARY_ERROR, and completion is not called. Every
        // outcome is posted, so completion never runs inside this call.
        Logger.default?.info("Car", "API: endReservation(reservation: ${reservation?.identifier})")

        // assertNot connection busy
        if (!isNotDisconnecting()) {
            Logger.default?.warn("Car", "EndReservation is called, but connection is busy.")

            Handler(Looper.getMainLooper()).post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke error listener: ${CAppLibError.BUSY}")
                completion.onCompletion(CAppLibError.BUSY)
            }
            return
        }

        // assertNot already performing another end reservation procedure
        if (endReservationProcedure?.hasCompleted == false) {
            Logger.default?.warn("Car", "EndReservation was called, but another procedure is still pending.")

            Handler(Looper.getMainLooper()).post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke error listener: ${CAppLibError.BLOCKED_BY_OTHER_OPERATION}")
                completion.onCompletion(CAppLibError.BLOCKED_BY_OTHER_OPERATION)
            }
            return
        }

        // assert car action handler set
        if (actions == null) {
            Logger.default?.error("Car", "Car has no action handler.")

            Handler(Looper.getMainLooper()).post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke error listener: ${CAppLibError.INTERNAL_LIBRARY_ERROR}")
                listener?.car(this@Car, CAppLibError.INTERNAL_LIBRARY_ERROR)
            }
            return
        }

        // initialise end reservation procedure
        endReservationProcedure = EndReservationProcedure(this@Car, reservation, actions!!)

        // The new procedure replaces any finished one. Its result is re-posted to the main looper
        // so completion always runs on the main thread.
        endReservationProcedure?.performEndReservation { error ->
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke endReservation completion block.")
                completion.onCompletion(error)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Besides another Car, a BluetoothPeripheral with the same address also counts as equal; a
        // car with btAddress A equals a peripheral whose address is A, and names and ids are
        // ignored.
        if (other is Car) return btAddress == other.btAddress
        if (other is BluetoothPeripheral) return btAddress == other.address
        return false
    }

    /**
     * Hashes the Bluetooth address alone, as equals compares it, so the hash of a stored Car stays
     * the same when its name or ids are updated.
     */
    override fun hashCode(): Int {
        return btAddress.hashCode()
    }

    override fun toString(): String {
        // A null name and vehicleId 42 print "- (vehicleID: 42)", and a missing vehicleId prints
        // as 0.
        return "${name ?: "-"} (vehicleID: ${vehicleId ?: 0})"
    }

    /**
     * Disconnects from the specified car
     *
     */
    internal fun internalDisconnect() {
        Logger.default?.info("Car", "internalDisconnect()")
        // Called by this class after a LOGGED_OUT dashboard or device state. Unfinished procedures
        // stay in place, so the state setter can still report the disconnect or CONNECTION_LOST to
        // them.
        actions?.disconnect(this@Car)

        // Only drop completed procedures
        if (recoverProcedure?.hasCompleted == true) recoverProcedure = null
        if (loginProcedure?.hasCompleted == true) loginProcedure = null
        if (logoutProcedure?.hasCompleted == true) logoutProcedure = null
        if (endReservationProcedure?.hasCompleted == true) endReservationProcedure = null

        dashboardResult = null
        gpsResult = null
    }

    /**
     * Logs in to the specified car
     *
     * @param reservation the current reservation for the car
     * @param completion a completion handler, see [LoginResult]
     */
    fun login(reservation: Reservation?, completion: LoginResult) {
        // Delegates with disconnectOnSuccess set to false.
        login(reservation, false, completion)
    }

    /**
     * Logs out from the specified car
     *
     * @param completion a completion handler, see [LogoutResult]
     */
    fun logout(completion: LogoutResult) {
        // Same guard order as endReservation, applied to the logout procedure. A missing handler
        // is reported to the listener, not to completion.
        Logger.default?.info("Car", "API: logout()")
        // assertNot connection busy
        if (!isNotDisconnecting()) {
            Logger.default?.warn("Car", "Logout is called, but connection is busy.")

            val handler = Handler(Looper.getMainLooper())
            handler.post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke error listener: ${CAppLibError.BUSY}")
                completion.onCompletion(CAppLibError.BUSY)
            }
            return
        }

        // assertNot already performing another logout procedure
        if (logoutProcedure?.hasCompleted == false) {
            Logger.default?.warn("Car", "Logout was called, but another procedure is still pending.")

            val handler = Handler(Looper.getMainLooper())
            handler.post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke error listener: ${CAppLibError.BLOCKED_BY_OTHER_OPERATION}")
                completion.onCompletion(CAppLibError.BLOCKED_BY_OTHER_OPERATION)
            }
            return
        }

        // assert car action handler set
        if (actions == null) {
            Logger.default?.error("Car", "Car has no action handler.")

            val handler = Handler(Looper.getMainLooper())
            handler.post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke error listener: ${CAppLibError.INTERNAL_LIBRARY_ERROR}")
                listener?.car(this, CAppLibError.INTERNAL_LIBRARY_ERROR)
            }
            return
        }

        // Initialise logout procedure
        logoutProcedure = LogoutProcedure(this, actions!!)

        // Completion receives whatever error value the procedure reports, posted to the main
        // thread.
        logoutProcedure!!.performLogout {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke logout completion block.")
                completion.onCompletion(it)
            }
        }
    }

    /*
     * MARK: Interface
     */

    internal fun messageHasBeenSent(success: Boolean) {
        // The service job listener hears about a sent message only while a service message was
        // awaited; the flag is cleared either way.
        if (waitingForServiceMessage) {
            serviceJobListener?.serviceCar(this, success)
        }
        waitingForServiceMessage = false
    }

    override fun onObsInitNotification(carIdentifier: CarIdentifier, notification: Notification) {
        Logger.default?.info("Car", "API: Invoke service job listener with a notification")
        // Forwards regardless of waitingForServiceMessage and without posting to the main thread.
        serviceJobListener?.serviceCar(this, notification)
    }

    override fun onStartFileTransfer(carIdentifier: CarIdentifier, numberOfFiles: Int, status: Int) {
        // The uploader works with java.nio.file.Path, which Android offers from API level 26.
        // Transfer events are therefore dropped on older devices, and also when no upload has been
        // started.
        if (Build.VERSION.SDK_INT >= 26) fileUploader?.fileTransferStarted(numberOfFiles, status)
    }

    override fun onUpdateFileTransfer(carIdentifier: CarIdentifier, data: DataTransfer) {
        if (Build.VERSION.SDK_INT >= 26) fileUploader?.fileTransferUpdated(data)
    }

    /**
     * Recovers the car state
     *
     */
    fun recover() {
        // Has no completion. BUSY, BLOCKED_BY_OTHER_OPERATION and INTERNAL_LIBRARY_ERROR, as well
        // as the recovered auth state and any error, all reach the listener on the main thread.
        Logger.default?.info("Car", "API: recover()")

        // assertNot connection busy
        if (!isNotDisconnecting()) {
            Logger.default?.warn("Car", "Recover is called, but connection is busy.")

            Handler(Looper.getMainLooper()).post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke error listener: ${CAppLibError.BUSY}")
                listener?.car(this, CAppLibError.BUSY)
            }
            return
        }

        // assertNot already performing another recover procedure
        if (recoverProcedure?.hasCompleted == false) {
            Logger.default?.warn("Car", "Recover is called, but another procedure is still pending.")
            Handler(Looper.getMainLooper()).post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke error listener: ${CAppLibError.BLOCKED_BY_OTHER_OPERATION}")
                listener?.car(this, CAppLibError.BLOCKED_BY_OTHER_OPERATION)
            }
            return
        }

        // assert car action handler set
        if (actions == null) {
            Logger.default?.error("Car", "Car has no action handler.")

            Handler(Looper.getMainLooper()).post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke error listener: ${CAppLibError.INTERNAL_LIBRARY_ERROR}")
                listener?.car(this, CAppLibError.INTERNAL_LIBRARY_ERROR)
            }
            return
        }

        // Initialise recover procedure
        recoverProcedure = RecoverProcedure(this, actions!!)

        recoverProcedure!!.performRecover { authState, error ->
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                // Both values may arrive together; the auth state is then delivered before the
                // error.
                if (authState != null) {
                    Logger.default?.info(this::class.java.simpleName, "API: Invoke auth state listener: ${authState.name}")
                    listener?.car(this@Car, authState)
                }

                if (error != null) {
                    Logger.default?.info(this::class.java.simpleName, "API: Invoke error listener: ${error.name}")
                    listener?.car(this@Car, error)
                }
            }
        }
    }

    /**
     * Requests auth state data of the car
     *
     * @param completion a completion handler, see [AuthStateResult]
     */
    fun requestAuthState(completion: AuthStateResult) {
        // The callback is stored before the request is sent, and an earlier pending auth state
        // callback is replaced without being called. The answer comes from car(deviceState), or
        // from car(dashboard) when a dashboard arrives first.
        Logger.default?.info("Car", "API: requestAuthState()")

        // Save completion handler to execute it on response
        authStateResult = completion

        // Request auth state from car
        actions?.requestCarData(Interceptor.CarData.DEVICE_STATE, this@Car)
    }

    /**
     * Requests the fuel card pin of the car
     *
     * @param completion a completion handler, see [FuelCardPinResult]
     */
    fun requestCardPin(completion: FuelCardPinResult) {
        Logger.default?.info("Car", "API: requestCardPin()")
        // Answered by car(fuelCardPin) or failed by car(error); neither disconnect nor
        // internalDisconnect clears it.
        fuelCardPinResult = completion

        // Request fuel card pin from car
        actions?.requestCarData(Interceptor.CarData.PIN, this@Car)

        // No TimeOut
    }

    /**
     * Requests dashboard data of the car
     *
     * @param completion a completion handler, see [DashboardResult]
     */
    fun requestDashboard(completion: DashboardResult) {
        Logger.default?.info("Car", "API: requestDashboard()")
        // While this is pending, a dashboard reply answers it, and car(dashboard) takes no login
        // or recover step for that reply.
        dashboardResult = completion

        // Send request to car
        actions?.requestCarData(Interceptor.CarData.DASHBOARD, this@Car)
    }

    /**
     * Requests the latest GPS position of the car
     *
     * @param completion a completion handler, see [GPSResult]
     */
    fun requestLatestGPSPosition(completion: GPSResult) {
        Logger.default?.info("Car", "API: requestLatestGPSPosition()")
        // Cleared by the GPS reply, by car(error), by disconnect and by internalDisconnect.
        gpsResult = completion

        // Send request to car
        actions?.requestCarData(Interceptor.CarData.GPS, this@Car)
    }

    /**
     * Requests the vehicle state
     *
     * @param completion completion handler that receives success or error asynchronously, see [VehicleStateResult]
     */
    fun requestVehicleState(completion: VehicleStateResult) {
        // When the advertised capabilities lack vehicle state, onFailure with
        // DATA_UNAVAILABLE_BY_CAR runs synchronously on the calling thread rather than being
        // posted, and no request is sent.
        Logger.default?.info("Car", "API: requestVehicleState()")

        // assert the car provides vehicle state data
        if (!capabilities.vehicleState) {
            completion.onFailure(CAppLibError.DATA_UNAVAILABLE_BY_CAR)
            Logger.default?.info("Car", "API: Invoke error completion for requestVehicleState(), data is unavailable by the car.")
            return
        }

        // Save completion handler to execute it on response
        vehicleStateResult = completion

        // Send request to car
        actions?.requestCarData(Interceptor.CarData.VEHICLE_STATE, this@Car)
    }

    /**
     * UNKNOWN is the initial value of authState; the create functions never return it.
     */
    enum class AuthState {
        UNKNOWN, LOGGED_IN, LOGGED_OUT;

        companion object {
            /**
             * Exhaustive when with no else branch: a new BcMode constant makes this fail to
             * compile until it is mapped.
             */
            internal fun create(state: CappApi007.BcMode): AuthState {
                return when (state) {
                    CappApi007.BcMode.LOGGED_IN -> LOGGED_IN
                    CappApi007.BcMode.LOGGED_OUT -> LOGGED_OUT
                }
            }

            internal fun create(state: CappApi008.BcMode): AuthState {
                return when (state) {
                    CappApi008.BcMode.LOGGED_IN -> LOGGED_IN
                    CappApi008.BcMode.LOGGED_OUT -> LOGGED_OUT
                }
            }
        }
    }

    /**
     * DISCONNECTED_UNEXPECTED differs from DISCONNECTED in that the state setter reports
     * CONNECTION_LOST to unfinished procedures and the listener gets onCarDidDisconnectWithError.
     */
    enum class ConnectionState {
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
        DISCONNECTED,
        DISCONNECTED_UNEXPECTED
    }

    /**
     * Only DISCONNECTING counts as busy; CONNECTING, CONNECTED and both disconnected states let
     * procedures start.
     */
    private fun isNotDisconnecting(): Boolean {
        return !(listOf(ConnectionState.DISCONNECTING).contains(state))
    }

    /*
     * MARK: Internal
     */

    internal fun updateProximity(rssi: Int?): Boolean {
        // Returns whether the proximity category changed. A null RSSI leaves the samples and
        // proximity untouched and returns false.
        val rssiValue = rssi ?: return false

        val signalStrengthSampleTime = Date()
        // With a 1 ms period, the averaging window covers only samples taken in the current
        // millisecond.
        val signalStrengthAveragePeriod = 1L // milliseconds

        RSSIs[signalStrengthSampleTime] = rssiValue

        val threshold = signalStrengthSampleTime
        // Keeps samples where time + 1 > now. At now = 1000, a sample from 1000 counts and one
        // from 999 does not. The new sample is always included, so the average is never taken over
        // an empty set.
        val samples = RSSIs.filterKeys { it.time + signalStrengthAveragePeriod > threshold.time }

        val average = samples.values.average()

        // The average is truncated toward zero by toInt, e.g. -70.5 becomes -70.
        val proximity = ProximityCalculator.relativeProximity(average.toInt())

        // remove old samples
        val toRemove = RSSIs.filterKeys { it.time + signalStrengthAveragePeriod < threshold.time }
        // Deletes samples where time + 1 < now. At now = 1000, the sample from 999 is kept but not
        // averaged, and one from 998 is removed.
        val keyList = toRemove.map { it.key }
        for (key in keyList) {
            RSSIs.remove(key)
        }

        // check if the value has changed
        val changed = this.proximity != proximity
        // The comparison happens before the assignment so the return value reflects the change;
        // the property is written even when equal.
        this.proximity = proximity
        return changed
    }

    /*
     * MARK: Private
     */

    private fun hasManufacturerDataChanged(manufacturerData: ScanDiscoveryManufacturerData, name: String?): Boolean {
        // Compares the advertised version with the current capabilities, plus the ids, serial and
        // flags. A different name alone counts as a change, e.g. identical ids with a new
        // completeName return true.
        val dataChanged = capabilities.version != manufacturerData.version ||
                vehicleId != manufacturerData.vehicleId ||
                serialNo != manufacturerData.serialNumber ||
                organizationId != manufacturerData.organisationId ||
                flags != manufacturerData.flags

        return if (this.name == name) dataChanged else true
    }

    /**
     * Applies the whole advertisement at once: capabilities are rebuilt from its version, and the
     * ids, flags and name are overwritten. Returns false and changes nothing when no difference is
     * found.
     */
    internal fun updateManufacturerData(manufacturerData: ScanDiscoveryManufacturerData, completeName: String): Boolean {
        // check if data has changed
        if (!hasManufacturerDataChanged(manufacturerData, completeName)) {
            return false
        }

        Logger.default?.debug("Car", "Update manufacturer data $manufacturerData.")

        capabilities = CarCapabilities(manufacturerData.version)
        vehicleId = manufacturerData.vehicleId
        serialNo = manufacturerData.serialNumber
        organizationId = manufacturerData.organisationId
        flags = manufacturerData.flags
        name = completeName

        return true
    }

    /**
     * Uploads the logfile and triggers callback
     *
     * @param callback callback that gets triggered while upload is running
     */
    fun uploadLogfile(context: Context, callback: FileUploaderListener) {
        // Unlike the other procedures there is no busy-connection check; only an unfinished upload
        // blocks. A missing action handler goes to the listener rather than to callback.
        Logger.default?.info("Car", "API: uploadLogfile()")

        // assertNot already running another upload
        if (fileUploader?.hasCompleted == false) {
            Logger.default?.warn("Car", "File upload is called, but another upload is still pending.")
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke error listener: ${CAppLibError.BLOCKED_BY_OTHER_OPERATION}")
                callback.onFileUploadError(CAppLibError.BLOCKED_BY_OTHER_OPERATION)
            }
            return
        }

        // assert car action handler set
        if (actions == null) {
            Logger.default?.error("Car", "Car has no action handler.")

            val handler = Handler(Looper.getMainLooper())
            handler.post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke error listener: ${CAppLibError.INTERNAL_LIBRARY_ERROR}")
                listener?.car(this, CAppLibError.INTERNAL_LIBRARY_ERROR)
            }
            return
        }

        // The uploader gets the Context. Each progress update carries the transfer state, a
        // progress value and a possibly null Path, and is re-posted to the main thread for
        // callback.onUpdate.
        fileUploader = FileUploader(this, actions!!, context)

        fileUploader!!.performFileUpload { state: FileUploadTransferState, progress: Double, path: Path? ->
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke file upload progress function onUpdate")
                callback.onUpdate(state, progress, path)
            }
        }
    }

    /**
     * Uploads the logfile via email
     *
     * Opens email app with already prepared data
     */
    fun uploadLogfileByEmail(path: Path, context: Context): Boolean {
        // Builds a plain-text send intent with a recipient, a subject naming
        // organizationId/vehicleId and a body, then attaches the file only if it exists and is
        // readable.
        Logger.default?.info("Car", "API: uploadLogfileByEmail()")

        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@vendor.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Logfile of vehicle $organizationId/$vehicleId")
            putExtra(
                Intent.EXTRA_TEXT,
                "Hello Vendor Support\n\nThe Library was unable to upload the logfile to CCom and therefore we send it via Email."
            )
        }

        val file = path.toFile()

        if (file.exists() && file.canRead()) {
            // The authority is the app's package name plus ".provider". The host app must declare
            // a FileProvider with that authority covering the file's location, or getUriForFile
            // throws.
            val uri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri)

            // Provide read access
            val emailIntentChooser = Intent.createChooser(emailIntent, "Send email...")
            // Read permission on the content URI is granted to each package that resolves the
            // chooser intent, before the chooser is started.
            val resInfoList = context.packageManager.queryIntentActivities(emailIntentChooser, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            context.startActivity(emailIntentChooser)
        } else {
            // Shows a short toast and returns false; true is returned only after the chooser has
            // been started.
            Toast.makeText(context, "File does not exist or couldn't be read.", Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }

    override fun compareTo(other: Car): Int {
        // Orders by organizationId, then vehicleId, a missing id first; 0 when both match (two
        // nulls also match).
        return compareValuesBy(this, other, { it.organizationId }, { it.vehicleId })
    }

    /**
     * Data result callbacks split success and failure. The stored instance is called at most once
     * and then dropped.
     */
    interface FuelCardPinResult {
        fun onCompletion(pin: FuelCardPin)
        fun onFailure(error: CAppLibError)
    }

    interface DashboardResult {
        fun onCompletion(dashboard: Dashboard)
        fun onFailure(error: CAppLibError)
    }

    interface GPSResult {
        fun onCompletion(gpsData: GPSData)
        fun onFailure(error: CAppLibError)
    }

    /**
     * Procedure results share one onCompletion whose error argument is nullable.
     */
    interface LoginResult {
        fun onCompletion(error: CAppLibError?)
    }

    interface LogoutResult {
        fun onCompletion(error: CAppLibError?)
    }

    interface EndReservationResult {
        fun onCompletion(error: CAppLibError?)
    }

    /**
     * Its onFailure takes a nullable error, unlike the other data results.
     */
    interface VehicleStateResult {
        fun onComplete(vehicleState: VehicleState)
        fun onFailure(error: CAppLibError?)
    }

    interface AuthStateResult {
        fun onComplete(authState: AuthState)
        fun onFailure(error: CAppLibError)
    }

    /**
     * disconnectOnSuccess is passed to the procedure. Guards run in this order: BUSY, then
     * BLOCKED_BY_OTHER_OPERATION for an unfinished login, then a missing handler reported only to
     * the listener.
     */
    fun login(reservation: Reservation?, disconnectOnSuccess: Boolean, completion: LoginResult) {
        Logger.default?.info("Car", "API: login(reservation: ${reservation?.identifier}, disconnectOnSuccess: ${disconnectOnSuccess})")

        // Assert not connection busy
        if (!isNotDisconnecting()) {
            Logger.default?.warn("Car", "Login is called, but connection is busy.")

            val handler = Handler(Looper.getMainLooper())
            handler.post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke error listener: ${CAppLibError.BUSY}")
                completion.onCompletion(CAppLibError.BUSY)
            }
            return
        }

        // Assert not already performing another login procedure
        if (loginProcedure?.hasCompleted == false) {
            Logger.default?.warn("Car", "Login is called, but another procedure is still pending.")

            val handler = Handler(Looper.getMainLooper())
            handler.post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke error listener: ${CAppLibError.BLOCKED_BY_OTHER_OPERATION}")
                completion.onCompletion(CAppLibError.BLOCKED_BY_OTHER_OPERATION)
            }
            return
        }

        // Assert car action handler set
        if (actions == null) {
            Logger.default?.error("Car", "Car has no action handler.")

            val handler = Handler(Looper.getMainLooper())
            handler.post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke error listener: ${CAppLibError.INTERNAL_LIBRARY_ERROR}")
                listener?.car(this, CAppLibError.INTERNAL_LIBRARY_ERROR)
            }
            return
        }

        loginProcedure = LoginProcedure(this, reservation, actions!!)
        loginProcedure?.performLogin(disconnectOnSuccess) {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                Logger.default?.info(this::class.java.simpleName, "API: Invoke login completion block.")
                completion.onCompletion(it)
            }
        }
    }

    /*
     * MARK: internal
     */

    override fun car(carIdentifier: CarIdentifier, dashboard: Dashboard) {
        Logger.default?.info("Car", "Car $carIdentifier received dashboard: $dashboard")

        // Recovery can end on this dashboard only if the car sends sensitive data. Later checks
        // can only turn these two flags off, never back on.
        var endRecoverProcedure = !capabilities.omitsSensitiveData
        var invokeLoginProcedure = true

        // Collect parallel procedures
        val hasRunningLogoutProcedure = logoutProcedure?.hasCompleted == false
        // A dashboard arriving during logout or end reservation is passed to that procedure below,
        // so neither login nor recover acts on it.
        if (hasRunningLogoutProcedure) {
            endRecoverProcedure = false
            invokeLoginProcedure = false
        }
        val hasRunningEndReservationProcedure = endReservationProcedure?.hasCompleted == false
        if (hasRunningEndReservationProcedure) {
            endRecoverProcedure = false
            invokeLoginProcedure = false
        }

        // Invoke dashboard request completion
        if (dashboardResult != null) {
            Logger.default?.info("Car", "API: Invoke success completion block from dashboard request")
            dashboardResult?.onCompletion(dashboard)
            dashboardResult = null

            // A dashboard that answers an explicit request takes no login or recover step. With
            // only requestDashboard pending, the result is answered, the dashboard is stored and
            // authState updated, but no listener dashboard callback or procedure step runs.
            endRecoverProcedure = false
            invokeLoginProcedure = false
        }

        // Invoke auth state request completion
        if (authStateResult != null) {
            Logger.default?.info("Car", "API: Invoke success completion block from auth state request")
            authStateResult?.onComplete(dashboard.authState)
            authStateResult = null

            endRecoverProcedure = false
            invokeLoginProcedure = false
        }

        // Recover flow, don't interfere with the pending procedures
        if (endRecoverProcedure && recoverProcedure?.isRecovering == true) {
            // While recovering, this dashboard only completes the recovery; it is neither stored
            // nor passed to the listener.
            recoverProcedure?.authStateRecovered(dashboard.authState)
            return
        }

        this.dashboard = dashboard

        // With omitsSensitiveData, the auth state is taken only when a recover procedure exists
        // and is not recovering. With no recover procedure, isRecovering == false evaluates false,
        // so authState stays unchanged.
        if (capabilities.omitsSensitiveData) {
            if (recoverProcedure?.isRecovering == false) this.authState = dashboard.authState
        } else {
            this.authState = dashboard.authState
        }

        // Invoke login procedure
        if (invokeLoginProcedure) {
            // A LOGGED_OUT dashboard gives the login procedure, if any, LOGIN_FAILED, clears the
            // stored dashboard and drops the connection. This branch also runs when no login
            // procedure exists.
            if (dashboard.authState == Car.AuthState.LOGGED_OUT) {
                loginProcedure?.reportError(CAppLibError.LOGIN_FAILED)

                // disconnect car
                this.dashboard = null
                this.internalDisconnect()

                if (this.listener == null) {
                    Logger.default?.warn("Car", "API: Unable to invoke logout and disconnect callback, carListener is undefined")
                } else {
                    Logger.default?.info("Car", "API: Invoke logout and disconnect callback in carListener")
                }
                this.listener?.carDidLogoutAndDisconnect()
            } else {
                if (this.listener == null) {
                    Logger.default?.warn("Car", "API: Unable to invoke dashboard callback, carListener is undefined")
                } else {
                    Logger.default?.info("Car", "API: Invoke dashboard callback in carListener")
                }
                // The listener is informed before the login procedure's dashboardSubscribed, and
                // even when no login procedure exists.
                this.listener?.car(this, dashboard)
                loginProcedure?.dashboardSubscribed()
            }
        }

        // Invoke recover procedure
        if (endRecoverProcedure) {
            // Skipped when the car omits sensitive data or when another request or procedure
            // claimed this dashboard.
            recoverProcedure?.dashboardSubscribed()
        }

        // Invoke logout procedure
        if (hasRunningLogoutProcedure) {
            // Uses the flags captured on entry, so a procedure that finished during the listener
            // calls above still receives dashboardSubscribed.
            logoutProcedure?.dashboardSubscribed()
        }

        // Invoke end reservation procedure
        if (hasRunningEndReservationProcedure) {
            endReservationProcedure?.dashboardSubscribed()
        }
    }

    override fun car(carIdentifier: CarIdentifier, hasFuelCards: Boolean) {
        Logger.default?.info("Car", "Car $carIdentifier received info, if fuel cards are available: $hasFuelCards")

        if (this.listener == null) {
            Logger.default?.warn("Car", "API: Unable to invoke hasFuelCard callback, carListener is undefined")
        } else {
            Logger.default?.info("Car", "API: Invoke hasFuelCard callback in carListener")
        }
        // The listener is called first; then both the login and recover procedures are told,
        // whether or not they are still running.
        this.listener?.car(this, hasFuelCards)

        loginProcedure?.fuelCardsRequested()
        recoverProcedure?.fuelCardsRequested()
    }

    override fun car(carIdentifier: CarIdentifier, fuelCardPin: FuelCardPin) {
        Logger.default?.info("Car", "Car $carIdentifier received fuel card pin")

        // A pin without a pending request is only logged. Otherwise the callback runs once on the
        // current thread, without a main-thread post, and is cleared.
        if (this.fuelCardPinResult == null) {
            Logger.default?.warn("Car", "Unable to invoke pin request completion, completion block is undefined")
        }
        this.fuelCardPinResult?.let { it ->
            Logger.default?.info("Car", "API: Invoke fuel card pin completion block")
            it.onCompletion(fuelCardPin)
            fuelCardPinResult = null
        }
    }

    override fun car(carIdentifier: CarIdentifier, gpsData: GPSData) {
        Logger.default?.info("Car", "Car $carIdentifier received gps data")

        // Same one-shot pattern as the pin reply: no main-thread post, and the callback is cleared
        // after use.
        if (this.gpsResult == null) {
            Logger.default?.warn("Car", "Unable to invoke gps data request completion, completion block is undefined")
        }
        this.gpsResult?.let { it ->
            Logger.default?.info("Car", "API: Invoke gps data request completion block")
            it.onCompletion(gpsData)
            gpsResult = null
        }
    }

    override fun car(carIdentifier: CarIdentifier, vehicleState: VehicleState) {
        Logger.default?.info("Car", "Car $carIdentifier received vehicle state data")
        Logger.default?.debug("Car", vehicleState.toString())

        // Same one-shot pattern; the full state is logged at debug level before the callback runs.
        if (this.vehicleStateResult == null) {
            Logger.default?.warn("Car", "Unable to invoke vehicle state request completion, completion block is undefined.")
        }
        this.vehicleStateResult?.let { it ->
            Logger.default?.info("Car", "API: Invoke vehicle state request completion block")
            it.onComplete(vehicleState)
            vehicleStateResult = null
        }
    }

    override fun car(carIdentifier: CarIdentifier, deviceState: DeviceState) {
        Logger.default?.info("Car", "Car $carIdentifier received device state")

        // During recovery the device state only feeds the recover procedure and the method
        // returns, leaving any pending auth state request waiting.
        if (recoverProcedure?.isRecovering == true) {
            recoverProcedure?.authStateRecovered(deviceState.authState)
            return
        } else {
            // Outside recovery the auth state setter runs first, notifying the listener on a
            // change, before the login check below.
            this.authState = deviceState.authState
        }

        // report error for a pending login procedure if the user is logged out
        if (loginProcedure?.hasCompleted == false && deviceState.authState == Car.AuthState.LOGGED_OUT) {
            // A logged-out device state during an unfinished login fails the login and
            // disconnects. Returning here leaves authStateResult stored and uncalled.
            loginProcedure?.reportError(CAppLibError.LOGIN_FAILED)

            this.dashboard = null
            this.internalDisconnect()

            if (this.listener == null) {
                Logger.default?.warn("Car", "API: Unable to invoke logout and disconnect callback, carListener is undefined")
            } else {
                Logger.default?.info("Car", "API: Invoke logout and disconnect callback in carListener")
            }
            this.listener?.carDidLogoutAndDisconnect()

            return
        }

        if (this.authStateResult == null) {
            Logger.default?.warn("Car", "Unable to invoke auth state request completion ,completion block is undefined")
        }
        this.authStateResult?.let { it ->
            Logger.default?.info("Car", "API: Invoke auth state request completion block")
            it.onComplete(deviceState.authState)
            authStateResult = null
        }
    }

    override fun car(carIdentifier: CarIdentifier, vehicleUsage: VehicleUsage) {
        Logger.default?.info("Car", "Car $carIdentifier received vehicle usage")
        // Stored for library use and forwarded to the listener synchronously on the current
        // thread.
        this.vehicleUsage = vehicleUsage

        if (this.listener == null) {
            Logger.default?.warn("Car", "API: Unable to invoke vehicle usage callback, carListener is undefined")
        } else {
            Logger.default?.info("Car", "API: Invoke vehicle usage callback in carListener")
        }
        this.listener?.car(this, vehicleUsage)
    }
}
