/*
 * Plain data for a pricing-slot row: four optional texts shown by item_pricing_slot as view type
 * 15, with no custom binding.
 */
package de.torralix.fleetbutler.viewmodels.bookingitemviewmodels

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.viewmodels.ItemViewModel

class PricingSlotViewModel(val title: String?, val subtitle: String?, val titleInfo: String?, val subtitleInfo: String?) : ItemViewModel{

    override val layoutId: Int = R.layout.item_pricing_slot
    override val viewType = 15
}
