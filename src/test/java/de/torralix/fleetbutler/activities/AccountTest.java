/*
 * Robolectric tests of the account screen against the backend of SignedInTestBase. Each test opens
 * AccountActivity, takes the preference fragment in its frame and waits for a field's summary to
 * show stored data. It then fires that field's change listener as an edit would. The first test
 * expects the new first name at the backend, in the Api's current user and in the summary, with
 * the last name unchanged. The second seeds a customer and expects a changed street to be saved
 * with the house number, postal code and town joined into whole street and town values.
 */
package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertEquals;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler_sdk.Api;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Editing the account and customer data on the account screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends SignedInTestBase {

    @Test
    public void aChangedFirstNameIsSavedAtTheBackendAndShown() throws Exception {
        AccountActivity screen = Robolectric.buildActivity(AccountActivity.class).setup().get();
        PreferenceFragmentCompat account = (PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentById(R.id.frame);
        Preference firstName = account.findPreference("first_name");
        // Seeing the stored name in the summary shows the user has loaded, so the change below
        // cannot race that load.
        waitFor(() -> "Dana".equals(String.valueOf(firstName.getSummary())));

        firstName.callChangeListener("Danielle");
        // Takes the backend's first stored user as the one being edited.
        Map<String, Object> user = backend.users.values().iterator().next();
        waitFor(() -> "Danielle".equals(user.get("first_name")));
        // The change must reach the app's cached current user too, not only the backend.
        waitFor(() -> "Danielle".equals(Api.getInstance().getCurrentUser().firstName));
        assertEquals("Danielle", String.valueOf(firstName.getSummary()));
        assertEquals("Driver", user.get("last_name"));
    }

    @Test
    public void aChangedCustomerStreetIsSavedWithTheWholeAddress() throws Exception {
        Map<String, Object> user = backend.users.values().iterator().next();
        // The customer is added before the screen opens, so the screen loads it with the user.
        user.put("customer", FakeBackend.map("email", "dana@example.org", "street_without_house_number", "Hauptstr.", "house_number", "1",
                "postal_code", "10115", "town_without_postal_code", "Berlin", "country", "DE", "birthday", "1990-05-01T00:00:00Z"));
        AccountActivity screen = Robolectric.buildActivity(AccountActivity.class).setup().get();
        PreferenceFragmentCompat account = (PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentById(R.id.frame);
        Preference street = account.findPreference("private_street_only");
        waitFor(() -> "Hauptstr.".equals(String.valueOf(street.getSummary())));

        street.callChangeListener("Nebenstr.");
        Map<?, ?> customer = (Map<?, ?>) user.get("customer");
        // The stored customer has no town until the save, so its appearance marks that the whole
        // address was written.
        waitFor(() -> customer.get("town") != null);
        // Street and house number are joined with a space, and postal code and town likewise:
        // "Nebenstr." plus "1" gives "Nebenstr. 1".
        assertEquals("Nebenstr. 1", customer.get("street"));
        assertEquals("10115 Berlin", customer.get("town"));
    }
}
