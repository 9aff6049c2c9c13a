/*
 * Callback for asynchronous API calls: success gets the typed result, and failure gets an HTTP
 * status and an API code.
 */
package com.callebex.sdk.api;

import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;

public interface ResultCallback<T> {
    void success(T result);
    void failure(HttpStatus httpStatus, ApiCode code);
}
