package com.callebex.sdk.service.api.enumerator;

/**
 * Transport outcome of a server call.
 */
public enum HttpStatus {
    /**
     * Values name transport outcomes only; none carries a numeric HTTP status code.
     */
    HTTP_OK,
    HTTP_CLIENT_TIMEOUT,
    HTTP_CONNECTION_FAILED,
    HTTP_UNDEFINED
}
