package com.callebex.sdk.service;

import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.listener.SynthesisCallbackAdapter;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionTwoCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;

/**
 * Adapts the BLE result of unnamedActionTwo to the caller's BleUnnamedActionTwoCallback: the vehicle data the box sends back goes
 * through the service's synthesis handling; an error goes through configureCsmTime, which retries
 * the action once the box's time is set.
 */
final class UnnamedActionTwoVehicleCallback extends SynthesisCallbackAdapter {
    private final CalleBexService2 service;
    private final BleUnnamedActionTwoCallback callback;
    /**
     * useBle is kept only so a retry repeats unnamedActionTwo with the same value.
     */
    private final boolean useBle;

    UnnamedActionTwoVehicleCallback(CalleBexService2 service, BleUnnamedActionTwoCallback callback, boolean useBle) {
        this.service = service;
        this.callback = callback;
        this.useBle = useBle;
    }

    @Override
    public final void onSynthesis(VehicleSynthesis vehicleSynthesis) {
        // The "unnamedActionTwo" label names this action for the shared handler and for
        // configureCsmTime below.
        service.handleCsmDataCallback("unnamedActionTwo", callback, vehicleSynthesis);
    }

    @Override
    public final void onComplete() {
        // The callback has no completion call of its own: the box's data reached it in onSynthesis.
    }

    @Override
    public final void onError(BleError bleError) {
        // The retry passes the same useBle and callback, so the second attempt reports to the same
        // caller.
        service.configureCsmTime("unnamedActionTwo", callback, bleError, new CalleBexService2.ActionCallback() {
            @Override
            public void onComplete() {
                service.unnamedActionTwo(useBle, callback);
            }
        });
    }
}
