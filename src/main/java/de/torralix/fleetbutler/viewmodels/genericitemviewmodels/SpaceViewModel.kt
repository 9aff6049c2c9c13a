/*
 * Adds vertical blank space to a list by turning a height in dp into equal top and bottom padding,
 * in pixels, on the bound layout.
 */
package de.torralix.fleetbutler.viewmodels.genericitemviewmodels

import androidx.databinding.ViewDataBinding
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.databinding.ItemSpaceBinding
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.viewmodels.ItemViewModel

class SpaceViewModel(val height: Int = 16) : ItemViewModel
{
    override val layoutId = R.layout.item_space

    override val viewType = 14

    override fun setDataBinding(dataBinding: ViewDataBinding)
    {
        val binding = dataBinding as? ItemSpaceBinding ?: return
        // Half the height goes above and half below, so the default 16 gives 8 dp on each side; an
        // odd height loses one dp to integer division.
        val px = PrintHelper.dpToPx(height / 2)
        binding.spaceLayout.setPadding(0, px, 0, px)
    }
}
