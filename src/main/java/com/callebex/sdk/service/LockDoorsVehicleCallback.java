package com.callebex.sdk.service;

import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.listener.SynthesisCallbackAdapter;
import com.callebex.sdk.service.ble.callback.BleLockDoorsCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;

/**
 * Adapts the BLE result of lockDoors to the caller's BleLockDoorsCallback: the vehicle data the box sends back goes
 * through the service's synthesis handling; an error goes through configureCsmTime, which retries
 * the action once the box's time is set.
 */
final class LockDoorsVehicleCallback extends SynthesisCallbackAdapter {
    private final CalleBexService2 service;
    private final BleLockDoorsCallback callback;
    /**
     * useBle is kept only so a retry repeats lockDoors with the same value.
     */
    private final boolean useBle;

    LockDoorsVehicleCallback(CalleBexService2 service, BleLockDoorsCallback callback, boolean useBle) {
        this.service = service;
        this.callback = callback;
        this.useBle = useBle;
    }

    @Override
    public final void onSynthesis(VehicleSynthesis vehicleSynthesis) {
        // The "lockDoors" label names this action for the shared handler and for configureCsmTime
        // below.
        service.handleCsmDataCallback("lockDoors", callback, vehicleSynthesis);
    }

    @Override
    public final void onComplete() {
        // The callback has no completion call of its own: the box's data reached it in onSynthesis.
    }

    @Override
    public final void onError(BleError bleError) {
        // The same label, callback and error go to configureCsmTime; only the action passed here
        // knows how to repeat the call.
        service.configureCsmTime("lockDoors", callback, bleError, new CalleBexService2.ActionCallback() {
            @Override
            public void onComplete() {
                // The retry reuses this callback, so the second attempt reports to the same
                // caller.
                service.lockDoors(useBle, callback);
            }
        });
    }
}
