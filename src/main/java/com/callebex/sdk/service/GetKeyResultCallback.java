/*
 * Handles the get-key reply. On success the payload is cast to RestKey and GetKeySaveRunnable is
 * queued on databaseExecutor to refresh the stored copy. On failure the status, API code and
 * GetKeyCallback go to dispatchApiFailure. The save path accepts a null callback, because
 * GetKeySaveRunnable checks it before notifying.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.api.ResultCallback;
import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.service.api.callback.GetKeyCallback;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;

final class GetKeyResultCallback implements ResultCallback {
    final CalleBexService2 service;
    final GetKeyCallback callback;

    @Override // com.callebex.sdk.api.ResultCallback
    public final void success(Object obj) {
        RestKey restKey = (RestKey) obj;
        this.service.databaseExecutor.execute(new GetKeySaveRunnable(this, restKey));
    }

    @Override // com.callebex.sdk.api.ResultCallback
    public final void failure(HttpStatus httpStatus, ApiCode apiCode) {
        this.service.dispatchApiFailure(this.callback, httpStatus, apiCode);
    }

    GetKeyResultCallback(CalleBexService2 calleBexService2, GetKeyCallback getKeyCallback) {
        this.service = calleBexService2;
        this.callback = getKeyCallback;
    }
}
