/*
 * Maps the first parameter byte of a login answer to a Result, or to null with a warning when the
 * byte is missing or unknown. Codes are specific to this command: 0x24 here means
 * ALREADY_LOGGED_IN, while the logout and end-reservation responses read it differently.
 */
package ch.landerel.ccorebtlib.messaging;

import ch.landerel.ccorebtlib.utils.Logger;

/*
    Analyze response for login command
 */
public class CommandLoginResponse extends CommandResponse {

    public enum Result {
        SUCCESS(0x00),
        NO_LOGIN_IGNITION_ON(0x20),
        ALREADY_LOGGED_IN(0x24),
        NO_SUCCESS(0x25);

        /**
         * Not consulted by parseResult, so keep the switch and these codes in step.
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

    public CommandLoginResponse(MessageRemoteFunctionAnswer remoteFunctionAnswer) {
        super(remoteFunctionAnswer);

        parseResult();

    }

    public final void parseResult() {
        Logger logger = Logger.Companion.getDefault();
        if (getRemoteFunctionAnswer().getParameters().length < 1) {
            if (logger != null) logger.warn("CommandLoginResponse", "Login response has not enough data in body.");

            return;
        }

        byte statusByte = getRemoteFunctionAnswer().getParameters()[0];

        // Masking turns a byte such as 0xA0, which Java holds as -96, back into 160 before
        // matching.
        switch((int)statusByte & 0xff) { // silly java converts everything to signed...

            case 0x00: result = Result.SUCCESS; break;
            case 0x20: result = Result.NO_LOGIN_IGNITION_ON; break;
            case 0x24: result = Result.ALREADY_LOGGED_IN; break;
            case 0x25: result = Result.NO_SUCCESS; break;
            default: result = null;break;
        }

        if (result == null && logger != null) {
            logger.warn("CommandLoginResponse", "unknown login response answer: " + statusByte);
        }
    }

    public Result getResult() {
        return result;
    }
}
