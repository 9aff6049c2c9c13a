/*
 * Shows the dashboard for the selected team: a header with the team logo and name, a horizontally
 * paging list of cars available from now, the bookings list, and a paging strip of app-user
 * notifications over a team background image. onCreate wires the views, handles a static link or
 * team id passed in the intent, and loads the header and background. onResume and pull-to-refresh
 * reload the bookings, header and notifications, and every header update rebuilds the cars list
 * with a new adapter. After a team selection the screen stays only for teams without free-floating
 * or station-based map features and with no link; otherwise it opens RoutingActivity and finishes.
 */
package de.torralix.fleetbutler.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.adapter.AppUserNotificationsAdapter;
import de.torralix.fleetbutler.adapter.TeamCarsAdapter;
import de.torralix.fleetbutler.extensions.CalendarExtensionKt;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.CalendarHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.helper.TeamHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.AppUserNotification;
import de.torralix.fleetbutler_sdk.models.BookingsResponse;
import de.torralix.fleetbutler_sdk.models.Team;

import java.util.Calendar;
import java.util.List;

public class StationBasedDashboardActivity extends DriverDashboardActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TextView mVehicleEmptyView;
    /**
     * Set up once in setupTeamCarsLayout; updateTeamCarsLayout then sets a new adapter on it at
     * every header update.
     */
    private RecyclerView mCarsRecyclerView;
    private View mMessagesLayout;
    private RecyclerView mMessagesRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_station_based_dashboard);

        mToolbar = findViewById(R.id.toolbar);
        // The default title is hidden; the team name is shown in the header view instead.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Overlay visibility comes from a build resource flag, not from team data.
        findViewById(R.id.dashboard_overlay).setVisibility(getResources().getBoolean(R.bool.show_background_image_overlay) ? View.VISIBLE : View.GONE);

        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // This activity is the refresh listener; onRefresh reloads teams, bookings, header and
        // notifications.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        setupMenu();

        mMessagesLayout = findViewById(R.id.messages_layout);

        TextView searchButton = findViewById(R.id.search_title);
        searchButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_search_black_24dp), null, null, null);
        searchButton.setOnClickListener(v -> onSearchOptions());

        setupQrCodeLayout();

        changeQrCodeButtonVisibility(true);
        setupFriendsReferral();
        setupTeamCarsLayout();
        setupBookingsLayout();

        mMessagesRecyclerView = findViewById(R.id.list_messages);
        // With nested scrolling off and a PagerSnapHelper attached, the notifications strip moves
        // one card per swipe; its adapter and layout manager are only set once notifications
        // arrive.
        mMessagesRecyclerView.setNestedScrollingEnabled(false);
        final SnapHelper messagesSnapHelper = new PagerSnapHelper();
        messagesSnapHelper.attachToRecyclerView(mMessagesRecyclerView);

        // A static link passed under ARGUMENT_STATIC_LINK is handled before the header is drawn;
        // while it is handled, the global progress from onAppLinksHandlingStarted/Finished is
        // shown.
        Uri link = getIntent().getParcelableExtra("ARGUMENT_STATIC_LINK");
        if (link != null) {
            handleAppLinks(link);
        }

        handleBackgroundNotification();
        updateHeaderInfo(Api.getInstance().getSelectedTeam());
        // false on first creation; a team switch passes true so the background can be replaced.
        loadTeamBackground(false);
        checkCustomUrlFromServer();

        // A team id passed as a string switches the selected team; on success the same path as a
        // manual selection runs, which may leave this screen for RoutingActivity. A failed switch
        // is ignored and the current team stays shown.
        String teamId = getIntent().getStringExtra("ARGUMENT_TEAM");
        if (!TextUtils.isEmpty(teamId)) {
            TeamHelper.changeSelectedTeam(this, Integer.valueOf(teamId), new TeamHelper.TeamChangeListener() {
                @Override
                public void teamChanged(@NonNull Team team) {
                    StationBasedDashboardActivity.this.onTeamSelected(team);
                }

                @Override
                public void teamChangeFailed() {
                    // Ignore
                }
            });
        }
    }

    /**
     * Lets the base class fill the bookings, then hands the swipe layout to its bookings adapter;
     * the null check covers the case where no adapter exists.
     */
    @Override
    protected void setActiveBookings(BookingsResponse bookings, boolean forceScrollToHead) {
        super.setActiveBookings(bookings, forceScrollToHead);
        if (mBookingsAdapter != null) {
            mBookingsAdapter.setSwipeRefreshLayout(mSwipeRefreshLayout);
        }
    }

    /**
     * Does nothing for a null team. The logo is only loaded when the team has an image URL, with a
     * group icon as placeholder. The name is always set and the cars list is rebuilt, so onCreate,
     * onResume, onRefresh and a team switch each create a new cars adapter.
     */
    private void updateHeaderInfo(Team team) {
        if (team == null) {
            return;
        }
        if (team.image != null && team.image.url != null) {
            ImageView logo = findViewById(R.id.team_image);
            PrintHelper.picture(this, team.image.url, logo, R.drawable.ic_group_black_24dp, false);
        }
        TextView name = findViewById(R.id.team_name);
        name.setText(team.name);
        updateTeamCarsLayout(team);
    }

    private void setupTeamCarsLayout() {
        mVehicleEmptyView = findViewById(R.id.vehicle_empty);
        mCarsRecyclerView = findViewById(R.id.list_vehicle);
        mCarsRecyclerView.setNestedScrollingEnabled(false);
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mCarsRecyclerView);
    }

    private void updateTeamCarsLayout(Team team) {
        // A team without an id leaves the cars list as it was.
        if (team == null || team.id == null) {
            return;
        }

        // The adapter below receives mLastKnownLocation as it stands right after this call.
        readOneTimeCurrentLocation(null);

        mCarsRecyclerView.setVisibility(View.VISIBLE);
        final TextView availableCarsTitle = findViewById(R.id.title_vehicles);
        availableCarsTitle.setVisibility(View.VISIBLE);

        // Card width is 90% of the display width reported by PrintHelper; multiplying before
        // dividing keeps integer precision, e.g. 1080 * 90 / 100 = 972.
        final int padding = PrintHelper.getDisplayWidth(this, false) * 90 / 100;

        // The availability window starts now with seconds cut off and ends at the time
        // CalendarHelper recommends for that start, also without seconds.
        Calendar availableFrom = CalendarExtensionKt.removeSeconds(Calendar.getInstance());
        Calendar availableUntil = CalendarExtensionKt.removeSeconds(CalendarHelper.getSuitableRecommendedCarAvailableUntil(availableFrom));

        final TeamCarsAdapter carsAdapter = new TeamCarsAdapter(availableFrom, availableUntil, TeamHelper.isDefaultModePrivate(), true, padding, mLastKnownLocation);
        mCarsRecyclerView.setAdapter(carsAdapter);

        // The horizontal layout manager is handed to the adapter together with the list instead of
        // being set on the list here.
        carsAdapter.applyScrollListener(mCarsRecyclerView, new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        carsAdapter.applyEmptyState(mCarsRecyclerView, mVehicleEmptyView);
        carsAdapter.setTitle(availableCarsTitle);
        carsAdapter.setOnCarClickListener((car, favorite) -> onRecommendedCar(car));
        // Only a null page hides the list; an empty non-null page does not hide it here.
        carsAdapter.setOnPageLoadedListener((cars, newPage) -> {
            // If there are no cars, hide the RecyclerView
            if (cars == null) {
                mCarsRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Check if the referral button animation should be displayed or not
        animateFriendsReferralButton();

        // Always refresh the bookings
        updateCurrentBooking(false);

        // Make sure to refresh all header fields
        updateHeaderInfo(Api.getInstance().getSelectedTeam());

        // Also check if the user has some app-user-specific notifications to show
        checkAppUserNotifications();
    }

    @Override
    void overridePendingTransitionExit() {
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "station_based_dashboard");
    }

    @Override
    public void onRefresh() {
        // Unlike onResume, this also reloads the team list and passes true to
        // updateCurrentBooking.
        refreshTeams();
        updateCurrentBooking(true);
        updateHeaderInfo(Api.getInstance().getSelectedTeam());
        checkAppUserNotifications();
    }

    @Override
    protected void setRefreshing(boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    void onTeamSelectedForStaticLink(Team team, Uri link) {
        // Stay on this activity only if the team has neither free floating nor a station based map and no static link was clicked
        if (!TeamHelper.featureFreeFloating() && !TeamHelper.featureStationBasedMap() && link == null) {
            updateCurrentBooking(false);
            updateHeaderInfo(team);
            // true because the team has changed, so a different background may replace the current
            // one.
            loadTeamBackground(true);
            checkAppUserNotifications();

            // Handle potential visibility changes for the friends-referral/invitation
            handleFriendsReferralVisibility();
        } else {
            // Otherwise switch to the routing activity and finish this one
            Intent i = new Intent(this, RoutingActivity.class);
            if (link != null) {
                // The link travels under the same extra key that onCreate reads.
                i.putExtra("ARGUMENT_STATIC_LINK", link);
            }
            startActivity(i);
            finish();
        }
    }

    @Override
    public void onTeamSelected(Team team) {
        super.onTeamSelected(team);
        // Give null as link argument, so onTeamSelectedForStaticLink() knows that no static link has to be opened
        onTeamSelectedForStaticLink(team, null);
    }

    /**
     * The placeholder is chosen by a resource flag. With a team background URL, PrintHelper
     * replaces the drawer background and receives replaceIfNeeded; without one, the placeholder is
     * set directly.
     */
    private void loadTeamBackground(boolean replaceIfNeeded) {
        final Team team = Api.getInstance().getSelectedTeam();
        final int placeholderRes = getResources().getBoolean(R.bool.different_dashboard_image) ? R.drawable.image_dashboard_background : R.drawable.image_promotion_background;
        if (team != null && team.appBackgroundImage != null && team.appBackgroundImage.url != null) {
            PrintHelper.replaceBackgroundDrawable(this, team.appBackgroundImage.url, getDrawerLayout(), replaceIfNeeded, placeholderRes);
        } else {
            PrintHelper.setBackgroundDrawable(this, getDrawerLayout(), placeholderRes);
        }
    }

    @Override
    protected void onReceivedAppUserNotifications(List<AppUserNotification> notifications) {
        // Each delivery creates a new adapter and layout manager. Cards are 90% of the display
        // width, the snap helper from onCreate keeps one card per swipe, and clicks go to the base
        // class handler.
        mMessagesLayout.setVisibility(View.VISIBLE);
        mMessagesRecyclerView.setVisibility(View.VISIBLE);
        final int padding = PrintHelper.getDisplayWidth(this, false) * 90 / 100;
        final AppUserNotificationsAdapter adapter = new AppUserNotificationsAdapter(notifications, padding);
        mMessagesRecyclerView.setAdapter(adapter);
        mMessagesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter.setOnItemClickListener(this::handleAppUserNotificationClicked);
    }

    @Override
    protected void onReceivedEmptyAppUserNotifications() {
        // Hides the whole messages section; the inner list keeps its visibility, which is set
        // again on the next delivery.
        mMessagesLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onAppLinksHandlingStarted() {
        showGlobalProgress();
    }

    @Override
    protected void onAppLinksHandlingFinished() {
        dismissGlobalProgress();
    }
}
