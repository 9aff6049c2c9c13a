/*
 * Handles the server's answer to an end-key request started by EndKeyRunnable. Both paths first
 * clear the service's endingBooking flag that EndKeyRunnable set. Success then queues
 * EndKeyDeleteRunnable to remove the local key, while failure reports through dispatchApiFailure
 * with EndKeyRunnable's callback.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.api.ResultCallback;
import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;

final class EndKeyResultCallback implements ResultCallback {
    final EndKeyRunnable parent;

    @Override // com.callebex.sdk.api.ResultCallback
    public final void success(Object obj) {
        RestKey restKey = (RestKey) obj;
        // The flag is cleared before queueing, so it is already false while the delete runs.
        this.parent.service.endingBooking = false;
        this.parent.service.databaseExecutor.execute(new EndKeyDeleteRunnable(this, restKey));
    }

    @Override // com.callebex.sdk.api.ResultCallback
    public final void failure(HttpStatus httpStatus, ApiCode apiCode) {
        this.parent.service.endingBooking = false;
        this.parent.service.dispatchApiFailure(this.parent.callback, httpStatus, apiCode);
    }

    EndKeyResultCallback(EndKeyRunnable endKeyRunnable) {
        this.parent = endKeyRunnable;
    }
}
