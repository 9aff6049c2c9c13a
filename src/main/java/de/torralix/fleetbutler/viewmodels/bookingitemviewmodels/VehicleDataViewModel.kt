/*
 * Row model for a vehicle data item, using view type 6 and layout item_vehicle_data.
 * setDataBinding writes only the two optional drawables into the typed binding, and onClick
 * forwards to the supplied callback. The text and flag properties are open vars, but nothing here
 * writes them into the views.
 */
package de.torralix.fleetbutler.viewmodels.bookingitemviewmodels

import android.graphics.drawable.Drawable
import androidx.databinding.ViewDataBinding
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.databinding.ItemVehicleDataBinding
import de.torralix.fleetbutler.viewmodels.ItemViewModel

open class VehicleDataViewModel(open var title: String?, open var subtitle: String?,
                                open var iconDrawable: Drawable?, open var actionTitle: String? = null,
                                open var secondIconDrawable: Drawable? = null, open var isMoreIndicatorNeeded: Boolean? = false,
                                open var onItemClick: () -> Unit): ItemViewModel {

    override val viewType = 6
    override val layoutId = R.layout.item_vehicle_data

    override fun setDataBinding(dataBinding: ViewDataBinding) {
        // Any other binding type makes the call return and leaves the views untouched.
        val binding: ItemVehicleDataBinding = dataBinding as? ItemVehicleDataBinding ?: return
        // A null drawable skips the call, so the view keeps whatever image it already holds.
        iconDrawable?.let { binding.dataImage.setImageDrawable(it) }
        secondIconDrawable?.let { binding.secondIcon.setImageDrawable(it) }
    }

    fun onClick() {
        onItemClick.invoke()
    }
}
