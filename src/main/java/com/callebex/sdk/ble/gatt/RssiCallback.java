package com.callebex.sdk.ble.gatt;

/**
 * Receives one signal strength reading of the link.
 */
public interface RssiCallback {
    /**
     * Called once per reading; the value is passed on as the link reported it.
     */
    void onRssi(int rssi);
}
