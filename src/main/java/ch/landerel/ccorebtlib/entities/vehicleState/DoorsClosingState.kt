/*
 * Maps the doors closing status from the CappApi007 or CappApi008 structure to a three-state enum,
 * with one overload per version.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi007
import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi008

enum class DoorsClosingState {
  CLOSED,OPEN,UNKNOWN;
  companion object {
    internal  fun create (state: CappApi007.DoorsClosingState) : DoorsClosingState{
      return when (state) {
        CappApi007.DoorsClosingState.CLOSED -> CLOSED
        CappApi007.DoorsClosingState.OPEN -> OPEN
        CappApi007.DoorsClosingState.UNKNOWN -> UNKNOWN
        // NOT_CONFIGURED has no constant of its own and is reported as UNKNOWN, so callers cannot
        // distinguish an unconfigured input from an unknown reading.
        CappApi007.DoorsClosingState.NOT_CONFIGURED -> UNKNOWN
      }
    }
    internal  fun create (state: CappApi008.DoorsClosingState) : DoorsClosingState{
      return when (state) {
        CappApi008.DoorsClosingState.CLOSED -> CLOSED
        CappApi008.DoorsClosingState.OPEN -> OPEN
        CappApi008.DoorsClosingState.UNKNOWN -> UNKNOWN
        CappApi008.DoorsClosingState.NOT_CONFIGURED -> UNKNOWN
      }
    }
  }
}
