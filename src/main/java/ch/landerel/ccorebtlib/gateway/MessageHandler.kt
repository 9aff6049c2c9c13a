package ch.landerel.ccorebtlib.gateway

import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.messaging.MessageCrypto
import ch.landerel.ccorebtlib.messaging.MessageDecoder
import ch.landerel.ccorebtlib.messaging.MessageProtocol
import ch.landerel.ccorebtlib.utils.Logger

/**
 * Base message handler for processing messages.
 *
 * @property direction Direction this message handler will process.
 */
open class MessageHandler(
    queueManager: QueueManager,
    private val direction: QueueManager.Direction,
) : QueueManagerObserverCallback {

    /**
     * Decodes messages to `MessageProtocol` instances.
     */
    val messageDecoder = MessageDecoder()

    /**
     * Used to decrypt encrypted messages.
     */
    val messageCryptor = MessageCrypto

    /**
     * Queue manager holding the messages of this message handler.
     */
    val messageQueue: QueueManager = queueManager

    // Callbacks

    /**
     * Callback used to validate if the connection for a given car is ready.
     */
    private var connectionTester: ((CarIdentifier?) -> Boolean)? = null

    /**
     * Callback used to process downlink messages. (**required for `.DOWNLINK` direction**)
     */
    private var messageProcessor: ((MessageProtocol, CarIdentifier?) -> Unit)? = null

    /**
     * Subscribes only to its own direction, so enqueues in that direction trigger processQueue.
     */
    init {
        queueManager.registerObserver(QueueManager.Observer(direction, this))
    }

    /**
     * Processes the next message in the given queue.
     *
     * @param car Car identifier (**required for `.DOWNLINK` direction**)
     */
    protected fun processNextMessage(car: CarIdentifier?) {
        // Checks run in order and the first failure stops processing; the message stays queued
        // because nothing is dequeued yet.
        when {
            direction == QueueManager.Direction.DOWNLINK && car == null -> {
                Logger.default?.error("${this.javaClass.simpleName}", "Precondition failed for message handler. Direction: $direction, car: $car.")
                return
            }

            // Runs before the connection tester; the base version throws for downlink, so downlink
            // subclasses must override it.
            !checkDirectionPrecondition(car) -> {
                Logger.default?.warn(this.javaClass.simpleName, "Precondition failed for direction $direction, car: $car.")
                return
            }

            // A missing tester counts as not ready, so no message is ever dequeued until one is
            // registered.
            connectionTester?.invoke(car) != true -> {
                Logger.default?.warn("${this.javaClass.simpleName}", "Connection not ready for vehicle $car.")
                return
            }
        }

        val message = messageQueue.dequeue(car, direction) ?: run {
            Logger.default?.info("${this.javaClass.simpleName}", "No new messages in the queue.")
            return
        }

        // Once dequeued, the message is handed off; if no processor is registered it is dropped.
        messageProcessor?.invoke(message, car)
    }

    /**
     * Open for override. Validate if the direction for this message handler can be processed.
     */
    internal open fun checkDirectionPrecondition(car: CarIdentifier?): Boolean {
        return when (direction) {
            QueueManager.Direction.DOWNLINK -> throw NotImplementedError("Precondition checks should be overridden.")

            else -> true
        }
    }

    /**
     * Processes the next message in the given queue for all cars that have downlink messages enqueued.
     */
    internal fun processDownloadQueue() {
        // Each car with queued downlink messages gets one message per call; later ones wait for
        // the next trigger, such as a sent confirmation.
        val identifiers = messageQueue.filledDownlinkQueues()

        for (car in identifiers) {
            processNextMessage(car)
        }
    }

    /**
     * Processes the next message in the given queue.
     */
    internal fun processQueue() {
        when (direction) {
            QueueManager.Direction.UPLINK -> processUplinkQueue()
            QueueManager.Direction.DOWNLINK -> processDownloadQueue()
            else -> {}
        }
    }

    /**
     * Processes the uplink queue.
     */
    internal fun processUplinkQueue() {
        // The empty check avoids running the precondition and connection checks when there is
        // nothing to send.
        if (messageQueue.queueLength(null, QueueManager.Direction.UPLINK) == 0) {
            Logger.default?.info("${this.javaClass.simpleName}", "No new messages in the uplink queue.")
            return
        }

        processNextMessage(null)
    }

    // QueueManagerObserverCallback callbacks

    override fun queueManagerDidEnqueueItem(item: MessageProtocol) {
        // Every enqueue in this handler's direction starts processing right away.
        processQueue()
    }

    // Observability

    /**
     * Add a connection tester that tests if the given car's connection is ready.
     */
    internal fun registerConnectionTester(connectionTester: (CarIdentifier?) -> Boolean) {
        this.connectionTester = connectionTester
    }

    /**
     * Add a message processor that processes messages of the given direction.
     */
    internal fun registerMessageProcessor(messageProcessor: (MessageProtocol, CarIdentifier?) -> Unit) {
        this.messageProcessor = messageProcessor
    }
}
