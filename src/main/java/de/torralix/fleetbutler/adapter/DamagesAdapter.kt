/*
 * Lists Damage entries from a single, non-paged source, showing each damage's kind and, when it
 * has images, its first image drawn square at the screen width minus the horizontal margins. Entry
 * and loading rows share one ViewHolder with nullable views.
 */
package de.torralix.fleetbutler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.ui.SquaredImageView
import de.torralix.fleetbutler_sdk.models.Damage

class DamagesAdapter : SinglePageAdapter<Damage, DamagesAdapter.ViewHolder>() {


    override fun onCreateEntryViewHolder(parent: ViewGroup): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_damage, parent, false)
        return ViewHolder(itemView)
    }

    override fun onCreateLoadingViewHolder(parent: ViewGroup): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_loading, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindEntryViewHolder(holder: ViewHolder, position: Int) {
        val damage = mEntries[position]
        val context = holder.rootView?.context ?: return
        // When damageKind returns null the label is left untouched.
        PrintHelper.damageKind(context, damage.kind)?.let {
            holder.damageType?.text = it
        }
        // Only the first image is used; if the list, its first element or its url is null, the run
        // branch hides the image frame.
        damage.images?.firstOrNull()?.url?.let {
            holder.imageFrame?.visibility = View.VISIBLE
            // Both sides' margins are subtracted, in pixels from getDimension; for example, if
            // dpToPx yields 1080 and the margin is 48 px, the width is 1080 - 96 = 984.
            val width = PrintHelper.dpToPx(PrintHelper.getDisplayWidth(context, true)) - (context.resources.getDimension(R.dimen.activity_horizontal_margin) * 2).toInt()
            holder.imageView?.apply {
                layoutParams?.apply {
                    this.width = width
                }
            }
            // Re-lays out the view so the new width applies before the picture is loaded into it.
            holder.imageView?.requestLayout()
            PrintHelper.squarePicture(context, it, holder.imageView, width, holder.imageProgressView, true)
        } ?: run {
            holder.imageFrame?.visibility = View.GONE
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View? = itemView.findViewById(R.id.layout_damage_item)
        val imageFrame: View? = itemView.findViewById(R.id.image_frame)
        val imageView: SquaredImageView? = itemView.findViewById(R.id.image)
        val imageProgressView: ProgressBar? = itemView.findViewById(R.id.progress)
        val damageType: TextView? = itemView.findViewById(R.id.damage_type)
    }
}
