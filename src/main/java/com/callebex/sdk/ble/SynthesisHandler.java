package com.callebex.sdk.ble;

import com.callebex.sdk.core.codec.CsmEventConverter;
import com.callebex.sdk.core.codec.HexUtils;
import com.callebex.sdk.csm.Synthesis;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.ble.enumerator.BleError;

/**
 * Turns the synthesis bytes the box sends for a key into a VehicleSynthesis.
 */
abstract class SynthesisHandler {

    private final Key key;
    /**
     * Set by startSynthesis and cleared by the first decode after it.
     */
    private boolean started;

    SynthesisHandler(Key key) {
        this.key = key;
    }

    /** Marks the synthesis as expected; bytes that come before are not decoded. */
    final void startSynthesis() {
        started = true;
    }

    final void decodeSynthesis(byte[] bytes) {
        // Without a prior startSynthesis the bytes are dropped, and neither callback is called.
        if (!started) {
            return;
        }
        // The flag is cleared before decoding, so one start allows one decode even when the bytes
        // are invalid.
        started = false;
        Synthesis synthesis = new Synthesis(HexUtils.bytesToHex(bytes));
        if (!synthesis.isSynthesisValid()) {
            // Invalid bytes report UNKNOWN, and no synthesis is produced.
            onError(BleError.UNKNOWN);
            return;
        }
        VehicleSynthesis vehicleSynthesis = CsmEventConverter.toVehicleSynthesis(synthesis, null);
        vehicleSynthesis.setKey(key);
        onSynthesisReady(vehicleSynthesis);
    }

    public abstract void onSynthesisReady(VehicleSynthesis vehicleSynthesis);

    public abstract void onError(BleError error);
}
