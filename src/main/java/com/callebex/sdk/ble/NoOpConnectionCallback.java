/*
 * Connection progress callback that only logs. Progress reports are logged at debug level and
 * failures at error level, together with the error and RSSI. No caller is notified and nothing is
 * stored.
 */
package com.callebex.sdk.ble;

import android.util.Log;

import com.callebex.sdk.listener.ProgressCallback;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.service.ble.enumerator.BleError;

final class NoOpConnectionCallback implements ProgressCallback {
    
    private BleManager manager;
    
    NoOpConnectionCallback(BleManager mng) {
        this.manager = mng;
    }
    
    @Override
    public final void onProgress(final int rssi) {
        OtaLogger.log(Log.DEBUG, "BleManager", "ConnectionCallback::onConnected dropped event");
    }
    
    @Override
    public final void onFailure(final int rssi, final BleError error) {
        OtaLogger.log(Log.ERROR, "BleManager", "ConnectionCallback::onConnectionError dropped event: " + error + ", rssi:" + rssi);
    }
    
}
