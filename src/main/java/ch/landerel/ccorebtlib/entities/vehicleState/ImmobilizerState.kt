/*
 * Combines the Immobilizer2State and Immobilizer3State readings of CappApi007 or CappApi008 into
 * one overall state, and both overloads apply the same precedence.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi007
import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi008

enum class ImmobilizerState {
    LOCKED, RELEASED, NOT_AVAILABLE;

    companion object {
        /**
         * RELEASED wins over LOCKED: if either reading is RELEASED the result is RELEASED, so 2
         * LOCKED with 3 RELEASED gives RELEASED. NOT_AVAILABLE results only when neither reading
         * is RELEASED or LOCKED.
         */
        internal fun create(
            immobilizer2: CappApi007.Immobilizer2State,
            immobilizer3: CappApi007.Immobilizer3State,
        ): ImmobilizerState = if (immobilizer2 == CappApi007.Immobilizer2State.RELEASED || immobilizer3 == CappApi007.Immobilizer3State.RELEASED) {
            RELEASED
        } else if (immobilizer2 == CappApi007.Immobilizer2State.LOCKED || immobilizer3 == CappApi007.Immobilizer3State.LOCKED) {
            LOCKED
        } else {
            NOT_AVAILABLE
        }

        internal fun create(
            immobilizer2: CappApi008.Immobilizer2State,
            immobilizer3: CappApi008.Immobilizer3State,
        ): ImmobilizerState = if (immobilizer2 == CappApi008.Immobilizer2State.RELEASED || immobilizer3 == CappApi008.Immobilizer3State.RELEASED) {
            RELEASED
        } else if (immobilizer2 == CappApi008.Immobilizer2State.LOCKED || immobilizer3 == CappApi008.Immobilizer3State.LOCKED) {
            LOCKED
        } else {
            NOT_AVAILABLE
        }
    }
}
