/*
 * Predicate matching any connection listener whose sessionKey equals the stored listener's, read
 * on every call.
 */
package ch.landerel.ccorebtlib.bluetooth

class SessionKeyMatcher(private val listener: BluetoothHandlerConnectionListener) : Function1<BluetoothHandlerConnectionListener, Boolean> {
    override fun invoke(it: BluetoothHandlerConnectionListener): Boolean {
        return it.sessionKey == this.listener.sessionKey
    }
}
