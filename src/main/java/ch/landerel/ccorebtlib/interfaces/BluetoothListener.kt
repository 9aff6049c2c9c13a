package ch.landerel.ccorebtlib.interfaces

import ch.landerel.ccorebtlib.BluetoothState

/*
 * A listener for Bluetooth state updates
 */
interface BluetoothListener {
    /**
     * Has no default body, so every implementer must handle each state change.
     */
    fun onBluetoothStateDidChange(state: BluetoothState)
}
