/*
 * Shows one FAQItem as a list made of an optional header image, an optional description block and
 * then its numbered steps. getItemCount works out which optional rows exist and stores that in
 * three fields, and getItemViewType and the step binding read those fields to map positions to row
 * kinds and step indices. These methods therefore rely on getItemCount having run first, which
 * RecyclerView does before it asks for types. View types are plain ints: 1 step, 2 image, 3 text,
 * with a loading layout as the fallback.
 */
package de.torralix.fleetbutler.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.models.FAQItem
import de.torralix.fleetbutler.models.FAQStep

class FAQDetailsAdapter(private val mFAQItem: FAQItem) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null when the item has no step list at all.
     */
    private var mFaqNumberOfSteps: Int? = null
    private var mFaqHasImage: Boolean = false
    private var mFaqHasDescriptionText: Boolean = false

    /**
     * Recomputes the flags on every call, so the layout follows the item's current data; for
     * example, an image, a description and 3 steps give 1 + 1 + 3 = 5 rows.
     */
    override fun getItemCount(): Int {
        mFaqHasImage = !TextUtils.isEmpty(mFAQItem.imageUrl)
        mFaqHasDescriptionText = !TextUtils.isEmpty(mFAQItem.description)
        mFaqNumberOfSteps = mFAQItem.faqSteps?.size
        return (if (mFaqHasImage) 1 else 0) + (if (mFaqHasDescriptionText) 1 else 0) + (mFaqNumberOfSteps ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        if (mFaqHasImage && position == 0) {
            return 2
        }
        // The description sits at position 0 without an image and at position 1 after one.
        if (mFaqHasDescriptionText && (position == 0 || (position == 1 && mFaqHasImage))) {
            return 3
        }
        // Any remaining position is a step as long as a step list exists.
        mFaqNumberOfSteps?.let {
            return 1
        }
        return 0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder { // create a new view
        return when (viewType) {
            // These returns leave the function directly, bypassing the when's own value.
            1 -> { return onCreateStepEntryViewHolder(parent) }
            2 -> { return onCreateImageViewHolder(parent) }
            3 -> { return onCreateTextBlockEntryViewHolder(parent) }
            else -> {
                var itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_loading, parent, false)
                return EmptyViewHolder(itemView)
            }
        }
    }

    private fun onCreateStepEntryViewHolder(parent: ViewGroup): StepEntryViewHolder {
        var itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_generic_instructions_step, parent, false)
        return StepEntryViewHolder(itemView)
    }

    private fun onCreateImageViewHolder(parent: ViewGroup): ImageViewHolder {
        var itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_generic_full_width_image, parent, false)
        return ImageViewHolder(itemView)
    }

    private fun onCreateTextBlockEntryViewHolder(parent: ViewGroup): TextBlockViewHolder {
        var itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_generic_text_block, parent, false)
        return TextBlockViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { // - replace the contents of the view with that element
        // Rows of any other type are left unbound.
        when (getItemViewType(position)) {
            1 -> {
                onBindStepEntryViewHolder(holder as StepEntryViewHolder, position)
            }
            2 -> {
                onBindImageViewHolder(holder as ImageViewHolder)
            }
            3 -> {
                onBindTextBlockViewHolder(holder as TextBlockViewHolder)
            }
        }
    }

    private fun onBindStepEntryViewHolder(holder: StepEntryViewHolder, position: Int) {
        // Removes the image and description rows from the position; with both present, position 2
        // maps to step index 0.
        val faqStep: FAQStep = mFAQItem.faqSteps?.get(position - (if (mFaqHasImage) 1 else 0) - (if (mFaqHasDescriptionText) 1 else 0)) ?: return
        // Both optional views are hidden first so a recycled row does not show an older step's
        // title or info.
        holder.stepTitle.visibility = View.GONE
        holder.stepInfo.visibility = View.GONE
        // The step index plus one, so position 2 with both header rows shows "1".
        holder.stepNumber.text = "${position + 1 - (if (mFaqHasImage) 1 else 0) - (if (mFaqHasDescriptionText) 1 else 0)}"
        faqStep.title?.let {
            holder.stepTitle.visibility = View.VISIBLE
            holder.stepTitle.text = it
        }
        faqStep.info?.let {
            holder.stepInfo.visibility = View.VISIBLE
            holder.stepInfo.text = it
        }
    }

    private fun onBindImageViewHolder(holder: ImageViewHolder) {
        mFAQItem.imageUrl?.let {
            PrintHelper.picture(holder.faqImage.context, it, holder.faqImage, 0, false)
        }
    }

    private fun onBindTextBlockViewHolder(holder: TextBlockViewHolder) {
        // Only reached for type 3 rows, which exist only when the description is non-empty.
        holder.faqDescription.text = mFAQItem.description
    }

    /**
     * The views are declared non-null, so inflating a layout that lacks one of these ids fails
     * with an exception when the holder is built.
     */
    inner class StepEntryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stepNumber: TextView = itemView.findViewById(R.id.step_number)
        val stepTitle: TextView = itemView.findViewById(R.id.step_title)
        val stepInfo: TextView = itemView.findViewById(R.id.step_info)
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val faqImage: ImageView = itemView.findViewById(R.id.image)
    }

    inner class TextBlockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val faqDescription: TextView = itemView.findViewById(R.id.text_block)
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
