/*
 * Open base for vehicle-data action rows. It keeps the row's texts, icons and click callback in
 * overridable mutable properties, sets the icons when bound to item_vehicle_data_action, and
 * routes taps to the callback through onClick.
 */
package de.torralix.fleetbutler.viewmodels.bookingitemviewmodels

import android.graphics.drawable.Drawable
import androidx.databinding.ViewDataBinding
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.databinding.ItemVehicleDataActionBinding
import de.torralix.fleetbutler.viewmodels.ItemViewModel

open class VehicleDataActionViewModel(title: String,
                                 titleMore: String?,
                                 subtitle: String?,
                                 description: String?,
                                 actionTitle: String?,
                                 iconDrawable: Drawable?,
                                 secondaryIconDrawableResource: Drawable? = null,
                                 onItemClick: () -> Unit) : ItemViewModel {

    open var title: String = title
    open var titleMore: String? = titleMore
    open var subtitle: String? = subtitle
    open var description: String? = description
    open var actionTitle: String? = actionTitle
    open var iconDrawable: Drawable? = iconDrawable
    open var secondaryIconDrawableResource: Drawable? = secondaryIconDrawableResource
    open var onItemClick: () -> Unit = onItemClick

    override fun setDataBinding(dataBinding: ViewDataBinding) {
        val vdb = dataBinding as? ItemVehicleDataActionBinding ?: return
        // A null icon skips the call, so the image view keeps whatever drawable it already holds;
        // text fields are not touched here.
        iconDrawable?.let { vdb.dataImage.setImageDrawable(it) }
        secondaryIconDrawableResource?.let { vdb.secondIcon.setImageDrawable(it) }
    }

    /**
     * Reads onItemClick at tap time, so a subclass or caller that reassigns the property changes
     * which callback runs.
     */
    open fun onClick() {
        onItemClick()
    }

    override val layoutId = R.layout.item_vehicle_data_action
    override val viewType = 5
}
