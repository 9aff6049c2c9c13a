/*
 * Receives the result of a vehicle-list request and passes it to a GetVehiclesCallback. On success
 * the payload, cast to a Pair, goes to two runnables queued on the service's mainThread. On
 * failure the HTTP and API codes go to the service's shared failure dispatch.
 */
package com.callebex.sdk.service;

import android.util.Pair;

import com.callebex.sdk.api.ResultCallback;
import com.callebex.sdk.service.api.callback.GetVehiclesCallback;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;

final class GetVehiclesResultCallback implements ResultCallback {

    private CalleBexService2 service;
    final GetVehiclesCallback callback;

    GetVehiclesResultCallback(final CalleBexService2 service, final GetVehiclesCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void success(Object data) {
        final Pair result = (Pair) data;
        if (callback != null) {
            // The success runnable is queued before the sync runnable, so they run in that order;
            // with no callback nothing is queued.
            this.service.mainThread.post(new VehiclesPostSuccessRunnable(this, result));
            this.service.mainThread.post(new VehiclesPostSyncRunnable(this, result));
        }
    }

    @Override
    public final void failure(final HttpStatus httpStatus, final ApiCode apiStatus) {
        this.service.dispatchApiFailure(this.callback, httpStatus, apiStatus);
    }
}
