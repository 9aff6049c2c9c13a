/*
 * Drives the app's FirebaseMessagingService with RemoteMessages built in their wire form, then
 * checks the notifications it posts, where a tap on them leads, how it registers a new token, and
 * how it handles silent pushes. Each test first seeds the data the push refers to in the
 * FakeBackend routes, then hands the message to onMessageReceived or onNewToken. receive returns
 * the notification posted under id 0. tap fires that notification's content intent and follows the
 * started activities from RoutingActivity through the dashboard to the target, so assertions read
 * the extras or URL the target gets. The tests use the backend and context fields of
 * SignedInTestBase, and waitFor for results that arrive after the call returns.
 */
package de.torralix.fleetbutler.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FakeInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.BookingDetailsActivity;
import de.torralix.fleetbutler.activities.CarpoolDetailsActivity;
import de.torralix.fleetbutler.activities.RoutingActivity;
import de.torralix.fleetbutler.activities.SignedInTestBase;
import de.torralix.fleetbutler.backend.AccountRoutes;
import de.torralix.fleetbutler.backend.BookingRoutes;
import de.torralix.fleetbutler.backend.CarpoolRoutes;
import de.torralix.fleetbutler.backend.DashboardRoutes;
import de.torralix.fleetbutler.backend.DeviceRoutes;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler.helper.BookingHelper;
import de.torralix.fleetbutler.helper.OnBoardingHelper;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.Carpool;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push as the push service hands it to the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends SignedInTestBase {

    @Test
    public void aBookingPushShowsANotificationThatOpensThatBooking() throws Exception {
        // The dashboard routes hold the bookings store that booking 42 is put into, which is the
        // id the push's booking_id names.
        DashboardRoutes dashboard = DashboardRoutes.install(backend);
        Map<String, Object> car = dashboard.bookings.addCar("Demo car", "B-DC 100");
        OffsetDateTime from = OffsetDateTime.now().plusHours(1);
        // The put holds the store's monitor, so it is not interleaved with any other code that
        // synchronizes on that store.
        synchronized (dashboard.bookings) {
            // Team and user are the first keys of the backend's teams and users maps. The booking
            // runs from one hour ahead until three hours ahead with state not_yet_started, so it
            // reads as upcoming.
            dashboard.bookings.bookings.put(42, FakeBackend.map("id", 42, "car_id", car.get("id"), "car", car,
                    "team_id", backend.teams.keySet().iterator().next(), "user_id", backend.users.keySet().iterator().next(),
                    "from", from.toString(), "until", from.plusHours(2).toString(), "state", "not_yet_started"));
        }
        // The wire form of a notification message: the notification fields under gcm.n.*, the data as is.
        RemoteMessage message = new RemoteMessage.Builder("fleetbutler@fcm.googleapis.com")
                .addData("gcm.n.e", "1")
                .addData("gcm.n.title", "Your booking starts soon")
                .addData("gcm.n.body", "Opel Corsa, from 10:00")
                .addData("action", "booking_reminder")
                .addData("booking_id", "42")
                .build();

        // Setting gcm.n.e to 1 marks the message as a notification message, and receive then reads
        // whatever the service posted under id 0.
        Notification notification = receive(message);

        // Title and text extras must equal the gcm.n.title and gcm.n.body values from the message.
        assertEquals("Your booking starts soon", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Opel Corsa, from 10:00", notification.extras.getString(Notification.EXTRA_TEXT));
        // The data field booking_id is what must send the tap to BookingDetailsActivity.
        Intent details = tap(notification, BookingDetailsActivity.class.getName());
        // The details screen receives a parcelled Booking under ARGUMENT_BOOKING, not a bare id,
        // so 42 must have been resolved to a Booking by the time the screen opens.
        assertEquals(Integer.valueOf(42), ((Booking) details.getParcelableExtra("ARGUMENT_BOOKING")).id);
    }

    @Test
    public void aCarpoolPushOpensThatCarpool() throws Exception {
        // The dashboard routes are installed even though no booking is used, because tap sets up
        // the dashboard activity on the way to the carpool screen.
        DashboardRoutes.install(backend);
        CarpoolRoutes carpools = CarpoolRoutes.install(backend);
        // The first backend user becomes this carpool's driver.
        Map<Integer, String> roles = new LinkedHashMap<>();
        roles.put(backend.users.keySet().iterator().next(), "driver");
        synchronized (carpools) {
            // Carpool 77 has no open requests and a planned trip, 78, in which no one has
            // cancelled.
            carpools.carpools.put(77, FakeBackend.map("id", 77, "direction", "to_work_trip", "total_seats", 3,
                    "roles", roles, "requests", new LinkedHashMap<Integer, String>(),
                    "trip", FakeBackend.map("id", 78, "state", "planned", "cancelled_user_ids", new ArrayList<Integer>())));
        }
        // There is no action field here, so the carpool_id data field alone has to route the tap
        // to the carpool screen.
        RemoteMessage message = new RemoteMessage.Builder("fleetbutler@fcm.googleapis.com")
                .addData("gcm.n.e", "1")
                .addData("gcm.n.title", "New request for your carpool")
                .addData("carpool_id", "77")
                .build();

        // The push goes through receive and then tap, and the tap must end in
        // CarpoolDetailsActivity.
        Intent details = tap(receive(message), CarpoolDetailsActivity.class.getName());

        assertEquals(Integer.valueOf(77), ((Carpool) details.getParcelableExtra("ARGUMENT_CARPOOL")).id);
    }

    @Test
    public void aFailedPaymentPushOpensItsPageSignedIn() throws Exception {
        DashboardRoutes.install(backend);
        // AccountRoutes records the web logins that are requested in webLogins, keyed by token and
        // mapping each to its target URL.
        AccountRoutes account = AccountRoutes.install(backend);
        // The action notify_failed_payment together with an internal_url makes the tap open a
        // page, an ACTION_VIEW intent, rather than an app screen.
        RemoteMessage message = new RemoteMessage.Builder("fleetbutler@fcm.googleapis.com")
                .addData("gcm.n.e", "1")
                .addData("gcm.n.title", "Your payment failed")
                .addData("action", "notify_failed_payment")
                .addData("internal_url", "https://portal.example/invoices/5")
                .build();

        Intent page = tap(receive(message), Intent.ACTION_VIEW);

        // The first web-login token the backend handed out is the one the opened page has to
        // carry.
        String token = account.webLogins.keySet().iterator().next();
        assertEquals("https://portal.example/invoices/5", account.webLogins.get(token));
        // The page is the backend's /web_logins/<token> endpoint with context=in_app, not the bare
        // internal_url. Only the prefix is checked, so any later query parameters are left free.
        assertTrue(page.getDataString().startsWith("http://" + backend.domain() + "/web_logins/" + token + "?context=in_app&"));
    }

    @Test
    public void aPushWithoutATitleShowsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        RemoteMessage message = new RemoteMessage.Builder("fleetbutler@fcm.googleapis.com")
                .addData("booking_id", "42")
                .build();

        // The service is called directly rather than through receive, because receive would read a
        // notification that must not exist here.
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(message);

        // With no gcm.n.title, the booking_id field alone posts no notification at all.
        assertEquals(0, shadowOf(context.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void aNewTokenIsRegisteredWithTheBackendForTheSignedInUser() throws Exception {
        // DeviceRoutes collects the devices the app registers, keyed by their push token.
        DeviceRoutes devices = DeviceRoutes.install(backend);
        // The token from FakeInstanceId is both what onNewToken receives and the key the device is
        // looked up by.
        FakeInstanceId fcm = FakeInstanceId.install(context);

        Robolectric.setupService(FirebaseMessagingService.class).onNewToken(fcm.getToken());

        // Registration finishes after onNewToken returns, so the test polls until a device with
        // that token appears.
        waitFor(() -> devices.devices.containsKey(fcm.getToken()));
        Map<String, Object> device = devices.devices.get(fcm.getToken());
        assertEquals("android", device.get("os"));
        // The device must belong to the first backend user.
        assertEquals(backend.users.keySet().iterator().next(), device.get("user_id"));
    }

    @Test
    public void aSilentFinishedPushNotifiesInTheBackgroundAndEndsTheFinishingState() throws Exception {
        BookingRoutes bookings = BookingRoutes.install(backend);
        Map<String, Object> car = bookings.addCar("Demo car", "B-DC 100");
        synchronized (bookings) {
            // Booking 31 is already finished on the server's side.
            bookings.bookings.put(31, FakeBackend.map("id", 31, "car_id", car.get("id"), "car", car,
                    "user_id", backend.users.keySet().iterator().next(), "state", "finished"));
        }
        // Booking 31 is marked as finishing locally, and the silent push has to clear that mark.
        BookingHelper.setIsFinishingBookingState(context, 31);
        // The message has no gcm.n fields, so the title has to come from the app's own string
        // resource, chosen by the booking_finished action.
        RemoteMessage message = new RemoteMessage.Builder("fleetbutler@fcm.googleapis.com")
                .addData("silent_notification", "true")
                .addData("action", "booking_finished")
                .addData("booking_id", "31")
                .build();

        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(message);

        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals(context.getString(R.string.notification_booking_finished_title), notification.extras.getString(Notification.EXTRA_TITLE));
        // The finishing state is cleared after onMessageReceived returns, so the test polls for
        // it.
        waitFor(() -> !BookingHelper.isFinishing(context, 31));
    }

    /** The push as the push service hands it over: the notification the messaging service shows. */
    private Notification receive(RemoteMessage message) {
        // A new service instance is created for each call, and setupService runs its creation
        // lifecycle before onMessageReceived is called.
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(message);
        // Reads the untagged notification with id 0, which is null if the service posted nothing
        // under that id.
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(0);
    }

    /**
     * Taps the notification: its intent starts RoutingActivity, which hands the push on to the dashboard the team
     * picks, which opens the screen (class name) or page (Intent.ACTION_VIEW) the push names. Returns the intent that
     * opens it.
     */
    private Intent tap(Notification notification, String screen) throws Exception {
        // Registers Firebase's init provider under the app's authority, so Firebase is initialised
        // before any activity in the chain starts.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "de.torralix.fleetbutler.firebaseinitprovider");
        // Onboarding is marked as shown and POST_NOTIFICATIONS is granted before the tap, so the
        // chain runs with that state already in place.
        OnBoardingHelper.setOnBoardingShowed(context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Clears the record of earlier activity starts, so the next started activity read is the
        // one the tap itself started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // send() fires the PendingIntent, and Robolectric records the resulting activity start
        // instead of launching it.
        notification.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoutingActivity.class.getName(), opened.getComponent().getClassName());
        // Sets up RoutingActivity with the tap's intent and takes the activity it starts next,
        // which is the dashboard.
        Intent dashboard = shadowOf(Robolectric.buildActivity(RoutingActivity.class, opened).setup().get()).getNextStartedActivity();
        // Loads the dashboard class named in that intent by reflection and sets it up with the
        // same intent, so it can go on to start the target.
        Robolectric.buildActivity(Class.forName(dashboard.getComponent().getClassName()).asSubclass(Activity.class), dashboard).setup();
        // A one-element array lets the lambda store its match.
        Intent[] found = {null};
        waitFor(() -> {
            // Each poll drains every recorded start. An explicit intent matches by its component's
            // class name and an implicit one, such as ACTION_VIEW, by its action. A later match
            // overwrites an earlier one.
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (screen.equals(started.getComponent() != null ? started.getComponent().getClassName() : started.getAction()))
                    found[0] = started;
            return found[0] != null;
        });
        return found[0];
    }
}
