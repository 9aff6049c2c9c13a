/*
 * Shows the availability slots of one car in a paged list with sticky headers, and opens
 * ChooseTimeRangeActivity to pick a range inside a slot. The preselected from/until calendars and
 * the private and vehicle-class flags come from the launching intent; they are kept in fields and
 * forwarded to the chooser. After each loaded page it may open the chooser by itself: when exactly
 * one slot is available, or when several are and a full range was preselected. The chooser's
 * result is passed back: OK forwards its data and finishes, code 2 finishes as canceled, and any
 * other code leaves this list open.
 */
package de.torralix.fleetbutler.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.adapter.AvailabilityCalendarSlotsAdapter;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.CalendarHelper;
import de.torralix.fleetbutler.helper.TeamHelper;
import de.torralix.fleetbutler_sdk.models.AvailabilitySlot;

import java.util.Calendar;

public class AvailabilityCalendarActivity extends IndividualActivity implements AvailabilityCalendarSlotsAdapter.OnChooseTimeClickListener {

    public static final String ARGUMENT_SELECTED_FROM = "ARGUMENT_SELECTED_FROM";
    public static final String ARGUMENT_SELECTED_UNTIL = "ARGUMENT_SELECTED_UNTIL";
    public static final String ARGUMENT_IS_PRIVATE = "ARGUMENT_IS_PRIVATE";
    public static final String ARGUMENT_IS_VEHICLE_CLASS = "ARGUMENT_IS_VEHICLE_CLASS";
    public static final String ARGUMENT_CAR_ID = "ARGUMENT_CAR_ID";
    /**
     * Read once from TeamHelper when the class is initialised. The value is in seconds and is
     * multiplied by 1000 wherever it is compared with millisecond spans.
     */
    public static final int DEFAULT_SELECTED_TIME_SLOT_IN_SECONDS = TeamHelper.getSuggestedBookingDuration();

    /**
     * Both may be null when the caller passed no range; only a non-null pair triggers the
     * automatic open on a page with several available slots.
     */
    private Calendar mSelectedFromCalendar;
    private Calendar mSelectedUntilCalendar;
    private boolean mIsPrivate;
    private boolean mIsVehicleClass;

