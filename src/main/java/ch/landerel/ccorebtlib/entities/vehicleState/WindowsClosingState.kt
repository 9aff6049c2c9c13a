/*
 * Converts the window-closing state of either CappApi007 or CappApi008 into one three-value enum,
 * so callers need not depend on which dump version supplied it.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi007
import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi008

enum class WindowsClosingState {
    CLOSED,
    OPEN,
    UNKNOWN;

    companion object {
        internal fun create(state: CappApi007.WindowsClosingState): WindowsClosingState = when (state) {
            CappApi007.WindowsClosingState.CLOSED -> CLOSED
            CappApi007.WindowsClosingState.OPEN -> OPEN
            CappApi007.WindowsClosingState.UNKNOWN -> UNKNOWN
            // NOT_CONFIGURED merges into UNKNOWN here and in the CappApi008 overload, so after
            // conversion the two cannot be told apart.
            CappApi007.WindowsClosingState.NOT_CONFIGURED -> UNKNOWN
        }

        internal fun create(state: CappApi008.WindowsClosingState): WindowsClosingState = when (state) {
            CappApi008.WindowsClosingState.CLOSED -> CLOSED
            CappApi008.WindowsClosingState.OPEN -> OPEN
            CappApi008.WindowsClosingState.UNKNOWN -> UNKNOWN
            CappApi008.WindowsClosingState.NOT_CONFIGURED -> UNKNOWN
        }
    }
}
