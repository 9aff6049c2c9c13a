/*
 * Shows public cars as image tiles bound from mEntries by position, each row inflated from the
 * public-car layout. A holder carries both an image and a text label, and binding picks which one
 * is visible. The last position turns into a "more vehicles" label when numberOfMoreVehicles is
 * positive, and every other position shows the car's picture through PrintHelper. Both views'
 * visibility is set on every bind, so a recycled holder does not carry over the other mode's
 * state.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler_sdk.models.PublicCar;

/**
 * Adapter class for public cars
 */

public class PublicCarsAdapter extends SinglePageAdapter<PublicCar, PublicCarsAdapter.ViewHolder> {

    /**
     * Count of vehicles beyond the listed ones. When positive, the last entry's row is replaced by
     * a label with this number, and existing rows only change when they are bound again.
     */
    public int numberOfMoreVehicles = 0;

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final TextView moreVehiclesLabel;

        ViewHolder(final View rootView) {
            super(rootView);
            image = rootView.findViewById(R.id.image);
            moreVehiclesLabel = rootView.findViewById(R.id.more_vehicles_label);
        }

    }
    @Override
    protected ViewHolder onCreateEntryViewHolder(final ViewGroup viewGroup) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_entry_public_car, viewGroup, false));
    }

    @Override
    protected ViewHolder onCreateLoadingViewHolder(final ViewGroup viewGroup) {
        return null;
    }

    @Override
    protected void onBindEntryViewHolder(final ViewHolder publicCarViewHolder, int i) {
        final Context context = publicCarViewHolder.image.getContext();

        // Example: with five entries and numberOfMoreVehicles 12, position 4 shows the label with
        // "12" and hides the image, so the fifth car is not pictured. With 0, every position shows
        // its car.
        if(i == mEntries.size() - 1 && numberOfMoreVehicles > 0) {
            publicCarViewHolder.image.setVisibility(View.GONE);
            publicCarViewHolder.moreVehiclesLabel.setVisibility(View.VISIBLE);

            // The count is converted to a string and passed as the resource's format argument.
            final String moreVehiclesAvailableLabel = context.getString(R.string.search_teams_more_vehicles_available_label, Integer.toString(numberOfMoreVehicles));
            publicCarViewHolder.moreVehiclesLabel.setText(moreVehiclesAvailableLabel);
        } else {
            final PublicCar model = mEntries.get(i);

            // Reset both visibilities because a holder recycled from the label position would
            // otherwise keep the label shown and the image hidden.
            publicCarViewHolder.moreVehiclesLabel.setVisibility(View.GONE);
            publicCarViewHolder.image.setVisibility(View.VISIBLE);

            // Without an image URL the ImageView is cleared, so a recycled holder does not keep
            // an earlier car's picture.
            if (model.image != null && model.image.url != null) {
                PrintHelper.picture(context, model.image.url, publicCarViewHolder.image, 0, false);
            } else {
                publicCarViewHolder.image.setImageDrawable(null);
            }
        }
    }

}
