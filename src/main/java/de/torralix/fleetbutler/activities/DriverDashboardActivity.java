/*
 * Routes driver-dashboard entry points (incoming app links, scanned QR codes and push-notification
 * intents) to booking, carpool, account, search or web screens, and shows the horizontal strip of
 * active bookings. handleAppLinks and handleBackgroundNotification read a URI or intent extras,
 * often switch the selected team through TeamHelper, and then start the target activity.
 * Asynchronous app-link work is bracketed by the subclass hooks onAppLinksHandlingStarted and
 * onAppLinksHandlingFinished. showBooking stores the current team in mOriginalSelectedTeam, and
 * resetOriginalTeam restores it when booking details return. The result launchers are field
 * initialisers, so they are registered during construction, before the activity starts, as the
 * androidx result API requires.
 */
package de.torralix.fleetbutler.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.adapter.ActiveBookingsAdapter;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.extensions.ActivityExtensionKt;
import de.torralix.fleetbutler.helper.AcknowledgementHelper;
import de.torralix.fleetbutler.helper.AppLinksHelper;
import de.torralix.fleetbutler.helper.AppUpdateHelper;
import de.torralix.fleetbutler.helper.AppUserNotificationHelper;
import de.torralix.fleetbutler.helper.BookingActionHelper;
import de.torralix.fleetbutler.helper.BookingHelper;
import de.torralix.fleetbutler.helper.CalendarHelper;
import de.torralix.fleetbutler.helper.ErrorHelper;
import de.torralix.fleetbutler.helper.OnBoardingHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.helper.TeamHelper;
import de.torralix.fleetbutler.helper.UserPinHelper;
import de.torralix.fleetbutler.helper.WebRoutesHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.AppUserNotification;
import de.torralix.fleetbutler_sdk.models.AppUserNotificationResponse;
import de.torralix.fleetbutler_sdk.models.AppVersionResponse;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.BookingsResponse;
import de.torralix.fleetbutler_sdk.models.Car;
import de.torralix.fleetbutler_sdk.models.Carpool;
import de.torralix.fleetbutler_sdk.models.EnumAppUpdateAction;
import de.torralix.fleetbutler_sdk.models.EnumAppUserNotificationName;
import de.torralix.fleetbutler_sdk.models.EnumOperatingSystem;
import de.torralix.fleetbutler_sdk.models.Team;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Common base class for driver dashboard activities
 */
public abstract class DriverDashboardActivity extends DashboardActivity {

    /**
     * Called with false by updateCurrentBooking when the cached bookings are recent enough that no
     * server reload starts.
     */
    protected abstract void setRefreshing(boolean refreshing);

    /**
     * Null until setActiveBookings shows the list. After that, each call of setActiveBookings that
     * shows the list replaces it with a new adapter instance.
     */
    protected ActiveBookingsAdapter mBookingsAdapter;

    /**
     * The four views below are bound in setupBookingsLayout and dereferenced without null checks
     * in setActiveBookings, so setupBookingsLayout must run first.
     */
    private View mBookingsLayout;
    private RecyclerView mBookingsRecyclerView;
    private TextView mBookingsEmptyView;
    private TextView mActiveBookingsTitle;

    /**
     * Team that was selected before showBooking switched to a booking's team. It is only assigned
     * in showBooking and is not cleared after resetOriginalTeam restores it.
     */
    private Team mOriginalSelectedTeam;

    /**
     * Null until setupQrCodeLayout runs, which is why changeQrCodeButtonVisibility checks for
     * null.
     */
    protected View mScanQrCodeButton;

