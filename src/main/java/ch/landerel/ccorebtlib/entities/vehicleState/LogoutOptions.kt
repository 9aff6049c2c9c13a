/*
 * Turns logout settings from a raw integer or from the CappApi007 and CappApi008 enums into one
 * library enum.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi007
import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi008

enum class LogoutOptions {
    ALL, LOGOUT, NONE, RESERVATION_END;

    companion object {
        /**
         * Codes 0 to 3 map in declaration order, and any other code, such as -1 or 4, falls back
         * to ALL rather than failing.
         */
        internal fun create(option: Int): LogoutOptions {
            return when (option) {
                0 -> ALL
                1 -> LOGOUT
                2 -> NONE
                3 -> RESERVATION_END
                else -> ALL
            }
        }

        /**
         * Name-for-name mapping with no else, so a new source constant must be added here.
         */
        internal fun create(option: CappApi007.LogoutOptions): LogoutOptions = when (option) {
            CappApi007.LogoutOptions.ALL -> ALL
            CappApi007.LogoutOptions.LOGOUT -> LOGOUT
            CappApi007.LogoutOptions.NONE -> NONE
            CappApi007.LogoutOptions.RESERVATION_END -> RESERVATION_END
        }

        internal fun create(option: CappApi008.LogoutOptions): LogoutOptions = when (option) {
            CappApi008.LogoutOptions.ALL -> ALL
            CappApi008.LogoutOptions.LOGOUT -> LOGOUT
            CappApi008.LogoutOptions.NONE -> NONE
            CappApi008.LogoutOptions.RESERVATION_END -> RESERVATION_END
        }
    }
}
