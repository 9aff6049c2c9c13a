/*
 * Runs on mainThread to hand the history list built by VehicleDataHistoryTask to that task's
 * DataLoader, which the task has already checked is non-null.
 */
package com.callebex.sdk.service;

import java.util.List;

final class VehicleDataHistoryPostRunnable implements Runnable {
    private VehicleDataHistoryTask parent;
    private List dataHistory;

    @Override // java.lang.Runnable
    public final void run() {
        this.parent.loader.onDataLoaded(this.dataHistory);
    }

    VehicleDataHistoryPostRunnable(VehicleDataHistoryTask vehicleDataHistoryTask, List list) {
        this.parent = vehicleDataHistoryTask;
        this.dataHistory = list;
    }
}
