/*
 * Handler task that delivers a vehicle synthesis received during an action to the request's
 * callback through onSynthesis, so delivery happens on the handler's thread.
 */
package com.callebex.sdk.ble;

import com.callebex.sdk.database.VehicleSynthesis;

final class SynthesisRunnable implements Runnable {
    
    private VehicleActionObserver observer;
    private VehicleSynthesis synthesis;
    
    SynthesisRunnable(VehicleActionObserver task, VehicleSynthesis syn) {
        this.observer = task;
        this.synthesis = syn;
    }
    
    @Override
    public final void run() {
        observer.owner.callback.onSynthesis(synthesis);
    }
    
}
