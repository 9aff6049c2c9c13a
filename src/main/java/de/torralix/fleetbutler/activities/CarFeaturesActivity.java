/*
 * Shows the car features passed in the launching intent as a parcelable list, in a vertical,
 * divided RecyclerView. Without that extra the screen closes immediately.
 */
package de.torralix.fleetbutler.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.adapter.CarFeaturesAdapter;
import de.torralix.fleetbutler.helper.AnalyticsHelper;

import java.util.ArrayList;

public class CarFeaturesActivity extends IndividualBluetoothConnectionAwareActivity {

    public static final String ARGUMENT_CAR_FEATURES = "ARGUMENT_CAR_FEATURES";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_features);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Raw list; the adapter receives it through its constructor.
        ArrayList carFeatures = getIntent().getParcelableArrayListExtra(ARGUMENT_CAR_FEATURES);
        // When the extra is missing, the activity finishes at once, without the exit animation and
        // without setting up the list.
        if (carFeatures != null) {
            CarFeaturesAdapter carFeaturesAdapter = new CarFeaturesAdapter(carFeatures);
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(carFeaturesAdapter);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                    linearLayoutManager.getOrientation()));
            recyclerView.setLayoutManager(linearLayoutManager);
        } else
            finish();
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "car_features");
    }

    @Override
    public boolean onSupportNavigateUp() {
        overridePendingTransitionAndFinish();
        // Returns false after finishing itself with the exit animation.
        return false;
    }
}
