/*
 * Holds one vehicle usage session read from a memory dump and turns its raw codes into library
 * values. The nested enums carry companion factories: IdentityDevice maps the card-type enums of
 * both CappApi007 and CappApi008 onto one shared set, and AccessType sorts a raw integer code into
 * a category by range. Those factory results fill the constructor, so holders of a VehicleUsage
 * never see version-specific types.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi007
import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi008

import java.util.Date

/**
 * reservationId is the only nullable field; equals, hashCode and copy cover all seven constructor
 * values.
 */
data class VehicleUsage(
    val startedAt: Date,
    val userIdentityDevice: IdentityDevice,
    val userIdHex: String,
    val accessType: AccessType,
    val reservationId: Int?,
    val distanceDrivenTotal: Mileage,
    val userLogoutOptions: LogoutOptions
) {
    enum class IdentityDevice {
        ISO14443A,
        HITAG,
        ISO15693,
        LEGIC_PRIME,
        CODED_MIFARE_1,
        ISO14443B,
        CODED_MIFARE_2,
        REMOTE_GRANT,
        INSIDE_SECURE,
        FELICA,
        CAPP,
        IMMEDIATE_ACCESS,
        UNKNOWN;

        companion object {
            /**
             * The when has no else branch, so adding a constant to CappApi007.UserCardType breaks
             * compilation until it is mapped here; no card type can fall through silently.
             */
            internal fun create(device: CappApi007.UserCardType): IdentityDevice = when (device) {
                CappApi007.UserCardType.ISO14443A -> ISO14443A
                CappApi007.UserCardType.HITAG -> HITAG
                CappApi007.UserCardType.ISO15693 -> ISO15693
                CappApi007.UserCardType.PRIME -> LEGIC_PRIME
                CappApi007.UserCardType.CODED_MIFARE1 -> CODED_MIFARE_1
                CappApi007.UserCardType.ISO14443B -> ISO14443B
                CappApi007.UserCardType.CODED_MIFARE2 -> CODED_MIFARE_2
                // Source and target names differ here: REMOTE_LOG_IN becomes REMOTE_GRANT, BLE on
                // the next line becomes CAPP, and PRIME above becomes LEGIC_PRIME.
                CappApi007.UserCardType.REMOTE_LOG_IN -> REMOTE_GRANT
                CappApi007.UserCardType.BLE -> CAPP
                CappApi007.UserCardType.FELICA -> FELICA
                CappApi007.UserCardType.INSIDE_SECURE -> INSIDE_SECURE
                CappApi007.UserCardType.UNKNOWN -> UNKNOWN
                CappApi007.UserCardType.IMMEDIATE_ACCESS -> IMMEDIATE_ACCESS
            }

            /**
             * Matches the CappApi007 overload entry for entry, so both versions yield the same
             * value for the same card type; a change to one mapping belongs in both.
             */
            internal fun create(device: CappApi008.UserCardType): IdentityDevice = when (device) {
                CappApi008.UserCardType.ISO14443A -> ISO14443A
                CappApi008.UserCardType.HITAG -> HITAG
                CappApi008.UserCardType.ISO15693 -> ISO15693
                CappApi008.UserCardType.PRIME -> LEGIC_PRIME
                CappApi008.UserCardType.CODED_MIFARE1 -> CODED_MIFARE_1
                CappApi008.UserCardType.ISO14443B -> ISO14443B
                CappApi008.UserCardType.CODED_MIFARE2 -> CODED_MIFARE_2
                CappApi008.UserCardType.REMOTE_LOG_IN -> REMOTE_GRANT
                CappApi008.UserCardType.BLE -> CAPP
                CappApi008.UserCardType.FELICA -> FELICA
                CappApi008.UserCardType.INSIDE_SECURE -> INSIDE_SECURE
                CappApi008.UserCardType.UNKNOWN -> UNKNOWN
                CappApi008.UserCardType.IMMEDIATE_ACCESS -> IMMEDIATE_ACCESS
            }
        }
    }

    enum class AccessType {
        ONLINE_SERVICE_CARD,
        UNAUTHORIZED_MOVE,
        EMERGENCY_CODE,
        UNDERGROUND_MODE,
        INSTANT_USE_GRANT_IDENTIFIER,
        INSTANT_USE_GRANT_NOT_IDENTIFIED,
        UNKNOWN_CARD,
        ONSITE_BOOKING,
        WHITE_LIST,
        JUNK,
        REENTRY_AFTER_REMOTE_END,
        REENTRY_AFTER_RESERVATION_END,
        DRIVING_LOGBOOK_MODE,
        UNDEFINED,
        RESERVATION;

        companion object {
            /**
             * Branches are tried top to bottom and the first match wins. For example, 7 gives
             * ONSITE_BOOKING, 150 gives WHITE_LIST, 10 and 500 give UNDEFINED, 1000 or more gives
             * RESERVATION, and negatives reach the else branch and give UNDEFINED.
             */
            internal fun create(type: Int): AccessType = when (type) {
                0 -> ONLINE_SERVICE_CARD
                1 -> UNAUTHORIZED_MOVE
                2 -> EMERGENCY_CODE
                3 -> UNDERGROUND_MODE
                4 -> INSTANT_USE_GRANT_IDENTIFIER
                5 -> INSTANT_USE_GRANT_NOT_IDENTIFIED
                6 -> UNKNOWN_CARD
                7 -> ONSITE_BOOKING
                // Two disjoint inputs share this result: the single code 8 and the block 100 to
                // 199.
                8, in 100..199 -> WHITE_LIST
                9 -> JUNK
                11 -> REENTRY_AFTER_REMOTE_END
                12 -> REENTRY_AFTER_RESERVATION_END
                13 -> DRIVING_LOGBOOK_MODE
                in 14..99, 10, in 200..999 -> UNDEFINED
                in 1000..Int.MAX_VALUE -> RESERVATION
                else -> UNDEFINED
            }
        }
    }
}
