package ch.landerel.ccorebtlib

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import ch.landerel.ccorebtlib.bluetooth.BluetoothHandler
import ch.landerel.ccorebtlib.bluetooth.BluetoothHandlerListener
import ch.landerel.ccorebtlib.bluetooth.CarScanner
import ch.landerel.ccorebtlib.bluetooth.SessionHandler
import ch.landerel.ccorebtlib.entities.AppKey
import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.Reservation
import ch.landerel.ccorebtlib.entities.User
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.entities.service.ServiceJob
import ch.landerel.ccorebtlib.gateway.BluetoothMessageHandler
import ch.landerel.ccorebtlib.gateway.BluetoothMessageHandlerDataSource
import ch.landerel.ccorebtlib.gateway.BluetoothMessageHandlerObserverCallback
import ch.landerel.ccorebtlib.gateway.MessageHandler
import ch.landerel.ccorebtlib.gateway.NetworkMessageHandler
import ch.landerel.ccorebtlib.gateway.NetworkMessageHandlerDataSource
import ch.landerel.ccorebtlib.gateway.NetworkMessageHandlerObserverCallback
import ch.landerel.ccorebtlib.gateway.QueueManager
import ch.landerel.ccorebtlib.messaging.MessageProtocol
import ch.landerel.ccorebtlib.messaging.MessageRaw
import ch.landerel.ccorebtlib.messaging.MessageRemoteFunction
import ch.landerel.ccorebtlib.messaging.MessageType
import ch.landerel.ccorebtlib.networking.KMessageId
import ch.landerel.ccorebtlib.networking.NetworkHandler
import ch.landerel.ccorebtlib.networking.responseEntities.NetworkReservation
import ch.landerel.ccorebtlib.networking.responseEntities.NetworkResponseMessage
import ch.landerel.ccorebtlib.storage.DatabaseHandler
import ch.landerel.ccorebtlib.utils.Logger
import java.nio.file.Path
import java.util.Date
import java.util.UUID

/**
 * Service of the CAppLib library.
 *
 * Can be bound to get access to the library instance.
 */
