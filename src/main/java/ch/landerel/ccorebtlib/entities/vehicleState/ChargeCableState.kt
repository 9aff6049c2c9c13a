/*
 * Converts the charge cable status from four parsed structures, two Memdump versions and two
 * CappApi versions, into a single four-state enum. Each structure has its own overloaded internal
 * create function.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi007
import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi008
import ch.landerel.ccorebtlib.memdump.kaitaistructs.Memdump004
import ch.landerel.ccorebtlib.memdump.kaitaistructs.Memdump005

/** The charge cable state.  */
enum class ChargeCableState {
  UNPLUGGED,PLUGGED_NOT_CHARGING,PLUGGED_CHARGING,NOT_CONFIGURED;
  companion object {
    /**
     * The Memdump types have a fifth constant, PLUGGED_CHARGE_FULL, which has no target of its own
     * and is folded into PLUGGED_CHARGING. As a result, a caller cannot tell a full battery from
     * one still charging.
     */
    internal fun create(state: Memdump004.ChargeCableState) : ChargeCableState{
      return  when (state){
        Memdump004.ChargeCableState.NOT_CONFIGURED -> NOT_CONFIGURED
        Memdump004.ChargeCableState.UNPLUGGED -> UNPLUGGED
        Memdump004.ChargeCableState.PLUGGED_NOT_CHARGING -> PLUGGED_NOT_CHARGING
        Memdump004.ChargeCableState.PLUGGED_CHARGING -> PLUGGED_CHARGING
        Memdump004.ChargeCableState.PLUGGED_CHARGE_FULL -> PLUGGED_CHARGING
      }
    }
    internal fun create(state: Memdump005.ChargeCableState) : ChargeCableState{
      return  when (state){
        Memdump005.ChargeCableState.NOT_CONFIGURED -> NOT_CONFIGURED
        Memdump005.ChargeCableState.UNPLUGGED -> UNPLUGGED
        Memdump005.ChargeCableState.PLUGGED_NOT_CHARGING -> PLUGGED_NOT_CHARGING
        Memdump005.ChargeCableState.PLUGGED_CHARGING -> PLUGGED_CHARGING
        Memdump005.ChargeCableState.PLUGGED_CHARGE_FULL -> PLUGGED_CHARGING
      }
    }
    /**
     * The CappApi types spell the idle case PLUGGED_NO_CHARGE and have no full state, so their
     * four constants map one to one. As in every overload here, the when has no else branch, and a
     * new source constant fails compilation.
     */
    internal fun create(state: CappApi007.ChargeCableState) : ChargeCableState{
      return  when (state){
        CappApi007.ChargeCableState.NOT_CONFIGURED -> NOT_CONFIGURED
        CappApi007.ChargeCableState.UNPLUGGED -> UNPLUGGED
        CappApi007.ChargeCableState.PLUGGED_NO_CHARGE -> PLUGGED_NOT_CHARGING
        CappApi007.ChargeCableState.PLUGGED_CHARGING -> PLUGGED_CHARGING
      }
    }
    internal fun create(state: CappApi008.ChargeCableState) : ChargeCableState{
      return  when (state){
        CappApi008.ChargeCableState.NOT_CONFIGURED -> NOT_CONFIGURED
        CappApi008.ChargeCableState.UNPLUGGED -> UNPLUGGED
        CappApi008.ChargeCableState.PLUGGED_NO_CHARGE -> PLUGGED_NOT_CHARGING
        CappApi008.ChargeCableState.PLUGGED_CHARGING -> PLUGGED_CHARGING
      }
    }
  }
}
