/*
 * Callbacks a connection listener gets for a peripheral: connect, disconnect with its HCI status,
 * notification-state changes, and values read or written on a characteristic.
 */
package ch.landerel.ccorebtlib.bluetooth

import android.bluetooth.BluetoothGattCharacteristic
import com.welie.blessed.BluetoothPeripheral
import com.welie.blessed.HciStatus

interface BluetoothHandlerConnectionListener {
    fun didConnect(peripheral: BluetoothPeripheral)
    fun didDisconnect(
        peripheral: BluetoothPeripheral,
        status: HciStatus
    )

    fun didUpdateNotificationState(
        characteristic: BluetoothGattCharacteristic,
        peripheral: BluetoothPeripheral
    )

    fun peripheralDidUpdateValue(
        peripheral: BluetoothPeripheral,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    )

    fun peripheralDidWriteValue(
        peripheral: BluetoothPeripheral,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    )

    /**
     * SessionKeyMatcher compares this value, so two listeners with equal keys count as the same
     * listener.
     */
    public var sessionKey: Int
}
