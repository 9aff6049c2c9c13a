/*
 * Shows a given list of return areas as one page of rows. On construction, the init block hands
 * the areas to setEntries and then calls reload from the base class. Each row shows the area
 * center's name and address. When the center has a return description, the row also shows a
 * tappable section that opens an alert dialog with that text. Row taps go to the item click
 * listener with the area.
 */
package de.torralix.fleetbutler.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.AcknowledgementHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.models.Area

class ReturnLocationsAdapter(context: Context, returnAreas: List<Area>) : SinglePageAdapter<Area, ReturnLocationsAdapter.ViewHolder>() {

    /**
     * Entries are set before reload so that reload works on the new list.
     */
    private fun loadData(context: Context, returnAreas: List<Area>) {
        setEntries(returnAreas)
        reload(context, false)
    }

    override fun onCreateEntryViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_return_location, parent, false))
    }

    override fun onCreateLoadingViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.list_entry_loading, parent, false))
    }

    override fun onBindEntryViewHolder(holder: ViewHolder, position: Int) {

        val returnArea = mEntries[position]

        // Without a center, this bind touches neither the info text nor the description section.
        if (returnArea.center != null) {

            val returnAreaCenter = returnArea.center
            val body = StringBuilder()
            if (!TextUtils.isEmpty(returnAreaCenter.name)) {
                body.append(returnAreaCenter.name)
            }
            // The newline goes in only when a name was appended. For example, a center named "Hub"
            // gives "Hub", a newline, then the address; an empty name gives the address alone.
            body.append(if (body.isNotEmpty()) "\n" else "")
                    .append(PrintHelper.getAddressString(returnAreaCenter))

            holder.returnLocationInfo?.text = body.toString()

            handleReturnDescription(holder, returnAreaCenter.returnDescription)
        }
        // The info view is made visible for every area, whether or not it has a center.
        holder.returnLocationInfo?.visibility = VISIBLE
        holder.parentLayout?.setOnClickListener { v -> mOnItemClickListener?.onItemClick(v, returnArea) }
    }

    private fun handleReturnDescription(holder: ViewHolder, description: String?) {

        if (!description.isNullOrEmpty()) {
            // The icon view must exist and carry margin layout params. If it is missing, the null
            // layoutParams fails the non-null cast and throws.
            val iconParams = holder.returnDescriptionIcon?.layoutParams as MarginLayoutParams
            iconParams.topMargin = 0
            holder.returnDescriptionIcon?.layoutParams = iconParams
            // INVISIBLE keeps the icon's space in the layout, while the title and separator are
            // removed completely with GONE.
            holder.returnDescriptionIcon?.visibility = INVISIBLE
            holder.returnDescriptionTitle?.visibility = GONE
            holder.returnDescriptionSeparator?.visibility = GONE
            holder.returnDescriptionLayout?.visibility = VISIBLE
            holder.returnDescription?.text = description
            val context = holder.returnDescriptionLayout?.context
            if (context != null) {
                val titleReturnClick = context.getString(R.string.location_return_title)
                // The dialog gets the description captured at bind time. If the context is not an
                // Activity, null is passed in its place.
                holder.returnDescriptionLayout?.setOnClickListener { AcknowledgementHelper.showAlertDialog(context as? Activity, titleReturnClick, description) }
            }

        } else {
            // An empty or null description hides the whole section, so a recycled row does not
            // keep an earlier area's text.
            holder.returnDescriptionLayout?.visibility = GONE
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parentLayout: View? = itemView.findViewById(R.id.return_location_frame)

        val returnLocationInfo: TextView? = itemView.findViewById(R.id.return_location_info)

        val returnDescriptionLayout: View? = itemView.findViewById(R.id.return_handover_layout)
        val returnDescriptionIcon: View? = itemView.findViewById(R.id.image_handover_frame)
        val returnDescriptionTitle: TextView? = itemView.findViewById(R.id.handover_title)
        val returnDescriptionSeparator: View? = itemView.findViewById(R.id.handover_content_separator)
        val returnDescription: TextView? = itemView.findViewById(R.id.handover_description)
    }

    /**
     * Because this runs in the constructor, the adapter already has its entries and has called
     * reload before it is attached to a list.
     */
    init {
        loadData(context, returnAreas)
    }
}
