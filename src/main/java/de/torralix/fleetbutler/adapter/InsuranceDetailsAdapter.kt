/*
 * Shows a list of insurance entries in a RecyclerView, with one row for each
 * CarHelper.ComparableInsurance: a kind icon, a title, an optional deductible, an optional
 * description and an attachment button. onCreateViewHolder inflates the row layout, and ViewHolder
 * looks up its child views once. onBindViewHolder then fills those views from the entry at the
 * given position and hides any view whose data is missing. Taps on the attachment button go to the
 * optional listener, so the hosting screen decides how to open the attachment.
 */
package de.torralix.fleetbutler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.CarHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.models.Attachment

/**
 * The constructor stores the entry list as it is given, and getItemCount reads its size. When
 * mListener is null, the attachment button can still appear, but tapping it does nothing.
 */
class InsuranceDetailsAdapter(
    private val mEntries: ArrayList<CarHelper.ComparableInsurance>,
    private val mListener: OnAttachmentClickListener?,
) : RecyclerView.Adapter<InsuranceDetailsAdapter.ViewHolder>() {
    /**
     * The IDs must exist in list_entry_insurance, because each property has a non-null type and
     * would fail when the holder is constructed.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val image: ImageView = itemView.findViewById(R.id.image)
        internal val kindText: TextView = itemView.findViewById(R.id.kind)
        internal val deductible: TextView = itemView.findViewById(R.id.deductible)
        internal val descriptionText: TextView = itemView.findViewById(R.id.description)
        internal val showDetails: Button = itemView.findViewById(R.id.attachment)
    }

    interface OnAttachmentClickListener {
        fun onAttachmentClick(attachment: Attachment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflate the custom layout
        val contactView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_entry_insurance, parent, false)
        // Return a new holder instance
        return ViewHolder(contactView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = mEntries[position]
        val context = holder.image.context
        val kindDrawable =
            PrintHelper.getInsuranceKindDrawable(context, entry.kind)
        // Both branches set visibility, because a recycled holder keeps the state of the row it
        // showed before.
        if (kindDrawable != null) {
            holder.image.visibility = View.VISIBLE
            holder.image.setImageDrawable(kindDrawable)
        } else {
            holder.image.visibility = View.GONE
        }
        // A title that is null, empty or only whitespace, such as "  ", falls back to the
        // localized name of the kind.
        if (entry.title.isNullOrBlank()) {
            holder.kindText
                .setText(PrintHelper.insuranceKind(context, entry.kind))
        } else {
            holder.kindText.text = entry.title
        }
        val deductibleValue = entry.deductibleValue
        // The deductible shows only when it has a nonzero cent amount and a formatted string, so a
        // value of 0 cents is hidden just like a missing one.
        if (deductibleValue == null || deductibleValue.cents == null || deductibleValue.cents == 0 ||
            deductibleValue.formatted == null
        ) {
            holder.deductible.visibility = View.GONE
        } else {
            holder.deductible.visibility = View.VISIBLE
            holder.deductible
                .text = context.getString(
                R.string.insurance_deductible_label,
                deductibleValue.formatted
            )
        }
        val description = PrintHelper.insuranceDescription(context, entry)
        if (description != null) {
            holder.descriptionText.visibility = View.VISIBLE
            holder.descriptionText.text = description
        } else {
            holder.descriptionText.visibility = View.GONE
        }
        val attachment = entry.attachment

        // hide attachment button if no attachments
        if (attachment == null || attachment.url == null) {
            holder.showDetails.visibility = View.GONE
        } else {
            holder.showDetails.visibility = View.VISIBLE
        }
        // The listener is set again on every bind and captures this row's attachment, so a
        // recycled button never reports the previous row's attachment.
        holder.showDetails.setOnClickListener {
            if (mListener != null && attachment != null) {
                mListener.onAttachmentClick(attachment)
            }
        }
    }

    override fun getItemCount(): Int {
        return mEntries.size
    }
}
