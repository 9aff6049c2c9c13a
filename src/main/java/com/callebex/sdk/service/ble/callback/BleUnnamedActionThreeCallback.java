package com.callebex.sdk.service.ble.callback;


/**
 * Result of a vehicle action: the vehicle data the box reports after it, or a BLE error.
 */
public interface BleUnnamedActionThreeCallback extends BleVehicleDataCallback {
}
