package com.callebex.sdk.service;

import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.listener.SynthesisCallbackAdapter;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionThreeCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;

/**
 * Adapts the BLE result of unnamedActionThree to the caller's BleUnnamedActionThreeCallback: the vehicle data the box sends back goes
 * through the service's synthesis handling; an error goes through configureCsmTime, which retries
 * the action once the box's time is set.
 */
final class UnnamedActionThreeVehicleCallback extends SynthesisCallbackAdapter {
    private final CalleBexService2 service;
    private final BleUnnamedActionThreeCallback callback;
    /**
     * animation is kept only so a retry repeats unnamedActionThree with the same value.
     */
    private final boolean animation;

    UnnamedActionThreeVehicleCallback(CalleBexService2 service, BleUnnamedActionThreeCallback callback, boolean animation) {
        this.service = service;
        this.callback = callback;
        this.animation = animation;
    }

    @Override
    public final void onSynthesis(VehicleSynthesis vehicleSynthesis) {
        // The "unnamedActionThree" label names this action for the shared handler and for
        // configureCsmTime below.
        service.handleCsmDataCallback("unnamedActionThree", callback, vehicleSynthesis);
    }

    @Override
    public final void onComplete() {
        // The callback has no completion call of its own: the box's data reached it in onSynthesis.
    }

    @Override
    public final void onError(BleError bleError) {
        // The retry passes the same animation and callback, so the second attempt reports to the
        // same caller.
        service.configureCsmTime("unnamedActionThree", callback, bleError, new CalleBexService2.ActionCallback() {
            @Override
            public void onComplete() {
                service.unnamedActionThree(animation, callback);
            }
        });
    }
}
