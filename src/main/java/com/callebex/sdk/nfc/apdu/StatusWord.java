/*
 * Status words that end every response. getBytes returns the constant's own array without copying
 * it, so callers must not change it.
 */
package com.callebex.sdk.nfc.apdu;

public enum StatusWord {

    SW_OK(new byte[] { (byte) 0x90, (byte) 0x00 }),
    SW_INS_NOT_SUPPORTED(new byte[] { }),
    SW_INS_CONDITIONS_NOT_SATISFIED(new byte[] { }),
    SW_WRONG_DATA(new byte[] { }),
    SW_CE_WRONG_P1_P2(new byte[] { }),
    NO_PRECISE_DIAGNOSIS(new byte[] { });

    private byte[] bytes;

    StatusWord(byte[] bytes) {
        this.bytes = bytes;
    }

    public final byte[] getBytes() {
        return bytes;
    }
}
