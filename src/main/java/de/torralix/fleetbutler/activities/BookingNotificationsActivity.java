/*
 * Lists booking notifications handed over as a parcelable list in the launching intent. They are
 * shown in a vertical, divided RecyclerView that switches to an empty-state view when there is
 * nothing to show. Up navigation closes the screen with the exit animation.
 */
package de.torralix.fleetbutler.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.adapter.BookingNotificationsAdapter;
import de.torralix.fleetbutler.helper.AnalyticsHelper;

import java.util.ArrayList;

public class BookingNotificationsActivity extends IndividualBluetoothConnectionAwareActivity {

    public static final String ARGUMENT_BOOKING_NOTIFICATIONS = "ARGUMENT_BOOKING_NOTIFICATIONS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_notifications);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Raw list; it is null when the extra is missing and is handed to the adapter unchecked.
        ArrayList bookingNotifications = getIntent().getParcelableArrayListExtra(ARGUMENT_BOOKING_NOTIFICATIONS);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        BookingNotificationsAdapter adapter = new BookingNotificationsAdapter();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.applyEmptyState(recyclerView, findViewById(R.id.empty));

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation()));
        recyclerView.setLayoutManager(linearLayoutManager);
        // Entries are set before reload so that the reload renders the passed list.
        adapter.setEntries(bookingNotifications);
        adapter.reload(this, false);
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "booking_notifications");
    }

    @Override
    public boolean onSupportNavigateUp() {
        overridePendingTransitionAndFinish();
        // Returns false after finishing itself with the exit animation.
        return false;
    }
}
