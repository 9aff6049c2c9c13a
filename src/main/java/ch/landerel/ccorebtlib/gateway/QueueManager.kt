package ch.landerel.ccorebtlib.gateway

import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.messaging.MessageProtocol
import ch.landerel.ccorebtlib.messaging.MessageType
import ch.landerel.ccorebtlib.utils.Logger
import java.util.LinkedList
import java.util.Queue

/**
 * Manage FIFO queues for message direction.
 */
class QueueManager() {

    /**
     * One registration per direction; the same callback may be registered several times and is
     * then called once per registration.
     */
    data class Observer(val direction: Direction,
                        val callback: QueueManagerObserverCallback,
                        val messageTypes: Array<MessageType>? = null)

    enum class Direction { UPLINK, DOWNLINK }

    /**
     * Single shared queue for all uplink messages, independent of car. These collections are not
     * synchronized.
     */
    var uplinkQueue: Queue<MessageProtocol> = LinkedList<MessageProtocol>()

    var downlinkQueues: MutableMap<CarIdentifier, Queue<MessageProtocol>> = mutableMapOf<CarIdentifier, Queue<MessageProtocol>>()

    var observers: MutableList<Observer> = mutableListOf<Observer>()

    /**
     * Queues are cleared but not removed, and observers stay registered, so cars keep their empty
     * queues after a reset.
     */
    internal fun reset() {
        for (queue in downlinkQueues.values) {
            queue.clear()
        }
        uplinkQueue.clear()
    }

    internal fun registerObserver(observer: Observer) {
        // Registration still goes ahead after this warning; the observer is added either way.
        if ((observer.messageTypes == null) || (observer.messageTypes.isNullOrEmpty())) {
            Logger.default?.debug("KQueueManager", "Don't register queue observer with an empty types array.")
        }
        observers.add(observer)
    }

    /**
     * Add an element to the FIFO queue.
     *
     * Parameters
     * ----------
     * element : MessageProtocol
     *     The element to enqueue.
     * car : CarIdentifier, optional
     *     Car identifier, required for downlink.
     * direction : QueueManager.Direction
     *     If uplink, then enqueue this element for Core.
     *     If downlink, enqueue it in the queue of the given car.
     */
    internal fun enqueue(element: MessageProtocol,
                car: CarIdentifier? = null,
                direction: Direction) {
        when (direction) {
            Direction.UPLINK -> { uplinkQueue.offer(element) }
            Direction.DOWNLINK -> {
                if (car == null) {
                    Logger.default?.error("KQueueManager", "Cannot enqueue element without specifying a car.")
                    return
                }
                // Downlink queues are created lazily on the first enqueue for a car, so peek,
                // length and dequeue see no queue for a car that has never received anything.
                if (!downlinkQueues.keys.contains(car)) {
                    Logger.default?.info("QueueManager", "Create queue for car $car.")
                    downlinkQueues[car] = LinkedList<MessageProtocol>()
                }
                val queue = downlinkQueues[car]
                if (queue == null) {
                    Logger.default?.error("QueueManager", "Queue for car $car does not exist.")
                } else {
                    queue.offer(element)
                }
            }
        }
        // Observers are notified even when a downlink element was rejected for lacking a car, so a
        // callback can fire for a message that no queue holds.
        notifyObservers(element, direction)
    }

    /**
     * Notify message observers that will get notified about certain message.
     */
    internal fun notifyObservers(element: MessageProtocol, direction: Direction) {
        // Observers are filtered by direction first, so an uplink observer never hears about
        // downlink messages even when its types match.
        for (observer in this.observers.filter{ it.direction == direction}) {
            val types = observer.messageTypes

            // A null types array means the observer receives every message of its direction; an
            // empty array matches nothing, so that observer is never called.
            var notify = types == null

            types?.let {
                if (types.contains(element.header.protocolType)) {
                    notify = true
                }
            }

            if (notify) {
                observer.callback.queueManagerDidEnqueueItem(element)
            }
        }
    }

