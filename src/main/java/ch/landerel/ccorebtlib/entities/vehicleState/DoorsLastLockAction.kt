/*
 * Converts the last lock or unlock action recorded in a CappApi007 or CappApi008 structure into
 * LOCK or UNLOCK. The two create overloads map by name, and because their when expressions have no
 * else branch, the compiler checks that every source constant is covered.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi007
import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi008

/** The doors last lock action.  */
enum class DoorsLastLockAction {
  LOCK,UNLOCK;
  companion object {
    internal fun create(action: CappApi007.DoorsLastLockAction) : DoorsLastLockAction {
      return when (action){
        CappApi007.DoorsLastLockAction.LOCK -> LOCK
        CappApi007.DoorsLastLockAction.UNLOCK -> UNLOCK
      }
    }
    internal fun create(action: CappApi008.DoorsLastLockAction) : DoorsLastLockAction {
      return when (action){
        CappApi008.DoorsLastLockAction.LOCK -> LOCK
        CappApi008.DoorsLastLockAction.UNLOCK -> UNLOCK
      }
    }
  }
}
