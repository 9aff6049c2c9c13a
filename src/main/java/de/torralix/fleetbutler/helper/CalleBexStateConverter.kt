/*
 * Converts the ota_keys lock and on/off states into SDK enums, used when a status update is turned
 * into a CarState.
 */
package de.torralix.fleetbutler.helper

import de.alrilor.devices.external.ota_keys.states.LockedUnlocked
import de.alrilor.devices.external.ota_keys.states.OffOn
import de.torralix.fleetbutler_sdk.models.EnumLockState
import de.torralix.fleetbutler_sdk.models.EnumOnOffState

/**
 * Maps CalleBex states one to one onto the SDK enums; null input gives null output.
 */
class CalleBexStateConverter {
    companion object {
        /**
         * JvmStatic lets Java callers use CalleBexStateConverter.convertLockState without going
         * through Companion.
         */
        @JvmStatic
        fun convertLockState(stateLockedUnlocked: LockedUnlocked?): EnumLockState? {
            // This when has no else, so a new library enum value breaks compilation instead of
            // mapping silently.
            return when (stateLockedUnlocked) {
                null -> null
                LockedUnlocked.LOCKED -> EnumLockState.LOCKED
                LockedUnlocked.UNLOCKED -> EnumLockState.UNLOCKED
                LockedUnlocked.UNKNOWN -> EnumLockState.UNKNOWN
            }
        }

        @JvmStatic
        fun convertOnOffState(calleBexStateOffOn: OffOn?): EnumOnOffState? {
            return when (calleBexStateOffOn) {
                null -> null
                OffOn.ON -> EnumOnOffState.ON
                OffOn.OFF -> EnumOnOffState.OFF
                OffOn.UNKNOWN -> EnumOnOffState.UNKNOWN
            }
        }
    }
}
