/*
 * Runs a vehicle search and lets the user start a booking for a chosen car. The search criteria
 * arrive as fragment arguments from newInstance, are unpacked into fields in onCreate, and are
 * passed unchanged to a CarsAdapter built in onCreateView, which fills the list. Tapping a car
 * calls bookCar, which opens CreateBookingActivity through a result launcher. When that activity
 * returns RESULT_OK with a booking, onBooked opens that booking's details, then finishes the host
 * activity with RESULT_BOOKED_SUCCESSFULLY.
 */
package de.torralix.fleetbutler.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.model.Place;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.BaseActivity;
import de.torralix.fleetbutler.activities.BookingDetailsActivity;
import de.torralix.fleetbutler.activities.CreateBookingActivity;
import de.torralix.fleetbutler.adapter.CarsAdapter;
import de.torralix.fleetbutler.adapter.VehicleFilterSettingsAdapter.VehicleFilterSettingsItem;
import de.torralix.fleetbutler.helper.CalendarHelper;
import de.torralix.fleetbutler.helper.TeamHelper;
import de.torralix.fleetbutler.models.GraphitiParking;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.Car;
import de.torralix.fleetbutler_sdk.models.EnumCarsOrder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class SearchFragment extends Fragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back;
     * the two must stay in step.
     */
    public static final String ARGUMENT_FROM = "ARGUMENT_FROM";
    public static final String ARGUMENT_UNTIL = "ARGUMENT_UNTIL";
    public static final String ARGUMENT_IS_PRIVATE = "ARGUMENT_IS_PRIVATE";
    public static final String ARGUMENT_PLANNED_DISTANCE = "ARGUMENT_PLANNED_DISTANCE";
    private static final String ARGUMENT_CURRENT_LAST_KNOWN_LOCATION = "ARGUMENT_CURRENT_LAST_KNOWN_LOCATION";
    public static final String ARGUMENT_CUSTOM_LOCATION = "ARGUMENT_CUSTOM_LOCATION";
    public static final String ARGUMENT_PARKING = "ARGUMENT_PARKING";
    public static final String ARGUMENT_VEHICLE_CATEGORIES_SELECTED = "ARGUMENT_VEHICLE_CATEGORIES_SELECTED";
    public static final String ARGUMENT_CAR_FEATURES_SELECTED = "ARGUMENT_CAR_FEATURES_SELECTED";
    public static final String ARGUMENT_IS_INCLUDING_UNAVAILABLE_CARS = "ARGUMENT_IS_INCLUDING_UNAVAILABLE_CARS";
    public static final String ARGUMENT_ORDER_LIST_BY = "ARGUMENT_ORDER_LIST_BY";
    /**
     * Fallback sort order, kept when there are no arguments or when the stored order string
     * matches none of the cases handled in onCreate.
     */
    private EnumCarsOrder mOrderListBy = EnumCarsOrder.AVAILABILITY;

    /**
     * Result code set on the host activity once a booking has been made from this list.
     */
    public static final int RESULT_BOOKED_SUCCESSFULLY = 1;

    private Calendar mFrom;
    private Calendar mUntil;
    private boolean mIsPrivate;
    private int mPlannedDistance;
    private Location mLastKnownLocation;
    private Place mFilteredPlace;
    private GraphitiParking mParking;
    private ArrayList<VehicleFilterSettingsItem> mVehicleCategoriesSelected;
    private ArrayList<VehicleFilterSettingsItem> mCarFeaturesSelected;
    private boolean mIsIncludingUnavailableCars;

    /**
     * Registered in a field initializer so registration happens while the fragment is being
     * created, which the Activity Result API requires before the fragment is started. Its callback
     * only acts when CreateBookingActivity returns RESULT_OK together with a data intent.
     */
    private final ActivityResultLauncher<Intent> mCreateBookingActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // Reads the booking from the "RESULT_BOOKING" extra and hands it to
                        // onBooked.
                        onBooked(data.getParcelableExtra("RESULT_BOOKING"));
                    }
                }
            });

    /**
     * orderListBy must not be null, because its toString() is stored. The Calendar values are
     * stored as Serializable.
     */
    public static SearchFragment newInstance(Calendar from,
                                             Calendar until,
                                             boolean isPrivate,
                                             int plannedDistance,
                                             Location lastKnownLocation,
                                             Place filteredPlace,
                                             GraphitiParking parking,
                                             ArrayList<VehicleFilterSettingsItem> vehicleCategoriesSelected,
                                             ArrayList<VehicleFilterSettingsItem> carFeaturesSelected,
                                             boolean isIncludingUnavailableCars,
                                             EnumCarsOrder orderListBy) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_FROM, from);
        args.putSerializable(ARGUMENT_UNTIL, until);
        args.putBoolean(ARGUMENT_IS_PRIVATE, isPrivate);
        args.putInt(ARGUMENT_PLANNED_DISTANCE, plannedDistance);
        args.putParcelable(ARGUMENT_CURRENT_LAST_KNOWN_LOCATION, lastKnownLocation);
        args.putParcelable(ARGUMENT_CUSTOM_LOCATION, filteredPlace);
        args.putParcelable(ARGUMENT_PARKING, parking);
        args.putParcelableArrayList(ARGUMENT_VEHICLE_CATEGORIES_SELECTED, vehicleCategoriesSelected);
        args.putParcelableArrayList(ARGUMENT_CAR_FEATURES_SELECTED, carFeaturesSelected);
        args.putBoolean(ARGUMENT_IS_INCLUDING_UNAVAILABLE_CARS, isIncludingUnavailableCars);
        // The enum is stored by its toString() text and matched back to a constant in onCreate.
        args.putString(ARGUMENT_ORDER_LIST_BY, orderListBy.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, every field keeps its default: null objects, false, 0 and the
        // AVAILABILITY order.
        if (getArguments() == null) {
            return;
        }
        Serializable serializableFrom = getArguments().getSerializable(ARGUMENT_FROM);
        // A missing or non-Calendar value leaves the field null.
        if (serializableFrom instanceof Calendar) {
            mFrom = (Calendar) serializableFrom;
        }
        Serializable serializableUntil = getArguments().getSerializable(ARGUMENT_UNTIL);
        if (serializableUntil instanceof Calendar) {
            mUntil = (Calendar) serializableUntil;
        }
        mIsPrivate = getArguments().getBoolean(ARGUMENT_IS_PRIVATE, false);
        // A missing distance reads as 0.
        mPlannedDistance = getArguments().getInt(ARGUMENT_PLANNED_DISTANCE);
        mLastKnownLocation = getArguments().getParcelable(ARGUMENT_CURRENT_LAST_KNOWN_LOCATION);
        mFilteredPlace = getArguments().getParcelable(ARGUMENT_CUSTOM_LOCATION);
        mParking = getArguments().getParcelable(ARGUMENT_PARKING);
        mVehicleCategoriesSelected = getArguments().getParcelableArrayList(ARGUMENT_VEHICLE_CATEGORIES_SELECTED);
        mCarFeaturesSelected = getArguments().getParcelableArrayList(ARGUMENT_CAR_FEATURES_SELECTED);
        mIsIncludingUnavailableCars = getArguments().getBoolean(ARGUMENT_IS_INCLUDING_UNAVAILABLE_CARS, false);
        String orderListBy = getArguments().getString(ARGUMENT_ORDER_LIST_BY);
        // DEFAULT is folded into AVAILABILITY. For example, the stored text of DISTANCE selects
        // DISTANCE, while an unknown text leaves AVAILABILITY in place.
        if (!TextUtils.isEmpty(orderListBy)) {
            if (orderListBy.equals(EnumCarsOrder.AVAILABILITY.toString()) || orderListBy.equals(EnumCarsOrder.DEFAULT.toString())) {
                mOrderListBy = EnumCarsOrder.AVAILABILITY;
            } else if (orderListBy.equals(EnumCarsOrder.DISTANCE.toString())) {
                mOrderListBy = EnumCarsOrder.DISTANCE;
            } else if (orderListBy.equals(EnumCarsOrder.RANGE.toString())) {
                mOrderListBy = EnumCarsOrder.RANGE;
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // This layout manager is only read for its orientation when building the divider below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        CarsAdapter adapter = new CarsAdapter(mFrom,
                mUntil,
                mIsPrivate,
                mPlannedDistance,
                mLastKnownLocation,
                mFilteredPlace,
                mParking,
                mVehicleCategoriesSelected,
                mCarFeaturesSelected,
                mIsIncludingUnavailableCars,
                mOrderListBy);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        Drawable divider = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.list_divider_horizontal);
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        if (divider != null) {
            itemDecoration.setDrawable(divider);
        }
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter is given a separate, new LinearLayoutManager here.
        adapter.applyScrollListener(recyclerView, new LinearLayoutManager(getContext()));
        adapter.applyEmptyState(recyclerView, view.findViewById(R.id.empty));

        // The clicked view is ignored; only the car is used.
        adapter.setOnItemClickListener((view1, car) -> bookCar(car));

        return view;
    }

    private void bookCar(@NonNull final Car car) {
        // A null availability counts as unavailable.
        boolean isCarAvailable = car.available != null && car.available;
        Intent intent = new Intent(getContext(), CreateBookingActivity.class);
        intent.putExtra("ARGUMENT_CAR", car);

        // An available car is offered the searched window. Otherwise the window starts at the
        // car's availableFrom, and its end is computed from that start by CalendarHelper.
        if (isCarAvailable) {
            intent.putExtra("ARGUMENT_FROM", mFrom);
            intent.putExtra("ARGUMENT_UNTIL", mUntil);
        } else {
            intent.putExtra("ARGUMENT_FROM", car.availableFrom);
            intent.putExtra("ARGUMENT_UNTIL", CalendarHelper.getSuitableRecommendedCarAvailableUntil(
                    car.availableFrom));
        }

        intent.putExtra("ARGUMENT_IS_PRIVATE", mIsPrivate);
        intent.putExtra("ARGUMENT_PLANNED_DISTANCE", mPlannedDistance);
        // Cost-centre and customer-reference entry is requested only for non-private trips where
        // the team feature is on.
        intent.putExtra("ARGUMENT_WITH_COST_CENTER", !mIsPrivate && TeamHelper.featureCostCenters());
        intent.putExtra("ARGUMENT_WITH_CUSTOMER_REFERENCE", !mIsPrivate && TeamHelper.featureCustomerReference());

        // Launches only while attached to an activity, which is cast to BaseActivity.
        BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null) {
            mCreateBookingActivityResultLauncher.launch(intent);
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
        }
    }

    /**
     * Shows the new booking, then closes the search screen and reports success to whoever opened
     * it.
     */
    private void onBooked(Booking booking) {
        Intent intent = new Intent(getContext(), BookingDetailsActivity.class);
        intent.putExtra("ARGUMENT_BOOKING", booking);
        BaseActivity activity = ((BaseActivity) getActivity());
        if (activity != null) {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
        }
        // Runs after startActivity, so the details screen is already opening when the host
        // activity finishes.
        if (isAdded() && getActivity() != null) {
            getActivity().setResult(RESULT_BOOKED_SUCCESSFULLY);
            getActivity().finish();
        }
    }
}
