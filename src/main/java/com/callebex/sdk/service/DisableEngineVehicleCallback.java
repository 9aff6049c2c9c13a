package com.callebex.sdk.service;

import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.listener.SynthesisCallbackAdapter;
import com.callebex.sdk.service.ble.callback.BleDisableEngineCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;

/**
 * Adapts the BLE result of disableEngine to the caller's BleDisableEngineCallback: the vehicle data the box sends back goes
 * through the service's synthesis handling; an error goes through configureCsmTime, which retries
 * the action once the box's time is set.
 */
final class DisableEngineVehicleCallback extends SynthesisCallbackAdapter {
    private final CalleBexService2 service;
    private final BleDisableEngineCallback callback;
    /**
     * Kept only so the retry can repeat the call with the same argument.
     */
    private final boolean isInMotion;

    DisableEngineVehicleCallback(CalleBexService2 service, BleDisableEngineCallback callback, boolean isInMotion) {
        this.service = service;
        this.callback = callback;
        this.isInMotion = isInMotion;
    }

    @Override
    public final void onSynthesis(VehicleSynthesis vehicleSynthesis) {
        service.handleCsmDataCallback("disableEngine", callback, vehicleSynthesis);
    }

    @Override
    public final void onComplete() {
        // The callback has no completion call of its own: the box's data reached it in onSynthesis.
    }

    @Override
    public final void onError(BleError bleError) {
        // Once the box's time is set, disableEngine runs again with the same isInMotion and
        // callback. A new adapter is created for that retry.
        service.configureCsmTime("disableEngine", callback, bleError, new CalleBexService2.ActionCallback() {
            @Override
            public void onComplete() {
                service.disableEngine(isInMotion, callback);
            }
        });
    }
}
