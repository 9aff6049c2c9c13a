/*
 * Wraps a Boolean lambda and passes each invoked value to it unchanged.
 */
package ch.landerel.ccorebtlib

/**
 * Boolean callback.
 *
 */

class CLibBooleanCallback(val callback: (Boolean) -> Unit): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback(value)
    }
}
