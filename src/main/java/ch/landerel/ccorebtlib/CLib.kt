/*
 * Wraps a bound CAppLibService behind one object that apps obtain through the companion's
 * SingletonHolder, keyed by a Context. Construction marks the state STARTING and binds the
 * service; onServiceConnected stores it, applies any deferred reset, builds the Interceptor,
 * registers for Bluetooth state and database change callbacks, then sets ACTIVE. Until that
 * happens most calls return early because appService is null. Reservation and service-job lists
 * are fetched from the service, and registered listeners are notified by posting to the main
 * looper. Car scan callbacks bind detected cars to reservations and split the results by service
 * mode between the two scanner listeners.
 */
package ch.landerel.ccorebtlib

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import ch.landerel.ccorebtlib.bluetooth.BLEConfig
import ch.landerel.ccorebtlib.bluetooth.BluetoothHandler
import ch.landerel.ccorebtlib.bluetooth.BluetoothHandlerListener
import ch.landerel.ccorebtlib.entities.AppKey
import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.Reservation
import ch.landerel.ccorebtlib.entities.User
import ch.landerel.ccorebtlib.entities.service.ServiceJob
import ch.landerel.ccorebtlib.interfaces.AdvancedScannerListener
import ch.landerel.ccorebtlib.interfaces.BluetoothListener
import ch.landerel.ccorebtlib.interfaces.ScannerListener
import ch.landerel.ccorebtlib.networking.AccessTokenStorage
import ch.landerel.ccorebtlib.networking.NetworkHandler
import ch.landerel.ccorebtlib.utilities.SingletonHolder
import ch.landerel.ccorebtlib.utils.CAppLibLogLevel
import ch.landerel.ccorebtlib.utils.Logger
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.nio.file.Path
import kotlin.jvm.JvmStatic

/**
 * The main interface for CCore facilities.
 */
public class CLib internal constructor(public val context: Context) : CAppLibService.Listener {
    public companion object : SingletonHolder<CLib, Context>(::CLib) {
        public const val libVersion: String = "1004000"

        /**
         * Returns the current user id or null if user is not set.
         */
        internal fun currentUserId(context: Context): String? {
            val user = User.recover(context)
            return user?.userIdString
        }

        /**
         * Sets the user of this library. Returns false if no user can be created from the
         * given parameters.
         *
         * If the user id differs from the stored user, the library is reset, so CLib instances
         * should be discarded after.
         */
        @JvmStatic
        public fun setUser(userId: String, appKey: AppKey, context: Context): Boolean {
            Logger.Default?.info(this::class.java.simpleName, "API: set userId with appKey object")

            // Returns false before the log file or the stored user is touched when User.create
            // cannot build a user.
            val user = User.create(userId, appKey) ?: return false
            Logger.getInstance(context).setLogfileToUser(user)
            // The previous user is read before store() below, so the comparison sees the old id,
            // not the new one.
            val previousUser = User.recover(context)

            // This user is different from the previous one if the user id has changed:
            if (
                previousUser != null &&
                previousUser.userIdString != user.userIdString
            ) {
                Logger.getInstance(context).info(::CLib.javaClass.simpleName, "User has changed, resetting library.")
                // Remove all existing data when user has changed
                CLib.getInstance(context).reset()
            }
            // Storing happens after the reset because reset() calls User.clear, which would
            // otherwise erase the user just stored.
            user.store(context)
            return true
        }

        /**
         * Creates the AppKey from a string and calls setUser(userId: String, appKey: AppKey, context: Context).
         */
        @JvmStatic
        public fun setUserId(userId: String, appKey: String, context: Context): Boolean {
            Logger.Default?.info(this::class.java.simpleName, "API: set userId and appKey from strings")

            // An AppKey string that AppKey.create rejects returns false, and setUser is never
            // called.
            val appKeyStruct = AppKey.create(appKey) ?: return false
            return setUser(userId, appKeyStruct, context)
        }
    }

    /**
     * Called synchronously from the serviceState setter on whatever thread assigns the state,
     * including repeated assignments of the same value.
     */
    public interface ServiceListener {
        public fun onCAppLibServiceStateChanged(state: ServiceState)
    }

