/*
 * Carries an action's confirmation flag into a handler post; when run, it passes the flag to the
 * owning request's callback through onFlag.
 */
package com.callebex.sdk.ble;

final class FlagRunnable implements Runnable {
    
    private VehicleActionObserver observer;
    private boolean flag;
    
    FlagRunnable(final VehicleActionObserver task, final boolean flag) {
        this.observer = task;
        this.flag = flag;
    }
    
    @Override
    public final void run() {
        observer.owner.callback.onFlag(flag);
    }
    
}
