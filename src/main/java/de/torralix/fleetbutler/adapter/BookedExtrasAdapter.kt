/*
 * Shows already booked extras as read-only rows. Each row has a check icon, the name, the tariff
 * text and, when present, the description, with no switch and no click action. Views are resolved
 * once per holder and any of them may be null, so binding writes through safe calls and stops
 * early when the row frame is missing.
 */
package de.torralix.fleetbutler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.models.BookableExtra

class BookedExtrasAdapter : SinglePageAdapter<BookableExtra, BookedExtrasAdapter.ViewHolder>() {

    override fun onCreateEntryViewHolder(parent: ViewGroup): ViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.list_entry_generic_option_switch, parent, false)
        return ViewHolder(
            v
        )
    }

    override fun onCreateLoadingViewHolder(parent: ViewGroup): ViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.list_entry_loading, parent, false)
        return ViewHolder(
            v
        )
    }

    override fun onBindEntryViewHolder(holder: ViewHolder, position: Int) {
        // The icon drawable needs a context taken from row_frame, so without that view the row
        // stays unbound.
        val context = holder.rootView?.context ?: return
        val bookedExtra: BookableExtra = mEntries[position]

        // Every bind sets these the same way because booked extras can't be toggled, and this also
        // resets any recycled state.
        holder.rootView?.isClickable = false
        holder.bookedExtraSwitch?.visibility = View.GONE
        holder.bookedExtraIcon?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_white))
        holder.bookedExtraTitle?.text = bookedExtra.name
        // The tariff text comes from PrintHelper, just as in BookableExtrasAdapter, so both lists
        // format a tariff alike.
        holder.bookedExtraSubtitle?.text = PrintHelper.getBookableExtraTariff(bookedExtra.tariff)

        // The description is hidden first and shown again only when one exists, so a recycled
        // row does not keep a description from an earlier extra.
        holder.bookedExtraDescription?.visibility = View.GONE
        bookedExtra.description?.let { description ->
            holder.bookedExtraDescription?.visibility = View.VISIBLE
            holder.bookedExtraDescription?.text = description
        }
    }

    /**
     * These are the same ids as in the bookable list because both use
     * list_entry_generic_option_switch, but the show-more view is not looked up here.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        internal val rootView: View? =
            itemView.findViewById(R.id.row_frame)
        internal val bookedExtraTitle: TextView? =
            itemView.findViewById(R.id.row_title)
        internal val bookedExtraSubtitle: TextView? =
            itemView.findViewById(R.id.row_subtitle)
        internal val bookedExtraDescription: TextView? =
            itemView.findViewById(R.id.row_description)
        internal val bookedExtraIcon: ImageView? =
            itemView.findViewById(R.id.row_icon)
        internal val bookedExtraSwitch: SwitchCompat? =
            itemView.findViewById(R.id.row_switch)
    }
}