    /**
     * OFF is the initial value and the value after a disconnect, STARTING is set in init, and
     * ACTIVE is set once onServiceConnected finishes wiring.
     */
    public enum class ServiceState {
        OFF, STARTING, ACTIVE
    }

    /**
     * Null until onServiceConnected, or again if the binder is not a KCAppLibServiceBinder;
     * onServiceDisconnected changes only serviceState and leaves this reference set.
     */
    private var appService: CAppLibService? = null
    /**
     * Set by reset() when no service is bound yet, and consumed exactly once in
     * onServiceConnected.
     */
    private var serviceResetPending: Boolean = false
    public var serviceListener: ServiceListener? = null
    private var scannerListener: ScannerListener? = null
    /**
     * Built on connection from the service's queue, database and session handlers; each car
     * reported by a scan gets it as its actions.
     */
    private var interceptor: Interceptor? = null
    /**
     * Read each time a scan starts and passed to scanForNearbyCars; changing it mid-scan does not
     * affect the running scan.
     */
    public var captureProximity: Boolean = false


    private var advancedScannerListener: AdvancedScannerListener? = null

    // MARK: Configuration
    private var bluetoothListener: BluetoothListener? = null
    /**
     * appService is still null while this initializer runs, so this always builds a NetworkHandler
     * from the context and is not replaced when the service connects.
     */
    public var ccom: NetworkHandler = appService?.networkHandler ?: NetworkHandler(context)

    public var serviceState: ServiceState = ServiceState.OFF
        /**
         * During init serviceListener is still null, so the STARTING assignment reaches no
         * listener; only later transitions are delivered.
         */
        internal set(value) {
            field = value
            serviceListener?.onCAppLibServiceStateChanged(value)
        }

    /**
     * Changed only by bluetoothHandlerListener, after the service registers it on connection.
     */
    public var bluetoothState: BluetoothState = BluetoothState.UNAVAILABLE
        private set

    public fun pushInternalLogfileToServer() {
        Logger.Default?.info(this::class.java.simpleName, "API: pushInternalLogfileToServer()")

        // Does nothing when no service is bound.
        appService?.pushLogToServer()
    }

    public val nearbyCars: List<Car>
        get() {
            Logger.Default?.info(this::class.java.simpleName, "API: get list of nearby cars")

            // Uses appService!!, so reading this before the service connects throws a
            // NullPointerException; startNearbyCarScan reads it inside its posted block for the
            // same reason.
            return appService!!.getAllCars()
        }

    public fun nearbyCar(carId: String): Car? {
        Logger.Default?.info(this.javaClass.simpleName, "API: Get nearby car by id $carId")

        // Returns the first car whose carId equals the given id, or null when none matches.
        return nearbyCars.firstOrNull {carId == it.carId}
    }

    fun setConsoleLogLevel(level: CAppLibLogLevel) {
        Logger.Default?.info(this::class.java.simpleName, "API: setConsoleLogLevel($level)")

        // Converts the public level to the logger's own level and stores it on the shared logger
        // as a forced console level.
        val logLevel: Logger.Level = Logger.Level.fromCAppLibLogLevel(level)
        Logger.getInstance(context).forcedConsoleLogLevel = logLevel
        Logger.getInstance(context).info(this::class.java.simpleName, "Update log level for system console output.")
    }

    fun setFileLogLevel(level: CAppLibLogLevel) {
        Logger.Default?.info(this::class.java.simpleName, "API: setFileLogLevel($level)")

        val logLevel: Logger.Level = Logger.Level.fromCAppLibLogLevel(level)
        Logger.getInstance(context).forcedFileLogLevel = logLevel
        Logger.getInstance(context).info(this::class.java.simpleName, "Update log level for file logging.")
    }

    fun registerAdvancedScannerListener(listener: AdvancedScannerListener) {
        Logger.Default?.info(this::class.java.simpleName, "API: register advanced scanner listener")

        // Only one advanced listener is held; registering another replaces it, and the equality
        // check makes re-registering the same one a no-op.
        if (advancedScannerListener != listener) {
            this.advancedScannerListener = listener
        }
    }

    fun registerBluetoothListener(listener: BluetoothListener) {
        Logger.Default?.info(this::class.java.simpleName, "API: register bluetooth listener")

        // Replaced unconditionally; the previous listener stops receiving Bluetooth state changes.
        bluetoothListener = listener
    }

