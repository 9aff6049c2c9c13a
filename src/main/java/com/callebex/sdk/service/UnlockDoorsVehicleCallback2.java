package com.callebex.sdk.service;

import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.listener.SynthesisCallbackAdapter;
import com.callebex.sdk.service.ble.callback.BleUnlockDoorsCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;

/**
 * Adapts the BLE result of unlockDoors to the caller's BleUnlockDoorsCallback: the vehicle data the box sends back goes
 * through the service's synthesis handling; an error goes through configureCsmTime, which retries
 * the action once the box's time is set.
 */
final class UnlockDoorsVehicleCallback2 extends SynthesisCallbackAdapter {
    private final CalleBexService2 service;
    private final BleUnlockDoorsCallback callback;
    /**
     * Only useBle is kept; this adapter repeats the unlockDoors overload without withAuthStart.
     */
    private final boolean useBle;

    UnlockDoorsVehicleCallback2(CalleBexService2 service, BleUnlockDoorsCallback callback, boolean useBle) {
        this.service = service;
        this.callback = callback;
        this.useBle = useBle;
    }

    @Override
    public final void onSynthesis(VehicleSynthesis vehicleSynthesis) {
        // The label is the same as in UnlockDoorsVehicleCallback.
        service.handleCsmDataCallback("unlockDoors", callback, vehicleSynthesis);
    }

    @Override
    public final void onComplete() {
        // The callback has no completion call of its own: the box's data reached it in onSynthesis.
    }

    @Override
    public final void onError(BleError bleError) {
        // The retry calls the two-argument unlockDoors with the same useBle and callback as the
        // first attempt.
        service.configureCsmTime("unlockDoors", callback, bleError, new CalleBexService2.ActionCallback() {
            @Override
            public void onComplete() {
                service.unlockDoors(useBle, callback);
            }
        });
    }
}
