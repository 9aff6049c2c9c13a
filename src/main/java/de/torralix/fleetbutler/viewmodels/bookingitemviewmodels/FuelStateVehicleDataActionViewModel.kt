/*
 * Backs a vehicle-data action row whose content can be replaced after creation. Every argument is
 * passed to VehicleDataActionViewModel, whose setDataBinding and onClick then read these mutable
 * overrides. updateUI rewrites everything except the click callback, and the layout and view type
 * match the base.
 */
package de.torralix.fleetbutler.viewmodels.bookingitemviewmodels

import android.graphics.drawable.Drawable
import de.torralix.fleetbutler.R

class FuelStateVehicleDataActionViewModel(title: String,
                                        titleMore: String?,
                                        subtitle: String?,
                                        description: String?,
                                        actionTitle: String?,
                                        iconDrawable: Drawable?,
                                        secondaryIconDrawableResource: Drawable? = null,
                                        onItemClick: () -> Unit) : VehicleDataActionViewModel(
        title,
        titleMore,
        subtitle,
        description,
        actionTitle,
        iconDrawable,
        secondaryIconDrawableResource,
        onItemClick) {

    /**
     * Overriding with an initializer gives each property a second backing field; the base getters
     * are virtual, so the base binding code sees values set here and in updateUI.
     */
    override var title: String = title
    override var titleMore: String? = titleMore
    override var subtitle: String? = subtitle
    override var description: String? = description
    override var actionTitle: String? = actionTitle
    override var iconDrawable: Drawable? = iconDrawable
    override var secondaryIconDrawableResource: Drawable? = secondaryIconDrawableResource
    override var onItemClick: () -> Unit = onItemClick

    /**
     * Only secondaryIconDrawableResource has a default, so leaving it out sets it to null; on the
     * next binding the base then skips the second icon and the view keeps whatever it already
     * shows.
     */
    fun updateUI(
            title: String,
            titleMore: String?,
            subtitle: String?,
            description: String?,
            actionTitle: String?,
            iconDrawable: Drawable?,
            secondaryIconDrawableResource: Drawable? = null) {
        this.title = title
        this.titleMore = titleMore
        this.subtitle = subtitle
        this.description = description
        this.actionTitle = actionTitle
        this.iconDrawable = iconDrawable
        this.secondaryIconDrawableResource = secondaryIconDrawableResource
    }

    override val layoutId = R.layout.item_vehicle_data_action
    override val viewType = 5
}
