/*
 * Row model for a long text with an optional leading icon, using view type 3 and layout
 * item_long_text. Unlike the option switch row, the caller fixes isMoreButtonNeeded up front, and
 * onItemClick forwards to onMoreClick only when it is true.
 */
package de.torralix.fleetbutler.viewmodels.genericitemviewmodels

import android.graphics.drawable.Drawable
import androidx.databinding.ViewDataBinding
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.databinding.ItemLongTextBinding
import de.torralix.fleetbutler.viewmodels.ItemViewModel

class LongTextViewModel(val text: String, private val textIconDrawable: Drawable?, val isMoreButtonNeeded: Boolean = false, val onMoreClick: () -> Unit): ItemViewModel {
    override val viewType = 3
    override val layoutId = R.layout.item_long_text

    override fun setDataBinding(dataBinding: ViewDataBinding) {
        val binding: ItemLongTextBinding = dataBinding as? ItemLongTextBinding ?: return
        // A null icon clears the start drawable, so a reused view never keeps an old icon. The
        // top, end and bottom drawables are always cleared.
        binding.text.setCompoundDrawablesWithIntrinsicBounds(textIconDrawable, null, null, null)
    }

    fun onItemClick() {
        if (isMoreButtonNeeded) onMoreClick.invoke()
    }
}