    fun registerScannerListener(listener: ScannerListener) {
        Logger.Default?.info(this::class.java.simpleName, "API: register scanner listener")

        if (scannerListener != listener) {
            this.scannerListener = listener
        }
    }

    /**
     * The setter assigns, then posts a notification; the posted block reads reservations when it
     * runs, so it reports the list at that moment, which may no longer be newValue.
     */
    var reservations: MutableList<Reservation> = mutableListOf()
        internal set(newValue) {
            field = newValue
            Handler(Looper.getMainLooper()).post {
                val notifyListener = scannerListener
                if (notifyListener != null) {
                    Logger.Default?.info(this.javaClass.simpleName, "API: Invoke scannerListener didUpdateReservations: ${reservations.size}")
                }
                scannerListener?.didUpdateReservations(reservations)
            }
        }

    /**
     * Same pattern as reservations, but the notification goes to advancedScannerListener instead
     * of scannerListener.
     */
    public var serviceJobs: List<ServiceJob> = mutableListOf()
        internal set(newValue) {
            field = newValue
            Handler(Looper.getMainLooper()).post {
                val notifyListener = advancedScannerListener
                if (notifyListener != null) {
                    Logger.Default?.info(this.javaClass.simpleName, "API: Invoke scannerListener didUpdateServiceJobs: ${serviceJobs.size}")
                }
                advancedScannerListener?.didUpdateServiceJobs(serviceJobs)
            }
        }

    public fun refresh() {
        // Delegates to refresh(false), which turns into a 3-second scan.
        refresh(false)
    }

    public fun refresh(scanInfinite: Boolean = false) {
        // Example: refresh(true) passes null, giving a continuous scan; refresh(false) passes 3.
        refresh(if (scanInfinite) null else 3)
    }

    public fun refresh(timeoutSeconds: Int?) {
        Logger.Default?.info(this::class.java.simpleName, "API: refresh()")

        // Without a bound service none of the three steps below run, not even the local
        // reservation reload.
        if (appService == null) return

        startNearbyCarScan(timeoutSeconds)
        reloadReservations()
        // Service jobs are reloaded from local data only here; reloadReservations already triggers
        // the server sync.
        reloadServiceJobs(false)
    }

    public fun scanForNearbyCars(infinite: Boolean = false) {
        Logger.Default?.info(this::class.java.simpleName, "API: scanForNearbyCars(infinite: $infinite)")

        // true maps to a null timeout, which startNearbyCarScan treats as a continuous scan.
        if (infinite == true) {
            // Infinite scan
            startNearbyCarScan(null)
        } else {
            // Default behaviour
            startNearbyCarScan(3)
        }
    }

    public fun scanForNearbyCars() {
        Logger.Default?.info(this::class.java.simpleName, "API: scanForNearbyCars()")

        startNearbyCarScan(3)
    }

    public fun scanForNearbyCars(timeout: Int) {
        Logger.Default?.info(this::class.java.simpleName, "API: scanForNearbyCars(timeout: $timeout)")

        // The timeout is clamped later to 1 through 10 seconds.
        startNearbyCarScan(timeout)
    }

    public fun stopScan() {
        Logger.Default?.info(this::class.java.simpleName, "API: stopScan()")

        // Stops through the service only; the end-of-scan listener call comes from the scan's end
        // callback, if the service invokes it.
        appService?.stopScanForNearbyCars()
    }

    public fun reloadReservations() {
        Logger.Default?.info(this::class.java.simpleName, "API: reloadReservations()")

        val service = appService ?: return

        // The list is cleared in place instead of reassigned, so the setter's notification is
        // skipped and addReservations posts its own.
        reservations.clear()
        addReservations(service.fetchActiveReservations())

        // Runs after the local reload; server results arrive later through the service's change
        // callbacks.
        service.syncWithServer()
    }

    public fun reloadServiceJobs(online: Boolean) {
        Logger.Default?.info(this::class.java.simpleName, "API: reloadServiceJobs()")

        val service = appService ?: return

        // The assignment goes through the setter, which posts didUpdateServiceJobs to the advanced
        // listener.
        serviceJobs = service.fetchActiveServiceJobs().toMutableList()

        if (online) {
            service.syncWithServer()
        }
    }

