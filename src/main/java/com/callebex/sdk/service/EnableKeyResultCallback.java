/*
 * Handles the reply to the enable-key request. On success the RestKey payload goes to
 * EnableKeySaveRunnable on databaseExecutor, which updates storage and refreshes the service's
 * mUsedKey. On failure the HTTP status and API code are passed unchanged to dispatchApiFailure
 * together with the caller's EnableKeyCallback.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.api.ResultCallback;
import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.service.api.callback.EnableKeyCallback;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;

final class EnableKeyResultCallback implements ResultCallback {
    final CalleBexService2 service;
    final EnableKeyCallback callback;

    @Override // com.callebex.sdk.api.ResultCallback
    public final void success(Object obj) {
        // The cast happens before queueing, so a payload of the wrong type fails on the calling
        // thread.
        RestKey restKey = (RestKey) obj;
        this.service.databaseExecutor.execute(new EnableKeySaveRunnable(this, restKey));
    }

    @Override // com.callebex.sdk.api.ResultCallback
    public final void failure(HttpStatus httpStatus, ApiCode apiCode) {
        this.service.dispatchApiFailure(this.callback, httpStatus, apiCode);
    }

    EnableKeyResultCallback(CalleBexService2 calleBexService2, EnableKeyCallback enableKeyCallback) {
        this.service = calleBexService2;
        this.callback = enableKeyCallback;
    }
}
