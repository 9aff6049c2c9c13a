/*
 * Renders the in-car card screen for a booking: the card's vendor and type, up to four PIN digits,
 * the current mileage, the return requirement and a short step-by-step guide for refuelling or
 * charging. All input arrives as intent extras read once in onCreate. A null RFID slot switches
 * the screen into no-card mode, which hides every card-specific section. For charging cards, and
 * for electric cars without a card, a static MapView preview of the user's location is created; it
 * and the station finder entry both open StationFinderActivity. Because the map exists only on
 * that path, each lifecycle override forwards to it only when it is non-null.
 */
package de.torralix.fleetbutler.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.LocationManagerHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.helper.StaticRedirectsHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.EnumFuelType;
import de.torralix.fleetbutler_sdk.models.EnumRfidSlotKind;
import de.torralix.fleetbutler_sdk.models.RfidSlot;

import java.util.Locale;

public class OnboardCardActivity extends ModalBluetoothConnectionAwareActivity {

    /**
     * Intent extra keys read in onCreate. ARGUMENT_CAR_ID is also reused as the key when launching
     * the station finder.
     */
    public static final String ARGUMENT_RFID_SLOT = "ARGUMENT_RFID_SLOT";
    public static final String ARGUMENT_LATEST_KNOWN_MILEAGE = "ARGUMENT_LATEST_KNOWN_MILEAGE";
    public static final String ARGUMENT_CURRENT_MILEAGE = "ARGUMENT_CURRENT_MILEAGE";
    public static final String ARGUMENT_BOOKING_ID = "ARGUMENT_BOOKING_ID";
    public static final String ARGUMENT_CAR_ID = "ARGUMENT_CAR_ID";
    public static final String ARGUMENT_FUEL_TYPE = "ARGUMENT_FUEL_TYPE";
    public static final String ARGUMENT_FUEL_RETURN_REQUIREMENT = "ARGUMENT_FUEL_RETURN_REQUIREMENT";
    public static final String ARGUMENT_MUST_BE_CHARGING_RETURN_REQUIREMENT = "ARGUMENT_MUST_BE_CHARGING_RETURN_REQUIREMENT";
    public static final String ARGUMENT_RANGE_EXTENDER_FEATURE = "ARGUMENT_RANGE_EXTENDER_FEATURE";
    public static final String ARGUMENT_BOOKING_STARTED_MODE = "ARGUMENT_BOOKING_STARTED_MODE";
    public static final String ARGUMENT_STATION_FINDER_VISIBLE = "ARGUMENT_STATION_FINDER_VISIBLE";
    /**
     * Set only in the charging branch of onCreate, so it stays null for pure fuel screens and the
     * lifecycle overrides skip it.
     */
    private MapView mMapView;
    /**
     * Assigned asynchronously in the getMapAsync callback; until then updateMap does nothing.
     */
    private GoogleMap mGoogleMap;
    /**
     * Holds 0 when the launching intent carried no car id, and that 0 is passed on to the station
     * finder as is.
     */
    private Integer mCarId;
    private boolean mIsNoCardMode;

