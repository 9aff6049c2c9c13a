/*
 * Syncs with CCom for the stored user: it reads pending messages, tells the registered observers
 * about them, and puts those that pass its checks on the DOWNLINK queue for their car. The base
 * handler works on the UPLINK direction, and each uplink message it hands to processMessage
 * triggers a full read unless its protocol type is ignored. The request carries the lowest stored
 * message id taken from dataSource. Each inbound message passes through the filter, Base64
 * decoding and an age check, in that order, before it is queued.
 */
package ch.landerel.ccorebtlib.gateway

import android.content.Context
import android.util.Base64

import ch.landerel.ccorebtlib.entities.User
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.messaging.InboundMessageFilter
import ch.landerel.ccorebtlib.messaging.MessageProtocol
import ch.landerel.ccorebtlib.messaging.MessageRaw
import ch.landerel.ccorebtlib.networking.NetworkHandler
import ch.landerel.ccorebtlib.networking.requestEntities.NetworkSyncRequest
import ch.landerel.ccorebtlib.utils.Logger

class NetworkMessageHandler(private val networkHandler: NetworkHandler, queueManager: QueueManager, private val context: Context):
    MessageHandler(queueManager, QueueManager.Direction.UPLINK),
    MessageProcessor {

    /**
     * Hooks this handler into the base MessageHandler, so queued uplink messages reach
     * processMessage and the connection check goes to isConnectionReady.
     */
    init {
        registerMessageProcessor(this::processMessage)
        registerConnectionTester(this::isConnectionReady)
    }

    // region public properties
    internal var dataSource: NetworkMessageHandlerDataSource? = null
    // endregion

    // region private properties
    private val observers: MutableList<Observer> = mutableListOf()

    /**
     * Gives one behaviour per inbound message: DISCARD drops it at once, RESTRAIN lets observers
     * see it but keeps it off the car queue, and any other behaviour goes through the full path.
     */
    private var messageFilter: InboundMessageFilter = InboundMessageFilter()
    // endregion

    // region public domain business logic
    internal fun contactCComE() {
        // Each observer receives the finished flag, which is only ever true, since completion is
        // invoked only after a successful read.
        contactCComE {
            observers.forEach { observer -> observer.callback.messageHandler(this, it) }
        }
    }

    internal fun forceContactingCComE() {
        Logger.getInstance(context).debug("NetworkMessageHandler", "Force contacting CCom.")
        contactCComE()
    }

    override fun processMessage(message: MessageProtocol, car: CarIdentifier?) {
        // An uplink message is never forwarded here; it only causes a read from CCom, and ignored
        // protocol types skip even that.
        if(NetworkHandler.Network.ignoredMessageTypes.contains(message.header.protocolType)) {
            Logger.getInstance(context).info("NetworkMessageHandler", "Don't send message with protocol ${message.header.protocolType} to CCom.")
            return
        }
        contactCComE {
            observers.forEach { observer -> observer.callback.messageHandler(this, it) }
        }
    }

    /**
     * Registers a new observer for continuous observation.
     */
    internal fun registerObserver(observer: Observer) {
        // There is no duplicate check, so an observer registered twice gets every callback twice.
        observers.add(observer)
    }
    // endregion

    // region private helper methods
    internal fun contactCComE(completion: (Boolean) -> Unit) {
        Logger.getInstance(context).debug("NetworkMessageHandler","Contact CCom.")
        // Without a recovered user no request is made and completion is never invoked.
        val user = User.recover(context)

        if (user == null) {
            Logger.getInstance(context).error("NetworkMessageHandler","Cannot call CCom, missing user ID or App Key.")
            return
        }

        // Null when no dataSource is set or it has nothing stored; the null id is then passed on
        // in the sync request.
        val messageId = dataSource?.lowestMessage()

        if (messageId != null) {
            Logger.getInstance(context).debug("NetworkMessageHandler","Indicate lowest message with id ${messageId.identifier}.")
        } else {
            Logger.getInstance(context).debug("NetworkMessageHandler", "No message in storage, expecting all messages from CCom.")
        }

        networkHandler.readCComMessages(NetworkSyncRequest(userIdentifier = user.userIdString, lowestMessage = messageId), user.appKey) { result ->
            if (result.isSuccess && result.exceptionOrNull() == null) {
                val networkResponse = result.getOrNull()

                if (networkResponse == null) {
                    Logger.getInstance(context).error(this::class.java.simpleName, "Unable to retrieve messages from the network result.")
                    return@readCComMessages
                }

                Logger.getInstance(context).info(this::class.java.simpleName, "Received ${networkResponse.messages.size} messages from CCom.")
                networkResponse.messages
                    .forEach { networkMessage ->
                        val behavior = messageFilter.behaviorForMessage(networkMessage)
                        // Discarded messages are dropped before decoding, so observers never hear
                        // of them.
                        if (behavior === InboundMessageFilter.MessageBehavior.DISCARD)  return@forEach // skip message

                        val messageBytes = Base64.decode(networkMessage.dataStringEncoded, Base64.DEFAULT)

                        if (messageBytes == null) {
                            Logger.getInstance(context).error(
                                this::class.java.simpleName, "Cannot decode base64 encoded string."
                            )
                            return@forEach
                        }

                        val car = networkMessage.kMessageId.carIdentifier
                        // A message with observation initialization data goes to the service-job
                        // overload; any other goes to the message overload with the DOWNLINK
                        // direction.
                        val isObservation = (networkMessage.obsInitialization !== null)

                        observers.forEach { observer ->
                            if (isObservation) {
                                observer.callback.messageHandler(this, networkMessage, car)
                            } else {
                                observer.callback.messageHandler(this, networkMessage, car, QueueManager.Direction.DOWNLINK)
                            }
                        }

                        // A reservation is reported in addition to the message callback above,
                        // together with the vehicle name.
                        networkMessage.reservation?.let {
                            observers.forEach { observer ->
                                observer.callback.messageHandler(this,
                                    receivedReservation = it,
                                    car = car,
                                    vehicleName = networkMessage.vehicleName
                                )
                            }
                        }

                        // Restrained messages have already reached the observers but are never
                        // queued for the car.
                        if (behavior === InboundMessageFilter.MessageBehavior.RESTRAIN) return@forEach

                        // A maxAge of 0 or below, for example 0, ends handling here, after the
                        // observers were told.
                        if (networkMessage.maxAge <= 0) {
                            Logger.getInstance(context).info(this::class.java.simpleName, "The message ${networkMessage.identifier} is too old or already up-to-date, don't send it to the vehicle.")
                            return@forEach
                        }

                        val message = MessageRaw(networkMessage.kMessageId, messageBytes)

                        // Queued under the car taken from the message id, together with the
                        // decoded bytes.
                        messageQueue.enqueue(message, car, QueueManager.Direction.DOWNLINK)
                    }
                // Invoked once per successful read, even when every message was skipped or the
                // list was empty.
                completion.invoke(true)
                return@readCComMessages
            }

            // A failure is only logged; completion is not invoked, so observers get no callback.
            if (result.isFailure) {
                Logger.getInstance(context).error(this::class.java.simpleName, result.exceptionOrNull().toString())
            }
        }
    }

    override fun isConnectionReady(car: CarIdentifier?): Boolean {
        // Reports ready for every car, including a null car.
        return true
    }
    // endregion

    data class Observer(val callback: NetworkMessageHandlerObserverCallback)
}
