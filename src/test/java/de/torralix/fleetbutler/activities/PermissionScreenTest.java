/*
 * Covers the two permission screens without sign-in. The test requests the permission from the
 * allow button, then feeds the outcome back through onRequestPermissionsResult or an activity
 * result. For location, a denial shows a hint and turns the button into a link to the app's
 * settings. Either screen finishes with result code 3 once the permission is held.
 */
package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import de.torralix.fleetbutler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Granting a permission from its screen; after a denial for good, through the app's settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionScreenTest {

    @Test
    public void allowingAsksForTheNotificationPermissionAndAGrantClosesTheScreen() {
        NotificationPermissionActivity screen = Robolectric.buildActivity(NotificationPermissionActivity.class).setup().get();
        screen.findViewById(R.id.allow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Only the notification permission is requested, nothing more.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);

        // The shadow's grant is set before the callback, so any check of the real permission state
        // agrees with the granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());
        // The message names the constant this code stands for; callers read the result code 3 as
        // having got a permission result.
        assertEquals("GOT_PERMISSION_RESULT", 3, shadowOf(screen).getResultCode());
    }

    @Test
    public void afterTheLocationIsDeniedForGoodTheScreenLeadsToTheSettingsAndClosesOnceGranted() {
        LocationPermissionActivity screen = Robolectric.buildActivity(LocationPermissionActivity.class).setup().get();
        screen.findViewById(R.id.allow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Two denied entries are passed while only the first requested name is checked; the screen
        // stays open and shows the hint.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hint).getVisibility());
        assertFalse(screen.isFinishing());

        // After the denial, the same button starts the app-details settings page instead of asking
        // again.
        screen.findViewById(R.id.allow).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Returning from the settings with RESULT_CANCELED still closes the screen, because the
        // permission is now granted; the outcome follows the permission, not the result code.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
        assertEquals("GOT_PERMISSION_RESULT", 3, shadowOf(screen).getResultCode());
    }
}
