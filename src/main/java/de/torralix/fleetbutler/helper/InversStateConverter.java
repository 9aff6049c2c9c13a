/*
 * Translates state enums from the inverscontrol library into the fleet SDK enums stored in
 * CarState. Every method follows the same rule: a null input returns null, a matching constant
 * maps to its namesake, and any other constant becomes UNKNOWN.
 */
package de.torralix.fleetbutler.helper;

import de.torralix.fleetbutler_sdk.models.EnumInOutState;
import de.torralix.fleetbutler_sdk.models.EnumLockState;
import de.torralix.fleetbutler_sdk.models.EnumOnOffState;
import de.torralix.fleetbutler_sdk.models.EnumOpenCloseState;
import de.torralix.inverscontrol.InversStateCard;
import de.torralix.inverscontrol.InversStateClosedOpen;
import de.torralix.inverscontrol.InversStateLockedUnlocked;
import de.torralix.inverscontrol.InversStateOffOn;

/**
 * Package-private and stateless; InversCarConnectionHelper calls it from updateCarState.
 */
class InversStateConverter {
    public static EnumInOutState convertInOutState(InversStateCard card){
        if (card == null)
            return null;

        // For example, a card value that is neither IN nor OUT yields EnumInOutState.UNKNOWN
        // rather than null, so null only results from a null argument.
        switch (card) {
            case IN:
                return EnumInOutState.IN;
            case OUT:
                return EnumInOutState.OUT;
            default:
                return EnumInOutState.UNKNOWN;
        }
    }

    public static EnumOpenCloseState convertClosedOpenState(InversStateClosedOpen closedOpen) {
        if (closedOpen == null)
            return null;

        switch (closedOpen) {
            case CLOSED:
                return EnumOpenCloseState.CLOSED;
            case OPEN:
                return EnumOpenCloseState.OPEN;
            default:
                return EnumOpenCloseState.UNKNOWN;
        }
    }

    public static EnumLockState convertLockState(InversStateLockedUnlocked lockedUnlocked) {
        if (lockedUnlocked == null)
            return null;

        switch (lockedUnlocked) {
            case LOCKED:
                return EnumLockState.LOCKED;
            case UNLOCKED:
                return EnumLockState.UNLOCKED;
            default:
                return EnumLockState.UNKNOWN;
        }
    }

    public static EnumOnOffState convertOnOffState(InversStateOffOn offOn) {
        if (offOn == null)
            return null;

        switch (offOn) {
            case ON:
                return EnumOnOffState.ON;
            case OFF:
                return EnumOnOffState.OFF;
            default:
                return EnumOnOffState.UNKNOWN;
        }
    }
}
