/*
 * Mutable property reference to sessionKey of a BluetoothHandlerConnectionListener receiver; get
 * reads the key and set writes it.
 */
package ch.landerel.ccorebtlib.bluetooth

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SessionKeyProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, BluetoothHandlerConnectionListener::class.java, "sessionKey", "getSessionKey()I", 0) {
    override fun set(value: Any?) {
        (receiver as BluetoothHandlerConnectionListener).sessionKey = (value as Number).toInt()
    }

    override fun get(): Any? {
        return (receiver as BluetoothHandlerConnectionListener).sessionKey
    }
}
