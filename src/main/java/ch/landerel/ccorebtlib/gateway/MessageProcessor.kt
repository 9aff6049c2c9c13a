package ch.landerel.ccorebtlib.gateway

import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.messaging.MessageProtocol

/**
 * Base interface for a message processor that processes messages depending on the queue direction.
 *
 * @see `.UPLINK`
 * @see `.DOWNLINK`
 */
interface MessageProcessor {
    /**
     * Tester to perform transport layer connectivity checks.
     */
    fun isConnectionReady(car: CarIdentifier?): Boolean

    /**
     * Process a message for the given car.
     */
    fun processMessage(message: MessageProtocol, car: CarIdentifier?)
}
