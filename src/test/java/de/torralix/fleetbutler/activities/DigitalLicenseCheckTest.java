/*
 * Covers both licence checks. In the digital check, tapping the button makes the backend record a
 * check session, and the app opens that session's page on the backend. In the manual check, the
 * helper routes to the manual screen, which loads the stored licence number and saves an edited
 * one through a dialog.
 */
package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.helper.LicenseCheckHelper;
import de.torralix.fleetbutler_sdk.Api;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The licence checks: the digital one (the backend starts a check session, whose page the app opens) and the manual one. */
@RunWith(RobolectricTestRunner.class)
public class DigitalLicenseCheckTest extends SignedInTestBase {

    @Test
    public void theDigitalCheckOpensTheCheckPageTheBackendStarted() throws Exception {
        // setup() runs the activity through its lifecycle to resumed, so its views can take clicks
        // at once.
        DigitalLicenseCheckActivity screen = Robolectric.buildActivity(DigitalLicenseCheckActivity.class).setup().get();
        screen.findViewById(R.id.digital_check).performClick();
        // The session is created by a backend request before the page is opened, so the started
        // activity appears only after the answer arrives.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent page = shadowOf(screen).getNextStartedActivity();
        // The fake account keeps the session ids it handed out per user id; exactly one means a
        // single click started a single session.
        List<String> sessions = account.licenseChecks.get(Api.getInstance().getCurrentUser().id);
        assertEquals(1, sessions.size());
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://" + backend.domain() + "/license_checks/" + sessions.get(0), page.getDataString());
    }

    @Test
    public void withoutTheDigitalCheckTheManualCheckSavesTheEnteredLicenceNumber() throws Exception {
        Map<String, Object> user = backend.users.values().iterator().next();
        // Set on the backend's user so the manual screen has a number to load and show before
        // editing.
        user.put("license_number", "B072RRE2I55");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper starts its next screen from any host activity, so a plain Activity is enough
        // to see which screen it picks.
        LicenseCheckHelper.start(host);
        Intent manual = shadowOf(host).getNextStartedActivity();
        assertEquals(ManualLicenseCheckActivity.class.getName(), manual.getComponent().getClassName());

        ManualLicenseCheckActivity screen = Robolectric.buildActivity(ManualLicenseCheckActivity.class, manual).setup().get();
        TextView number = screen.findViewById(R.id.drivers_license);
        // The number arrives by a backend request after the screen is set up, so the test polls
        // for it.
        waitFor(() -> "B072RRE2I55".contentEquals(number.getText()));
        screen.findViewById(R.id.drivers_license_frame).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_field)).setText("F4711XYZ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "F4711XYZ".equals(user.get("license_number")));
        waitFor(() -> "F4711XYZ".contentEquals(number.getText()));
    }
}
