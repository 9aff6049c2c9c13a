/*
 * Passes the token-generation reply on to storage. A successful RestKey is cast and given, with
 * this callback, to GenerateTokensSaveRunnable on databaseExecutor, which updates the virtual keys
 * and then notifies onTokensUpdated. A failure forwards the status and code with the
 * GenerateTokensCallback to dispatchApiFailure, leaving storage and mUsedKey unchanged.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.api.ResultCallback;
import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.service.api.callback.GenerateTokensCallback;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;

/**
 * Result of the token generation call; success continues on the executor, failure goes to
 * dispatchApiFailure.
 */
final class GenerateTokensResultCallback implements ResultCallback {
    final CalleBexService2 service;
    final GenerateTokensCallback callback;

    @Override // com.callebex.sdk.api.ResultCallback
    public final void success(Object obj) {
        RestKey restKey = (RestKey) obj;
        this.service.databaseExecutor.execute(new GenerateTokensSaveRunnable(this, restKey));
    }

    @Override // com.callebex.sdk.api.ResultCallback
    public final void failure(HttpStatus httpStatus, ApiCode apiCode) {
        this.service.dispatchApiFailure(this.callback, httpStatus, apiCode);
    }

    GenerateTokensResultCallback(CalleBexService2 calleBexService2, GenerateTokensCallback generateTokensCallback) {
        this.service = calleBexService2;
        this.callback = generateTokensCallback;
    }
}
