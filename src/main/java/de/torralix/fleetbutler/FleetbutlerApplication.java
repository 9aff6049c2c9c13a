/*
 * Starts the app and tracks whether any of its screens is visible. onCreate stops early when
 * required install splits are missing; otherwise it sets up maps, lifecycle callbacks,
 * notification channels, the backend selection and the Api singleton with a user agent and device
 * fingerprint, then Places, error tracking and remote logging. The activity lifecycle callbacks
 * keep a count of started but not yet stopped activities, and the 0-to-1 and 1-to-0 changes in
 * that count are logged through RemoteLogHelper as the app entering the foreground or the
 * background.
 */
package de.torralix.fleetbutler;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.libraries.places.api.Places;
import com.google.android.play.core.missingsplits.MissingSplitsManager;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;

import dagger.hilt.android.HiltAndroidApp;

import de.torralix.fleetbutler.helper.ApiHelper;
import de.torralix.fleetbutler.helper.ErrorTrackingHelper;
import de.torralix.fleetbutler.helper.MemoryLeakFixesHelper;
import de.torralix.fleetbutler.helper.NotificationsHelper;
import de.torralix.fleetbutler.helper.RemoteLogHelper;
import de.torralix.fleetbutler_sdk.Api;

/**
 * Entry point for the application.
 * Sets required initials and tracks whether the app is in the foreground.
 */
@HiltAndroidApp
public class FleetbutlerApplication extends Hilt_FleetbutlerApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities that are started and not yet stopped; it changes only on the
     * main-thread lifecycle callbacks below.
     */
    private int mActivityReferences = 0;

    static {
        // Runs when the class loads, before onCreate, so vector resources are enabled before any
        // layout is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        MissingSplitsManager manager = MissingSplitsManagerFactory.create(this);

        // Returning here skips super.onCreate and every setup step below, so nothing else in the
        // app is initialized.
        if (manager.disableAppIfMissingRequiredSplits()) {
            // Skip app initialization.
            return;
        }

        super.onCreate();

        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, null);
        // Registered in Application.onCreate, before any activity starts, so the counter starts at
        // 0 in step with the real number of started activities.
        registerActivityLifecycleCallbacks(this);


        MemoryLeakFixesHelper.fixUserManager(this);

        // Create notification channels
        NotificationsHelper.createNotificationChannels(this);

        // Load custom backend selection
        ApiHelper.loadCustomBackend(this);

        // The Api singleton is initialized before the user agent and fingerprint are set on it.
        Api.getInstance().init(this, BuildConfig.USE_PRODUCTION_BACKEND, null, null);
        // For example, with Android release 14 this gives "Android 14; v2.9.8; Build 840; hopon; "
        // followed by the device manufacturer and model.
        Api.getInstance().setUserAgent(
            "Android " + Build.VERSION.RELEASE + "; v" + BuildConfig.VERSION_NAME + "; Build " + BuildConfig.VERSION_CODE + "; " + BuildConfig.FLAVOR_customer + "; " + Build.MANUFACTURER + " " + Build.MODEL);

        // The device's ANDROID_ID secure setting is passed to the Api client as its fingerprint.
        Api.getInstance().setDeviceFingerprint(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        Places.initialize(getApplicationContext(), getString(R.string.google_maps_key));

        // Init error tracking
        ErrorTrackingHelper.init(this);

        // Init remote logging tracking
        RemoteLogHelper.init(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The check comes before the increment, so the foreground event fires only on the change
        // from 0 to 1. When one activity opens another, the new one starts (count 2) before the
        // old one stops (count 1), so no background or foreground event fires in between.
        if (mActivityReferences == 0) {
            appEnteredForeground();
        }
        mActivityReferences++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The check comes before the decrement, so the background event fires only when the last
        // started activity stops and the count goes from 1 to 0.
        if (mActivityReferences == 1) {
            appEnteredBackground();
        }
        mActivityReferences--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public boolean isApplicationInForeground() {
        // True while at least one activity is between onActivityStarted and onActivityStopped.
        return mActivityReferences > 0;
    }

    private void appEnteredForeground() {
        log("📱 User Agent: " + Api.getInstance().getUserAgent());
    }

    private void appEnteredBackground() {
        log("appEnteredBackground()");
    }

    /**
     * Sends a debug-level entry tagged with this class's simple name and this instance's hash
     * code.
     */
    private void log(String message) {
        RemoteLogHelper.log(Log.DEBUG, message, getClass().getSimpleName(), this.hashCode());
    }
}
