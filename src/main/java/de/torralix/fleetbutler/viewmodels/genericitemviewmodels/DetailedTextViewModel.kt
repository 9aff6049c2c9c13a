/*
 * Row model pairing a title with a details text, using view type 13 and layout item_detailed_text.
 * setDataBinding only calls the ItemViewModel default and writes nothing into the binding itself.
 */
package de.torralix.fleetbutler.viewmodels.genericitemviewmodels

import androidx.databinding.ViewDataBinding
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.viewmodels.ItemViewModel

class DetailedTextViewModel(val title: String, val detailsText: String): ItemViewModel {
    override val viewType = 13
    override val layoutId = R.layout.item_detailed_text
    override fun setDataBinding(dataBinding: ViewDataBinding) {
        super.setDataBinding(dataBinding)
    }
}
