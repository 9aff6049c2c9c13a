/*
 * Renders the ordered stops of a carpool trip as list rows on top of SinglePageAdapter, which
 * supplies mEntries and mOnItemClickListener. Entry rows and loading rows share one ViewHolder
 * class. Binding picks a marker for each row from its position and the trip direction, then fills
 * in time, passenger and address. It either enables the row with a click handler or greys it out
 * when mIsTripCancelled is true. The flag is only read during binding, so it takes effect on rows
 * bound after it is set.
 */
package de.torralix.fleetbutler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.models.CarpoolStop
import de.torralix.fleetbutler_sdk.models.EnumCarpoolDirection

class CarpoolTripStopsAdapter(private val mCarpoolDirection: EnumCarpoolDirection?) :
    SinglePageAdapter<CarpoolStop, CarpoolTripStopsAdapter.ViewHolder>() {

    /**
     * Null counts as not cancelled, because binding checks == true.
     */
    var mIsTripCancelled: Boolean? = false

    override fun onCreateEntryViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_entry_carpool_trip_stop, parent, false)
        return ViewHolder(view)
    }

    override fun onCreateLoadingViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_loading, parent, false)
        return ViewHolder(view)
    }

    override fun onBindEntryViewHolder(holder: ViewHolder, position: Int) {
        val carpoolStop = mEntries[position]

        // A row whose layout lacks the root view id binds nothing, since there is no context to
        // load drawables and colours from.
        val context = holder.rootView?.context ?: return

        // Both markers are hidden first so a recycled holder does not keep the marker from its
        // previous position; the branches below show exactly one.
        holder.carpoolStopStepNumber?.visibility = View.GONE
        holder.carpoolStopStepIcon?.visibility = View.GONE

        val homeIcon = R.drawable.ic_home
        val workIcon = R.drawable.ic_work

        // The first branch wins for a one-stop list, so position 0 gets the start icon even when
        // it is also the last. A null direction counts as not TO_WORK_TRIP, so the trip starts at
        // work and ends at home.
        if (position == 0) { // first stop - depends on the trip direction
            holder.carpoolStopStepIcon?.visibility = View.VISIBLE
            holder.carpoolStopStepIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (mCarpoolDirection == EnumCarpoolDirection.TO_WORK_TRIP) homeIcon else workIcon
                )
            ) // if we got trip to work - start at home - else, we have trip from work - start at work
        } else if (position == mEntries.size - 1) { // last stop - should be the opposite of the first stop
            holder.carpoolStopStepIcon?.visibility = View.VISIBLE
            holder.carpoolStopStepIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (mCarpoolDirection == EnumCarpoolDirection.TO_WORK_TRIP) workIcon else homeIcon
                )
            )
        } else {
            // Middle stops show their raw position, so with four stops, positions 1 and 2 show "1"
            // and "2" between the two icons.
            holder.carpoolStopStepNumber?.visibility = View.VISIBLE
            holder.carpoolStopStepNumber?.text = position.toString()
        }

        // A null time string or address shows "-" instead; a null user passes null to the name
        // TextView, which shows it as empty.
        holder.arrivalTime?.text = PrintHelper.getTimeString(carpoolStop.arrivalTime) ?: "-"
        holder.passengerName?.text = carpoolStop.user?.name
        holder.carpoolStopAddress?.text = carpoolStop.location?.address ?: "-"

        // The cancelled branch applies the disabled colours and sets no click handler.
        if (mIsTripCancelled == true) {
            setViewState(holder, false)
        } else {
            setViewState(holder, true)
            holder.rootView?.setOnClickListener {
                mOnItemClickListener?.onItemClick(it, carpoolStop)
            }
        }
    }

    /**
     * Switches every coloured part of the row between its own enabled colour and
     * colorTextDisabled, so a disabled row shows one uniform grey.
     */
    private fun setViewState(holder: ViewHolder, isEnabled: Boolean) {
        val context = holder.rootView?.context ?: return

        holder.carpoolRowIconLayout?.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                if (isEnabled) R.color.colorWhiteLabelIconsLight else R.color.colorTextDisabled
            )
        )
        holder.navigateIcon?.imageTintList =
            ContextCompat.getColorStateList(
                context,
                if (isEnabled) R.color.colorAccent else R.color.colorTextDisabled
            )
        holder.arrivalTime?.setTextColor(
            ContextCompat.getColor(
                context,
                if (isEnabled) R.color.colorTextLight else R.color.colorTextDisabled
            )
        )
        holder.passengerName?.setTextColor(
            ContextCompat.getColor(
                context,
                if (isEnabled) R.color.colorTextLight else R.color.colorTextDisabled
            )
        )
        holder.carpoolStopAddress?.setTextColor(
            ContextCompat.getColor(
                context,
                if (isEnabled) R.color.colorTextDark else R.color.colorTextDisabled
            )
        )
    }

    /**
     * Every lookup is nullable, so a view missing from the inflated layout, for example in the
     * loading layout, stays null and each ?. use during binding skips it.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val rootView: View? = itemView.findViewById(R.id.layout_carpool_trip_stop_item)
        internal val carpoolStopStepNumber: TextView? = itemView.findViewById<TextView>(R.id.step_number)
        internal val carpoolStopStepIcon: ImageView? = itemView.findViewById<ImageView>(R.id.step_icon)
        internal val arrivalTime: TextView? = itemView.findViewById<TextView>(R.id.carpool_stop_arrival_time)
        internal val passengerName: TextView? = itemView.findViewById<TextView>(R.id.carpool_stop_passenger_name)
        internal val carpoolStopAddress: TextView? = itemView.findViewById<TextView>(R.id.carpool_stop_address)
        internal val carpoolRowIconLayout: CardView? = itemView.findViewById<CardView>(R.id.row_icon_layout)
        internal val navigateIcon: ImageView? = itemView.findViewById<ImageView>(R.id.navigate_icon)
    }
}
