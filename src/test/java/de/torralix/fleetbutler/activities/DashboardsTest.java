package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.provider.FirebaseInitProvider;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.backend.DashboardRoutes;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler.fragments.TeamSelectFragment;
import de.torralix.fleetbutler.helper.OnBoardingHelper;
import de.torralix.fleetbutler_sdk.Api;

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
        StationBasedDashboardActivity activity = startStationBasedDashboard();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(root, "Demo car"));
    }

    @Test
    public void choosingAFreeFloatingTeamInTheDrawerRestartsIntoItsDashboard() throws Exception {
        DashboardRoutes.install(backend);
        Map<String, Object> team = backend.addTeam("Floating fleet", backend.users.keySet().iterator().next());
        team.put("features", FakeBackend.map("sharing_schema", "free_floating"));
        StationBasedDashboardActivity activity = startStationBasedDashboard();

        activity.showTeamSelection();
        settle();
        RecyclerView teams = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TeamSelectFragment).findFirst().get().requireView().findViewById(R.id.recycler_view);
        waitFor(() -> teams.getChildCount() >= 2 && shows(teams, "Floating fleet"));
        for (int i = 0; i < teams.getChildCount(); i++) {
            if (shows(teams.getChildAt(i), "Floating fleet")) teams.getChildAt(i).performClick();
        }

        assertEquals(team.get("id"), Api.getInstance().getSelectedTeam().id);
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoutingActivity.class.getName(), restart.getComponent().getClassName());
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class, restart).setup().get();
        assertEquals(FreeFloatingDashboardActivity.class.getName(),
                shadowOf(routing).getNextStartedActivity().getComponent().getClassName());
    }

    /** The signed-in start (notices allowed, intro seen) through RoutingActivity to the station-based dashboard. */
    private StationBasedDashboardActivity startStationBasedDashboard() throws InterruptedException {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "de.torralix.fleetbutler.firebaseinitprovider");
        OnBoardingHelper.setOnBoardingShowed(context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        settle();
        Intent next = shadowOf(routing).getNextStartedActivity();
        assertEquals(StationBasedDashboardActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(StationBasedDashboardActivity.class, next).setup().get();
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