    /**
     * Registered as a field initialiser, so registration happens before the activity starts, as
     * the result API requires.
     */
    private final ActivityResultLauncher<Intent> mChooseTimeRangeActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    setResult(RESULT_OK, result.getData());
                    overridePendingTransitionAndFinish();
                } else if (result.getResultCode() == 2) {
                    setResult(RESULT_CANCELED);
                    overridePendingTransitionAndFinish();
                }
            });

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "availability_calendar");
    }

    @Override
    public boolean onSupportNavigateUp() {
        overridePendingTransitionAndFinish();
        // Finishes with the exit animation instead of calling the base class version.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_availability_calendar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        mSelectedFromCalendar = (Calendar) getIntent().getSerializableExtra(ARGUMENT_SELECTED_FROM);
        mSelectedUntilCalendar = (Calendar) getIntent().getSerializableExtra(ARGUMENT_SELECTED_UNTIL);
        mIsPrivate = getIntent().getBooleanExtra(ARGUMENT_IS_PRIVATE, false);
        mIsVehicleClass = getIntent().getBooleanExtra(ARGUMENT_IS_VEHICLE_CLASS, false);
        // Read with a literal key rather than a constant and forwarded unchanged to the chooser.
        boolean defaultOnUntilMode = getIntent().getBooleanExtra("ARGUMENT_DEFAULT_ON_UNTIL_MODE", false);
        // -1 when the intent carries no car ID.
        int carID = getIntent().getIntExtra(ARGUMENT_CAR_ID, -1);
        AvailabilityCalendarSlotsAdapter adapter = new AvailabilityCalendarSlotsAdapter(this, carID, mIsPrivate);
        adapter.setOnChooseTimeClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation()));

        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecoration);

        adapter.applyEmptyState(recyclerView, findViewById(R.id.empty));

        // Runs for every page the adapter loads, so each page is evaluated on its own.
        adapter.setOnPageLoadedListener((availabilitySlots, page) -> {
            if (availabilitySlots == null)
                return;

            int availableSlotsCount = 0;
            // last available slot that is either the first one or contains the selected range
            AvailabilitySlot mostRecentSlot = new AvailabilitySlot();
            for (AvailabilitySlot availabilitySlot : availabilitySlots) {
                if (availabilitySlot.available != null && availabilitySlot.available) {
                    availableSlotsCount++;
                    // && binds tighter than ||, so the first available slot is always taken, and a
                    // later one replaces it only if it contains both selected bounds. Example:
                    // available A, B, C with the range inside B gives B; if no slot contains the
                    // range, A stays.
                    if (availableSlotsCount == 1 ||
                            CalendarHelper.isWithinRange(mSelectedFromCalendar, availabilitySlot.from, availabilitySlot.until) &&
                                    CalendarHelper.isWithinRange(mSelectedUntilCalendar, availabilitySlot.from, availabilitySlot.until))
                        mostRecentSlot = availabilitySlot;
                }
            }
            // With zero available slots nothing opens; with several, both preselected bounds must
            // be present.
            if (availableSlotsCount == 1 ||
                    (availableSlotsCount > 1 && mSelectedFromCalendar != null && mSelectedUntilCalendar != null)) {
                onChooseTimeClicked(mSelectedFromCalendar, mSelectedUntilCalendar, mostRecentSlot, defaultOnUntilMode, carID);
            }
        });
    }

    /**
     * Also called by the adapter when the user taps a slot; then both calendars are null.
     */
    @Override
    public void onChooseTimeClicked(Calendar selectedFrom, Calendar selectedUntil, AvailabilitySlot availabilitySlot, boolean defaultOnUntilMode, int carId) {
        Intent intent = new Intent(this, ChooseTimeRangeActivity.class);
        intent.putExtra("ARGUMENT_STATIC_RANGE", true);
        intent.putExtra("ARGUMENT_AVAILABILITY_SLOT", availabilitySlot);

        // Preselected bounds are forwarded as they are and flagged as an automatic open; otherwise
        // the range is derived from the slot.
        if (selectedFrom != null || selectedUntil != null)
            intent.putExtra("ARGUMENT_OPENED_AUTOMATICALLY", true);
        else {
            selectedFrom = availabilitySlot.from;
            // Example with a default of 3600 s: a slot from 09:00 to 09:45 spans 2,700,000 ms,
            // which is at most 3,600,000, so until is 09:45. A slot from 09:00 to 12:00 gives
            // 10:00. If either slot bound is missing, the slot's until is used as it is.
            if (availabilitySlot.until == null || availabilitySlot.from == null ||
                    (availabilitySlot.until.getTimeInMillis() - availabilitySlot.from.getTimeInMillis()) <= DEFAULT_SELECTED_TIME_SLOT_IN_SECONDS * 1000L) {
                selectedUntil = availabilitySlot.until;
            } else {
                // Cloned so that adding the default duration does not move the slot's own start.
                selectedUntil = (Calendar) availabilitySlot.from.clone();
                selectedUntil.add(Calendar.SECOND, DEFAULT_SELECTED_TIME_SLOT_IN_SECONDS);
            }
        }

        intent.putExtra("ARGUMENT_FROM_DATE", selectedFrom);
        intent.putExtra("ARGUMENT_UNTIL_DATE", selectedUntil);
        intent.putExtra("ARGUMENT_DEFAULT_ON_UNTIL_MODE", defaultOnUntilMode);
        intent.putExtra(ARGUMENT_CAR_ID, carId);
        intent.putExtra(ARGUMENT_IS_PRIVATE, mIsPrivate);
        intent.putExtra(ARGUMENT_IS_VEHICLE_CLASS, mIsVehicleClass);
        // Brings an existing chooser instance to the front instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (mChooseTimeRangeActivityResultLauncher != null)
            mChooseTimeRangeActivityResultLauncher.launch(intent);
        // The chooser fades in while this screen holds still.
        overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
    }
}
