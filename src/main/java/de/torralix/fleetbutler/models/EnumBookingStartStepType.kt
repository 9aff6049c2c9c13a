package de.torralix.fleetbutler.models

import android.content.Context

import de.torralix.fleetbutler.helper.PrintHelper

/**
 *
 * Internal use only
 *
 * Possible types of a pending booking start step
 */
enum class EnumBookingStartStepType(private val text: String) {
    BLE_CONNECTION("ble_connection"),
    START_BOOKING("start_booking"),
    UNLOCK_VEHICLE("unlock_vehicle");

    /**
     * Gives the lowercase key, not the enum name, for string conversion.
     */
    override fun toString(): String {
        return text
    }

    /**
     * Gives the user-facing text for this step type in the language of the given context.
     */
    fun localize(context: Context): String {
        return PrintHelper.bookingStartStepType(context, this)
    }
}
