/*
 * Callbacks SessionHandler uses to pass on incoming car data, on the main thread, and delivered
 * messages with a timestamp.
 */
package ch.landerel.ccorebtlib.bluetooth

import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.messaging.MessageProtocol
import java.util.Date

interface SessionHandlerListener {

    fun onSessionHandlerReceivedData(data: ByteArray, car: Car)
    fun onSessionHandlerSentMessage(message: MessageProtocol, car: Car, date: Date)

}
