/*
 * Backs a vehicle-data row whose texts, icons and more-indicator can change after creation. Every
 * argument also goes to VehicleDataViewModel, each property is redeclared as a mutable override,
 * and updateUI rewrites all of them except the click callback in place.
 */
package de.torralix.fleetbutler.viewmodels.bookingitemviewmodels

import android.graphics.drawable.Drawable
import de.torralix.fleetbutler.R

class DrivenDistanceStateVehicleDataViewModel(title: String?,
                                              subtitle: String?,
                                              iconDrawable: Drawable?,
                                              actionTitle: String? = null,
                                              secondIconDrawable: Drawable? = null,
                                              isMoreIndicatorNeeded: Boolean? = false,
                                              onItemClick: () -> Unit) : VehicleDataViewModel(
        title,
        subtitle,
        iconDrawable,
        actionTitle,
        secondIconDrawable,
        isMoreIndicatorNeeded,
        onItemClick) {

    /**
     * Each override has its own backing field, seeded from the same argument; because getters are
     * virtual, code holding the base type reads what updateUI writes.
     */
    override var title: String? = title
    override var subtitle: String? = subtitle
    override var iconDrawable: Drawable? = iconDrawable
    override var actionTitle: String? = actionTitle
    override var secondIconDrawable: Drawable? = secondIconDrawable
    override var isMoreIndicatorNeeded: Boolean? = isMoreIndicatorNeeded
    override var onItemClick: () -> Unit = onItemClick

    /**
     * Optional parameters fall back to their defaults instead of keeping old values: updateUI(t,
     * s, icon) sets actionTitle and secondIconDrawable to null and isMoreIndicatorNeeded to false.
     */
    fun updateUI(title: String?,
                 subtitle: String?,
                 iconDrawable: Drawable?,
                 actionTitle: String? = null,
                 secondIconDrawable: Drawable? = null,
                 isMoreIndicatorNeeded: Boolean? = false) {
        this.title = title
        this.subtitle = subtitle
        this.iconDrawable = iconDrawable
        this.actionTitle = actionTitle
        this.secondIconDrawable = secondIconDrawable
        this.isMoreIndicatorNeeded = isMoreIndicatorNeeded
    }

    override val layoutId = R.layout.item_vehicle_data
    override val viewType = 6
}
