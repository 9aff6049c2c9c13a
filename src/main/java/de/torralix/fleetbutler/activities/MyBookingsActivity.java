/*
 * Lists the user's bookings, filtered by a scope picked in a toolbar spinner, with the list itself
 * in the nested BookingsFragment. A spinner choice maps its label back to an EnumBookingScope
 * through string resources; the first choice creates the fragment, and later ones update it in
 * place. Tapping a booking first selects that booking's team, then loads the booking and opens its
 * details, and when that screen returns the list is reloaded from the current spinner label. The
 * team selected at creation is put back on resume, Back and Up.
 */
package de.torralix.fleetbutler.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.adapter.MyBookingsAdapter;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.extensions.ActivityExtensionKt;
import de.torralix.fleetbutler.helper.AccountHelper;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.BookingHelper;
import de.torralix.fleetbutler.helper.TeamHelper;
import de.torralix.fleetbutler.ui.DynamicWidthSpinner;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.EnumBookingScope;
import de.torralix.fleetbutler_sdk.models.Team;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyBookingsActivity extends IndividualActivity {
    /**
     * When true, the spinner starts on the incomplete drivers logs entry.
     */
    public static final String ARGUMENT_SHOW_OPEN_DRIVERS_LOGS = "argument_show_open_drivers_logs";

    /**
     * Null until the options menu is built; reloadBookings does nothing while it is null.
     */
    private DynamicWidthSpinner mBookingScopeSpinner;
    /**
     * Null until the first filter choice creates the fragment.
     */
    public BookingsFragment mFragment;
    /**
     * May be null; then resetOriginalTeam restores nothing.
     */
    private Team mOriginalSelectedTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_bookings);
        ActivityExtensionKt.setupToolbarWithHome(this);

        // Captured once, before any booking tap can change the selected team.
        mOriginalSelectedTeam = Api.getInstance().getSelectedTeam();

        findViewById(R.id.subscribe_calendar).setOnClickListener(btn -> {
            // The confirmation dialog appears only when copying the link succeeds.
            if (AccountHelper.copyCalendarLinkToClipboard(this)) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog);
                builder.setMessage(R.string.calendar_subscription_copy_link_message_android);
                builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
                builder.show();
            }
        });
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "my_bookings");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_bookings_filter_spinner, menu);

        MenuItem item = menu.findItem(R.id.spinner);
        mBookingScopeSpinner = (DynamicWidthSpinner) item.getActionView();
        String[] items = getResources().getStringArray(R.array.my_bookings_booking_scope_filter_items_both_array);
        // Copied into an ArrayList because the fixed-size list from Arrays.asList would make the
        // add below throw UnsupportedOperationException.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new ArrayList<>(Arrays.asList(items)));
        spinnerAdapter.add(getString(R.string.booking_scope_incomplete_drivers_logs));
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBookingScopeSpinner.setAdapter(spinnerAdapter);
        // The spinner also reports its initial selection to this listener, which is how the
        // fragment first gets created.
        mBookingScopeSpinner.setOnItemSelectedListener(getFilteringOnItemSelectedListener());

        // The incomplete drivers logs entry is the last one in the spinner
        if (getIntent().getBooleanExtra(ARGUMENT_SHOW_OPEN_DRIVERS_LOGS, false)) {
            // For example, four array entries plus the added one give a count of 5, so index 4 is
            // selected.
            mBookingScopeSpinner.setSelection(spinnerAdapter.getCount()-1);
        }

        return true;
    }

    private AdapterView.OnItemSelectedListener getFilteringOnItemSelectedListener() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds the same list as the adapter, in the same order, so a position maps to
                // the same label; both places must stay in sync.
                List<String> items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.my_bookings_booking_scope_filter_items_both_array)));
                items.add(getString(R.string.booking_scope_incomplete_drivers_logs));
                if (position < items.size()) {
                    changeFilter(items.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    /**
     * Labels are compared with string resources, so the array entries must equal these strings; a
     * label that matches none leaves the scope unchanged.
     */
    private void changeFilter(String value) {
        if (value.equals(getString(R.string.booking_scope_all))) {
            setBookingScope(EnumBookingScope.ALL);
        } else if (value.equals(getString(R.string.booking_scope_commercial))) {
            setBookingScope(EnumBookingScope.COMMERCIAL);
        } else if (value.equals(getString(R.string.booking_scope_private))) {
            setBookingScope(EnumBookingScope.PRIVATE);
        } else if (value.equals(getString(R.string.booking_scope_active))) {
            setBookingScope(EnumBookingScope.ACTIVE);
        } else if (value.equals(getString(R.string.booking_scope_incomplete_drivers_logs))) {
            setBookingScope(EnumBookingScope.INCOMPLETE_DRIVERS_LOGS);
        }
    }

    private void setBookingScope(EnumBookingScope bookingScope) {
        if(isFinishing()) return;

        // The first call creates and attaches the fragment; later calls only change its scope and
        // reload.
        if (mFragment != null) {
            mFragment.setBookingScope(bookingScope);
        } else {
            if(!isFinishing()) {
                mFragment = BookingsFragment.newInstance(bookingScope);
                // commitAllowingStateLoss lets a spinner callback that arrives after the state is
                // saved still attach the fragment, at the cost of it not being restored from that
                // state.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame, mFragment).commitAllowingStateLoss();

            }
        }
    }

    /**
     * Re-applies the label currently selected, which reloads the fragment's adapter with the same
     * scope.
     */
    public void reloadBookings() {
        if (mBookingScopeSpinner == null) return;

        changeFilter(mBookingScopeSpinner.getSelectedItem().toString());
    }

    private void resetOriginalTeam() {
        if (mOriginalSelectedTeam == null) return;

        Api.getInstance().setSelectedTeam(this, mOriginalSelectedTeam);
    }

    @Override
    public boolean onSupportNavigateUp() {
        resetOriginalTeam();
        overridePendingTransitionAndFinish();
        return false;
    }

    @Override
    public void onBackPressed() {
        resetOriginalTeam();
        super.onBackPressed();
    }

    /**
     * Also runs when the details screen returns, so the team changed for opening a booking does
     * not stay selected here.
     */
    @Override
    protected void onResume() {
        resetOriginalTeam();
        super.onResume();
    }

    public static class BookingsFragment extends Fragment {
        private static final String ARGUMENT_BOOKING_SCOPE = "ARGUMENT_BOOKING_SCOPE";

        private MyBookingsAdapter mAdapter;
        private EnumBookingScope mBookingScope;

        /**
         * Registered as a field initializer so that registration happens while the fragment is
         * being created. The callback reloads for any result, whatever the result code.
         */
        private final ActivityResultLauncher<Intent> mBookingActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof MyBookingsActivity) {
                        ((MyBookingsActivity) activity).reloadBookings();
                    }
                });


        public static BookingsFragment newInstance(EnumBookingScope bookingScope) {
            BookingsFragment fragment = new BookingsFragment();

            Bundle args = new Bundle();
            args.putSerializable(ARGUMENT_BOOKING_SCOPE, bookingScope);

            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                // Without arguments the scope stays null and is passed to the adapter that way.
                mBookingScope = (EnumBookingScope) getArguments().getSerializable(ARGUMENT_BOOKING_SCOPE);
            }
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.layout_recycler_view_and_empty_state, container, false);

            RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
            mAdapter = new MyBookingsAdapter(getContext(), mBookingScope);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);

            mAdapter.setOnItemClickListener(((view, booking) -> onBookingClicked(booking.teamId, booking.id)));
            mAdapter.applyScrollListener(recyclerView, layoutManager);
            mAdapter.applyEmptyState(recyclerView, rootView.findViewById(R.id.empty));

            return rootView;
        }

        /**
         * Progress is shown here and dismissed either when the team change fails or once the
         * booking fetch has finished.
         */
        private void onBookingClicked(Integer teamId, Integer bookingId) {
            showGlobalProgress();
            // Select the booking's team before loading the booking
            TeamHelper.changeSelectedTeam(getContext(), teamId, new TeamHelper.TeamChangeListener() {
                @Override
                public void teamChanged(Team team) {
                    showBooking(bookingId);
                }

                @Override
                public void teamChangeFailed() {
                    dismissGlobalProgress();
                }
            }, true, false);
        }

        private void showBooking(Integer bookingId) {
            BaseActivity activity = (BaseActivity) getActivity();
            // If the fragment is detached or the id is null, only the progress is cleared and
            // nothing opens.
            if (activity == null || bookingId == null) {
                dismissGlobalProgress();
                return;
            }
            Api.getInstance().getBooking(activity, bookingId, new BasicCallback<Booking>(activity) {
                @Override
                public void success(Booking booking) {
                    super.success(booking);
                    Intent intent = new Intent(activity, BookingDetailsActivity.class);
                    intent.putExtra("ARGUMENT_BOOKING", booking);
                    // Booking again is offered only for bookings that BookingHelper reports as
                    // finished.
                    intent.putExtra("ARGUMENT_ALLOW_BOOKING_AGAIN", BookingHelper.isFinished(booking.state));
                    mBookingActivityResultLauncher.launch(intent);
                    // The details screen slides in from the right while this one holds still.
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
                }

                @Override
                public void finished() {
                    super.finished();
                    // Progress is cleared here rather than in success.
                    dismissGlobalProgress();
                }
            });
        }

        void setBookingScope(EnumBookingScope bookingScope) {
            // Ignored while the fragment has no context; the adapter is expected to exist from
            // onCreateView.
            if (getContext()==null) {
                return;
            }
            mBookingScope = bookingScope;
            mAdapter.setBookingScope(bookingScope);
            mAdapter.reload(getContext(), false);
        }

        private void showGlobalProgress() {
            // Progress is shown only when the host is a MyBookingsActivity; any other host gets
            // none.
            if (getActivity() instanceof MyBookingsActivity) {
                ((MyBookingsActivity) getActivity()).showGlobalProgress();
            }
        }

        private void dismissGlobalProgress() {
            if (getActivity() instanceof MyBookingsActivity) {
                ((MyBookingsActivity) getActivity()).dismissGlobalProgress();
            }
        }
    }
}
