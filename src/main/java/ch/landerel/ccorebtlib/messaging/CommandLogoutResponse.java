/*
 * Decodes a logout answer the same way as the login response: the first parameter byte, masked to
 * 0-255, selects a Result. An empty body or an unmatched byte leaves result null with a logged
 * warning. The code table is its own; for example, 0x2A here is NO_LOGOUT_KEY_NOT_IN_CAR.
 */
package ch.landerel.ccorebtlib.messaging;

import ch.landerel.ccorebtlib.utils.Logger;

/*
    Analyze response for logout command
 */
public class CommandLogoutResponse extends CommandResponse {

    public enum Result {
        SUCCESS(0x00),
        ALREADY_LOGGED_OUT(0x24),
        NO_LOGOUT_ENGINE_ON(0x25),
        LOCK_WITH_KEY(0x26),
        NO_LOGOUT_KEY_NOT_IN_CAR(0x2A),
        NO_LOGOUT_NO_CHARGE_CABLE(0x2C),
        NO_LOGOUT_BLOCKED_BY_OTHER_OPERATION(0x2D),
        NO_LOGOUT_RESERVATION_WOULD_END(0x2F);

        /**
         * Informational only. The switch in parseResult decides the mapping, so both must list the
         * same codes.
         */
        public final int value;

        private Result(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }


    public Result result;

    public CommandLogoutResponse(MessageRemoteFunctionAnswer remoteFunctionAnswer) {
        super(remoteFunctionAnswer);

        parseResult();

    }

    /**
     * Can be called again. Each call with a non-empty body overwrites result, while an empty body
     * returns early and keeps the previous value.
     */
    public final void parseResult() {
        Logger logger = Logger.Companion.getDefault();
        if (getRemoteFunctionAnswer().getParameters().length < 1) {
            if (logger != null) logger.warn("CommandLogoutResponse", "Logout response has not enough data in body.");

            return;
        }

        byte statusByte = getRemoteFunctionAnswer().getParameters()[0];

        switch((int)statusByte & 0xff) { // silly java converts everything to signed...

            case 0x00: result = Result.SUCCESS; break;
            case 0x24: result = Result.ALREADY_LOGGED_OUT; break;
            case 0x25: result = Result.NO_LOGOUT_ENGINE_ON; break;
            case 0x26: result = Result.LOCK_WITH_KEY; break;
            case 0x2A: result = Result.NO_LOGOUT_KEY_NOT_IN_CAR; break;
            case 0x2C: result = Result.NO_LOGOUT_NO_CHARGE_CABLE; break;
            case 0x2D: result = Result.NO_LOGOUT_BLOCKED_BY_OTHER_OPERATION; break;
            case 0x2F: result = Result.NO_LOGOUT_RESERVATION_WOULD_END; break;
            default: result = null;break;
        }

        if (result == null && logger != null) {
            // A status byte of 0xFF is logged as -1.
            logger.warn("CommandLogoutResponse", "unknown logout response answer: " + statusByte);
        }
    }

    public Result getResult() {
        return result;
    }
}
