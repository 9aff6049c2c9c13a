package ch.landerel.ccorebtlib.gateway

import ch.landerel.ccorebtlib.messaging.MessageProtocol

/**
 * Callback for notification of a certain type of message on one specific queue
 */
interface QueueManagerObserverCallback {
    /**
     * Called synchronously inside enqueue, after the element has been offered.
     */
    fun queueManagerDidEnqueueItem(item: MessageProtocol)
}