    /**
     * Handles the result of CreateBookingActivity. Only RESULT_OK with a data intent leads on, and
     * the booking extra goes to onBooked unchecked, even if the extra is absent and so null.
     */
    protected ActivityResultLauncher<Intent> mCreateBookingActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Booking booking = data.getParcelableExtra("RESULT_BOOKING");
                        onBooked(booking);
                    }
                }
            });
    /**
     * Any result from the booking details screen, including a plain back press, restores the team
     * that was selected before showBooking changed it.
     */
    private final ActivityResultLauncher<Intent> mBookingActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> resetOriginalTeam());
    /**
     * Handles the result of the QR scanner. The scanned text is parsed as a URI and passed through
     * handleAppLinks, so a scanned code follows the same route as an incoming app link. A
     * cancelled scan, missing data or a missing extra ends here silently.
     */
    private final ActivityResultLauncher<Intent> mImageCaptureActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data == null) {
                        return;
                    }
                    String scannedQrCode = data.getStringExtra("ARGUMENT_SCANNED_QR_CODE");
                    if (scannedQrCode == null) {
                        return;
                    }
                    Uri qrCodeUri = Uri.parse(scannedQrCode);
                    handleAppLinks(qrCodeUri);
                }
            });
    /**
     * The live map reports a new booking with its own result code,
     * LiveMapActivity.RESULT_CREATE_BOOKING, rather than RESULT_OK. Any other result is ignored.
     */
    public final ActivityResultLauncher<Intent> mLiveMapActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == LiveMapActivity.RESULT_CREATE_BOOKING) {
                    Intent data = result.getData();
                    if (data != null) {
                        Booking booking = data.getParcelableExtra("RESULT_BOOKING");
                        onBooked(booking);
                    }
                }
            });

    /**
     * Counterpart of onAppLinksHandlingStarted. It is called at the end of every deep-link and
     * booking-action path that finishes in this class, including its failure branches.
     */
    protected abstract void onAppLinksHandlingFinished();

    protected abstract void onAppLinksHandlingStarted();

    /**
     * A null URI, or one that AppLinksHelper cannot classify, does nothing, and neither hook
     * fires. For QR codes the started hook is not called here: BookingActionHelper reports the
     * start through the listener's onBookingActionHandlingStarted.
     */
    @Override
    protected void handleAppLinks(@Nullable Uri uri) {
        if (uri == null) {
            return;
        }
        AppLinksHelper.EnumAppLinksType appLinkType = AppLinksHelper.getAppLinksType(uri);
        if (appLinkType != null) {
            switch (appLinkType) {
                case QR_CODE:
                    BookingActionHelper.handleQrCodeActions(this, uri, getBookingActionListener());
                    break;
                case DEEP_LINK:
                    // Started is signalled before the notification is extracted, so the else
                    // branch must call finished to keep the pair balanced.
                    onAppLinksHandlingStarted();
                    AppUserNotification appUserNotification = AppLinksHelper.getAppUserNotificationFromAppLink(uri);
                    if (appUserNotification != null) {
                        handleStaticLinkNotification(appUserNotification, uri);
                    } else {
                        onAppLinksHandlingFinished();
                    }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onLocationPermissionGranted() {
        // Nothing for this type of activity
    }

    @Override
    protected void onLocationPermissionDenied() {
        // Nothing for this type of activity
    }

    /**
     * The "action" extra picks the target screen. With no action, or an action not listed,
     * handleGenericNotificationCase falls back to the booking_id or carpool_id extras.
     * "carpooling_user_status_changed_guest" opens nothing, and a failed-payment push without a
     * non-empty internal_url also opens nothing.
     */
    @Override
    protected void handleBackgroundNotification() {
        String action = getIntent().getStringExtra("action");
        if (action == null) {
            handleGenericNotificationCase();
            return;
        }
        switch (action) {
            case "incomplete_drivers_logs":
                openMyBookingsNotification(action);
                break;
            case "license_expiration_reminder":
            case "license_check_overdue":
            case "license_expired":
                openAccountNotification();
                break;
            case "carpooling_user_status_changed_guest":
                break;
            case "booking_is_finishing":
            case "booking_finished":
            case "booking_created":
            case "booking_cancelled":
            case "booking_with_insufficient_fuel_level_ends_soon":
            case "booking_ends_soon":
                openBookingNotification(action);
                break;
            case "notify_failed_payment":
                String internalUrl = getIntent().getStringExtra("internal_url");
                if (!TextUtils.isEmpty(internalUrl)) {
                    openFailedPaymentNotification(internalUrl);
                }
                break;
            default:
                handleGenericNotificationCase();
                break;
        }
    }

    /**
     * booking_id wins over carpool_id when both are present. If neither is present, nothing opens.
     * No action is passed for a booking because none was sent.
     */
    private void handleGenericNotificationCase() {
        String bookingId = getIntent().getStringExtra("booking_id");
        String carpoolId = getIntent().getStringExtra("carpool_id");
        if (bookingId != null) {
            openBookingNotification(null);
        } else if (carpoolId != null) {
            openCarpoolNotification();
        }
    }

    /**
     * Needs team_id. The team is switched first, and only in teamChanged is MyBookingsActivity
     * started. If the switch fails, nothing opens. A non-numeric team_id makes Integer.parseInt
     * throw NumberFormatException, which is not caught here.
     */
    private void openMyBookingsNotification(String action) {
        String teamId = getIntent().getStringExtra("team_id");
        if (teamId == null) {
            return;
        }
        TeamHelper.changeSelectedTeam(this, Integer.parseInt(teamId), new TeamHelper.TeamChangeListener() {
            @Override
            public void teamChanged(Team team) {
                onTeamSelected(team);
                Intent notificationIntent = new Intent(DriverDashboardActivity.this, MyBookingsActivity.class);
                // Only the incomplete_drivers_logs action adds the flag that asks
                // MyBookingsActivity to show open driver's logs.
                if ("incomplete_drivers_logs".equals(action)) {
                    notificationIntent.putExtra("argument_show_open_drivers_logs", true);
                }
                DriverDashboardActivity.this.startActivity(notificationIntent);
            }

            @Override
            public void teamChangeFailed() {

            }
        });
    }

    /**
     * carpool_id is required and team_id is optional. With a team id, the carpool is fetched only
     * after the team switch succeeds; without one, it is fetched under whatever team is currently
     * selected.
     */
    private void openCarpoolNotification() {
        String carpoolId = getIntent().getStringExtra("carpool_id");
        String teamId = getIntent().getStringExtra("team_id");
        if (carpoolId == null) {
            return;
        }
        if (teamId != null) {
            TeamHelper.changeSelectedTeam(this, Integer.parseInt(teamId), new TeamHelper.TeamChangeListener() {
                @Override
                public void teamChanged(Team team) {
                    onTeamSelected(team);
                    handleCarpoolNotification(carpoolId);
                }

                @Override
                public void teamChangeFailed() {

                }
            });
        } else {
            handleCarpoolNotification(carpoolId);
        }
    }

    private void handleCarpoolNotification(String carpoolId) {

        // BasicCallback's own success runs before the details screen opens.
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing CarpoolDetailsActivity in this task to
        // the front instead of stacking a second one.
        Api.getInstance().getCarpool(this, carpoolId, new BasicCallback<Carpool>(this) {
            @Override
            public void success(Carpool carpool) {
                super.success(carpool);

                Intent intent = new Intent(DriverDashboardActivity.this, CarpoolDetailsActivity.class);
                intent.putExtra("ARGUMENT_CARPOOL", carpool);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                DriverDashboardActivity.this.startActivity(intent);
                DriverDashboardActivity.this.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
            }
        });
    }

    /**
     * Fetches the booking live. If the request fails, the booking is looked up by id in the cached
     * active offline bookings. If there is no cache or no matching id, nothing opens.
     */
    private void openBookingNotification(String action) {
        String bookingId = getIntent().getStringExtra("booking_id");
        if (bookingId == null) {
            return;
        }
        Api.getInstance().getBooking(this, Integer.parseInt(bookingId), new Callback<Booking>() {
            @Override
            public void success(Booking booking) {
                // For example, a push for booking 42 that the server now reports as finished
                // clears the stored is-finishing marker for id 42 before the details open.
                if (BookingHelper.isFinished(booking.state)) {
                    BookingHelper.removeIsFinishingBookingState(DriverDashboardActivity.this, booking.id);
                }
                handleBookingNotification(booking);
            }

            @Override
            public void failure(Error error, JSONObject response) {
                BookingsResponse bookingsResponse = BookingHelper.getActiveOfflineBookings(DriverDashboardActivity.this);
                if (bookingsResponse == null || bookingsResponse.bookings == null) {
                    return;
                }
                for (Booking booking : bookingsResponse.bookings) {
                    // booking.id is null-checked before it is unboxed, so a cached booking without
                    // an id is skipped instead of throwing.
                    if (booking.id != null && booking.id == Integer.parseInt(bookingId)) {
                        handleBookingNotification(booking);
                        return;
                    }
                }
            }
        });
    }

    /**
     * onTeamSelected runs before openBooking, so the dashboard reflects the booking's team by the
     * time the details screen appears. If the team switch fails, nothing opens.
     */
    private void handleBookingNotification(Booking booking) {
        TeamHelper.changeSelectedTeam(this, booking.teamId, new TeamHelper.TeamChangeListener() {
            @Override
            public void teamChanged(Team team) {
                onTeamSelected(team);
                openBooking(booking);
            }

            @Override
            public void teamChangeFailed() {

            }
        });
    }

    /**
     * Started with plain startActivity, not mBookingActivityResultLauncher. Returning from this
     * screen therefore does not restore mOriginalSelectedTeam, unlike showBooking.
     */
    protected void openBooking(Booking booking) {
        Intent intent = new Intent(this, BookingDetailsActivity.class);
        intent.putExtra("ARGUMENT_BOOKING", booking);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
    }

    private void openAccountNotification() {
        Intent intent = new Intent(this, AccountActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
    }

    private void openFailedPaymentNotification(String internalUrl) {
        WebRoutesHelper.openUrlInChromeTab(this, internalUrl, true, true);
    }

    protected void onRecommendedCar(Car recommendedCar) {
        onRecommendedCar(recommendedCar, null);
    }

    /**
     * A null car is ignored. The booking window runs from the car's availableFrom to an end time
     * that CalendarHelper derives from that same start. The cost-center and customer-reference
     * flags are true only if the team allows non-private bookings and the feature is on; a
     * private-only team gets false for both. The screen is launched through
     * mCreateBookingActivityResultLauncher, so a completed booking goes on to onBooked.
     */
    protected void onRecommendedCar(Car recommendedCar, @Nullable Team parameterTeam) {
        if (recommendedCar == null) {
            return;
        }
        Intent startIntent = new Intent(this, CreateBookingActivity.class);
        startIntent.putExtra("ARGUMENT_CAR", recommendedCar);
        startIntent.putExtra("ARGUMENT_TEAM", parameterTeam);
        startIntent.putExtra("ARGUMENT_IS_PRIVATE", TeamHelper.isDefaultModePrivate());
        startIntent.putExtra("ARGUMENT_WITH_COST_CENTER", !TeamHelper.onlyPrivateBookingsPossible() && TeamHelper.featureCostCenters());
        startIntent.putExtra("ARGUMENT_WITH_CUSTOMER_REFERENCE", !TeamHelper.onlyPrivateBookingsPossible() && TeamHelper.featureCustomerReference());
        startIntent.putExtra("ARGUMENT_FROM", recommendedCar.availableFrom);
        startIntent.putExtra("ARGUMENT_UNTIL", CalendarHelper.getSuitableRecommendedCarAvailableUntil(recommendedCar.availableFrom));

        mCreateBookingActivityResultLauncher.launch(startIntent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
    }

    /**
     * Opens details for the booking returned by the create-booking or live-map result. The booking
     * may be null if the result omitted it.
     */
    private void onBooked(Booking booking) {
        Intent bookingDetailsIntent = new Intent(this, BookingDetailsActivity.class);
        bookingDetailsIntent.putExtra("ARGUMENT_BOOKING", booking);
        startActivity(bookingDetailsIntent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
    }

    /**
     * Needs the content view already set, because findViewById must find R.id.scan_qr_code.
     * Calling changeQrCodeButtonVisibility before this has no effect.
     */
    protected void setupQrCodeLayout() {
        mScanQrCodeButton = findViewById(R.id.scan_qr_code);
        mScanQrCodeButton.setOnClickListener(v -> showQrCodeReader());
    }

    protected void changeQrCodeButtonVisibility(Boolean show) {
        if (mScanQrCodeButton != null) {
            // The button shows only if the caller asks for it and the selected team has QR vehicle
            // search enabled. show is a Boolean, so passing null throws a NullPointerException on
            // unboxing.
            mScanQrCodeButton.setVisibility(show && TeamHelper.featureQrCodeVehicleSearch() ? View.VISIBLE : View.GONE);
        }
    }

    protected void setupBookingsLayout() {
        mBookingsLayout = findViewById(R.id.bookings_layout);
        mBookingsEmptyView = findViewById(R.id.bookings_empty);
        mBookingsRecyclerView = findViewById(R.id.list_bookings);
        mBookingsRecyclerView.setNestedScrollingEnabled(false);
        // PagerSnapHelper makes each swipe settle on exactly one booking card. Nested scrolling is
        // disabled so the horizontal list does not take part in the parent's nested scrolling.
        new PagerSnapHelper().attachToRecyclerView(mBookingsRecyclerView);
        mActiveBookingsTitle = findViewById(R.id.title_bookings);
    }

    /**
     * Shows cached bookings at once, then decides whether to reload. The cache is kept only if the
     * adapter is not yet set up and the cache changed less than five seconds ago. For example, if
     * it changed at 10:00:00, a call at 10:00:03 is before 10:00:05 and keeps the cache, while a
     * call at 10:00:06 reloads. With adapterIsAlreadySetUp true, the list is always rebuilt.
     */
    protected void updateCurrentBooking(boolean adapterIsAlreadySetUp) {
        setActiveBookings(BookingHelper.getActiveOfflineBookings(this), false);

        // offline bookings changed within the last five seconds are up to date, otherwise get bookings from server
        Calendar bookingsDirtySince = BookingHelper.getOfflineBookingsDirtySince();
        if (!adapterIsAlreadySetUp && bookingsDirtySince != null) {
            // The clone means adding five seconds changes only this copy, not the Calendar the
            // helper returned.
            Calendar dirtyUntil = (Calendar) bookingsDirtySince.clone();
            dirtyUntil.add(Calendar.SECOND, 5);
            if (Calendar.getInstance().before(dirtyUntil)) {
                setRefreshing(false);
                // booking data is up to date
                return;
            }
        }
        setActiveBookings(null, true); // overwrite offline bookings with new ones
    }

    /**
     * bookingsResponse only decides whether the layout is visible; its bookings are not handed to
     * the adapter here. If there are no cached bookings and the second flag is false, the layout
     * is hidden and the previous adapter is left in place.
     */
    protected void setActiveBookings(BookingsResponse bookingsResponse, boolean bookingViewReopenedAfterOpeningBookingFromListView) {
        boolean activeBookingAvailable = (bookingsResponse != null && bookingsResponse.bookings != null && bookingsResponse.bookings
                .size() > 0);

        mBookingsLayout.setVisibility(activeBookingAvailable || bookingViewReopenedAfterOpeningBookingFromListView ? View.VISIBLE : View.GONE);

        if (!activeBookingAvailable && !bookingViewReopenedAfterOpeningBookingFromListView) {
            return;
        }

        // On the station-based map dashboard the section title is hidden, and the adapter is told
        // it runs in the map context.
        boolean isLiveMapActivity = this instanceof StationBasedMapDashboardActivity;

        // Setup of active bookings view
        mBookingsRecyclerView.setVisibility(View.VISIBLE);
        mActiveBookingsTitle.setVisibility(isLiveMapActivity ? View.GONE : View.VISIBLE);


        // Each card is 90 percent of the display width. Multiplying before dividing keeps the
        // integer maths exact: 1080 * 90 = 97200, and 97200 / 100 = 972 px. Computing 90 / 100
        // first would give 0.
        int bookingCardWidth = PrintHelper.getDisplayWidth(this, false) * 90 / 100;

        mBookingsAdapter = new ActiveBookingsAdapter(bookingCardWidth, mActiveBookingsTitle, isLiveMapActivity);
        // Both card buttons, like a tap on the card itself, go through showBooking, so each path
        // switches team and later restores it.
        mBookingsAdapter.setOnBookingActionButtonClickListener(new ActiveBookingsAdapter.OnBookingActionButtonClickListener() {
            @Override
            public void onStartBookingClicked(Booking booking) {
                showBooking(booking);
            }

            @Override
            public void onShowBookingClicked(Booking booking) {
                showBooking(booking);
            }
        });
        mBookingsRecyclerView.setAdapter(mBookingsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // The horizontal layout manager is handed to the adapter together with the list, rather
        // than being set on the RecyclerView here.
        mBookingsAdapter.applyScrollListener(mBookingsRecyclerView, layoutManager);
        mBookingsAdapter.applyEmptyState(mBookingsRecyclerView, mBookingsEmptyView);

        // Whenever the user clicks on a booking card, we want to open the booking details screen
        mBookingsAdapter.setOnItemClickListener((v, booking) -> showBooking(booking));

        // check for app update once a page of bookings was loaded, telling whether there are current bookings
        mBookingsAdapter.setOnPageLoadedListener((bookings, currentDataSize) -> {
            // Every loaded page re-runs the app-version check, telling it whether that page
            // contained any bookings. That answer feeds AppUpdateHelper's decision on whether to
            // show the update screen.
            checkAppVersion(bookings != null && bookings.size() > 0, false);
        });
    }

    private void showBooking(Booking booking) {
        // Saved before the switch so the result launcher can restore it. If the team change fails,
        // no screen opens, but this field has already been overwritten.
        mOriginalSelectedTeam = Api.getInstance().getSelectedTeam();
        TeamHelper.changeSelectedTeam(DriverDashboardActivity.this, booking.teamId, new TeamHelper.TeamChangeListener() {
            @Override
            public void teamChanged(Team team) {
                Intent intent = new Intent(DriverDashboardActivity.this, BookingDetailsActivity.class);
                intent.putExtra("ARGUMENT_BOOKING", booking);
                mBookingActivityResultLauncher.launch(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
            }

            @Override
            public void teamChangeFailed() {

            }
        }, true, true);
    }

    /**
     * The scan result arrives in mImageCaptureActivityResultLauncher, which feeds it to
     * handleAppLinks.
     */
    protected void showQrCodeReader() {
        Intent intent = new Intent(this, ImageCaptureActivity.class);
        intent.putExtra("ARGUMENT_INFO_TEXT", getString(R.string.fast_booking_qrcode_reader_info_text));
        intent.putExtra("ARGUMENT_CAMERA_PERMISSION_TEXT", getString(R.string.camera_permission_qr_code_scanner_info_text));
        intent.putExtra("ARGUMENT_FEATURE_QR_CODE_SCAN", true);
        mImageCaptureActivityResultLauncher.launch(intent);
    }

    /**
     * If the server request fails, local notifications are still added.
     * enrichWithLocalNotifications is then given null, so an item such as the create-PIN prompt
     * can appear without any remote data.
     */
    protected void checkAppUserNotifications() {
        Api.getInstance().getAppUserNotifications(this, new BasicCallback<AppUserNotificationResponse>(this) {
            @Override
            public void success(AppUserNotificationResponse result) {
                super.success(result);
                enrichWithLocalNotifications(result);
            }

            @Override
            public void failure(Error error, JSONObject errorObject) {
                super.failure(error, errorObject);
                enrichWithLocalNotifications(null);
            }
        });
    }

    protected void enrichWithLocalNotifications(AppUserNotificationResponse appUserNotificationResponse) {
        // A null response is replaced by an empty AppUserNotificationResponse, so the helper never
        // receives null. The helper then reports either no notifications or the enriched list to
        // the subclass hooks below.
        AppUserNotificationHelper.addLocalNotificationsIfNeeded(this,
                appUserNotificationResponse == null ? new AppUserNotificationResponse() : appUserNotificationResponse,
                new AppUserNotificationHelper.OnEnrichRemoteNotificationsListener() {
                    @Override
                    public void onNoNotificationsInHand() {
                        onReceivedEmptyAppUserNotifications();
                    }

                    @Override
                    public void onEnrichingIsDone(List<AppUserNotification> enrichedNotifications) {
                        onReceivedAppUserNotifications(enrichedNotifications);
                    }
                }
        );
    }

    protected abstract void onReceivedAppUserNotifications(List<AppUserNotification> notifications);

    protected abstract void onReceivedEmptyAppUserNotifications();

    /**
     * Local notifications are handled inside the app, and only the CREATE_PIN type does anything.
     * It forces the PIN screen even if it was shown before. Remote notifications are opened by
     * AppUserNotificationHelper.
     */
    protected void handleAppUserNotificationClicked(AppUserNotification notification) {
        if (notification instanceof AppUserNotificationHelper.LocalAppUserNotification) {
            AppUserNotificationHelper.LocalAppUserNotification localNotification = (AppUserNotificationHelper.LocalAppUserNotification) notification;
            if (localNotification.localType == AppUserNotificationHelper.EnumLocalAppUserNotificationType.CREATE_PIN) {
                handleShowingCreatePinView(true);
            }
        } else {
            AppUserNotificationHelper.openUserNotification(this, notification);
        }
    }

    /**
     * Only create-booking and booking-action notifications start further work. Any other name ends
     * app-link handling straight away.
     */
    private void handleStaticLinkNotification(AppUserNotification notification, Uri uri) {
        if (notification.name == EnumAppUserNotificationName.ACTION_CREATE_BOOKING) {
            handleCreateBookingNotification(notification, uri);
        } else if (notification.name == EnumAppUserNotificationName.BOOKING_ACTION) {
            if (notification.bookingAction != null && notification.bookingAction.id != null) {
                BookingActionHelper.handleBookingAction(this, Integer.toString(notification.bookingAction.id), getBookingActionListener());
            }
        } else {
            onAppLinksHandlingFinished();
        }
    }

    /**
     * A new listener is built for each call. The success and failure paths both end app-link
     * handling before showing a message, and a null or empty message shows no dialog.
     */
    private BookingActionHelper.BookingActionListener getBookingActionListener() {
        return new BookingActionHelper.BookingActionListener() {
            @Override
            public void onBookingActionHandlingFinished(String message) {
                onAppLinksHandlingFinished();
                if (message != null && !TextUtils.isEmpty(message)) {
                    AcknowledgementHelper.showSuccessDialog(DriverDashboardActivity.this, message, null);
                }
            }

            @Override
            public void onBookingActionHandlingFailed(String message) {
                onAppLinksHandlingFinished();
                if (message != null && !TextUtils.isEmpty(message)) {
                    ErrorHelper.showError(DriverDashboardActivity.this, message);
                }
            }

            @Override
            public void onReceivedCreateBookingNotification(AppUserNotification notification, Uri uri) {
                if (uri != null) {
                    handleCreateBookingNotification(notification, uri);
                }
            }

            @Override
            public void onBookingActionHandlingStarted() {
                onAppLinksHandlingStarted();
            }
        };
    }

    /**
     * Needs team and car ids, otherwise handling ends at once. If the selected team already
     * matches, the booking screen opens directly. Otherwise the team is switched and the subclass
     * continues in onTeamSelectedForStaticLink. Comparing ids with equals avoids Integer reference
     * comparison, which can be false for equal values outside the -128..127 box cache, such as
     * 500.
     */
    private void handleCreateBookingNotification(AppUserNotification notification, Uri uri) {
        if (notification != null && notification.teamId != null && notification.carId != null) {
            Team selectedTeam = Api.getInstance().getSelectedTeam();
            if (selectedTeam != null && selectedTeam.id != null && selectedTeam.id.equals(notification.teamId)) {
                // Same team has been chosen, there is no need for a team reselection
                openCreateBooking(notification.carId, selectedTeam);
            } else {
                TeamHelper.changeSelectedTeam(this, notification.teamId, new TeamHelper.TeamChangeListener() {
                    @Override
                    public void teamChanged(Team team) {
                        onTeamSelectedForStaticLink(team, uri);
                    }

                    @Override
                    public void teamChangeFailed() {
                        // If the team switch fails, the notification's URL is opened in a Chrome
                        // tab on the UI thread as the fallback, and handling ends either way.
                        if (!TextUtils.isEmpty(notification.url)) {
                            runOnUiThread(() -> WebRoutesHelper
                                    .openUrlInChromeTab(DriverDashboardActivity.this, notification.url, true, true));
                        }
                        onAppLinksHandlingFinished();
                    }
                }, true, false);
            }
        } else {
            onAppLinksHandlingFinished();
        }
    }

    /**
     * A null car id ends handling at once. The car is requested with its next available slot and
     * even when it is unavailable, and the result feeds onRecommendedCar, which opens
     * CreateBookingActivity. The finished hook is signalled from finished() rather than success(),
     * so it runs whenever BasicCallback reports that the request finished.
     */
    protected void openCreateBooking(Integer carId, Team team) {
        if (carId == null) {
            onAppLinksHandlingFinished();
            return;
        }
        Api.ParamsForGetCarBuilder paramsForGetCarBuilder = new Api.ParamsForGetCarBuilder();
        paramsForGetCarBuilder.setIncludeNextAvailableSlot(true);
        paramsForGetCarBuilder.setIncludeUnavailableCars(true);
        Api.getInstance().getCar(DriverDashboardActivity.this, carId, paramsForGetCarBuilder, new BasicCallback<Car>(DriverDashboardActivity.this) {
            @Override
            public void success(Car car) {
                super.success(car);
                onRecommendedCar(car, team);
            }

            @Override
            public void finished() {
                super.finished();
                onAppLinksHandlingFinished();
            }
        });
    }

    abstract void onTeamSelectedForStaticLink(Team team, Uri appLinkData);

    /**
     * Opens the PIN screen only if a PIN is still needed and either the screen was never shown or
     * force is true. onCreate passes false; a create-PIN notification click passes true.
     */
    protected void handleShowingCreatePinView(boolean force) {
        if (UserPinHelper.isPinCreationNeeded(this) && (!OnBoardingHelper.getCreatePinViewShowedStatus(this) || force)) {
            startActivity(new Intent(this, UserPinActivity.class));
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
        }
    }

    /**
     * Reuses the version request only to open a server-provided direct URL. It never shows the
     * update screen.
     */
    protected void checkCustomUrlFromServer() {
        checkAppVersion(false, true);
    }

    /**
     * Has two modes. Custom-URL mode reacts only to OPEN_DIRECTLY, opening appUpdateUrl. Normal
     * mode asks AppUpdateHelper, given whether there are current bookings, and records the shown
     * date before starting AppUpdateActivity. The version is sent as the decimal string of the
     * fixed int 840.
     */
    protected void checkAppVersion(boolean isCurrentBookingAvailable, boolean isCheckingForCustomUrlOnly) {
        Api.ParamsForGetCurrentAppVersionBuilder paramsForGetCurrentAppVersionBuilder = new Api.ParamsForGetCurrentAppVersionBuilder();
        paramsForGetCurrentAppVersionBuilder.setOs(EnumOperatingSystem.ANDROID);
        paramsForGetCurrentAppVersionBuilder.setVersion(String.valueOf(840));
        Api.getInstance().getCurrentAppVersion(this, paramsForGetCurrentAppVersionBuilder, new BasicCallback<AppVersionResponse>(this) {
            @Override
            public void success(AppVersionResponse result) {
                if (isCheckingForCustomUrlOnly && result.recommendedAction == EnumAppUpdateAction.OPEN_DIRECTLY) {
                    WebRoutesHelper.openUrlInChromeTab(DriverDashboardActivity.this, result.appUpdateUrl, false, false);
                } else if (!isCheckingForCustomUrlOnly &&
                        AppUpdateHelper.shouldShowAppUpdateScreen(DriverDashboardActivity.this, isCurrentBookingAvailable, result.recommendedAction)) {
                    AppUpdateHelper.setLastAppUpdateScreenShownDate(DriverDashboardActivity.this);
                    Intent updateIntent = new Intent(DriverDashboardActivity.this, AppUpdateActivity.class);
                    updateIntent.putExtra("ARGUMENT_APP_VERSION", result);
                    updateIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(updateIntent);
                    overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
                }
            }

            @Override
            public void failure(Error error, JSONObject errorObject) {
                // A lost connection is ignored silently. Every other error goes to BasicCallback's
                // default failure handling.
                if (!error.equals(Error.NO_CONNECTION)) {
                    super.failure(error, errorObject);
                }
            }
        });
    }

    /**
     * The search starts now and ends at the time CalendarHelper derives from now. The planned
     * distance starts at 0, and the booking-mode flags come from the selected team.
     */
    protected void onSearchOptions() {
        Calendar now = Calendar.getInstance();
        Calendar until = CalendarHelper.getSuitableRecommendedCarAvailableUntil(now);

        Intent startIntent = new Intent(this, SearchOptionsActivity.class);
        startIntent.putExtra("ARGUMENT_FROM_DATE", now);
        startIntent.putExtra("ARGUMENT_UNTIL_DATE", until);
        startIntent.putExtra("ARGUMENT_IS_PRIVATE", TeamHelper.isDefaultModePrivate());
        startIntent.putExtra("ARGUMENT_COMMERCIAL_ALLOWED", TeamHelper.featureCommercialBookings());
        startIntent.putExtra("ARGUMENT_PRIVATE_ALLOWED", TeamHelper.featurePrivateBookings());
        startIntent.putExtra("ARGUMENT_PLANNED_DISTANCE", 0);
        startActivity(startIntent);
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the non-forced check, so the PIN screen appears on creation only while a PIN is
        // needed and it has not been shown before.
        handleShowingCreatePinView(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        handleFriendsReferralVisibility();
        // Adjusts the toolbar margin for a display notch once the activity is attached to its
        // window.
        ActivityExtensionKt.adjustToolbarMarginForNotch(getWindow(), findViewById(R.id.toolbar_layout));
    }

    /**
     * Does nothing unless showBooking recorded a team. Otherwise it makes that team the selected
     * one again through Api.
     */
    private void resetOriginalTeam() {
        if (mOriginalSelectedTeam == null) {
            return;
        }
        Api.getInstance().setSelectedTeam(this, mOriginalSelectedTeam);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
