package com.callebex.sdk.service.ble.callback;


/**
 * Result of connecting to the vehicle.
 */
public interface BleConnectionCallback extends BleErrorCallback {
    /**
     * Called once the link is up; failures arrive through onBleError instead.
     */
    void onConnected();
}
