/*
 * Shows a vehicle before it is booked and lets the user pick a time range, booking scope and
 * extras, then confirm. onCreate reads the car, team, private flag, planned distance and optional
 * time range from the launching intent, fills every section from that car and wires the click
 * handlers. A chosen range, a scope change or a change of selected extras goes through updateCar,
 * which fetches the car again from the API and rebuilds pricing, map, minimum age and insurance
 * sections from the reply. configureMap and the set...LocationMode methods fill the map target
 * fields (car position, parking spot, radius, grayed-out location or bounds), and updateMap draws
 * them once the GoogleMap is ready. With no range the positive button reopens the availability
 * calendar; otherwise it opens the purchase confirmation, whose booking is stored offline,
 * confirmed in a dialog and returned under RESULT_BOOKING.
 */
package de.torralix.fleetbutler.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.adapter.BookableExtrasAdapter;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.extensions.ActivityExtensionKt;
import de.torralix.fleetbutler.extensions.CalendarExtensionKt;
import de.torralix.fleetbutler.helper.AcknowledgementHelper;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.AppBarStateChangeListener;
import de.torralix.fleetbutler.helper.BookableExtrasHelper;
import de.torralix.fleetbutler.helper.BookingHelper;
import de.torralix.fleetbutler.helper.CalendarHelper;
import de.torralix.fleetbutler.helper.CarFeaturesHelper;
import de.torralix.fleetbutler.helper.CarHelper;
import de.torralix.fleetbutler.helper.CustomGraphicsProvider;
import de.torralix.fleetbutler.helper.DamageHelper;
import de.torralix.fleetbutler.helper.DeprecatedDamageHelper;
import de.torralix.fleetbutler.helper.FAQHelper;
import de.torralix.fleetbutler.helper.LocationManagerHelper;
import de.torralix.fleetbutler.helper.MapHelper;
import de.torralix.fleetbutler.helper.OnBoardCardsHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.helper.RemoteLogHelper;
import de.torralix.fleetbutler.helper.StaticRedirectsHelper;
import de.torralix.fleetbutler.helper.WebRoutesHelper;
import de.torralix.fleetbutler.models.FAQItem;
import de.torralix.fleetbutler.models.VehicleFAQ;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Attachment;
import de.torralix.fleetbutler_sdk.models.AvailabilitySlot;
import de.torralix.fleetbutler_sdk.models.AvailabilitySlotsResponse;
import de.torralix.fleetbutler_sdk.models.BookableExtra;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.Car;
import de.torralix.fleetbutler_sdk.models.CarFeature;
import de.torralix.fleetbutler_sdk.models.EnumBookableType;
import de.torralix.fleetbutler_sdk.models.EnumInsuranceKind;
import de.torralix.fleetbutler_sdk.models.EnumLocationKind;
import de.torralix.fleetbutler_sdk.models.EnumOnOffState;
import de.torralix.fleetbutler_sdk.models.Image;
import de.torralix.fleetbutler_sdk.models.Insurance;
import de.torralix.fleetbutler_sdk.models.Location;
import de.torralix.fleetbutler_sdk.models.Pricing;
import de.torralix.fleetbutler_sdk.models.PricingSlot;
import de.torralix.fleetbutler_sdk.models.RfidSlot;
import de.torralix.fleetbutler_sdk.models.Team;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The activity for creating a new booking
 */
public class CreateBookingActivity extends IndividualActivity implements BookableExtrasAdapter.BookableExtraListener {

    /**
     * Intent key for the Car parcelable. onCreate reads its fields directly, without a null check,
     * so a caller has to supply it.
     */
    public static final String ARGUMENT_CAR = "ARGUMENT_CAR";

    /**
     * Optional Team extra; when present, onCreate makes it the API's selected team before
     * configurePricing reads that team for the commercial disclaimer.
     */
    public static final String ARGUMENT_TEAM = "ARGUMENT_TEAM";

    /**
     * Serializable Calendar extra for the booking start. If both this and ARGUMENT_UNTIL are
     * missing, the screen starts in availability check mode.
     */
    public static final String ARGUMENT_FROM = "ARGUMENT_FROM";

    /**
     * Serializable Calendar extra for the booking end; read alongside ARGUMENT_FROM in onCreate
     * and passed to resetFromUntilCalendars with it.
     */
    public static final String ARGUMENT_UNTIL = "ARGUMENT_UNTIL";

    /**
     * Boolean booking scope; when the extra is absent it defaults to false, which this screen
     * treats as a commercial booking.
     */
    public static final String ARGUMENT_IS_PRIVATE = "ARGUMENT_IS_PRIVATE";

    /**
     * When true, onCreate opens the availability calendar right after setup, in from mode.
     */
    public static final String ARGUMENT_SHOULD_SHOW_CHECK_AVAILABILITY = "ARGUMENT_SHOULD_SHOW_CHECK_AVAILABILITY";

    /**
     * Planned distance as an int. A value of 0 (also the default) means none: it is then left out
     * of the getCar request, but it is still forwarded to the confirmation screen.
     */
    public static final String ARGUMENT_PLANNED_DISTANCE = "ARGUMENT_PLANNED_DISTANCE";

    /**
     * Not read anywhere else in this activity; it is only copied from the incoming intent to the
     * confirmation intent under the same key, defaulting to false.
     */
    public static final String ARGUMENT_WITH_COST_CENTER = "ARGUMENT_WITH_COST_CENTER";

    /**
     * Forwarded the same way as ARGUMENT_WITH_COST_CENTER: read from this activity's intent and
     * passed to the confirmation screen unchanged.
     */
    public static final String ARGUMENT_WITH_CUSTOMER_REFERENCE = "ARGUMENT_WITH_CUSTOMER_REFERENCE";

    /**
     * Result key for the confirmed Booking, set together with RESULT_OK only after the user
     * dismisses the success dialog.
     */
    public static final String RESULT_BOOKING = "RESULT_BOOKING";

    private Toolbar mToolbar;

    /**
     * Reset to true by every configureMinimumAgeLayout call, and false only when the user's
     * computed age is below the car's requirement; the insurance details screen receives it.
     */
    private boolean mIsMinimumAgeFulfilled = true;

