package com.callebex.sdk.service.ble.callback;


/**
 * Result of scanning for the vehicle of the key in use.
 */
public interface BleScanCallback extends BleErrorCallback {
    /**
     * Called when the vehicle of the key in use is found; failures go to onBleError.
     */
    void onDeviceFound();
}
