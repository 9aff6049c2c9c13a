/*
 * Shows the charging outlets of a station as a single-page list of plug icons. Binding maps each
 * outlet's plug type to one drawable: CHAdeMO, Schuko, CCS, type 1 or type 2. Rows have no click
 * handling, and each holder keeps only its image view.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler_sdk.models.ChargingOutlet;

public class OutletsAdapter extends SinglePageAdapter<ChargingOutlet, OutletsAdapter.ViewHolder> {

    @Override
    protected ViewHolder onCreateEntryViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_outlet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected ViewHolder onCreateLoadingViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void onBindEntryViewHolder(ViewHolder holder, int position) {
        // The Context comes from the holder's image view so that the drawables are loaded from the
        // resources of the list that shows them.
        final ChargingOutlet outlet = mEntries.get(position);

        Context context = holder.image.getContext();

        if (outlet.type == null) {
            return;
        }
        // Each case replaces the whole drawable, so a recycled row never keeps another outlet's
        // plug.
        switch (outlet.type) {
            case CHADEMO:
                holder.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_plug_chademo_black_24dp));
                break;
            case SCHUKO:
                holder.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_plug_schuko_balck_24dp));
                break;
            case CCS:
                holder.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_plug_ccs_type1_balck_24dp));
                break;
            case TYP1:
                holder.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_plug_type1_black_24dp));
                break;
            case TYP2:
                holder.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_plug_type2_balck_24dp));
                break;
            // A type with no drawable of its own clears the image instead of keeping the icon of a
            // recycled row.
            default:
                holder.image.setImageDrawable(null);
        }
    }

    /**
     * Holds only the plug icon, since an outlet row shows nothing else.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.image);
        }
    }
}
