package com.callebex.sdk.service.ble.callback;


/**
 * Result of the sixth unnamed action; onUnnamedActionSix when the box has finished.
 */
public interface BleUnnamedActionSixCallback extends BleVehicleDataCallback {
    /**
     * Adds a completion signal to the inherited vehicle-data and error methods.
     */
    void onUnnamedActionSix();
}
