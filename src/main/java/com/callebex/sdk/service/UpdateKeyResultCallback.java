/*
 * Handles the update-key reply. On success the RestKey is cast and UpdateKeySaveRunnable is queued
 * on databaseExecutor to replace the stored key and notify onUpdateKey. On failure the HTTP status
 * and API code are forwarded with the caller's UpdateKeyCallback to dispatchApiFailure, and
 * storage is left alone.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.api.ResultCallback;
import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.service.api.callback.UpdateKeyCallback;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;

final class UpdateKeyResultCallback implements ResultCallback {
    final CalleBexService2 service;
    final UpdateKeyCallback callback;

    @Override // com.callebex.sdk.api.ResultCallback
    public final void success(Object obj) {
        RestKey restKey = (RestKey) obj;
        this.service.databaseExecutor.execute(new UpdateKeySaveRunnable(this, restKey));
    }

    @Override // com.callebex.sdk.api.ResultCallback
    public final void failure(HttpStatus httpStatus, ApiCode apiCode) {
        this.service.dispatchApiFailure(this.callback, httpStatus, apiCode);
    }

    UpdateKeyResultCallback(CalleBexService2 calleBexService2, UpdateKeyCallback updateKeyCallback) {
        this.service = calleBexService2;
        this.callback = updateKeyCallback;
    }
}