    public fun reset() {
        Logger.Default?.info(this::class.java.simpleName, "API: reset()")

        // Clears the stored user first, then removes the access token for the stored AppKey; with
        // no stored AppKey the token step is skipped.
        User.clear(context)
        AppKey.recover(context)?.let { AccessTokenStorage.shared.removeAccessToken(context, it) }
        // Without a bound service the service reset runs once the service connects.
        val service = appService
        // The service reset is deferred through serviceResetPending and runs in
        // onServiceConnected.
        if (service != null) service.reset() else serviceResetPending = true
    }

    /**
     * Returns the preview log file's text with each line ended by a newline, and deletes the file
     * after a successful read; returns an empty string when there is no preview file or reading
     * throws.
     */
    fun getLog(): String {
        Logger.getInstance(context).getLogFilePreview()?.let {file ->
            try {
                val fis = FileInputStream(file)
                val sb = StringBuilder()
                val reader = BufferedReader(InputStreamReader(fis))
                var line: String? = reader.readLine()
                while (line != null) {
                    sb.append(line)
                    sb.append("\n")
                    line = reader.readLine()
                }
                reader.close()
                file.delete()

                return sb.toString()
            } catch (e: FileNotFoundException) {
                Log.e(this::class.java.simpleName, Log.getStackTraceString(e))
            } catch (e: IOException) {
                Log.e(this::class.java.simpleName, Log.getStackTraceString(e))
            }
        }
        return ""
    }

    internal fun sendFileToCCom(path: Path, completion: (complete: Boolean) -> Unit) {
        // When no service is bound the call is skipped and completion is never invoked.
        appService?.sendFileToServer(path) { success -> completion(success) }
    }

    /**
     * Registered with the service's BluetoothHandler on connection; maps handler states to public
     * BluetoothState and notifies only on a real change.
     */
    internal val bluetoothHandlerListener =
        object : BluetoothHandlerListener {
            override var bluetoothHandlerReceiverKey: Int = -1

            override fun bluetoothDidUpdateState(state: BluetoothHandler.State) {
                val oldState = bluetoothState
                bluetoothState = when (state) {
                    BluetoothHandler.State.UNKNOWN -> BluetoothState.UNKNOWN
                    BluetoothHandler.State.INACTIVE -> BluetoothState.UNAVAILABLE
                    BluetoothHandler.State.ACTIVE -> BluetoothState.ACTIVE
                    // SCANNING and ACTIVE both map to ACTIVE, so switching between them does not
                    // notify bluetoothListener.
                    BluetoothHandler.State.SCANNING -> BluetoothState.ACTIVE
                }
                if (oldState != bluetoothState) {
                    bluetoothListener?.onBluetoothStateDidChange(
                        bluetoothState
                    )
                }
            }
        }

    init {
        // Goes through the setter, but no listener can be registered yet while the constructor
        // runs.
        serviceState = ServiceState.STARTING

        val connection: ServiceConnection =
            object : ServiceConnection {
                // Called when the connection with the service is established
                override fun onServiceConnected(className: ComponentName, service: IBinder) {
                    // Because we have bound to an explicit
                    // service that is running in our own process, we can
                    // cast its IBinder to a concrete class and directly access it.
                    appService = (service as? CAppLibService.KCAppLibServiceBinder)?.getService()
                    // A binder of another type leaves appService null; the steps below are then
                    // skipped but the state still becomes ACTIVE.
                    if (appService != null) {
                        Logger.getInstance(context).i("", "CAppLibService connected.")
                    } else {
                        Logger.getInstance(context).e("", "Failed to connect CAppLibService.")
                    }
                    appService?.listener = this@CLib
                    appService?.also {
                        // The deferred reset runs before listeners and callbacks are wired, so its
                        // effects are not reported through them.
                        if (serviceResetPending) {
                            serviceResetPending = false
                            it.reset()
                        }
                        interceptor = Interceptor(
                            it.queueManager,
                            it.databaseHandler,
                            it.sessionHandler,
                            it.applicationContext)
                        it.bluetoothHandler.register(bluetoothHandlerListener)
                        // Database changes refill the lists through the two methods below, which
                        // keeps the lists in step without server calls from this class.
                        it.databaseHandler.reservationChangeReceiver = { reservationsDidChangeInDatabase() }
                        it.databaseHandler.serviceJobChangeReceiver = { serviceJobsDidChangeInDatabase() }
                    }
                    serviceState = ServiceState.ACTIVE
                }

                // Called when the connection with the service disconnects unexpectedly
                override fun onServiceDisconnected(className: ComponentName) {
                    // Only the state changes; appService, the interceptor and all registrations
                    // remain as they were.
                    serviceState = ServiceState.OFF
                    Logger.getInstance(context).i("", "CAppLibService disconnected.")
                }
            }

        // BIND_AUTO_CREATE starts the service if needed; the result is only logged, and if binding
        // fails no connection callback arrives and the state stays STARTING.
        val isBounded =
            context.bindService(
                Intent(context, CAppLibService::class.java),
                connection,
                Context.BIND_AUTO_CREATE
            )
        Logger.getInstance(context).debug("CLib", "Service binding result: $isBounded")
    }

