/*
 * Delivers a VehicleSynthesis, or reports failure through a BleError.
 */
package com.callebex.sdk.listener;

import com.callebex.sdk.database.VehicleSynthesis;

public interface VehicleSynthesisCallback extends ErrorCallback {

    void onSynthesis(VehicleSynthesis vehicleSynthesis);

}
