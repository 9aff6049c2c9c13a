package com.callebex.sdk.service;

import android.util.Pair;

import com.callebex.sdk.core.codec.VehicleMapper;

import java.util.List;

/**
 * Delivers the vehicle list to the callback; pair.first must hold the list.
 */
final class CalleBexService2$6$3 implements Runnable {
    private CalleBexService2$6 parent;
    private Pair pair;

    @Override // java.lang.Runnable
    public final void run() {
        // pair.second is not used here, unlike in the free-vehicles variant.
        this.parent.callback.onGetVehicles(VehicleMapper.toOtaVehicleList((List) this.pair.first));
    }

    CalleBexService2$6$3(CalleBexService2$6 calleBexService2$6, Pair pair) {
        this.parent = calleBexService2$6;
        this.pair = pair;
    }
}