class CAppLibService: Service(), BluetoothMessageHandlerDataSource, BluetoothMessageHandlerObserverCallback, BluetoothHandlerListener,
        NetworkMessageHandlerObserverCallback, NetworkMessageHandlerDataSource
{
    interface Listener
    {
        fun reservationsDidChange()
        fun serviceJobsDidChange()
    }

    var listener: Listener? = null

    private lateinit var bluetoothMessageHandler: BluetoothMessageHandler
    private lateinit var networkMessageHandler: NetworkMessageHandler
    private lateinit var carScanner: CarScanner
    internal lateinit var bluetoothHandler: BluetoothHandler
    internal lateinit var databaseHandler: DatabaseHandler
    internal lateinit var networkHandler: NetworkHandler
    internal lateinit var sessionHandler: SessionHandler

    override var bluetoothHandlerReceiverKey = -2

    internal var queueManager = QueueManager()

    // Keeps every entry of dest in its original order and appends only those src cars that dest
    // does not contain, as decided by Car.equals. For example, dest [A, B] and src [B, C] give [A,
    // B, C]. Duplicates already inside dest are kept.
    private fun mergeCars(dest: List<Car>, src: List<Car>): List<Car> {
        val result = dest.toMutableList()

        // Insert only cars that aren't in the list yet
        for(s in src)
        {
            if(!dest.contains(s))
                result.add(s)
        }

        return result
    }

    /**
     * Returns all active reservations.
     *
     * In case no reservations are available an empty list is returned.
     */
    internal fun fetchActiveReservations(): List<Reservation>
    {
        // Make sure we have an active user
        User.recover(applicationContext) ?: run {
            val logger = Logger.getInstance(applicationContext)
            logger.warn("CAppLibService", "Cannot fetch reservations without an active user")
            return emptyList()
        }

        val reservationRecords = databaseHandler.queryPendingReservations()
        val reservations = reservationRecords?.map { Reservation(it) }

        // Assign a car to reservations that don't have one yet
        val connected = sessionHandler.connectedCars()
        // Discovered cars come first and connected cars not yet seen are appended. Every
        // reservation without a car is offered every candidate, and assignCarWhenValid decides
        // which one, if any, it takes.
        val cars = mergeCars(carScanner.discoveredCars, connected)
        reservations?.filter { it.car == null }?.forEach { res ->
            for (car in cars) {
                res.assignCarWhenValid(car)
            }
        }

        // A null result from the database query is reported as an empty list, never as null.
        return reservations ?: emptyList()
    }

    /**
     * Returns active service jobs.
     *
     * In case no service jobs are available an empty list is returned.
     */
    internal fun fetchActiveServiceJobs(): List<ServiceJob>
    {
        val serviceJobRecords = databaseHandler.queryPendingServiceJobs()

        // Each job gets the database handler and context, so a job can read or update its own
        // record later.
        return serviceJobRecords?.map { ServiceJob(it, databaseHandler, applicationContext) } ?: emptyList()
    }

    /**
     * Returns all cars (connected and scanned).
     *
     * In case no car is available an empty list is returned.
     */
    internal fun getAllCars(): List<Car>
    {
        val cars = sessionHandler.connectedCars()
        return mergeCars(carScanner.discoveredCars, cars)
    }

    internal val canScanForNearbyCars get() = !carScanner.isScanning
    internal val isScanningContinuously get() = carScanner.isScanningContinuously

    /**
     * Pushes the log file of the CAppLib library to the server.
     *
     * Requires the app key to be set.
     */
    internal fun pushLogToServer()
    {
        val appKey = AppKey.recover(applicationContext) ?: run {
            val logger = Logger.getInstance(applicationContext)
            logger.error("CAppLibService", "App key not available, cannot upload log file to the server.")
            return
        }

        networkHandler.uploadLogFile(appKey)
    }

    /**
     * Resets the queue, the database and the Bluetooth message handler.
     */
    internal fun reset()
    {
        queueManager.reset()
        databaseHandler.resetDatabase()
        bluetoothMessageHandler.reset()
    }

    /**
     * Scans for nearby cars that advertise a certain service.
     *
     * @param service The UUID of the service that nearby cars should advertise.
     * @param timeout The maximum time to scan for cars. May be null.
     * @param captureProximity Store proximity readings during scan.
     * @param discovery A closure that is called for every discovered car along with all known cars.
     * @param stopped A closure that is called when the scan has stopped, with an optional error.
     */
    internal fun scanForNearbyCars(service: UUID, timeout: Int?, captureProximity: Boolean, discovery: (Car?, List<Car>) -> Unit, stopped: (List<Car>, CAppLibError?) -> Unit)
    {
        // Only one scan may run at a time. A second request is answered at once through stopped,
        // with no cars and CAR_SCANNER_ALREADY_ACTIVE, and the running scan is left untouched.
        if(carScanner.isScanning) {
            stopped(emptyList(), CAppLibError.CAR_SCANNER_ALREADY_ACTIVE)
        } else {
            carScanner.captureProximity = captureProximity
            // Both callbacks merge in the currently connected cars, so callers always see
            // connected cars even when the scan did not report them.
            carScanner.scan(service, timeout, { scannedCar, cars ->
                val connected = sessionHandler.connectedCars()
                val vehicles = mergeCars(cars, connected)
                discovery(scannedCar, vehicles)
            }, { cars, error ->
                val connected = sessionHandler.connectedCars()
                val vehicles = mergeCars(cars, connected)
                stopped(vehicles, error)

                // Process the queued messages
                bluetoothMessageHandler.processQueue()
            })
        }
    }

    /**
     * Stops any currently running car scan.
     */
    internal fun stopScanForNearbyCars()
    {
        // Calling this with no scan running does nothing.
        if(!carScanner.isScanning)
            return
         carScanner.stopScanning()
    }

    /**
     * Sends a file to the server for diagnosis.
     *
     * @param path Path to the file.
     * @param completion Returns whether the transmission was successful.
     */
    internal fun sendFileToServer(path: Path, completion: (success: Boolean) -> Unit)
    {
        val appKey = AppKey.recover(applicationContext) ?: run {
            val logger = Logger.getInstance(applicationContext)
            logger.error("CAppLibService", "App key not available, cannot upload file to the server.")
            return
        }

        // When the app key is missing, completion is never called, so callers must not wait on it
        // in that case.
        networkHandler.uploadFile(path, appKey) { success -> completion(success) }
    }

    /**
     * Triggers a resynchronization with the server.
     */
    internal fun syncWithServer()
    {
        // Remove past due reservations before synchronizing
        databaseHandler.deletePastDueReservations()

        // Force contacting the server
        networkMessageHandler.forceContactingCComE()
    }

    override fun lowestMessage() = databaseHandler.queryLowestMessageId()
    override fun ignoredMessages(): List<KMessageId> {
        // Message IDs still active in the database are reported as ignored. A null query yields an
        // empty list.
        val log = this.databaseHandler.queryActiveMessages() ?: return emptyList()
        return log.map { it.kMessageId }
    }

    override fun messageHandler(messageHandler: MessageHandler, willSendMessage: MessageProtocol) {
        // Prevent interference with Bluetooth message exchange by stopping any scan.
        if(willSendMessage.getHeader().getProtocolType() == MessageType.UNKNOWN) return
        this.carScanner.stopScanning()
    }

    override fun messageHandler(messageHandler: MessageHandler, didSendMessage: MessageProtocol, atDate: Date) {
        // Remote function messages are not tracked; others get their send date updated in the database.
        if(didSendMessage is MessageRemoteFunction) return

        databaseHandler.updateMessage(didSendMessage.getKMessageId(), atDate)
    }

    override fun messageHandler(handler: MessageHandler, receivedReservation: NetworkReservation, car: CarIdentifier, vehicleName: String?) {
        val logger = Logger.getInstance(applicationContext)
        logger.info("CAppLibService", "Did receive reservation: $receivedReservation.")

        // Fetch the active user to store along with the reservation
        val user = User.recover(applicationContext) ?: run {
            logger.warn("CAppLibService", "USer not found, cannot insert/update reservation to database.")
            return
        }

        // Process the reservation (DB)
        when(receivedReservation.state) {
            NetworkReservation.State.CREATED ->
                // Insert or update the reservation in the database
                databaseHandler.insertOrUpdateReservation(receivedReservation, car, vehicleName, user)

            NetworkReservation.State.DELETED ->
                databaseHandler.deleteReservation(receivedReservation)

            else -> {}
        }

        // Notify any registered observers of the received reservation
        listener?.reservationsDidChange()
    }

    override fun messageHandler(handler: MessageHandler, receivedServiceJob: NetworkResponseMessage, car: CarIdentifier) {
        val logger = Logger.getInstance(applicationContext)
        logger.info("CAppLibService", "Did receive service job: $receivedServiceJob.")

        // A negative maxAge marks the job as already expired, so it is dropped before storage. A
        // maxAge of zero is still stored. The serviceJobsDidChange listener method is not called
        // from here.
        if(receivedServiceJob.maxAge < 0) {
            logger.info("CAppLibService", "Ignore service job message ${receivedServiceJob.identifier}, already expired.")
            return
        }

        databaseHandler.insertOrUpdateServiceJob(receivedServiceJob)
    }

    // Every received message is stored whatever its direction, so it can be restored into the
    // queue on the next bind.
    override fun messageHandler(handler: MessageHandler, receivedMessage: NetworkResponseMessage, car: CarIdentifier, direction: QueueManager.Direction) {
        databaseHandler.insertOrUpdateMessage(receivedMessage)
    }

    override fun messageHandler(handler: MessageHandler, finishedSuccessful: Boolean) {
        // Delete past due messages from the database
        databaseHandler.deletePastDueMessages()
    }

    override fun connectedCar(car: CarIdentifier): Car?  = sessionHandler.connectedCar(car)
    // Resolves cars that are seen by the scanner but not connected, while connectedCar covers live
    // sessions.
    override fun visibleCar(car: CarIdentifier): Car? = carScanner.resolveDisconnectedCar(car)

    // BluetoothHandlerListener
    override fun bluetoothDidUpdateState(state: BluetoothHandler.State) {
        // Nothing to do
    }

    // Every lateinit handler is created here, so any call into this service before the first bind
    // fails with UninitializedPropertyAccessException. Order matters: the car scanner and session
    // handler need the Bluetooth handler, both message handlers need the shared queue manager, and
    // the database must exist before pending messages are read back.
    override fun onBind(intent: Intent?): IBinder
    {
        // Initialize BL adapter/scanner/...
        bluetoothHandler = BluetoothHandler.getInstance(applicationContext)
        carScanner = CarScanner(bluetoothHandler)
        sessionHandler = SessionHandler(bluetoothHandler)

        // Initialize Bluetooth message handler & attach the car scanner as car resolver
        bluetoothMessageHandler = BluetoothMessageHandler(sessionHandler, queueManager)
        bluetoothMessageHandler.carResolver = carScanner
        bluetoothMessageHandler.dataSource = this
        bluetoothMessageHandler.registerObserver(BluetoothMessageHandler.Observer(this))

        // Initialize network interface & message handler
        networkHandler = NetworkHandler(applicationContext)
        networkMessageHandler = NetworkMessageHandler(networkHandler, queueManager, applicationContext)
        networkMessageHandler.dataSource = this
        networkMessageHandler.registerObserver(NetworkMessageHandler.Observer(this))

        // Initialize database
        databaseHandler = DatabaseHandler(applicationContext)

        // Register as Bluetooth handler listener for forwarding state updates
        bluetoothHandler.register(this)

        val logger = Logger.getInstance(applicationContext)

        // Recovers possibly left-over messages from the database
        val databaseMessages = databaseHandler.queryPendingMessages()
        // The count logs -1 when the query returned null, which tells it apart from an empty
        // result.
        logger.info("CAppLibService", "Read ${databaseMessages?.size ?: -1} pending message from the database and enqueue it for transmission.")
        // Messages persisted by an earlier run are put back into the queue with their stored
        // direction, so unsent traffic survives a restart. A null query result enqueues nothing
        // and is logged as -1 rather than 0.
        databaseMessages?.map {
            val raw = MessageRaw(it.kMessageId, it.data)
            queueManager.enqueue(raw, it.carIdentifier, it.direction)
        }

        logger.debug("CAppLibService", "KCAppLibService binding completed.")

        return binder
    }

    override fun onDestroy() {
        super.onDestroy()

        val logger = Logger.getInstance(applicationContext)
        logger.error("CAppLibService", "CAppLibService has been destroyed.")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    inner class KCAppLibServiceBinder: Binder()
    {
        internal fun getService(): CAppLibService = this@CAppLibService
    }

    // A single binder is created with the service and returned on every bind, and it hands out
    // this same instance.
    private val binder = KCAppLibServiceBinder()
}
