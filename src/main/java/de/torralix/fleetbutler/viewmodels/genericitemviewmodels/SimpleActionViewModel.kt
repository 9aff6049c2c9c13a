/*
 * Row model for a simple action row, using view type 7 and layout item_simple_action. It carries a
 * title, an optional badge number and an action title, but setDataBinding writes only the two
 * optional drawables into the binding. onClick forwards to the supplied callback.
 */
package de.torralix.fleetbutler.viewmodels.genericitemviewmodels

import android.graphics.drawable.Drawable
import androidx.databinding.ViewDataBinding
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.databinding.ItemSimpleActionBinding
import de.torralix.fleetbutler.viewmodels.ItemViewModel

class SimpleActionViewModel(open val title: String?, open val badgeNumber: String? = null, open val iconDrawable: Drawable? = null,
                            open val actionTitle: String? = null, open val secondIconDrawable: Drawable? = null, private val onItemClick: () -> Unit): ItemViewModel {

    override val viewType = 7
    override val layoutId = R.layout.item_simple_action

    override fun setDataBinding(dataBinding: ViewDataBinding) {
        val binding: ItemSimpleActionBinding = dataBinding as? ItemSimpleActionBinding ?: return
        // A null drawable skips the call, leaving that view's current image in place.
        iconDrawable?.let { binding.dataImage.setImageDrawable(it) }
        secondIconDrawable?.let { binding.secondIcon.setImageDrawable(it) }
    }

    fun onClick() {
        onItemClick.invoke()
    }
}
