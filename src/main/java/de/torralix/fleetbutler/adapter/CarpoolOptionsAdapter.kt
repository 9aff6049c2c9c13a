/*
 * Shows a carpool settings screen as a RecyclerView list whose rows are chosen by the row-type
 * enum list in mEntries, with sticky section headers. Each row type has its own view type, layout,
 * holder and bind method: getItemViewType picks the type, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder fills it from the adapter's public fields. Most row clicks are
 * passed to the optional listener. The journey rows are the exception: tapping one changes
 * mCarpoolDirection itself, replaces mEntries with a row list held by CarpoolOptionsActivity and
 * rebinds the whole list.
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
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.CarpoolOptionsActivity
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler_sdk.models.EnumCarpoolDirection

/**
 * Starts with the given row list. The listener may be null, in which case taps are still handled
 * for the journey rows, but every other callback is skipped.
 */
class CarpoolOptionsAdapter(
    entries: List<EnumCarpoolOptionsRowTypes>,
    private val mListener: CarpoolOptionsListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * When true, the two journey rows are drawn in the disabled text colour and get no click
     * listener, so the direction cannot be changed. No other row type reads this flag.
     */
    var mIsInEditMode: Boolean = false

    /**
     * The rows on screen, in order; position n shows mEntries[n]. Replacing it has no visible
     * effect until a notify call.
     */
    var mEntries: List<EnumCarpoolOptionsRowTypes> = entries

    /**
     * These values are only read during binding; the adapter never writes them. The owner must set
     * them and call a notify method before they show. A null time, seats or home address value
     * shows a placeholder.
     */
    var mSearchIsActivated: Boolean = true
    var mSelectedHomeAddress: String? = null
    var mSelectedWeekdays: String? = null
    var mSelectedTime: String? = null
    var mSelectedNumberOfSeats: String? = null


    /**
     * Picks which journey row shows its check mark and whether the time row is titled as arrival
     * or departure. The journey rows are the only code here that changes it.
     */
    var mCarpoolDirection: EnumCarpoolDirection = EnumCarpoolDirection.TO_WORK_TRIP

    /**
     * Rows with the same id, when next to each other, share one sticky header. The ids form five
     * groups: status, route, stops, schedule and vehicle. For example, the outward and return rows
     * both return 2 and sit under one route header. The group text in onBindHeaderViewHolder must
     * stay in step with these ids.
     */
    override fun getHeaderId(position: Int): Long {
        return mEntries[position].let {
            when (it) {
                EnumCarpoolOptionsRowTypes.SEARCH_ACTIVATION_ROW -> 1L
                EnumCarpoolOptionsRowTypes.OUTWARD_JOURNEY_SELECTION_ROW -> 2L
                EnumCarpoolOptionsRowTypes.RETURN_JOURNEY_SELECTION_ROW -> 2L
                EnumCarpoolOptionsRowTypes.HOME_ADDRESS_SELECTION_ROW -> 3L
                EnumCarpoolOptionsRowTypes.WORK_ADDRESS_SELECTION_ROW -> 3L
                EnumCarpoolOptionsRowTypes.WEEKDAYS_SELECTION_ROW -> 4L
                EnumCarpoolOptionsRowTypes.TIME_SELECTION_ROW -> 4L
                EnumCarpoolOptionsRowTypes.NUMBER_OF_SEATS_ENTRY_ROW -> 5L
                EnumCarpoolOptionsRowTypes.DELETE_CARPOOL_ROW -> 5L
            }
        }
    }

    /**
     * The parent is nullable in this library's signature, so the context is read with a safe call.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent?.context)
            .inflate(R.layout.list_entry_general_header, parent, false).let {
                CarpoolOptionsHeaderViewHolder(it)
            }
    }

    /**
     * Called with the position of the first row in a group, and that row's type picks the title.
     * Each pair of types that shares an id in getHeaderId maps to the same string, so a group
     * never shows mixed titles. The header layout's root view must be a TextView, or the cast
     * fails.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        holder?.let { it ->
            (it.itemView as TextView).apply {
                this.context.let { context ->
                    text = when (mEntries[position]) {
                        EnumCarpoolOptionsRowTypes.SEARCH_ACTIVATION_ROW -> context.getString(R.string.carpool_options_status_header_title)
                        EnumCarpoolOptionsRowTypes.OUTWARD_JOURNEY_SELECTION_ROW -> context.getString(
                            R.string.carpool_options_route_header_title
                        )
                        EnumCarpoolOptionsRowTypes.RETURN_JOURNEY_SELECTION_ROW -> context.getString(
                            R.string.carpool_options_route_header_title
                        )
                        EnumCarpoolOptionsRowTypes.HOME_ADDRESS_SELECTION_ROW -> context.getString(
                            R.string.carpool_options_stops_header_title
                        )
                        EnumCarpoolOptionsRowTypes.WORK_ADDRESS_SELECTION_ROW -> context.getString(
                            R.string.carpool_options_stops_header_title
                        )
                        EnumCarpoolOptionsRowTypes.WEEKDAYS_SELECTION_ROW -> context.getString(
                            R.string.carpool_options_schedule_header_title
                        )
                        EnumCarpoolOptionsRowTypes.TIME_SELECTION_ROW -> context.getString(
                            R.string.carpool_options_schedule_header_title
                        )
                        EnumCarpoolOptionsRowTypes.NUMBER_OF_SEATS_ENTRY_ROW -> context.getString(
                            R.string.carpool_options_vehicle_header_title
                        )
                        EnumCarpoolOptionsRowTypes.DELETE_CARPOOL_ROW -> context.getString(R.string.carpool_options_vehicle_header_title)
                    }

                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mEntries.size
    }

    /**
     * The enum's typeValue serves as the RecyclerView view type. For example, TIME_SELECTION_ROW
     * gives 7, which onCreateViewHolder and onBindViewHolder both map back to the time row.
     */
    override fun getItemViewType(position: Int): Int {
        return mEntries[position].typeValue
    }

    /**
     * Types that share a layout still get separate branches, so each row type keeps its own view
     * type. The else branch gives a loading-row holder for any number that matches no enum value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            EnumCarpoolOptionsRowTypes.SEARCH_ACTIVATION_ROW.typeValue -> onCreateSearchActivationEntryViewHolder(
                parent
            )
            EnumCarpoolOptionsRowTypes.OUTWARD_JOURNEY_SELECTION_ROW.typeValue -> onCreateOutwardJourneySelectionEntryViewHolder(
                parent
            )
            EnumCarpoolOptionsRowTypes.RETURN_JOURNEY_SELECTION_ROW.typeValue -> onCreateReturnJourneySelectionEntryViewHolder(
                parent
            )
            EnumCarpoolOptionsRowTypes.HOME_ADDRESS_SELECTION_ROW.typeValue -> onCreateHomeAddressSelectionEntryViewHolder(
                parent
            )
            EnumCarpoolOptionsRowTypes.WORK_ADDRESS_SELECTION_ROW.typeValue -> onCreateWorkAddressSelectionEntryViewHolder(
                parent
            )
            EnumCarpoolOptionsRowTypes.WEEKDAYS_SELECTION_ROW.typeValue -> onCreateWeekdaysSelectionEntryViewHolder(
                parent
            )
            EnumCarpoolOptionsRowTypes.TIME_SELECTION_ROW.typeValue -> onCreateTimeSelectionEntryViewHolder(
                parent
            )
            EnumCarpoolOptionsRowTypes.NUMBER_OF_SEATS_ENTRY_ROW.typeValue -> onCreateNumberOfSeatsEntryViewHolder(
                parent
            )
            EnumCarpoolOptionsRowTypes.DELETE_CARPOOL_ROW.typeValue -> onCreateDeleteCarpoolEntryViewHolder(
                parent
            )

            else -> {
                // Falls back to the loading layout wrapped in a holder with no fields;
                // onBindViewHolder has no branch for it, so it is never bound.
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_entry_loading, parent, false).let {
                        EmptyViewHolder(
                            it
                        )
                    }
            }
        }
    }

    private fun onCreateSearchActivationEntryViewHolder(parent: ViewGroup): GenericSwitchViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.list_entry_generic_switch, parent, false).let {
                GenericSwitchViewHolder(it)
            }
    }

    /**
     * The outward and return rows use the same check-mark layout. Which one a holder shows is
     * decided only when it is bound, by the isOutwardJourney flag.
     */
    private fun onCreateOutwardJourneySelectionEntryViewHolder(parent: ViewGroup): GenericCheckMarkSelectionViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.list_entry_generic_check_mark_selection, parent, false).let {
                GenericCheckMarkSelectionViewHolder(it)
            }
    }

    private fun onCreateReturnJourneySelectionEntryViewHolder(parent: ViewGroup): GenericCheckMarkSelectionViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.list_entry_generic_check_mark_selection, parent, false).let {
                GenericCheckMarkSelectionViewHolder(it)
            }
    }

    /**
     * Home and work rows share one layout; the bind step sets the icon, the subtitle and whether
     * the row can be clicked.
     */
    private fun onCreateHomeAddressSelectionEntryViewHolder(parent: ViewGroup): GenericAddressSelectionViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.list_entry_generic_address_selection, parent, false).let {
                GenericAddressSelectionViewHolder(it)
            }
    }

    private fun onCreateWorkAddressSelectionEntryViewHolder(parent: ViewGroup): GenericAddressSelectionViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.list_entry_generic_address_selection, parent, false).let {
                GenericAddressSelectionViewHolder(it)
            }
    }

    private fun onCreateWeekdaysSelectionEntryViewHolder(parent: ViewGroup): GenericWeekdaysSelectionViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.list_entry_generic_weekdays_selection, parent, false).let {
                GenericWeekdaysSelectionViewHolder(it)
            }
    }

    private fun onCreateTimeSelectionEntryViewHolder(parent: ViewGroup): GenericTimeSelectionViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.list_entry_generic_time_selection, parent, false).let {
                GenericTimeSelectionViewHolder(it)
            }
    }

    private fun onCreateNumberOfSeatsEntryViewHolder(parent: ViewGroup): GenericNumberEntryViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.list_entry_generic_number_entry, parent, false).let {
                GenericNumberEntryViewHolder(it)
            }
    }

    private fun onCreateDeleteCarpoolEntryViewHolder(parent: ViewGroup): GenericButtonViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.list_entry_generic_button, parent, false).let {
                GenericButtonViewHolder(it)
            }
    }


    /**
     * The casts depend on onCreateViewHolder having made the matching holder class for the same
     * view type. Adding a row type means adding a branch in both methods.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            EnumCarpoolOptionsRowTypes.SEARCH_ACTIVATION_ROW.typeValue -> onBindGenericSwitchViewHolder(
                holder as GenericSwitchViewHolder
            )
            EnumCarpoolOptionsRowTypes.OUTWARD_JOURNEY_SELECTION_ROW.typeValue -> onBindGenericCheckMarkSelectionViewHolder(
                holder as GenericCheckMarkSelectionViewHolder,
                true
            )
            EnumCarpoolOptionsRowTypes.RETURN_JOURNEY_SELECTION_ROW.typeValue -> onBindGenericCheckMarkSelectionViewHolder(
                holder as GenericCheckMarkSelectionViewHolder,
                false
            )
            EnumCarpoolOptionsRowTypes.HOME_ADDRESS_SELECTION_ROW.typeValue -> onBindGenericAddressSelectionViewHolder(
                holder as GenericAddressSelectionViewHolder,
                true
            )
            EnumCarpoolOptionsRowTypes.WORK_ADDRESS_SELECTION_ROW.typeValue -> onBindGenericAddressSelectionViewHolder(
                holder as GenericAddressSelectionViewHolder,
                false
            )
            EnumCarpoolOptionsRowTypes.WEEKDAYS_SELECTION_ROW.typeValue -> onBindGenericWeekdaysSelectionViewHolder(
                holder as GenericWeekdaysSelectionViewHolder
            )
            EnumCarpoolOptionsRowTypes.TIME_SELECTION_ROW.typeValue -> onBindGenericTimeSelectionViewHolder(
                holder as GenericTimeSelectionViewHolder
            )
            EnumCarpoolOptionsRowTypes.NUMBER_OF_SEATS_ENTRY_ROW.typeValue -> onBindGenericNumberEntryViewHolder(
                holder as GenericNumberEntryViewHolder
            )
            EnumCarpoolOptionsRowTypes.DELETE_CARPOOL_ROW.typeValue -> onBindGenericButtonViewHolder(
                holder as GenericButtonViewHolder
            )
        }
    }

    /**
     * The switch state comes from mSearchIsActivated on every bind. A tap only reports the new
     * state through the listener and does not update the field, so a later rebind shows the
     * field's value, not the tap.
     */
    private fun onBindGenericSwitchViewHolder(holder: GenericSwitchViewHolder) {
        val context = holder.rowSwitch.context

        holder.apply {
            holder.rowSwitch.apply {
                isChecked = mSearchIsActivated
                text = context.getString(R.string.carpool_options_passenger_search_switch_title)
                // CompoundButton toggles before it calls its click listener, so isChecked here is
                // the state after the tap.
                setOnClickListener {
                    mListener?.onSearchActivationSwitchChanged(isChecked)
                }
            }
        }
    }

    /**
     * Binds both journey rows. The flag picks the title, the subtitle and which direction value
     * turns the check mark on. Exactly one of the two rows shows its mark, because
     * mCarpoolDirection always holds one of the two directions checked here.
     */
    private fun onBindGenericCheckMarkSelectionViewHolder(
        holder: GenericCheckMarkSelectionViewHolder,
        isOutwardJourney: Boolean
    ) {
        val context = holder.rowTitle.context

        holder.rowTitle.text = context.getString(
            if (isOutwardJourney) {
                R.string.carpool_options_outward_journey_title
            } else {
                R.string.carpool_options_return_journey_title
            }
        )

        holder.rowSubtitle.text = context.getString(
            if (isOutwardJourney) {
                R.string.carpool_options_outward_journey_subtitle
            } else {
                R.string.carpool_options_return_journey_subtitle
            }
        )

        // Outward is marked for TO_WORK_TRIP and return for RETURN_TRIP. For example, with
        // RETURN_TRIP the outward mark is GONE and the return mark is VISIBLE.
        if (isOutwardJourney) {
            holder.checkMarkIcon.visibility =
                if (mCarpoolDirection == EnumCarpoolDirection.TO_WORK_TRIP) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        } else {
            holder.checkMarkIcon.visibility =
                if (mCarpoolDirection == EnumCarpoolDirection.RETURN_TRIP) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        // In edit mode the text and the check mark are greyed out, and this branch sets no click
        // listener on the frame.
        if (mIsInEditMode) {
            holder.rowTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextDisabled))
            holder.rowSubtitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorTextDisabled
                )
            )
            holder.checkMarkIcon.imageTintList = ContextCompat.getColorStateList(
                context,
                R.color.colorTextDisabled
            )
        } else {
            holder.rowTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextDark))
            holder.rowSubtitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextLight))

            holder.checkMarkIcon.imageTintList =
                ContextCompat.getColorStateList(context, R.color.colorAccent)

            // Only a row whose mark is hidden, meaning the direction it does not yet stand for,
            // reacts to a tap. Tapping the row that is already selected does nothing.
            holder.frame.setOnClickListener {
                if (holder.checkMarkIcon.visibility == View.GONE) {
                    // Tracing a tap on the return row while TO_WORK_TRIP is set: its mark is GONE,
                    // so the direction becomes RETURN_TRIP and mEntries becomes
                    // returnDirectionRowsList.
                    mCarpoolDirection = if (isOutwardJourney) {
                        EnumCarpoolDirection.TO_WORK_TRIP
                    } else {
                        EnumCarpoolDirection.RETURN_TRIP
                    }

                    if (mCarpoolDirection == EnumCarpoolDirection.TO_WORK_TRIP) {
                        mEntries = CarpoolOptionsActivity.toWorkDirectionRowsList
                    } else if (mCarpoolDirection == EnumCarpoolDirection.RETURN_TRIP) {
                        mEntries = CarpoolOptionsActivity.returnDirectionRowsList
                    }

                    // A full refresh is needed because the row list may change length and order.
                    // It also re-reads mCarpoolDirection for both marks and for the time row
                    // title.
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Binds both address rows. The home row shows the chosen address or a hint, a details icon,
     * and tells the listener when tapped. The work row shows the address from TeamHelper, has no
     * details icon, and does nothing on tap.
     */
    private fun onBindGenericAddressSelectionViewHolder(
        holder: GenericAddressSelectionViewHolder,
        isHomeAddress: Boolean
    ) {
        val context = holder.rowTitle.context

        holder.rowTitle.text = context.getString(
            if (isHomeAddress) {
                R.string.carpool_options_home_address_title
            } else {
                R.string.carpool_options_work_address_title
            }
        )

        holder.rowIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (isHomeAddress) {
                    R.drawable.ic_home
                } else {
                    R.drawable.ic_work
                }
            )
        )

        if (!isHomeAddress) {
            holder.rowSubtitle.text = TeamHelper.getCarpoolingAddress()
        } else {
            // A null home address shows the hint string; an empty string would be shown as it is.
            holder.rowSubtitle.text = mSelectedHomeAddress
                ?: context.getString(R.string.carpool_options_home_address_subtitle)
        }

        holder.showDetailsIcon.visibility = if (isHomeAddress) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A listener is set on the work row too, but its body runs only for the home row.
        holder.frame.setOnClickListener {
            if (isHomeAddress) {
                mListener?.onSelectHomeAddressClicked()
            }
        }
    }

    private fun onBindGenericWeekdaysSelectionViewHolder(holder: GenericWeekdaysSelectionViewHolder) {
        val context = holder.rowTitle.context

        holder.rowTitle.text = context.getString(R.string.carpool_options_weekdays_selection_title)

        // isNullOrBlank also treats an empty or whitespace-only string as unset, unlike the time
        // and seats rows, which fall back only on null.
        if (mSelectedWeekdays.isNullOrBlank()) {
            holder.rowSubtitle.text = context.getString(R.string.common_please_select)
        } else {
            holder.rowSubtitle.text = mSelectedWeekdays
        }

        holder.frame.setOnClickListener {
            mListener?.onWeekdaysSelectionClicked()
        }
    }

    private fun onBindGenericTimeSelectionViewHolder(holder: GenericTimeSelectionViewHolder) {
        val context = holder.rowTitle.context

        // For TO_WORK_TRIP the time is an arrival time; any other direction gets the departure
        // title.
        holder.rowTitle.text = context.getString(
            if (mCarpoolDirection == EnumCarpoolDirection.TO_WORK_TRIP) {
                R.string.carpool_options_arrival_time_selection_title
            } else {
                R.string.carpool_options_departure_time_selection_title
            }
        )

        // Shows the stored time text as it is, or the common please-select hint when null.
        holder.rowValue.text =
            mSelectedTime ?: context.getString(R.string.common_please_select)

        holder.frame.setOnClickListener {
            mListener?.onScheduleSelectionCLicked()
        }
    }

    /**
     * Shows the stored seat count text or the please-select hint. The actual entry is left to the
     * listener.
     */
    private fun onBindGenericNumberEntryViewHolder(holder: GenericNumberEntryViewHolder) {
        val context = holder.rowTitle.context

        holder.rowTitle.text = context.getString(R.string.carpool_options_seats_number_title)
        holder.rowValue.text = mSelectedNumberOfSeats
            ?: context.getString(R.string.common_please_select)

        holder.frame.setOnClickListener {
            mListener?.onNumberOfSeatsClicked()
        }
    }

    /**
     * Styled as a red action row; the adapter does not remove anything itself and only reports the
     * tap.
     */
    private fun onBindGenericButtonViewHolder(holder: GenericButtonViewHolder) {
        val context = holder.rowTitle.context

        holder.rowTitle.text = context.getString(R.string.carpool_options_delete_carpool_button_title)
        holder.rowTitle.setTextColor(ContextCompat.getColor(context, R.color.colorRed))

        holder.frame.setOnClickListener {
            mListener?.onDeleteCarpoolClicked()
        }
    }

    /**
     * Callbacks for row taps that need the owner to act. Apart from the switch, none of them
     * carries a value; the owner sets the matching field and rebinds to show the result.
     */
    interface CarpoolOptionsListener {
        fun onSearchActivationSwitchChanged(isChecked: Boolean)
        fun onSelectHomeAddressClicked()
        fun onWeekdaysSelectionClicked()
        fun onScheduleSelectionCLicked()
        fun onNumberOfSeatsClicked()
        fun onDeleteCarpoolClicked()
    }

    /**
     * Holds the loading layout for unknown view types and has no bound views.
     */
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Each holder looks up its views by id once, when it is created. The inflated layout must
     * contain every id the holder asks for.
     */
    inner class GenericSwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val rowSwitch: SwitchCompat = itemView.findViewById(R.id.row_switch)
    }

    inner class GenericCheckMarkSelectionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The frame is the tap target, and the bind step decides whether it gets a listener.
         */
        internal val frame: View = itemView.findViewById(R.id.row_frame)
        internal val checkMarkIcon: ImageView = itemView.findViewById(R.id.check_mark_icon)
        internal val rowTitle: TextView = itemView.findViewById(R.id.row_title)
        internal val rowSubtitle: TextView = itemView.findViewById(R.id.row_subtitle)
    }

    inner class GenericAddressSelectionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        internal val frame: View = itemView.findViewById(R.id.row_frame)
        /**
         * Shown only on the home address row.
         */
        internal val showDetailsIcon: View = itemView.findViewById(R.id.show_details_icon)
        internal val rowTitle: TextView = itemView.findViewById(R.id.row_title)
        internal val rowSubtitle: TextView = itemView.findViewById(R.id.row_subtitle)
        internal val rowIcon: ImageView = itemView.findViewById(R.id.row_icon)
    }

    inner class GenericWeekdaysSelectionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        internal val frame: View = itemView.findViewById(R.id.row_frame)
        internal val rowTitle: TextView = itemView.findViewById(R.id.row_title)
        internal val rowSubtitle: TextView = itemView.findViewById(R.id.row_subtitle)
    }

    inner class GenericTimeSelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val frame: View = itemView.findViewById(R.id.row_frame)
        internal val rowTitle: TextView = itemView.findViewById(R.id.row_title)
        internal val rowValue: TextView = itemView.findViewById(R.id.row_value)
    }

    inner class GenericNumberEntryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val frame: View = itemView.findViewById(R.id.row_frame)
        internal val rowTitle: TextView = itemView.findViewById(R.id.row_title)
        internal val rowValue: TextView = itemView.findViewById(R.id.row_value)
    }

    inner class GenericButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val frame: View = itemView.findViewById(R.id.row_frame)
        internal val rowTitle: TextView = itemView.findViewById(R.id.row_title)
    }

    /**
     * typeValue is the RecyclerView view type, so the values must stay distinct. The declared
     * order has no effect; the display order comes only from the list given in mEntries.
     */
    enum class EnumCarpoolOptionsRowTypes(val typeValue: Int) {
        SEARCH_ACTIVATION_ROW(1),
        OUTWARD_JOURNEY_SELECTION_ROW(2),
        RETURN_JOURNEY_SELECTION_ROW(3),
        HOME_ADDRESS_SELECTION_ROW(4),
        WORK_ADDRESS_SELECTION_ROW(5),
        WEEKDAYS_SELECTION_ROW(6),
        TIME_SELECTION_ROW(7),
        NUMBER_OF_SEATS_ENTRY_ROW(8),
        DELETE_CARPOOL_ROW(9)
    }
}
