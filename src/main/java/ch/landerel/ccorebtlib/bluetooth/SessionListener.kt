/*
 * Callbacks set through a Session's listener field: the result of a message delivery, raw incoming
 * bytes, and the creation, end or failed creation of a session with a car.
 */
package ch.landerel.ccorebtlib.bluetooth

import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.messaging.MessageProtocol

interface SessionListener {

    fun session(session: Session, receiver: Car, didReceiveMessage: MessageProtocol, received: Boolean)
    fun session(session: Session, didReceiveMessage: ByteArray)

    fun session(session: Session, didCreateSessionWithCar: Car)
    fun session(session: Session, didEndSessionWithCar: Car, error: Error?)
    fun session(session: Session, error: Error, didFailToCreateSessionWithCar: Car)

}
