/*
 * Exercises the help paths. The dashboard drawer opens the privacy and imprint pages with the
 * selected team in the query and opens the help screen. The help screen opens the help center
 * through a backend web login and lists licences. A car model's FAQ list opens an entry's details.
 * Lists are measured and laid out by hand so their rows exist and can be clicked.
 */
package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.provider.FirebaseInitProvider;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.backend.DashboardRoutes;
import de.torralix.fleetbutler.helper.FAQHelper;
import de.torralix.fleetbutler_sdk.models.Car;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The help and legal pages of the drawer, the help screen (help center, licences) and the FAQ of a car model. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest extends SignedInTestBase {

    /**
     * Gives the list an exact 1000 by 2000 pixel size and lays it out, so the RecyclerView creates
     * and binds child views that getChildAt can return.
     */
    private static void layOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
    }

    @Test
    public void theDrawerOpensTheHelpScreenAndThePrivacyAndImprintPages() throws Exception {
        DashboardRoutes.install(backend);
        // Firebase is set up through its init content provider, and the notification permission is
        // granted, before the dashboard activity is built.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "de.torralix.fleetbutler.firebaseinitprovider");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        StationBasedDashboardActivity dashboard = Robolectric.buildActivity(StationBasedDashboardActivity.class).setup().get();
        settle();
        NavigationView drawer = dashboard.findViewById(R.id.navigation);
        // The expected suffix uses the first team's id, e.g. "?team_id=5" for team 5.
        String team = "?team_id=" + backend.teams.keySet().iterator().next();

        drawer.getMenu().performIdentifierAction(R.id.action_privacy, 0);
        String privacy = shadowOf(dashboard).getNextStartedActivity().getDataString();
        assertTrue(privacy, privacy.startsWith("https://portal.fleetportal.example/redirect/privacy-policy" + team));
        // With the prefix already matched, equal first and last positions of '?' mean the address
        // has exactly one query string, not a second "?" appended.
        assertEquals(privacy, privacy.indexOf('?'), privacy.lastIndexOf('?'));
        drawer.getMenu().performIdentifierAction(R.id.action_imprint, 0);
        String imprint = shadowOf(dashboard).getNextStartedActivity().getDataString();
        assertTrue(imprint, imprint.startsWith("https://portal.fleetportal.example/redirect/site-notice" + team));
        assertEquals(imprint, imprint.indexOf('?'), imprint.lastIndexOf('?'));
        drawer.getMenu().performIdentifierAction(R.id.action_help, 0);
        assertEquals(SupportActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHelpScreenOpensTheHelpCenterSignedInAndTheLicences() throws Exception {
        SupportActivity help = Robolectric.buildActivity(SupportActivity.class).setup().get();
        help.findViewById(R.id.open_help_center).performClick();
        // The help center link is fetched from the backend first, so the browser intent is started
        // only later.
        waitFor(() -> shadowOf(help).peekNextStartedActivity() != null);
        Intent helpCenter = shadowOf(help).getNextStartedActivity();
        // Each web login maps its token to the page it leads to; the app asks for the contact page
        // and opens the backend's login address for that token.
        String token = account.webLogins.keySet().iterator().next();
        assertEquals("https://portal.example/contact", account.webLogins.get(token));
        assertTrue(helpCenter.getDataString(), helpCenter.getDataString().startsWith("http://" + backend.domain() + "/web_logins/" + token));

        help.findViewById(R.id.licenses).performClick();
        Intent licencesIntent = shadowOf(help).getNextStartedActivity();
        LicensesActivity licences = Robolectric.buildActivity(LicensesActivity.class, licencesIntent).setup().get();
        RecyclerView rows = licences.findViewById(R.id.recycler_view);
        // Rows are filled in after setup, so the test polls until at least three licences are
        // listed.
        waitFor(() -> rows.getAdapter().getItemCount() >= 3);
        layOut(rows);
        rows.getChildAt(0).findViewById(R.id.layout_license).performClick();
        // The first row's licence is the Apache License 2.0, opened by its public address.
        assertEquals("https://www.apache.org/licenses/LICENSE-2.0", shadowOf(licences).getNextStartedActivity().getDataString());
    }

    @Test
    public void anFaqEntryOfTheCarModelOpensItsDetails() {
        // The FAQ depends on the car model and manufacturer, so only those fields are given in the
        // JSON.
        Car car = Car.fromJSON("{\"car_model\":{\"name\":\"Life\",\"car_manufacturer\":{\"name\":\"eGo\"}}}");
        // As the booking details open the FAQ of the booked car.
        Intent intent = new Intent(context, FAQOverviewActivity.class)
                .putParcelableArrayListExtra("ARGUMENT_FAQ_ITEMS_LIST", new ArrayList<>(FAQHelper.getVehicleFAQ(context, car).faqItems))
                .putExtra("ARGUMENT_FILTER", FAQOverviewActivity.EnumFAQListFilterState.ALL.getFilterName());
        FAQOverviewActivity overview = Robolectric.buildActivity(FAQOverviewActivity.class, intent).setup().get();
        RecyclerView rows = overview.findViewById(R.id.recycler_view);
        // For this model, with the ALL filter, the list has four entries.
        assertEquals(4, rows.getAdapter().getItemCount());
        layOut(rows);
        rows.getChildAt(0).findViewById(R.id.layout_faq_item).performClick();

        Intent detailsIntent = shadowOf(overview).getNextStartedActivity();
        FAQDetailsActivity details = Robolectric.buildActivity(FAQDetailsActivity.class, detailsIntent).setup().get();
        // The details screen's header shows the title of the first entry that was tapped.
        assertEquals("Connect the charging station", ((TextView) details.findViewById(R.id.header_title)).getText().toString());
    }
}
