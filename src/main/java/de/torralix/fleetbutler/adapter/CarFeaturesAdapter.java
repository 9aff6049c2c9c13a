/*
 * Shows car features as rows, each with a name and an optional remote icon, with one row per
 * element of the list it is given and no loading or paging rows. The list passed to the
 * constructor is kept as it is and read on every bind and count.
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
import de.torralix.fleetbutler_sdk.models.CarFeature;

import java.util.List;

public class CarFeaturesAdapter extends RecyclerView.Adapter<CarFeaturesAdapter.ViewHolder> {
    private final List<CarFeature> mEntries;

    public CarFeaturesAdapter(List<CarFeature> entries) {
        this.mEntries = entries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_entry_car_feature, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CarFeature feature = mEntries.get(position);
        Context context = holder.title.getContext();
        holder.title.setText(feature.name);
        // An image is loaded only when a medium-size icon URL exists; otherwise the image view is
        // left untouched.
        if (feature.icon != null && feature.icon.mediumUrl != null) {
            PrintHelper.picture(context, feature.icon.mediumUrl, holder.image, R.drawable.ic_check_white,
                    false);
        }
    }

    /**
     * The count is read directly from the held list, so changes to that list need an adapter
     * notification before they show.
     */
    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }
}
