package com.callebex.sdk.service.ble.callback;

import com.callebex.sdk.service.object.response.OtaLastVehicleData;

/**
 * Vehicle data read from the box; a vehicle action reports the data the box sends back.
 */
public interface BleVehicleDataCallback extends BleErrorCallback {
    void onVehicleDataUpdated(OtaLastVehicleData vehicleData);
}
