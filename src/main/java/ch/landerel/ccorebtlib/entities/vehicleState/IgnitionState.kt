/*
 * Collapses the ignition enums of Memdump004, Memdump005, CappApi007 and CappApi008 into one
 * shared enum, so callers handle a single type whichever structure supplied the value. Each
 * overload maps constant to constant by name, and NOT_AVAILABLE stays its own value rather than
 * being folded into OFF.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi007
import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi008
import ch.landerel.ccorebtlib.memdump.kaitaistructs.Memdump004
import ch.landerel.ccorebtlib.memdump.kaitaistructs.Memdump005

enum class IgnitionState {
    OFF, ON, NOT_AVAILABLE;

    companion object {
        /**
         * No else branch: the when must list every source constant, so adding one to a source enum
         * breaks compilation here until it gets a mapping.
         */
        internal fun create(state: Memdump004.IgnitionState): IgnitionState = when (state) {
            Memdump004.IgnitionState.IGNITION_NOT_AVAILABLE -> NOT_AVAILABLE
            Memdump004.IgnitionState.IGNITION_OFF -> OFF
            Memdump004.IgnitionState.IGNITION_ON -> ON
        }

        internal fun create(state: Memdump005.IgnitionState): IgnitionState = when (state) {
            Memdump005.IgnitionState.IGNITION_NOT_AVAILABLE -> NOT_AVAILABLE
            Memdump005.IgnitionState.IGNITION_OFF -> OFF
            Memdump005.IgnitionState.IGNITION_ON -> ON
        }

        internal fun create(state: CappApi007.IgnitionState): IgnitionState = when (state) {
            CappApi007.IgnitionState.IGNITION_NOT_AVAILABLE -> NOT_AVAILABLE
            CappApi007.IgnitionState.IGNITION_OFF -> OFF
            CappApi007.IgnitionState.IGNITION_ON -> ON
        }

        internal fun create(state: CappApi008.IgnitionState): IgnitionState = when (state) {
            CappApi008.IgnitionState.IGNITION_NOT_AVAILABLE -> NOT_AVAILABLE
            CappApi008.IgnitionState.IGNITION_OFF -> OFF
            CappApi008.IgnitionState.IGNITION_ON -> ON
        }
    }
}
