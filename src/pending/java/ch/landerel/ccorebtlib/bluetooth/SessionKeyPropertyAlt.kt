/*
 * Mutable property reference whose get and set read and write sessionKey on the receiver listener.
 */
package ch.landerel.ccorebtlib.bluetooth

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SessionKeyPropertyAlt(receiver: Any?) : MutablePropertyReference0Impl(receiver, BluetoothHandlerConnectionListener::class.java, "sessionKey", "getSessionKey()I", 0) {
    override fun set(value: Any?) {
        (receiver as BluetoothHandlerConnectionListener).sessionKey = (value as Number).toInt()
    }

    override fun get(): Any? {
        return (receiver as BluetoothHandlerConnectionListener).sessionKey
    }
}
