/*
 * Prepares car data for display. getCarSpecificationsList turns each non-null feature of a Car
 * into one CarSpecification whose title is a formatted string resource. The entries come in the
 * fixed order doors, seats, bags, payload, loading volume, so a car with no features yields an
 * empty list. getNumberOfVisibleCarFeatureHighlights estimates from the screen width and dimension
 * resources how many feature boxes fit in a row, never more than three.
 */
package de.torralix.fleetbutler.helper

import android.content.Context
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler_sdk.models.Car

class CarFeaturesHelper {

    companion object {
        @JvmStatic
        fun getCarSpecificationsList(context: Context, car: Car): ArrayList<CarSpecification> {
            val carFeatures = ArrayList<CarFeaturesHelper.CarSpecification>()

            car.featureNumberOfDoors?.let {
                val featureDoors = CarFeaturesHelper.CarSpecification()
                featureDoors.title = context.getString(R.string.car_features_doors_label, car.featureNumberOfDoors)
                carFeatures.add(featureDoors)
            }

            car.featureNumberOfSeats?.let {
                val featureNumberOfSeats = CarFeaturesHelper.CarSpecification()
                featureNumberOfSeats.title = context.getString(R.string.car_features_seats_label, car.featureNumberOfSeats)
                carFeatures.add(featureNumberOfSeats)
            }

            car.featureNumberOfBags?.let {
                val featureNumberOfBags = CarFeaturesHelper.CarSpecification()
                // The singular label is chosen only when the count converts to 1. For example, 1
                // gives the bag label, while 0 or 2 gives the bags label.
                if (car.featureNumberOfBags?.toInt() == 1) {
                    featureNumberOfBags.title = context.getString(R.string.car_features_bag_label, car.featureNumberOfBags)
                } else {
                    featureNumberOfBags.title = context.getString(R.string.car_features_bags_label, car.featureNumberOfBags)
                }
                carFeatures.add(featureNumberOfBags)
            }

            car.featurePayload?.let {
                val featurePayload = CarFeaturesHelper.CarSpecification()
                featurePayload.title = context.getString(R.string.car_features_payload_label, car.featurePayload)
                carFeatures.add(featurePayload)
            }

            car.featureLoadingVolume?.let {
                val featureLoadingVolume = CarFeaturesHelper.CarSpecification()
                featureLoadingVolume.title = context.getString(R.string.car_features_loading_volume_label, car.featureLoadingVolume)
                carFeatures.add(featureLoadingVolume)
            }
            return carFeatures
        }

        @JvmStatic
        fun getNumberOfVisibleCarFeatureHighlights(context: Context?): Int {
            if (context == null) {
                // Without a context nothing can be measured, so no highlights are shown.
                return 0
            }

            val screenWidth = PrintHelper.getDisplayWidth(context, true)
            val featureBoxWidthDp = PrintHelper.pxToDp(context.resources.getDimension(R.dimen.vehicle_feature_width).toInt())
            // The screen width in dp minus both horizontal margins, which are read in pixels.
            val widthWithoutMargins = screenWidth - (2 * context.resources.getDimension(R.dimen.activity_horizontal_margin)).toInt()
            // Only 90% of the width without margins is used for the highlights
            val availableWidth: Int = widthWithoutMargins * 9 / 10

            // The width is divided by the box width in dp; a box width of 0 dp would throw.
            return Math.min(availableWidth / featureBoxWidthDp, 3)
        }
    }

    class CarSpecification {
        @JvmField
        var title: String? = null
    }
}
