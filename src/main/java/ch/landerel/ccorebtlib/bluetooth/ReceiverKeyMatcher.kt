/*
 * Predicate matching any BluetoothHandlerListener whose bluetoothHandlerReceiverKey equals the
 * stored listener's, read at each call.
 */
package ch.landerel.ccorebtlib.bluetooth

class ReceiverKeyMatcher(private val listener: BluetoothHandlerListener) : Function1<BluetoothHandlerListener, Boolean> {
    override fun invoke(it: BluetoothHandlerListener): Boolean {
        return it.bluetoothHandlerReceiverKey == this.listener.bluetoothHandlerReceiverKey
    }
}
