/*
 * Shows carpools as a paged RecyclerView list on top of PaginatedAdapter. loadPage builds the
 * request from the page number, the search mode and the optional selected place, then passes the
 * API result to the base class's onSuccess or onFailure. onBindEntryViewHolder fills a ViewHolder
 * from one Carpool: destination, highlighted weekdays, direction, role, times, and either free
 * seats or member count. Both colours are resolved from resources on the first bind and then
 * reused for every row. When the base class shows a visible empty state, the adapter calls the
 * optional OnAfterEmptyStateListener.
 */
package de.torralix.fleetbutler.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.Place
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.Carpool
import de.torralix.fleetbutler_sdk.models.CarpoolsResponse
import de.torralix.fleetbutler_sdk.models.EnumCarpoolUserRole
import org.json.JSONObject
import java.util.Locale

/**
 * The mode is fixed at construction and has two effects: it sets the request's public flag, and it
 * chooses the free-seats block over the passengers block in every row.
 */
class CarpoolsAdapter(private val mIsInPublicSearchMode: Boolean = false) :
    PaginatedAdapter<Carpool, CarpoolsAdapter.ViewHolder>() {
    /**
     * Optional. While it is null, a visible empty state triggers no callback.
     */
    private var mOnAfterEmptyStateListener: OnAfterEmptyStateListener? = null
    /**
     * WHITE and BLACK act as "not yet resolved" markers. A Context is only available during
     * binding, so the first bind replaces them with colorPrimary and colorAccent.
     */
    private var mWhiteColor = Color.WHITE
    private var mAccentColor = Color.BLACK

    /**
     * Read each time loadPage runs, so a change only affects pages requested afterwards. While it
     * is null, no coordinates are sent.
     */
    var mSelectedPlace: Place? = null

    interface OnAfterEmptyStateListener {
        fun onAfterEmptyState()
    }

    fun setOnAfterEmptyStateListener(onAfterEmptyStateListener: OnAfterEmptyStateListener?) {
        mOnAfterEmptyStateListener = onAfterEmptyStateListener
    }

    /**
     * Builds the query for one page and sends it asynchronously. The results arrive through the
     * callback below, not through a return value.
     */
    override fun loadPage(context: Context, page: Int) {
        val builder = Api.ParamsForGetCarpoolsBuilder()
        builder.setPage(page)
        builder.setPublicMode(mIsInPublicSearchMode)
        // A place without latLng passes null to both setLat and setLng.
        mSelectedPlace?.let { place ->
            builder.setLat(place.latLng?.latitude?.toFloat())
            builder.setLng(place.latLng?.longitude?.toFloat())
        }
        Api.getInstance()
            .getCarpools(context, builder, object : BasicCallback<CarpoolsResponse>(context) {
                override fun success(carpoolsResponse: CarpoolsResponse) {
                    // super runs first, so the shared BasicCallback handling happens before the
                    // entries reach the adapter.
                    super.success(carpoolsResponse)
                    onSuccess(carpoolsResponse.carpools, carpoolsResponse.pagination)
                }

                override fun failure(error: Callback.Error, json: JSONObject?) {
                    super.failure(error, json)
                    // The context is passed on so the base class can react to the error.
                    onFailure(context, error, json)
                }
            })
    }

    /**
     * findViewById gives null for ids missing from the inflated layout. That is why every
     * ViewHolder field is nullable and bound through safe calls.
     */
    override fun onCreateEntryViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_entry_carpool, parent, false)
        return ViewHolder(view)
    }

    /**
     * The loading row reuses the same ViewHolder class. Any fields not found in that layout stay
     * null.
     */
    override fun onCreateLoadingViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_entry_loading, parent, false)
        return ViewHolder(view)
    }

    override fun onBindEntryViewHolder(holder: ViewHolder, position: Int) {
        val carpool = mEntries[position]
        // The context comes from locationName. If that view is missing, the row is left unbound.
        val context = holder.locationName?.context ?: return
        if (mWhiteColor == Color.WHITE) {
            mWhiteColor = ContextCompat.getColor(context, R.color.colorPrimary)
        }
        if (mAccentColor == Color.BLACK) {
            mAccentColor = ContextCompat.getColor(context, R.color.colorAccent)
        }
        holder.locationName?.text = carpool.destinationAddress?.name
        setWeekdays(holder, carpool)
        holder.directionLabel?.text = PrintHelper.carpoolDirection(context, carpool.direction)
        // Guests get no role label. Every other role shows the text from
        // PrintHelper.carpoolUserRole.
        if (carpool.userRole === EnumCarpoolUserRole.GUEST) {
            holder.roleLabel?.visibility = View.GONE
        } else {
            holder.roleLabel?.visibility = View.VISIBLE
            holder.roleLabel?.text = PrintHelper.carpoolUserRole(context, carpool.userRole)
        }
        // When the trip sample or its time is absent, or the helper returns null, the row shows
        // "-".
        holder.departureTime?.text = PrintHelper.getTimeString(carpool.tripSample?.departureTime) ?: "-"
        holder.arrivalTime?.text = PrintHelper.getTimeString(carpool.tripSample?.arrivalTime) ?: "-"
        // Only single-trip roles, pending or member, show a date, and that date is taken from the
        // sample's arrival time.
        if (carpool.userRole === EnumCarpoolUserRole.PENDING_SINGLE_TRIP
            || carpool.userRole === EnumCarpoolUserRole.MEMBER_SINGLE_TRIP
        ) {
            holder.onetimeTripDateLabel?.visibility = View.VISIBLE
            holder.onetimeTripDateLabel?.text = PrintHelper.getDateString(carpool.tripSample?.arrivalTime)
        } else {
            holder.onetimeTripDateLabel?.visibility = View.GONE
        }
        // Public search shows seat availability instead of member count, because the two blocks
        // are mutually exclusive.
        if (mIsInPublicSearchMode) {
            holder.passengersLayout?.visibility = View.GONE
            holder.freeSeatsLayout?.visibility = View.VISIBLE
            // For example, 2 available seats out of 4 renders as "2/4". The default locale decides
            // how the digits are written.
            holder.freeSeats?.text = String.format(
                Locale.getDefault(), "%d/%d", carpool.availableSeats, carpool.totalSeats
            )
        } else {
            holder.freeSeatsLayout?.visibility = View.GONE
            holder.passengersLayout?.visibility = View.VISIBLE
            val members = carpool.members
            // A null member list shows "-", while an empty list shows "0".
            holder.passengers?.text = members?.size?.toString() ?: "-"
        }
        // The listener is set again on every bind and captures this carpool, so a recycled holder
        // always reports its current item.
        holder.rootView?.setOnClickListener { view: View? ->
            if (mOnItemClickListener != null) {
                mOnItemClickListener?.onItemClick(view, carpool)
            }
        }
    }

    /**
     * The base class runs first. The listener fires only if the empty-state view ended up visible.
     */
    override fun onAfterEmptyState(emptyState: View) {
        super.onAfterEmptyState(emptyState)
        if (emptyState.visibility == View.VISIBLE && mOnAfterEmptyStateListener != null) {
            mOnAfterEmptyStateListener?.onAfterEmptyState()
        }
    }

    /**
     * A day that is set gets primary-coloured text on an accent background, and a day that is not
     * set gets the reverse. If days is null, all seven are drawn as unset. Each branch sets both
     * text and background colour, because recycled holders still carry the previous row's colours.
     */
    private fun setWeekdays(holder: ViewHolder, carpool: Carpool) {
        val days = carpool.days
        if (days?.monday == true) {
            holder.mondayLabel?.setTextColor(mWhiteColor)
            holder.mondayLabel?.setBackgroundColor(mAccentColor)
        } else {
            holder.mondayLabel?.setTextColor(mAccentColor)
            holder.mondayLabel?.setBackgroundColor(mWhiteColor)
        }
        if (days?.tuesday == true) {
            holder.tuesdayLabel?.setTextColor(mWhiteColor)
            holder.tuesdayLabel?.setBackgroundColor(mAccentColor)
        } else {
            holder.tuesdayLabel?.setTextColor(mAccentColor)
            holder.tuesdayLabel?.setBackgroundColor(mWhiteColor)
        }
        if (days?.wednesday == true) {
            holder.wednesdayLabel?.setTextColor(mWhiteColor)
            holder.wednesdayLabel?.setBackgroundColor(mAccentColor)
        } else {
            holder.wednesdayLabel?.setTextColor(mAccentColor)
            holder.wednesdayLabel?.setBackgroundColor(mWhiteColor)
        }
        if (days?.thursday == true) {
            holder.thursdayLabel?.setTextColor(mWhiteColor)
            holder.thursdayLabel?.setBackgroundColor(mAccentColor)
        } else {
            holder.thursdayLabel?.setTextColor(mAccentColor)
            holder.thursdayLabel?.setBackgroundColor(mWhiteColor)
        }
        if (days?.friday == true) {
            holder.fridayLabel?.setTextColor(mWhiteColor)
            holder.fridayLabel?.setBackgroundColor(mAccentColor)
        } else {
            holder.fridayLabel?.setTextColor(mAccentColor)
            holder.fridayLabel?.setBackgroundColor(mWhiteColor)
        }
        if (days?.saturday == true) {
            holder.saturdayLabel?.setTextColor(mWhiteColor)
            holder.saturdayLabel?.setBackgroundColor(mAccentColor)
        } else {
            holder.saturdayLabel?.setTextColor(mAccentColor)
            holder.saturdayLabel?.setBackgroundColor(mWhiteColor)
        }
        if (days?.sunday == true) {
            holder.sundayLabel?.setTextColor(mWhiteColor)
            holder.sundayLabel?.setBackgroundColor(mAccentColor)
        } else {
            holder.sundayLabel?.setTextColor(mAccentColor)
            holder.sundayLabel?.setBackgroundColor(mWhiteColor)
        }
    }

    /**
     * Looks up each child view once per inflated layout, so binding does no repeated view
     * searches.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val rootView: View?
        internal val locationName: TextView?
        internal val mondayLabel: TextView?
        internal val tuesdayLabel: TextView?
        internal val wednesdayLabel: TextView?
        internal val thursdayLabel: TextView?
        internal val fridayLabel: TextView?
        internal val saturdayLabel: TextView?
        internal val sundayLabel: TextView?
        internal val onetimeTripDateLabel: TextView?
        internal val directionLabel: TextView?
        internal val roleLabel: TextView?
        internal val departureTime: TextView?
        internal val arrivalTime: TextView?
        internal val passengersLayout: View?
        internal val passengers: TextView?
        internal val freeSeatsLayout: View?
        internal val freeSeats: TextView?

        init {
            rootView = itemView.findViewById(R.id.layout_carpool_item)
            locationName = itemView.findViewById(R.id.carpool_location_name)
            mondayLabel = itemView.findViewById(R.id.monday_label)
            tuesdayLabel = itemView.findViewById(R.id.tuesday_label)
            wednesdayLabel = itemView.findViewById(R.id.wednesday_label)
            thursdayLabel = itemView.findViewById(R.id.thursday_label)
            fridayLabel = itemView.findViewById(R.id.friday_label)
            saturdayLabel = itemView.findViewById(R.id.saturday_label)
            sundayLabel = itemView.findViewById(R.id.sunday_label)
            onetimeTripDateLabel = itemView.findViewById(R.id.onetime_trip_date_label)
            directionLabel = itemView.findViewById(R.id.direction)
            roleLabel = itemView.findViewById(R.id.role_label)
            departureTime = itemView.findViewById(R.id.departure_time)
            arrivalTime = itemView.findViewById(R.id.arrival_time)
            passengersLayout = itemView.findViewById(R.id.passengers_layout)
            passengers = itemView.findViewById(R.id.passengers_number)
            freeSeatsLayout = itemView.findViewById(R.id.free_seats_layout)
            freeSeats = itemView.findViewById(R.id.free_seats_number)
        }
    }
}
