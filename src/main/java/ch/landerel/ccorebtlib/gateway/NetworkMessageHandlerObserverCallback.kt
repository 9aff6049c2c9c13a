package ch.landerel.ccorebtlib.gateway

import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.networking.responseEntities.NetworkReservation
import ch.landerel.ccorebtlib.networking.responseEntities.NetworkResponseMessage

/**
 * Observer side of NetworkMessageHandler; overloads are told apart by parameter types, so callers
 * use named arguments for the reservation variant. For each inbound message one of the two message
 * overloads is called, and then the reservation overload when the message carries a reservation.
 * The completion overload is called only after a successful read, never with false from the shown
 * handler.
 */
interface NetworkMessageHandlerObserverCallback {
    /**
     * Is invoked when contacting the other service has finished.
     *
     * @param handler: the `MessageHandler` that contacted the other service.
     * @param finishedSuccessful: whether connection to the other service succeeded.
     */
    fun messageHandler(handler: MessageHandler, finishedSuccessful: Boolean)

    /**
     * May be invoked by a `MessageHandler`, to which the receiver has been
     * registered, when a received message carries a reservation.
     *
     * @param handler: the `MessageHandler` emitting the reservation.
     * @param receivedReservation: the received reservation.
     * @param car: the identifier of the car the reservation is associated to
     * @param vehicleName: the name of the vehicle the reservation is associated to
     */
    fun messageHandler(handler: MessageHandler, receivedReservation: NetworkReservation, car: CarIdentifier, vehicleName: String?)

    /**
     * May be invoked by a [MessageHandler] if the message stores the initialization data to
     *  observe a service job.
     */
    fun messageHandler(handler: MessageHandler, receivedServiceJob: NetworkResponseMessage, car: CarIdentifier)

    /**
     * May be invoked by a `MessageHandler`, to which the receiver has been
     * registered, when a new message has arrived.
     *
     * @param handler: the `MessageHandler` sending the new message.
     * @param receivedMessage: the new message with its parameters.
     * @param car: the identifier of the car the message is associated to
     * @param direction: the direction the message links to
     */
    fun messageHandler(handler: MessageHandler, receivedMessage: NetworkResponseMessage, car: CarIdentifier, direction: QueueManager.Direction)
}
