/*
 * Delivers a result posted for GetVehiclesResultCallback. It takes the pair's first element as the
 * vehicle list, maps it with VehicleMapper.toOtaVehicleList and passes it to onGetVehicles; the
 * second element is never read.
 */
package com.callebex.sdk.service;

import android.util.Pair;

import com.callebex.sdk.core.codec.VehicleMapper;

import java.util.List;

final class VehiclesPostSuccessRunnable implements Runnable {
    private GetVehiclesResultCallback parent;
    private Pair pair;

    @Override // java.lang.Runnable
    public final void run() {
        this.parent.callback.onGetVehicles(VehicleMapper.toOtaVehicleList((List) this.pair.first));
    }

    VehiclesPostSuccessRunnable(GetVehiclesResultCallback getVehiclesResultCallback, Pair pair) {
        this.parent = getVehiclesResultCallback;
        this.pair = pair;
    }
}