    internal fun reservationsDidChangeInDatabase() {
        // Same local reload as reloadReservations, without the server sync.
        val service = appService ?: return
        reservations.clear()
        addReservations(service.fetchActiveReservations())
    }

    internal fun serviceJobsDidChangeInDatabase() {
        appService?.also {
            // Reassigned through the setter, so the advanced listener is notified on the main
            // thread.
            serviceJobs = it.fetchActiveServiceJobs().toMutableList()
        }
    }

    private fun addReservations(reservations: List<Reservation>) {
        // Appends to the existing list in place; the listener then receives that same list object,
        // so later clears and additions are visible through it.
        this.reservations.addAll(reservations)
        Handler(Looper.getMainLooper()).post {
            val notifyListener = scannerListener
            if (notifyListener != null) {
                Logger.Default?.info(this.javaClass.simpleName, "API: Invoke scannerListener didUpdateReservations: ${this.reservations.size}")
            }
            scannerListener?.didUpdateReservations(this.reservations)
        }
    }

    // MARK: Car Scanning
    private fun removeUnknownCars(list: List<Car>): Int {
        // For each reservation, check if the assigned car can be found
        // in the car list and reset the assigned car state otherwise.
        var unsetCars = 0
        // Counts how many reservations report a change from removeUnknownCar against the given car
        // list.
        for (reservation in reservations) {
            if (reservation.removeUnknownCar(list)) {
                unsetCars++
            }
        }
        return unsetCars
    }

