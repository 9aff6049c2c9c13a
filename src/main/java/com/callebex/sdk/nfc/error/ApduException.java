/*
 * Exception carrying the status word the HCE service sends back when it refuses a command. The
 * constructor replaces the NO_PRECISE_DIAGNOSIS default.
 */
package com.callebex.sdk.nfc.error;

import com.callebex.sdk.nfc.apdu.StatusWord;

public final class ApduException extends Exception {

    private StatusWord status = StatusWord.NO_PRECISE_DIAGNOSIS;

    public ApduException(String message, StatusWord status) {
        super(message);

        this.status = status;
    }

    public final StatusWord getStatus() {
        return status;
    }
}
