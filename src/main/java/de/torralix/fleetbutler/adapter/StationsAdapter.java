/*
 * Pages charging stations from the search API into a list, optionally centred on the current
 * location and limited to one car. loadPage builds the search parameters for one page and hands
 * the result to the inherited onSuccess and onFailure hooks, and the finished callback stops the
 * pull-to-refresh spinner. Binding a row picks a status icon and fills name, distance, address and
 * the 24/7 badge. It also fills a nested horizontal list of outlets. A location passed to
 * setLocation is only used by page loads made after the call.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.ChargingStation;
import de.torralix.fleetbutler_sdk.models.ChargingStationResponse;

import java.util.Locale;

import org.json.JSONObject;

public class StationsAdapter extends PaginatedAdapter<ChargingStation, StationsAdapter.ViewHolder> {

    /**
     * Not final because setLocation replaces it; it is read at each loadPage, and null means the
     * search is sent without a centre.
     */
    private LatLng mCurrentLocation;
    /**
     * Zero means no car filter; any other value is sent as the car id.
     */
    private final int mCarId;
    /**
     * May be null; the finished callback checks for that before stopping the spinner.
     */
    private final SwipeRefreshLayout mSwipeRefreshLayout;

    public StationsAdapter(LatLng currentLocation, int forCarId, SwipeRefreshLayout swipeRefreshLayout) {
        mCurrentLocation = currentLocation;
        mCarId = forCarId;
        mSwipeRefreshLayout = swipeRefreshLayout;
    }

    public void setLocation(LatLng latLng) {
        mCurrentLocation = latLng;
    }

    @Override
    protected void loadPage(Context context, int page) {
        Api.ParamsForSearchChargingStationsBuilder builder = new Api.ParamsForSearchChargingStationsBuilder();
        builder.setPage(page);

        if (mCurrentLocation != null) {
            // The builder takes floats, so the double coordinates are narrowed here.
            builder.setCenterLat((float) mCurrentLocation.latitude);
            builder.setCenterLng((float) mCurrentLocation.longitude);
        }
        if(mCarId!=0){
            builder.setCarId(mCarId);
        }

        // success and failure first run BasicCallback's own handling through super, then pass the
        // page data or error on to the inherited pagination hooks.
        Api.getInstance(). searchChargingStations(context, builder, new BasicCallback<ChargingStationResponse>(context) {
            @Override
            public void success(ChargingStationResponse response) {
                super.success(response);
                onSuccess(response.chargingStations, response.pagination);
            }

            @Override
            public void failure(Callback.Error error, JSONObject response) {
                super.failure(error, response);
                onFailure(context, error, response);
            }

            @Override
            public void finished() {
                super.finished();
                // Null when the adapter was built without a refresh layout.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected ViewHolder onCreateEntryViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.list_entry_charging_station, parent, false));
    }

    @Override
    protected ViewHolder onCreateLoadingViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.list_entry_loading, parent, false));
    }

    @Override
    protected void onBindEntryViewHolder(ViewHolder holder,  int position) {
        final ChargingStation station = mEntries.get(position);
        final Context context = holder.status.getContext();

        // The Boolean fields may be null, and null counts as false. Operational with a card slot
        // gives the "useful" icon, operational without one the plain ok icon, and anything else
        // the unknown icon. Example: operational true, slot 1 null, slot 2 true gives "useful".
        if (station.operational != null && station.operational) {
            if ((station.supportsCardInSlot1 != null && station.supportsCardInSlot1) || (station.supportsCardInSlot2 != null && station.supportsCardInSlot2)) {
                holder.status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ev_station_status_ok_useful_24dp));
            } else {
                holder.status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ev_station_status_ok_black_24dp));
            }
        } else {
            holder.status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ev_station_status_unknown_black_24dp));
        }

        holder.name.setText(station.name);

        // The view is hidden rather than left alone, so a recycled row does not show the previous
        // station's distance.
        if (station.distance != null) {
            holder.distance.setText(PrintHelper.getDistanceString(context, station.distance));
            holder.distance.setVisibility(View.VISIBLE);
        }else{
            holder.distance.setVisibility(View.GONE);
        }
        // Street and town go on two lines of the same text view.
        holder.address.setText(String.format(Locale.getDefault(), "%s\n%s", station.street, station.town));

        if (station.opened247 != null && station.opened247) {
            holder.twenty_four_seven_open.setVisibility(View.VISIBLE);
        } else {
            holder.twenty_four_seven_open.setVisibility(View.GONE);
        }

        // Each bind builds a fresh outlets adapter and horizontal layout manager for the nested
        // list. Entries are only set when outlets is non-null.
        holder.outlets.setVisibility(View.VISIBLE);
        OutletsAdapter outletsAdapter = new OutletsAdapter();
        holder.outlets.setItemAnimator(new DefaultItemAnimator());
        holder.outlets.setAdapter(outletsAdapter);

        outletsAdapter.applyScrollListener(holder.outlets, new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        if (station.outlets != null){
            outletsAdapter.setEntries(station.outlets);
            // Loads the given outlets without a dialog.
            outletsAdapter.reload(context, false);
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // the click.
        holder.parentLayout.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, station);
            }
        });
    }

    /**
     * Used for both the station layout and the loading layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        private final ConstraintLayout parentLayout;
        public final ImageView status;
        public final TextView name;
        private final TextView distance;
        private final TextView address;
        private final View twenty_four_seven_open;
        private final RecyclerView outlets;

        ViewHolder(View view) {
            super(view);
            parentLayout = view.findViewById(R.id.layout_charging_station);
            status = view.findViewById(R.id.status);
            name = view.findViewById(R.id.name);
            distance = view.findViewById(R.id.distance);
            address = view.findViewById(R.id.address);
            twenty_four_seven_open = view.findViewById(R.id.twenty_four_seven_opened);
            outlets = view.findViewById(R.id.outlets);
        }
    }

}
