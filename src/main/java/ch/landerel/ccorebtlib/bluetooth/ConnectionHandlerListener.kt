/*
 * Callbacks from ConnectionHandler covering the connection lifecycle and incoming data that no
 * pending request claims.
 */
package ch.landerel.ccorebtlib.bluetooth

import ch.landerel.ccorebtlib.bluetooth.BLEConfig.CCoreUUID
import ch.landerel.ccorebtlib.entities.Car
import com.welie.blessed.HciStatus

interface ConnectionHandlerListener {
    fun willConnect(car: Car)
    /**
     * Fired only after the awaited notifications are confirmed, once the handler has set READY.
     */
    fun didConnect(car: Car)

    fun didReceiveData(data: ByteArray, address: CCoreUUID)

    fun willDisconnect(car: Car)
    fun didDisconnect(car: Car, status: HciStatus)
}
