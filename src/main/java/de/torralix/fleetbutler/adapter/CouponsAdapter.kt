/*
 * Shows the coupons in the user's wallet as a paged list, fetching one page at a time through the
 * SDK Api and binding each Coupon to a card with title, expiry date, optional description and
 * value. loadPage builds the query and hands the response's coupons and pagination to the base
 * adapter's onSuccess, or the error to onFailure, after the BasicCallback's own handling has run.
 * A selection-mode flag, fixed at construction, decides both the query scope and whether rows
 * react to taps.
 */
package de.torralix.fleetbutler.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.Coupon
import de.torralix.fleetbutler_sdk.models.CouponsResponse
import org.json.JSONObject

class CouponsAdapter(isInSelectionMode: Boolean) : PaginatedAdapter<Coupon, CouponsAdapter.ViewHolder>() {

    /**
     * Set only from the constructor; nothing in this class changes it afterwards.
     */
    private var mIsInSelectionMode = isInSelectionMode

    /**
     * The no-argument form gives a plain browsing list with selection mode off.
     */
    constructor() : this(false)

    override fun loadPage(context: Context, page: Int) {
        val paramsForGetCouponsInWalletBuilder = Api.ParamsForGetCouponsInWalletBuilder()
        paramsForGetCouponsInWalletBuilder.setPage(page)
        // Scope is inverted from the mode: when browsing (false) the team scope is ignored, and
        // when selecting (true) it is applied.
        paramsForGetCouponsInWalletBuilder.setIgnoreTeamScope(!mIsInSelectionMode)
        Api.getInstance().getCouponsInWallet(context, paramsForGetCouponsInWalletBuilder, object : BasicCallback<CouponsResponse>(context) {
            override fun success(data: CouponsResponse) {
                // The BasicCallback handling runs before the page is handed on, and the same order
                // holds in failure.
                super.success(data)
                onSuccess(data.coupons, data.pagination)
            }

            override fun failure(error: Callback.Error, json: JSONObject?) {
                super.failure(error, json)
                onFailure(context, error, json)
            }
        })
    }

    override fun onCreateEntryViewHolder(parent: ViewGroup): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_coupon, parent, false)
        return ViewHolder(itemView)
    }

    override fun onCreateLoadingViewHolder(parent: ViewGroup): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_loading, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindEntryViewHolder(holder: ViewHolder, position: Int) {
        val coupon = mEntries[position]
        // The title's context is needed for the string resource, so binding stops if the layout
        // has no title view.
        val context = holder.title?.context ?: return
        holder.title?.text = coupon.label
        // A null date string from PrintHelper is shown as "-".
        holder.validUntil?.text = context.getString(R.string.coupon_valid_until_text, PrintHelper.getDateString(coupon.validUntil) ?: "-")
        // Reset to GONE first so a recycled holder does not keep the previous coupon's
        // description.
        holder.description?.visibility = View.GONE
        val couponDescription = coupon.description
        if (couponDescription != null) {
            holder.description?.visibility = View.VISIBLE
            holder.description?.text = couponDescription
        }
        holder.value?.text = coupon.value?.formatted
        // The mode is fixed per adapter, so every row takes the same branch; the lambda captures
        // this row's coupon so a tap reports it.
        if(mIsInSelectionMode){
            holder.rootView?.isClickable = true
            holder.rootView?.setOnClickListener {
                mOnItemClickListener?.onItemClick(it, coupon)
            }
        }else{
            holder.rootView?.isClickable = false
        }
    }


    /**
     * Views are nullable because the loading layout is wrapped in this same holder class and may
     * lack these ids; binding uses safe calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView : View? = itemView.findViewById(R.id.layout_coupon_item)
        val validUntil: TextView? = itemView.findViewById(R.id.coupon_valid_until)
        val title: TextView? = itemView.findViewById(R.id.coupon_title)
        val description: TextView? = itemView.findViewById(R.id.coupon_description)
        val value: TextView? = itemView.findViewById(R.id.coupon_value)
    }
}
