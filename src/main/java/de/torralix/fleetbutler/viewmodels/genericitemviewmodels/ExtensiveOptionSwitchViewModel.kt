/*
 * Row model for an option row with an icon and a description. A "show more" control appears only
 * when the description is actually cut off. That check runs after layout, and its result is stored
 * in isMoreButtonNeeded. onItemClick reads the flag, so onMoreClick fires only once the
 * description is known to be truncated. state and isSwitchSelected are not read here.
 */
package de.torralix.fleetbutler.viewmodels.genericitemviewmodels

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.databinding.ItemExtensiveOptionSwitchBinding
import de.torralix.fleetbutler.extensions.isEllipsized
import de.torralix.fleetbutler.viewmodels.ItemViewModel

class ExtensiveOptionSwitchViewModel(val state: EnumExtensiveOptionSwitchUIState, val title: String?, val subtitle: String?,
                                     val description: String?, val iconDrawable: Drawable?, val isSwitchSelected: Boolean? = false,
                                     val onMoreClick: () -> Unit): ItemViewModel {
    /**
     * Stays false when the description is null and until the posted check has run, so earlier
     * clicks are ignored.
     */
    private var isMoreButtonNeeded = false
    override val viewType = 10
    override val layoutId = R.layout.item_extensive_option_switch

    override fun setDataBinding(dataBinding: ViewDataBinding) {
        val binding: ItemExtensiveOptionSwitchBinding = dataBinding as? ItemExtensiveOptionSwitchBinding ?: return
        iconDrawable?.let { binding.rowIcon.setImageDrawable(it) }
        description?.let {
            // Example: a description that needs five lines is cut to three and ends in an
            // ellipsis, which makes the more control visible.
            binding.rowDescription.maxLines = 3
            binding.rowDescription.ellipsize = TextUtils.TruncateAt.END
            // Ellipsizing is only known after layout, so the check runs posted
            binding.rowDescription.post {
                if (binding.rowDescription.isEllipsized()) binding.rowDescriptionShowMore.visibility = View.VISIBLE
                else binding.rowDescriptionShowMore.visibility = View.GONE
                // Taken from the view's visibility, so the flag always matches what the user sees.
                isMoreButtonNeeded = binding.rowDescriptionShowMore.visibility == View.VISIBLE
            }
        }
    }

    fun onItemClick() {
        if (isMoreButtonNeeded) onMoreClick.invoke()
    }
    enum class EnumExtensiveOptionSwitchUIState {
        EDITABLE,
        VIEW_ONLY
    }
}
