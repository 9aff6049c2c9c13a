/*
 * Completion callback for the second token write of a vehicle action. When that write finishes, it
 * tells the manager's synthesis handler to start, but only if the request asked for a synthesis.
 */
package com.callebex.sdk.ble;

import android.util.Log;

import com.callebex.sdk.ble.gatt.WriteCompletionCallback;
import com.callebex.sdk.core.tool.OtaLogger;

final class TokenWriteCallback implements WriteCompletionCallback {
    
    private VehicleActionRunnable owner;
    
    TokenWriteCallback(VehicleActionRunnable t) {
        this.owner = t;
    }
    
    @Override
    public final void onComplete() {
        OtaLogger.log(Log.DEBUG, "BleManager", "token part 2 written !");
        
        if (owner.needsSynthesis) {
            owner.manager.synthesisHandler.startSynthesis();
        }
    }
    
}
