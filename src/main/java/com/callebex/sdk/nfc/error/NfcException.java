/*
 * Exception that pairs a message with an NfcError code. The constructor replaces the UNKNOWN
 * default with the code passed in.
 */
package com.callebex.sdk.nfc.error;

import com.callebex.sdk.service.nfc.enumerator.NfcError;

public final class NfcException extends Exception {

    private NfcError error = NfcError.UNKNOWN;

    public NfcException(String message, NfcError error) {
        super(message);

        this.error = error;
    }

    public final NfcError getError() {
        return error;
    }
}
