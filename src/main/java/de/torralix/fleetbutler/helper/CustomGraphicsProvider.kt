/*
 * Maps vehicle types and carpool trip directions to map markers and images for the app's screens,
 * all through static companion functions with no shared state. Vehicle lookups return a
 * vector-based marker, a Drawable or a drawable resource id, and any null or unmatched type falls
 * back to the car or generic image. Carpool markers are built by inflating a circle-marker layout,
 * tinting its background, and showing either a center icon or a center number. That view is then
 * rendered to a bitmap, scaled to a small square and wrapped as a BitmapDescriptor.
 */
package de.torralix.fleetbutler.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler_sdk.models.EnumCarpoolDirection
import de.torralix.fleetbutler_sdk.models.EnumVehicleType

import kotlin.jvm.JvmStatic

class CustomGraphicsProvider {

    companion object {

        /**
         * The default applies only when the argument is omitted; an explicit null, like CAR or any
         * unlisted type, reaches the else branch and gets the generic location shadow marker.
         */
        @JvmStatic
        fun legacyVehicleMapMarker(context: Context, vehicleType: EnumVehicleType? = EnumVehicleType.CAR) : BitmapDescriptor? {
            return when(vehicleType) {
                EnumVehicleType.BIKE -> PrintHelper.getBitmapDescriptorFromVector(context, R.drawable.ic_actual_location_bike_shadow)
                EnumVehicleType.SCOOTER -> PrintHelper.getBitmapDescriptorFromVector(context, R.drawable.ic_actual_location_scooter_shadow)
                EnumVehicleType.KICKSCOOTER -> PrintHelper.getBitmapDescriptorFromVector(context, R.drawable.ic_actual_location_kickscooter_shadow)
                else -> PrintHelper.getBitmapDescriptorFromVector(context, R.drawable.ic_actual_location_shadow)
            }
        }

        /**
         * The origin icon depends on trip direction: going to work starts at home, and returning
         * starts at work. A null direction also yields the home icon, matching the TO_WORK_TRIP
         * default.
         */
        @JvmStatic
        fun carpoolOriginMapMarker(layoutInflater: LayoutInflater, context: Context, direction: EnumCarpoolDirection? = EnumCarpoolDirection.TO_WORK_TRIP, @ColorRes backgroundColorResource: Int) : BitmapDescriptor? {
            return when(direction) {
                EnumCarpoolDirection.TO_WORK_TRIP -> BitmapDescriptorFactory.fromBitmap(getSmallMapIconBitmap(layoutInflater, ContextCompat.getDrawable(context, R.drawable.ic_home), backgroundColorResource))
                EnumCarpoolDirection.RETURN_TRIP -> BitmapDescriptorFactory.fromBitmap(getSmallMapIconBitmap(layoutInflater, ContextCompat.getDrawable(context, R.drawable.ic_work), backgroundColorResource))
                else -> BitmapDescriptorFactory.fromBitmap(getSmallMapIconBitmap(layoutInflater, ContextCompat.getDrawable(context, R.drawable.ic_home), backgroundColorResource))
            }
        }

        /**
         * This mirrors the origin marker: TO_WORK_TRIP ends at work and RETURN_TRIP ends at home.
         * A null direction also falls back to home.
         */
        @JvmStatic
        fun carpoolDestinationMapMarker(layoutInflater: LayoutInflater, context: Context, direction: EnumCarpoolDirection? = EnumCarpoolDirection.RETURN_TRIP, @ColorRes backgroundColorResource: Int) : BitmapDescriptor? {
            return when(direction) {
                EnumCarpoolDirection.TO_WORK_TRIP -> BitmapDescriptorFactory.fromBitmap(getSmallMapIconBitmap(layoutInflater, ContextCompat.getDrawable(context, R.drawable.ic_work), backgroundColorResource))
                EnumCarpoolDirection.RETURN_TRIP -> BitmapDescriptorFactory.fromBitmap(getSmallMapIconBitmap(layoutInflater, ContextCompat.getDrawable(context, R.drawable.ic_home), backgroundColorResource))
                else -> BitmapDescriptorFactory.fromBitmap(getSmallMapIconBitmap(layoutInflater, ContextCompat.getDrawable(context, R.drawable.ic_home), backgroundColorResource))
            }
        }

        /**
         * No icon is passed, so only the number text is shown: for stopNumber 3 the marker shows
         * "3", and a null stopNumber leaves just the tinted circle.
         */
        @JvmStatic
        fun carpoolStopMapMarker(layoutInflater: LayoutInflater, stopNumber: Int?, @ColorRes backgroundColorResource: Int) : BitmapDescriptor? {
            return BitmapDescriptorFactory.fromBitmap(getSmallMapIconBitmap(layoutInflater, null, backgroundColorResource, stopNumber?.toString()))
        }

        fun getSmallMapIconBitmap(layoutInflater: LayoutInflater, centerIcon: Drawable?, @ColorRes backgroundColorResource: Int, centerText: String? = null) :Bitmap {
            // The layout is inflated without a parent, so its root's XML layout params are not
            // applied; the view is used only to render a bitmap.
            val view = layoutInflater.inflate(R.layout.layout_circle_map_marker, null)

            // Set background color
            val root = view.findViewById<View>(R.id.root_view)
            // The color resource is resolved with the root view's own context, so a color state
            // list follows that context's theme.
            val colorStateList = ContextCompat.getColorStateList(root.context, backgroundColorResource)
            ViewCompat.setBackgroundTintList(root, colorStateList)

            // Set icon
            val iconView = view.findViewById<ImageView>(R.id.icon)
            // Both child views start hidden so that only the supplied content is drawn; a null
            // drawable from ContextCompat.getDrawable leaves the icon hidden.
            iconView.visibility = View.GONE
            if (centerIcon != null) {
                iconView.visibility = View.VISIBLE
                iconView.setImageDrawable(centerIcon)
            }

            // Set text
            val textView = view.findViewById<TextView>(R.id.text)
            textView.visibility = View.GONE
            if (centerText != null) {
                textView.visibility = View.VISIBLE
                textView.text = centerText
            }

            // Rendering must come after all visibility and content changes, because the bitmap
            // captures the view as configured at this point. The result is then resized to
            // PrintHelper.dpToPx(24) on both sides, so the marker is square whatever its rendered
            // size, and filter=false skips bilinear filtering.
            val bitmap = PrintHelper.getMarkerBitmapFromView(view)

            // Small scaling.
            return Bitmap.createScaledBitmap(bitmap, PrintHelper.dpToPx(24), PrintHelper.dpToPx(24), false)
        }

        /**
         * Returns a drawable resource id rather than a Drawable. Only SCOOTER and KICKSCOOTER have
         * their own image, so BIKE, CAR and null all give img_car_solo.
         */
        @JvmStatic
        fun endBookingStartLayoutImage(vehicleType: EnumVehicleType? = EnumVehicleType.CAR) : Int {
            return when(vehicleType) {
                EnumVehicleType.SCOOTER -> R.drawable.img_scooter_solo
                EnumVehicleType.KICKSCOOTER -> R.drawable.img_kickscooter_solo
                else -> R.drawable.img_car_solo
            }
        }

        /**
         * Uses the same type split as the start image, but returns white icon resources.
         */
        @JvmStatic
        fun endBookingIsFinishingImage(vehicleType: EnumVehicleType? = EnumVehicleType.CAR) : Int {
            return when(vehicleType) {
                EnumVehicleType.SCOOTER -> R.drawable.ic_scooter_white
                EnumVehicleType.KICKSCOOTER -> R.drawable.ic_kickscooter_white
                else -> R.drawable.ic_car_white_detailed_24dp
            }
        }

        /**
         * Uses the same mapping as endBookingStartLayoutImage.
         */
        @JvmStatic
        fun endBookingForceEndImage(vehicleType: EnumVehicleType? = EnumVehicleType.CAR) : Int {
            return when(vehicleType) {
                EnumVehicleType.SCOOTER -> R.drawable.img_scooter_solo
                EnumVehicleType.KICKSCOOTER -> R.drawable.img_kickscooter_solo
                else -> R.drawable.img_car_solo
            }
        }

        /**
         * Unlike the end-booking images, BIKE has its own icon here, while CAR, null and any other
         * type get the generic ic_vehicle.
         */
        @JvmStatic
        fun vehicleSimpleIcon(context: Context, vehicleType: EnumVehicleType? = EnumVehicleType.CAR) : Drawable? {
            return when(vehicleType) {
                EnumVehicleType.BIKE -> ContextCompat.getDrawable(context, R.drawable.ic_bike_white_24dp)
                EnumVehicleType.SCOOTER -> ContextCompat.getDrawable(context, R.drawable.ic_scooter_white)
                EnumVehicleType.KICKSCOOTER -> ContextCompat.getDrawable(context, R.drawable.ic_kickscooter_white)
                else -> ContextCompat.getDrawable(context, R.drawable.ic_vehicle)
            }
        }

        /**
         * Ticket icons cover BIKE, SCOOTER and KICKSCOOTER; CAR, null and any unlisted type share
         * ic_booking_car.
         */
        @JvmStatic
        fun vehicleRentalTicketIcon(context: Context, vehicleType: EnumVehicleType? = EnumVehicleType.CAR) : Drawable? {
            return when(vehicleType) {
                EnumVehicleType.BIKE -> ContextCompat.getDrawable(context, R.drawable.ic_booking_bike)
                EnumVehicleType.SCOOTER -> ContextCompat.getDrawable(context, R.drawable.ic_booking_scooter)
                EnumVehicleType.KICKSCOOTER -> ContextCompat.getDrawable(context, R.drawable.ic_booking_kickscooter)
                else -> ContextCompat.getDrawable(context, R.drawable.ic_booking_car)
            }
        }

        /**
         * Among the functions that return solo-image resource ids, this is the only one with a
         * bike-specific entry.
         */
        @JvmStatic
        fun vehicleSoloImage(vehicleType: EnumVehicleType? = EnumVehicleType.CAR) : Int {
            return when(vehicleType) {
                EnumVehicleType.BIKE -> R.drawable.img_bike_solo
                EnumVehicleType.SCOOTER -> R.drawable.img_scooter_solo
                EnumVehicleType.KICKSCOOTER -> R.drawable.img_kickscooter_solo
                else -> R.drawable.img_car_solo
            }
        }

    }

}
