/*
 * Row model that shows up to three car-feature highlights, each with a name and an icon loaded
 * from a URL, under a title that counts the features. setDataBinding first hides all three slots.
 * It then walks the feature list and hands each index to showCarFeatureHighlight until it reaches
 * the limit from CarFeaturesHelper. Clicks go to the supplied callback.
 */
package de.torralix.fleetbutler.viewmodels.bookingitemviewmodels

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.databinding.ItemVehicleFeaturesHighlightsBinding
import de.torralix.fleetbutler.helper.CarFeaturesHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.viewmodels.ItemViewModel
import de.torralix.fleetbutler_sdk.models.CarFeature
import de.torralix.fleetbutler_sdk.models.Image

class VehicleFeaturesHighlightsViewModel(private val vehicleFeatures: List<CarFeature>,
                                         private val onItemClick: () -> Unit): ItemViewModel {
    override val viewType = 11
    override val layoutId = R.layout.item_vehicle_features_highlights

    override fun setDataBinding(dataBinding: ViewDataBinding) {
        val binding: ItemVehicleFeaturesHighlightsBinding = dataBinding as? ItemVehicleFeaturesHighlightsBinding ?: return
        val context: Context = binding.title.context
        binding.title.text = context.getString(R.string.pre_booking_car_features_text, vehicleFeatures.size)
        // The count title appears only with two or more features, so it is hidden for zero or one.
        binding.title.isVisible = vehicleFeatures.size > 1

        val numberOfVisibleCarFeatureHighlights = CarFeaturesHelper.getNumberOfVisibleCarFeatureHighlights(context)
        // Each slot is reset to GONE before binding, so a rebound view does not keep highlights
        // from earlier data.
        binding.featureOne.visibility = View.GONE
        binding.featureTwo.visibility = View.GONE
        binding.featureThree.visibility = View.GONE
        vehicleFeatures.forEach {
            // This return leaves setDataBinding itself. With 5 features and a limit of 2, indexes
            // 0 and 1 are shown and the loop stops at index 2.
            if (vehicleFeatures.indexOf(it) == numberOfVisibleCarFeatureHighlights) return
            showCarFeatureHighlight(binding, it, vehicleFeatures.indexOf(it))
        }
    }

    private fun showCarFeatureHighlight(binding: ItemVehicleFeaturesHighlightsBinding, vehicleFeature: CarFeature, highlightIndex: Int) {
        // Only indexes 0 to 2 have slots. Any higher index matches no branch and shows nothing.
        when (highlightIndex) {
            0 -> {
                binding.featureOneTitle.text = vehicleFeature.name
                setCarFeatureIcon(vehicleFeature.icon, binding.featureOneImage)
                binding.featureOne.visibility = View.VISIBLE
            }
            1 -> {
                binding.featureTwoTitle.text = vehicleFeature.name
                setCarFeatureIcon(vehicleFeature.icon, binding.featureTwoImage)
                binding.featureTwo.visibility = View.VISIBLE
            }
            2 -> {
                binding.featureThreeTitle.text = vehicleFeature.name
                setCarFeatureIcon(vehicleFeature.icon, binding.featureThreeImage)
                binding.featureThree.visibility = View.VISIBLE
            }
        }
    }

    private fun setCarFeatureIcon(image: Image?, imageView: ImageView) {
        // Without an image or a medium URL, PrintHelper is not called and the view keeps its
        // current image.
        image?.mediumUrl?.let {
            PrintHelper.picture(
                imageView.context,
                it,
                imageView,
                R.drawable.ic_check_white,
                false
            )
        }
    }


    fun onClick() {
        onItemClick.invoke()
    }
}
