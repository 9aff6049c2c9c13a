/*
 * Shows booking actions as tappable rows, each with either a QR icon or a letter badge, plus the
 * action name. The list is fixed at construction: init passes it to setEntries and then to reload,
 * so the adapter holds its entries before it is attached. Each tap is forwarded to
 * mOnItemClickListener together with that row's BookingAction.
 */
package de.torralix.fleetbutler.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.models.BookingAction

class BookingActionsAdapter(context: Context, bookingActions: List<BookingAction>) :
    SinglePageAdapter<BookingAction, BookingActionsAdapter.ViewHolder>() {

    init {
        loadData(context, bookingActions)
    }

    private fun loadData(context: Context, bookingActions: List<BookingAction>) {
        setEntries(bookingActions)
        reload(context, false)
    }

    override fun onCreateEntryViewHolder(parent: ViewGroup): ViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_booking_action, parent, false)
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
        val bookingAction: BookingAction = mEntries[position]

        // Each bind sets horizontal margins of 16 dp and no vertical margins, overriding those
        // from layout_booking_action. The changed params are assigned back so the view lays out
        // again.
        val params = (holder.parentLayout?.layoutParams as ViewGroup.MarginLayoutParams?)?.also { layoutParams ->
            layoutParams.setMargins(PrintHelper.dpToPx(16), 0, PrintHelper.dpToPx(16), 0)
        }
        holder.parentLayout?.layoutParams = params

        // The separator is hidden on every row, the last one included.
        holder.bottomSeparator?.visibility = View.GONE

        // A null enforceQrCode counts as false, so that row gets the letter badge.
        if (bookingAction.enforceQrCode == true) {
            holder.bookingActionQrIcon?.visibility = View.VISIBLE
            holder.bookingActionNoIcon?.visibility = View.GONE
        } else {
            holder.bookingActionQrIcon?.visibility = View.GONE
            holder.bookingActionNoIcon?.visibility = View.VISIBLE
            // The badge shows the first character of the name, so "Pickup" gives "P", and a null
            // or empty name falls back to "A".
            holder.bookingActionNoIcon?.text = bookingAction.name?.firstOrNull()?.toString() ?: "A"
        }

        holder.bookingActionName?.text = bookingAction.name
        // The typeface is reset on each bind so that a recycled view carries over no other
        // typeface.
        holder.bookingActionName?.typeface = Typeface.DEFAULT

        // The listener sits on the frame, so a tap anywhere on the row reports this row's action.
        holder.parentLayout?.setOnClickListener {
            mOnItemClickListener?.onItemClick(it, bookingAction)
        }
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        internal val parentLayout: View? =
            itemView.findViewById(R.id.booking_action_frame)
        internal val bookingActionQrIcon: ImageView? =
            itemView.findViewById(R.id.image_booking_action)
        internal val bookingActionNoIcon: TextView? =
            itemView.findViewById(R.id.booking_action_no_icon)
        internal val bookingActionName: TextView? =
            itemView.findViewById(R.id.booking_action_name)
        internal val bottomSeparator: View? =
            itemView.findViewById(R.id.booking_action_separator)
    }
}
