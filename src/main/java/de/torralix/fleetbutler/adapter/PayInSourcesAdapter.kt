/*
 * Shows the user's pay-in sources in a paged list, in one of two modes chosen at construction.
 * Management mode shows a primary marker and a more-options control on each row. Selection mode
 * hides more-options, and only available sources can be tapped there. loadPage asks the SDK for
 * one page of sources, unavailable ones included, and passes the result to the base adapter's
 * onSuccess or onFailure. Binding greys out sources that are not available and sends taps on the
 * row or the more-options view to the base adapter's item click listener, along with the tapped
 * view and the source.
 */
package de.torralix.fleetbutler.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.EnumPayinSourceAvailability
import de.torralix.fleetbutler_sdk.models.PayinSource
import de.torralix.fleetbutler_sdk.models.PayinSourceResponse

import org.json.JSONObject

/**
 * Defaults to management mode, and this class never reassigns the mode.
 */
class PayInSourcesAdapter(
    private var mIsInPayinSourceSelectionMode: Boolean = false
) : PaginatedAdapter<PayinSource, PayInSourcesAdapter.ViewHolder>() {
    override fun loadPage(context: Context, page: Int) {
        val builder = Api.ParamsForGetPayinSourcesBuilder()
        builder.setPage(page)
        // Unavailable sources are requested as well, so they appear in the list, greyed out and,
        // in selection mode, not tappable.
        builder.setIncludeUnavailable(true)
        Api.getInstance().getPayinSources(context, builder, object : BasicCallback<PayinSourceResponse>(context) {
            override fun success(payinSourceResponse: PayinSourceResponse) {
                // The BasicCallback handling runs first; after it, the sources and pagination of
                // the page, or the error and its JSON, reach the adapter.
                super.success(payinSourceResponse)
                onSuccess(payinSourceResponse.payinSources, payinSourceResponse.pagination)
            }

            override fun failure(error: Callback.Error, json: JSONObject?) {
                super.failure(error, json)
                onFailure(context, error, json)
            }
        })
    }


    /**
     * During binding, every view except the title is checked for null, so a layout without the
     * owner name, more-options, primary indicator or root view still binds.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val rootView = itemView.findViewById<View>(R.id.layout_payin_source_item)
        internal val payInSourceTitle = itemView.findViewById<TextView>(R.id.title)
        internal val payInSourceOwnerName = itemView.findViewById<TextView>(R.id.owner_name)
        internal val payInSourceMoreOptions = itemView.findViewById<View>(R.id.more_options)
        internal val payInSourcePrimaryIndicator = itemView.findViewById<View>(R.id.primary_indicator)
    }

    override fun onCreateEntryViewHolder(parent: ViewGroup): ViewHolder {
        // Create a new view.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_pay_in_source, parent, false)
        return ViewHolder(view)
    }

    override fun onCreateLoadingViewHolder(parent: ViewGroup): ViewHolder {
        // Create a new view.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_loading, parent, false)
        return ViewHolder(view)
    }

    override fun onBindEntryViewHolder(holder: ViewHolder, position: Int) {
        val payinSource = mEntries[position]
        val context = holder.payInSourceTitle?.context
                ?: // context is part of ui hierarchy - no crash
                return
        val colorDark: Int
        val colorTextLight: Int
        // isEnabled is true only for AVAILABLE. Any other availability, including null, draws both
        // texts in colorLightGray.
        val isEnabled = payinSource.availability ==  EnumPayinSourceAvailability.AVAILABLE
        colorDark = ContextCompat.getColor(
                context,
            if (isEnabled) R.color.colorTextDark else R.color.colorLightGray
        )
        colorTextLight = ContextCompat.getColor(
                context,
            if (isEnabled) R.color.colorTextLight else R.color.colorLightGray
        )
        val title =
                PrintHelper.getPayinSourceTitle(context, payinSource)
        // The title is hidden first and shown again only when it is non-empty, so a recycled row
        // never keeps an earlier source's title. TextUtils.isEmpty counts both null and "" as
        // empty.
        holder.payInSourceTitle.visibility = View.GONE
        holder.payInSourceTitle.setTextColor(colorDark)
        if (!TextUtils.isEmpty(title)) {
            holder.payInSourceTitle.visibility = View.VISIBLE
            holder.payInSourceTitle.text = title
        }
        if (holder.payInSourceOwnerName != null) {
            holder.payInSourceOwnerName.visibility = View.GONE
        }
        holder.payInSourceOwnerName?.setTextColor(colorTextLight)
        // The owner name follows the same reset-then-show pattern. A non-null but empty owner name
        // still makes the view visible.
        val ownerName = payinSource.ownerName
        if (ownerName != null) {
            if (holder.payInSourceOwnerName != null) {
                holder.payInSourceOwnerName.visibility = View.VISIBLE
            }
            holder.payInSourceOwnerName?.text = ownerName
        }
        if (holder.payInSourcePrimaryIndicator != null) {
            holder.payInSourcePrimaryIndicator.visibility = View.GONE
        }
        // In management mode, the indicator becomes visible only when primary is true. A value of
        // false or null leaves it hidden by the reset above.
        if (!mIsInPayinSourceSelectionMode) {
            val isPrimary = payinSource.primary
            if (isPrimary != null) {
                if (isPrimary) {
                    if (holder.payInSourcePrimaryIndicator != null) {
                        holder.payInSourcePrimaryIndicator.visibility = View.VISIBLE
                    }
                } else {
                    if (holder.payInSourcePrimaryIndicator != null) {
                        holder.payInSourcePrimaryIndicator.visibility = View.GONE
                    }
                }
            }
        }
        // In selection mode, only an AVAILABLE source gets a row click listener and is made
        // clickable. For example, a source with any other availability is set to not clickable.
        if (mIsInPayinSourceSelectionMode) {
            if (holder.payInSourceMoreOptions != null) {
                holder.payInSourceMoreOptions.visibility = View.GONE
            }
            if (payinSource.availability ===
                EnumPayinSourceAvailability.AVAILABLE
            ) {
                if (holder.rootView != null) {
                    holder.rootView.isClickable = true
                }
                holder.rootView?.setOnClickListener { view ->
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener!!.onItemClick(view, payinSource)
                    }
                }
            } else {
                if (holder.rootView != null) {
                    holder.rootView.isClickable = false
                }
            }
        } else {
            // In management mode, the row itself is set to not clickable, and actions go through
            // the visible more-options view instead.
            if (holder.rootView != null) {
                holder.rootView.isClickable = false
            }
            if (holder.payInSourceMoreOptions != null) {
                holder.payInSourceMoreOptions.visibility = View.VISIBLE
            }
        }
        // The more-options listener is attached in both modes and passes the tapped view, so the
        // listener can tell a more-options tap from a row tap that carries the same source.
        if (holder.payInSourceMoreOptions != null) {
            holder.payInSourceMoreOptions.setOnClickListener { view ->
                if (mOnItemClickListener != null) {
                    mOnItemClickListener!!.onItemClick(view, payinSource)
                }
            }
        }
    }
}
