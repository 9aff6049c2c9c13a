/*
 * Shows one damage of a booking; both are passed as Parcelable extras, and the activity finishes
 * immediately if either is missing. Each field and its title label are shown or hidden together.
 * Title, kind and location appear only when CarHelper.isCar accepts the vehicle type of the
 * booking's car, while the description and the first image depend only on their own presence. The
 * image is sized to the display width minus the side margins and loaded from its URL with a
 * progress bar.
 */
package de.torralix.fleetbutler.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.CarHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.Damage;
import de.torralix.fleetbutler_sdk.models.Image;

/**
 * Shows the details of a damage.
 */
public class DamageDetailsActivity extends IndividualActivity {

    public static final String ARGUMENT_DAMAGE = "ARGUMENT_DAMAGE";
    public static final String ARGUMENT_BOOKING = "ARGUMENT_BOOKING";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_damage_details);

        // ActionBarr
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Both extras are required; a missing one closes the screen with its transition before any
        // view is filled.
        Damage damage = getIntent().getParcelableExtra(ARGUMENT_DAMAGE);
        if (damage == null) {
            overridePendingTransitionAndFinish();
            return;
        }
        Booking booking = getIntent().getParcelableExtra(ARGUMENT_BOOKING);
        if (booking == null) {
            overridePendingTransitionAndFinish();
            return;
        }

        // A booking without a car passes a null vehicle type to CarHelper.isCar instead of
        // dereferencing the missing car.
        boolean addLocationInformation = CarHelper.isCar(
                booking.car != null ? booking.car.vehicleType : null);

        // The title should not be visible for bookings that are not related to a car
        TextView title = findViewById(R.id.title);
        TextView titleTitle = findViewById(R.id.damage_title);
        // The title needs both a non-null value and a car booking; otherwise the value and its
        // label are hidden.
        if (damage.title != null && addLocationInformation) {
            title.setVisibility(View.VISIBLE);
            titleTitle.setVisibility(View.VISIBLE);
            title.setText(PrintHelper.damageTitle(this, damage, true));
        } else {
            title.setVisibility(View.GONE);
            titleTitle.setVisibility(View.GONE);
        }
        TextView kind = findViewById(R.id.kind);
        TextView kindTitle = findViewById(R.id.kind_title);
        kind.setText(PrintHelper.damageKind(this, damage.kind));
        if (damage.kind != null && addLocationInformation) {
            kind.setVisibility(View.VISIBLE);
            kindTitle.setVisibility(View.VISIBLE);
            kind.setText(PrintHelper.damageKind(this, damage.kind));
        } else {
            kind.setVisibility(View.GONE);
            kindTitle.setVisibility(View.GONE);
        }

        TextView location = findViewById(R.id.location);
        TextView locationTitle = findViewById(R.id.location_title);
        // The location is formatted by PrintHelper and, like title and kind, is shown only for car
        // bookings.
        if (damage.location != null && addLocationInformation) {
            location.setVisibility(View.VISIBLE);
            locationTitle.setVisibility(View.VISIBLE);
            location.setText(PrintHelper.damageLocation(this, damage.location));
        } else {
            location.setVisibility(View.GONE);
            locationTitle.setVisibility(View.GONE);
        }

        TextView description = findViewById(R.id.description);
        TextView descriptionTitle = findViewById(R.id.description_title);
        // The description is shown for any booking type, as long as it is not null.
        if (damage.description != null) {
            description.setVisibility(View.VISIBLE);
            descriptionTitle.setVisibility(View.VISIBLE);
            description.setText(damage.description);
        } else {
            description.setVisibility(View.GONE);
            descriptionTitle.setVisibility(View.GONE);
        }

        ImageView image = findViewById(R.id.image);
        // Hidden when the list is null or empty; otherwise only the first image is displayed.
        if (damage.images == null || !(damage.images.size() > 0)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            // The same width rule as on the create screen: display width in pixels minus twice the
            // horizontal margin, so both screens show the image at one size.
            int maxDamageImageWidth = PrintHelper.dpToPx(PrintHelper.getDisplayWidth(this, true))
                    - (int) getResources().getDimension(R.dimen.activity_horizontal_margin) * 2;

            ViewGroup.LayoutParams lp = image.getLayoutParams();
            lp.width = maxDamageImageWidth;
            image.requestLayout();

            Image imageObject = damage.images.get(0);
            // Loading is skipped when the first image has no URL; the progress view is handed to
            // PrintHelper while the picture loads.
            if (imageObject.url != null) {
                PrintHelper.squarePicture(this, imageObject.url, image, maxDamageImageWidth,
                        (ProgressBar) findViewById(R.id.progress), true);
            }
        }
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "damage_details");
    }

    @Override
    public boolean onSupportNavigateUp() {
        overridePendingTransitionAndFinish();
        return false;
    }
}
