/*
 * Delivers both halves of a vehicles pair to the GetVehiclesResultCallback's callback. The first
 * is mapped to OTA vehicles, and the second is passed to onGetFreeVehicles unconverted, as a raw
 * List.
 */
package com.callebex.sdk.service;

import android.util.Pair;

import com.callebex.sdk.core.codec.VehicleMapper;

import java.util.List;

final class VehiclesPostSyncRunnable implements Runnable {
    private GetVehiclesResultCallback parent;
    private Pair pair;

    @Override // java.lang.Runnable
    public final void run() {
        this.parent.callback.onGetFreeVehicles(VehicleMapper.toOtaVehicleList((List) this.pair.first), (List) this.pair.second);
    }

    VehiclesPostSyncRunnable(GetVehiclesResultCallback getVehiclesResultCallback, Pair pair) {
        this.parent = getVehiclesResultCallback;
        this.pair = pair;
    }
}
