/*
 * Tests the user PIN screens on top of SignedInTestBase's signed-in demo user. Saving a new PIN
 * first asks for the password; once that screen returns RESULT_SUCCESS, UserPinHelper accepts the
 * PIN. In entry mode, each wrong PIN lowers the remaining attempts until the screen asks for the
 * password again. A wrong password leaves the re-authentication screen open and does not allow
 * creating a PIN.
 */
package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler.helper.UserPinHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Setting the user PIN (after re-entering the password) and entering it, up to the allowed wrong attempts. */
@RunWith(RobolectricTestRunner.class)
public class UserPinTest extends SignedInTestBase {

    /**
     * Each setText replaces the field's text with one digit, so every digit reaches the screen as
     * its own change. For example, "1234" gives four changes, and "9999" counts as one attempt.
     */
    private static void type(UserPinActivity screen, String digits) {
        EditText entry = screen.findViewById(R.id.pin_entry_dummy);
        for (char digit : digits.toCharArray()) entry.setText(String.valueOf(digit));
    }

    @Test
    public void aPinIsSetAfterThePasswordIsConfirmedAndFiveWrongEntriesLockItOut() throws Exception {
        UserPinActivity setPin = Robolectric.buildActivity(UserPinActivity.class).setup().get();
        type(setPin, "1234");
        // Saving without a recent sign-in opens the password screen instead of storing the PIN.
        setPin.findViewById(R.id.save_button).performClick();
        // Not signed in within the last minutes: the password is asked for first.
        Intent reAuth = shadowOf(setPin).getNextStartedActivity();
        assertEquals(UserReAuthenticationActivity.class.getName(), reAuth.getComponent().getClassName());
        UserReAuthenticationActivity password = Robolectric.buildActivity(UserReAuthenticationActivity.class, reAuth).setup().get();
        ((EditText) password.findViewById(R.id.input_field)).setText(FakeBackend.DEMO_PASSWORD);
        password.findViewById(R.id.authenticate_button).performClick();
        waitFor(password::isFinishing);
        assertEquals(UserReAuthenticationActivity.RESULT_SUCCESS, shadowOf(password).getResultCode());
        // Hands the success result back to the PIN screen as its activity result, which is when
        // the PIN "1234" gets stored.
        shadowOf(setPin).receiveResult(reAuth, UserReAuthenticationActivity.RESULT_SUCCESS, null);
        assertTrue(UserPinHelper.checkEnteredPin(context, "1234"));

        Intent enter = new Intent(context, UserPinActivity.class).putExtra(UserPinActivity.ARGUMENT_PIN_ENTRY_MODE, true);
        UserPinActivity entry = Robolectric.buildActivity(UserPinActivity.class, enter).setup().get();
        // After four wrong PINs one attempt is left, so five wrong entries are allowed before the
        // lock-out.
        for (int attempt = 1; attempt <= 4; attempt++) type(entry, "9999");
        assertEquals(1, UserPinHelper.getRemainingIncorrectPinAttempts(context));
        assertNull(shadowOf(entry).getNextStartedActivity());
        // The fifth wrong PIN uses up the attempts, and the screen asks for the password in
        // too-many-attempts mode.
        type(entry, "9999");
        assertTrue(UserPinHelper.shouldPreventUserFromEnteringMorePins(context));
        Intent lockedOut = shadowOf(entry).getNextStartedActivity();
        assertEquals(UserReAuthenticationActivity.class.getName(), lockedOut.getComponent().getClassName());
        assertTrue(lockedOut.getBooleanExtra(UserReAuthenticationActivity.ARGUMENT_TOO_MANY_ATTEMPTS_MODE, false));
        // The entry screen stays open behind the password screen.
        assertFalse(entry.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefusedAndDoesNotCountAsAuthenticated() throws Exception {
        UserReAuthenticationActivity password = Robolectric.buildActivity(UserReAuthenticationActivity.class).setup().get();
        ((EditText) password.findViewById(R.id.input_field)).setText("not the password");
        // Counts the requests made so far, since the base class's sign-in already sent some, so
        // the wait only looks for the new one.
        int before = backend.received.size();
        password.findViewById(R.id.authenticate_button).performClick();
        waitFor(() -> backend.received.size() > before);
        // waitFor only showed that the request arrived; settle gives the refusal time to be
        // handled before the checks.
        settle();
        assertFalse(password.isFinishing());
        assertFalse(UserPinHelper.isEligibleToCreatePin(context));
    }
}
