/*
 * Turns synthesis-listener events of the unnamedActionSix operation into calls on the service and
 * the BLE callback. Each received VehicleSynthesis goes to handleCsmDataCallback, and completion
 * calls onUnnamedActionSix. An error goes to configureCsmTime together with an
 * UnnamedActionSixRetryAction wrapping this instance. Both service paths receive the same
 * "unnamedActionSix" tag.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.listener.SynthesisCallbackAdapter;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionSixCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;

/**
 * Adapts synthesis events to a BleUnnamedActionSixCallback. The callback may be null; only
 * onComplete guards it here, the other paths hand it to the service helpers.
 */
final class UnnamedActionSixVehicleCallback extends SynthesisCallbackAdapter {
    final CalleBexService2 service;
    final BleUnnamedActionSixCallback callback;
    final boolean flag;

    @Override // com.callebex.sdk.listener.SynthesisCallbackAdapter
    public final void onSynthesis(VehicleSynthesis vehicleSynthesis) {
        this.service.handleCsmDataCallback("unnamedActionSix", this.callback, vehicleSynthesis);
    }

    @Override // com.callebex.sdk.listener.SynthesisCallbackAdapter
    public final void onComplete() {
        BleUnnamedActionSixCallback bleUnnamedActionSixCallback = this.callback;
        if (bleUnnamedActionSixCallback != null) {
            bleUnnamedActionSixCallback.onUnnamedActionSix();
        }
    }

    @Override // com.callebex.sdk.listener.SynthesisCallbackAdapter
    public final void onError(BleError bleError) {
        // A new retry action is built on every error, and each one holds this instance and with it
        // the service and callback.
        this.service.configureCsmTime("unnamedActionSix", this.callback, bleError, new UnnamedActionSixRetryAction(this));
    }

    UnnamedActionSixVehicleCallback(CalleBexService2 calleBexService2, BleUnnamedActionSixCallback bleUnnamedActionSixCallback, boolean z) {
        this.service = calleBexService2;
        this.callback = bleUnnamedActionSixCallback;
        this.flag = z;
    }
}
