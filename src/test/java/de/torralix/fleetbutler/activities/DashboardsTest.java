package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.backend.DashboardRoutes;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler.helper.OnBoardingHelper;

import java.time.OffsetDateTime;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dashboards a signed-in user is routed to. */
@RunWith(RobolectricTestRunner.class)
public class DashboardsTest extends SignedInTestBase {

    @Test
    public void signedInStartShowsStationBasedDashboardWithActiveBookings() throws Exception {
        DashboardRoutes dashboard = DashboardRoutes.install(backend);
        Map<String, Object> car = dashboard.bookings.addCar("Demo car", "B-DC 100");
        OffsetDateTime from = OffsetDateTime.now().plusHours(1);
        synchronized (dashboard.bookings) {
            dashboard.bookings.bookings.put(900, FakeBackend.map("id", 900, "car_id", car.get("id"), "car", car,
                    "team_id", backend.teams.keySet().iterator().next(), "user_id", backend.users.keySet().iterator().next(),
                    "from", from.toString(), "until", from.plusHours(2).toString(), "state", "not_yet_started"));
        }
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "de.torralix.fleetbutler.firebaseinitprovider");
        OnBoardingHelper.setOnBoardingShowed(context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        settle();
        Intent next = shadowOf(routing).getNextStartedActivity();
        assertEquals(StationBasedDashboardActivity.class.getName(), next.getComponent().getClassName());

        StationBasedDashboardActivity activity = Robolectric.buildActivity(StationBasedDashboardActivity.class, next).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(root, "Demo car"));
    }

    @Test
    public void aForcedAppUpdateIsShownAndCannotBePutOff() throws Exception {
        DashboardRoutes dashboard = DashboardRoutes.install(backend);
        dashboard.recommendedAction = "force_update";
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "de.torralix.fleetbutler.firebaseinitprovider");
        OnBoardingHelper.setOnBoardingShowed(context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        StationBasedDashboardActivity activity = Robolectric.buildActivity(StationBasedDashboardActivity.class).setup().get();
        Intent[] update = {null};
        waitFor(() -> {
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; )
                if (next.getComponent() != null && next.getComponent().getClassName().equals(AppUpdateActivity.class.getName()))
                    update[0] = next;
            return update[0] != null;
        });
        AppUpdateActivity screen = Robolectric.buildActivity(AppUpdateActivity.class, update[0]).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.later).getVisibility());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aSuggestedUpdateIsShownOnceAndThenHeldBackForTwoDays() throws Exception {
        DashboardRoutes dashboard = DashboardRoutes.install(backend);
        dashboard.recommendedAction = "suggest_update";
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "de.torralix.fleetbutler.firebaseinitprovider");
        OnBoardingHelper.setOnBoardingShowed(context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        assertTrue(updateShownOnDashboardStart());
        assertFalse(updateShownOnDashboardStart());
    }

    /** Starts the dashboard and lets its two version checks (custom URL, after the bookings page) be answered. */
    private boolean updateShownOnDashboardStart() throws Exception {
        long checks = versionChecks() + 2;
        StationBasedDashboardActivity activity = Robolectric.buildActivity(StationBasedDashboardActivity.class).setup().get();
        waitFor(() -> versionChecks() >= checks);
        settle();
        boolean shown = false;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; )
            shown |= next.getComponent() != null && next.getComponent().getClassName().equals(AppUpdateActivity.class.getName());
        return shown;
    }

    private long versionChecks() {
        synchronized (backend.received) {
            return backend.received.stream().filter(r -> (r.method + " " + r.path).equals("GET /app_version")).count();
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
