package ch.landerel.ccorebtlib

/**
 * State of the Bluetooth interface.
 *
 */

enum class BluetoothState { UNKNOWN, UNAVAILABLE, ACTIVE }