    /**
     * Starts a car scan for 'timeout' seconds, limited to 1 to 10 seconds. If no timeout is
     * specified, scanning is continuous.
     *
     * During continuous scans, the listener invocations for car updates are not logged.
     */
    private fun startNearbyCarScan(timeout: Int?) {
        // Without a service, or when the service says scanning is not possible, the method returns
        // without calling any listener.
        if (appService == null) return
        if (!appService!!.canScanForNearbyCars) return

        // When called on the main thread the post runs after this method returns, so
        // isScanningContinuously reflects the scan started below.
        Handler(Looper.getMainLooper()).post {
            if (scannerListener != null) {
                Logger.Default?.info(this.javaClass.simpleName, "API: Invoke scannerListener didStartScanning")
                if (appService?.isScanningContinuously == true) {
                    Logger.Default?.info(this.javaClass.simpleName, " * Further scannerListener car update messages are disabled for continuous scans.")
                }
            }
            scannerListener?.didStartScanning()
            if (scannerListener != null) {
                // Suppress logging for individual scanner invokes during continuous scan
                if (appService?.isScanningContinuously == false) {
                    Logger.Default?.info(this.javaClass.simpleName, "API: Invoke scannerListener didUpdateNearbyCars: ${nearbyCars.size}")
                }
            }
            scannerListener?.didUpdateNearbyCars(nearbyCars)

        }

        // Example: 0 becomes 1, 30 becomes 10, 5 stays 5, and null stays null, meaning a
        // continuous scan.
        val timeoutConverted = timeout?.coerceIn(1, 10)

        // Reset cars
        val unsetCars = removeUnknownCars(emptyList())
        // Called with an empty list, so each reservation is checked against no cars before the new
        // scan; any change reloads the reservations from the service.
        if (unsetCars > 0) {
            // Only trigger update when bindings are removed
            reservationsDidChange()
        }

        // The first callback runs for each scan update with the newly found car, possibly null,
        // and the full current list; the second runs when the scan ends.
        appService!!.scanForNearbyCars(
            BLEConfig.BLE_CCORE_BT_SERVICE_UUID,
            timeoutConverted,
            captureProximity,
            { car: Car?, cars: List<Car> ->
                // Assign the detected car to matching reservations
                car?.let {
                    it.actions = interceptor

                    // count() runs the predicate for every reservation, so each one is offered the
                    // car and every successful binding is counted.
                    val reservationUpdateCount =
                        reservations.count { reservation -> return@count reservation.assignCarWhenValid(it) }

                    if (reservationUpdateCount > 0) {
                        // Only trigger update when bindings are updated
                        reservationsDidChange()
                    }
                }

                // After offering the new car, bindings whose car is not in the full current list
                // are removed.
                val unbindCount = removeUnknownCars(cars)
                if (unbindCount > 0) {
                    // Only trigger update when bindings are removed
                    reservationsDidChange()
                }

                // Example: for 3 cars with one in service mode, scannerListener receives 2 cars
                // and advancedScannerListener receives 1.
                val defaultCars: List<Car> =
                    cars.filter { return@filter !it.isServiceMode }

                val serviceModeCars: List<Car> = cars.filter { return@filter it.isServiceMode }

                // Both listener calls are posted to the main thread, reading the listener fields
                // when the block runs.
                Handler(Looper.getMainLooper()).post {

                    scannerListener?.let {
                        // Suppress logging for individual scanner invokes during continuous scans
                        if (appService?.isScanningContinuously == false) {
                            Logger.Default?.info(this.javaClass.simpleName, "API: Invoke scannerListener didUpdateNearbyCars ${defaultCars.size}")
                        }
                    }
                    scannerListener?.didUpdateNearbyCars(defaultCars)



                    advancedScannerListener?.let {
                        // Suppress logging for individual scanner invokes during continuous scans
                        if (appService?.isScanningContinuously == false) {
                            Logger.Default?.info(this.javaClass.simpleName, "API: Invoke advancedScannerListener didUpdateServiceJobVehicles ${serviceModeCars.size}")
                        }
                    }
                    advancedScannerListener?.didUpdateServiceJobVehicles(serviceModeCars)

                }

            },
            { cars: List<Car>, error: CAppLibError? ->
                if (error == CAppLibError.CAR_SCANNER_ALREADY_ACTIVE) {
                    // Only a warning is logged for this error; no end callback reaches
                    // scannerListener.
                    Logger.getInstance(context).warn(this.javaClass.simpleName, "Car scanner already active.")
                } else {
                    Logger.getInstance(context).info(this.javaClass.simpleName, "Did end scanning for nearby cars. Found ${cars.size} cars.")

                    Handler(Looper.getMainLooper()).post {
                        // Any other non-null error ends the scan through didEndScanningWithError
                        // instead of didEndScanning.
                        if (error != null) {
                            if (scannerListener != null) {
                                Logger.Default?.info(this.javaClass.simpleName, "API: Invoke scannerListener didEndScanningWithError $error")
                            }
                            scannerListener?.didEndScanningWithError(error)
                        } else {
                            if (scannerListener != null) {
                                Logger.Default?.info(this.javaClass.simpleName, "API: Invoke scannerListener didEndScanning")
                            }
                            scannerListener?.didEndScanning()
                        }
                    }
                }

            }
        )
    }

    // MARK: service

    override fun reservationsDidChange() {
        // Called by the service as its listener and after binding changes during a scan; it
        // replaces the list with a fresh fetch, and the setter posts the notification.
        appService?.also {
            reservations = it.fetchActiveReservations().toMutableList()
        }
    }

    /**
     * Replaces the service-job list with a fresh fetch, so the setter notifies the advanced
     * listener.
     */
    override fun serviceJobsDidChange() {
        appService?.also {
            serviceJobs = it.fetchActiveServiceJobs().toMutableList()
        }
    }
}
