package com.callebex.sdk.service.nfc.enumerator;

/**
 * Errors reported by the NFC calls.
 */
public enum NfcError {
    /**
     * UNKNOWN is listed first, so it takes ordinal 0.
     */
    UNKNOWN,
    FEATURE_NOT_AVAILABLE,
    NO_OPERATION
}
