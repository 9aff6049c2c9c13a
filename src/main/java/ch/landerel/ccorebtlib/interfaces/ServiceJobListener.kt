package ch.landerel.ccorebtlib.interfaces

import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.messaging.Notification

/**
 * Both callbacks are named serviceCar and differ only in their second parameter.
 */
interface ServiceJobListener {
    /*
    Result about sending the notification
     */
    fun serviceCar(car: Car, sentServiceJob: Boolean)

    /*
    Result about receiving Notification
     */
    fun serviceCar(car: Car, receivedNotification: Notification)
}
