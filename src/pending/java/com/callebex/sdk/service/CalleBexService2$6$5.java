package com.callebex.sdk.service;

import android.util.Pair;

import com.callebex.sdk.core.codec.VehicleMapper;

import java.util.List;

/**
 * Delivers free vehicles: pair.first is the vehicle list, and pair.second is passed on unmapped.
 */
final class CalleBexService2$6$5 implements Runnable {
    private CalleBexService2$6 parent;
    private Pair pair;

    @Override // java.lang.Runnable
    public final void run() {
        this.parent.callback.onGetFreeVehicles(VehicleMapper.toOtaVehicleList((List) this.pair.first), (List) this.pair.second);
    }

    CalleBexService2$6$5(CalleBexService2$6 calleBexService2$6, Pair pair) {
        this.parent = calleBexService2$6;
        this.pair = pair;
    }
}