    private TextView mChangeBookingModeTitle;
    private View mChangeBookingMode;
    /**
     * Replaced by the API reply on every successful updateCar. Click listeners read this field
     * when they run, so they see the latest car, while the fuel card list in onCreate is captured
     * once.
     */
    private Car mCar;
    /**
     * Changed only in the success path of updateCar. After a failed scope change the old scope
     * stays in place and is shown again.
     */
    private boolean mIsPrivate;
    /**
     * Null while the screen is in availability check mode. Otherwise it holds the calendar's
     * choice after removeSeconds, and getCar and the confirmation screen both receive it.
     */
    private Calendar mFrom;
    private Calendar mUntil;
    private TextView mTextFrom;
    private TextView mTextUntil;
    private TextView mTextPrice;
    private TextView mPositiveButtonText;
    /**
     * Null until getMapAsync delivers the map. Both updateMap and onAttachedToWindow check it
     * before use.
     */
    private GoogleMap mGoogleMap;
    private Marker mLocationMarker;
    private Circle mParkingLocationCircle;
    private Polygon mParkingLocationPolygon;
    /**
     * Parking area radius taken from location.radius. It is used as the circle radius in metres,
     * and it is null when the location has no radius.
     */
    private Float mRadius;
    private MapView mMapView;
    /**
     * configureMap clears this field and the four fields after it on every call. The
     * set...LocationMode methods refill them, and updateMap reads them to choose what to draw.
     */
    private LatLng mCarLocation;
    private LatLng mParkingSpotLocation;
    /**
     * Target handed to the external maps app from toolbar, title and map clicks; when it is null,
     * showLocationOnGoogleMaps does nothing.
     */
    private LatLng mNavigationLocation;
    private LatLng mGrayedOutLocation;
    private LatLngBounds mGrayedOutBound;
    private TextView mAvailabilityInfo;
    /**
     * True while no time range is set or the car came back unavailable. The positive button then
     * reopens the calendar instead of confirming.
     */
    private boolean mAvailabilityCheckMode;
    /**
     * Top inset computed in onAttachedToWindow. If the map is ready before that, its padding falls
     * back to 24dp.
     */
    private Integer mCalculatedMarginTop;
    /**
     * Last app bar state reported by the offset listener. A toolbar click opens navigation only
     * while the bar is not collapsed.
     */
    private AppBarStateChangeListener.State mAppBarState = AppBarStateChangeListener.State.EXPANDED;
    private BookableExtrasAdapter mBookableExtrasAdapter = null;
    /**
     * IDs of the selected extras. It stays null until a preselection exists or the user clicks an
     * extra, and getCar only receives it when it is not null.
     */
    private ArrayList<Integer> mSelectedBookableExtras = null;
    private int mPlannedDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_booking);

        // Set team if specified in the intent
        Team chosenTeam = getIntent().getParcelableExtra(ARGUMENT_TEAM);
        // Applied before any section is built, because configurePricing reads the selected team
        // for the commercial price disclaimer.
        if (chosenTeam != null) {
            Api.getInstance().setSelectedTeam(this, chosenTeam);
        }

        // Make the status bar transparent
        PrintHelper.setTransparentStatusBar(getWindow());

        mToolbar = findViewById(R.id.toolbar);
        // While the header is expanded or in between, the toolbar acts as a link to the navigation
        // location; when collapsed, a click on it is ignored.
        mToolbar.setOnClickListener(view -> {
            if (mAppBarState != AppBarStateChangeListener.State.COLLAPSED) {
                showLocationOnGoogleMaps(mNavigationLocation);
            }
        });
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Add a customized state change listener to listen for state changes of the app bar
        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        // Every reported state is stored in mAppBarState by setToolbarNavigationIcon, which also
        // picks the back arrow icon to match.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                setToolbarNavigationIcon(state);
            }
        });

        // Retrieve caller arguments
        mCar = getIntent().getParcelableExtra(ARGUMENT_CAR);
        mIsPrivate = getIntent().getBooleanExtra(ARGUMENT_IS_PRIVATE, false);
        mPlannedDistance = getIntent().getIntExtra(ARGUMENT_PLANNED_DISTANCE, 0);

        mAvailabilityInfo = findViewById(R.id.check_availability);

        // Set the header image if it is available
        if (mCar.image != null && mCar.image.url != null) {
            // The header picture loads only when the car has an image URL; otherwise the header
            // keeps what the layout gives it.
            ImageView headerView = findViewById(R.id.header);
            PrintHelper.picture(this, mCar.image.url, headerView, 0, false);
        }

        // Open the calendar for checking availability of the vehicle
        findViewById(R.id.from_frame).setOnClickListener(view -> checkAvailability(false));
        // Both frames open the same calendar; the flag makes it start on choosing the end (true)
        // or the start (false).
        findViewById(R.id.until_frame).setOnClickListener(view -> checkAvailability(true));

        // Fill the the vehicle model and its license plate
        ((TextView) findViewById(R.id.model)).setText(mCar.label);
        TextView licensePlateView = findViewById(R.id.license_number);
        // A null or empty licence plate hides the view completely, so the layout has no gap for
        // it.
        if (TextUtils.isEmpty(mCar.license)) {
            licensePlateView.setText("");
            licensePlateView.setVisibility(View.GONE);
        } else {
            licensePlateView.setText(mCar.license);
            licensePlateView.setVisibility(View.VISIBLE);
        }

        // On clicking the pricing section, the tariff activity is opened
        findViewById(R.id.price_layout).setOnClickListener(view -> showTariffs());
        mTextPrice = findViewById(R.id.price);
        // First pricing comes from the car in the intent. After updateCar it is replaced by the
        // fetched pricing, with the minimum pricing preferred.
        configurePricing(mCar.pricing);

        configureBookableExtras();

        // Handle vehicle specifications
        if (mCar != null) {
            // An empty specification list hides both the section and its bottom separator. A
            // non-empty list is joined into a single text line.
            ArrayList<CarFeaturesHelper.CarSpecification> carSpecificationsList = CarFeaturesHelper.getCarSpecificationsList(this, mCar);
            View specificationsLayout = findViewById(R.id.specifications_layout);
            if (carSpecificationsList.size() > 0) {
                specificationsLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.specifications_bottom_separator).setVisibility(View.VISIBLE);
                handleVehicleSpecificationsList(carSpecificationsList);
            } else {
                specificationsLayout.setVisibility(View.GONE);
                findViewById(R.id.specifications_bottom_separator).setVisibility(View.GONE);
            }
        }

        // If at least one vehicle feature is available, the feature view is shown
        if (mCar != null && mCar.carFeatures != null) {
            // The section visibility is only changed when carFeatures is not null; with a null
            // list the layout's default stays.
            View vehicleFeatures = findViewById(R.id.features_layout);
            if (mCar.carFeatures.size() > 0) {
                vehicleFeatures.setVisibility(View.VISIBLE);
                handleVehicleFeaturesHighlight(mCar.carFeatures);
                // The click copies the current car's features into a new ArrayList, because the
                // intent needs that type for a parcelable list.
                vehicleFeatures.setOnClickListener(view -> {
                    Intent intent1 = new Intent(this, CarFeaturesActivity.class);
                    intent1.putParcelableArrayListExtra("ARGUMENT_CAR_FEATURES", new ArrayList<>(mCar.carFeatures));
                    startActivity(intent1);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
                });
            } else {
                vehicleFeatures.setVisibility(View.GONE);
                // With an empty feature list, the terms and conditions separator is hidden
                // together with the section.
                findViewById(R.id.terms_and_conditions_separator).setVisibility(View.GONE);
            }
        }

        // The legal documents are shown, if existing
        View legalDocuments = findViewById(R.id.legal_docs_layout);
        // The attachment list is built at click time from the current car's legal documents plus
        // its insurances. Without documents the layout keeps its default visibility.
        if (mCar.legalDocuments != null && mCar.legalDocuments.size() > 0) {
            legalDocuments.setVisibility(View.VISIBLE);
            legalDocuments.setOnClickListener(view -> {
                ArrayList<Attachment> attachments = CarHelper.getAttachmentsList(CreateBookingActivity.this, mCar.legalDocuments, mCar.insurances);
                Intent attachmentsIntent = new Intent(CreateBookingActivity.this, LegalDocumentsActivity.class);
                attachmentsIntent.putParcelableArrayListExtra("ARGUMENT_LEGAL_DOCUMENTS", attachments);
                startActivity(attachmentsIntent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
            });
        }

        // If a minimum age is required for the vehicle, it is shown if the user's age is lower
        configureMinimumAgeLayout();

        // The insurances are shown
        configureInsurances();

        // Fuel level
        TextView fuelLevel = findViewById(R.id.fuel_level);
        // showInput toggles the parent of the fuel text, so the whole row disappears when the car
        // has no fuel type.
        showInput(fuelLevel, mCar.fuelType != null);

        // The fuel view is shown
        if (mCar.fuelType != null && mCar.fuel != null) {
            // The whole fuel block runs only when both fuel type and fuel level exist; otherwise
            // the else branch hides the fuel section.
            fuelLevel.setText(PrintHelper.fuelLevel(this, mCar.fuel.cents, mCar.fuelType, false));

            ImageView fuelView = findViewById(R.id.image_fuel);
            fuelView.setImageDrawable(PrintHelper.getFuelTypeDrawable(this, mCar.fuelType, false, mCar.evCharging == EnumOnOffState.ON));
            Drawable fuelIcon = fuelView.getDrawable();
            // Only animated vector icons are started; a static drawable is shown as is.
            if (fuelIcon instanceof AnimatedVectorDrawable) {
                AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) fuelIcon;
                animatedVectorDrawable.start();
            }

            ((TextView) findViewById(R.id.fuel_status)).setText(PrintHelper.getFuelStatusTitle(this, mCar.fuelType));
            ((TextView) findViewById(R.id.refuel_button)).setText(PrintHelper.getFuelStatusInfoButtonTitle(this, mCar.fuelType));

            TextView cruisingRange = findViewById(R.id.cruising_range);
            // The range is shown in parentheses after the fuel level, e.g. " (320 km)". When there
            // is no value, the view keeps its layout visibility.
            if (mCar.cruisingRange != null && mCar.cruisingRange.value != null) {
                cruisingRange.setVisibility(View.VISIBLE);
                cruisingRange.setText(String.format(Locale.getDefault(), " (%s)", mCar.cruisingRange.value.formatted));
            }

            // Return fuel or charging requirements
            TextView returnFuel = findViewById(R.id.return_fuel_requirement);
            // A charging requirement wins over a fuel level requirement. If the requirements
            // object exists but neither is set, the view keeps its layout visibility.
            if (mCar.returnRequirements != null) {
                if (mCar.returnRequirements.mustBeCharging != null && mCar.returnRequirements.mustBeCharging) {
                    returnFuel.setText(getString(R.string.booking_charging_return_requirement_enforce_connected));
                    returnFuel.setVisibility(View.VISIBLE);
                } else if (mCar.returnRequirements.fuel != null) {
                    returnFuel.setText(PrintHelper.getFuelReturnRequirementText(this, mCar.fuelType, mCar.returnRequirements.fuel));
                    returnFuel.setVisibility(View.VISIBLE);
                }
            } else {
                returnFuel.setVisibility(View.GONE);
            }

            ImageView fuelCardIcon = findViewById(R.id.included_card);

            // A null hasFuelChargeCard counts as false, so the card icon is hidden.
            if (mCar.hasFuelChargeCard != null && mCar.hasFuelChargeCard) {
                PrintHelper.setIncludedFuelCardIcon(this, mCar.fuelType, fuelCardIcon, true);
                fuelCardIcon.setVisibility(View.VISIBLE);
            } else {
                fuelCardIcon.setVisibility(View.GONE);
            }

            // The card list is computed once here and captured by the click listener. A later
            // updateCar does not change it, although the listener then passes the newer mCar.
            List<RfidSlot> mFuelCards = CarHelper.getFuelCards(mCar);
            // With more than one card the user gets a selection, with exactly one that card is
            // shown directly, and with none the info view opens without a card.
            findViewById(R.id.fuel_layout).setOnClickListener(view -> {
                // If more than one card is found (for whatever reason), a selection is show, otherwise the card is shown
                if (mFuelCards.size() > 1) {
                    OnBoardCardsHelper.showOnboardCardsSelectionView(CreateBookingActivity.this, mFuelCards, null, mCar, null, false, false);
                } else if (mFuelCards.size() == 1) {
                    OnBoardCardsHelper.showCardInformation(CreateBookingActivity.this, mFuelCards.get(0), null, mCar, null, false, false);
                } else {
                    OnBoardCardsHelper.showCardInformation(CreateBookingActivity.this, null, null, mCar, null, false, false);
                }
            });
        } else {
            findViewById(R.id.fuel_layout).setVisibility(View.GONE);
        }

        mMapView = findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before configureMap calls
        // getMapAsync. The lifecycle overrides below forward the remaining callbacks.
        mMapView.onCreate(savedInstanceState);

        // If the vehicle position is available, it is shown on the map
        configureMap();

        // If available, a description of the pickup location is provided to the user
        configurePickupDescription();

        mPositiveButtonText = findViewById(R.id.button_title);
        // The same button serves both modes. In check mode it reopens the calendar in from mode,
        // and otherwise it starts the confirmation.
        findViewById(R.id.positive).setOnClickListener(v -> {
            if (mAvailabilityCheckMode) {
                checkAvailability(false);
            } else {
                confirmBooking();
            }
        });
        // Default title. resetFromUntilCalendars and the availability response may replace it
        // right after.
        refreshPositiveButtonText();

        mTextFrom = findViewById(R.id.from);
        mTextUntil = findViewById(R.id.until);

        // Must run after mTextFrom, mTextUntil, mPositiveButtonText and mAvailabilityInfo are
        // found, because it writes into all of them. When a range is given, it also starts a
        // getCar request.
        resetFromUntilCalendars(
                (Calendar) getIntent().getSerializableExtra(ARGUMENT_FROM),
                (Calendar) getIntent().getSerializableExtra(ARGUMENT_UNTIL));

        // These views must exist before updateChangeBookingMode below, which shows or hides this
        // button and sets its title.
        mChangeBookingMode = findViewById(R.id.change_mode);
        mChangeBookingMode.setOnClickListener(v -> onSelectBookingMode());
        mChangeBookingModeTitle = findViewById(R.id.change_mode_button_title);
        mChangeBookingModeTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_black_24dp), null);
        // With true, a car that allows both private and commercial bookings triggers a getCar
        // request right away. With a range given, onCreate has then started two such requests.
        updateChangeBookingMode(true);

        // Opening the calendar at start is a caller choice; it runs after all sections are
        // configured.
        if (getIntent().getBooleanExtra(ARGUMENT_SHOULD_SHOW_CHECK_AVAILABILITY, false)) {
            checkAvailability(false);
        }

        handleHelpSection();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Leaving goes through overridePendingTransitionAndFinish. Returning false means nothing
        // else is done for the up navigation.
        overridePendingTransitionAndFinish();
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The notch-adjusted margin is known only once the window is attached. If the map already
        // exists its padding is updated here; if not, the getMapAsync callback reads this value.
        mCalculatedMarginTop = ActivityExtensionKt.adjustToolbarMarginForNotch(getWindow(), mToolbar);

        View statusBarOverlay = findViewById(R.id.status_bar_overlay);
        ViewGroup.LayoutParams params = statusBarOverlay.getLayoutParams();
        if(mCalculatedMarginTop != null) {
            // The status bar overlay is resized to the same height, so it covers the area under a
            // transparent status bar.
            params.height = mCalculatedMarginTop;
            statusBarOverlay.setLayoutParams(params);
            if (mGoogleMap != null) {
                mGoogleMap.setPadding(0, mCalculatedMarginTop, 0, 0);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle forward checks for a null MapView, since findViewById in onCreate is what
        // assigns the field.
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
        AnalyticsHelper.trackCustomScreen(this, "pre_booking");
    }

    @Override
    protected void onStop() {
        // onStop and onPause forward to the MapView before calling super, the reverse of onStart
        // and onResume.
        if (mMapView != null) {
            mMapView.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            try {
                // A NullPointerException thrown while the MapView is torn down is logged and
                // ignored, so destruction of the activity continues.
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Shows the availability of the vehicle, by opening the calendar activity
     *
     * @param isOnUntilMode whether the calendar should start on selecting the until time
     */
    private void checkAvailability(boolean isOnUntilMode) {
        Intent availabilityCalendarIntent = new Intent(CreateBookingActivity.this, AvailabilityCalendarActivity.class);
        // REORDER_TO_FRONT brings an existing calendar activity forward instead of stacking a new
        // one.
        availabilityCalendarIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        availabilityCalendarIntent.putExtra("ARGUMENT_CAR_ID", mCar.id);
        availabilityCalendarIntent.putExtra("ARGUMENT_IS_PRIVATE", mIsPrivate);

        // In check mode no range and no until-mode flag are sent, so the calendar opens without a
        // preselection.
        if (!mAvailabilityCheckMode) {
            availabilityCalendarIntent.putExtra("ARGUMENT_SELECTED_FROM", mFrom);
            availabilityCalendarIntent.putExtra("ARGUMENT_SELECTED_UNTIL", mUntil);
            availabilityCalendarIntent.putExtra("ARGUMENT_DEFAULT_ON_UNTIL_MODE", isOnUntilMode);
        }

        // Vehicle class bookables get a separate flag; for other types the extra is simply left
        // out.
        if (mCar.bookableType == EnumBookableType.VEHICLE_CLASS) {
            availabilityCalendarIntent.putExtra("ARGUMENT_IS_VEHICLE_CLASS", true);
        }

        // The result comes back through mAvailabilityCalendarActivityResultLauncher, which passes
        // the chosen dates to resetFromUntilCalendars.
        mAvailabilityCalendarActivityResultLauncher.launch(availabilityCalendarIntent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
    }

    /**
     * Configures the user interface if availability check mode changes, i.e., the booking times are hidden
     *
     * @param isStartOfAvailabilityCheckMode whether the visibilities should be set to availability check mode
     */
    private void resetAvailabilityCheckModeVisibility(boolean isStartOfAvailabilityCheckMode) {
        // The flag is stored first, because the positive button and checkAvailability branch on it
        // later.
        mAvailabilityCheckMode = isStartOfAvailabilityCheckMode;
        if (mAvailabilityCheckMode) {
            mPositiveButtonText.setText(getString(R.string.pre_booking_check_availability_button));
            // Puts the upper-cased from-label in front of whatever price text is currently shown,
            // e.g. "12,00 €*" becomes "<LABEL> 12,00 €*".
            mTextPrice.setText(String.format("%s %s", getString(R.string.pricing_from_label).toUpperCase(), mTextPrice.getText()));
        } else {
            refreshPositiveButtonText();
        }

        mAvailabilityInfo.setVisibility(isStartOfAvailabilityCheckMode ? View.VISIBLE : View.GONE);
        // The slot request runs only when the car has an ID. Without one, the else branch hides
        // the info text that was just made visible.
        if (isStartOfAvailabilityCheckMode && mCar.id != null) {
            ProgressBar availabilityProgress = findViewById(R.id.availability_progress);
            availabilityProgress.setVisibility(View.VISIBLE);
            Api.ParamsForGetCarAvailabilityBuilder getCarAvailabilityBuilder = new Api.ParamsForGetCarAvailabilityBuilder();
            getCarAvailabilityBuilder.setIsPrivate(mIsPrivate);
            Api.getInstance().getCarAvailability(this, mCar.id, getCarAvailabilityBuilder, new BasicCallback<AvailabilitySlotsResponse>(this) {
                @Override
                public void success(AvailabilitySlotsResponse data) {
                    // A response with no slot list keeps the default info and button texts.
                    if (data.availabilitySlots == null) {
                        return;
                    }
                    // Only slots with available equal to true are counted, and null counts as
                    // unavailable. For example [true, false, null] gives 1 and switches to the
                    // select-time-range texts, while [true, true] gives 2 and keeps the defaults.
                    int availableSlots = 0;
                    for (AvailabilitySlot availabilitySlot : data.availabilitySlots) {
                        if (availabilitySlot.available == null || !availabilitySlot.available) {
                            continue;
                        }
                        availableSlots++;
                    }
                    if (availableSlots == 1) {
                        mAvailabilityInfo.setText(getString(R.string.pre_booking_select_time_range_label));
                        mPositiveButtonText.setText(getString(R.string.pre_booking_select_time_range_button));
                    }
                }

                @Override
                public void finished() {
                    // Runs after success or failure, so the info text reappears and the spinner
                    // goes away either way.
                    mAvailabilityInfo.setVisibility(View.VISIBLE);
                    availabilityProgress.setVisibility(View.GONE);
                }
            });
        } else {
            mAvailabilityInfo.setVisibility(View.GONE);
        }
        // In check mode the from and until texts, their titles and the separator are hidden;
        // outside it they are shown.
        mTextFrom.setVisibility(isStartOfAvailabilityCheckMode ? View.GONE : View.VISIBLE);
        mTextUntil.setVisibility(isStartOfAvailabilityCheckMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.from_title).setVisibility(isStartOfAvailabilityCheckMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.until_title).setVisibility(isStartOfAvailabilityCheckMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.time_separator).setVisibility(isStartOfAvailabilityCheckMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the from and until dates to calendars, those two values could be chosen using the AvailabilityCalendarActivity
     *
     * @param newFrom  the start date of the booking
     * @param newUntil the end date of the booking
     */
    private void resetFromUntilCalendars(Calendar newFrom, Calendar newUntil) {
        // Both values null means check mode: return before mFrom and mUntil are touched or any
        // request is made. If only one is null, the screen leaves check mode and passes the
        // missing side to the print helpers as null.
        if (newFrom == null && newUntil == null) {
            resetAvailabilityCheckModeVisibility(true);
            return;
        } else {
            resetAvailabilityCheckModeVisibility(false);
        }

        // These stored values are what getCar and the confirmation screen receive, so both see the
        // same normalised times.
        mFrom = newFrom != null ? CalendarExtensionKt.removeSeconds(newFrom) : null;
        mUntil = newUntil != null ? CalendarExtensionKt.removeSeconds(newUntil) : null;

        // Date and time go on two lines of the same text view.
        mTextFrom.setText(String.format("%s\n%s", PrintHelper.getDateString(mFrom), PrintHelper.getTimeString(mFrom)));
        mTextUntil.setText(String.format("%s\n%s", PrintHelper.getDateString(mUntil), PrintHelper.getTimeString(mUntil)));

        // A new range changes the price, so the car is fetched again with the current scope.
        updateCar(mIsPrivate);
    }

    /**
     * Opens the tariffs activity to see the list pricing information of the current vehicle
     */
    private void showTariffs() {
        // Without a car there is nothing to show tariffs for, so the click does nothing.
        if (mCar == null) {
            return;
        }
        Intent intent = new Intent(CreateBookingActivity.this, TariffsActivity.class);
        intent.putExtra("ARGUMENT_CAR", mCar);
        intent.putExtra("ARGUMENT_IS_PRIVATE", mIsPrivate);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
    }

    /**
     * Sets the pricing information on the corresponding UI elements
     *
     * @param pricing price information for that configuration
     */
    private void configurePricing(Pricing pricing) {
        // The price row, footnotes, their separator and the tariffs arrow depend only on pricing
        // being non-null. The texts are set only when totalToPay is also present.
        showInput(mTextPrice, pricing != null);
        TextView priceFootNotesView = findViewById(R.id.price_foot_notes);
        priceFootNotesView.setVisibility(pricing != null ? View.VISIBLE : View.GONE);
        findViewById(R.id.price_foot_notes_separator).setVisibility(pricing != null ? View.VISIBLE : View.GONE);
        findViewById(R.id.show_tariffs_indicator).setVisibility(pricing != null ? View.VISIBLE : View.GONE);
        if (pricing != null && pricing.totalToPay != null) {
            // The trailing asterisk points to the footnote set below, e.g. "42,00 €*".
            mTextPrice.setText(String.format(Locale.getDefault(), "%s*", pricing.totalToPay.formatted));
            TextView priceDetailsView = findViewById(R.id.price_details_notes);
            // Example: a base fee of 500 cents and slots {3, "hours"} and {2, "km"} give "1x <base
            // fee title>, 3x hours, 2x km".
            if (pricing.details != null && pricing.details.size() > 0) {
                priceDetailsView.setVisibility(View.VISIBLE);
                StringBuilder priceDetails = new StringBuilder();
                // A base fee counts only when its cents value is above zero; a zero or missing fee
                // adds no entry.
                if (pricing.baseFee != null && pricing.baseFee.cents != null && pricing.baseFee.cents > 0) {
                    priceDetails.append(String.format(Locale.getDefault(), "1x %s", getString(R.string.tariff_slot_base_fee)));
                }
                for (PricingSlot slot : pricing.details) {
                    // The comma goes before every entry except the first, whether the first entry
                    // is the base fee or a slot.
                    if (priceDetails.length() > 0) {
                        priceDetails.append(", ");
                    }
                    priceDetails.append(String.format(Locale.getDefault(), "%dx %s", slot.count, slot.title));
                }
                priceDetailsView.setText(priceDetails.toString());
            } else {
                priceDetailsView.setVisibility(View.GONE);
            }

            // When the helper returns null, the km note keeps its earlier text.
            String priceNoteText = PrintHelper.getPricingKmInfoString(this, pricing);
            if (priceNoteText != null) {
                TextView priceNotesView = findViewById(R.id.price_notes);
                priceNotesView.setText(priceNoteText);
            }

            // A private booking gets the private disclaimer. A commercial one names the selected
            // team, and with no team the footnote keeps its earlier text.
            if (mIsPrivate) {
                priceFootNotesView.setText(String.format(Locale.getDefault(), "*%s", getString(R.string.pre_booking_price_private_disclaimer_text)));
            } else {
                Team selectedTeam = Api.getInstance().getSelectedTeam();
                if (selectedTeam != null) {
                    priceFootNotesView.setText(String.format(Locale.getDefault(), "*%s", getString(R.string.pre_booking_price_commercial_disclaimer_text, selectedTeam.name)));
                }
            }
        }

        // This checks the car's own minimumPricing, not the argument, so the from-label is added
        // whenever the car has one, whichever pricing was passed in.
        if (mCar.minimumPricing != null) {
            mTextPrice.setText(String.format("%s %s", getString(R.string.pricing_from_label).toUpperCase(), mTextPrice.getText()));
        }
    }

    /**
     * Shows if a vehicle position is available on the map
     */
    private void configureMap() {
        // The map section is rebuilt from mCar.location on every call. A car without a location
        // hides the title and the map.
        View mapTitle = findViewById(R.id.layout_location);
        if (mCar.location != null) {
            mapTitle.setVisibility(View.VISIBLE);
            mMapView.setVisibility(View.VISIBLE);

            View navigationButton = findViewById(R.id.map_action);
            View currentState = findViewById(R.id.location_status);
            // The status line starts hidden and the title sits at the bottom of the image frame.
            // setMapLabel shows the status again and frees the title's bottom.
            currentState.setVisibility(View.GONE);
            updateMapTitleBottomConstraint(true);

            View pickupLocationDescription = findViewById(R.id.pickup_location_description);
            pickupLocationDescription.setVisibility(View.GONE);

            // Clearing every target avoids drawing a stale position from an earlier car when the
            // new location lacks it.
            mCarLocation = null;
            mParkingSpotLocation = null;
            mGrayedOutLocation = null;
            mGrayedOutBound = null;
            mNavigationLocation = null;
            mRadius = null;

            // The navigation target is separate from what the map shows, and it only needs the
            // navigational coordinates.
            if (mCar.location.navigationalLat != null && mCar.location.navigationalLng != null) {
                mNavigationLocation = new LatLng(mCar.location.navigationalLat, mCar.location.navigationalLng);
            }

            // Only LAST_KNOWN coordinates put a marker on the car. Any other kind, or missing
            // coordinates, goes to unknown mode, which prefers a parking centre.
            if (mCar.location.lat != null && mCar.location.lng != null) {
                if (mCar.location.kind == EnumLocationKind.LAST_KNOWN) {
                    setCurrentLocationMode(mCar.location);
                } else {
                    setUnknownLocationMode(mCar.location);
                }
            } else {
                setUnknownLocationMode(mCar.location);
            }

            // On the first call the targets are copied into locals, so the async callback draws
            // the values from this call even if the fields change before the map arrives.
            if (mGoogleMap == null) {
                LatLng carLocationFinal = mCarLocation;
                LatLng parkingSpotFinal = mParkingSpotLocation;
                Float radiusFinal = mRadius;
                LatLng grayedOutFinal = mGrayedOutLocation;
                LatLngBounds grayedOutBoundFinal = mGrayedOutBound;

                mMapView.getMapAsync(googleMap -> {
                    mGoogleMap = googleMap;

                    // Top padding keeps map content below the status bar: the measured inset, or
                    // 24dp before attachment.
                    mGoogleMap.setPadding(0, mCalculatedMarginTop != null ? mCalculatedMarginTop : (int)PrintHelper.dpToPx(24), 0, 0);
                    // Gestures and the map toolbar are disabled, so the map is a static preview.
                    // Taps reach only the click listener set in updateMap.
                    mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
                    mGoogleMap.getUiSettings().setMapToolbarEnabled(false);

                    MapHelper.setStyleOnMap(CreateBookingActivity.this, mGoogleMap, R.raw.map_style_json_colored);

                    updateMap(carLocationFinal, parkingSpotFinal, radiusFinal, grayedOutFinal, grayedOutBoundFinal);
                });
            } else {
                // With a map already present, the new targets are drawn at once.
                updateMap(mCarLocation, mParkingSpotLocation, mRadius, mGrayedOutLocation, mGrayedOutBound);
            }

            // The navigation button and a clickable title appear only when a navigation location
            // exists.
            if (mNavigationLocation != null) {
                navigationButton.setVisibility(View.VISIBLE);
                mapTitle.setClickable(true);
                mapTitle.setOnClickListener(view -> showLocationOnGoogleMaps(mNavigationLocation));
            } else {
                navigationButton.setVisibility(View.GONE);
                mapTitle.setClickable(false);
            }
        } else {
            mapTitle.setVisibility(View.GONE);
            mMapView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the pickup description of the current vehicle
     */
    private void configurePickupDescription() {
        // The pickup section appears only when the car's location has a description. Otherwise it
        // keeps the layout's default visibility.
        if(mCar != null && mCar.location != null && mCar.location.pickupDescription != null) {
            View handoverLayout = findViewById(R.id.handover_layout);
            String description = mCar.location.pickupDescription;
            String dialogTitle = getString(R.string.location_pickup_title);

            handoverLayout.setVisibility(View.VISIBLE);
            ((TextView)handoverLayout.findViewById(R.id.handover_description)).setText(description);
            handoverLayout.setClickable(true);
            // The full description opens in a dialog titled with the pickup label.
            handoverLayout.setOnClickListener(v -> AcknowledgementHelper.showAlertDialog(CreateBookingActivity.this, dialogTitle, description));
            ImageView handoverSymbol = findViewById(R.id.image_handover_symbol);
            // The handover symbol is shown only for cars that CarHelper.isNoHardware reports.
            if(CarHelper.isNoHardware(mCar)) {
                handoverSymbol.setVisibility(View.VISIBLE);
            } else {
                handoverSymbol.setVisibility(View.GONE);
            }
            handoverLayout.findViewById(R.id.handover_content_separator).setVisibility(View.GONE);
        }
    }

    /**
     * Sets the current parking mode with the vehicle position on the map
     *
     * @param location location information of the current vehicle
     */
    private void setCurrentLocationMode(Location location) {
        // Without coordinates this method changes nothing, and the map fields stay as configureMap
        // reset them.
        if (location.lat != null && location.lng != null) {
            setMapTitle(getString(R.string.create_booking_map_location_title));
            // The parking hint becomes the label here. If the location also has a centre,
            // setParkingLocationMode replaces this label with its own, which includes the hint.
            if(!TextUtils.isEmpty(mCar.currentParkingHint)) {
                setMapLabel(getString(R.string.end_booking_entered_parking_number_text, mCar.currentParkingHint));
            }
            setMapAdditionalInfo(getString(R.string.create_booking_map_car_and_parking_additional_information));
            mCarLocation = new LatLng(location.lat, location.lng);
            // Passing true makes setParkingLocationMode hide the additional info view just filled,
            // whenever the location has a centre.
            setParkingLocationMode(location, true);
        }
    }

    /**
     * Sets the parking mode with the car's last known position to show, if available, otherwise, it uses the user's last known location
     *
     * @param location location information of the current vehicle
     */
    private void setUnknownLocationMode(Location location) {
        // A known parking centre wins. Without one, the map is grayed out and centred on the best
        // available fallback.
        if (location.centerLat != null && location.centerLng != null) {
            setParkingLocationMode(location, false);
        } else {
            setMapTitle(getString(R.string.create_booking_map_location_title));
            setMapLabel(getString(R.string.create_booking_unknown_location_title));
            setMapAdditionalInfo(getString(R.string.create_booking_map_grayed_out_additional_info_text));

            // Fallback order: the expected pickup coordinates, then the device's last known
            // location, then the default map bounds from MapHelper.
            if (location.lat != null && location.lng != null && location.kind == EnumLocationKind.EXPECTED_PICKUP) {
                mGrayedOutLocation = new LatLng(location.lat, location.lng);
            } else {
                android.location.Location lastKnownLocation = LocationManagerHelper.requestLastKnownLocation(CreateBookingActivity.this);
                if (lastKnownLocation != null) {
                    mGrayedOutLocation = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
                } else {
                    mGrayedOutBound = MapHelper.getDefaultMapBound(this);
                }
            }
        }
    }

    /**
     * Sets the parking lot mode on the map
     *
     * @param location the location information of the current vehicle
     * @param showAdditionalInfoAboutCurrentKnownLocation whether the vehicle's current position is known, in which case the parking additional info is hidden
     */
    private void setParkingLocationMode(Location location, boolean showAdditionalInfoAboutCurrentKnownLocation) {
        // Without a centre this method changes nothing, so in current mode only the car marker is
        // drawn.
        if (location.centerLat != null && location.centerLng != null) {
            setMapTitle(getString(R.string.common_parking_spot));
            StringBuilder parkingLotLabel = new StringBuilder();
            if (!TextUtils.isEmpty(location.name)) {
                parkingLotLabel.append(location.name);
            }
            // Example: name "Garage A", address "Main St 1", radius 49.6 and no polygon give
            // "Garage A\nMain St 1\n<radius>: 50m".
            parkingLotLabel.append(parkingLotLabel.length() > 0 ? "\n" : "");
            parkingLotLabel.append(PrintHelper.getAddressString(location));
            // The radius line is left out whenever a polygon exists, because updateMap then draws
            // the polygon instead of a circle.
            if (location.radius != null && (mCar == null || mCar.location == null || mCar.location.polygon == null || mCar.location.polygon.isEmpty())) {
                parkingLotLabel.append(String.format(Locale.getDefault(), "\n%s: %dm", getString(R.string.common_radius), Math.round(location.radius)));
            }
            // The parking hint is separated by a blank line from the address block.
            if (!TextUtils.isEmpty(mCar.currentParkingHint)) {
                parkingLotLabel.append(parkingLotLabel.length() > 0 ? "\n\n" : "");
                parkingLotLabel.append(getString(R.string.end_booking_entered_parking_number_text, mCar.currentParkingHint));
            }
            setMapLabel(parkingLotLabel.toString());
            // True means the car's own position is known, so the parking info text is hidden;
            // false shows it.
            if (showAdditionalInfoAboutCurrentKnownLocation) {
                findViewById(R.id.pickup_location_description).setVisibility(View.GONE);
            } else {
                setMapAdditionalInfo(getString(R.string.create_booking_map_parking_additional_info_text));
            }
            // The centre and a possibly null radius are stored for updateMap. A null radius with
            // no polygon draws no shape.
            mParkingSpotLocation = new LatLng(location.centerLat, location.centerLng);
            mRadius = location.radius;
        }
    }

    /**
     * Sets the location information bottom constraint (bottom of status layout).
     *
     * @param isBottomConnected whether it should be connected to the bottom of the location image frame or not
     */
    private void updateMapTitleBottomConstraint(boolean isBottomConnected) {
        // The current constraints are cloned, one bottom constraint is changed, and the result is
        // applied, so every other constraint of the location layout stays as it was.
        ConstraintLayout mapLayout = findViewById(R.id.layout_location);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mapLayout);
        if(isBottomConnected) {
            constraintSet.connect(R.id.location, ConstraintSet.BOTTOM, R.id.image_location_frame, ConstraintSet.BOTTOM);
        } else {
            constraintSet.clear(R.id.location, ConstraintSet.BOTTOM);
        }
        constraintSet.applyTo(mapLayout);
    }

    /**
     * Sets the title of the location information on the UI elements
     *
     * @param title title on the map
     */
    private void setMapTitle(String title) {
        TextView mapTitle = findViewById(R.id.location);
        mapTitle.setText(title);
    }

    /**
     * Sets the current status of a car or parking spot
     *
     * @param label text to show
     */
    private void setMapLabel(String label) {
        TextView currentState = findViewById(R.id.location_status);
        currentState.setText(label);
        // Showing a label also frees the title's bottom constraint, so the title and the status
        // line stack instead of overlapping.
        currentState.setVisibility(View.VISIBLE);
        updateMapTitleBottomConstraint(false);
    }

    /**
     * Sets the additional information of a car's position or parking spot
     *
     * @param info aditional information to show
     */
    private void setMapAdditionalInfo(String info) {
        TextView additionalInfo = findViewById(R.id.pickup_location_description);
        additionalInfo.setText(info);
        // Every call makes the view visible; only setParkingLocationMode and configureMap hide it
        // again.
        additionalInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Configures and handles bookable extras
     */
    private void configureBookableExtras() {
        if (mCar == null) {
            return;
        }

        View bookableExtrasLayout = findViewById(R.id.bookable_extras_layout);
        RecyclerView bookableExtrasRecyclerView = bookableExtrasLayout.findViewById(R.id.bookable_extras_recycler_view);
        // An adapter already set on the list is reused. The setup block then does not run again,
        // so no second divider or click listener is added.
        if(bookableExtrasRecyclerView.getAdapter() instanceof BookableExtrasAdapter) {
            mBookableExtrasAdapter = (BookableExtrasAdapter) bookableExtrasRecyclerView.getAdapter();
        }
        if (mBookableExtrasAdapter == null) {
            bookableExtrasRecyclerView.setItemAnimator(new DefaultItemAnimator());
            final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            bookableExtrasRecyclerView.addItemDecoration(new DividerItemDecoration(this, ((LinearLayoutManager) layoutManager).getOrientation()));
            bookableExtrasRecyclerView.setLayoutManager(layoutManager);
            mBookableExtrasAdapter = new BookableExtrasAdapter(true, true, this);
            // Preselected IDs come from the car's extras. If the helper returns null,
            // mSelectedBookableExtras stays null and getCar gets no extras.
            ArrayList<Integer> preselectedBookableExtras = BookableExtrasHelper.getPreselectedBookableExtraIds(mCar.bookableExtras);
            if (preselectedBookableExtras != null) {
                mBookableExtrasAdapter.setSelectedBookableExtras(preselectedBookableExtras);
                mSelectedBookableExtras = mBookableExtrasAdapter.getSelectedBookableExtras();
            }
            bookableExtrasRecyclerView.setAdapter(mBookableExtrasAdapter);
            // Each click reads the adapter's current selection and fetches the car again, so the
            // price reflects the chosen extras.
            mBookableExtrasAdapter.setOnItemClickListener((view, item) -> {
                mSelectedBookableExtras = mBookableExtrasAdapter.getSelectedBookableExtras();
                updateCar(mIsPrivate);
            });
        }

        // The section is visible only for a non-empty extras list; a null or empty list hides it.
        bookableExtrasLayout.setVisibility(mCar.bookableExtras != null && mCar.bookableExtras.size() > 0 ? View.VISIBLE : View.GONE);

        // Entries are set and reloaded on every call, even when the section is hidden.
        mBookableExtrasAdapter.setEntries(mCar.bookableExtras);
        mBookableExtrasAdapter.reload(this, false);
    }

    @Override
    public void onTruncatedBookableExtraDescriptionClicked(BookableExtra bookableExtra) {
        // The dialog opens only when the extra has both a name and a description.
        String title = bookableExtra.name;
        String message = bookableExtra.description;
        if (title != null && message != null) {
            AcknowledgementHelper.showAlertDialog(CreateBookingActivity.this, title, message);
        }
    }

    /**
     * Configures the insurance UI elements, i.e. it displays the additional information and opens the {@link InsuranceDetailsActivity}
     */
    private void configureInsurances() {
        View insuranceLayout = findViewById(R.id.insurance_layout);
        TextView insuranceDetailsView = findViewById(R.id.insurance_title);

        View topSeparator = insuranceLayout.findViewById(R.id.top_separator);
        // The insurance layout's own top separator is always hidden here; only the bottom
        // separator follows the section visibility.
        topSeparator.setVisibility(View.GONE);

        // The sorted list is built at click time from the current car. If it is null, the click
        // does nothing.
        insuranceLayout.setOnClickListener(view -> {
            ArrayList<CarHelper.ComparableInsurance> insurancesList = CarHelper.getSortedInsurancesList(mCar.insurances);
            if (insurancesList != null) {
                Intent insuranceIntent = new Intent(this, InsuranceDetailsActivity.class);
                insuranceIntent.putParcelableArrayListExtra("ARGUMENT_INSURANCES_LIST", insurancesList);
                insuranceIntent.putExtra("ARGUMENT_IS_MINIMUM_AGE_FULFILLED", mIsMinimumAgeFulfilled);
                insuranceIntent.putExtra("ARGUMENT_REQUIRED_MINIMUM_AGE", mCar.minimumAgeInsuranceRequirement);
                insuranceIntent.putExtra("ARGUMENT_INSURANCE_TITLE", insuranceDetailsView.getText());
                startActivity(insuranceIntent);
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
            }
        });

        // Basic coverage is the default. A fully comprehensive entry switches to full coverage but
        // the loop continues, while a custom package wins and stops it: [FULLY_COMPREHENSIVE,
        // CUSTOM_PACKAGE] shows custom.
        if (mCar.insurances != null && mCar.insurances.size() > 0) {
            insuranceDetailsView.setText(getString(R.string.insurance_summary_basic_coverage));
            for (Insurance insurance : mCar.insurances) {
                if (insurance.kind == EnumInsuranceKind.CUSTOM_PACKAGE) {
                    insuranceDetailsView.setText(getString(R.string.insurance_summary_custom_package));
                    break;
                }
                if (insurance.kind == EnumInsuranceKind.FULLY_COMPREHENSIVE) {
                    insuranceDetailsView.setText(getString(R.string.insurance_summary_full_coverage));
                }
            }
            insuranceLayout.setVisibility(View.VISIBLE);
        } else {
            insuranceLayout.setVisibility(View.GONE);
        }

        // The bottom separator copies the section's visibility, so no separator is left behind
        // without its section.
        findViewById(R.id.insurance_bottom_separator).setVisibility(insuranceLayout.getVisibility());
    }

    /**
     * Configures the minimum age UI elements. If a minimum age is set for the current vehicle and the user is younger than that age, it shows that, otherwise nothing
     */
    private void configureMinimumAgeLayout() {
        // The flag is reset first, because this runs again after every successful updateCar.
        mIsMinimumAgeFulfilled = true;
        // With a requirement of null or 0 nothing is touched. Otherwise the layout is hidden first
        // and shown only when the user is too young.
        if (mCar.minimumAgeInsuranceRequirement != null && mCar.minimumAgeInsuranceRequirement != 0) {
            View minimumAgeLayout = findViewById(R.id.minimum_age_layout);
            minimumAgeLayout.setVisibility(View.GONE);
            if (mCar.minimumAgeInsuranceRequirement != null && mCar.minimumAgeInsuranceRequirement != 0 && Api.getInstance().getCurrentUser() != null && Api.getInstance().getCurrentUser().customer != null) {
                Integer userAge = CalendarHelper.getAgeFromBirthday(Api.getInstance().getCurrentUser().customer.birthday);
                // Example: a requirement of 25 and an age of 23 show "minimum age 25" and set the
                // flag to false. A null age leaves the layout hidden and the flag true.
                if (userAge != null && userAge < mCar.minimumAgeInsuranceRequirement) {
                    mIsMinimumAgeFulfilled = false;
                    TextView minimumAgeNotes = findViewById(R.id.minimum_age_notes);
                    minimumAgeNotes.setText(getString(R.string.create_booking_minimum_age_text, mCar.minimumAgeInsuranceRequirement));
                    minimumAgeLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void updateCar(boolean isPrivate) {
        // Without a car ID no request can be made, and the current content stays.
        if (mCar.id == null) {
            return;
        }
        View priceProgress = findViewById(R.id.price_progress);
        priceProgress.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the price row's space while the spinner runs.
        findViewById(R.id.price_layout).setVisibility(View.INVISIBLE);

        // Unavailable cars and the next free slot are requested too, so a reply arrives even for a
        // taken range, and its available flag decides what follows.
        Api.ParamsForGetCarBuilder getCarBuilder = new Api.ParamsForGetCarBuilder()
                .setFrom(mFrom)
                .setUntil(mUntil)
                .setIsPrivate(isPrivate)
                .setIncludeUnavailableCars(true)
                .setIncludeNextAvailableSlot(true);

        if(mSelectedBookableExtras != null) {
            getCarBuilder.setBookableExtraIds(mSelectedBookableExtras);
        }

        // A planned distance of 0 is not sent, matching the intent default.
        if (mPlannedDistance != 0) {
            getCarBuilder.setPlannedDistance((float) mPlannedDistance);
        }

        Api.getInstance().getCar(this, mCar.id, getCarBuilder, new BasicCallback<Car>(this) {
            @Override
            public void success(Car data) {
                super.success(data);
                // The fetched car replaces the old one, and the requested scope takes effect only
                // now that the request succeeded.
                mCar = data;
                mIsPrivate = isPrivate;

                // Passing false matters: true would call updateCar again from its own reply and
                // start another request after each success.
                updateChangeBookingMode(false);
                if (mCar.available != null && mCar.available) {
                    // Choose minimum pricing or real pricing, and use it.
                    configurePricing(mCar.minimumPricing != null ? mCar.minimumPricing : mCar.pricing);
                    configureMap();
                    configureMinimumAgeLayout();
                    configureInsurances();
                } else {
                    // For an unavailable car the screen goes back to check mode. mFrom and mUntil
                    // keep their old values until the calendar returns new ones.
                    resetAvailabilityCheckModeVisibility(true);
                }
            }

            @Override
            public void failure(Callback.Error error, JSONObject object) {
                super.failure(error, object);
                // On failure the scope title is drawn again from the unchanged mIsPrivate, so it
                // shows the old scope.
                updateChangeBookingMode(false);
            }

            @Override
            public void finished() {
                super.finished();
                // The spinner is hidden after success and failure alike.
                priceProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Moves the map according to the current pick-up mode
     *
     * @param carLocation          the first choice: if the vehicle's position is known, we focus on it
     * @param parkingSpotLocation  the second choice: if we know a parking spot, it is shown
     * @param radius               the radius to show, if we focus the parking spot
     * @param grayedOutLocation    the fallback position to show, if the location provided by the backend is known
     * @param defaultGrayedOutMapBound fallback, if no position is available
     */
    private void updateMap(LatLng carLocation, LatLng parkingSpotLocation, Float radius, LatLng grayedOutLocation, LatLngBounds defaultGrayedOutMapBound) {
        // Without a map, or with no target, bounds or polygon at all, nothing is drawn and the
        // toolbar icon is left as it is.
        if (mGoogleMap == null || (carLocation == null && parkingSpotLocation == null && grayedOutLocation == null && defaultGrayedOutMapBound == null && (mCar == null || mCar.location == null || mCar.location.polygon == null))) {
            return;
        }

        // A known car position has priority: any circle or polygon is removed and a single marker
        // is reused.
        if (carLocation != null) {
            if (mParkingLocationCircle != null) {
                mParkingLocationCircle.remove();
                mParkingLocationCircle = null;
            }

            if (mParkingLocationPolygon != null) {
                mParkingLocationPolygon.remove();
                mParkingLocationPolygon = null;
            }

            // The marker is created once and then moved. The second check covers addMarker not
            // returning a marker.
            if (mLocationMarker == null) {
                mLocationMarker = mGoogleMap.addMarker(new MarkerOptions().position(carLocation));
            }

            if (mLocationMarker != null) {
                mLocationMarker.setPosition(carLocation);
                mLocationMarker.setIcon(CustomGraphicsProvider.legacyVehicleMapMarker(this, mCar.vehicleType));
            }
            // The camera jumps to the car at zoom 16 with no animation.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(carLocation, 16));
            mGoogleMap.setOnMapClickListener(latLng -> showLocationOnGoogleMaps(mNavigationLocation));
        } else {
            if (mLocationMarker != null) {
                mLocationMarker.remove();
                mLocationMarker = null;
            }
            // The listener is cleared first, so a tap on a map without a parking spot does
            // nothing.
            mGoogleMap.setOnMapClickListener(null);
            if (parkingSpotLocation != null) {
                mGoogleMap.setOnMapClickListener(latLng -> showLocationOnGoogleMaps(mNavigationLocation));
                // A non-empty polygon wins over the circle. Points with a null coordinate are
                // skipped, and an earlier polygon is removed before the new one is added.
                if(mCar != null && mCar.location != null && mCar.location.polygon != null && !mCar.location.polygon.isEmpty()) {
                    PolygonOptions options = new PolygonOptions();
                    for(de.torralix.fleetbutler_sdk.models.LatLng latLng : mCar.location.polygon) {
                        if(latLng.lat != null && latLng.lng != null) {
                            options.add(new LatLng(latLng.lat, latLng.lng));
                        }
                    }

                    options.strokeWidth(2f).strokeColor(ContextCompat.getColor(this, R.color.colorAccent)).fillColor(ContextCompat.getColor(this, R.color.twentyAlphaAccentColor));
                    if (mParkingLocationPolygon != null) {
                        mParkingLocationPolygon.remove();
                    }
                    mParkingLocationPolygon = mGoogleMap.addPolygon(options);
                    // The camera fits the polygon into a box the display width minus 32dp wide and
                    // 170dp high, with 16dp padding.
                    MapHelper.moveMapToPolygon(this, mParkingLocationPolygon, mGoogleMap, false, PrintHelper.dpToPx(PrintHelper.getDisplayWidth(this, true) - 32), PrintHelper.dpToPx(170), PrintHelper.dpToPx(16));
                } else if (radius != null) {
                    CircleOptions options = new CircleOptions()
                            .center(parkingSpotLocation)
                            .radius(radius)
                            .strokeWidth(2f)
                            .strokeColor(ContextCompat.getColor(this, R.color.colorAccent))
                            .fillColor(ContextCompat.getColor(this, R.color.twentyAlphaAccentColor));
                    // The circle is reused: only its centre and radius change on later calls.
                    if (mParkingLocationCircle == null) {
                        mParkingLocationCircle = mGoogleMap.addCircle(options);
                    } else {
                        mParkingLocationCircle.setCenter(parkingSpotLocation);
                        mParkingLocationCircle.setRadius(radius);
                    }
                    // The options' centre is the parking spot, and the zoom comes from the
                    // circle's size.
                    LatLng parkingSpotOrCircleCenter = options.getCenter();

                    if (parkingSpotOrCircleCenter != null) {
                        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(parkingSpotOrCircleCenter, MapHelper.getZoomLevelFromCircle(mParkingLocationCircle, true)));
                    }
                }


            }
        }

        View overlayView = findViewById(R.id.grayed_out_map_overlay);
        // A grayed-out target overrides the marker and circle drawn above: they are removed, taps
        // are disabled and the overlay is shown.
        if (grayedOutLocation != null || defaultGrayedOutMapBound != null) {

            if (mParkingLocationCircle != null) {
                mParkingLocationCircle.remove();
                mParkingLocationCircle = null;
            }

            if (mLocationMarker != null) {
                mLocationMarker.remove();
                mLocationMarker = null;
            }

            mGoogleMap.setOnMapClickListener(null);

            overlayView.setVisibility(View.VISIBLE);
            if (grayedOutLocation != null) {
                // A fallback position gets zoom 11. Default bounds are fitted to the display width
                // and a 200dp height with no padding.
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(grayedOutLocation, 11));
            } else {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(defaultGrayedOutMapBound, PrintHelper.getDisplayWidth(this, false), PrintHelper.dpToPx(200), 0));
            }
        } else {
            overlayView.setVisibility(View.GONE);
        }
        // Null makes the icon follow the overlay just changed, without touching mAppBarState.
        setToolbarNavigationIcon(null);
    }

    /**
     * Opens Google Maps at the given location, if one is available
     *
     * @param location the location to show
     */
    private void showLocationOnGoogleMaps(LatLng location) {
        // A null location, such as a car without navigational coordinates, makes every map and
        // toolbar click a no-op.
        if (location == null) {
            return;
        }
        MapHelper.openGoogleMapsIntent(CreateBookingActivity.this, location, getString(R.string.location_kind_last_known));
    }

    /**
     * Sets the navigation icon of the toolbar based on the app bar collapse state
     *
     * @param state the current state of the app bar
     */
    private void setToolbarNavigationIcon(AppBarStateChangeListener.State state) {
        // A non-null state is stored. Collapsed always gets the standard arrow, expanded picks the
        // white arrow over the grayed-out overlay, and any other state keeps the current icon.
        if (state != null) {
            mAppBarState = state;
            if (state == AppBarStateChangeListener.State.COLLAPSED) {
                mToolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24px);
            } else if (state == AppBarStateChangeListener.State.EXPANDED) {
                View grayedOutOverlay = findViewById(R.id.grayed_out_map_overlay);
                boolean isGrayedOut = grayedOutOverlay.getVisibility() == View.VISIBLE;
                if (isGrayedOut) {
                    mToolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_white_24px);
                } else {
                    mToolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24px);
                }
            }
        } else {
            // Called from updateMap with null: only the overlay decides, and the stored app bar
            // state is left alone.
            View grayedOutOverlay = findViewById(R.id.grayed_out_map_overlay);
            boolean isGrayedOut = grayedOutOverlay.getVisibility() == View.VISIBLE;
            if (isGrayedOut) {
                mToolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_white_24px);
            } else {
                mToolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24px);
            }
        }
    }

    /**
     * Refresh the positive button title after resetting the mode
     */
    private void refreshPositiveButtonText() {
        mPositiveButtonText.setText(getString(R.string.pre_booking_book_now_button));
    }

    /**
     * Updates the possible booking mode change, i.e. if private and commercial booking modes are allowed. Changes it on the user interface, or hides the button
     *
     * @param callRefreshCar whether all content should be refreshed after changing this to private or commercial booking
     */
    private void updateChangeBookingMode(boolean callRefreshCar) {
        // Both scopes must be explicitly allowed; a null flag counts as not allowed and hides the
        // switch.
        if (mCar.privateBookingsAllowed != null && mCar.privateBookingsAllowed && mCar.commercialBookingsAllowed != null && mCar.commercialBookingsAllowed) {
            mChangeBookingMode.setVisibility(View.VISIBLE);
            // The title shows the scope currently in force, not one still being requested.
            mChangeBookingModeTitle.setText(mIsPrivate ? R.string.booking_scope_private : R.string.booking_scope_commercial);
            // True fetches the car for the current scope. False only redraws pricing from the car
            // already held, as updateCar's own callbacks need.
            if(callRefreshCar) {
                updateCar(mIsPrivate);
            } else {
                configurePricing(mCar.pricing);
            }
        } else {
            mChangeBookingMode.setVisibility(View.GONE);
            configurePricing(mCar.pricing);
        }
    }

    /**
     * Opens the menu item to change the current booking mode, i.e., private or commercial
     */
    private void onSelectBookingMode() {
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog);
        alertDialog.setTitle(R.string.pre_booking_usage_type_label);
        // Index 1 means private and 0 commercial, so the dialog preselects the current scope.
        // Picking an option, even the current one, starts a new getCar request.
        alertDialog.setSingleChoiceItems(R.array.booking_scope_entries_array, mIsPrivate ? 1 : 0, (dialog, which) -> {
            updateCar(which == 1);
            dialog.dismiss();
        });
        alertDialog.show();
    }

    /**
     * Shows or hides the parent layout of the given view
     *
     * @param view   the view whose parent is shown or hidden
     * @param isSafe whether the parent layout should be shown
     */
    private void showInput(View view, boolean isSafe) {
        // The parent is toggled, not the view itself. If the parent is not a View, nothing
        // changes.
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            ((View) parent).setVisibility(isSafe ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Registered as a field initializer, because the activity result API requires registration
     * before the activity starts. A cancelled result, or one without data, leaves the current
     * range unchanged.
     */
    private final ActivityResultLauncher<Intent> mAvailabilityCalendarActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data == null) {
                        return;
                    }
                    // If the calendar returns no dates at all, resetFromUntilCalendars puts the
                    // screen back into check mode.
                    resetFromUntilCalendars(
                            (Calendar) data.getSerializableExtra("ARGUMENT_SELECTED_FROM"),
                            (Calendar) data.getSerializableExtra("ARGUMENT_SELECTED_UNTIL"));
                }
            });

    /**
     * Show the help section with frequently asked questions containing help items, the help center and the usage instructions of the vehicle
     */
    private void handleHelpSection() {
        // The FAQ and usage instruction rows are conditional, while the help center row always
        // gets its click handler.
        handleFAQLayout();
        handleUsageInstructions();

        findViewById(R.id.help_center_layout).setOnClickListener(v -> StaticRedirectsHelper.openHelpCenter(this));
    }

    /**
     * Configures the view showing the FAQ
     */
    private void handleFAQLayout() {
        // Without FAQ data for this car the FAQ row keeps its layout visibility and gets no
        // listener.
        VehicleFAQ vehicleFAQ = FAQHelper.getVehicleFAQ(this, mCar);
        if (vehicleFAQ == null) {
            return;
        }

        TextView faqTitle = findViewById(R.id.faq_title);
        faqTitle.setText(getString(R.string.pre_booking_faq_show_all_button_title));

        View faqLayout = findViewById(R.id.faq_layout);
        faqLayout.setVisibility(View.VISIBLE);
        faqLayout.setOnClickListener(v -> {
            // The car's FAQ items are passed in full, with the ALL filter preselected on the
            // overview screen.
            ArrayList<FAQItem> faqItems = (ArrayList<FAQItem>) vehicleFAQ.faqItems;
            Intent intent = new Intent(this, FAQOverviewActivity.class);
            intent.putParcelableArrayListExtra("ARGUMENT_FAQ_ITEMS_LIST", faqItems);
            intent.putExtra("ARGUMENT_FILTER", FAQOverviewActivity.EnumFAQListFilterState.ALL.getFilterName());
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
        });
    }

    /**
     * Configures the usage instructions of a car, which will be opened in a Chrome tab and otherwise hidden.
     */
    private void handleUsageInstructions() {
        View usageInstructionsLayout = findViewById(R.id.usage_instructions_row_layout);
        // The row appears only for a non-empty URL, and the click reads the URL from the current
        // car.
        if (mCar != null && mCar.vehicleUsageInstructionsUrl != null && !mCar.vehicleUsageInstructionsUrl.isEmpty()) {
            usageInstructionsLayout.setVisibility(View.VISIBLE);
            usageInstructionsLayout.setOnClickListener(view -> {
                WebRoutesHelper.openUrlInChromeTab(CreateBookingActivity.this, mCar.vehicleUsageInstructionsUrl, false, false);
            });
        }
    }

    /**
     * Example: ["Air con", "Auto"] gives "✓ Air con    ✓ Auto". The spaces inside each item are
     * made non-breaking, so lines wrap only between items.
     */
    private void handleVehicleSpecificationsList(ArrayList<CarFeaturesHelper.CarSpecification> specifications) {
        TextView specificationText = findViewById(R.id.specifications_text);

        StringBuilder text = new StringBuilder();
        for (CarFeaturesHelper.CarSpecification spec : specifications) {
            if (text.length() > 0) {
                text.append("    ");
            }
            text.append(PrintHelper.replaceSpaceWithNonBreakableSpace(String.format(Locale.getDefault(), "✓ %s", spec.title)));
        }

        specificationText.setText(text.toString());
    }

    private void handleVehicleFeaturesHighlight(List<CarFeature> features) {
        TextView featuresTitle = findViewById(R.id.car_features_title);
        // The title carries the feature count and is shown only when there is more than one
        // feature.
        featuresTitle.setText(getString(R.string.pre_booking_car_features_text, features.size()));
        featuresTitle.setVisibility(features.size() > 1 ? View.VISIBLE : View.GONE);

        // At most this many features get a highlight slot; the loop stops at that index.
        int maxFeatureHighlights = CarFeaturesHelper.getNumberOfVisibleCarFeatureHighlights(this);

        // Each feature's list index picks its slot. With a limit of 2 and five features, only the
        // first two are shown.
        for (CarFeature carFeature : features) {
            if (features.indexOf(carFeature) == maxFeatureHighlights) {
                break;
            }
            showCarFeatureHighlight(carFeature, features.indexOf(carFeature));
        }
    }

    private void showCarFeatureHighlight(CarFeature carFeature, int position) {
        // There are three fixed slots, so positions above 2 fall to default and show nothing.
        switch (position) {
            case 0:
                ((TextView) findViewById(R.id.feature_one_title)).setText(carFeature.name);
                setCarFeatureIcon(carFeature.icon, findViewById(R.id.feature_one_image));
                findViewById(R.id.feature_one).setVisibility(View.VISIBLE);
                break;
            case 1:
                ((TextView) findViewById(R.id.feature_two_title)).setText(carFeature.name);
                setCarFeatureIcon(carFeature.icon, findViewById(R.id.feature_two_image));
                findViewById(R.id.feature_two).setVisibility(View.VISIBLE);
                break;
            case 2:
                ((TextView) findViewById(R.id.feature_three_title)).setText(carFeature.name);
                setCarFeatureIcon(carFeature.icon, findViewById(R.id.feature_three_image));
                findViewById(R.id.feature_three).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void setCarFeatureIcon(Image icon, ImageView imageView) {
        // When the icon or its medium URL is missing, the image view keeps its layout content.
        if (icon != null && icon.mediumUrl != null && imageView != null) {
            PrintHelper.picture(this, icon.mediumUrl, imageView, R.drawable.ic_check_white, false);
        }
    }

    private void confirmBooking() {
        // The confirmation screen receives the current car, range, scope, distance and extras,
        // plus the two flags copied from this activity's own intent.
        Intent intent = new Intent(this, ConfirmPurchaseActivity.class);
        intent.putExtra("ARGUMENT_CONFIRMATION_CONTEXT", ConfirmPurchaseActivity.EnumConfirmationContext.STATION_BASED_BOOKING);
        intent.putExtra("ARGUMENT_CAR", mCar);
        intent.putExtra("ARGUMENT_FROM", mFrom);
        intent.putExtra("ARGUMENT_UNTIL", mUntil);
        intent.putExtra("ARGUMENT_IS_PRIVATE", mIsPrivate);
        intent.putExtra("ARGUMENT_PLANNED_DISTANCE", mPlannedDistance);
        // May be null when no extras were preselected or clicked.
        intent.putExtra("ARGUMENT_SELECTED_BOOKABLE_EXTRAS", mSelectedBookableExtras);
        intent.putExtra(ARGUMENT_WITH_COST_CENTER, getIntent().getBooleanExtra(ARGUMENT_WITH_COST_CENTER, false));
        intent.putExtra(ARGUMENT_WITH_CUSTOMER_REFERENCE, getIntent().getBooleanExtra(ARGUMENT_WITH_CUSTOMER_REFERENCE, false));
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The result goes to mConfirmPurchaseActivityResultLauncher below.
        mConfirmPurchaseActivityResultLauncher.launch(intent);
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
    }

    /**
     * Only RESULT_OK with data is handled. The booking is stored before the dialog opens, and the
     * caller gets RESULT_BOOKING when the dialog is dismissed.
     */
    private final ActivityResultLauncher<Intent> mConfirmPurchaseActivityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if(data != null) {
                                Booking confirmedBooking = data.getParcelableExtra("RESULT_CONFIRMED_BOOKING");
                                // The booking and its damage data are saved offline first, so they
                                // exist before the user leaves through the dialog.
                                BookingHelper.updateOfflineBooking(CreateBookingActivity.this, confirmedBooking);

                                DamageHelper.setOfflineDamageProtocolFromRemote(CreateBookingActivity.this, confirmedBooking);
                                DeprecatedDamageHelper.setOfflineDamagesFromRemote(CreateBookingActivity.this, confirmedBooking);

                                // Setting the result and finishing happen in the dismiss callback,
                                // so the activity stays open until the user closes the dialog.
                                AcknowledgementHelper.showSuccessDialog(CreateBookingActivity.this, getString(R.string.booking_booking_saved_info_text), dialog -> {
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra(RESULT_BOOKING, confirmedBooking);
                                    setResult(Activity.RESULT_OK, resultIntent);
                                    finish();
                                });

                                // This line runs right after the dialog is shown, not after it is
                                // dismissed.
                                log(String.format(Locale.getDefault(), "Booking created with id: %d", confirmedBooking.id));
                            }
                        }
                    });

    private void log(String string) {
        // Sends the message at debug level, tagged with the class name and this instance's hash
        // code, so lines from separate instances can be told apart.
        RemoteLogHelper.log(Log.DEBUG, string, getClass().getSimpleName(), hashCode());
    }
}
