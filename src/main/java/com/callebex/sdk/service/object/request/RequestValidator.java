package com.callebex.sdk.service.object.request;

/**
 * Implemented by the request builders: whether the mandatory fields are set.
 */
public interface RequestValidator {
    /**
     * True only when every mandatory field of the request is set.
     */
    boolean isValid();
}
