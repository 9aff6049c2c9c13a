/*
 * RSSI callback that only logs. A reading pair is written to the debug log as dropped, with the
 * second value labelled tx, and an error is logged with its BleError. No value is kept or
 * forwarded.
 */
package com.callebex.sdk.ble;

import android.util.Log;

import com.callebex.sdk.listener.IntPairCallback;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.service.ble.enumerator.BleError;

final class NoOpRssiCallback implements IntPairCallback {
    
    private BleManager manager;
    
    NoOpRssiCallback(BleManager mng) {
        this.manager = mng;
    }
    
    @Override
    public final void onPair(final int a, final int b) {
        OtaLogger.log(Log.DEBUG, "BleManager", "Rssi::onRssiRead dropped event: " + a + ", tx: " + b);
    }
    
    @Override
    public final void onError(final BleError error) {
        OtaLogger.log(Log.DEBUG, "BleManager", "Rssi::onSdkBleError " + error + " dropped event");
    }
    
}