    /**
     * Reads all extras, derives no-card mode and fills the views. Data-dependent blocks run first
     * and the booking-started block runs last. Because that last block only hides views, a section
     * hidden earlier (for example, the PIN frame when no PIN exists) stays hidden whatever the
     * mode.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard_card);

        RfidSlot rfidSlot = getIntent().getParcelableExtra(ARGUMENT_RFID_SLOT);
        String latestKnownMileage = getIntent().getStringExtra(ARGUMENT_LATEST_KNOWN_MILEAGE);
        String currentMileage = getIntent().getStringExtra(ARGUMENT_CURRENT_MILEAGE);
        int bookingId = getIntent().getIntExtra(ARGUMENT_BOOKING_ID, 0);
        mCarId = getIntent().getIntExtra(ARGUMENT_CAR_ID, 0);
        EnumFuelType fuelType = (EnumFuelType) getIntent().getSerializableExtra(ARGUMENT_FUEL_TYPE);
        // -1 marks "no return requirement"; further down, that value hides the return requirement
        // layout entirely.
        int fuelReturnRequirement = getIntent().getIntExtra(ARGUMENT_FUEL_RETURN_REQUIREMENT, -1);
        boolean mustBeChargingReturnRequirement = getIntent().getBooleanExtra(ARGUMENT_MUST_BE_CHARGING_RETURN_REQUIREMENT, false);
        boolean rangeExtenderFeature = getIntent().getBooleanExtra(ARGUMENT_RANGE_EXTENDER_FEATURE, false);
        boolean bookingStartedMode = getIntent().getBooleanExtra(ARGUMENT_BOOKING_STARTED_MODE, false);
        boolean stationFinderVisible = getIntent().getBooleanExtra(ARGUMENT_STATION_FINDER_VISIBLE, true);

        // Must be set before setUIVisibilityStates, which reads this field to decide the initial
        // visibility of the card sections.
        mIsNoCardMode = rfidSlot == null;

        setUIVisibilityStates(fuelType);

        TextView fuelTypeTitleView = findViewById(R.id.included_fuel_card_info_text);
        fuelTypeTitleView.setText(PrintHelper.getIncludedCardInfoText(this, fuelType, 1));

        PrintHelper.setIncludedFuelCardIcon(this, fuelType, findViewById(R.id.included_card), true);

        // Title falls back to the slot label, but a vendor always overrides it with the vendor
        // name, even if that name is null; the logo is loaded only when a URL is present.
        if (rfidSlot != null) {
            String title = rfidSlot.label;
            if (rfidSlot.vendor != null) {
                if (rfidSlot.vendor.logo != null && rfidSlot.vendor.logo.url != null) {
                    PrintHelper.picture(this, rfidSlot.vendor.logo.url, findViewById(R.id.card_image), 0, false);
                }
                title = rfidSlot.vendor.name;
            }
            TextView textViewCardTitle = findViewById(R.id.card_title);
            textViewCardTitle.setText(title);
        }

        TextView textViewCardType = findViewById(R.id.card_type);
        textViewCardType.setText(PrintHelper.cardType(this, rfidSlot));

        // Each of the four PIN boxes shows one character, and boxes without a character have their
        // frame hidden. A PIN "12" fills boxes one and two and hides frames three and four;
        // characters after the fourth are not shown.
        if (rfidSlot != null && !TextUtils.isEmpty(rfidSlot.pin)) {
            char[] pinCharts = rfidSlot.pin.toCharArray();

            if (pinCharts.length > 0) {
                TextView textViewPinOne = findViewById(R.id.pin_one);
                textViewPinOne.setText(String.valueOf(pinCharts[0]));
            } else {
                findViewById(R.id.pin_frame_one).setVisibility(View.GONE);
            }


            if (pinCharts.length > 1) {
                TextView textViewPinTwo = findViewById(R.id.pin_two);
                textViewPinTwo.setText(String.valueOf(pinCharts[1]));
            } else {
                findViewById(R.id.pin_frame_two).setVisibility(View.GONE);
            }

            if (pinCharts.length > 2) {
                TextView textViewPinThree = findViewById(R.id.pin_three);
                textViewPinThree.setText(String.valueOf(pinCharts[2]));
            } else {
                findViewById(R.id.pin_frame_three).setVisibility(View.GONE);
            }

            if (pinCharts.length > 3) {
                TextView textViewPinFour = findViewById(R.id.pin_four);
                textViewPinFour.setText(String.valueOf(pinCharts[3]));
            } else {
                findViewById(R.id.pin_frame_four).setVisibility(View.GONE);
            }

        } else {
            findViewById(R.id.pin_layout_frame).setVisibility(View.GONE);
            findViewById(R.id.current_mileage_layout_frame).setVisibility(View.GONE);
            findViewById(R.id.not_yet_started_layout).setVisibility(View.GONE);
        }

        final TextView currentMileageTextView = findViewById(R.id.current_mileage);
        // Mileage precedence: the explicit current value from the intent, else a live fetch of the
        // booking when an id was given, else the latest known value. With none of these, the text
        // view keeps its layout visibility.
        if (!TextUtils.isEmpty(currentMileage)) {
            currentMileageTextView.setText(currentMileage);
            currentMileageTextView.setVisibility(View.VISIBLE);
        } else if (bookingId != 0) {
            final ProgressBar progressBar = findViewById(R.id.current_mileage_progress);
            progressBar.setVisibility(View.VISIBLE);

            // The callback writes the fetched mileage only when both carState and its mileage are
            // present. Inside the anonymous class, OnboardCardActivity.this supplies the Context
            // because plain this is the callback.
            Api.getInstance().getBooking(this, bookingId, new BasicCallback<Booking>(this) {
                @Override
                public void success(Booking response) {
                    super.success(response);
                    if (response.carState != null && response.carState.mileage != null) {
                        currentMileageTextView.setText(PrintHelper.mileage(OnboardCardActivity.this, response.carState.mileage));
                    }
                }

                @Override
                public void finished() {
                    // Hides the spinner and reveals the text view once the request is finished, so
                    // the view becomes visible even if no mileage was written.
                    super.finished();
                    progressBar.setVisibility(View.GONE);
                    currentMileageTextView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            if (!TextUtils.isEmpty(latestKnownMileage)) {
                currentMileageTextView.setText(latestKnownMileage);
                currentMileageTextView.setVisibility(View.VISIBLE);
            }
        }

        // Starts from the fuel wording and three fuel steps, then replaces it with charging
        // wording when the card kind or the no-card electric case calls for charging.
        if (fuelType != null) {
            String title = getString(R.string.onboard_card_refuel_title);
            // Formats the requirement number into the text even when it is -1; in that case the
            // whole layout is hidden below, so the text is never seen.
            String returnRequirementTitle = getString(R.string.onboard_card_return_requirement_min_fuel_level, fuelReturnRequirement);
            String returnRequirementText = "";
            int returnRequirementImage = R.drawable.ic_warning_fuel_black_24dp;
            String stepOneText = getString(R.string.fueling_tutorial_take_fuel_card);
            String stepTwoText = getString(R.string.fueling_tutorial_refuel);
            String stepThreeText = getString(R.string.fueling_tutorial_pay_with_card);
            String stepFourText = "";
            // Charging applies for a CHARGING_CARD or FUEL_CHARGING_CARD slot, or for no card on
            // an ELECTRIC car. A plug-in hybrid with a FUEL_CARD stays on the fuel path.
            if ((rfidSlot != null && (rfidSlot.kind == EnumRfidSlotKind.CHARGING_CARD || rfidSlot.kind == EnumRfidSlotKind.FUEL_CHARGING_CARD))
                    || (mIsNoCardMode && fuelType.equals(EnumFuelType.ELECTRIC))) {
                title = getString(R.string.onboard_card_recharge_title);
                // With an enforced connection only the "must be connected" title is shown;
                // otherwise the minimum charge level is shown with an extra line allowing
                // connection to a charging point instead.
                if (mustBeChargingReturnRequirement) {
                    returnRequirementTitle = getString(R.string.onboard_card_return_requirement_enforce_connected);
                } else {
                    returnRequirementTitle = getString(R.string.onboard_card_return_requirement_min_charge_level, fuelReturnRequirement);
                    returnRequirementText = getString(R.string.onboard_card_return_requirement_or_connect_to_charging_point);
                }
                returnRequirementImage = R.drawable.ic_warning_charge_black_24dp;
                stepOneText = getString(R.string.charging_tutorial_take_card);
                stepTwoText = getString(R.string.charging_tutorial_unlock_charging_point_with_card);
                stepThreeText = getString(R.string.charging_tutorial_connect_cable);
                stepFourText = getString(R.string.charging_tutorial_charging_is_starting);

                // The range extender section and the station finder entry are toggled only here,
                // so they keep their layout visibility on the fuel path.
                findViewById(R.id.range_extender_layout).setVisibility(rangeExtenderFeature ? View.VISIBLE : View.GONE);
                findViewById(R.id.return_requirement_separator).setVisibility(View.VISIBLE);
                View stationFinderLayout = findViewById(R.id.station_finder_layout);
                stationFinderLayout.setVisibility(stationFinderVisible ? View.VISIBLE : View.GONE);
                stationFinderLayout.setOnClickListener(view -> openStationFinder());

                mMapView = findViewById(R.id.map);
                // MapView needs onCreate with the saved state before the map is requested, and the
                // later lifecycle overrides depend on this call having happened.
                mMapView.onCreate(savedInstanceState);
                configureMap();

                findViewById(R.id.how_it_works_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.how_it_works_separator).setVisibility(View.VISIBLE);
                // Example: with a card the steps are take card, unlock, connect, charging starts;
                // without a card they become unlock without card, connect, charging starts, and
                // step four is left empty and hidden below.
                if (mIsNoCardMode) {
                    // Without a card the charging point is unlocked directly, so the steps move up by one
                    stepOneText = getString(R.string.charging_tutorial_unlock_charging_point_without_card);
                    stepTwoText = stepThreeText;
                    stepThreeText = stepFourText;
                    stepFourText = "";
                }
                // Overrides setUIVisibilityStates, which shows the fuel type for any non-electric
                // type; a plug-in hybrid with a charging card therefore hides it here.
                findViewById(R.id.fuel_type_layout).setVisibility(View.GONE);
            }

            TextView textViewTitle = findViewById(R.id.title);
            textViewTitle.setText(title);

            TextView textViewReturnRequirementTitle = findViewById(R.id.return_requirement_title);
            textViewReturnRequirementTitle.setText(returnRequirementTitle);

            TextView textViewReturnRequirementText = findViewById(R.id.return_requirement_text);
            textViewReturnRequirementText.setText(returnRequirementText);
            // An empty extra line, as on the fuel path or with an enforced connection, is hidden
            // instead of leaving a blank row.
            if (TextUtils.isEmpty(returnRequirementText)) {
                textViewReturnRequirementText.setVisibility(View.GONE);
            }

            ImageView imageViewReturnRequirement = findViewById(R.id.return_requirement_image);
            imageViewReturnRequirement.setImageDrawable(ContextCompat.getDrawable(this, returnRequirementImage));
            textViewReturnRequirementText.setVisibility(returnRequirementText.isEmpty() ? View.GONE : View.VISIBLE);

            View layoutReturnRequirement = findViewById(R.id.return_requirement_layout);
            // Recomputes the visibility chosen in setUIVisibilityStates. Whenever a fuel type
            // exists, only the -1 sentinel decides it, and the separator mirrors the result.
            layoutReturnRequirement.setVisibility(fuelReturnRequirement == -1 ? View.GONE : View.VISIBLE);
            findViewById(R.id.fuel_type_separator).setVisibility(layoutReturnRequirement.getVisibility());

            TextView stepOne = findViewById(R.id.step_one_info);
            stepOne.setText(stepOneText);

            TextView stepTwo = findViewById(R.id.step_two_info);
            stepTwo.setText(stepTwoText);

            TextView stepThree = findViewById(R.id.step_three_info);
            stepThree.setText(stepThreeText);

            TextView stepFour = findViewById(R.id.step_four_info);
            stepFour.setText(stepFourText);
            // The fuel guide and the no-card charging guide use three steps, so the fourth text
            // and its frame are removed; only charging with a card keeps four.
            if (stepFourText.isEmpty()) {
                stepFour.setVisibility(View.GONE);
                findViewById(R.id.step_four_frame).setVisibility(View.GONE);
            }
        }

        // The message is chosen by successive overrides, so the last matching rule wins: default,
        // then range extender rules, then plug-in hybrid rules, then CHARGING_CARD. Example: a
        // plug-in hybrid petrol car with range extender and FUEL_CARD ends with the plug-in hybrid
        // text.
        String notAvailableYetInfo = getString(R.string.fuel_card_pin_available_later);
        if (rangeExtenderFeature) {
            TextView rangeExtenderTitle = findViewById(R.id.range_extender_title);
            // Produces a title of the form "range extender label (petrol label)" using the device
            // locale.
            rangeExtenderTitle.setText(String.format(Locale.getDefault(), "%s (%s)", getString(R.string.onboard_card_about_range_extender_label), getString(R.string.onboard_card_about_range_extender_petrol_label)));

            if (rfidSlot != null && rfidSlot.kind != null) {
                if (rfidSlot.kind.equals(EnumRfidSlotKind.FUEL_CARD)) {
                    notAvailableYetInfo = getString(R.string.fuel_card_pin_re_available_later);
                } else if (rfidSlot.kind.equals(EnumRfidSlotKind.FUEL_CHARGING_CARD)) {
                    notAvailableYetInfo = getString(R.string.fuel_charging_card_pin_re_available_later);
                }
            }
        }

        if ((fuelType == EnumFuelType.PLUGIN_HYBRID_PETROL || fuelType == EnumFuelType.PLUGIN_HYBRID_DIESEL) && rfidSlot != null && rfidSlot.kind != null) {
            if (rfidSlot.kind.equals(EnumRfidSlotKind.FUEL_CARD)) {
                notAvailableYetInfo = getString(R.string.fuel_card_plugin_hybrid_pin_available_later);
            } else if (rfidSlot.kind.equals(EnumRfidSlotKind.FUEL_CHARGING_CARD)) {
                notAvailableYetInfo = getString(R.string.fuel_charging_card_plugin_hybrid_pin_available_later);
            }
        }
        if (rfidSlot != null && rfidSlot.kind != null && rfidSlot.kind.equals(EnumRfidSlotKind.CHARGING_CARD)) {
            notAvailableYetInfo = getString(R.string.charging_card_pin_available_later);
        }

        TextView notAvailableYetInfoView = findViewById(R.id.not_yet_started_info);
        notAvailableYetInfoView.setText(notAvailableYetInfo);

        findViewById(R.id.help_center_layout).setOnClickListener(view -> StaticRedirectsHelper.openHelpCenter(this));

        // Finishes before applying the exit transition defined in the parent activity.
        findViewById(R.id.close).setOnClickListener(v -> {
            finish();
            overridePendingTransitionExit();
        });

        // In started mode the pending notice goes away; otherwise the PIN and mileage are hidden
        // because they are not yet available. Neither branch re-shows anything.
        if (bookingStartedMode) {
            findViewById(R.id.not_yet_started_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.pin_layout_frame).setVisibility(View.GONE);
            findViewById(R.id.current_mileage_layout_frame).setVisibility(View.GONE);
        }
    }

    /**
     * Sets the initial visibility of the card sections from no-card mode and shows the fuel type
     * for non-electric types. It also shows the return requirement only in no-card mode, although
     * onCreate recomputes that whenever a fuel type is present. Needs mIsNoCardMode already set.
     */
    private void setUIVisibilityStates(EnumFuelType fuelType) {
        findViewById(R.id.included_fuel_card_header).setVisibility(mIsNoCardMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.card_info_layout).setVisibility(mIsNoCardMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.pin_layout_frame).setVisibility(mIsNoCardMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.current_mileage_layout_frame).setVisibility(mIsNoCardMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.not_yet_started_layout).setVisibility(mIsNoCardMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.card_info_separator).setVisibility(mIsNoCardMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.how_it_works_layout).setVisibility(mIsNoCardMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.how_it_works_separator).setVisibility(mIsNoCardMode ? View.GONE : View.VISIBLE);

        if (fuelType != null && !fuelType.equals(EnumFuelType.ELECTRIC)) {
            TextView fuelTypeTextView = findViewById(R.id.fuel_type_title);
            fuelTypeTextView.setText(PrintHelper.fuelType(this, fuelType));
            findViewById(R.id.fuel_type_layout).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.return_requirement_layout).setVisibility(mIsNoCardMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Without granted fine-location permission the map is hidden and no request is made. The
     * mGoogleMap check stops a second async request when the map already exists.
     */
    private void configureMap() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mMapView.setVisibility(View.GONE);
            return;
        }

        if (mGoogleMap == null) {
            // Gestures and the toolbar are disabled so the map acts as a fixed preview, and a tap
            // anywhere opens the station finder. The last known location may be null, in which
            // case updateMap leaves the map unpositioned.
            mMapView.getMapAsync(googleMap -> {
                mGoogleMap = googleMap;
                mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
                mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                Location location = LocationManagerHelper.requestLastKnownLocation(this);
                updateMap(location);
                mGoogleMap.setOnMapClickListener(latLng -> openStationFinder());
            });
        }
    }

