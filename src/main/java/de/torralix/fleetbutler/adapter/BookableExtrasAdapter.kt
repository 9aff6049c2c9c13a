/*
 * Lists bookable extras as rows with a title, tariff text, an icon and an optional description; in
 * edit mode each row also gets a switch that toggles the extra. Toggled ids are kept in the public
 * selectedBookableExtras list, so it can be preset before binding or read afterwards. Rows are
 * recycled, so each bind first clears the description, the show-more link and the root click
 * action, then sets them again. Whether a description was cut off is known only after layout, so a
 * posted check decides what a root click does: it either opens the full text through
 * BookableExtraListener or flips the switch.
 */
package de.torralix.fleetbutler.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.extensions.isEllipsized
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.models.BookableExtra

/**
 * mIsEditMode chooses between switch rows and read-only check-icon rows, and mShowDescription
 * hides descriptions on every row. mListener is only reached from rows whose description is shown
 * and cut off.
 */
class BookableExtrasAdapter(
    private var mIsEditMode: Boolean = true,
    private var mShowDescription: Boolean = true,
    private val mListener: BookableExtraListener? = null
) :
    SinglePageAdapter<BookableExtra, BookableExtrasAdapter.ViewHolder>() {

    /**
     * Ids of extras whose switch is on, with no duplicates; an extra with a null id never enters
     * it. Example: with [3], the row for extra 3 binds checked, and turning that switch off leaves
     * [].
     */
    var selectedBookableExtras: ArrayList<Int> = ArrayList()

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
        // The context is taken from row_frame, so binding is skipped when the layout has no
        // row_frame.
        val context = holder.rootView?.context ?: return
        val bookableExtra: BookableExtra = mEntries[position]

        holder.bookableExtraTitle?.text = bookableExtra.name
        holder.bookableExtraSubtitle?.text = PrintHelper.getBookableExtraTariff(bookableExtra.tariff)

        holder.bookableExtraIcon?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_add_white_24dp))

        // These resets come before the checks below so that a recycled row keeps no description,
        // show-more link or click action from the extra it showed before.
        holder.bookableExtraDescription?.visibility = View.GONE
        holder.bookableExtraDescriptionShowMore?.visibility = View.GONE
        holder.rootView?.setOnClickListener(null)
        if (bookableExtra.description != null && mShowDescription) {
            holder.bookableExtraDescription?.text = bookableExtra.description
            holder.bookableExtraDescription?.visibility = View.VISIBLE
            // The truncation check in handleDescriptionTruncation depends on this three-line limit
            // and the end ellipsis.
            holder.bookableExtraDescription?.maxLines = 3
            holder.bookableExtraDescription?.ellipsize = TextUtils.TruncateAt.END
            // Called only when a description is shown, so rows without one have no root click
            // listener.
            handleDescriptionTruncation(holder, bookableExtra)
        }

        if (mIsEditMode) {
            holder.rootView?.isClickable = true
            // The old listener is cleared before the switch state is set, so the previous extra
            // bound to this view is not affected.
            holder.bookableExtraSwitch?.setOnCheckedChangeListener(null)
            holder.bookableExtraSwitch?.isChecked = selectedBookableExtras.contains(bookableExtra.id)

            // The list is updated before mOnItemClickListener is told, so a listener that reads
            // selectedBookableExtras sees the new state.
            holder.bookableExtraSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
                bookableExtra.id?.let {
                    if (isChecked) {
                        if (!selectedBookableExtras.contains(it))
                            selectedBookableExtras.add(it)
                    } else {
                        if (selectedBookableExtras.contains(it))
                            // Here remove gets the Int id as a value, not as an index.
                            selectedBookableExtras.remove(it)
                    }
                }
                // This is called on every toggle, even for an extra with a null id that never
                // reaches the list.
                mOnItemClickListener?.onItemClick(buttonView, bookableExtra)
            }
        } else {
            // Read-only rows hide the switch and replace the add icon set above with a check icon.
            holder.rootView?.isClickable = false
            holder.bookableExtraSwitch?.visibility = View.GONE
            holder.bookableExtraIcon?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_white))
        }
    }

    private fun handleDescriptionTruncation(
        holder: ViewHolder,
        bookableExtra: BookableExtra
    ) {
        // Ellipsizing is only known after layout, so check once the view has been drawn
        holder.bookableExtraDescription?.post {
            // When the text is ellipsized, the show-more link appears and a tap anywhere on the
            // row asks mListener to show the full description.
            if (holder.bookableExtraDescription?.isEllipsized() == true) {
                holder.bookableExtraDescriptionShowMore?.visibility = View.VISIBLE

                holder.rootView?.setOnClickListener {
                    mListener?.onTruncatedBookableExtraDescriptionClicked(
                        bookableExtra
                    )
                }
            } else {
                // When the text fits, a row tap flips the switch, and that runs the switch's
                // change listener just as a direct toggle would.
                holder.bookableExtraDescriptionShowMore?.visibility = View.GONE

                holder.rootView?.setOnClickListener {
                    holder.bookableExtraSwitch?.isChecked = !holder.bookableExtraSwitch?.isChecked!!
                }
            }


        }
    }

    /**
     * Every view is looked up as nullable, so a layout that lacks an id still yields a holder, and
     * binding reaches each view through safe calls.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        internal val rootView: View? =
            itemView.findViewById(R.id.row_frame)
        internal val bookableExtraTitle: TextView? =
            itemView.findViewById(R.id.row_title)
        internal val bookableExtraSubtitle: TextView? =
            itemView.findViewById(R.id.row_subtitle)
        internal val bookableExtraDescription: TextView? =
            itemView.findViewById(R.id.row_description)
        internal val bookableExtraDescriptionShowMore: TextView? =
            itemView.findViewById(R.id.row_description_show_more)
        internal val bookableExtraIcon: ImageView? =
            itemView.findViewById(R.id.row_icon)
        internal val bookableExtraSwitch: SwitchCompat? =
            itemView.findViewById(R.id.row_switch)
    }

    /**
     * This is implemented by the owner to show a description that did not fit in three lines.
     */
    interface BookableExtraListener {
        fun onTruncatedBookableExtraDescriptionClicked(bookableExtra: BookableExtra)
    }
}
