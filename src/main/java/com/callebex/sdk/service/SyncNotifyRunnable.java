/*
 * Tells the sync callback that vehicle data is in sync, used when no upload was needed.
 */
package com.callebex.sdk.service;

final class SyncNotifyRunnable implements Runnable {

    private SyncVehiclesRunnable outer;

    SyncNotifyRunnable(final SyncVehiclesRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        this.outer.callback.onVehicleDataSync();
    }
}
