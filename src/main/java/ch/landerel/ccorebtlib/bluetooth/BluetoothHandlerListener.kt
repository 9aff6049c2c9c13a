/*
 * Receives Bluetooth state changes; ReceiverKeyMatcher tells listeners apart by
 * bluetoothHandlerReceiverKey.
 */
package ch.landerel.ccorebtlib.bluetooth

public interface BluetoothHandlerListener {
    fun bluetoothDidUpdateState(state: BluetoothHandler.State)

    public var bluetoothHandlerReceiverKey: Int
}
