/*
 * Shows pricing slots as list rows, each with the slot title, a price text and an
 * included-kilometre text, bound from mEntries by position. Entry and loading rows are inflated
 * from different layouts but wrapped in the same holder class. With a positive count, the price
 * reads as count times unit price and the kilometres are multiplied by count; otherwise the unit
 * values are shown as they are.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler_sdk.models.PricingSlot;

import java.util.Locale;

/**
 * An adapter for pricing slots
 */
public class PricingSlotsAdapter extends SinglePageAdapter<PricingSlot, PricingSlotsAdapter.ViewHolder> {

    /**
     * Caches the three TextViews looked up once from the inflated row, so binding avoids repeated
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name;
        final TextView price;
        final TextView moreKm;

        ViewHolder(final View rootView) {
            super(rootView);
            name = rootView.findViewById(R.id.tariff_name);
            price = rootView.findViewById(R.id.tariff_price);
            moreKm = rootView.findViewById(R.id.tariff_more_km);
        }

    }

    @Override
    protected ViewHolder onCreateEntryViewHolder(final ViewGroup viewGroup) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_entry_pricing_slot, viewGroup, false));
    }

    @Override
    protected ViewHolder onCreateLoadingViewHolder(final ViewGroup viewGroup) {
        // The loading layout is wrapped in the same holder class so both view types fit the single
        // holder type parameter.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_entry_loading, viewGroup, false));
    }

    @Override
    protected void onBindEntryViewHolder(final ViewHolder pricingSlotsListViewHolder, int i) {
        final PricingSlot model = mEntries.get(i);
        final Context context = pricingSlotsListViewHolder.name.getContext();

        pricingSlotsListViewHolder.name.setText(model.title);

        // Both texts start empty so a recycled row never keeps the previous slot's price or
        // kilometres when a field is null.
        String price = "";
        String moreKm = "";

        // A null or zero count takes the unit branch. Example: count 3, unit price formatted
        // "9.00" and 100 km per unit gives "3 x 9.00" and 300 km passed to the label resource.
        if(model.count != null && model.count > 0) {
            if(model.toPayPerUnit != null) price = String.format(Locale.getDefault(), "%d x %s", model.count, model.toPayPerUnit.formatted);
            if(model.kmIncludedPerUnit != null) moreKm = context.getString(R.string.pricing_km_included_short_label, model.count * model.kmIncludedPerUnit);
        } else {
            if(model.toPayPerUnit != null) price = model.toPayPerUnit.formatted;
            if(model.kmIncludedPerUnit != null) moreKm = context.getString(R.string.pricing_km_included_short_label, model.kmIncludedPerUnit);
        }

        pricingSlotsListViewHolder.price.setText(price);
        pricingSlotsListViewHolder.moreKm.setText(moreKm);
    }

}
