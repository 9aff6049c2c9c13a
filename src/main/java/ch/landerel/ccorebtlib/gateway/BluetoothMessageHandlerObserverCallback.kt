package ch.landerel.ccorebtlib.gateway

import ch.landerel.ccorebtlib.messaging.MessageProtocol
import java.util.Date

/**
 * Observer callbacks for Bluetooth sends: one before contacting the car and one after the session
 * handler reports it as sent.
 */
interface BluetoothMessageHandlerObserverCallback {

    /**
     * MessageHandler is about to send the given message
     */
    fun messageHandler(messageHandler: MessageHandler, willSendMessage: MessageProtocol)

    /**
     * MessageHandler did send the given message
     */
    fun messageHandler(messageHandler: MessageHandler, didSendMessage: MessageProtocol, atDate: Date)
}
