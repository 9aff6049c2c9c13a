/*
 * Wraps one stored service job for a vehicle and takes it through finding a car, connecting,
 * sending its data and recording the car's replies. A ServiceJobScanHelper looks for candidate
 * cars and the result goes to the Listener on the main thread. connectToVehicle hooks this
 * object's sending and car listeners onto the chosen Car, and startServiceJob then issues the
 * service request with the job's data. Acceptance and completion notifications set dates that are
 * written through the DatabaseHandler and decide the derived state. startServiceJob does nothing
 * until a car has been set.
 */
package ch.landerel.ccorebtlib.entities.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import ch.landerel.ccorebtlib.CAppLibError
import ch.landerel.ccorebtlib.Interceptor
import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.Dashboard
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.interfaces.CarListener
import ch.landerel.ccorebtlib.interfaces.ServiceJobListener
import ch.landerel.ccorebtlib.messaging.Notification
import ch.landerel.ccorebtlib.storage.DatabaseHandler
import ch.landerel.ccorebtlib.storage.entities.DBServiceJob
import ch.landerel.ccorebtlib.utils.Logger
import java.util.Date

class ServiceJob(private val context: Context,
                 carIdentifier: CarIdentifier,
                 identifier: Int,
                 serviceDescription: String,
                 vehicleName: String,
                 vehicleId: Int,
                 organisationId: Int,
                 expirationDate: Date,
                 transmissionDate: Date?,
                 private var acceptedDate: Date?,
                 private var finalizedDate: Date?,
                 private val data: ByteArray,
                 private val databaseHandler: DatabaseHandler,
                 var car: Car?): Comparable<ServiceJob> {

    /**
     * Builds a job from its database row, with the CarIdentifier made from the row's organisation
     * and vehicle ids; car starts null, so a new job reports READY_OUT_OF_RANGE until
     * connectToVehicle supplies one.
     */
    constructor(serviceJob: DBServiceJob, databaseHandler: DatabaseHandler, context: Context) : this(context, CarIdentifier(serviceJob.organisationId, serviceJob.vehicleId), serviceJob.identifier, serviceJob.description, serviceJob.vehicleName, serviceJob.vehicleId, serviceJob.organisationId, serviceJob.expirationDate, serviceJob.transmissionDate, serviceJob.acceptedDate, serviceJob.finalizedDate, serviceJob.encodedData, databaseHandler, null)

    /**
     * Never stored: the state getter derives it each time from the dates and the car.
     */
    enum class State() {
        READY,
        READY_OUT_OF_RANGE,
        SENT,
        COMPLETED
    }

    enum class ConnectionResult() {
        CONNECTED,
        CONNECTION_FAILED,
        DISCONNECTED
    }

    /**
     * Only onDiscoveredConfigurableVehicles is posted to the main thread here; the other callbacks
     * are called directly from the car's callbacks.
     */
    interface Listener {
        fun onDiscoveredConfigurableVehicles(car: List<Car>)
        fun onConnectionToVehicle(result: ConnectionResult)
        fun onServiceJobSent(success: Boolean)
        fun onNotificationReceived(notification: Notification)
    }

    /**
     * With no listener, events are dropped, but the database updates in the sending listener still
     * happen.
     */
    var listener: Listener? = null

    private val scanHelper = ServiceJobScanHelper(context)

    fun findConfigurableVehicle() {
        // Before acceptance the scan yields only service-job vehicles; once acceptedDate is set,
        // nearby cars are included as well.
        scanHelper.scanAllVehicles = this.isSentToVehicle

        scanHelper.searchConfigurableVehicles(object: ServiceJobScanHelper.Result {
            override fun foundCars(cars: List<Car>) {
                Handler(Looper.getMainLooper()).post {
                    this@ServiceJob.listener?.onDiscoveredConfigurableVehicles(cars)
                }
            }
        })
    }

    /**
     * Installed on the car by connectToVehicle; it turns the car's send results and notifications
     * into listener calls and stored dates.
     */
    private val sendingListener = object: ServiceJobListener {

        override fun serviceCar(car: Car, sentServiceJob: Boolean) {
            if (sentServiceJob) {
                Logger.getInstance(context).info("", "Service job $identifier has been sent to the device.")
            }
            // A failed send is reported too, as false, but nothing is written to the database for
            // it.
            listener?.onServiceJobSent(sentServiceJob)

            // The listener is told first, then the sent date is stored, only when sentServiceJob
            // is true.
            if (sentServiceJob) {
                this@ServiceJob.markAsSent()
            }
        }

        override fun serviceCar(car: Car, receivedNotification: Notification) {
            // Check if Acceptation Notification or Service Completion Notification (Error/Done)
            listener?.onNotificationReceived(receivedNotification)

            // Setting acceptedDate makes isSentToVehicle true, so state becomes SENT.
            if (receivedNotification.isAcceptedServiceJob) {
                Logger.getInstance(context).info("", "Service job $identifier has been accepted by the device.")
                // Mark the service job as accepted
                this@ServiceJob.markAsAccepted()
            }

            // The two checks are independent, so one notification can mark the job both accepted
            // and done. A final notification with ERROR status leaves finalizedDate null, so the
            // job is not completed.
            if (receivedNotification.isFinalNotification && receivedNotification.status != Notification.Status.ERROR) {
                // Log service job done and mark as done in the database
                Logger.getInstance(context).info("", "Service job $identifier completed.")
                this@ServiceJob.markAsDone()
            }
        }
    }

    /**
     * Maps a connect to CONNECTED and every disconnect or error to DISCONNECTED; dashboard, fuel
     * card and auth-state events are ignored.
     */
    private val carListener: CarListener = object : CarListener {
        override fun onCarDidDisconnectWithError(car: Car, error: CAppLibError) {
            listener?.onConnectionToVehicle(ConnectionResult.DISCONNECTED)
        }
        override fun carDidLogoutAndDisconnect() {
            listener?.onConnectionToVehicle(ConnectionResult.DISCONNECTED)
        }
        override fun car(car: Car, didUpdateDashboard: Dashboard) {}
        override fun onCarDidConnect(car: Car) {
            listener?.onConnectionToVehicle(ConnectionResult.CONNECTED)
        }
        override fun onCarDidDisconnect(car: Car) {
            listener?.onConnectionToVehicle(ConnectionResult.DISCONNECTED)
        }
        override fun car(car: Car, didDiscoverFuelCard: Boolean) {}
        override fun car(car: Car, error: CAppLibError) {
            listener?.onConnectionToVehicle(ConnectionResult.DISCONNECTED)
        }
        override fun car(car: Car, didRecoverAuthState: Car.AuthState) {}
    }

    var carIdentifier: CarIdentifier = carIdentifier
        internal set
    var identifier: Int = identifier
        internal set
    var serviceDescription: String = serviceDescription
        internal set
    var vehicleName: String = vehicleName
        internal set
    var vehicleId: Int = vehicleId
        internal set
    var organisationId: Int = organisationId
        internal set
    var expirationDate: Date = expirationDate
        internal set

    /**
     * The car is stored first, so state changes from READY_OUT_OF_RANGE to READY even before the
     * connection succeeds.
     */
    fun connectToVehicle(car: Car) {
        this.car = car

        if (this.isSentToVehicle) {
            this.scanHelper.scanAllVehicles = true
        }

        // Both listeners are attached before connect(), so the car's connect callback reaches
        // carListener.
        this.car?.serviceJobListener = sendingListener
        this.car?.listener = carListener
        this.car?.connect()
    }

    fun disconnectFromVehicle() {
        // With no car the error is logged and the disconnect call below is skipped.
        if (car == null) {
            Logger.getInstance(context).error("ServiceJob", "Cannot disconnect, car is undefined.")
        }
        car?.internalDisconnect()
    }

    fun startServiceJob() {
        if (car == null) {
            return
        }

        // The car is flagged as waiting for a service message before the OBS_INIT request carrying
        // the job's data is issued.
        this.car?.waitingForServiceMessage = true
        this.car?.actions?.performService(Interceptor.Service.OBS_INIT, car!!, data)
    }

    val vehicleIdentification: String
        get() {
            return "org $organisationId, vehicle $vehicleId"
        }

    override fun toString(): String {
        return "ServiceJob: ${this.identifier}/${this.carIdentifier}/${this.state}"
    }

    /**
     * Checks run in priority order. A job with both finalizedDate and acceptedDate is COMPLETED,
     * one with only acceptedDate is SENT, and one with neither is READY or READY_OUT_OF_RANGE
     * depending on whether a car is set.
     */
    val state: State
        get() {
            if (this.isCompleted) {
                return State.COMPLETED
            }

            if (this.isSentToVehicle) {
                return State.SENT
            }

            if (car == null) {
                return State.READY_OUT_OF_RANGE
            } else {
                return State.READY
            }
        }

    val isCompleted: Boolean
        get() {
            return this.finalizedDate != null
        }

    /**
     * Based on the accepted date, not on the send. markAsSent changes no field, so a sent but not
     * yet accepted job still reads as READY.
     */
    val isSentToVehicle: Boolean
        get() {
            return this.acceptedDate != null
        }

    /**
     * Each of these mark methods uses one Date for both the field and the database write, so the
     * two agree.
     */
    fun markAsAccepted() {
        val date = Date()
        this.acceptedDate = date
        this.databaseHandler.markServiceJobAccepted(this, date)
    }

    fun markAsDone() {
        val date = Date()
        this.finalizedDate = date
        this.databaseHandler.markServiceJobDone(this, date)
    }

    /**
     * Only the database records the send time; no in-memory state changes.
     */
    fun markAsSent() {
        this.databaseHandler.markServiceJobSent(this, Date())
    }

    override fun compareTo(other: ServiceJob): Int {
        // Orders jobs by expiration date alone, earliest first. Two jobs with the same date
        // compare as 0 even if they belong to different vehicles.
        return expirationDate.compareTo(other.expirationDate)
    }

    override fun equals(other: Any?): Boolean {
        // Equality looks only at the vehicle: two different jobs for the same organisation and
        // vehicle are equal. The ids are joined with a separator, so org 1, vehicle 23 and org
        // 12, vehicle 3 stay distinct.
        val thisVehicleIdentity = "" + organisationId + "/" + vehicleId
        return when (other) {
            null -> false
            is ServiceJob -> {
                val objVehicleIdentity = "" + other.organisationId + "/" + other.vehicleId
                thisVehicleIdentity == objVehicleIdentity
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Uses the same two ids as equals, so equal jobs hash alike; org 2, vehicle 5 gives 31*2+5
        // = 67.
        return 31 * organisationId + vehicleId
    }
}
