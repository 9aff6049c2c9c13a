/*
 * Shows carpool trips as RecyclerView rows on top of SinglePageAdapter, whose mEntries list and
 * item click listener this class reads. The two create overrides supply the entry and loading
 * layouts, both wrapped in the same ViewHolder type. Binding formats the departure time as the
 * title, then chooses the state label and colours from the trip state, the user's participation
 * and the viewer's role passed in at construction.
 */
package de.torralix.fleetbutler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.models.CarpoolTrip
import de.torralix.fleetbutler_sdk.models.EnumCarpoolTripParticipation
import de.torralix.fleetbutler_sdk.models.EnumCarpoolTripState
import de.torralix.fleetbutler_sdk.models.EnumCarpoolUserRole

/**
 * The role is used only to decide whether a cancelled participation is shown; any value other than
 * DRIVER, including null, allows it.
 */
class CarpoolTripsAdapter(private val mCurrentCarpoolUserRole: EnumCarpoolUserRole?) :
    SinglePageAdapter<CarpoolTrip, CarpoolTripsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The lookups are nullable because this holder type also wraps the loading layout, where
         * findViewById returns null for an id the layout lacks.
         */
        internal val rootView: View? = view.findViewById(R.id.layout_carpool_trip_item)
        internal val carpoolTripTitle: TextView? = view.findViewById(R.id.carpool_trip_title)
        internal val carpoolTripState: TextView? = view.findViewById(R.id.carpool_trip_state)
    }

    override fun onCreateEntryViewHolder(parent: ViewGroup): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_carpool_trip, parent, false)
        return ViewHolder(v)
    }

    override fun onCreateLoadingViewHolder(parent: ViewGroup): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_loading, parent, false)
        return ViewHolder(v)
    }

    override fun onBindEntryViewHolder(holder: ViewHolder, position: Int) {
        val carpoolTrip = mEntries[position]

        // Binding stops here if the holder has no title view, so the non-null assertions below
        // hold whenever they run.
        val context = holder.carpoolTripTitle?.context ?: return

        // The title is hidden first because holders are recycled; it becomes visible again only
        // when a date string could be built, so a trip without a formattable departure time never
        // shows a stale date.
        holder.carpoolTripTitle!!.visibility = View.GONE
        val carpoolTripDateTimeString = PrintHelper.getDateTimeString(carpoolTrip.departureTime)
        if (carpoolTripDateTimeString != null) {
            holder.carpoolTripTitle!!.visibility = View.VISIBLE
            holder.carpoolTripTitle!!.text = carpoolTripDateTimeString
        }

        // A cancelled trip takes precedence over the user's own participation, so a trip that is
        // cancelled and also has a cancelled participation shows the trip state.
        if(carpoolTrip.state == EnumCarpoolTripState.CANCELLED) {
            holder.carpoolTripState?.text = PrintHelper.carpoolTripState(context, carpoolTrip.state)
            holder.carpoolTripState?.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
            holder.carpoolTripTitle?.setTextColor(ContextCompat.getColor(context, R.color.colorTextDisabled))
        } else if (carpoolTrip.userParticipation == EnumCarpoolTripParticipation.CANCELLED && mCurrentCarpoolUserRole != EnumCarpoolUserRole.DRIVER){
            holder.carpoolTripState?.text = context.getString(R.string.carpool_trip_participation_cancelled)
            holder.carpoolTripState?.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
            holder.carpoolTripTitle?.setTextColor(ContextCompat.getColor(context, R.color.colorTextDisabled))
        } else {
            // Every branch sets both colours so a recycled row never keeps the colours of its
            // previous trip; for example, a finished trip gets a green state and a greyed title,
            // and any other trip gets a green state and a dark title.
            if(carpoolTrip.state == EnumCarpoolTripState.FINISHED) {
                holder.carpoolTripState?.text = PrintHelper.carpoolTripState(context, carpoolTrip.state)
                holder.carpoolTripState?.setTextColor(ContextCompat.getColor(context, R.color.colorGreen))
                holder.carpoolTripTitle?.setTextColor(ContextCompat.getColor(context, R.color.colorTextDisabled))
            }  else {
                holder.carpoolTripState?.text = PrintHelper.carpoolTripState(context, carpoolTrip.state)
                holder.carpoolTripState?.setTextColor(ContextCompat.getColor(context, R.color.colorGreen))
                holder.carpoolTripTitle?.setTextColor(ContextCompat.getColor(context, R.color.colorTextDark))
            }
        }

        // The listener is set again on each bind and captures this trip, so a click reports the
        // trip bound most recently.
        holder.rootView?.setOnClickListener {
            mOnItemClickListener?.onItemClick(it, carpoolTrip)
        }
    }

}