    /**
     * Return the first element of the FIFO queue without removing it from the queue.
     *
     * Parameters
     * ----------
     * car : CarIdentifier, optional
     *     Car identifier, required for downlink.
     * direction : Direction
     *     Direction of message.
     *     If uplink, then peek message to Core.
     *     If downlink, peek message in the queue of the given car.
     *
     * Returns
     * -------
     * MessageProtocol, optional
     *     Returns peeked message if the selected queue is not empty, else null.
     */
    internal fun peek(car: CarIdentifier?, direction: Direction) : MessageProtocol? {
        var element: MessageProtocol? = null
        when (direction) {
            Direction.UPLINK -> {
                // peek returns null for an empty queue instead of throwing, so an empty uplink
                // queue yields null.
                element = uplinkQueue.peek()
            }
            Direction.DOWNLINK -> {
                car?.let {
                    val queue = downlinkQueues.get(it)
                    if ( (queue == null) ){
                        Logger.default?.debug("QueueManager", "Queue for car $car does not exist.")
                    }else{
                        element = queue.peek()
                    }
                } ?: run{
                    Logger.default?.error("QueueManager", "Cannot peek element without specifying a car.")
                }
            }
        }
        return element
    }

    /**
     * Returns the current length of the selected FIFO queue.
     *
     * Parameters
     * ----------
     * car : CarIdentifier, optional
     *     Car identifier, required for downlink.
     * direction : Direction
     *     Direction of message.
     *     If uplink, then request amount of elements in queue to Core.
     *     If downlink, request amount of elements in the queue of the given car.
     *
     * Returns
     * -------
     * int
     *     Size of selected queue.
     */
    internal fun queueLength(car: CarIdentifier?, direction: Direction) : Int {
        // Length stays 0 when the car is null or has no queue, so callers cannot tell a missing
        // queue from an empty one.
        var length = 0

        when (direction) {
            Direction.UPLINK -> length = uplinkQueue.size
            Direction.DOWNLINK -> {
                car?.let {
                    val queue = this.downlinkQueues[car]
                    if (queue != null) {
                        length = queue.size
                    } else {
                        Logger.default?.debug("QueueManager", "Queue for car $car does not exist.")
                    }
                } ?: run {
                    Logger.default?.error("QueueManager", "Cannot get length of queue without specifying a car.")
                }
            }
        }
        return length
    }

    /**
     * Remove the first element from the FIFO queue and return it.
     *
     * Parameters
     * ----------
     * car : CarIdentifier, optional
     *     Car identifier, required for downlink.
     * direction : Direction
     *     Direction of message.
     *     If uplink, then dequeue this message for Core.
     *     If downlink, dequeue this message from the queue of the given car.
     *
     * Returns
     * -------
     * MessageProtocol, optional
     *     Returns dequeued element if the selected queue is not empty, else null.
     */
    internal fun dequeue(car: CarIdentifier?, direction: Direction) : MessageProtocol? {
        var dequeuedElement: MessageProtocol? = null

        when (direction) {
            Direction.UPLINK  ->  {
                // poll returns null on an empty queue, so dequeueing from an empty uplink queue
                // yields null without logging.
                dequeuedElement = uplinkQueue.poll()
            }

            Direction.DOWNLINK -> {
                car?.let {
                    val queue = this.downlinkQueues.get(car)
                    if (queue == null) {
                        Logger.default?.debug("QueueManager", "Queue for car $car does not exist.")
                    } else {
                        // The empty check is kept so an empty downlink queue is logged before null
                        // is returned.
                        if ((queue != null) && (!queue.isEmpty())) {
                            dequeuedElement = queue.poll()
                        } else {
                            Logger.default?.debug("QueueManager", "Queue for car $car is empty.")
                        }
                    }
                } ?: run {
                    Logger.default?.error("QueueManager", "Cannot dequeue element without specifying a car.")
                }
            }
        }
        return dequeuedElement
    }

    /**
     * Returns the list of cars whose queues are currently filled with data blocks to be flushed.
     */
    internal fun filledDownlinkQueues(): MutableList<CarIdentifier> {
        val carsWithFilledQueue = mutableListOf<CarIdentifier>()

        // The result holds only cars with at least one queued message; a car whose queue was
        // emptied by dequeue or reset still has a queue but is left out.
        for ((key, value) in this.downlinkQueues) {
            if (value.size > 0) {
                carsWithFilledQueue.add(key)
            }
        }
        return carsWithFilledQueue
    }

    /**
     * Removes all messages with unknown type from the downlink queue
     */
    internal fun drainQueue(carIdentifier: CarIdentifier) {
        // Only entries of type UNKNOWN are removed; the order of the remaining messages is
        // unchanged. A car with no queue is ignored.
        this.downlinkQueues[carIdentifier]?.removeAll { it.header.protocolType == MessageType.UNKNOWN }
    }
}
