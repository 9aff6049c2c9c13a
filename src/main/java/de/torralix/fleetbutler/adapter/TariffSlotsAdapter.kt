/*
 * Fetches a car's tariff on construction and turns it into a flat list of TariffSlot rows for a
 * RecyclerView with sticky headers. The success callback builds the list: the tariff's base fee
 * first, then its own slots, then the per-km price, and, when a Pricing with details was passed
 * in, a second section of calculated rows ending in a total. The callback records where that
 * second section starts, and the header and binding methods read that index and the stored minimum
 * charge afterwards. Until the callback runs, the fields keep their defaults and the base adapter
 * holds no entries.
 */
package de.torralix.fleetbutler.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.Currency
import de.torralix.fleetbutler_sdk.models.Pricing
import de.torralix.fleetbutler_sdk.models.Tariff
import de.torralix.fleetbutler_sdk.models.TariffSlot

import org.json.JSONObject

/**
 * The per-km price and details in mPricing decide both which calculated rows are appended and
 * whether included kilometres are shown on any row.
 */
class TariffSlotsAdapter(context: Context, carId: String, isPrivate: Boolean, private val mPricing: Pricing?) : SinglePageAdapter<TariffSlot, TariffSlotsAdapter.ViewHolder>(), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Position of the first calculated-pricing row; -1 means the list has no pricing section, so
     * every row falls under header id 1.
     */
    var mPricingDetailsStartIndex = -1
    /**
     * Minimum charge taken from the loaded tariff, shown later in the pricing section's header
     * text.
     */
    var mMinimalChargeValue: Currency? = null

    init {
        // The request starts as soon as the adapter is built; rows only appear once the callback
        // hands them to setEntries.
        loadData(context, carId, isPrivate, mPricing)
    }

    private fun loadData(context: Context, carId: String, isPrivate: Boolean, pricing: Pricing?) {
        val params = Api.ParamsForGetCarTariffBuilder()
        params.setIsPrivate(isPrivate)
        Api.getInstance().getCarTariff(context, carId, params, object : BasicCallback<Tariff>(context) {
            override fun success(t: Tariff) {
                super.success(t)
                mMinimalChargeValue = t.minimalChargeValue
                // A base fee is shown only when its cents are present and positive, and it goes in
                // at index 0 so it heads the tariff rows.
                if (t.baseFee != null && t.baseFee!!.cents != null && t.baseFee!!.cents!! > 0) {
                    val slot = TariffSlot()
                    slot.title = context.getString(R.string.tariff_slot_base_fee)
                    slot.toPayPerUnit = t.baseFee
                    if (t.tariffSlots == null) t.tariffSlots = ArrayList()
                    t.tariffSlots?.add(0, slot)
                }
                if (t.toPayPerKm != null) {
                    val slot = TariffSlot()
                    slot.title = context.getString(R.string.tariff_slot_kilometer_price)
                    slot.toPayPerUnit = t.toPayPerKm
                    // The list is created here when the tariff came without slots and had no base fee.
                    if (t.tariffSlots == null) t.tariffSlots = ArrayList()
                    t.tariffSlots?.add(slot)
                }
                if (pricing?.details != null) {
                    // Captured before any pricing rows are appended, so it points at the first of
                    // them; for example, a tariff with two slots plus a base fee and a km price
                    // gives 4.
                    mPricingDetailsStartIndex = t.tariffSlots?.size ?: -1
                    if (t.tariffSlots == null) t.tariffSlots = ArrayList()
                    if (pricing.baseFee != null && pricing.baseFee!!.cents != null && pricing.baseFee!!.cents!! > 0) {
                        val slot = TariffSlot()
                        slot.title = context.getString(R.string.tariff_slot_base_fee)
                        slot.toPayPerUnit = pricing.baseFee
                        t.tariffSlots?.add(slot)
                    }
                    // Each detail becomes one row titled like "2x <title> (<formatted unit
                    // price>)", with the detail's total as its price.
                    for (detail in pricing.details!!) {
                        val slot = TariffSlot()
                        slot.title = "${detail.count}x ${detail.title} (${detail.toPayPerUnit?.formatted})"
                        slot.kmIncluded = detail.kmIncludedPerUnit
                        slot.toPayPerUnit = detail.total
                        t.tariffSlots?.add(slot)
                    }
                    // A km-charge row is added only when kmToCharge is set and not zero.
                    if (pricing.kmToCharge != null && (pricing.kmToCharge == null || pricing.kmToCharge != 0)) {
                        val slot = TariffSlot()
                        slot.title = "${pricing.kmToCharge}x ${context.getString(R.string.tariff_slot_kilometer_price)}"
                        slot.toPayPerUnit = pricing.kmCharge
                        t.tariffSlots?.add(slot)
                    }
                    // The adjustment row is skipped only when its cents are exactly zero; null
                    // cents still produce a row.
                    if (pricing.minimalValueAdjustmentCharge != null && (pricing.minimalValueAdjustmentCharge!!.cents == null || pricing.minimalValueAdjustmentCharge!!.cents != 0)) {
                        val slot = TariffSlot()
                        slot.title = context.getString(R.string.booking_pricing_minimum_charge_value_title)
                        slot.toPayPerUnit = pricing.minimalValueAdjustmentCharge
                        t.tariffSlots?.add(slot)
                    }
                    // The total row always closes the pricing section and carries the included
                    // kilometres that PrintHelper derives from the whole pricing.
                    val slot = TariffSlot()
                    slot.title = context.getString(R.string.booking_costs_sum_label)
                    slot.toPayPerUnit = pricing.totalToPay
                    slot.kmIncluded = PrintHelper.getIncludedKm(pricing)
                    t.tariffSlots?.add(slot)
                }
                // Entries are set before reload so the base adapter shows the assembled list.
                setEntries(t.tariffSlots)
                reload(context, false)
            }

            override fun failure(error: Callback.Error, response: JSONObject?) {
                super.failure(error, response)
                onFailure(context, error, response)
            }
        })
    }

    override fun onCreateEntryViewHolder(parent: ViewGroup): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_tariff_slot, parent, false)
        return ViewHolder(v)
    }

    override fun onCreateLoadingViewHolder(parent: ViewGroup): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_loading, parent, false)
        return ViewHolder(v)
    }

    override fun onBindEntryViewHolder(holder: ViewHolder, position: Int) {
        val slot = mEntries[position]
        // The title view's context is needed for the km label string; without that view nothing is
        // bound.
        val context = holder.slotTitle?.context ?: return
        holder.slotTitle?.text = slot.title
        holder.slotConstraints?.text = slot.constraints
        holder.slotConstraints?.visibility = if (TextUtils.isEmpty(holder.slotConstraints?.text)) View.GONE else  View.VISIBLE
        // Rows without a per-unit price fall back to the hourly price.
        val toPay = slot.toPayPerUnit ?: slot.toPayPerHour
        holder.slotPrice?.text = toPay?.formatted
        // Included kilometres are shown only when the pricing charges a non-zero per-km price and
        // the row itself includes a non-zero km count; a null mPricing always hides them.
        if (mPricing?.toPayPerKm?.cents == null || mPricing.toPayPerKm?.cents == 0 || (slot.kmIncluded ?: 0) == 0) {
            holder.slotIncludedKm?.visibility = View.GONE
        } else {
            slot.kmIncluded?.let {
                holder.slotIncludedKm?.text = context.getString(R.string.pricing_km_included_short_label, it)
                holder.slotIncludedKm?.visibility = View.VISIBLE
            }
        }
    }

    override fun getHeaderId(position: Int): Long {
        // Consecutive rows with the same id share one sticky header, so with a start index of 4,
        // positions 0–3 sit under header 1 and 4 onward under header 2.
        return if (mPricingDetailsStartIndex != -1 && position >= mPricingDetailsStartIndex) 2 else 1
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_calculated_tariffs_header, parent, false)
        // Header views are looked up directly on itemView during binding, so a plain anonymous
        // holder is enough.
        return object : RecyclerView.ViewHolder(v) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val v = holder.itemView
        val title = v.findViewById<TextView>(R.id.header_title)
        val infoText = v.findViewById<TextView>(R.id.header_info_text)
        val context = v.context
        if (mPricingDetailsStartIndex != -1 && position >= mPricingDetailsStartIndex) {
            infoText.visibility = View.VISIBLE
            val titleStr = context?.getString(R.string.booking_calculated_tariffs_title) ?: ""
            var infoTextStr = context?.getString(R.string.booking_calculated_tariffs_info_text) ?: ""
            // The minimum-charge note is appended on a new line unless the value is missing or its
            // cents are exactly zero.
            if (mMinimalChargeValue != null && (mMinimalChargeValue!!.cents == null || mMinimalChargeValue!!.cents != 0)) {
                val minimumChargeText = context?.getString(R.string.booking_pricing_minimum_charge_value_info, mMinimalChargeValue!!.formatted)
                        ?: ""
                infoTextStr = "${infoTextStr}\n${minimumChargeText}"
            }
            title.text = titleStr
            infoText.text = infoTextStr
        } else {
            infoText.visibility = View.GONE
            title.text = context?.getString(R.string.tariffs_available_title)
        }
    }

    /**
     * This holder type also wraps the loading layout, so any lookup can return null, which is why
     * binding uses safe calls throughout.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val slotTitle = itemView.findViewById<TextView>(R.id.slot_title)
        internal val slotConstraints = itemView.findViewById<TextView>(R.id.slot_constraints)
        internal val slotPrice = itemView.findViewById<TextView>(R.id.slot_price)
        internal val slotIncludedKm = itemView.findViewById<TextView>(R.id.slot_km)
    }
}
