package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler_sdk.Api;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The digital licence check: the backend starts a check session, whose page the app opens. */
@RunWith(RobolectricTestRunner.class)
public class DigitalLicenseCheckTest extends SignedInTestBase {

    @Test
    public void theDigitalCheckOpensTheCheckPageTheBackendStarted() throws Exception {
        DigitalLicenseCheckActivity screen = Robolectric.buildActivity(DigitalLicenseCheckActivity.class).setup().get();
        screen.findViewById(R.id.digital_check).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent page = shadowOf(screen).getNextStartedActivity();
        List<String> sessions = account.licenseChecks.get(Api.getInstance().getCurrentUser().id);
        assertEquals(1, sessions.size());
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://" + backend.domain() + "/license_checks/" + sessions.get(0), page.getDataString());
    }
}
