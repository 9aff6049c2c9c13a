package de.torralix.fleetbutler.viewmodels.genericitemviewmodels

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.viewmodels.ItemViewModel

/**
 * ItemViewModel for a button with a title and a click callback.
 */
class SimpleButtonViewModel(val title: String, private val onButtonClick: () -> Unit) : ItemViewModel
{
    override val layoutId = R.layout.item_simple_button

    // View type 8 must stay distinct from the view types of the other item view models sharing an
    // adapter.
    override val viewType = 8

    /**
     * Invokes the click callback.
     */
    fun onClick()
    {
        onButtonClick()
    }
}
