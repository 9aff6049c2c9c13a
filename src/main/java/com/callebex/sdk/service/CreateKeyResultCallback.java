/*
 * Handles the reply to the create-key request. On success the payload is cast and handed to
 * CreateKeySaveRunnable on the service's databaseExecutor, so the stored copy is written there and
 * not on the calling thread. On failure the status and code go straight to the service, and
 * nothing is stored.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.api.ResultCallback;
import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.service.api.callback.CreateKeyCallback;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;

/**
 * Result of the create-key call; success imports the key on the executor, failure goes to
 * dispatchApiFailure.
 */
final class CreateKeyResultCallback implements ResultCallback {
    final CalleBexService2 service;
    final CreateKeyCallback callback;

    @Override // com.callebex.sdk.api.ResultCallback
    public final void success(Object obj) {
        // The payload is taken to be a RestKey, so any other type throws ClassCastException here,
        // before anything is queued.
        RestKey restKey = (RestKey) obj;
        this.service.databaseExecutor.execute(new CreateKeySaveRunnable(this, restKey));
    }

    @Override // com.callebex.sdk.api.ResultCallback
    public final void failure(HttpStatus httpStatus, ApiCode apiCode) {
        this.service.dispatchApiFailure(this.callback, httpStatus, apiCode);
    }

    CreateKeyResultCallback(CalleBexService2 calleBexService2, CreateKeyCallback createKeyCallback) {
        this.service = calleBexService2;
        this.callback = createKeyCallback;
    }
}
