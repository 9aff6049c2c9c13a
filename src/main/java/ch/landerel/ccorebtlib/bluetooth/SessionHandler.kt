/*
 * Manages one Bluetooth Session per Car, each found by car equality with the first match winning,
 * plus a per-car buffer holding one pending message. contactCar puts the message in the buffer,
 * then either creates and starts a session or flushes the buffer right away. When a session
 * reports it was created, sendBufferedMessages tries the buffer again, so a message waits until
 * its session is IDLE. When a session ends, the session and its buffered message are dropped.
 * Incoming bytes are posted to the main thread before they reach the listener.
 */
package ch.landerel.ccorebtlib.bluetooth

import android.os.Handler
import android.os.Looper
import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.entities.internal.RemotePublicKey
import ch.landerel.ccorebtlib.messaging.MessageProtocol
import ch.landerel.ccorebtlib.utils.Logger
import java.util.Date

class SessionHandler(private val bluetoothHandler: BluetoothHandler) :
    BluetoothHandlerListener,
    SessionListener {

    /**
     * Lookups use firstOrNull, so if a car ever had two sessions only the first would be used,
     * while removeSessionForCar drops them all.
     */
    private var sessions = mutableListOf<Session>()

    init {
        bluetoothHandler.register(this)
    }

    /**
     * One slot per car: isCarReady refuses a new message while the car's slot is filled, and the
     * entry is removed just before sending.
     */
    internal var messageBuffer = hashMapOf<Car, MessageProtocol>()

    override var bluetoothHandlerReceiverKey: Int = -3

    internal var listener: SessionHandlerListener? = null

    /**
     * An explicit iterator allows entries.remove() during the loop. A message for a car with no
     * session, or with a session that is not IDLE, stays in the buffer for a later call such as
     * the session-created callback. A message taken out of the buffer is not put back if the send
     * fails.
     */
    private fun sendBufferedMessages() {
        val entries = messageBuffer.iterator()
        while (entries.hasNext()) {
            val entry = entries.next()
            val car = entry.key
            val message = entry.value
            val session = sessions.firstOrNull { it.car == car }
            if (session == null) {
                Logger.default?.warn("SessionHandler", "Session does not exist for car $car.")
                continue
            }
            if (session.state != Session.State.IDLE) {
                Logger.default?.warn("SessionHandler", "Session not ready for car $car (${session.state}). Starting again ...")
                // Restarting a session that is not idle should later trigger the created callback,
                // which calls this method again.
                session.start()
                continue
            }
            entries.remove()
            session.sendMessage(message) { result ->
                if (result.isSuccess) {
                    Logger.default?.info(javaClass.simpleName, "Did send message.")
                } else if (result.isFailure) {
                    session.stop()
                    Logger.default?.error(
                        javaClass.simpleName,
                        "Send message error: ${result.exceptionOrNull()?.localizedMessage}."
                    )
                }
            }
        }
    }

    /**
     * Matches on carIdentifier and needs a live connection; a null argument matches only a session
     * whose car identifier is null.
     */
    internal fun connectedCar(car: CarIdentifier?): Car? {
        return sessions.firstOrNull { it.car.carIdentifier == car && it.connection.isConnected() }?.car
    }

    internal fun connectedCars(): List<Car> {
        return sessions.filter { it.connection.isConnected() }.map { it.car }
    }

    /**
     * Returns without buffering if the car is not ready, so the message is silently dropped.
     * Example: two calls for the same car before the first is sent; the second returns early
     * because the buffer already holds that car.
     */
    internal fun contactCar(car: Car, message: MessageProtocol) {
        if (!isCarReady(car)) {
            return
        }
        // Buffered before the session is created so that the session-created callback finds it.
        messageBuffer[car] = message
        val session = sessions.firstOrNull { it.car == car }
        if (session == null) {
            createSessionForCar(car)
        } else {
            sendBufferedMessages()
        }
    }

    internal fun createSessionForCar(car: Car) {
        Logger.default?.debug("SessionHandler", "Create session for car $car.")
        val newSession = Session(car, bluetoothHandler)
        newSession.listener = this
        sessions.add(newSession)
        newSession.start()
    }

    /**
     * Key exchange needs an existing session; without one, the public key is ignored with a
     * warning.
     */
    internal fun createSharedSecret(publicKey: RemotePublicKey, car: Car) {
        val encryption = sessions.firstOrNull { it.car == car }?.encryption
        if (encryption == null) {
            Logger.default?.warn("SessionHandler", "Unable to find key exchange for car ${car.carIdentifier}")
            return
        }
        Logger.default?.info("SessionHandler", "Creating shared secret key for car ${car.carIdentifier}")
        encryption.createSharedSecret(
            publicKey.x,
            publicKey.y
        )
    }

    internal fun disconnectCar(car: Car) {
        disconnectVehicle(car.carIdentifier)
    }

    internal fun disconnectVehicle(carIdentifier: CarIdentifier?) {
        sessions.firstOrNull { it.car.carIdentifier == carIdentifier }?.stop()
    }

    internal fun isCarReady(car: Car): Boolean {
        if (messageBuffer.keys.contains(car)) {
            // There is a message already scheduled
            return false
        }
        // A car with no session counts as ready, so contactCar may create one.
        return sessions.firstOrNull { it.car == car }?.ready ?: true
    }

    /**
     * True only when a buffered key has this identifier and its value reads as null; false when no
     * key has this identifier.
     */
    internal fun isIdle(carIdentifier: CarIdentifier): Boolean {
        val cars = messageBuffer.keys.map { it.carIdentifier }
        if (cars.contains(carIdentifier)) {
            val car = messageBuffer.keys.first { it.carIdentifier == carIdentifier }
            val message = messageBuffer[car]
            if (message == null) {
                return true
            }
        }
        return false
    }

    internal fun isSecured(car: Car): Boolean {
        return sharedSecretKey(car) != null
    }

    internal fun removeSessionForCar(car: Car) {
        Logger.default?.debug("SessionHandler", "Remove session for car $car.")
        // The buffered message is dropped as well, so a later session for this car does not send
        // it.
        messageBuffer.remove(car)
        sessions.removeAll { it.car == car }
    }

    /**
     * Only stops each session; sessions are removed later, through the session-ended callback.
     */
    internal fun reset() {
        for (session in sessions) {
            disconnectCar(session.car)
        }
    }

    internal fun sharedSecretKey(car: Car): ByteArray? {
        return sessions.firstOrNull { it.car == car }?.encryption?.sharedSecret
    }

    override fun bluetoothDidUpdateState(state: BluetoothHandler.State) {

    }

    override fun session(session: Session, receiver: Car, didReceiveMessage: MessageProtocol, received: Boolean) {
        Logger.default?.info("SessionHandler", "Car: $receiver did receive the message: $received.")
        // The date is the time this callback runs; the received flag is only logged.
        listener?.onSessionHandlerSentMessage(didReceiveMessage, receiver, Date())
    }

    override fun session(session: Session, didReceiveMessage: ByteArray) {
        // Deliver received data on the main thread
        Handler(Looper.getMainLooper()).post {
            Logger.default?.info(javaClass.simpleName, "Received new message: ${didReceiveMessage.size} Bytes.")
            listener?.onSessionHandlerReceivedData(didReceiveMessage, session.car)
        }
    }

    override fun session(session: Session, didCreateSessionWithCar: Car) {
        Logger.default?.debug("SessionHandler", "Did create session with car $didCreateSessionWithCar.")
        // Flushes the whole buffer, not only this car's message.
        sendBufferedMessages()
    }

    override fun session(session: Session, didEndSessionWithCar: Car, error: Error?) {
        Logger.default?.debug("SessionHandler", "Did end session with car $didEndSessionWithCar.")
        removeSessionForCar(didEndSessionWithCar)
    }

    /**
     * Only logged: the session stays in the list and any buffered message stays queued.
     */
    override fun session(session: Session, error: Error, didFailToCreateSessionWithCar: Car) {
        Logger.default?.debug("SessionHandler", "Did fail to create session with car $didFailToCreateSessionWithCar.")
    }

}
