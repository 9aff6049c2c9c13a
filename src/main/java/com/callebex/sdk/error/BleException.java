package com.callebex.sdk.error;

import com.callebex.sdk.service.ble.enumerator.BleError;

/**
 * Exception carrying the {@link BleError} that caused it.
 */
public final class BleException extends Exception {

    /**
     * The error associated with this exception.
     */
    private BleError error = BleError.UNKNOWN;

    /**
     * Constructor.
     *
     * @param error   {@link #error}
     * @param message message associated with this exception.
     */
    public BleException(BleError error, String message) {
        // A null error replaces the UNKNOWN default, so getError can return null.
        super(message);
        this.error = error;
    }

    /**
     * @return the {@link #error}.
     */
    public BleError getError() {
        return error;
    }
}
