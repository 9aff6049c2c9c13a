/*
 * Shows a fixed list of problem-report kinds as rows with a localized title and icon, and passes
 * taps to an optional listener. onCreateViewHolder inflates one row layout, the ViewHolder looks
 * up its three views once, and onBindViewHolder maps the enum value at that position to string and
 * drawable resources before wiring the click. The adapter never replaces or edits the list it is
 * given, so the item count is its size.
 */
package de.torralix.fleetbutler.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.torralix.fleetbutler.R

class ProblemReportAdapter(private val mEntries: List<EnumProblemReportType>,
                           private val mListener: OnProblemReportClickListener? = null) : RecyclerView.Adapter<ProblemReportAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_entry_problem_report_type,
                parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = mEntries[position]

        var title: String? = null
        val image: Drawable?
        val context = holder.title.context
        // Each of the three enum values has its own branch. The else branch only leaves the title
        // null and the image null, which blanks the row for any value without a branch.
        when (entry) {
            EnumProblemReportType.DAMAGE_REPORT -> {
                title = context.getString(R.string.report_problem_damage_title)
                image = ContextCompat.getDrawable(context, R.drawable.ic_damage_report)
            }
            EnumProblemReportType.CLEANLINESS_REPORT -> {
                title = context.getString(R.string.report_problem_cleanliness_title)
                image = ContextCompat.getDrawable(context, R.drawable.ic_cleanliness_report)
            }
            EnumProblemReportType.OTHER -> {
                title = context.getString(R.string.report_problem_other_title)
                image = ContextCompat.getDrawable(context, R.drawable.ic_problem_report)
            }
            else -> {
                image = null
            }
        }
        holder.title.text = title
        holder.image.setImageDrawable(image)
        // The listener is re-set on every bind because holders are recycled, so the lambda always
        // captures the entry shown now. With no listener, a tap does nothing.
        holder.parent.setOnClickListener {
            mListener?.onProblemReportClick(entry)
        }
    }

    override fun getItemCount(): Int {
        return mEntries.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These properties are non-null, so a row layout without any of these ids throws while the
         * holder is being built.
         */
        val parent: View = itemView.findViewById(R.id.parent_frame)
        val title: TextView = itemView.findViewById(R.id.title)
        val image: ImageView = itemView.findViewById(R.id.image)
    }

    interface OnProblemReportClickListener {
        fun onProblemReportClick(problemReportType: EnumProblemReportType)
    }

    enum class EnumProblemReportType {
        DAMAGE_REPORT,
        CLEANLINESS_REPORT,
        OTHER
    }
}
