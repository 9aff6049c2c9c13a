/*
 * Handler task that forwards an event unrelated to the current action to the manager's idle action
 * callback, rather than to the request's own callback.
 */
package com.callebex.sdk.ble;

import com.callebex.sdk.csm.EventValue;

final class OtherOperationRunnable implements Runnable {
    
    private VehicleActionObserver observer;
    private EventValue event;
    
    OtherOperationRunnable(VehicleActionObserver task, EventValue e) {
        this.observer = task;
        this.event = e;
    }
    
    @Override
    public final void run() {
        observer.owner.manager.idleActionCallback.onResult(event);
    }
    
}
