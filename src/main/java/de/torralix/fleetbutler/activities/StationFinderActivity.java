/*
 * Lets the user browse charging stations either as a list or on a map. Both are fragments in one
 * frame, switched by two tabs with a sliding highlight. A fragment is created the first time its
 * tab is shown, found again by tag after that, and then only shown or hidden. A place picked in
 * the location search becomes a filter shown as a chip, and setting or clearing it refreshes
 * whichever fragments exist. On creation the activity asks for location permission; the map is
 * reconfigured after a grant, after a denial where a rationale may still be shown, or after
 * returning from the settings page.
 */
package de.torralix.fleetbutler.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.fragments.StationsListFragment;
import de.torralix.fleetbutler.fragments.StationsMapFragment;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.LocationManagerHelper;
import de.torralix.fleetbutler_sdk.models.ChargingStation;

public class StationFinderActivity extends IndividualActivity {

    /**
     * True while the list tab is highlighted; selectListType and selectMapType act only on a
     * change, so tapping the active tab does nothing.
     */
    private boolean mIsHighlightOnList = false;
    private TextView mMapViewType;
    private TextView mListViewType;
    private View mHighlightFrame;
    /**
     * Left margin of the highlight frame, read once in onCreate and counted twice in the slide
     * distance.
     */
    private int mHighlightFrameMargin;
    private int mDeselectedTextColor;
    private int mSelectedTextColor;
    /**
     * Read with getIntExtra and default 0, so a missing extra gives 0, not null; it is passed to
     * both fragment factories.
     */
    private Integer mCarId;

    /**
     * Boolean extra; true opens on the list, while absent or false opens on the map.
     */
    public static final String ARGUMENT_DEFAULT_ON_LIST = "ARGUMENT_DEFAULT_ON_LIST";

    /**
     * These tags let changeViewType, showSearchResults and refreshMap find an existing fragment
     * instead of adding a second one.
     */
    public static final String STATIONS_LIST_FRAGMENT_TAG = "STATIONS_LIST_FRAGMENT_TAG";
    private static final String STATIONS_MAP_FRAGMENT_TAG = "STATIONS_MAP_FRAGMENT_TAG";

    /**
     * Current location filter, where null means no filter; it is set from the search result and
     * cleared by the chip's close icon.
     */
    private Place mFilteredPlace;
    private View mFiltersLayout;
    private Chip mLocationFilterChip;

