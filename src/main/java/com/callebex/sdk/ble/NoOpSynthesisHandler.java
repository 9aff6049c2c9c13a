/*
 * Synthesis handler for a key whose results nobody receives. It passes the key to SynthesisHandler
 * and overrides both result methods so they only log the event as dropped. As a result, neither a
 * ready synthesis nor an error reaches a caller; any other behaviour comes from SynthesisHandler.
 */
package com.callebex.sdk.ble;

import android.util.Log;

import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.ble.enumerator.BleError;

final class NoOpSynthesisHandler extends SynthesisHandler {
    
    private BleManager manager;
    
    NoOpSynthesisHandler(BleManager mng, Key key) {
        super(key);
        this.manager = mng;
    }
    
    @Override
    public final void onSynthesisReady(final VehicleSynthesis vehicleSynthesis) {
        OtaLogger.log(Log.DEBUG, "BleManager", "VehicleData::onVehicleData dropped event");
    }
    
    @Override
    public final void onError(final BleError error) {
        OtaLogger.log(Log.DEBUG, "BleManager", "VehicleData::onSynthesisError " + error + " dropped event");
    }
}
