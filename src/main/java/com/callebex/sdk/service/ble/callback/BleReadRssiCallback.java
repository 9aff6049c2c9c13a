package com.callebex.sdk.service.ble.callback;


/**
 * Signal strength readings while connected.
 */
public interface BleReadRssiCallback extends BleErrorCallback {
    /**
     * averageRssi is an average over readings; rssi is the latest single reading.
     */
    void onRssiRead(int averageRssi, int rssi);
}
