/*
 * Handles the server's answer to one key's synthesis upload. Success marks that key's entries
 * SYNCHRONIZED; failure resets them to NEW so the next sync run selects them again. The caller is
 * told only when the iterator shared with SyncVehiclesRunnable shows no key groups left.
 */
package com.callebex.sdk.service;

import android.util.Log;

import com.callebex.sdk.api.ResultCallback;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.database.repository.VehicleSynthesisService;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;
import com.callebex.sdk.service.object.SyncState;

import java.util.Iterator;
import java.util.List;

final class SyncVehiclesResultCallback implements ResultCallback {

    private SyncVehiclesRunnable outer;
    private List vehicleSynthesisNew;
    /**
     * Shared with the sending loop, which removes each group after dispatch; this class only reads
     * it and never advances it.
     */
    private Iterator iterator;

    SyncVehiclesResultCallback(final SyncVehiclesRunnable outer, final List vehicleSynthesisNew, final Iterator iterator) {
        this.outer = outer;
        this.vehicleSynthesisNew = vehicleSynthesisNew;
        this.iterator = iterator;
    }

    @Override
    public final void success(final Object data) {
        OtaLogger.log(Log.INFO, "CalleBexService", "Vehicle Data correctly synchronized");
        // Updates only the entries of this request's key.
        VehicleSynthesisService.updateSyncState(this.vehicleSynthesisNew, SyncState.SYNCHRONIZED);
        if (this.outer.callback != null && !this.iterator.hasNext()) {
            this.outer.callback.onVehicleDataSync();
        }
    }

    @Override
    public final void failure(final HttpStatus httpStatus, final ApiCode apiStatus) {
        OtaLogger.log(Log.ERROR, "CalleBexService", "Vehicle not correctly synchronized");
        VehicleSynthesisService.updateSyncState(this.vehicleSynthesisNew, SyncState.NEW);
        // A failure reported while other key groups remain is not passed on; only the entries are
        // reset.
        if (this.outer.callback != null && !this.iterator.hasNext()) {
            this.outer.service.dispatchApiFailure(this.outer.callback, httpStatus, apiStatus);
        }
    }
}
