/*
 * Runs the vehicle search screen. It reads the search criteria (time window, private or commercial
 * usage, planned distance, location, parking, and category and feature filters) from an Intent
 * into fields, shows them as a search bar and chips, and builds a new SearchFragment from the
 * current fields whenever a criterion changes. Two result launchers open an options screen and a
 * filter-settings screen, and their results return through handlePassedIntent or
 * handlePassedFilters. Both paths end in refreshTeamData, which rebuilds the list only when a team
 * is selected. Each Intent from onCreate or onNewIntent is kept as a baseline, and when the screen
 * was opened from the map, closing it returns the criteria plus a flag saying whether they differ
 * from that baseline.
 */
package de.torralix.fleetbutler.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.adapter.VehicleFilterSettingsAdapter;
import de.torralix.fleetbutler.fragments.SearchFragment;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.helper.TeamHelper;
import de.torralix.fleetbutler.models.GraphitiParking;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.EnumCarsOrder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Holds all search state in fields, and each refresh method reads them from there, so any change
 * must update a field before calling refreshCarsList.
 */
public class SearchActivity extends IndividualActivity {

    /**
     * Extras of the Intents passed to and returned from SearchActivity
     *
     * @see #onCreate(Bundle)
     */

    public static final String ARGUMENT_FROM = "ARGUMENT_FROM";
    public static final String ARGUMENT_UNTIL = "ARGUMENT_UNTIL";
    public static final String ARGUMENT_IS_PRIVATE = "ARGUMENT_IS_PRIVATE";
    public static final String ARGUMENT_IS_INCLUDING_UNAVAILABLE_CARS = "ARGUMENT_IS_INCLUDING_UNAVAILABLE_CARS";
    public static final String ARGUMENT_PLANNED_DISTANCE = "ARGUMENT_PLANNED_DISTANCE";
    public static final String ARGUMENT_CURRENT_LAST_KNOWN_LOCATION = "ARGUMENT_CURRENT_LAST_KNOWN_LOCATION";
    public static final String ARGUMENT_CUSTOM_LOCATION = "ARGUMENT_CUSTOM_LOCATION";
    public static final String ARGUMENT_PARKING = "ARGUMENT_PARKING";
    public static final String ARGUMENT_VEHICLE_CATEGORIES_SELECTED = "ARGUMENT_VEHICLE_CATEGORIES_SELECTED";
    public static final String ARGUMENT_CAR_FEATURES_SELECTED = "ARGUMENT_CAR_FEATURES_SELECTED";
    public static final String ARGUMENT_OPENED_FROM_MAP = "ARGUMENT_OPENED_FROM_MAP";
    /**
     * Only written into the result Intent by finishSearchActivity; this class never reads it back.
     */
    public static final String ARGUMENT_SEARCH_CRITERIA_CHANGED = "ARGUMENT_SEARCH_CRITERIA_CHANGED";

    /**
     * Replaced by a new instance on every refreshCarsList call, so it always points at the
     * fragment currently in R.id.frame.
     */
    public SearchFragment mFragment;

    /**
     * Used to determine on which inbound Activity/Intent the request is sent
     */
    private enum EnumRequestType {
        /**
         * Lets the single shared result handler tell which launched screen a result came from.
         */
        SEARCH_OPTIONS_REQUEST, FILTER_OPTIONS_REQUEST
    }

    /**
     * Variables used for filtering the vehicle list
     */
    private Calendar mFrom;
    private Calendar mUntil;
    /**
     * May be overwritten by refreshBookingTypeSelection with the team default when the team does
     * not allow both booking kinds.
     */
    private boolean mIsPrivate = false;
    /**
     * Zero means no planned distance; setSearchBarText then omits the km part.
     */
    private int mPlannedDistance;
    private Location mLastKnownLocation;
    private Place mFilteredPlace;
    private GraphitiParking mParking;
    /**
     * These lists are swapped for new objects rather than edited in place. The chip close handler
     * copies before removing an item.
     */
    private ArrayList<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem> mVehicleCategoriesSelected = new ArrayList<>();
    private ArrayList<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem> mCarFeaturesSelected = new ArrayList<>();

    private Chip mSearchType;

