/*
 * Shows FAQ entries in a RecyclerView with sticky section headers taken from each entry's
 * category. getHeaderId turns a category into a numeric group id, and the sticky-header library
 * uses that id to decide where headers go. onCreateHeaderViewHolder and onBindHeaderViewHolder
 * then build and fill each header as a plain styled TextView. Item rows show the title and pass a
 * tap on the row to the optional listener, and setEntries swaps the whole list and redraws
 * everything.
 */
package de.torralix.fleetbutler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.FAQHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.models.FAQItem

class FAQOverviewAdapter(
    private var mEntries: java.util.ArrayList<FAQItem>,
    private val mListener: OnFAQItemClickListener?
) : RecyclerView.Adapter<FAQOverviewAdapter.ViewHolder>(),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Callback for a tapped row; the adapter passes the item bound to that row.
     */
    interface OnFAQItemClickListener {
        fun onFAQItemClick(faqItem: FAQItem?)
    }

    /**
     * Adjacent entries with equal ids fall under one header, so entries of one category need to
     * sit next to each other in mEntries to form one section; an empty list and any unknown
     * category both yield -1.
     */
    override fun getHeaderId(position: Int): Long {
        if (mEntries.size == 0) return -1
        val faqItem = mEntries[position]
        return when (faqItem.category) {
            "start_vehicle" -> 1
            "drive_vehicle" -> 2
            "return_vehicle" -> 3
            else -> -1
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent?.context).inflate(R.layout.list_entry_general_header, parent, false)
        return object : RecyclerView.ViewHolder(itemView) {}
    }

    /**
     * The text comes from the entry at this position, so the header shows that entry's category.
     * The cast assumes the header layout's root view is a TextView, and the 16dp padding and text
     * size are reapplied on every bind.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val faqItem = mEntries[position]
        if (holder != null) {
            val textView = holder.itemView as TextView
            textView.text = FAQHelper.getFAQCategoryName(textView.context, faqItem.category)
            textView.textSize = 18f
            textView.setPadding(
                PrintHelper.dpToPx(16),
                PrintHelper.dpToPx(16),
                PrintHelper.dpToPx(16),
                PrintHelper.dpToPx(16)
            )
            textView.setBackgroundColor(
                ContextCompat.getColor(
                    textView.context, R.color.colorPrimary
                )
            )
        }
    }

    /**
     * Replaces the list reference, not its contents, and notifyDataSetChanged rebuilds every row
     * and header.
     */
    fun setEntries(entries: java.util.ArrayList<FAQItem>) {
        mEntries = entries
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mEntries.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_faq_item, parent, false)
        // Background and the horizontal 16dp padding are set once when the row is created, so
        // recycled rows keep them without rebinding.
        v.setBackgroundColor(ContextCompat.getColor(v.context, R.color.colorPrimary))
        v.setPadding(PrintHelper.dpToPx(16), 0, PrintHelper.dpToPx(16), 0)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val faqItem = mEntries[position]
        holder.title?.text = faqItem.title
        // The click handler is set on each bind so a recycled row reports the item now bound to
        // it; with a null listener a tap does nothing.
        holder.rootView?.setOnClickListener {
            if (mListener != null) {
                mListener.onFAQItemClick(faqItem)
            }
        }
    }

    /**
     * Fields are nullable because findViewById returns null when an id is missing from the
     * inflated layout.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        internal val rootView: View? = itemView.findViewById(R.id.layout_faq_item)
        internal val title: TextView? = itemView.findViewById(R.id.faq_title)
    }
}