    /**
     * Draws a location marker as two circles sharing one centre, with radii in metres: a 40 m
     * translucent halo added first, then a 10 m dot with a 5 px white outline on top. The camera
     * centres there at zoom 16. Does nothing if the map or location is missing.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    private void updateMap(Location location) {
        if (mGoogleMap != null && location != null) {
            LatLng latLngCurrentLocation = new LatLng(location.getLatitude(), location.getLongitude());

            CircleOptions optionCurrentLocationDot = new CircleOptions();
            optionCurrentLocationDot.center(latLngCurrentLocation);
            optionCurrentLocationDot.radius(10);
            optionCurrentLocationDot.fillColor(ContextCompat.getColor(this, R.color.colorGoogleMapsCurrentLocationDot));
            optionCurrentLocationDot.strokeWidth(5);
            optionCurrentLocationDot.strokeColor(Color.WHITE);

            CircleOptions optionCurrentLocationHalo = new CircleOptions();
            optionCurrentLocationHalo.center(latLngCurrentLocation);
            optionCurrentLocationHalo.radius(40);
            optionCurrentLocationHalo.fillColor(ContextCompat.getColor(this, R.color.twentyAlphaGoogleMapsCurrentLocationDot));
            optionCurrentLocationHalo.strokeWidth(0f);
            optionCurrentLocationHalo.strokeColor(Color.WHITE);

            mGoogleMap.addCircle(optionCurrentLocationHalo);
            mGoogleMap.addCircle(optionCurrentLocationDot);

            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngCurrentLocation, 16f));
        }
    }

    /**
     * Passes the stored car id to the station finder and slides it in from the right while this
     * screen holds in place.
     */
    private void openStationFinder() {
        Intent intent = new Intent(this, StationFinderActivity.class);
        intent.putExtra(ARGUMENT_CAR_ID, mCarId);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
    }

    @Override
    protected void onStart() {
        // The MapView exists only after the charging branch of onCreate, hence the null checks in
        // this and every following lifecycle forward.
        super.onStart();

        if (mMapView != null) {
            mMapView.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    void setScreenName() {
        // Reports this screen to analytics under the fixed name "onboard_card".
        AnalyticsHelper.trackCustomScreen(this, "onboard_card");
    }

    @Override
    protected void onPause() {
        // On the way down the map is forwarded before super, the reverse of onStart and onResume,
        // where super runs first.
        if (mMapView != null) {
            mMapView.onPause();
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mMapView != null) {
            mMapView.onStop();
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            // A NullPointerException thrown by MapView.onDestroy is logged and swallowed, so
            // super.onDestroy still runs.
            try {
                mMapView.onDestroy();
            } catch (NullPointerException e) {
                Log.e(getClass().getSimpleName(), "Error while attempting MapView.onDestroy(), ignoring exception", e);
            }
        }

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the map state into the same bundle lets MapView.onCreate restore it from
        // savedInstanceState when the activity is recreated.
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }
}