    private boolean mIsOpenedFromMap = false;
    /**
     * Switched to DISTANCE when a place is chosen, or when the screen is opened from the map with
     * a known location. It is reset to AVAILABILITY when the place chip is closed.
     */
    private EnumCarsOrder mSelectedOrderBy = EnumCarsOrder.AVAILABILITY;
    /**
     * Recomputed on each refreshCarsList and returned to the caller only on exit from the map
     * flow.
     */
    private boolean mIsSearchCriteriaChanged = false;
    private boolean mIsIncludingUnavailableCars;
    /**
     * Baseline for isSearchCriteriaChanged. It is set only from onCreate and onNewIntent, never
     * from option results.
     */
    private Intent mLastIntent;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Make the toolbar as our action bar
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // Check if the action bar exists, and enable the home button
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // true marks the launching Intent as the baseline against which later edits are compared.
        handlePassedIntent(getIntent(), true);
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "cars_list");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new incoming Intent replaces both the current criteria and the baseline.
        handlePassedIntent(intent, true);
    }

    /**
     * Registered as a field initializer so the launchers exist before the activity is started,
     * which registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> mSearchOptionsActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handlePassedResults(result, EnumRequestType.SEARCH_OPTIONS_REQUEST)
    );

    private final ActivityResultLauncher<Intent> mVehicleFilterSettingsActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handlePassedResults(result, EnumRequestType.FILTER_OPTIONS_REQUEST)
    );


    /**
     * Cancelled results, and OK results without data, leave all state untouched.
     */
    private void handlePassedResults(ActivityResult result, EnumRequestType requestType) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            final Intent data = result.getData();
            if (data != null) {
                switch (requestType) {
                    case SEARCH_OPTIONS_REQUEST:
                        // false keeps mLastIntent pointing at the launching Intent, so changes
                        // made in the options screen are detected as changes.
                        handlePassedIntent(data, false);
                        break;
                    case FILTER_OPTIONS_REQUEST:
                        handlePassedFilters(data);
                        break;
                }
            }
        }
    }

    private void handlePassedIntent(final Intent intent, boolean keepInMemory) {
        // Stored before the extras are parsed.
        if (keepInMemory) mLastIntent = intent;

        Object passedFrom = intent.getSerializableExtra(ARGUMENT_FROM);
        // The instanceof check also rejects null. A missing date extra therefore keeps the
        // previous mFrom or mUntil instead of clearing it.
        if (passedFrom instanceof Calendar) {
            mFrom = (Calendar) passedFrom;
        }

        Object passedUntil = intent.getSerializableExtra(ARGUMENT_UNTIL);
        if (passedUntil instanceof Calendar) {
            mUntil = (Calendar) passedUntil;
        }

        // Unlike the dates, the boolean, int and parcelable extras are always reassigned. A
        // missing extra resets them to false, 0 or null.
        mIsPrivate = intent.getBooleanExtra(ARGUMENT_IS_PRIVATE, false);
        mIsIncludingUnavailableCars = intent.getBooleanExtra(ARGUMENT_IS_INCLUDING_UNAVAILABLE_CARS, false);

        mPlannedDistance = intent.getIntExtra(ARGUMENT_PLANNED_DISTANCE, 0);
        mLastKnownLocation = intent.getParcelableExtra(ARGUMENT_CURRENT_LAST_KNOWN_LOCATION);
        mFilteredPlace = intent.getParcelableExtra(ARGUMENT_CUSTOM_LOCATION);
        mParking = intent.getParcelableExtra(ARGUMENT_PARKING);
        mIsOpenedFromMap = intent.getBooleanExtra(ARGUMENT_OPENED_FROM_MAP, false);


        // Listeners are set again on every call. Each call replaces the listener set by the
        // previous call on the same view.
        View cl = findViewById(R.id.search_layout);
        cl.setOnClickListener(view -> showSearchOptions());


        mSearchType = findViewById(R.id.booking_type_filter);
        mSearchType.setOnClickListener((view) -> onSelectUsage());

        ImageButton sortList  = findViewById(R.id.sort_list);
        sortList.setOnClickListener((view) -> onSelectSort());

        View filterLayout = findViewById(R.id.filter_settings_layout);
        filterLayout.setOnClickListener((view) -> onShowVehicleFilterSettingsClicked());

        // With a custom place, or a map launch with a known location, the list is ordered by
        // distance. Otherwise the ordering already chosen is kept.
        if (mFilteredPlace != null || (mIsOpenedFromMap && mLastKnownLocation != null)) {
            mSelectedOrderBy = EnumCarsOrder.DISTANCE;
        }

        // The same Intent may also carry filter lists. handlePassedFilters finishes by refreshing
        // the chips and, through refreshTeamData, the list.
        handlePassedFilters(intent);
    }

    private void handlePassedFilters(Intent intent) {
        // Only a present extra replaces the selection. An Intent without filter extras, such as
        // one from the options screen, keeps the current filters.
        if (intent.hasExtra(ARGUMENT_VEHICLE_CATEGORIES_SELECTED)) {
            mVehicleCategoriesSelected = intent.getParcelableArrayListExtra(ARGUMENT_VEHICLE_CATEGORIES_SELECTED);
        }

        if (intent.hasExtra(ARGUMENT_CAR_FEATURES_SELECTED)) {
            mCarFeaturesSelected = intent.getParcelableArrayListExtra(ARGUMENT_CAR_FEATURES_SELECTED);
        }

        View filterBadge = findViewById(R.id.filter_badge);
        // The badge shows whenever either list is non-empty.
        filterBadge.setVisibility(isFilterApplied() ? View.VISIBLE : View.GONE);

        setFiltersChips();

        refreshTeamData();
    }

    private void setFiltersChips() {
        ChipGroup chipGroup = findViewById(R.id.filter_chip_group);
        // Chips are rebuilt from scratch each time, with categories first and then features, so
        // removed filters do not linger.
        chipGroup.removeAllViews();

        for (VehicleFilterSettingsAdapter.VehicleFilterSettingsItem item: mVehicleCategoriesSelected) {
            chipGroup.addView(getFilterChipFromFilterItem(item));
        }
        for (VehicleFilterSettingsAdapter.VehicleFilterSettingsItem item: mCarFeaturesSelected) {
            chipGroup.addView(getFilterChipFromFilterItem(item));
        }
    }

    private Chip getFilterChipFromFilterItem(VehicleFilterSettingsAdapter.VehicleFilterSettingsItem item) {
        Chip newChip = new Chip(this);
        // Each chip gets a fresh generated id so the ids of dynamically added chips do not clash
        // within the group.
        newChip.setId(ViewCompat.generateViewId());
        // The close handler reads the item back from this tag, not from the loop variable.
        newChip.setTag(item);
        newChip.setText(item.getFilterName());
        newChip.setChipBackgroundColorResource(R.color.colorLightLightGray);
        newChip.setCloseIconVisible(true);
        newChip.setTextColor(getResources().getColor(R.color.colorTextDark));
        newChip.setOnCloseIconClickListener(view -> {
            VehicleFilterSettingsAdapter.VehicleFilterSettingsItem vehicleFilterSettingsItem = (VehicleFilterSettingsAdapter.VehicleFilterSettingsItem) view.getTag();
            if (vehicleFilterSettingsItem.getFilterType() == VehicleFilterSettingsAdapter.EnumVehicleFilterSettingsType.VEHICLE_CATEGORY) {
                // Removing from a fresh copy leaves untouched the list object read from an intent,
                // which may still be held by mLastIntent and compared against later.
                mVehicleCategoriesSelected = new ArrayList<>(mVehicleCategoriesSelected);
                // Removal uses the item's equals, so the first matching entry is dropped.
                mVehicleCategoriesSelected.remove(vehicleFilterSettingsItem);
            } else if (vehicleFilterSettingsItem.getFilterType() == VehicleFilterSettingsAdapter.EnumVehicleFilterSettingsType.CAR_FEATURE) {
                mCarFeaturesSelected = new ArrayList<>(mCarFeaturesSelected);
                mCarFeaturesSelected.remove(vehicleFilterSettingsItem);
            }

            // re-apply the remaining filters
            Intent resetIntent = new Intent();
            // Both lists are put into the Intent so both hasExtra checks in handlePassedFilters
            // pass. The badge, the chips and the vehicle list are then refreshed through the
            // normal path.
            resetIntent.putParcelableArrayListExtra(ARGUMENT_VEHICLE_CATEGORIES_SELECTED, mVehicleCategoriesSelected);
            resetIntent.putParcelableArrayListExtra(ARGUMENT_CAR_FEATURES_SELECTED, mCarFeaturesSelected);
            handlePassedFilters(resetIntent);
        });
        return newChip;
    }


    private void onShowVehicleFilterSettingsClicked() {
        Intent intent = new Intent(SearchActivity.this, VehicleFilterSettingsActivity.class);
        intent.putExtra(ARGUMENT_VEHICLE_CATEGORIES_SELECTED, mVehicleCategoriesSelected);
        intent.putExtra(ARGUMENT_CAR_FEATURES_SELECTED, mCarFeaturesSelected);
        // Lets an existing filter-settings screen be brought forward instead of stacking a second
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mVehicleFilterSettingsActivityResultLauncher.launch(intent);
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
    }

    private void showSearchOptions() {
        Intent intent = new Intent(this, SearchOptionsActivity.class);
        intent.putExtra("ARGUMENT_FROM_DATE", mFrom);
        intent.putExtra("ARGUMENT_UNTIL_DATE", mUntil);
        intent.putExtra("ARGUMENT_IS_PRIVATE", mIsPrivate);
        intent.putExtra("ARGUMENT_IS_INCLUDING_UNAVAILABLE_CARS", mIsIncludingUnavailableCars);
        intent.putExtra("ARGUMENT_PLANNED_DISTANCE", mPlannedDistance);
        intent.putExtra("ARGUMENT_CURRENT_LAST_KNOWN_LOCATION", mLastKnownLocation);
        intent.putExtra("ARGUMENT_CUSTOM_LOCATION", mFilteredPlace);
        intent.putExtra("ARGUMENT_PARKING", mParking);
        // The team's allowed booking kinds go along with the criteria, so the options screen
        // receives what this screen uses to decide whether to show the usage selector.
        intent.putExtra("ARGUMENT_COMMERCIAL_ALLOWED", TeamHelper.featureCommercialBookings());
        intent.putExtra("ARGUMENT_PRIVATE_ALLOWED", TeamHelper.featurePrivateBookings());
        intent.putExtra("ARGUMENT_OPENED_FROM_MAP", mIsOpenedFromMap);

        mSearchOptionsActivityResultLauncher.launch(intent);
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
    }

    private void onSelectUsage() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog);
        builder.setTitle(R.string.search_results_usage_type_label);
        // Index 1 means private and 0 commercial, so the preselected row follows mIsPrivate.
        builder.setSingleChoiceItems(R.array.booking_scope_entries_array, mIsPrivate ? 1 : 0, (DialogInterface dialog, int which) -> {
            mIsPrivate = which == 1;
            dialog.dismiss();
            // The selector is only visible when both kinds are allowed, so the refresh keeps the
            // user's choice and then rebuilds the list.
            refreshBookingTypeSelection();
        });
        builder.show();
    }

    private void onSelectSort() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog);
        builder.setTitle(R.string.search_results_ordering_selection_title);

        // Stays -1 for any ordering not listed below, which opens the dialog with no row checked.
        // DEFAULT shares row 0 with AVAILABILITY.
        int mCheckedItem = -1;
        switch (mSelectedOrderBy) {
            case AVAILABILITY:
            case DEFAULT:
                mCheckedItem = 0;
                break;
            case DISTANCE:
                mCheckedItem = 1;
                break;
            case RANGE:
                mCheckedItem = 2;
                break;
        }

        builder.setSingleChoiceItems(R.array.vehicles_sort_by_list_entries_array, mCheckedItem, (DialogInterface dialog, int which) -> {
            // An index outside 0 to 2 leaves the ordering unchanged, but the list is still
            // rebuilt.
            switch (which) {
                case 0:
                    // AVAILABILITY
                    mSelectedOrderBy = EnumCarsOrder.AVAILABILITY;
                    break;
                case 1:
                    // DISTANCE
                    mSelectedOrderBy = EnumCarsOrder.DISTANCE;
                    break;
                case 2:
                    // RANGE
                    mSelectedOrderBy = EnumCarsOrder.RANGE;
                    break;
            }
            dialog.dismiss();
            refreshCarsList();
        });
        builder.show();
    }


    private void refreshTeamData() {
        // Without a selected team, nothing is refreshed, including the vehicle list.
        if (Api.getInstance().getSelectedTeam() != null) {
            refreshBookingTypeSelection();
            refreshLocationFilterView();
            refreshParkingFilterView();
        }
    }

    private void refreshBookingTypeSelection() {
        // If either booking kind is disabled, usage is forced to the team default and the selector
        // is hidden. For example, with private bookings off, mIsPrivate becomes whatever
        // isDefaultModePrivate returns.
        if (!TeamHelper.featurePrivateBookings() || !TeamHelper.featureCommercialBookings()) {
            // User can only book in default mode
            mIsPrivate = TeamHelper.isDefaultModePrivate();
            setBookingTypeVisibility(false);
        } else {
            setBookingTypeVisibility(true);
        }

        // The label reflects mIsPrivate after any forcing above.
        mSearchType.setText(mIsPrivate ? (getString(R.string.booking_scope_private) + " ▼")
                : (getString(R.string.booking_scope_commercial) + " ▼"));
        // This is the call that rebuilds the list during refreshTeamData. The location and parking
        // views that follow only update their chips.
        refreshCarsList();
    }

    private void refreshLocationFilterView() {
        Chip locationFilterChip = findViewById(R.id.location_filter);
        // Tapping the chip body reopens the options screen in every visible state.
        locationFilterChip.setOnClickListener(view -> showSearchOptions());
        // There are three states. With no place and no location the chip is hidden. With only a
        // device location it shows a fixed label with no close icon. With a chosen place it shows
        // the place text and can be closed.
        if (mFilteredPlace == null) {
            if (mLastKnownLocation == null) {
                locationFilterChip.setVisibility(View.GONE);
            } else {
                locationFilterChip.setVisibility(View.VISIBLE);
                locationFilterChip.setText(getString(R.string.search_filter_current_location_label));
                locationFilterChip.setCloseIconVisible(false);
            }
        } else {
            locationFilterChip.setVisibility(View.VISIBLE);
            locationFilterChip.setText(PrintHelper.locationStringFromPlace(mFilteredPlace));
            locationFilterChip.setCloseIconVisible(true);
            // Closing the place resets the ordering to AVAILABILITY, even when a map location is
            // still known, and then redraws the chip, which now falls into the location-only or
            // hidden state.
            locationFilterChip.setOnCloseIconClickListener(view -> {
                mSelectedOrderBy = EnumCarsOrder.AVAILABILITY;
                mFilteredPlace = null;
                refreshLocationFilterView();
                refreshCarsList();
            });
        }
    }

    private void refreshParkingFilterView() {
        Chip parkingFilterChip = findViewById(R.id.parking_filter);
        if (mParking == null) {
            parkingFilterChip.setVisibility(View.GONE);
        } else {
            parkingFilterChip.setVisibility(View.VISIBLE);
            // The chip shows the parking's name field as is.
            parkingFilterChip.setText(mParking.name);
            parkingFilterChip.setCloseIconVisible(true);
            parkingFilterChip.setOnCloseIconClickListener(view -> {
                // Clearing the parking hides the chip on redraw and rebuilds the list without a
                // parking constraint.
                mParking = null;
                refreshParkingFilterView();
                refreshCarsList();
            });
        }
    }

    private void setBookingTypeVisibility(boolean visible) {
        if (visible) {
            mSearchType.setVisibility(View.VISIBLE);
        } else {
            mSearchType.setVisibility(View.GONE);
        }
    }

    /**
     * Refresh the vehicles list due to changes in filter parameters
     *
     * This is the only place for instantiating a new SearchFragment
     * and refreshing it in the activity UI
     */
    private void refreshCarsList() {
        // The flag is computed here so that finishSearchActivity returns the state matching the
        // last list shown.
        mIsSearchCriteriaChanged = isSearchCriteriaChanged();
        setSearchBarText();

        // Every criterion, including the current ordering, is passed in, so a new fragment is the
        // only way the list reflects a change.
        mFragment = SearchFragment.newInstance(mFrom, mUntil, mIsPrivate, mPlannedDistance,
                mLastKnownLocation, mFilteredPlace, mParking, mVehicleCategoriesSelected, mCarFeaturesSelected, mIsIncludingUnavailableCars, mSelectedOrderBy);

        // replace swaps out any previous fragment in the frame. commit is asynchronous, so the
        // fragment is attached later, not during this call.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, mFragment).commit();
    }

    private void setSearchBarText() {
        TextView mTimeFrameText = findViewById(R.id.search_timeframe);
        // If either date is null, the time-frame text is neither filled nor hidden and keeps its
        // layout state.
        if (mFrom != null && mUntil != null) {
            mTimeFrameText.setVisibility(View.VISIBLE);
            String dateTime = String.format(Locale.getDefault(), "%s - %s", PrintHelper.getShortDateTimeString(mFrom), PrintHelper.getShortDateTimeString(mUntil));
            mTimeFrameText.setText(dateTime);
        }

        TextView mMoreInfo = findViewById(R.id.search_more_info);
        StringBuilder stringBuilder = new StringBuilder();
        // Usage is shown only when the user could choose it. For example, private usage with 120
        // km gives the private label followed by ", 120 km", and with one kind disabled it gives
        // just "120 km".
        if (TeamHelper.featurePrivateBookings() && TeamHelper.featureCommercialBookings()) {
            stringBuilder.append(getString(mIsPrivate ? R.string.booking_scope_private : R.string.booking_scope_commercial));
        }
        if (mPlannedDistance != 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(String.format(Locale.getDefault(), "%d km", mPlannedDistance));
        }
        // An empty summary leaves the view untouched rather than hiding it.
        if (stringBuilder.length() > 0) {
            mMoreInfo.setVisibility(View.VISIBLE);
            mMoreInfo.setText(stringBuilder.toString());
        }
    }


    private boolean isSearchCriteriaChanged() {
        // With no baseline, every search counts as changed.
        if (mLastIntent == null) {
            return true;
        }

        Object lastFrom = mLastIntent.getSerializableExtra(ARGUMENT_FROM);
        // Non-Calendar or missing values become null, so they match null fields below.
        Calendar lastFromCalendar = lastFrom instanceof Calendar ? (Calendar) lastFrom : null;
        Object lastUntil = mLastIntent.getSerializableExtra(ARGUMENT_UNTIL);
        Calendar lastUntilCalendar = lastUntil instanceof Calendar ? (Calendar) lastUntil : null;

        boolean lastIsPrivate = mLastIntent.getBooleanExtra(ARGUMENT_IS_PRIVATE, false);

        int lastPlannedDistance = mLastIntent.getIntExtra(ARGUMENT_PLANNED_DISTANCE, 0);
        Place lastCustomLocation = mLastIntent.getParcelableExtra(ARGUMENT_CUSTOM_LOCATION);

        ArrayList<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem> lastVehicleCategoriesSelected = mLastIntent.getParcelableArrayListExtra(ARGUMENT_VEHICLE_CATEGORIES_SELECTED);
        // Missing lists count as empty, so an empty current selection equals an absent one.
        if (lastVehicleCategoriesSelected == null) {
            lastVehicleCategoriesSelected = new ArrayList<>();
        }
        ArrayList<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem> lastCarFeaturesSelected = mLastIntent.getParcelableArrayListExtra(ARGUMENT_CAR_FEATURES_SELECTED);
        if (lastCarFeaturesSelected == null) {
            lastCarFeaturesSelected = new ArrayList<>();
        }


        // Dates and the place are compared by reference with ==, so equal values held in distinct
        // objects count as changed, while the filter lists are compared by content. Ordering,
        // parking and the unavailable-cars flag are not part of this check.
        return !(lastFromCalendar == mFrom && lastUntilCalendar == mUntil && lastIsPrivate == mIsPrivate && lastPlannedDistance == mPlannedDistance &&
                 lastCustomLocation == mFilteredPlace && lastVehicleCategoriesSelected.equals(mVehicleCategoriesSelected) && lastCarFeaturesSelected.equals(mCarFeaturesSelected));
    }

    /**
     * Returns true as soon as either list holds at least one item.
     */
    private boolean isFilterApplied() {
        // VEHICLE_CATEGORIES
        if (mVehicleCategoriesSelected != null && !mVehicleCategoriesSelected.isEmpty()) {
            // This first check tolerates a null category list.
            return true;
        }
        // CAR_FEATURES
        if (mCarFeaturesSelected != null && !mCarFeaturesSelected.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returns false because finishSearchActivity already handles closing the screen.
        finishSearchActivity();
        return false;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so back and up take the same exit path.
        finishSearchActivity();
    }

    private void finishSearchActivity() {
        // A result is set only for the map flow. In every other case the screen closes without
        // setting a result.
        if (mIsOpenedFromMap) {
            Intent intent = new Intent();
            intent.putExtra(ARGUMENT_FROM, mFrom);
            intent.putExtra(ARGUMENT_UNTIL, mUntil);
            intent.putExtra(ARGUMENT_IS_PRIVATE, mIsPrivate);
            intent.putExtra(ARGUMENT_PLANNED_DISTANCE, mPlannedDistance);
            intent.putExtra(ARGUMENT_CUSTOM_LOCATION, mFilteredPlace);
            intent.putExtra(ARGUMENT_VEHICLE_CATEGORIES_SELECTED, mVehicleCategoriesSelected);
            intent.putExtra(ARGUMENT_CAR_FEATURES_SELECTED, mCarFeaturesSelected);
            // The flag holds the value from the last refreshCarsList call, not a fresh comparison.
            intent.putExtra(ARGUMENT_SEARCH_CRITERIA_CHANGED, mIsSearchCriteriaChanged);
            setResult(Activity.RESULT_OK, intent);
        }
        // Reached whether or not a result was set.
        overridePendingTransitionAndFinish();
    }
}
