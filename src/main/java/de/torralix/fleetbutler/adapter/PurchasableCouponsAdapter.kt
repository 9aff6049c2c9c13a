/*
 * Lists purchasable coupons page by page. The base class asks for a page through loadPage, which
 * fetches it from Api and passes the coupons and pagination to onSuccess, or the error to
 * onFailure. Coupon rows and the loading row share one ViewHolder class. All of its views are
 * nullable, so a layout that lacks the coupon ids still binds without throwing. Binding fills the
 * texts from the coupon, shows the description only when there is one, and sends taps to the item
 * click listener with the coupon.
 */
package de.torralix.fleetbutler.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.BuyableCoupon
import de.torralix.fleetbutler_sdk.models.BuyableCouponsResponse
import org.json.JSONObject

class PurchasableCouponsAdapter : PaginatedAdapter<BuyableCoupon, PurchasableCouponsAdapter.ViewHolder>() {

    override fun loadPage(context: Context, page: Int) {
        val params = Api.ParamsForGetBuyableCouponsBuilder()
        params.setPage(page)
        Api.getInstance().getBuyableCoupons(context, params, object : BasicCallback<BuyableCouponsResponse>(context) {
            override fun success(buyableCouponsResponse: BuyableCouponsResponse) {
                // BasicCallback's own success handling runs before the page is handed to the
                // paging state.
                super.success(buyableCouponsResponse)
                onSuccess(buyableCouponsResponse.buyableCoupons, buyableCouponsResponse.pagination)
            }

            override fun failure(error: Callback.Error, json: JSONObject?) {
                // The same order applies on failure: the base callback runs first, then onFailure
                // gets the context, the error and the optional JSON body.
                super.failure(error, json)
                onFailure(context, error, json)
            }
        })
    }

    override fun onCreateEntryViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.list_entry_purchasable_coupon, parent, false))
    }

    override fun onCreateLoadingViewHolder(parent: ViewGroup): ViewHolder {
        // The loading row reuses the coupon ViewHolder. Any id missing from this layout just
        // becomes a null field.
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.list_entry_loading, parent, false))
    }

    override fun onBindEntryViewHolder(holder: ViewHolder, position: Int) {
        val coupon = mEntries[position]
        // If the title view is missing, binding stops here, so none of the later fields or the
        // click handler are set.
        val context = holder.title?.context ?: return

        holder.title.text = coupon.label
        holder.validityDuration?.text = coupon.validityPeriod?.formatted
        // The description is hidden first because a recycled holder may still show an earlier
        // coupon's description. It is shown again only when this coupon has one.
        holder.description?.visibility = GONE
        if (coupon.description != null) {
            holder.description?.visibility = VISIBLE
            holder.description?.text = coupon.description
        }
        holder.value?.text = coupon.value?.formatted
        // The formatted total is the format argument of the button title. If totalToPay is null,
        // null is passed in its place.
        holder.purchaseButton?.text = context.getString(
                R.string.purchase_discount_code_button_title,
                coupon.totalToPay?.formatted)
        holder.rootView?.setOnClickListener { v -> mOnItemClickListener?.onItemClick(v, coupon) }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View? = itemView.findViewById(R.id.layout_purchasable_coupon_item)
        val validityDuration: TextView? = itemView.findViewById(R.id.coupon_validity_duration)
        val title: TextView? = itemView.findViewById(R.id.coupon_title)
        val description: TextView? = itemView.findViewById(R.id.coupon_description)
        val value: TextView? = itemView.findViewById(R.id.coupon_value)
        val purchaseButton: TextView? = itemView.findViewById(R.id.purchase_button)
    }

}
