package ch.landerel.ccorebtlib.gateway

import ch.landerel.ccorebtlib.bluetooth.CarResolver
import ch.landerel.ccorebtlib.bluetooth.SessionHandler
import ch.landerel.ccorebtlib.bluetooth.SessionHandlerListener
import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.memdump.MemdumpHelper
import ch.landerel.ccorebtlib.messaging.MessageDecoder
import ch.landerel.ccorebtlib.messaging.MessageProtocol
import ch.landerel.ccorebtlib.messaging.MessageVehicleDataResponse
import ch.landerel.ccorebtlib.utils.Converter
import ch.landerel.ccorebtlib.utils.Logger
import java.util.Date

/**
 * Message handler that processes messages for the Bluetooth device.
 *
 * @constructor Create a new message handler with the given parameters
 * @param sessionHandler Bluetooth session handler that contacts cars
 * @param queueManager Queue manager to queue messages for this message handler
 */
class BluetoothMessageHandler(
    private val sessionHandler: SessionHandler,
    queueManager: QueueManager
) : MessageHandler(queueManager, QueueManager.Direction.DOWNLINK), SessionHandlerListener, MessageProcessor {

    /**
     * Left null, no car counts as visible or connected, so every downlink precondition check
     * fails.
     */
    internal var dataSource: BluetoothMessageHandlerDataSource? = null

    /**
     * Fallback used when the session handler has no connected car for an identifier; if null, only
     * connected cars are reachable.
     */
    internal var carResolver: CarResolver? = null

    /**
     * Defines an observer that observes the message handler
     */
    data class Observer(
        val callback: BluetoothMessageHandlerObserverCallback
    )

    private var observers = mutableListOf<Observer>()

    /**
     * Registers this instance's own functions as the base class callbacks, so queued downlink
     * messages are routed to processMessage and isConnectionReady.
     */
    init {
        registerMessageProcessor(::processMessage)
        registerConnectionTester(::isConnectionReady)
        /**
         * This handler becomes the listener for received data and sent messages; it replaces any
         * listener set before.
         */
        sessionHandler.listener = this
    }

    /**
     * Checks if the car is visible or connected and the session handler allows sending to it
     */
    override fun checkDirectionPrecondition(car: CarIdentifier?): Boolean {
        if (car == null) {
            Logger.default?.warn("BluetoothMessageHandler", "Undefined car identifier.")
            return false
        }

        // Either one of visible or connected is enough to pass this check.
        val isVisible = (dataSource?.visibleCar(car) != null)
        val isConnected = (dataSource?.connectedCar(car) != null)

        if (!isVisible && !isConnected) {
            Logger.default?.warn("BluetoothMessageHandler", "Car is either not visible ($isVisible) or not connected ($isConnected).")
            return false
        }

        // check car is idle
        if (sessionHandler.isIdle(car)) {
            Logger.default?.warn("BluetoothMessageHandler", "Car is not idle, can't send message at this time.")
            return false
        }

        return true
    }

    /**
     * Checks if the car for the given identifier is ready.
     */
    override fun isConnectionReady(car: CarIdentifier?): Boolean {
        if (car == null) {
            return false
        }

        // Tries the connected car first, then a resolved disconnected car; with neither, the
        // connection is not ready.
        val connectedCar = sessionHandler.connectedCar(car) ?: carResolver?.resolveDisconnectedCar(car) ?: return false

        return sessionHandler.isCarReady(connectedCar)
    }

    // SessionHandlerListener callbacks

    override fun onSessionHandlerReceivedData(data: ByteArray, car: Car) {
        // New-protocol frames are decrypted with the car's shared secret before decoding; other
        // frames are decoded as received.
        val decodedMessage = if (MessageDecoder.isNewProtocol(data)) {
            val secret = sessionHandler.sharedSecretKey(car)
            val decrypted = messageCryptor.decrypt(data, secret)

            messageDecoder.decodeMessage(decrypted, car)
                ?: run {
                    Logger.default?.warn("BluetoothMessageHandler", "Could not decrypt and decode message.")
                    return
                }
        }
        else {
            messageDecoder.decodeMessage(data, car)
                ?: run {
                    Logger.default?.warn("BluetoothMessageHandler", "Couldn't decode message.")
                    return
                }
        }

        // A vehicle data response carrying a public key is used to derive the shared secret, which
        // later frames need for decryption.
        if (decodedMessage is MessageVehicleDataResponse) {
            Logger.default?.debug("BluetoothMessageHandler", " * vehicle data: ${Converter.bytesToHex(decodedMessage.vehicleData)}")

            val memdumpHelper = MemdumpHelper()
            // Empty vehicle data is skipped before the stream type is checked.
            if (!memdumpHelper.isEmpty(decodedMessage.vehicleData)) {
                if (memdumpHelper.isStream(decodedMessage.vehicleData, MemdumpHelper.Type.PUBLIC_KEY)) {
                    val publicKey = memdumpHelper.parsePublicKey(decodedMessage.vehicleData)
                    if (publicKey != null) {
                        Logger.default?.debug("BluetoothMessageHandler", "Message handler grabbed the public key in order to create a shared secret")

                        // The key is only used here to create the secret; the decoded response is
                        // still enqueued below like any other message.
                        sessionHandler.createSharedSecret(publicKey, car)
                    }
                }
            }
        }

        // enqueue the response
        messageQueue.enqueue(decodedMessage, null, QueueManager.Direction.UPLINK)
    }

    /**
     * Each sent message may unblock further downlink messages, so the queue is processed again
     * after observers are notified.
     */
    override fun onSessionHandlerSentMessage(message: MessageProtocol, car: Car, date: Date) {
        // notify all observers that this handler has successfully sent `message` to `car` at `date`.
        observers.forEach { it.callback.messageHandler(this, message, date) }

        // in case there are more messages in the queue,
        // - make sure to process them
        processQueue()
    }

    // MessageProcessor implementation

    override fun processMessage(message: MessageProtocol, car: CarIdentifier?) {
        if (car == null) {
            Logger.default?.error("BluetoothMessageHandler", "Cannot process downlink message without a car. CarIdentifier is null.")
            return
        }

        // Same lookup order as isConnectionReady; a message whose car cannot be found is dropped
        // after logging, not re-enqueued.
        val connectedCar = sessionHandler.connectedCar(car) ?: carResolver?.resolveDisconnectedCar(car) ?: run {
            Logger.default?.warn("BluetoothMessageHandler", "No car found for given car identifier: $car.")
            return
        }

        // messages that require encryption are only sent over a secured session, to cars that
        // exchange keys (the others use the static key)
        if (message.requiresEncryption && connectedCar.capabilities.encryptionKeyExchange && !sessionHandler.isSecured(connectedCar)) {
            Logger.default?.warn("BluetoothMessageHandler", "Session for car $car is not secured, can't send message that requires encryption.")
            return
        }

        // notify all observers that this handler will contact `car` with `message`.
        observers.forEach { it.callback.messageHandler(this, message) }

        // send the message to the car using the bluetooth session handler
        sessionHandler.contactCar(connectedCar, message)
    }

    /**
     * Register a new observer for the message handler
     */
    internal fun registerObserver(observer: Observer) {
        // Duplicates are not filtered; an observer added twice is notified twice.
        observers.add(observer)
    }

    /**
     * Reset the internal state of the handler.
     */
    internal fun reset() {
        // Only the session handler is reset; observers, data source and resolver stay in place.
        sessionHandler.reset()
    }
}
