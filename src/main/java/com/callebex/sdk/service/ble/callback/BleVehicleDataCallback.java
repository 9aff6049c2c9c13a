package com.callebex.sdk.service.ble.callback;

import com.callebex.sdk.service.object.response.OtaLastVehicleData;
import com.callebex.sdk.service.object.response.OtaVehicleData;

/**
 * Vehicle data read from the box; a vehicle action reports the data the box sends back.
 */
public interface BleVehicleDataCallback extends BleErrorCallback {
    /**
     * Abstract, so every implementation must handle the stored view; the per-read overload below
     * is optional.
     */
    void onVehicleDataUpdated(OtaLastVehicleData vehicleData);

    /**
     * The data of this read alone, after the stored view above; callers that only want the stored
     * view leave it.
     */
    default void onVehicleDataUpdated(OtaVehicleData vehicleData) {
    }
}
