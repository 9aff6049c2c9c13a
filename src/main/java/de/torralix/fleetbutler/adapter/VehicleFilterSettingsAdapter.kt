/*
 * Shows vehicle-category and car-feature filters as checkbox rows under sticky section headers.
 * Rows come from mEntries in the SinglePageAdapter base. Each row's filter type picks both its
 * header id and its header text, so the two mappings must change together. Tapping a row flips its
 * checkbox, writes the new state into the entry and passes the entry to mOnItemClickListener.
 */
package de.torralix.fleetbutler.adapter

import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.models.GraphitiCarFeature
import de.torralix.fleetbutler.models.GraphitiVehicleCategory

import kotlinx.parcelize.Parcelize

class VehicleFilterSettingsAdapter : SinglePageAdapter<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem, VehicleFilterSettingsAdapter.ViewHolder>(), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    override fun getItemCount(): Int = mEntries.size

    /**
     * Category rows get header id 1 and feature rows get id 2. The sticky header library starts a
     * new header wherever the id changes between adjacent rows, so keeping each type contiguous
     * gives one header per type.
     */
    override fun getHeaderId(position: Int): Long {
        return when (mEntries[position].filterType) {
            EnumVehicleFilterSettingsType.VEHICLE_CATEGORY -> 1
            EnumVehicleFilterSettingsType.CAR_FEATURE -> 2
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent?.context).inflate(R.layout.list_entry_general_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder != null) {
            // The header layout's root view must be a TextView, or this cast throws.
            val view = holder.itemView as TextView
            val context = view.context
            view.text = when (mEntries[position].filterType) {
                EnumVehicleFilterSettingsType.VEHICLE_CATEGORY -> context.getString(R.string.search_vehicle_type_label)
                EnumVehicleFilterSettingsType.CAR_FEATURE -> context.getString(R.string.search_car_features_label)
            }
        }
    }

    override fun onCreateEntryViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_entry_generic_checkbox, parent, false)
        return ViewHolder(view)
    }

    override fun onCreateLoadingViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_loading, parent, false)
        return ViewHolder(view)
    }

    override fun onBindEntryViewHolder(holder: ViewHolder, position: Int) {
        val item = mEntries[position]
        holder.rowTitle?.text = item.filterName
        holder.rowSubtitle?.visibility = View.GONE

        // A null checked state is shown as unchecked.
        holder.checkbox?.isChecked = item.checkedState ?: false

        // The new value is read back from the checkbox, so the entry and the view agree before the
        // listener receives the entry.
        holder.frame.setOnClickListener {
            holder.checkbox?.isChecked = !(holder.checkbox?.isChecked ?: false)
            item.checkedState = holder.checkbox?.isChecked
            mEntries[position] = item
            mOnItemClickListener?.onItemClick(it, item)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The entry and loading layouts both use this holder, so each must contain row_frame; the
         * other views are looked up as nullable and may be missing.
         */
        internal val frame: View = itemView.findViewById(R.id.row_frame)
        internal val rowTitle: TextView? = itemView.findViewById(R.id.row_title)
        internal val rowSubtitle: TextView? = itemView.findViewById(R.id.row_subtitle)
        internal val checkbox: AppCompatCheckBox? = itemView.findViewById(R.id.checkbox)
    }

    @Parcelize
    data class VehicleFilterSettingsItem(
        val filterName: String?,
        var checkedState: Boolean?,
        val filterType: EnumVehicleFilterSettingsType,
        val filterId: Int?
    ) : Parcelable {
        /**
         * Both factories create entries unchecked.
         */
        companion object {
            @JvmStatic
            fun newInstanceFromVehicleCategory(vehicleCategory: GraphitiVehicleCategory): VehicleFilterSettingsItem =
                VehicleFilterSettingsItem(
                    vehicleCategory.name,
                    false,
                    EnumVehicleFilterSettingsType.VEHICLE_CATEGORY,
                    vehicleCategory.id
                )

            @JvmStatic
            fun newInstanceFromCarFeature(carFeature: GraphitiCarFeature): VehicleFilterSettingsItem =
                VehicleFilterSettingsItem(
                    carFeature.name,
                    false,
                    EnumVehicleFilterSettingsType.CAR_FEATURE,
                    carFeature.id
                )

            /**
             * Collects the ids of all given items in order, checked or not, and skips null ids;
             * ids 3, null, 7 yield [3, 7].
             */
            @JvmStatic
            fun getFilterIdsList(vehicleFilterSettingsItems: ArrayList<VehicleFilterSettingsItem>): ArrayList<Int> {
                val collection: MutableList<Int> = mutableListOf()
                vehicleFilterSettingsItems.forEach { it.filterId?.let { id -> collection.add(id) } }
                return ArrayList(collection)
            }
        }

        /**
         * Equality rests only on filter type and id and ignores the name and checked state, so an
         * entry still matches after it is toggled; two null ids count as equal.
         */
        override fun equals(other: Any?): Boolean =
            if (other == null || javaClass != other.javaClass) false else (other as? VehicleFilterSettingsItem)?.let {
                (filterId == null && it.filterId == null || filterId == it.filterId) &&
                        filterType == it.filterType
            } ?: false

        override fun hashCode(): Int {
            // A null id hashes like 0, so a category with id null and one with id 0 both give 31
            // times the type's hash.
            return 31 * filterType.hashCode() + (filterId ?: 0)
        }
    }

    /**
     * Each when over this type is exhaustive, so a new constant needs new header id and header
     * text branches.
     */
    enum class EnumVehicleFilterSettingsType {
        VEHICLE_CATEGORY,
        CAR_FEATURE
    }

}
