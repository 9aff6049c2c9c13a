/*
 * Decides whether the end-booking flow includes the screen for returning the key fob, which
 * requires both a car-type vehicle and key fob support on the booking.
 */
package de.torralix.fleetbutler.helper

import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.EnumVehicleType

import kotlin.jvm.JvmStatic

class CustomScreenOrderingProvider {

    companion object {

        /**
         * Controls if end booking ux should show
         * the return keyfob screen
         */
        @JvmStatic
        fun shouldShowEndBookingPutKeyBackScreen(booking: Booking?): Boolean {
            // A null booking, car or vehicle type defaults to CAR before the CarHelper.isCar
            // check.
            val vehicleType = booking?.car?.vehicleType ?: EnumVehicleType.CAR
            return CarHelper.isCar(vehicleType) && BookingHelper.supportsKeyfob(booking)
        }

    }

}
