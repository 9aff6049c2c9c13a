package ch.landerel.ccorebtlib.bluetooth

import callbacks.StatusAppHandler
import ch.landerel.ccorebtlib.bluetooth.BLEConfig.CCoreUUID
import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.internal.GroupPayloadGenerator
import ch.landerel.ccorebtlib.messaging.MessageCrypto
import ch.landerel.ccorebtlib.messaging.MessageProtocol
import ch.landerel.ccorebtlib.messaging.MessageVehicleData
import ch.landerel.ccorebtlib.utils.Converter
import ch.landerel.ccorebtlib.utils.Logger

import com.welie.blessed.HciStatus

import java.util.Timer
import java.util.TimerTask

import kotlin.random.Random

/**
 * Drives one BLE connection to a car and maps its own state onto car.state; only one outgoing
 * message may be in flight at a time.
 */
class Session(internal val car: Car,
                       private val bluetoothHandler: BluetoothHandler): ConnectionHandlerListener {
    enum class State {
        OFF, CONNECTING, CREATING, IDLE, ACTIVE, DISMANTLE, FAILURE
    }

    internal var listener: SessionListener? = null
    private var pendingResult: ((Result<Boolean>) -> Unit)? = null
    internal var sendMessage: MessageProtocol? = null
    private var sessionTimer: Timer? = null
    /**
     * Set once per session, so the chip id group is appended only to the first vehicle data
     * message while the car omits sensitive data.
     */
    internal var isChipIdSent: Boolean = false; //for the chip id sent when transmitting the first message

    //flags for the status characteristics read while creating the session
    internal var statusRead: Boolean = false
    internal var toVehicleReadyRead: Boolean = false
    internal var fromVehicleReadyRead: Boolean = false

    internal var state: State = State.OFF
        set(value) {
            field = value
            when (value) {
                State.OFF -> car.state = Car.ConnectionState.DISCONNECTED
                State.CONNECTING -> car.state = Car.ConnectionState.CONNECTING
                State.CREATING -> car.state = Car.ConnectionState.CONNECTING
                State.IDLE -> car.state = Car.ConnectionState.CONNECTED
                State.ACTIVE -> car.state = Car.ConnectionState.CONNECTED
                State.DISMANTLE -> car.state = Car.ConnectionState.DISCONNECTING
                State.FAILURE -> car.state = Car.ConnectionState.DISCONNECTED_UNEXPECTED
                else -> {
                    //other cases are not handled
                }
            }
        }
    /**
     * A message can only be sent from IDLE; OFF counts as ready too, which sendMessage still
     * rejects because it requires IDLE.
     */
    internal val ready: Boolean
        get() = state in arrayOf(State.OFF, State.IDLE)

    internal var encryption = SessionEncryption(car)

    private fun cancelSessionTimer() {
        sessionTimer?.cancel()
        sessionTimer = null
    }

    //The connection handler handles the connection
    internal var connection = ConnectionHandler(
        bluetoothHandler = this.bluetoothHandler,
        sessionKey = car.vehicleId ?: 0
    )

    init {
        connection.listener = this
    }

    //ConnectionHandlerListener methods
    override fun willConnect(car: Car) {
        Logger.default?.info("Session", "Connection will connect to car $car.")
        this.state = State.CONNECTING
    }

    override fun willDisconnect(car: Car) {
        Logger.default?.info("Session", "Connection will disconnect from car $car.")
        this.state = State.DISMANTLE
    }

    override fun didConnect(car: Car) {
        Logger.default?.info("Session", "Connection did connect to car $car.")
        //as soon as we get the connection we want to create the session after reading several status characteristics
        this.state = State.CREATING
        //Step 1: read the status bt
        connection.readValueForAddress(CCoreUUID.STATUS_CCORE_BT) {
            // The three reads may complete in any order, so each sets its flag and completeSession
            // only proceeds once all three are set.
            statusRead = true
            completeSession()
        }

        //Step 2: read the COMMAND_TO_VEHICLE_READY
        connection.readValueForAddress(CCoreUUID.COMMAND_TO_VEHICLE_READY) {
            toVehicleReadyRead = true
            completeSession()
        }

        //Step 3: read the COMMAND_FROM_VEHICLE_READY
        connection.readValueForAddress(CCoreUUID.COMMAND_FROM_VEHICLE_READY) {
            fromVehicleReadyRead = true
            completeSession()
        }

        //Note: when all reads are done the session is completed
    }

    override fun didDisconnect(car: Car, status: HciStatus) {
        Logger.default?.info("Session", "Connection did disconnect from car $car.")

        //reset send message info
        cancelSessionTimer()
        // A caller waiting on a message sent before the disconnect is told that it failed.
        val droppedResult = pendingResult
        pendingResult = null
        droppedResult?.invoke(Result.failure(SessionError.KSessionNotReadyException()))

        //reset the state
        this.state = if (status == HciStatus.SUCCESS) State.OFF else State.FAILURE
        this.listener?.session(this, car, null)
        this.connection.shutdown()
    }

    override fun didReceiveData(data: ByteArray, address: CCoreUUID) {
        when (address) {
            CCoreUUID.COMMAND_FROM_VEHICLE_READY -> {
                //notification arrived
                Logger.default?.debug("Session", "Should handle new message from car ${address}.")
                if (this.state != State.IDLE) {
                    Logger.default?.warn("Session", "Follow up #173: State is not IDLE while trying to read message.")
                }
                // Set to ACTIVE even when the state was not IDLE, so an incoming message can
                // overlap a pending send.
                this.state = State.ACTIVE

                connection.readValueForAddress(CCoreUUID.COMMAND_FROM_VEHICLE) { message ->
                    readMessageCompletion(message)
                }
                // Writing 0 back clears the ready flag so the car can announce its next message.
                writeToVehicle(CCoreUUID.COMMAND_FROM_VEHICLE_READY, byteArrayOf(0), true);
            }
            CCoreUUID.COMMAND_TO_VEHICLE_READY -> {
                //response to the message that was sent by the session
                Logger.default?.info("Session", "Message has arrived at the car: ${Converter.bytesToHex(data)}.")
                // The car answered, so the 3000 ms timeout must not fire a second failure for the
                // same message.
                cancelSessionTimer()

                // A null confirmation fails the send, but the state still returns to IDLE so the
                // next message can go out.
                if(data == null) {
                    Logger.default?.error("Session", "Something is wrong with the CCoreBT, it does not confirm the sent message.")
                    sendMessage?.let {
                        listener?.session(this, car, it, false)
                        sendMessage = null
                    }
                    this.state = State.IDLE
                    pendingResult?.invoke(Result.failure(SessionError.KReceiverRejectedException()))
                    pendingResult = null

                    return
                }

                // Any value other than a single 0 byte is only logged; the send is still reported
                // as successful.
                if (data?.contentEquals(byteArrayOf(0)) == false) {
                    Logger.default?.warn("Session", "Received non-confirming flag.")
                }

                //if we made it here everything was fine
                this.state = State.IDLE

                //1. result
                pendingResult?.invoke(Result.success(true))
                pendingResult = null

                //2. session listener
                //Note that we only call the listener if there is a pending message
                sendMessage?.let {
                    listener?.session(this, car, it, true)
                    sendMessage = null
                }
            }
            else -> {
                Logger.default?.error("Session", "Cannot handle address $address.")
            }
        }
    }
    //end of ConnectionHandlerListener methods

    //writes the app status once all status characteristics have been read
    internal fun completeSession() {
        // Writing 0 to STATUS_APP ends session creation; IDLE is set only after that write
        // completes.
        if (statusRead && toVehicleReadyRead && fromVehicleReadyRead) {
            connection.writeValue(byteArrayOf(0), CCoreUUID.STATUS_APP, StatusAppHandler(this))
        }
    }

    /**
     * Reaching IDLE here also lets a queued send proceed; null data is logged and not passed to
     * the listener.
     */
    internal fun readMessageCompletion(data: ByteArray?) {
        this.state = State.IDLE
        if (pendingResult == null) {
            cancelSessionTimer()
        }
        if (data == null) {
            Logger.default?.error("Session", "Did read an empty data, shouldn't be empty.")
        } else {
            listener?.session(this, data)
        }
    }

    //connection handles sending message to car
    internal fun sendMessage(message: MessageProtocol, result: ((Result<Boolean>) -> Unit)?) {
        // Checked before the state so a second send while one is pending reports the pending error
        // rather than not ready.
        if (this.pendingResult != null) {
            result?.invoke(Result.failure(SessionError.KSendMessagePendingException()))
            return
        }

        //set send message info
        if (this.state != State.IDLE) {
            result?.invoke(Result.failure(SessionError.KSessionNotReadyException()))
            return
        }

        if (message is MessageVehicleData) {
            if (!isChipIdSent && car.capabilities.omitsSensitiveData) {
                val chipId = GroupPayloadGenerator()
                    .chipId(bluetoothHandler.context)
                message.appendSendGroup(chipId)
                isChipIdSent = true
            }

            // The public key is attached to every vehicle data message until a shared secret
            // exists, and the car's key is requested back.
            if (encryption.requiresEncryption && !encryption.isEncrypted && encryption.canCreateSharedSecret) {
                val publicKeyGroup = GroupPayloadGenerator()
                    .publicKey(encryption.publicKey)
                message.appendSendGroup(publicKeyGroup)
                //and request the public key as well
                message.appendRequestGroup(MessageVehicleData.DataGroup.PUBLIC_KEY)
            }
        }

        sendMessage = message
        pendingResult = result
        this.state = State.ACTIVE

        // A new timer per send; if no confirmation arrives within 3000 ms, the result fails with a
        // timeout and the state returns to IDLE.
        sessionTimer = Timer("SessionTimeoutTimer " + Random.nextInt(), false)
        sessionTimer!!.schedule(object: TimerTask() {
            override fun run() {
                Logger.default?.error("KSession", "Session timed out.")
                // The timeout leaves sendMessage set, so a late confirmation can still notify the
                // listener.
                state = State.IDLE
                pendingResult?.invoke(Result.failure(SessionError.KSessionTimeoutException()))
                pendingResult = null
                cancelSessionTimer()
            }
        }, 3000)


        //things are set up, implement the actual logic of sending the message to the car:
        val encrypted = MessageCrypto.encrypt(message, encryption.sharedSecret)
        //the ready flag has to be set as well so that the car picks up the message
        writeToVehicle(CCoreUUID.COMMAND_TO_VEHICLE, encrypted, false)
        // The payload is written first and the ready flag 1 second, so the car reads a complete
        // message when it sees the flag.
        writeToVehicle(CCoreUUID.COMMAND_TO_VEHICLE_READY, byteArrayOf(1), true)
    }

    internal fun start() {
        //connect to car
        connection.connect(car)
    }

    internal fun stop() {
        //disconnect from car
        connection.disconnect()
    }

    private fun writeToVehicle(uuid: CCoreUUID, data: ByteArray, silent: Boolean) {
        //Use the connection handler to write data to the car
        connection.writeValue(data, uuid)
        { buffer ->
            if (buffer == null) {
                Logger.default?.debug(this.javaClass.simpleName, "Did write: null.")
            } else {
                Logger.default?.debug(this.javaClass.simpleName, "Did write: ${Converter.bytesToHex(buffer)}.")
            }

            //report success or failure:
            if (!silent) {
                // Only non-silent writes are reported to the car, meaning the payload write and
                // not the ready-flag writes.
                car.messageHasBeenSent(buffer != null)
            }
        }
    }
}
