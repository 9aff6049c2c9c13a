/*
 * Shows a list of GraphitiVehicle entries as fixed-width cards in a RecyclerView, using
 * SinglePageAdapter for mEntries, mOnItemClickListener and the entry, loading and empty-state
 * hooks. The constructor stores the context and computes the card width once. Binding sizes each
 * holder on first use, then fills or hides each field depending on whether its data is null. A
 * click on the details area passes the bound vehicle to the listener.
 */
package de.torralix.fleetbutler.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.models.GraphitiVehicle

class StationBasedMapVehiclesAdapter(context: Context) : SinglePageAdapter<GraphitiVehicle, StationBasedMapVehiclesAdapter.ViewHolder>() {
    private val mContext: Context
    private val mItemWidth: Int

    override fun onCreateEntryViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_vehicle_station_based_map, parent, false)
        return ViewHolder(view)
    }

    override fun onCreateLoadingViewHolder(parent: ViewGroup): ViewHolder {
        // The loading row reuses ViewHolder, so every lookup in it may return null when the layout
        // lacks that id, which is why all holder fields are nullable.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_loading, parent, false)
        return ViewHolder(view)
    }

    override fun onBindEntryViewHolder(holder: ViewHolder, position: Int) {
        val vehicle: GraphitiVehicle = mEntries[position]
        // The width is constant, so each holder applies it once, on its first bind. With a 1080 px
        // display, for example, the root gets 972 px.
        if (!holder.isSizeSet) {
            val layoutParams = holder.rootView?.layoutParams
            layoutParams?.width = mItemWidth
            holder.rootView?.layoutParams = layoutParams
            holder.isSizeSet = true
        }
        val image = vehicle.image
        if (image != null) {
            val url = image.url
            if (url != null) {
                // The picture is loaded only when both an image and its url are present. Otherwise
                // the picture is cleared, so a recycled entry does not show its previous picture.
                if (holder.image != null) PrintHelper.picture(mContext, url, holder.image!!, 0, false)
            } else holder.image?.setImageDrawable(null)
        } else holder.image?.setImageDrawable(null)
        // Comparing with true treats a null flag as false, so an unknown card status hides the
        // icon.
        if (vehicle.hasFuelChargeCard == true) {
            if (holder.includedCardImage != null) {
                PrintHelper.setIncludedFuelCardIcon(mContext, vehicle.fuelType, holder.includedCardImage!!, true)
                holder.includedCardImage!!.visibility = View.VISIBLE
            }
        } else {
            if (holder.includedCardImage != null) holder.includedCardImage!!.visibility = View.GONE
        }
        if (holder.license != null) holder.license!!.text = vehicle.license
        // The model view is made visible again explicitly, because a recycled holder may have
        // hidden it for an earlier vehicle without a label.
        if (vehicle.label != null) {
            holder.model?.visibility = View.VISIBLE
            holder.model?.text = vehicle.label
        } else holder.model?.visibility = View.GONE
        if (holder.availability != null) holder.availability!!.text = vehicle.availableDescription
        // The clock icon is set on every bind, even when there is no availability text.
        holder.availability?.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_clock), null, null, null)
        val pricing = vehicle.pricing
        val price = pricing?.totalToPay?.formatted
        // The price shows only when pricing, totalToPay and its formatted text all exist.
        // Otherwise the text is also cleared.
        if (pricing == null || pricing.totalToPay == null || price == null) {
            holder.price?.visibility = View.GONE
            holder.price?.text = ""
        } else {
            holder.price?.visibility = View.VISIBLE
            holder.price?.text = price
        }
        val distance = vehicle.distance
        val formattedDistance = distance?.formatted
        // Unlike the price, a hidden distance keeps its old text, which is overwritten the next
        // time a distance is shown.
        if (distance == null || formattedDistance == null) {
            holder.distance?.visibility = View.GONE
        } else {
            holder.distance?.visibility = View.VISIBLE
            holder.distance?.text = mContext.getString(R.string.vehicle_bottom_sheet_walking_distance_text, formattedDistance)
            holder.distance?.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_location_24dp), null, null, null)
        }
        val fuelLevel = vehicle.fuelLevel
        if (fuelLevel == null) {
            holder.fuel?.visibility = View.GONE
        } else {
            holder.fuel?.visibility = View.VISIBLE
            holder.fuel?.text = PrintHelper.fuelLevel(mContext, fuelLevel, vehicle.fuelType, false)
            // The relative variant puts the fuel icon at the start edge for the layout direction,
            // while availability and distance use the absolute left edge.
            holder.fuel?.setCompoundDrawablesRelativeWithIntrinsicBounds(PrintHelper.getFuelTypeDrawable(mContext, vehicle.fuelType, true, false), null, null, null)
        }

        if (holder.vehicleDetails != null) {
            // A new listener is set on each bind, so a click reports the vehicle currently bound.
            // mOnItemClickListener is read at click time, so a listener set later still takes
            // effect.
            holder.vehicleDetails!!.setOnClickListener { v ->
                if (mOnItemClickListener != null) mOnItemClickListener!!.onItemClick(v, vehicle)
            }
        }
    }

    /**
     * A visible empty state becomes GONE. An INVISIBLE or GONE one is left unchanged.
     */
    override fun onAfterEmptyState(emptyState: View) {
        if (emptyState.visibility == View.VISIBLE) emptyState.visibility = View.GONE
    }

    class ViewHolder
    internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Per-holder flag, false until the first bind applies mItemWidth.
        internal var isSizeSet = false
        internal val rootView: View? = itemView.findViewById(R.id.frame)
        internal val vehicleDetails: View?
        internal val image: ImageView?
        internal val model: TextView?
        internal val license: TextView?
        internal val distance: TextView?
        internal val fuel: TextView?
        internal val availability: TextView?
        internal val price: TextView?
        internal val includedCardImage: ImageView?

        init {
            vehicleDetails = itemView.findViewById(R.id.vehicle_details_small)
            image = itemView.findViewById(R.id.image)
            model = itemView.findViewById(R.id.model)
            license = itemView.findViewById(R.id.license)
            distance = itemView.findViewById(R.id.distance)
            fuel = itemView.findViewById(R.id.fuel)
            availability = itemView.findViewById(R.id.availability)
            price = itemView.findViewById(R.id.price)
            includedCardImage = itemView.findViewById(R.id.included_card_image)
        }
    }

    /**
     * Runs after the property declarations and fills the two values the bind code reads.
     */
    init {
        mContext = context
        // entries take 90% of the display width
        mItemWidth = PrintHelper.getDisplayWidth(context, false) * 90 / 100
    }
}
