/*
 * Robolectric tests of UserPinHelper, run with the context and current user that the base class
 * sets up. The first test turns on PIN security for the selected team, saves a PIN, then backdates
 * the last correct entry to probe the entry window. The second test reads the
 * "PREFERENCES_USER_PIN" store directly to see what saveUserPin and checkEnteredPin write under
 * the user's key.
 */
package de.torralix.fleetbutler.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import de.torralix.fleetbutler.activities.SignedInTestBase;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.FeatureSet;
import de.torralix.fleetbutler_sdk.models.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** When a team asks for PIN security: a PIN must exist, and a correct entry holds for less than 15 minutes. */
@RunWith(RobolectricTestRunner.class)
public class UserPinHelperTest extends SignedInTestBase {

    /**
     * Backdates the last correct entry by the given minutes: 14 gives now minus 840000 ms, and a
     * negative value puts it in the future. commit() writes at once, so the next check reads the
     * new time.
     */
    private void pinEnteredMinutesAgo(long minutes) {
        context.getSharedPreferences("PREFERENCES_USER_PIN", Context.MODE_PRIVATE).edit()
                .putLong("LAST_SUCCESSFUL_PIN_TIME", System.currentTimeMillis() - minutes * 60_000).commit();
    }

    @Test
    public void aCorrectPinHoldsForLessThanFifteenMinutes() {
        Team team = Api.getInstance().getSelectedTeam();
        // A fresh FeatureSet, so enablePinSecurity is the only flag this test sets.
        team.features = new FeatureSet();
        team.features.enablePinSecurity = true;
        Api.getInstance().setSelectedTeam(context, team);
        // No PIN has been saved yet, so one must be created.
        assertTrue(UserPinHelper.isPinCreationNeeded(context));

        UserPinHelper.saveUserPin(context, "2468");
        assertFalse(UserPinHelper.isPinCreationNeeded(context));
        pinEnteredMinutesAgo(14);
        assertFalse(UserPinHelper.isPinEntryNeeded(context));
        // Exactly 15 minutes already needs a new entry, so the window is strictly under 15
        // minutes.
        pinEnteredMinutesAgo(15);
        assertTrue(UserPinHelper.isPinEntryNeeded(context));
        // A time ahead of the clock counts as none.
        pinEnteredMinutesAgo(-5);
        assertTrue(UserPinHelper.isPinEntryNeeded(context));
    }

    @Test
    public void aPinIsStoredWithARandomSaltAndAPinOfTheEarlierFormStillUnlocksAndIsStoredAnew() {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_USER_PIN", Context.MODE_PRIVATE);
        String key = "user_pin_" + Api.getInstance().getCurrentUser().id;
        // The stored value must differ from the plain hashString of the PIN, yet checkEnteredPin
        // must still accept the right PIN and reject a wrong one.
        UserPinHelper.saveUserPin(context, "2468");
        // Not the fixed-salt SHA-256 that anyone can recompute for all 10000 PINs.
        assertNotEquals(UserPinHelper.hashString("2468"), prefs.getString(key, null));
        assertTrue(UserPinHelper.checkEnteredPin(context, "2468"));
        assertFalse(UserPinHelper.checkEnteredPin(context, "1357"));

        // A PIN stored by an earlier version of the app.
        prefs.edit().putString(key, UserPinHelper.hashString("1357")).commit();
        // A wrong PIN fails against the planted bare hash and leaves it as it was, as the next
        // assert shows.
        assertFalse(UserPinHelper.checkEnteredPin(context, "2468"));
        assertEquals(UserPinHelper.hashString("1357"), prefs.getString(key, null));
        assertTrue(UserPinHelper.checkEnteredPin(context, "1357"));
        // After the right PIN is accepted, the bare hash has been replaced, and the same PIN still
        // unlocks with the value now stored.
        assertNotEquals(UserPinHelper.hashString("1357"), prefs.getString(key, null));
        assertTrue(UserPinHelper.checkEnteredPin(context, "1357"));
    }
}
