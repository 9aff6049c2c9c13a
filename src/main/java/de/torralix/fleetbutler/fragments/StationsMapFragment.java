/*
 * Shows charging stations as markers on a Google map and shows the details of a selected station
 * in a bottom sheet. When the camera stops at zoom 12 or more, loadMapPins requests every result
 * page for the visible region and collects them in mChargingStationResponses. showMapPins then
 * turns them into markers keyed by station id in mStationMarkersArray. Starting a camera move
 * clears the collected responses, but the markers stay until the zoom drops below the threshold. A
 * marker tap, or a station handed to loadAndShowStation, fills the sheet and highlights one
 * marker, which is tracked in mLastSelectedMarker so its normal icon can be restored.
 */
package de.torralix.fleetbutler.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.adapter.OutletsAdapter;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.helper.AcknowledgementHelper;
import de.torralix.fleetbutler.helper.LocationManagerHelper;
import de.torralix.fleetbutler.helper.MapHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.ChargingStation;
import de.torralix.fleetbutler_sdk.models.ChargingStationResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class StationsMapFragment extends Fragment {

    /**
     * Holds the result pages of the current fetch; it is appended to by each successful page, read
     * by showMapPins and emptied whenever the camera starts to move.
     */
    final List<ChargingStationResponse> mChargingStationResponses = new ArrayList<>();
    public static final String ARGUMENT_CAR_ID = "ARGUMENT_CAR_ID";
    /**
     * Below this zoom no markers are kept; the idle listener removes them all and shows the
     * zoom-in snackbar.
     */
    private static final int MIN_ZOOM_LEVEL_TO_SHOW_STATIONS = 12;
    /**
     * Zoom used whenever the camera is centred on a single point: the last known location, a
     * searched place or a requested station.
     */
    private static final int SHOW_MARKER_ZOOM_LEVEL = 16;
    /**
     * Key is the station id; a station that comes back in a later fetch is skipped rather than
     * getting a second marker.
     */
    private final SparseArray<Marker> mStationMarkersArray = new SparseArray<>();
    private MapView mMapView;
    private GoogleMap mGoogleMap;
    private Integer mCarId;
    /**
     * At most one marker shows a selected icon at a time; this is it, or null.
     */
    private Marker mLastSelectedMarker;
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    private View mBottomSheetLayout;
    /**
     * Kept so that an indefinite snackbar is not shown twice and can be dismissed once the user
     * zooms back in.
     */
    private Snackbar mZoomSnackbar;
    /**
     * Station to select after the next showMapPins; it is reset to null after that pass, whether
     * or not a marker with its id was found.
     */
    private ChargingStation mStationToShowOnMap;

    /**
     * carId must not be null, because putInt takes a primitive int and unboxing a null throws.
     */
    public static StationsMapFragment newInstance(final Integer carId) {
        final StationsMapFragment fragment = new StationsMapFragment();
        final Bundle argument = new Bundle();
        argument.putInt(StationsMapFragment.ARGUMENT_CAR_ID, carId);
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            // getInt yields 0 when the key is absent, and loadMapPins treats 0 as no car filter.
            mCarId = args.getInt(StationsMapFragment.ARGUMENT_CAR_ID);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_stations_map, container, false);
        mBottomSheetLayout = rootView.findViewById(R.id.bottom_sheet);
        mBottomSheetBehavior = BottomSheetBehavior.from(mBottomSheetLayout);

        // The sheet stays hidden until a station is selected.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(final View bottomSheet,
                                       final int newState) {
                // Hiding the sheet, including by swiping it away, also restores the selected
                // marker's normal icon.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    removeLastSelectedMarker();
                }
            }

            @Override
            public void onSlide(final View bottomSheet,
                                final float slideOffset) {
            }
        });
        mMapView = rootView.findViewById(R.id.map);
        // MapView needs the fragment's lifecycle calls forwarded to it; this is the first, and the
        // overrides from onStart through onSaveInstanceState forward the rest.
        mMapView.onCreate(savedInstanceState);
        configureMap();
        return rootView;
    }

    /**
     * The map arrives asynchronously, so mGoogleMap stays null until the callback runs and the
     * other methods check for null. Without fine-location permission the camera goes to the
     * default bounds. Otherwise the my-location layer is turned on and the camera goes to the last
     * known location, or to the default bounds if that is null.
     */
    public void configureMap() {
        mMapView.getMapAsync(googleMap -> {
            mGoogleMap = googleMap;
            mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
            mGoogleMap.setOnCameraMoveStartedListener(getOnCameraMoveStartedListener());
            mGoogleMap.setOnCameraIdleListener(getOnCameraIdleListener());
            mGoogleMap.setOnMapClickListener(getOnMapClickListener());
            if (getContext() != null && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                updateMap(null);
                return;
            }
            mGoogleMap.setMyLocationEnabled(true);
            updateMap(LocationManagerHelper.requestLastKnownLocation(getContext()));
        });
    }

    /**
     * Each camera move begins a new fetch, so the pages collected for the previous position are
     * dropped; the existing markers are kept.
     */
    private GoogleMap.OnCameraMoveStartedListener getOnCameraMoveStartedListener() {
        return i -> mChargingStationResponses.clear();
    }

    /**
     * At zoom 12 or more this dismisses the snackbar and fetches from page 1. Below that, for
     * example at 11.5, it removes every marker, clears the selection, hides the sheet and shows
     * the indefinite snackbar unless one is already visible.
     */
    private GoogleMap.OnCameraIdleListener getOnCameraIdleListener() {
        return () -> {
            if (mGoogleMap == null) {
                return;
            }

            if (mGoogleMap.getCameraPosition().zoom >= StationsMapFragment.MIN_ZOOM_LEVEL_TO_SHOW_STATIONS) {
                if (getContext() != null) {
                    if (mZoomSnackbar != null) {
                        mZoomSnackbar.dismiss();
                    }
                    loadMapPins(getContext(), 1);
                }

            } else {
                for (int i = 0; i < mStationMarkersArray.size(); i++) {
                    mStationMarkersArray.valueAt(i).remove();
                }
                mStationMarkersArray.clear();
                // Cleared without restoring its icon, because the marker was just removed from the
                // map.
                mLastSelectedMarker = null;
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                final FragmentActivity activity = getActivity();
                if (activity != null && (mZoomSnackbar == null || !mZoomSnackbar.isShown())) {
                    mZoomSnackbar = AcknowledgementHelper.showSnackbar(activity,
                                                                       getString(R.string.charging_station_finder_zoomin_message_text),
                                                                       Snackbar.LENGTH_INDEFINITE);
                }
            }
        };
    }

    /**
     * Any camera move made here ends in the idle listener, which then loads stations for the new
     * view. The bounds fallback fits the default region into the full display size with no
     * padding.
     */
    private void updateMap(final Location location) {
        if (mGoogleMap == null) {
            return;
        }
        if (location != null) {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                                                                               location.getLongitude()),
                                                                    StationsMapFragment.SHOW_MARKER_ZOOM_LEVEL));
        } else {
            final Context context = getContext();
            if (context != null) {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(MapHelper.getDefaultMapBound(context),
                                                                          PrintHelper.getDisplayWidth(context, false),
                                                                          PrintHelper.getDisplayHeight(context,
                                                                                                       false),
                                                                          0));
            }
        }
    }

    /**
     * Recursive paging: each successful page is appended and, if it has both currentPage and
     * nextPage, page currentPage + 1 is requested. For example, page 1 with nextPage 2 leads to a
     * request for page 2; if page 2 has a null nextPage, showMapPins draws both pages. A failure
     * also calls showMapPins with whatever was collected. The bounds are read from the map's
     * projection at the moment each page is requested.
     */
    void loadMapPins(final Context context, final int page) {
        final Api.ParamsForSearchChargingStationsBuilder builder = new Api.ParamsForSearchChargingStationsBuilder();
        builder.setPage(page);
        if (mGoogleMap != null) {
            final LatLngBounds googleMapBounds = mGoogleMap.getProjection().getVisibleRegion().latLngBounds;
            builder.setNeLat((float) googleMapBounds.northeast.latitude);
            builder.setNeLng((float) googleMapBounds.northeast.longitude);
            builder.setSwLat((float) googleMapBounds.southwest.latitude);
            builder.setSwLng((float) googleMapBounds.southwest.longitude);
        }
        // A car id of 0 means no car is set, so the search is not filtered by car.
        if (mCarId != 0) {
            builder.setCarId(mCarId);
        }
        Api.getInstance().searchChargingStations(context, builder, new BasicCallback<ChargingStationResponse>(context) {
            @Override
            public void success(final ChargingStationResponse chargingStationResponse) {
                super.success(chargingStationResponse);
                mChargingStationResponses.add(chargingStationResponse);
                if (chargingStationResponse.pagination == null
                        || chargingStationResponse.pagination.currentPage == null
                        || chargingStationResponse.pagination.nextPage == null) {
                    showMapPins();
                } else {
                    loadMapPins(context, chargingStationResponse.pagination.currentPage + 1);
                }
            }

            @Override
            public void failure(final Callback.Error error,
                                final JSONObject errorObject) {
                super.failure(error, errorObject);
                showMapPins();
            }
        });
    }

    /**
     * Returns early if the fragment is detached, the map is not ready, or the user zoomed out
     * while pages were loading. Stations without an id or coordinates are skipped. Icon rule, also
     * used elsewhere in this class: not operational (null counts as not) gives gray; operational
     * with either card slot true gives the useful icon; otherwise black.
     */
    private void showMapPins() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (mGoogleMap == null) {
            return;
        }
        if (mGoogleMap.getCameraPosition().zoom < StationsMapFragment.MIN_ZOOM_LEVEL_TO_SHOW_STATIONS) {
            return;
        }
        for (final ChargingStationResponse chargingStationResponse : mChargingStationResponses) {
            if (chargingStationResponse.chargingStations == null) {
                continue;
            }
            for (final ChargingStation station : chargingStationResponse.chargingStations) {
                if (station.id == null || station.lat == null || station.lng == null) {
                    continue;
                }
                if (mStationMarkersArray.get(station.id) != null) {
                    continue;
                }
                final Marker marker = mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(station.lat,
                                                                                                   station.lng)));
                if (station.operational == null || !station.operational) {
                    marker.setIcon(PrintHelper.getBitmapDescriptorFromVector(context,
                                                                             R.drawable.ic_charging_station_location_gray_24dp));
                } else if ((station.supportsCardInSlot1 != null && station.supportsCardInSlot1) || (station.supportsCardInSlot2 != null && station.supportsCardInSlot2)) {
                    marker.setIcon(PrintHelper.getBitmapDescriptorFromVector(context,
                                                                             R.drawable.ic_charging_station_location_useful_24dp));
                } else {
                    marker.setIcon(PrintHelper.getBitmapDescriptorFromVector(context,
                                                                             R.drawable.ic_charging_station_location_black_24dp));
                }
                // The station is kept on the marker so that taps, highlighting and restoring can
                // read it back.
                marker.setTag(station);
                mGoogleMap.setOnMarkerClickListener(getOnMarkerClickListener());
                mStationMarkersArray.put(station.id, marker);
            }
        }
        // Looks up the requested station's marker by id; if the station was not among the results,
        // the lookup gives null and showStationDetails ignores it.
        if (mStationToShowOnMap != null && mStationToShowOnMap.id != null) {
            showStationDetails(mStationMarkersArray.get(mStationToShowOnMap.id), true);
        }
        mStationToShowOnMap = null;
    }

    /**
     * Returning true consumes the tap, so the map does not run its default marker behaviour of
     * centring the camera and opening an info window.
     */
    private GoogleMap.OnMarkerClickListener getOnMarkerClickListener() {
        return marker -> {
            showStationDetails(marker,false);
            return true;
        };
    }

    /**
     * Fills and expands the sheet, pans to the marker and highlights it. The pan itself triggers
     * the move-started and idle listeners, so a fresh fetch for the new region follows.
     */
    private void showStationDetails(Marker marker, final boolean isInitalSelection) {
        if (marker == null) {
            return;
        }
        setBottomSheetViewData((ChargingStation) marker.getTag(), isInitalSelection);
        if (mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        if(mGoogleMap != null) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
        changeMarkerIconToSelected(marker);
    }

    /**
     * A tap on empty map clears the selection and hides the sheet.
     */
    private GoogleMap.OnMapClickListener getOnMapClickListener() {
        return latlng -> {
            removeLastSelectedMarker();
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        };
    }

    /**
     * Restores the previous selection first, so only one marker is highlighted at a time. It uses
     * the same three-way rule as showMapPins with the outstanding icons, and a marker without a
     * station tag counts as gray.
     */
    private void changeMarkerIconToSelected(final Marker marker) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        removeLastSelectedMarker();
        final ChargingStation station = (ChargingStation) marker.getTag();
        if (station == null || station.operational == null || !station.operational) {
            marker.setIcon(PrintHelper.getBitmapDescriptorFromVector(getContext(),
                                                                     R.drawable.ic_outstanding_charging_station_location_gray_24dp));
        } else if ((station.supportsCardInSlot1 != null && station.supportsCardInSlot1) || (station.supportsCardInSlot2 != null && station.supportsCardInSlot2)) {
            marker.setIcon(PrintHelper.getBitmapDescriptorFromVector(getContext(),
                                                                     R.drawable.ic_outstanding_charging_station_location_useful_24dp));
        } else {
            marker.setIcon(PrintHelper.getBitmapDescriptorFromVector(getContext(),
                                                                     R.drawable.ic_outstanding_charging_station_location_black_24dp));
        }
        mLastSelectedMarker = marker;
    }

    /**
     * Gives the tracked marker its normal icon back using the same three-way rule, then forgets
     * it. Without a context it does nothing and the marker stays tracked.
     */
    private void removeLastSelectedMarker() {
        if (getContext() == null) {
            return;
        }
        if (mLastSelectedMarker != null) {
            final ChargingStation lastStation = (ChargingStation) mLastSelectedMarker.getTag();
            if (lastStation == null || lastStation.operational == null || !lastStation.operational) {
                mLastSelectedMarker.setIcon(PrintHelper.getBitmapDescriptorFromVector(getContext(),
                                                                                      R.drawable.ic_charging_station_location_gray_24dp));
            } else if ((lastStation.supportsCardInSlot1 != null && lastStation.supportsCardInSlot1) || (lastStation.supportsCardInSlot2 != null && lastStation.supportsCardInSlot2)) {
                mLastSelectedMarker.setIcon(PrintHelper.getBitmapDescriptorFromVector(getContext(),
                                                                                      R.drawable.ic_charging_station_location_useful_24dp));
            } else {
                mLastSelectedMarker.setIcon(PrintHelper.getBitmapDescriptorFromVector(getContext(),
                                                                                      R.drawable.ic_charging_station_location_black_24dp));
            }
            mLastSelectedMarker = null;
        }
    }

    /**
     * Views are looked up on every call. If the fragment is detached or data is null, the sheet
     * keeps its previous content. The distance row is hidden when the device location or the
     * station's coordinates are unknown. A new outlets adapter replaces the old one on each call,
     * so a station with null outlets shows an empty list rather than the previous station's
     * outlets.
     */
    void setBottomSheetViewData(final ChargingStation data, final boolean isInitialLoading) {
        final ImageView status = mBottomSheetLayout.findViewById(R.id.status);
        final TextView name = mBottomSheetLayout.findViewById(R.id.name);
        final TextView distance = mBottomSheetLayout.findViewById(R.id.distance);
        final TextView address = mBottomSheetLayout.findViewById(R.id.address);
        final View twentyFourSevenOpened = mBottomSheetLayout.findViewById(R.id.twenty_four_seven_opened);
        final RecyclerView outlets = mBottomSheetLayout.findViewById(R.id.outlets);
        final Button navigationButton = mBottomSheetLayout.findViewById(R.id.navigation);

        final Context context = getContext();

        if (context == null || data == null) {
            return;
        }

        if (data.operational == null || !data.operational) {
            status.setImageDrawable(ContextCompat.getDrawable(context,
                                                              R.drawable.ic_ev_station_status_unknown_black_24dp));
        } else if ((data.supportsCardInSlot1 != null && data.supportsCardInSlot1) || (data.supportsCardInSlot2 != null && data.supportsCardInSlot2)) {
            status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ev_station_status_ok_useful_24dp));
        } else {
            status.setImageDrawable(ContextCompat.getDrawable(context,
                                                              R.drawable.ic_ev_station_status_ok_black_24dp));
        }
        name.setText(data.name);

        final Float distanceFromPosition = getDistanceToStation(context, data);
        if (distanceFromPosition != null) {
            distance.setVisibility(View.VISIBLE);
            distance.setText(PrintHelper.getDistanceString(context, distanceFromPosition));
        } else {
            distance.setVisibility(View.GONE);
        }
        address.setText(String.format(Locale.getDefault(), "%s\n%s", data.street, data.town));
        twentyFourSevenOpened.setVisibility(data.opened247 != null && data.opened247 ? View.VISIBLE : View.GONE);

        navigationButton.setVisibility(View.VISIBLE);
        // The listener captures this station; without coordinates a tap does nothing.
        navigationButton.setOnClickListener(view -> {
            if (data.lat != null && data.lng != null) {
                MapHelper.navigateWithGoogleMaps(getActivity(),
                                                 new LatLng(data.lat, data.lng),
                                                 false);
            }
        });

        outlets.setVisibility(View.VISIBLE);
        final OutletsAdapter adapter = new OutletsAdapter();
        outlets.setItemAnimator(new DefaultItemAnimator());
        outlets.setAdapter(adapter);
        adapter.applyScrollListener(outlets, new LinearLayoutManager(context,
                                                                                RecyclerView.HORIZONTAL,
                                                                                false));
        if (data.outlets != null) {
            adapter.setEntries(data.outlets);
            adapter.reload(context, false);
        }
    }

    /**
     * Gives the distance in metres from the last known location via Location.distanceBetween,
     * which writes the distance to results[0] and the initial bearing to results[1]. It returns
     * null if any input is missing.
     */
    private Float getDistanceToStation(final Context context, final ChargingStation station) {
        if (context != null && station != null) {
            final Location lastKnownLocation = LocationManagerHelper.requestLastKnownLocation(context);
            if (station.lat != null && station.lng != null && lastKnownLocation != null) {
                final float[] results = new float[2];
                Location.distanceBetween(lastKnownLocation.getLatitude(),
                                         lastKnownLocation.getLongitude(),
                                         station.lat,
                                         station.lng,
                                         results);
                return results[0];
            }
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mMapView != null) {
            mMapView.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mMapView != null) {
            mMapView.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (mMapView != null) {
            // A NullPointerException thrown by MapView.onDestroy is logged and swallowed, so
            // super.onDestroy still runs.
            try {
                mMapView.onDestroy();
            } catch (NullPointerException e) {
                Log.e(getClass().getSimpleName(), "Error while attempting MapView.onDestroy(), ignoring exception", e);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Clears the selection and centres on the place at zoom 16; the following idle event loads the
     * stations there.
     */
    public void refreshMapPosition(final Place place) {
        if (place == null || mGoogleMap == null) {
            return;
        }
        removeLastSelectedMarker();
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), SHOW_MARKER_ZOOM_LEVEL));
    }

    /**
     * station must be non-null. If the map is not ready or the station has no coordinates, nothing
     * is remembered. Otherwise, after the camera move, the idle listener fetches stations and
     * showMapPins selects this station's marker.
     */
    public void loadAndShowStation(final ChargingStation station) {
        if (mGoogleMap == null || station.lat == null || station.lng == null) {
            return;
        }
        mStationToShowOnMap = station;
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(station.lat,
                                                                           station.lng),
                                                                SHOW_MARKER_ZOOM_LEVEL));
    }
}