    private static final int LOCATION_PERMISSION_REQUEST = 2;
    /**
     * Limits the request on API 23 and above to once per activity instance.
     */
    private boolean mAskedForLocationPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_finder);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Show the Up button in the action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mCarId = getIntent().getIntExtra("ARGUMENT_CAR_ID", 0);

        mMapViewType = findViewById(R.id.map_type);
        mListViewType = findViewById(R.id.list_type);
        mHighlightFrame = findViewById(R.id.highlight);
        mFiltersLayout = findViewById(R.id.filters_layout);
        mLocationFilterChip = findViewById(R.id.location_filter);

        // The cast expects the highlight frame to have margin layout params.
        mHighlightFrameMargin = ((ViewGroup.MarginLayoutParams) mHighlightFrame.getLayoutParams()).leftMargin;
        mDeselectedTextColor = ContextCompat.getColor(this, R.color.colorDarkGray);
        mSelectedTextColor = ContextCompat.getColor(this, R.color.colorAccent);

        mListViewType.setOnClickListener(v -> selectListType());
        mMapViewType.setOnClickListener(v -> selectMapType());
        findViewById(R.id.search_button).setOnClickListener(v -> {
            if (mLocationSearchActivityResultLauncher != null) {
                LocationManagerHelper.showLocationPicker(this, mLocationSearchActivityResultLauncher);
            }
        });
        mLocationFilterChip.setOnCloseIconClickListener(v -> {
            // Clearing the filter fades the chip layout out and refreshes both fragments with
            // null.
            mFilteredPlace = null;
            showSearchResults();
        });

        changeViewType(getIntent().getBooleanExtra(ARGUMENT_DEFAULT_ON_LIST, false));

        checkForLocationPermission();
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "station_finder");
    }

    private void selectListType() {
        if (!mIsHighlightOnList) {
            mIsHighlightOnList = true;
            mMapViewType.setTextColor(mDeselectedTextColor);
            mListViewType.setTextColor(mSelectedTextColor);

            // The slide distance is one frame width plus both margins, e.g. 200 px width and 8 px
            // margin give 216 px. The highlight moves from 0 to that offset while the map label
            // fades to 0.7 and the list label returns to full alpha, all together over 300 ms.
            float position = mHighlightFrame.getWidth() + (mHighlightFrameMargin * 2f);
            ViewAnimator.animate(mHighlightFrame)
                    .translationX(0f, position)
                    .duration(300)
                    .andAnimate(mMapViewType)
                    .alpha(1f, 0.7f)
                    .duration(300)
                    .andAnimate(mListViewType)
                    .alpha(0.7f, 1f)
                    .duration(300)
                    .accelerate()
                    .start();
            changeViewType(true);
        }
    }

    private void selectMapType() {
        if (mIsHighlightOnList) {
            mIsHighlightOnList = false;
            mListViewType.setTextColor(mDeselectedTextColor);
            mMapViewType.setTextColor(mSelectedTextColor);

            // The reverse of selectListType: the highlight returns from the same offset to 0.
            float position = mHighlightFrame.getWidth() + (mHighlightFrameMargin * 2f);
            ViewAnimator.animate(mHighlightFrame)
                    .translationX(position, 0f)
                    .duration(300)
                    .andAnimate(mListViewType)
                    .alpha(1f, 0.7f)
                    .duration(300)
                    .andAnimate(mMapViewType)
                    .alpha(0.7f, 1f)
                    .duration(300)
                    .accelerate()
                    .start();
            changeViewType(false);
        }
    }

    private void changeViewType(boolean showList) {
        if (showList) {
            // Make sure to show the list-fragment
            StationsListFragment stationsListFragment = (StationsListFragment) getSupportFragmentManager().findFragmentByTag(STATIONS_LIST_FRAGMENT_TAG);
            // Each fragment is only created on first use and is then found again by its tag. The
            // click listener is set each time the list is shown, so a list fragment recreated by
            // the system gets it too.
            if (stationsListFragment == null) {
                stationsListFragment = StationsListFragment.newInstance(mCarId);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.frame, stationsListFragment, STATIONS_LIST_FRAGMENT_TAG)
                        .commit();
            } else {
                // Hiding instead of replacing keeps each fragment's state while the other one is
                // shown.
                getSupportFragmentManager().beginTransaction().show(stationsListFragment).commit();
            }
            stationsListFragment.setStationClickListener(this::showStationOnMap);
            StationsMapFragment stationsMapFragment = (StationsMapFragment) getSupportFragmentManager().findFragmentByTag(STATIONS_MAP_FRAGMENT_TAG);
            if (stationsMapFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(stationsMapFragment).commit();
            }

            AnalyticsHelper.trackCustomScreen(this, "station_finder_list");
        } else {
            // Make sure to show the map-fragment
            StationsMapFragment stationsMapFragment = (StationsMapFragment) getSupportFragmentManager().findFragmentByTag(STATIONS_MAP_FRAGMENT_TAG);
            if (stationsMapFragment == null) {
                stationsMapFragment = StationsMapFragment.newInstance(mCarId);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.frame, stationsMapFragment, STATIONS_MAP_FRAGMENT_TAG)
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction().show(stationsMapFragment).commit();
            }
            StationsListFragment stationsListFragment = (StationsListFragment) getSupportFragmentManager().findFragmentByTag(STATIONS_LIST_FRAGMENT_TAG);
            if (stationsListFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(stationsListFragment).commit();
            }

            AnalyticsHelper.trackCustomScreen(this, "station_finder_map");
        }
    }

    /**
     * Switches to the map tab first, which does nothing when the map is already highlighted. The
     * station is then passed on only if the map fragment is found by tag.
     */
    private void showStationOnMap(ChargingStation station) {
        selectMapType();
        StationsMapFragment stationsMapFragment = (StationsMapFragment) getSupportFragmentManager().findFragmentByTag(STATIONS_MAP_FRAGMENT_TAG);
        if (stationsMapFragment != null) {
            stationsMapFragment.loadAndShowStation(station);
        }
    }

    private void showSearchResults() {
        if (mFilteredPlace != null) {
            // With a place, the chip text is set and the layout made visible when the fade-in
            // starts, so the chip appears with its text. Without one, the layout is set to GONE
            // only once the fade-out ends. Each existing fragment then gets the place, where null
            // means no filter.
            ViewAnimator.animate(mFiltersLayout)
                    .fadeIn()
                    .duration(250)
                    .onStart(() -> {
                        mLocationFilterChip.setText(mFilteredPlace.getName());
                        mFiltersLayout.setVisibility(View.VISIBLE);
                    })
                    .start();
        } else {
            ViewAnimator.animate(mFiltersLayout)
                    .fadeOut()
                    .duration(250)
                    .onStop(() -> mFiltersLayout.setVisibility(View.GONE))
                    .start();
        }
        StationsListFragment stationsListFragment = (StationsListFragment) getSupportFragmentManager().findFragmentByTag(STATIONS_LIST_FRAGMENT_TAG);
        if (stationsListFragment != null) {
            stationsListFragment.refreshStationList(mFilteredPlace);
        }
        StationsMapFragment stationsMapFragment = (StationsMapFragment) getSupportFragmentManager().findFragmentByTag(STATIONS_MAP_FRAGMENT_TAG);
        if (stationsMapFragment != null) {
            stationsMapFragment.refreshMapPosition(mFilteredPlace);
        }
    }

    /**
     * Null while no location filter is set.
     */
    public Place getFilteredPlace() {
        return mFilteredPlace;
    }

    /**
     * Above API 22 runtime permissions apply and the request is made at most once per instance; on
     * older versions the else branch requests whenever fine location is missing. Fine and coarse
     * are both requested, but the result handler reads only the first entry, the fine one.
     */
    private void checkForLocationPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (!mAskedForLocationPermission) {
                    mAskedForLocationPermission = true;

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                            LOCATION_PERMISSION_REQUEST);
                }
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    LOCATION_PERMISSION_REQUEST);
        }
    }

    /**
     * Registered in a field initializer, which runs before the activity starts, as
     * registerForActivityResult requires. A cancelled picker or missing data leaves the filter
     * unchanged; a picked place replaces it.
     */
    private final ActivityResultLauncher<Intent> mLocationSearchActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Place place = Autocomplete.getPlaceFromIntent(data);
                        mFilteredPlace = place;
                        showSearchResults();
                    }
                }
            });

    /**
     * Any return from the settings screen, whatever its result code, reconfigures the map.
     */
    private final ActivityResultLauncher<Intent> mPermissionSettingsResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                refreshMap();
            });

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Handles only LOCATION_PERMISSION_REQUEST with at least one result, so an empty result
        // array is ignored. On a grant the map is reconfigured. On a denial on API 23+ with no
        // rationale to show, a dialog offers the settings page. On a denial where a rationale may
        // still be shown, the map is reconfigured anyway.
        if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Refresh map
                refreshMap();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // The user selected "Don't ask again", send the user to Settings and make him give permissions manually
                    final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog);
                    builder.setTitle(getString(R.string.location_permission_search_title));
                    builder.setMessage(getString(R.string.location_permission_station_finder_info_text));
                    builder.setPositiveButton(getString(R.string.intro_screen_change_settings_button), (dialog, which) -> {
                        // The dialog is only dismissed once a settings intent exists and has been
                        // launched; otherwise it stays open.
                        Intent permissionSettingsIntent = LocationManagerHelper.getPermissionSettingsIntent(this);
                        if (permissionSettingsIntent != null) {
                            if (mPermissionSettingsResultLauncher != null) {
                                mPermissionSettingsResultLauncher.launch(permissionSettingsIntent);
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.show();
                } else {
                    refreshMap();
                }

            }
        }
    }

    /**
     * Does nothing until the map tab has been shown once, because the map fragment is only created
     * then.
     */
    private void refreshMap() {
        StationsMapFragment stationsMapFragment = (StationsMapFragment) getSupportFragmentManager().findFragmentByTag(STATIONS_MAP_FRAGMENT_TAG);
        if (stationsMapFragment != null) {
            stationsMapFragment.configureMap();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishes through the base class helper, then returns false.
        overridePendingTransitionAndFinish();
        return false;
    }
}
