/*
 * Row model for a bold action row, using view type 4 and layout item_bold_action. It shows either
 * an image resource or the first letter of the title, and onClick forwards to the callback. The
 * state field is stored but not read here.
 */
package de.torralix.fleetbutler.viewmodels.genericitemviewmodels

import androidx.databinding.ViewDataBinding
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.databinding.ItemBoldActionBinding
import de.torralix.fleetbutler.viewmodels.ItemViewModel

class BoldActionRowViewModel(val state: EnumBoldActionRowUIState, val title: String?, val iconDrawableResource: Int? = null, private val onItemClick: () -> Unit): ItemViewModel {
    override val viewType = 4
    override val layoutId = R.layout.item_bold_action

    override fun setDataBinding(dataBinding: ViewDataBinding) {
        val binding: ItemBoldActionBinding = dataBinding as? ItemBoldActionBinding ?: return
        // Example: with no icon resource, a title of "Settings" puts "S" into actionNoIcon. When a
        // resource is given, actionNoIcon is not touched.
        when {
            iconDrawableResource != null -> binding.actionImage.setImageResource(iconDrawableResource)
            else -> {
                // A null or empty title leaves the text empty.
                binding.actionNoIcon.text = title?.take(1) ?: ""
            }
        }
    }

    fun onClick() {
        onItemClick.invoke()
    }

    enum class EnumBoldActionRowUIState {
        ICON,
        SIMPLE
    }
}
