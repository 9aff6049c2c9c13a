/*
 * Loads charging stations for the car id given in the arguments around a reference point: a chosen
 * place if one is set, otherwise the device's last known location. onCreateView wires the list
 * before the first load. When the host is StationFinderActivity, it also picks up that activity's
 * filter place. refreshStationList creates the adapter on its first call; later calls only move
 * the adapter's location and reload it. A pull repeats the search with the last place. Taps on a
 * station are forwarded to the listener set by the host, and are dropped while none is set.
 */
package de.torralix.fleetbutler.fragments;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.StationFinderActivity;
import de.torralix.fleetbutler.adapter.StationsAdapter;
import de.torralix.fleetbutler.helper.LocationManagerHelper;
import de.torralix.fleetbutler_sdk.models.ChargingStation;

public class StationsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mStationsRecyclerView;
    private View mEmptyStateView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private StationClickListener mStationClickListener;
    /**
     * Null when the fragment has no arguments.
     */
    private Integer mCarId;
    /**
     * Place used for the last search; null means search near the current location.
     */
    private Place mFilterPlace;

    static final String ARGUMENT_CAR_ID = "ARGUMENT_CAR_ID";

    /**
     * Implemented by the host to react to a tapped station.
     */
    public interface StationClickListener {
        void onStationClicked(ChargingStation clickedStation);
    }

    public static StationsListFragment newInstance(Integer carId) {
        StationsListFragment fragment = new StationsListFragment();
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_CAR_ID, carId);
        fragment.setArguments(args);
        return fragment;
    }

    public StationsListFragment(){
        // Empty constructor is required for Fragment
        // Make sure not to add arguments to the constructor
        // Use `newInstance` instead
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If the arguments exist but lack this key, getInt yields 0 rather than null.
            mCarId = args.getInt(ARGUMENT_CAR_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stations_list, container, false);
        mStationsRecyclerView = view.findViewById(R.id.recycler_view);

        mEmptyStateView = view.findViewById(R.id.empty);

        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Only used for the divider orientation; the list's scroll layout manager is created in
        // refreshStationList.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mStationsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mStationsRecyclerView.addItemDecoration(new DividerItemDecoration(mStationsRecyclerView.getContext(), linearLayoutManager.getOrientation()));

        if(getActivity() instanceof StationFinderActivity) {
            // When hosted by the station finder, take over the place filter it provides
            mFilterPlace = ((StationFinderActivity)getActivity()).getFilteredPlace();
        }
        // No adapter is set yet, so this first call builds it.
        refreshStationList(mFilterPlace);

        return view;
    }

    /**
     * Public so the host can rerun the search for a new place. A null place falls back to the last
     * known location. If that is also unavailable, the adapter receives a null location.
     */
    public void refreshStationList(Place place) {
        mFilterPlace = place;
        LatLng latLng = null;
        if(place == null) {
            // Try to get the current location to find stations near the user position
            Location currentLocation = LocationManagerHelper.requestLastKnownLocation(getContext());
            if(currentLocation != null) {
                latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            }
        } else {
            latLng = place.getLatLng();
        }
        // Whether an adapter is already set decides between the first setup and a reload.
        StationsAdapter stationsAdapter = (StationsAdapter) mStationsRecyclerView.getAdapter();

        if(stationsAdapter == null) {
            // If the adapter is not initialized yet, do this here
            stationsAdapter = new StationsAdapter(latLng, mCarId, mSwipeRefreshLayout);
            mStationsRecyclerView.setAdapter(stationsAdapter);
            stationsAdapter.applyScrollListener(mStationsRecyclerView, new LinearLayoutManager(getContext()));
            stationsAdapter.applyEmptyState(mStationsRecyclerView, mEmptyStateView);
            stationsAdapter.setOnItemClickListener((view, item) -> {
                if(mStationClickListener != null) {
                    mStationClickListener.onStationClicked(item);
                }
            });
        } else {
            if(getContext() != null) {
                stationsAdapter.setLocation(latLng);
                stationsAdapter.reload(getContext(), false);
            } else {
                // Without a context no reload can start, so the spinner from a pull is stopped
                // here instead of being left running.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reuses the remembered place, so a pull keeps the current filter.
        refreshStationList(mFilterPlace);
    }

    /**
     * The click lambda reads this field at tap time, so a listener set after the view is created
     * still takes effect.
     */
    public void setStationClickListener(StationClickListener stationClickListener) {
        mStationClickListener = stationClickListener;
    }

}
