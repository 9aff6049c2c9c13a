/*
 * A list header row holding a title and an optional subtitle, rendered by item_header as view type
 * 0.
 */
package de.torralix.fleetbutler.viewmodels.bookingitemviewmodels

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.viewmodels.ItemViewModel

class HeaderViewModel(val title: String?, val subtitle: String? = null) : ItemViewModel {
    override val layoutId: Int = R.layout.item_header
    override val viewType = 0
}
