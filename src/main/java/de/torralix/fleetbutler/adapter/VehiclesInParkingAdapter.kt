/*
 * Shows one parking spot as a RecyclerView list with a block of detail rows on top and one row per
 * vehicle parked there below, using the sticky-headers library to put a single header over the
 * vehicle rows. setData stores the parking, its vehicles and a flag for whether the current
 * booking may end here. Row count, view types, header ids and the indexes of the detail rows are
 * all worked out from topPartRowsCount(), so they stay in step. Taps on the address, favourite and
 * vehicle rows go to mListener.
 */
package de.torralix.fleetbutler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.extensions.addBackgroundRipple
import de.torralix.fleetbutler.helper.FavoritesHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.models.GraphitiBooking
import de.torralix.fleetbutler.models.GraphitiParking
import de.torralix.fleetbutler.models.GraphitiVehicle
import de.torralix.fleetbutler_sdk.Api
import java.util.Locale

class VehiclesInParkingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Gets address, favourite and vehicle taps; while it is null, taps do nothing because every
     * call uses a safe call.
     */
    var mListener: VehiclesInParkingListener? = null

    /**
     * typeValue is the number getItemViewType returns, and onCreateViewHolder and onBindViewHolder
     * match on it, so these values must stay distinct.
     */
    enum class EnumParkingDetailsRowTypes(val typeValue: Int) {
        ADDRESS_ROW(0), TITLE_VALUE_ROW(1), VEHICLE_ROW(2), PARKING_HINTS_ROW(3), PARKING_IMAGE_ROW(4)
    }

    private var mParking: GraphitiParking? = null
    /**
     * Vehicles shown below the detail rows; row position minus topPartRowsCount() is the index
     * into this list.
     */
    private var mEntries: List<GraphitiVehicle> = ArrayList()
    /**
     * Decides whether the not-allowed hint row is shown, which moves every later row down by one
     * position.
     */
    private var mIsAllowedToParkHere = true

    /**
     * Nothing in this method notifies the RecyclerView, so the caller has to refresh the list
     * after calling it.
     */
    fun setData(parking: GraphitiParking, currentBooking: GraphitiBooking?) {
        mParking = parking
        // If the parking has no vehicle list, the list from an earlier call is kept rather than
        // cleared.
        parking.currentVehicles?.let {
            mEntries = it
        }
        mIsAllowedToParkHere = true
        // Without a booking, parking counts as allowed and the free-capacity check below is
        // skipped.
        if (currentBooking == null) return
        currentBooking.returnRequirements?.areas?.let {
            // A non-empty list of areas means not allowed unless one area's centre has exactly the
            // same lat and lng as this parking's centre; an empty list leaves it allowed.
            if (it.isNotEmpty()) mIsAllowedToParkHere = false
            for (area in it) {
                if (area.center?.lat == mParking?.center?.lat && area.center?.lng == mParking?.center?.lng) {
                    mIsAllowedToParkHere = true
                }
            }
        }
        // A matching area with zero free capacity still counts as not allowed; a null capacity
        // does not trigger this.
        if (mIsAllowedToParkHere && mParking?.capacityCurrentlyFree == 0) {
            mIsAllowedToParkHere = false
        }
    }

    private fun parkingHasImage() = !mParking?.image?.url.isNullOrBlank()
    /**
     * Base rows are the address and three title-value rows (favourite, vehicle count, free slots),
     * plus the image and the hint row when present. For example, with an image and parking not
     * allowed this gives 4 + 1 + 1 = 6, so vehicles start at position 6.
     */
    private fun topPartRowsCount() = 4 + (if (parkingHasImage()) 1 else 0) + (if (mIsAllowedToParkHere) 0 else 1)

    /**
     * Every vehicle row shares header id 1, so they all fall under one header; the top detail rows
     * get -1.
     */
    override fun getHeaderId(position: Int) = if (position > topPartRowsCount() - 1) 1L else -1L

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val view = inflater.inflate(R.layout.list_entry_general_header, parent, false)
        return VehiclesInParkingHeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder == null) return
        val rowHeaderView = holder.itemView as TextView
        val context = rowHeaderView.context
        // Checks the same boundary as getHeaderId, so the text is only set for the header over the
        // vehicle rows.
        if (position > topPartRowsCount() - 1) {
            rowHeaderView.visibility = View.VISIBLE
            rowHeaderView.text = context.getString(R.string.parking_vehicles_available_now)
        }
    }

    /**
     * Example: 3 vehicles and a top part of 6 rows give 9 items.
     */
    override fun getItemCount(): Int {
        return mEntries.size + topPartRowsCount()
    }

    /**
     * The fixed positions in each branch must match topPartRowsCount(). The image comes first if
     * present, then the hint row if parking is not allowed, then the address, then three
     * title-value rows. Every later position is a vehicle.
     */
    override fun getItemViewType(position: Int): Int {
        return when (parkingHasImage()) {
            true -> {
                when (mIsAllowedToParkHere) {
                    true -> {
                        //Allowed here
                        when (position) {
                            0 -> EnumParkingDetailsRowTypes.PARKING_IMAGE_ROW.typeValue
                            1 -> EnumParkingDetailsRowTypes.ADDRESS_ROW.typeValue
                            2, 3, 4 -> EnumParkingDetailsRowTypes.TITLE_VALUE_ROW.typeValue
                            else -> EnumParkingDetailsRowTypes.VEHICLE_ROW.typeValue
                        }
                    }
                    else -> {
                        //Not allowed here
                        when (position) {
                            0 -> EnumParkingDetailsRowTypes.PARKING_IMAGE_ROW.typeValue
                            1 -> EnumParkingDetailsRowTypes.PARKING_HINTS_ROW.typeValue
                            2 -> EnumParkingDetailsRowTypes.ADDRESS_ROW.typeValue
                            3, 4, 5 -> EnumParkingDetailsRowTypes.TITLE_VALUE_ROW.typeValue
                            else -> EnumParkingDetailsRowTypes.VEHICLE_ROW.typeValue
                        }
                    }
                }
            }
            false -> {
                when (mIsAllowedToParkHere) {
                    true -> {
                        //Allowed here
                        when (position) {
                            0 -> EnumParkingDetailsRowTypes.ADDRESS_ROW.typeValue
                            1, 2, 3 -> EnumParkingDetailsRowTypes.TITLE_VALUE_ROW.typeValue
                            else -> EnumParkingDetailsRowTypes.VEHICLE_ROW.typeValue
                        }
                    }
                    else -> {
                        //Not allowed here
                        when (position) {
                            0 -> EnumParkingDetailsRowTypes.PARKING_HINTS_ROW.typeValue
                            1 -> EnumParkingDetailsRowTypes.ADDRESS_ROW.typeValue
                            2, 3, 4 -> EnumParkingDetailsRowTypes.TITLE_VALUE_ROW.typeValue
                            else -> EnumParkingDetailsRowTypes.VEHICLE_ROW.typeValue
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each enum value to its own layout and holder; onBindViewHolder casts on the same
     * mapping, so the two must change together.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when {
            viewType == EnumParkingDetailsRowTypes.ADDRESS_ROW.typeValue -> {
                return onCreateAddressViewHolder(parent)
            }
            viewType == EnumParkingDetailsRowTypes.TITLE_VALUE_ROW.typeValue -> {
                return onCreateTitleValueViewHolder(parent)
            }
            viewType == EnumParkingDetailsRowTypes.VEHICLE_ROW.typeValue -> {
                return onCreateEntryViewHolder(parent)
            }
            viewType == EnumParkingDetailsRowTypes.PARKING_HINTS_ROW.typeValue -> {
                return onCreateTextBlockEntryViewHolder(parent)
            }
            viewType == EnumParkingDetailsRowTypes.PARKING_IMAGE_ROW.typeValue -> {
                return onCreateImageViewHolder(parent)
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.list_entry_loading, parent, false)
                return EmptyViewHolder(view)
            }
        }
    }

    private fun onCreateImageViewHolder(parent: ViewGroup): GenericImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_entry_generic_full_width_image, parent, false)
        return GenericImageViewHolder(view)
    }

    private fun onCreateTextBlockEntryViewHolder(parent: ViewGroup): GenericTextBlockViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_entry_generic_text_block, parent, false)
        return GenericTextBlockViewHolder(view)
    }

    private fun onCreateAddressViewHolder(parent: ViewGroup): GenericAddressViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_entry_generic_address, parent, false)
        return GenericAddressViewHolder(view)
    }

    private fun onCreateTitleValueViewHolder(parent: ViewGroup): GenericTitleValueViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_entry_generic_title_value, parent, false)
        return GenericTitleValueViewHolder(view)
    }

    private fun onCreateEntryViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_vehicle_details_small, parent, false)
        return ViewHolder(view)
    }

    /**
     * The type is worked out again from the position instead of read from the holder, so it relies
     * on getItemViewType giving the same answer as when the holder was created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            EnumParkingDetailsRowTypes.ADDRESS_ROW.typeValue -> {
                onBindGenericAddressViewHolder(holder as GenericAddressViewHolder)
            }
            EnumParkingDetailsRowTypes.TITLE_VALUE_ROW.typeValue -> {
                onBindGenericTitleValueViewHolder(holder as GenericTitleValueViewHolder, position)
            }
            EnumParkingDetailsRowTypes.PARKING_HINTS_ROW.typeValue -> {
                onBindGenericTextBlockViewHolder(holder as GenericTextBlockViewHolder)
            }
            EnumParkingDetailsRowTypes.PARKING_IMAGE_ROW.typeValue -> {
                onBindGenericImageViewHolder(holder as GenericImageViewHolder)
            }
            else -> {
                onBindEntryViewHolder(holder as ViewHolder, position)
            }
        }
    }

    private fun onBindGenericImageViewHolder(holder: GenericImageViewHolder) {
        val context = holder.frame.context
        // Forces the image to 120 dp high on every bind.
        holder.parkingImage.layoutParams = (holder.parkingImage.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            height = PrintHelper.dpToPx(120)
        }
        // No image is loaded when the URL is null.
        mParking?.image?.url?.let { PrintHelper.picture(context, it, holder.parkingImage, 0, false) }
        // Side margins of 16 dp and a bottom margin of 16 dp, with no top margin, since this is
        // the first row.
        holder.frame.layoutParams = (holder.frame.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(PrintHelper.dpToPx(16), 0, PrintHelper.dpToPx(16), PrintHelper.dpToPx(16))
        }
    }

    /**
     * Text, colours and margins are fixed; this row only appears when setData judged that parking
     * is not allowed here.
     */
    private fun onBindGenericTextBlockViewHolder(holder: GenericTextBlockViewHolder) {
        val context = holder.frame.context
        holder.parkingHints.text = context.getString(R.string.parking_bottom_sheet_not_allowed_parking_text)
        holder.parkingHints.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        holder.frame.setBackgroundColor(ContextCompat.getColor(context, R.color.colorDarkGray))
        holder.frame.layoutParams = (holder.frame.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(PrintHelper.dpToPx(16), PrintHelper.dpToPx(16), PrintHelper.dpToPx(16), PrintHelper.dpToPx(16))
        }
    }

    private fun onBindGenericAddressViewHolder(holder: GenericAddressViewHolder) {
        val context = holder.address.context

        // The address view is only made visible here and never hidden, so a recycled holder keeps
        // whatever visibility and text it had before.
        val address1 = PrintHelper.getAddressLine1(mParking?.street, mParking?.streetNumber)
        if (address1 != null) {
            holder.address.visibility = View.VISIBLE
            holder.address.text = address1
        }
        val address2 = PrintHelper.getAddressLine2(mParking?.zipcode, mParking?.town)
        if (address2 != null) {
            holder.address.visibility = View.VISIBLE
            // The second line is joined below the first with a newline only when the view already
            // holds text.
            if (!holder.address.text.isNullOrEmpty())
                holder.address.text = String.format(Locale.getDefault(), "%s\n%s", holder.address.text, address2)
        }

        val walkingDistance = mParking?.distance?.formatted
        // Walking distance is hidden when not known, so a recycled row does not show an old value.
        if (walkingDistance != null) {
            holder.info1.visibility = View.VISIBLE
            holder.info1.text = context.getString(R.string.parking_bottom_sheet_walking_distance_text, walkingDistance)
        } else {
            holder.info1.visibility = View.GONE
        }

        // Passes the possibly null parking to the listener as it is.
        holder.frame.setOnClickListener {
            mListener?.onAddressClicked(mParking)
        }
    }

    /**
     * All three title-value rows share this holder type, so the position against
     * topPartRowsCount() decides which row this is.
     */
    private fun onBindGenericTitleValueViewHolder(holder: GenericTitleValueViewHolder, position: Int) {
        val context = holder.icon.context

        // Resets colours, value visibility and clickability on every bind because holders are
        // recycled; only the favourite row changes them.
        holder.icon.imageTintList = ContextCompat.getColorStateList(context, R.color.colorTextDark)
        holder.rowTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextDark))
        holder.rowValue.visibility = View.VISIBLE
        holder.frame.isClickable = false
        holder.frame.addBackgroundRipple()

        // The favourite row is third from the end of the top part. With an image and parking not
        // allowed (top part of 6), this is position 3.
        if (position == topPartRowsCount() - 3) {
            val teamId = Api.getInstance().selectedTeam?.id
            val stationId = mParking?.id
            // Without a selected team or a parking id, the star shows as not favourite and a tap
            // does nothing.
            val isAddedAsFavorite = if (teamId != null && stationId != null) {
                FavoritesHelper.isStationSelectedAsFavorite(context, teamId, stationId)
            } else {
                false
            }
            holder.frame.isClickable = true
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, if (isAddedAsFavorite) R.drawable.ic_star_filled else R.drawable.ic_star_outlined))
            holder.icon.imageTintList = ContextCompat.getColorStateList(context, R.color.colorAccentDark)
            holder.rowTitle.text = context.getString(if (isAddedAsFavorite) R.string.station_details_added_to_favorite else R.string.station_details_add_to_favorite)
            holder.rowTitle.setTextColor(ContextCompat.getColor(context, R.color.colorAccentDark))
            holder.rowValue.visibility = View.GONE
            // The listener gets the favourite state read at bind time; the star only changes after
            // the row is bound again.
            holder.frame.setOnClickListener {
                if (stationId != null && teamId != null) {
                    mListener?.onFavoriteClicked(stationId, teamId, isAddedAsFavorite)
                }
            }
        } else if (position == topPartRowsCount() - 2) {
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bike))
            holder.rowTitle.text = context.getString(R.string.station_details_available_vehicles)
            holder.rowValue.text = mEntries.size.toString()
        } else if (position == topPartRowsCount() - 1) {
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_power_24))
            holder.rowTitle.text = context.getString(R.string.station_details_free_slots)
            holder.rowValue.text = mParking?.capacityCurrentlyFree?.toString() ?: "-"
        }
    }

    private fun onBindEntryViewHolder(holder: ViewHolder, position: Int) {
        // With a top part of 6, position 7 reads mEntries[1].
        val vehicle = mEntries[position - topPartRowsCount()]
        // Returns before any view is touched if the layout lacks the root view.
        val context = holder.rootView?.context ?: return

        // Card image, availability and distance are always hidden for vehicles in a parking.
        holder.includedCardImage?.visibility = View.GONE
        holder.availability?.visibility = View.GONE
        holder.distance?.visibility = View.GONE

        // Clears the image when the vehicle has no URL, so a recycled row does not show another
        // vehicle's picture.
        vehicle.image?.url?.let { url -> holder.image?.let { PrintHelper.picture(context, url, it, 0, false) } }
            ?: holder.image?.setImageDrawable(null)
        holder.license?.text = vehicle.license
        if (vehicle.label != null) {
            holder.model?.visibility = View.VISIBLE
            holder.model?.text = vehicle.label
        } else holder.model?.visibility = View.GONE
        // The price row shows the formatted total to pay and is hidden and cleared when there is
        // none.
        val freeTimeFormatted = vehicle.pricing?.totalToPay?.formatted
        if (freeTimeFormatted != null) {
            holder.price?.visibility = View.VISIBLE
            holder.price?.text = freeTimeFormatted
        } else {
            holder.price?.visibility = View.GONE
            holder.price?.text = ""
        }
        // The fuel text and its start icon are built from fuelLevel and fuelType, and the row is
        // hidden when fuelLevel is null.
        if (vehicle.fuelLevel != null) {
            holder.fuel?.visibility = View.VISIBLE
            holder.fuel?.text = PrintHelper.fuelLevel(context, vehicle.fuelLevel, vehicle.fuelType, false)
            holder.fuel?.setCompoundDrawablesRelativeWithIntrinsicBounds(PrintHelper.getFuelTypeDrawable(context, vehicle.fuelType, true, false), null, null, null)
        } else holder.fuel?.visibility = View.GONE
        // The more-info block is shown only if price, card image or availability is visible; since
        // the last two were just hidden, in practice the price alone decides it.
        if (holder.moreInfoView != null) holder.moreInfoView?.visibility = if (holder.price?.visibility == View.VISIBLE || holder.includedCardImage?.visibility == View.VISIBLE || holder.availability?.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        holder.rootView?.setOnClickListener {
            mListener?.onVehicleClicked(vehicle)
        }
    }

    /**
     * Holder for the fallback layout; it binds nothing.
     */
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class GenericTextBlockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val frame: View = itemView.findViewById(R.id.text_block_frame)
        internal val parkingHints: TextView = itemView.findViewById(R.id.text_block)
    }

    inner class GenericImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val frame: View = itemView.findViewById(R.id.generic_image_frame)
        internal val parkingImage: ImageView = itemView.findViewById(R.id.image)
    }

    inner class GenericAddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val frame: View = itemView.findViewById(R.id.row_frame)
        internal val address: TextView = itemView.findViewById(R.id.address)
        internal val info1: TextView = itemView.findViewById(R.id.info1)
        internal val info2: TextView = itemView.findViewById(R.id.info2)
    }

    inner class GenericTitleValueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val frame: View = itemView.findViewById(R.id.row_frame)
        internal val icon: ImageView = itemView.findViewById(R.id.icon)
        internal val rowTitle: TextView = itemView.findViewById(R.id.title)
        internal val rowValue: TextView = itemView.findViewById(R.id.value)
    }

    /**
     * Fields are nullable because findViewById returns null when an id is missing from the layout,
     * and every use goes through a safe call.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val rootView: View? = itemView.findViewById(R.id.vehicle_details_small_layout)
        internal val moreInfoView: View? = itemView.findViewById(R.id.more_info)
        internal val image: ImageView? = itemView.findViewById(R.id.image)
        internal val model: TextView? = itemView.findViewById(R.id.model)
        internal val license: TextView? = itemView.findViewById(R.id.license)
        internal val distance: TextView? = itemView.findViewById(R.id.distance)
        internal val fuel: TextView? = itemView.findViewById(R.id.fuel)
        internal val availability: TextView? = itemView.findViewById(R.id.availability)
        internal val price: TextView? = itemView.findViewById(R.id.price)
        internal val includedCardImage: ImageView? = itemView.findViewById(R.id.included_card_image)
    }

    /**
     * Implemented by whoever sets mListener. onFavoriteClicked gets the favourite state from
     * before the tap.
     */
    interface VehiclesInParkingListener {
        fun onAddressClicked(parking: GraphitiParking?)
        fun onVehicleClicked(vehicle: GraphitiVehicle)
        fun onFavoriteClicked(stationId: Int, teamId: Int, isSelectedAsFavorite: Boolean)
    }
}
