package de.torralix.fleetbutler.helper

import android.content.Context
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.EnumVehicleType

/**
 * Helper class to get texts depending on the vehicle type
 */
public class CustomTextProvider
{
    // region Companion
    public companion object
    {
        /**
         * Gets the button text of the slider to start a booking depending on the vehicletype
         *
         * @param context The context to retrieve the string resource
         * @param vehicleType The car for which the button text should be retrieved; The regular text is taken, if no vehicletype was passed
         * @return the slider text
         */
        @JvmStatic
        public fun startBookingSliderText(context: Context, vehicleType: EnumVehicleType? = EnumVehicleType.CAR): String
        {
            // A null vehicle type falls to the else branch, so callers passing null get the car
            // text, the same as the default argument.
            return when (vehicleType)
            {
                EnumVehicleType.BIKE -> context.getString(R.string.booking_start_slider_title_bike)
                EnumVehicleType.SCOOTER -> context.getString(R.string.booking_start_slider_title_scooter)
                EnumVehicleType.KICKSCOOTER -> context.getString(R.string.booking_start_slider_title_kickscooter)
                else -> context.getString(R.string.booking_start_slider_title)
            }
        }

        /**
         * Gets the button text of the slider to end a booking
         *
         * @param context The context to retrieve the string resource
         * @param vehicleType The car for which the text should be retrieved; the text for cars is taken, if no vehicletype was passed
         * @return the slider button text
         */
        @JvmStatic
        public fun endBookingSliderText(context: Context, vehicleType: EnumVehicleType? = EnumVehicleType.CAR): String
        {
            // Bikes use a differently named resource than the scooter variants; null and any type
            // not listed get the car title.
            return when (vehicleType)
            {
                EnumVehicleType.BIKE -> context.getString(R.string.booking_bike_end_booking_button)
                EnumVehicleType.SCOOTER -> context.getString(R.string.end_booking_slider_title_scooter)
                EnumVehicleType.KICKSCOOTER -> context.getString(R.string.end_booking_slider_title_kickscooter)
                else -> context.getString(R.string.end_booking_slider_title)
            }
        }

        /**
         * Gets the initial end booking information text
         *
         * @param context The context to retrieve the string resource
         * @param vehicleType The car for which the text should be retrieved; the text for cars is taken, if no vehicletype was passed
         * @return the info text
         */
        @JvmStatic
        public fun endBookingStartInfoText(context: Context, vehicleType: EnumVehicleType? = EnumVehicleType.CAR): String
        {
            // Bikes have no own hint here and share the car text with null and every other type.
            return when (vehicleType)
            {
                EnumVehicleType.SCOOTER -> context.getString(R.string.end_booking_general_hint_scooter_text)
                EnumVehicleType.KICKSCOOTER -> context.getString(R.string.end_booking_general_hint_kickscooter_text)
                else -> context.getString(R.string.end_booking_general_hint_text)
            }
        }

        /**
         * Gets the info text displayed in the booking after the car has become available
         *
         * @param context The context to retrieve the string resource
         * @param vehicleType The car for which the text should be retrieved; the text for cars is taken, if no vehicletype was passed
         * @return The info text
         */
        @JvmStatic
        public fun vehicleIsNowAvailableStatusMessage(context: Context, vehicleType: EnumVehicleType? = EnumVehicleType.CAR): String
        {
            // Scooters and kick scooters get the car wording here; only bikes differ.
            return if (vehicleType == EnumVehicleType.BIKE)
            {
                context.getString(R.string.booking_state_bike_available_info_text)
            }
            else
            {
                context.getString(R.string.booking_state_car_available_info_text)
            }
        }

        /**
         * Retrieves the end booking layout title
         *
         * @param context The context to retrieve the string resource
         * @param vehicleType The car for which the title should be retrieved; the title for cars is taken, if no vehicletype was passed
         * @return The title string
         */
        @JvmStatic
        public fun endBookingStartLayoutTitle(context: Context, vehicleType: EnumVehicleType? = EnumVehicleType.CAR): String
        {
            // Only scooters have their own title; kick scooters and bikes fall back to the general
            // message.
            return if (vehicleType == EnumVehicleType.SCOOTER)
            {
                context.getString(R.string.end_booking_general_message_scooter_text)
            }
            else
            {
                context.getString(R.string.end_booking_general_message_text)
            }
        }

        /**
         * Gets the info text displayed in the end booking screen while the booking is being finished
         *
         * @param context The context to retrieve the string resource
         * @param vehicleType The car for which the title should be retrieved; the title for cars is taken, if no vehicletype was passed
         * @return The info title text for vehicles
         */
        @JvmStatic
        public fun endBookingIsFinishingTitle(context: Context, vehicleType: EnumVehicleType? = EnumVehicleType.CAR): String
        {
            // Every type except scooter, including bike and kick scooter, gets the car text.
            return if (vehicleType == EnumVehicleType.SCOOTER)
            {
                context.getString(R.string.end_booking_scooter_closed_text)
            }
            else
            {
                context.getString(R.string.end_booking_car_closed_text)
            }
        }

        /**
         * Gets the 'force end' hint text
         *
         * @param context The context to retrieve the string resource
         * @param booking The booking for which the text should be retrieved; the text for cars is taken, if no booking was passed
         * @return The hint text string
         */
        @JvmStatic
        public fun endBookingForceEndHintText(context: Context, booking: Booking?): String
        {
            // The enum may be null when the booking, its car or its type is missing; that case
            // goes to the else branch.
            @Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
            return when (booking?.car?.vehicleType)
            {
                EnumVehicleType.SCOOTER ->
                {
                    context.getString(R.string.end_booking_force_return_hint_scooter_text)
                }
                EnumVehicleType.KICKSCOOTER ->
                {
                    // Kick scooters reuse the general end booking hint rather than a force return
                    // text.
                    context.getString(R.string.end_booking_general_hint_kickscooter_text)
                }
                else ->
                {
                    // Only the car branch looks at keyfob support, so it can pick the text without
                    // the keyfob step.
                    if (BookingHelper.supportsKeyfob(booking))
                    {
                        context.getString(R.string.end_booking_force_return_hint_text)
                    }
                    else
                    {
                        context.getString(R.string.end_booking_force_return_hint_text_without_keyfob)
                    }
                }
            }
        }

        /**
         * Gets the vehicle related info title for the car booking
         *
         * @param context The context to retrieve the string resource
         * @param vehicleType The car for which the string should be retrieved; the string for cars is taken, if no vehicletype was passed
         * @return The vehicle info title
         */
        @JvmStatic
        public fun bookingVehicleRelatedInfoTitle(context: Context, vehicleType: EnumVehicleType? = EnumVehicleType.CAR): String
        {
            // Only bikes get the status section title; every other type, and null, uses the
            // vehicle title.
            return if (vehicleType == EnumVehicleType.BIKE)
            {
                context.getString(R.string.booking_bike_status_section_title)
            }
            else
            {
                context.getString(R.string.booking_vehicle_section_title)
            }
        }

        /**
         * A helper method to retrieve the select return location title (depending on the car type)
         */
        @JvmStatic
        public fun endBookingForceEndSelectReturnLocationTitle(context: Context, vehicleType: EnumVehicleType? = EnumVehicleType.CAR): String
        {
            // Null and every type except bike use the vehicle title.
            return if (vehicleType == EnumVehicleType.BIKE)
            {
                context.getString(R.string.end_booking_bike_force_return_select_return_location_title)
            }
            else
            {
                context.getString(R.string.end_booking_vehicle_force_return_select_return_location_title)
            }
        }
    }


    // endregion

}
