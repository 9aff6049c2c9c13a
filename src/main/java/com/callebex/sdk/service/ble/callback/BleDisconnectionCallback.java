package com.callebex.sdk.service.ble.callback;


/**
 * Result of disconnecting from the vehicle.
 */
public interface BleDisconnectionCallback extends BleErrorCallback {
    /**
     * Called once the link is down; failures arrive through onBleError instead.
     */
    void onDisconnected();
}
