/*
 * Dialog-style confirmation shown before force-ending a booking: it displays an image for the
 * active car's vehicle type and returns RESULT_OK on "go ahead" or RESULT_CANCELED on cancel, with
 * no result data either way.
 */
package de.torralix.fleetbutler.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.CustomGraphicsProvider;
import de.torralix.fleetbutler_sdk.models.Car;

public class ForceEndInfoActivity extends DialogBluetoothConnectionAwareActivity {
    public static final String ARGUMENT_CAR = "ARGUMENT_CAR";

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_force_end_info );
        // Applied after setContentView so the dialog width applies to the inflated layout.
        setDialogActivityWidth();

        // The car extra is required; its vehicleType selects the drawable from
        // CustomGraphicsProvider.
        Car activeCar = getIntent().getParcelableExtra( ARGUMENT_CAR );
        ImageView carImage = findViewById( R.id.vehicle_image );
        carImage.setImageResource( CustomGraphicsProvider.vehicleSoloImage( activeCar.vehicleType ) );

        // Both buttons set the result before finishing and then play the exit transition.
        findViewById( R.id.go_ahead_button ).setOnClickListener( view -> {
            setResult( Activity.RESULT_OK );
            finish();
            overridePendingTransitionExit();
        } );

        findViewById( R.id.cancel_button ).setOnClickListener( view -> {
            setResult( Activity.RESULT_CANCELED );
            finish();
            overridePendingTransitionExit();
        } );
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen( this, "force_end_info" );
    }
}
