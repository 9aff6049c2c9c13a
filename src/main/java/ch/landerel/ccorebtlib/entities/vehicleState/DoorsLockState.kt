/*
 * Maps the door lock status from the CappApi007 or CappApi008 structure onto LOCKED, UNLOCKED or
 * UNKNOWN, each to the same-named constant, with one overload per version.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi007
import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi008

/** The doors lock state.  */
enum class DoorsLockState {
  LOCKED,UNLOCKED,UNKNOWN;
  companion object {
    /**
     * UNKNOWN is carried over from the source rather than produced as a fallback. There is no else
     * branch, so an added source constant fails compilation.
     */
    internal fun create(state: CappApi007.DoorsLockState): DoorsLockState {
      return when (state) {
        CappApi007.DoorsLockState.LOCKED -> LOCKED
        CappApi007.DoorsLockState.UNLOCKED -> UNLOCKED
        CappApi007.DoorsLockState.UNKNOWN -> UNKNOWN
      }
    }
    internal fun create(state: CappApi008.DoorsLockState): DoorsLockState {
      return when (state) {
        CappApi008.DoorsLockState.LOCKED -> LOCKED
        CappApi008.DoorsLockState.UNLOCKED -> UNLOCKED
        CappApi008.DoorsLockState.UNKNOWN -> UNKNOWN
      }
    }
  }
}
