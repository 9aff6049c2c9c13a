/*
 * Maps the INS byte of a command APDU, which is its second byte, to a named command. fromCode
 * searches the constants in order and throws IllegalArgumentException for any byte that matches
 * none. The HCE service's generic catch answers that exception with SW_WRONG_DATA.
 */
package com.callebex.sdk.nfc.apdu;

public enum ApduInstruction {

    WRITE_EVENTBYTE((byte) 0x18),
    AUTH_SK((byte) 0x1A),
    READ_EVENTBYTE((byte) 0x3A),
    READ_PROFILE((byte) 0x40),
    WRITE_PROFILE((byte) 0x4A),
    NOTIFY_APP((byte) 0x44),
    READ_SYNTHESIS((byte) 0x50),
    READ_SYNTHESIS_2((byte) 0x52),
    WRITE_SYNTHESIS((byte) 0x5A),
    WRITE_BUFFER((byte) 0x72),
    READ_UUID((byte) 0x74),
    READ_BUFFER((byte) 0x76),
    INS_READ_TOKEN((byte) 0x78),
    INS_AUTH_JK((byte) 0x7A),
    SELECT_APDU((byte) 0xA4);

    private byte code;

    ApduInstruction(byte code) {
        this.code = code;
    }

    public static ApduInstruction fromCode(byte code) {
        ApduInstruction[] instructions = ApduInstruction.values();
        for (ApduInstruction instruction : instructions)
            if (instruction.code == code)
                return instruction;

        throw new IllegalArgumentException();
    }
}
