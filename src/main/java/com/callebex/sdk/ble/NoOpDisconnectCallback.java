/*
 * Disconnect callback that reports nothing to any caller. Completion and errors are only logged at
 * debug level as dropped events, and the BleError is named in the error case. Both methods return
 * without any other effect.
 */
package com.callebex.sdk.ble;

import android.util.Log;

import com.callebex.sdk.listener.NoArgCallback;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.service.ble.enumerator.BleError;

final class NoOpDisconnectCallback implements NoArgCallback {
    
    private BleManager manager;
    
    NoOpDisconnectCallback(BleManager mng) {
        this.manager = mng;
    }
    
    @Override
    public final void onFinished() {
        OtaLogger.log(Log.DEBUG, "BleManager", "DisconnectionCallback::onDisconnected dropped event");
    }
    
    @Override
    public final void onError(final BleError error) {
        OtaLogger.log(Log.DEBUG, "BleManager", "DisconnectionCallback::onSdkBleError " + error + " dropped event");
    }
    
}
