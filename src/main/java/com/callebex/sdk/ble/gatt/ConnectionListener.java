/*
 * Listener that GattManager notifies on connection and disconnection.
 */
package com.callebex.sdk.ble.gatt;

public interface ConnectionListener {
    void onConnected();
    void onDisconnected();
}
