package de.torralix.fleetbutler.viewmodels.genericitemviewmodels

import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.databinding.ItemSimpleTextBinding
import de.torralix.fleetbutler.viewmodels.ItemViewModel

/**
 * ItemViewModel for a line of text with an optional text color and typeface.
 * Falls back to the dark text color if no color is given.
 */
class SimpleTextViewModel(val title: String, val textColor: Int? = null, private val typeface: Typeface? = Typeface.DEFAULT) : ItemViewModel
{
    override val layoutId = R.layout.item_simple_text

    override val viewType = 9

    override fun setDataBinding(dataBinding: ViewDataBinding)
    {
        // Any other binding type is ignored, leaving the view unchanged.
        val binding = dataBinding as? ItemSimpleTextBinding ?: return

        // Both branches set a color, so a recycled view never keeps a color from a previous item.
        textColor?.let {
            binding.title.setTextColor(textColor)
        } ?:
        binding.title.setTextColor(ContextCompat.getColor(binding.title.context, R.color.colorTextDark))

        // Passing null for typeface sets no explicit typeface here.
        binding.title.typeface = typeface
    }
}
