/*
 * Wraps the injected Context so callers can resolve strings, drawables, colors and derived display
 * texts without holding a Context themselves. The four interface methods are direct resource
 * lookups. The remaining public methods pass the same context on to helper objects that format
 * fuel, mileage, card, specification, FAQ and status data.
 */
package de.torralix.fleetbutler.data

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import de.torralix.fleetbutler.helper.CarFeaturesHelper
import de.torralix.fleetbutler.helper.CustomTextProvider
import de.torralix.fleetbutler.helper.FAQHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.models.VehicleFAQ
import de.torralix.fleetbutler_sdk.models.Car
import de.torralix.fleetbutler_sdk.models.EnumFuelType
import de.torralix.fleetbutler_sdk.models.EnumVehicleType
import de.torralix.fleetbutler_sdk.models.RfidSlot
import javax.inject.Inject

class ResourceProvider @Inject constructor(
    val context: Context
) : ResourceProviderSource {
    override fun getString(stringResId: Int): String {
        return context.getString(stringResId)
    }

    override fun getString(
        stringResId: Int,
        vararg formatArgs: Any?
    ): String {
        // The spread operator passes the vararg on as separate format arguments, not as a single
        // array argument.
        return context.getString(stringResId, *formatArgs)

    }

    override fun getDrawable(drawableResId: Int): Drawable? {
        // ContextCompat resolves the drawable against the context's theme. The nullable return
        // type is passed through to the caller unchanged.
        return ContextCompat.getDrawable(context, drawableResId)
    }

    /**
     * The color int comes from ContextCompat, which resolves the color against the context's theme
     * where the platform supports it.
     */
    override fun getColor(colorResId: Int): Int {
        return ContextCompat.getColor(context, colorResId)
    }


    // Outsourced Context logic

    fun vehicleIsNowAvailableStatusMessage(vehicleType: EnumVehicleType?): String? {
        return CustomTextProvider.vehicleIsNowAvailableStatusMessage(context, vehicleType)
    }

    /**
     * @param severity Severity of the notification
     */
    fun getBookingNotificationDrawable(severity: String?): Drawable? {
        return PrintHelper.getBookingNotificationDrawable(context, severity)
    }

    fun getFuelTypeDrawable(
        fuelType: EnumFuelType?,
        darkVersion: Boolean,
        isCharging: Boolean
    ): Drawable? {
        return PrintHelper.getFuelTypeDrawable(context, fuelType, darkVersion, isCharging)
    }

    fun getFuelStatusTitle(fuelType: EnumFuelType?): String {
        return PrintHelper.getFuelStatusTitle(context, fuelType)
    }

    fun getFuelReturnRequirementText(
        fuelType: EnumFuelType?,
        requiredFuelLevel: Int
    ): String? {
        return PrintHelper.getFuelReturnRequirementText(context, fuelType, requiredFuelLevel)
    }

    fun getRefuelTitle(fuelType: EnumFuelType?): String {
        return PrintHelper.getRefuelTitle(context, fuelType)
    }

    fun getFuelStatusInfoButtonTitle(fuelType: EnumFuelType?): String {
        return PrintHelper.getFuelStatusInfoButtonTitle(context, fuelType)
    }

    fun getIncludedFuelCardIcon(fuelType: EnumFuelType?): Drawable? {
        return PrintHelper.getIncludedFuelCardIcon(context, fuelType)
    }

    /**
     * The result is nullable, so callers must cope with no text for the given level, type and
     * charging state.
     */
    fun fuelLevel(
        fuelLevel: Int?,
        fuelType: EnumFuelType?,
        isCharging: Boolean
    ): String? {
        return PrintHelper.fuelLevel(context, fuelLevel, fuelType, isCharging)
    }

    /**
     * Mileage is taken as a nullable Float and passed to the formatter unchanged, without rounding
     * here.
     */
    fun mileage(mileage: Float?): String? {
        return PrintHelper.mileage(context, mileage)
    }

    fun cardName(rfidSlot: RfidSlot?): String? {
        return PrintHelper.cardName(context, rfidSlot)
    }

    fun getCarSpecificationsList(car: Car): ArrayList<CarFeaturesHelper.CarSpecification> {
        return CarFeaturesHelper.getCarSpecificationsList(context, car)
    }

    fun getVehicleFAQ(car: Car?): VehicleFAQ? {
        return FAQHelper.getVehicleFAQ(context, car)
    }
}
