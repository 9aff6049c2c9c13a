package com.callebex.sdk.service.ble.enumerator;

/**
 * State of the link to the vehicle box.
 */
public enum BluetoothState {
    /**
     * Listed alphabetically, not in the order a link passes through these states.
     */
    CONNECTED,
    CONNECTING,
    DISCONNECTED,
    DISCONNECTING,
    SCANNING
}
