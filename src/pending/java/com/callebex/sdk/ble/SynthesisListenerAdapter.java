/*
 * Adapter that receives raw synthesis bytes from the GATT layer, logs their arrival, and hands
 * them unchanged to the manager's synthesis handler for decoding, reaching the manager through the
 * context it was created with.
 */
package com.callebex.sdk.ble;

import android.util.Log;

import com.callebex.sdk.ble.gatt.SynthesisCallback;
import com.callebex.sdk.core.tool.OtaLogger;

final class SynthesisListenerAdapter implements SynthesisCallback {
    
    private SynthesisContext holder;
    
    SynthesisListenerAdapter(SynthesisContext syn) {
        this.holder = syn;
    }
    
    @Override
    public final void onBytesReceived(final byte[] synthesis) {
        OtaLogger.log(Log.DEBUG, "BleManager", "Synthesis 2 received");
        holder.manager.synthesisHandler.decodeSynthesis(synthesis);
    }
    
}
