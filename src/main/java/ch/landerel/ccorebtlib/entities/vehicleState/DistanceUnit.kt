/*
 * Turns the length unit from any of four parsed structures into KILOMETERS or MILES. The four
 * create overloads differ only in parameter type, and all of them map KM to KILOMETERS and MI to
 * MILES.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi007
import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi008
import ch.landerel.ccorebtlib.memdump.kaitaistructs.Memdump004
import ch.landerel.ccorebtlib.memdump.kaitaistructs.Memdump005

/** The length unit.  */
enum class DistanceUnit {
  KILOMETERS,MILES;
  companion object {
    /**
     * Each overload is exhaustive without an else branch, so each must be extended if its parsed
     * LengthUnit gains a constant.
     */
    internal fun create(unit: Memdump004.LengthUnit) : DistanceUnit{
      return  when (unit){
        Memdump004.LengthUnit.KM ->  KILOMETERS
        Memdump004.LengthUnit.MI ->  MILES
      }
    }
    internal fun create(unit: Memdump005.LengthUnit) : DistanceUnit{
      return  when (unit){
        Memdump005.LengthUnit.KM ->  KILOMETERS
        Memdump005.LengthUnit.MI ->  MILES
      }
    }
    internal fun create(unit: CappApi007.LengthUnit) : DistanceUnit{
      return  when (unit){
        CappApi007.LengthUnit.KM ->  KILOMETERS
        CappApi007.LengthUnit.MI ->  MILES
      }
    }
    internal fun create(unit: CappApi008.LengthUnit) : DistanceUnit{
      return  when (unit){
        CappApi008.LengthUnit.KM ->  KILOMETERS
        CappApi008.LengthUnit.MI ->  MILES
      }
    }
  }
}
