/*
 * Lists stations for a favorites screen using view binding. Each bind first resets every optional
 * view to hidden or empty. It then shows the image, the address lines and the counts block only
 * when there is data for them, so recycled rows don't keep the previous station's content. The
 * showStationMoreInfo flag given at construction decides whether the vehicle and free-slot counts
 * may appear at all. Row taps go to a listener set through setListener, which may be null.
 */
package de.torralix.fleetbutler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.databinding.ListEntryStationBinding
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.models.GraphitiParking

import java.util.Locale

class FavoritesAdapter(private var favoriteStations: List<GraphitiParking>, private val showStationMoreInfo: Boolean) :
    RecyclerView.Adapter<FavoritesAdapter.FavoriteStationViewHolder>() {

    private var listener: FavoriteRecyclerItemListener? = null

    /**
     * Only the list reference is swapped; no notify call is made here, so the caller decides when
     * the RecyclerView redraws.
     */
    fun setEntries(favoriteStations: List<GraphitiParking>) {
        this.favoriteStations = favoriteStations
    }

    fun setListener(listener: FavoriteRecyclerItemListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteStationViewHolder {
        val itemBinding = ListEntryStationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavoriteStationViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: FavoriteStationViewHolder, position: Int) {
        holder.bind(favoriteStations[position], listener, showStationMoreInfo)
    }

    override fun getItemCount(): Int {
        return favoriteStations.size
    }

    class FavoriteStationViewHolder(private val itemBinding: ListEntryStationBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * The listener and flag are passed in on each bind because this holder class is nested,
         * not inner, and cannot read the adapter's fields.
         */
        fun bind(station: GraphitiParking, recyclerItemListener: FavoriteRecyclerItemListener?,
                 showStationMoreInfo: Boolean) {
            val context = itemBinding.frame.context
            itemBinding.image.visibility = View.GONE
            itemBinding.subtitle.visibility = View.GONE
            itemBinding.subtitle.text = ""
            itemBinding.stationInfoLayout.visibility = View.GONE
            // The image is shown only when the station has an image URL; otherwise it stays hidden
            // from the reset above.
            station.image?.url?.let {
                itemBinding.image.visibility = View.VISIBLE
                PrintHelper.picture(itemBinding.frame.context, it, itemBinding.image, 0, true)
            }
            itemBinding.title.text = station.name
            PrintHelper.getAddressLine1(station.street, station.streetNumber)?.let {
                itemBinding.subtitle.visibility = View.VISIBLE
                itemBinding.subtitle.text = it
            }
            PrintHelper.getAddressLine2(station.zipcode, station.town)?.let {
                itemBinding.subtitle.visibility = View.VISIBLE
                itemBinding.subtitle.text.let { currentText ->
                    if (!currentText.isNullOrEmpty()) {
                        itemBinding.subtitle.text =
                            String.format(Locale.getDefault(), "%s\n%s", currentText, it)
                    } else {
                        itemBinding.subtitle.text = it
                    }
                }
            }
            // Null when the station has no vehicle list, which is printed as "-"; an empty list
            // prints 0.
            val availableVehicles = station.currentVehicles?.size
            val freeSlots = station.capacityCurrentlyFree
            itemBinding.vehicles.text =
                String.format(
                    Locale.getDefault(),
                    "%s: %s",
                    context.getString(R.string.station_details_available_vehicles),
                    availableVehicles ?: "-"
                )
            itemBinding.vehicles.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_bike_24dp
                ), null, null, null
            )
            itemBinding.freeSlots.text =
                String.format(
                    Locale.getDefault(),
                    "%s: %s",
                    context.getString(R.string.station_details_free_slots),
                    freeSlots ?: "-"
                )
            itemBinding.freeSlots.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_baseline_power_24
                ), null, null, null
            )
            // Example: with the flag true, vehicles null and 3 free slots, the block shows "-" and
            // 3. If both values are null, it stays hidden even when the flag is true.
            if (showStationMoreInfo && (availableVehicles != null || freeSlots != null)) {
                itemBinding.stationInfoLayout.visibility = View.VISIBLE
            }
            itemBinding.frame.setOnClickListener {
                recyclerItemListener?.onFavoriteItemClicked(station)
            }
        }
    }

    /**
     * The adapter always passes the bound station, even though the parameter type allows null.
     */
    interface FavoriteRecyclerItemListener {
        fun onFavoriteItemClicked(station: GraphitiParking?)
    }
}
