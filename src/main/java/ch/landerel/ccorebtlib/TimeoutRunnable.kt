/*
 * Handles a missed answer for a car: logs it, reports TIMEOUT for carId to the subscriber of
 * queueKey, resets that queue, clears its pending commands and disconnects.
 */
package ch.landerel.ccorebtlib

import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.messaging.MessageProtocol
import ch.landerel.ccorebtlib.utils.Logger

/**
 * Timeout of a car in the interceptor.
 *
 */

class TimeoutRunnable(
    private val interceptor: Interceptor,
    private val carId: CarIdentifier,
    private val queueKey: CarIdentifier,
    private val protocol: MessageProtocol
): Runnable {

    override fun run() {
        Logger.getInstance(interceptor.context).error("Interceptor", "did not receive answer for car $carId.")

        val subscriber = interceptor.getSubscriber(queueKey)
        subscriber?.car(carId, CAppLibError.TIMEOUT)
        interceptor.reset(queueKey)
        val queue = interceptor.pendingCommands[queueKey]
        queue?.clear()
        // The disconnect targets the car identifier in the protocol's message id, not carId or
        // queueKey.
        interceptor.disconnect(protocol.kMessageId.carIdentifier)
    }
}
