/*
 * Static helpers that read the device location, convert between Android's Location and the SDK's
 * Location model, build map search bounds, and walk the user through location permission and
 * provider setup. requestSingleUpdate starts a fresh high-accuracy fix that is reported later
 * through LocationCallback, and it returns the last known fix right away via
 * requestLastKnownLocation. isLocationReady chains the permission check and the provider check,
 * and each check opens the screen that resolves it. showLocationPicker uses the last known fix and
 * the degree-based bounds to bias a fullscreen Places autocomplete search, whose result comes back
 * through the caller's ActivityResultLauncher.
 */
package de.torralix.fleetbutler.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.maps.android.SphericalUtil;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.LocationPermissionActivity;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class LocationManagerHelper {

    /**
     * Builds an intent for this app's system detail settings screen, identified by a package: URI
     * of the activity's package name; returns null for a null activity.
     */
    public static Intent getPermissionSettingsIntent(Activity activity) {
        if(activity == null) return null;

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);

        return intent;
    }

    /**
     * Receives the asynchronous outcome of requestSingleUpdate, either as an SDK location or as a
     * failure.
     */
    public interface LocationCallback {
        void onNewLocationAvailable(de.torralix.fleetbutler_sdk.models.Location location);
        void onReadLocationFailed();
    }

    /**
     * Requires ACCESS_FINE_LOCATION; without it, or with a null context, the callback gets
     * onReadLocationFailed and null is returned. Otherwise it starts a current-location request
     * and, without waiting for it, returns the last known location, so the return value and the
     * callback can carry different fixes.
     */
    @SuppressLint("MissingPermission")
    public static Location requestSingleUpdate(Context smallContext, final LocationCallback callback) {

        // The callback is used without a null check, so it must not be null.
        if(smallContext == null) {
            callback.onReadLocationFailed();
            return null;
        }

        // Use WeakReference to the application context to avoid memory-leaks
        final WeakReference<Context> weakContext = new WeakReference<>(smallContext.getApplicationContext());

        Context context = weakContext.get();
        if(context != null && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onReadLocationFailed();
            return null;
        }

        context = weakContext.get();
        if(context == null) {
            callback.onReadLocationFailed();
            return null;
        }

        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        // The listener runs later, on completion; a successful task whose result is null passes
        // null to onNewLocationAvailable, because the converter maps null to null.
        fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, cancellationTokenSource.getToken())
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        callback.onNewLocationAvailable(getSdkLocationFromAndroidLocation(task.getResult()));
                        return;
                    }

                    callback.onReadLocationFailed();
                });

        context = weakContext.get();

        if(context == null) {
            callback.onReadLocationFailed();
            return null;
        }

        // This is the synchronous answer and does not depend on the pending request above; it may
        // be null when no cached fix exists.
        return requestLastKnownLocation(context);
    }

    /**
     * Returns null unless both coordinates are set; the result has an empty provider name and
     * carries only latitude and longitude, with no time or accuracy.
     */
    public static Location getAndroidLocationFromSdkLocation(de.torralix.fleetbutler_sdk.models.Location location) {
        if(location == null || location.lat == null || location.lng == null)
            return null;

        Location result = new Location("");
        result.setLatitude(location.lat);
        result.setLongitude(location.lng);

        return result;
    }

    /**
     * Narrows the double coordinates to float, which keeps about seven significant digits, and
     * stamps createdAt with the current time rather than the time of the fix.
     */
    public static de.torralix.fleetbutler_sdk.models.Location getSdkLocationFromAndroidLocation(Location location) {
        if(location == null)
            return null;

        de.torralix.fleetbutler_sdk.models.Location result = new de.torralix.fleetbutler_sdk.models.Location();
        //noinspection ConstantConditions
        result.lat = (float)location.getLatitude();
        //noinspection ConstantConditions
        result.lng = (float)location.getLongitude();
        result.createdAt = Calendar.getInstance();

        return result;
    }

    /**
     * Wrapper to get last known location
     * @param context Context
     * @return Last known location, or null if it is not available
     */
    @SuppressLint("MissingPermission")
    public static Location requestLastKnownLocation(Context context) {
        if(context == null) return null;

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if(locationManager == null) return null;

        if(ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        // Prefers the network provider whenever it is enabled and falls back to GPS otherwise,
        // even when GPS is disabled too.
        String locationProvider = !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.GPS_PROVIDER
                : LocationManager.NETWORK_PROVIDER;

        return locationManager.getLastKnownLocation(locationProvider);
    }

    /**
     * Get bounds around location, extended by delta degrees in each direction.
     * @param context Context
     * @param location Location
     * @param delta Delta
     * @return LatLngBounds Result
     */
    public static LatLngBounds getLocationBoundAroundLocation(Context context, Location location, double delta) {

        // Example: delta 0.5 around 52.0, 13.0 gives southwest 51.5, 12.5 and northeast 52.5,
        // 13.5. The box is square in degrees, so away from the equator it is narrower in
        // kilometres east to west.
        if(context == null || location == null) return null;

        LatLng centerlatLng = new LatLng(location.getLatitude(), location.getLongitude());
        LatLng northEastlatLng = new LatLng(centerlatLng.latitude + delta, centerlatLng.longitude + delta);
        LatLng southWestlatLng = new LatLng(centerlatLng.latitude - delta, centerlatLng.longitude - delta);
        LatLngBounds mapSearchArea = new LatLngBounds.Builder().include(northEastlatLng).include(southWestlatLng).build();

        return mapSearchArea;
    }

    /**
     * Get east/west/north/south bounds around location at the given distance.
     * @param latLng LatLng
     * @param distance Distance
     * @return LatLngBounds Result
     */
    public static LatLngBounds getLocationBoundAroundLocation(LatLng latLng, double distance) {
        // distance is in metres, as SphericalUtil.computeOffset expects; the bounds are the
        // smallest box holding the points due north, east, south and west, so 1000 gives a box
        // about 2 km across each way.
        if(latLng == null) return null;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(SphericalUtil.computeOffset(latLng, distance, 0));
        builder.include(SphericalUtil.computeOffset(latLng, distance, 90));
        builder.include(SphericalUtil.computeOffset(latLng, distance, 180));
        builder.include(SphericalUtil.computeOffset(latLng, distance, 270));
        return builder.build();
    }

    /**
     * Needs checking for location permission
     * @param activity Activity
     * @return Boolean
     */
    public static boolean isLocationPermissionNeeded(Activity activity) {
        if(activity == null) return false;

        // Runtime permissions exist only above API 22, so older devices never report a need.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Needs checking for enabled location provider
     * @param activity Activity
     * @return Boolean
     */
    public static boolean isLocationProviderNeeded(Activity activity) {
        if(activity == null) return false;

        LocationManager locationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // True only when both the GPS and the network providers are off; a null LocationManager
        // counts as not needed.
        return locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Opens the location permission screen
     * @param activity Activity
     * @return Boolean
     */
    public static boolean requestPermissions(Activity activity) {
        // Starts the permission screen with a slide-up transition; activity must not be null. The
        // constant true is what isLocationReady negates into not ready.
        Intent intent = new Intent(activity, LocationPermissionActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);

        return true;
    }

    /**
     * Show info dialog when location providers are disabled on device
     * @param activity Activity
     * @return Boolean
     */
    public static boolean requestLocationProvider(Activity activity) {

        // A finishing activity cannot host a dialog, so the dialog is skipped but the request is
        // still reported as handled.
        if(activity.isFinishing()) {
            return true;
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.WhiteLabelAlertDialog);
        builder.setTitle(activity.getString(R.string.location_services_title));
        builder.setMessage(activity.getString(R.string.location_services_info_text));
        // OK takes the user to the system location source settings before closing the dialog.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            Intent permissionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(permissionsIntent);
            dialog.dismiss();
        });
        builder.show();

        return true;
    }

    /**
     * Returns if location related service could be accessed
     * @param activity Activity
     * @return Boolean, should be ready?
     */
    public static Boolean isLocationReady(Activity activity) {
        // Both request methods return true, so the result is false whenever a permission screen or
        // provider dialog was started, and true only when permission and a provider are in place;
        // a null activity passes both checks and yields true.
        if(isLocationPermissionNeeded(activity))
            return !requestPermissions(activity);
        else if(isLocationProviderNeeded(activity))
            return !requestLocationProvider(activity);
        else
            return true;
    }



    public static void showLocationPicker(Activity activity, ActivityResultLauncher<Intent> activityResultLauncher) {
        showLocationPicker(activity, activityResultLauncher, null);
    }

    public static void showLocationPicker(Activity activity, ActivityResultLauncher<Intent> activityResultLauncher, Place place) {

        // Create view for autocomplete search
        if(activity == null) return;

        // The bias spans ±0.5 degrees around the last known fix; without a fix the bounds are null
        // and the search runs unbiased.
        Location location = requestLastKnownLocation(activity);
        LatLngBounds latLngBounds = getLocationBoundAroundLocation(activity, location, 0.5);
        List<Place.Field> fields = Arrays.asList(
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS,
                Place.Field.NAME
        );

        try {

            Autocomplete.IntentBuilder builder = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields);

            if(latLngBounds != null) {
                builder.setLocationBias(RectangularBounds.newInstance(latLngBounds));
            }

            // Prefills the search with the given place's name so the user can refine it.
            if(place != null)
                builder.setInitialQuery(place.getName());

            Intent intent = builder.build(activity);
            activityResultLauncher.launch(intent);
            activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
        } catch (Exception e) {
            Log.e("LocationManagerHelper", e.toString());
        }
    }
}
