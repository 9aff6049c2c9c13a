package com.callebex.sdk.service.api.callback;

import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;

/**
 * Failure half shared by every server call: the HTTP status and the server's own code.
 */
public interface ApiErrorCallback {
    /**
     * Called instead of the success method when a server call fails.
     */
    void onApiError(HttpStatus httpStatus, ApiCode apiCode);
}
