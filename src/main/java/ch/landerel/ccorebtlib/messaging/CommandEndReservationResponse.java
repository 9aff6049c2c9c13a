/*
 * Turns the first parameter byte of an END_RES answer into a Result constant while the response is
 * being built. The byte is masked to 0-255 and matched in a fixed switch. An empty parameter list
 * or an unmatched code leaves result null and logs a warning when a logger exists.
 */
package ch.landerel.ccorebtlib.messaging;

import ch.landerel.ccorebtlib.utils.Logger;

/*
    Analyze response for END_RES
 */
public class CommandEndReservationResponse extends CommandResponse {


    public enum Result {
        SUCCESS(0x00),
        KEY_NOT_IN_CAR(0x24),
        NO_RES_END_ENGINE_ON(0x25),
        NO_RES_END_NO_CHARGE_CABLE(0x26),
        ALREADY_ENDED(0x27),
        NO_RES_END_FUEL_CARD_1_MISSING(0x28),
        NO_RES_END_FUEL_CARD_2_MISSING(0x29),
        NO_RES_END_DURING_TRIP(0x2A),
        NO_RES_END_FUEL_CARD_3_MISSING(0x2B),
        NO_RES_END_BLOCKED_BY_OTHER_OPERATION(0x2D),
        RES_ALREADY_ENDED(0x2E);

        /**
         * Records the wire code for callers, but parseResult never reads it, so a new constant
         * also needs its own case in the switch.
         */
        public final int value;

        private Result(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }


    /**
     * Null until parseResult finds a known code.
     */
    public Result result;

    public CommandEndReservationResponse(MessageRemoteFunctionAnswer remoteFunctionAnswer) {
        super(remoteFunctionAnswer);

        parseResult();

    }

    /**
     * Final because the constructor calls it, so a subclass cannot override logic that runs during
     * construction.
     */
    public final void parseResult() {
        Logger logger = Logger.Companion.getDefault();
        if (getRemoteFunctionAnswer().getParameters().length < 1) {
            if (logger != null) logger.warn("CommandEndReservationResponse", "End res response has not enough data in body.");

            return;
        }

        byte statusByte = getRemoteFunctionAnswer().getParameters()[0];

        switch((int)statusByte & 0xff) { // silly java converts everything to signed...

            case 0x00: result = Result.SUCCESS; break;
            case 0x24: result = Result.KEY_NOT_IN_CAR; break;
            case 0x25: result = Result.NO_RES_END_ENGINE_ON; break;
            case 0x26: result = Result.NO_RES_END_NO_CHARGE_CABLE; break;
            case 0x27: result = Result.ALREADY_ENDED; break;
            case 0x28: result = Result.NO_RES_END_FUEL_CARD_1_MISSING; break;
            case 0x29: result = Result.NO_RES_END_FUEL_CARD_2_MISSING; break;
            case 0x2A: result = Result.NO_RES_END_DURING_TRIP; break;
            case 0x2B: result = Result.NO_RES_END_FUEL_CARD_3_MISSING; break;
            case 0x2D: result = Result.NO_RES_END_BLOCKED_BY_OTHER_OPERATION; break;
            case 0x2E: result = Result.RES_ALREADY_ENDED; break;
            default: result = null;break;
        }

        if (result == null && logger != null) {
            // Logs the signed byte, so a code of 0xF0 appears as -16.
            logger.warn("CommandEndReservationResponse", "unknown end res response answer: " + statusByte);
        }
    }

    public Result getResult() {
        return result;
    }
}
