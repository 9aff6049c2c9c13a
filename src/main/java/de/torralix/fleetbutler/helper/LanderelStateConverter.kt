/*
 * Maps the external device library's lock and on/off states onto the SDK's enums one to one by
 * name. A null input gives null.
 */
package de.torralix.fleetbutler.helper

import de.alrilor.devices.external.landerel.states.LockedUnlocked
import de.alrilor.devices.external.landerel.states.OffOn
import de.torralix.fleetbutler_sdk.models.EnumLockState
import de.torralix.fleetbutler_sdk.models.EnumOnOffState

class LanderelStateConverter {
    companion object {
        @JvmStatic
        fun convertLockState(stateLockedUnlocked: LockedUnlocked?): EnumLockState? {
            stateLockedUnlocked?.let {
                // The when has no else, so it must list every LockedUnlocked constant. A new
                // constant needs a new branch here.
                return when (stateLockedUnlocked) {
                    LockedUnlocked.LOCKED -> EnumLockState.LOCKED
                    LockedUnlocked.UNLOCKED -> EnumLockState.UNLOCKED
                    LockedUnlocked.UNKNOWN -> EnumLockState.UNKNOWN
                }
            }
            return null
        }

        @JvmStatic
        fun convertOnOffState(landerelStateOffOn: OffOn?): EnumOnOffState? {
            landerelStateOffOn?.let {
                // The same rule holds here as in the lock mapping: every OffOn constant needs its
                // own branch.
                return when (landerelStateOffOn) {
                    OffOn.ON -> EnumOnOffState.ON
                    OffOn.OFF -> EnumOnOffState.OFF
                    OffOn.UNKNOWN -> EnumOnOffState.UNKNOWN
                }
            }
            return null
        }
    }
}
