/*
 * Parses a real-time-clock challenge into an action code, a four-byte random rendered as hex, and
 * a time-set flag. It then builds a reply from that action followed by the bytes of a hex secure
 * time. The secure time comes only through setSecureTime. The challenge constructor and then
 * setSecureTime must run before getSecureTimeResponse returns anything but nine zero bytes.
 */
package com.callebex.sdk.csm;

import com.callebex.sdk.core.codec.HexUtils;

import java.util.Arrays;

public class RtcTime {
    /**
     * Byte offsets within the challenge: action at 0, random at 1..4 and the time-set flag at 5.
     */
    private static final int ACTION_POSITION = 0;
    private static final int ACTION_LENGTH = 1;
    private static final int RANDOM_POSITION = 1;
    private static final int RANDOM_LENGTH = 4;
    private static final int FLAG_TIMESET_POSITION = 5;

    private static final byte TIME_KO = 0x00;
    private static final byte TIME_OK = 0x01;

    private Action action;
    private String random;
    private boolean isTimeSet;
    private String secureTime;

    public RtcTime() {
        this.isTimeSet = true;
    }

    public RtcTime(byte[] rtcChallenge) {
        this.isTimeSet = true;
        // Five bytes cover action and random. Anything shorter, or null, leaves both null and
        // isTimeSet true.
        if (rtcChallenge != null && rtcChallenge.length >= 5) {
            this.action = Action.valueOf(rtcChallenge[ACTION_POSITION] & 0xFF);
            this.random = HexUtils.bytesToHex(Arrays.copyOfRange(rtcChallenge, RANDOM_POSITION, RANDOM_POSITION + RANDOM_LENGTH));
            // The flag byte is optional. When it is absent, the time counts as set, and any byte
            // other than 0x01 counts as not set.
            if (rtcChallenge.length > FLAG_TIMESET_POSITION) {
                this.isTimeSet = rtcChallenge[FLAG_TIMESET_POSITION] == TIME_OK;
            }
        }
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getRandom() {
        return random;
    }

    public void setSecureTime(String secureTime) {
        this.secureTime = secureTime;
    }

    public byte[] getSecureTimeResponse() {
        // Returns nine zero bytes when no secure time has been given or the action code was not
        // recognised.
        if (this.secureTime == null || this.action == Action.UNKNOWN) {
            return new byte[9];
        }
        byte[] secureTimeResponse;
        byte[] actionTimeset = new byte[]{(byte) this.action.getValue()};
        byte[] timesetBytes = HexUtils.hexToBytes(this.secureTime);

        // The reply is the action byte at index 0, followed by the decoded secure-time bytes, so
        // its length is one more than hexToBytes returns.
        secureTimeResponse = new byte[actionTimeset.length + timesetBytes.length];
        System.arraycopy(actionTimeset, 0, secureTimeResponse, 0, actionTimeset.length);
        System.arraycopy(timesetBytes, 0, secureTimeResponse, actionTimeset.length, timesetBytes.length);
        return secureTimeResponse;
    }

    public boolean isTimeSet() {
        return isTimeSet;
    }

    public enum Action {
        ASK_CHALLENGE(0x01),
        NEW_CHALLENGE(0x02),
        SET_CHALLENGE(0x03),
        UNKNOWN(0xFF);

        int value;

        Action(int valueAction) {
            this.value = valueAction;
        }


        /**
         * Any code other than 0x01, 0x02 and 0x03 decodes as UNKNOWN.
         */
        public static Action valueOf(int value) {
            for (Action action : Action.values()) {
                if (action.value == value)
                    return action;
            }
            return UNKNOWN;
        }

        public final int getValue() {
            return value;
        }
    }
}
