/*
 * Shows a paged list of cars returned by the available-cars API for one search, built from the
 * time window, location, parking, filters, order and planned distance given to the constructor.
 * loadPage turns these settings into request parameters. Each successful page goes to the base
 * adapter through onSuccess, and the blank-slate reason from that page is kept. getItemViewType
 * uses view type 0 for a car row and 1 for the loading row, and it can turn one car row into type
 * 2, a separator that shows a restriction notice above the car. That choice is stored in
 * mFoundRestrictedPosition, so it is shared between getItemViewType, onCreateViewHolder and
 * onBindViewHolder.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.helper.CarHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.models.GraphitiParking;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Car;
import de.torralix.fleetbutler_sdk.models.CarsResponse;
import de.torralix.fleetbutler_sdk.models.EnumCarsBlankSlateReason;
import de.torralix.fleetbutler_sdk.models.EnumCarsOrder;
import de.torralix.fleetbutler_sdk.models.EnumLocationKind;
import de.torralix.fleetbutler_sdk.models.EnumOnOffState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public class CarsAdapter extends PaginatedAdapter<Car, RecyclerView.ViewHolder> {

    /**
     * Position of the single car row shown as a separator, or -1 while none has been found; only
     * getItemViewType sets it, and once set it keeps that position.
     */
    private int mFoundRestrictedPosition = -1;
    private final Calendar mFrom, mUntil;
    private final boolean mIsPrivate;
    private final int mPlannedDistance;
    /**
     * The search place's coordinates when the place has them, otherwise the GPS fix, otherwise
     * null; when null, no lat/lng is sent and no distance can be computed locally.
     */
    private LatLng mSearchLocation;
    private final GraphitiParking mParking;
    private final ArrayList<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem> mVehicleCategoriesSelected;
    private final ArrayList<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem> mCarFeaturesSelected;
    private final EnumCarsOrder mOrderListBy;
    private final boolean mIsIncludingUnavailableCars;
    /**
     * Overwritten by each successful page response, so it always holds the reason from the latest
     * page.
     */
    private EnumCarsBlankSlateReason mLastBlankStateReason;

    public CarsAdapter(Calendar from, Calendar until, boolean isPrivate, int plannedDistance, Location searchGpsLocation, Place searchPlace,
                       GraphitiParking parking, ArrayList<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem> vehicleCategoriesSelected,
                       ArrayList<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem> carFeaturesSelected, boolean isIncludingUnavailableCars,
                       EnumCarsOrder orderListBy) {
        super();
        mFrom = from;
        mUntil = until;
        mIsPrivate = isPrivate;
        mPlannedDistance = plannedDistance;
        // A place with coordinates wins over the GPS location, even when both are given.
        if (searchPlace != null && searchPlace.getLatLng() != null) {
            mSearchLocation = new LatLng(searchPlace.getLatLng().latitude, searchPlace.getLatLng().longitude);
        } else if (searchGpsLocation != null) {
            mSearchLocation = new LatLng(searchGpsLocation.getLatitude(), searchGpsLocation.getLongitude());
        }
        mParking = parking;
        mVehicleCategoriesSelected = vehicleCategoriesSelected;
        mCarFeaturesSelected = carFeaturesSelected;
        mIsIncludingUnavailableCars = isIncludingUnavailableCars;
        mOrderListBy = orderListBy;
    }

    @Override
    protected void loadPage(Context context, int page) {
        // The next available slot is always requested; the other parameters below are only added
        // when their setting is present.
        Api.ParamsForGetCarsAvailableBuilder params = new Api.ParamsForGetCarsAvailableBuilder()
                .setPage(page)
                .setFrom(mFrom)
                .setUntil(mUntil)
                .setIsPrivate(mIsPrivate)
                .setIncludeNextAvailableSlot(true)
                .setOrder(mOrderListBy);
        if (mSearchLocation != null) {
            params.setLat((float) mSearchLocation.latitude)
                    .setLng((float) mSearchLocation.longitude);
        }
        if (mParking != null && mParking.id != null) {
            params.setParkingId(mParking.id);
        }
        if (mVehicleCategoriesSelected != null) {
            params.setVehicleCategoryIds(VehicleFilterSettingsAdapter.VehicleFilterSettingsItem.getFilterIdsList(mVehicleCategoriesSelected));
        }
        if (mCarFeaturesSelected != null) {
            params.setCarFeatureIds(VehicleFilterSettingsAdapter.VehicleFilterSettingsItem.getFilterIdsList(mCarFeaturesSelected));
        }
        if (mIsIncludingUnavailableCars) {
            params.setIncludeUnavailableCars(true);
        }
        // A planned distance of 0 means none was set; it is then not sent, and the separator logic
        // switches from range to availability.
        if (mPlannedDistance != 0) {
            params.setPlannedDistance((float) mPlannedDistance);
        }
        // BasicCallback is given the context; success and failure both pass their outcome on to
        // the base adapter through onSuccess or onFailure.
        Api.getInstance().getCarsAvailable(context, params, new BasicCallback<CarsResponse>(context) {
            @Override
            public void success(CarsResponse object) {
                // Saved for onAfterEmptyState, which turns the reason into the blank-slate text.
                mLastBlankStateReason = object.blankSlateReason;
                onSuccess(object.cars, object.pagination);
            }

            @Override
            public void failure(Callback.Error errorType, JSONObject detail) {
                // Runs the callback's default error handling first, then lets the paginated base
                // react to the failed page.
                super.failure(errorType, detail);
                CarsAdapter.this.onFailure(context, errorType, detail);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The base type is used unchanged unless it is 0, a car entry.
        int viewType = super.getItemViewType(position);
        if (viewType == 0) {
            Car car = mEntries.get(position);
            if (mFrom != null) {
                ((Calendar) mFrom.clone()).add(Calendar.MINUTE, -1);
            }
            if (mUntil != null) {
                ((Calendar) mUntil.clone()).add(Calendar.MINUTE, 1);
            }
            // the first entry that falls outside the requested range or availability is shown as a separator row
            if (mPlannedDistance != 0) {
                // The row stays a normal car if another position already holds the separator, if
                // the car's range is unknown, if its range in cents reaches the planned distance,
                // or if the list is not ordered by range. Example: planned distance 300, ordered
                // by RANGE, cars with 450, 320, 280 and 250 at positions 0 to 3. Position 2 is the
                // first below 300 and becomes type 2, and position 3 stays type 0 because position
                // 2 is already stored.
                if ((mFoundRestrictedPosition != -1 && mFoundRestrictedPosition != position) ||
                        car.cruisingRange == null || car.cruisingRange.value == null || car.cruisingRange.value.cents == null ||
                        car.cruisingRange.value.cents >= mPlannedDistance ||
                        !mOrderListBy.equals(EnumCarsOrder.RANGE)) {
                    return viewType;
                }
                // Recording the position makes later calls for the same position return 2 again,
                // and makes every other position return its base type.
                mFoundRestrictedPosition = position;
                return 2;
            } else {
                // In availability mode, only a car whose available flag is explicitly false can
                // become the separator; a null flag counts as not restricted. This only applies
                // when the order is AVAILABILITY or DEFAULT.
                if ((mFoundRestrictedPosition != -1 && mFoundRestrictedPosition != position) ||
                        car.available == null || car.available ||
                        (!mOrderListBy.equals(EnumCarsOrder.AVAILABILITY) && !mOrderListBy.equals(EnumCarsOrder.DEFAULT))) {
                    return viewType;
                }
                mFoundRestrictedPosition = position;
                return 2;
            }

        }
        return viewType;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateEntryViewHolder(ViewGroup parent) {
        // Car rows are created by the onCreateViewHolder override below, so this hook supplies
        // nothing.
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view types used here are 0 for a car, 1 for the loading row and 2 for the separator;
        // the separator layout holds a car row as well.
        switch (viewType) {
            case 2:
                return onCreateSeparatorEntryViewHolder(parent);
            case 0:
                return onCreateCarEntryViewHolder(parent);
            case 1:
                return onCreateLoadingViewHolder(parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The type is computed again here, so a position recorded as the separator is still bound
        // as type 2 after it is recycled.
        int type = getItemViewType(position);
        if (type == 1) {
            // A loading row at position 0 does not ask for another page; any later loading row
            // requests the next page through loadMore.
            if (position != 0) {
                loadMore(viewHolder.itemView.getContext());
            }
        } else if (type == 0) {
            onBindCarEntryViewHolder((CarEntryViewHolder) viewHolder, position);
        } else if (type == 2) {
            onBindSeparatorEntryViewHolder((SeparatorEntryViewHolder) viewHolder, position);
        }
    }

    @Override
    protected void onBindEntryViewHolder(RecyclerView.ViewHolder holder, int position) {
        // not used
    }

    @Override
    protected RecyclerView.ViewHolder onCreateLoadingViewHolder(ViewGroup parent) {
        // The loading row reuses CarEntryViewHolder, but onBindViewHolder only calls loadMore for
        // this type, so none of its view fields are read.
        return new CarEntryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_entry_loading, parent, false));
    }

    private RecyclerView.ViewHolder onCreateCarEntryViewHolder(ViewGroup parent) {
        return new CarEntryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_entry_team_car, parent, false));
    }

    /**
     * Every optional field is either shown and filled or hidden. A recycled holder keeps the
     * visibility and text of the car it showed before, so no branch may be left out.
     */
    private void onBindCarEntryViewHolder(@NonNull CarEntryViewHolder holder, int position) {
        Car car = mEntries.get(position);

        Context context = holder.image.getContext();

        holder.carInfoLayout.setVisibility(View.VISIBLE);

        if (car.image != null && car.image.url != null) {
            PrintHelper.picture(context, car.image.url, holder.image, 0, false);
        } else {
            holder.image.setImageDrawable(null);
        }
        // A null hasFuelChargeCard is treated like false and hides the card icon.
        if (car.hasFuelChargeCard != null && car.hasFuelChargeCard) {
            PrintHelper.setIncludedFuelCardIcon(context, car.fuelType, holder.includedCard, true);
            holder.includedCard.setVisibility(View.VISIBLE);
        } else {
            holder.includedCard.setVisibility(View.GONE);
        }
        holder.model.setText(car.label);
        holder.license.setText(car.license);
        if (car.fuel != null) {
            holder.fuelLevel.setVisibility(View.VISIBLE);
            // The fuel label is marked as charging only when evCharging is exactly ON.
            String fuelLabel = PrintHelper.fuelLevel(context, car.fuel, car.evCharging == EnumOnOffState.ON);
            holder.fuelLevel.setText(fuelLabel);
            holder.fuelLevel.setCompoundDrawablesWithIntrinsicBounds(PrintHelper.getFuelTypeDrawable(context, car.fuelType, true, false), null, null, null);
        } else {
            holder.fuelLevel.setVisibility(View.GONE);
        }
        // Bikes never show a transmission, even when the car has one.
        if (car.transmission != null && !CarHelper.isBike(car.vehicleType)) {
            holder.transmission.setVisibility(View.VISIBLE);
            PrintHelper.setTransmission(context, car.transmission, holder.transmission);
        } else {
            holder.transmission.setVisibility(View.GONE);
        }
        // A distance from the server is preferred. Otherwise a straight-line distance in metres
        // from the search location is computed. Without either, the field is hidden.
        if (car.distance != null) {
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(PrintHelper.getDistanceString(context, car.distance.intValue()));
            holder.distance.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_location_24dp), null, null, null);
        } else if (car.location != null && car.location.lat != null && car.location.lng != null && mSearchLocation != null) {
            // Location.distanceBetween writes the distance to index 0 and, because the array has
            // room for it, the initial bearing to index 1; only index 0 is used.
            float[] distance = new float[2];
            Location.distanceBetween(mSearchLocation.latitude, mSearchLocation.longitude, car.location.lat.floatValue(), car.location.lng.floatValue(), distance);
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(PrintHelper.getDistanceString(context, distance[0]));
            holder.distance.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_location_24dp), null, null, null);
        } else {
            holder.distance.setVisibility(View.GONE);
        }
        if (car.pricing != null && car.pricing.totalToPay != null) {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(car.pricing.totalToPay.formatted);
        } else {
            holder.price.setVisibility(View.GONE);
        }
        if (car.cruisingRange != null && car.cruisingRange.value != null) {
            holder.cruisingRange.setVisibility(View.VISIBLE);
            holder.cruisingRange.setText(String.format(Locale.getDefault(), "(%s)", car.cruisingRange.value.formatted));
        } else {
            holder.cruisingRange.setVisibility(View.GONE);
        }

        // The default clock icon, dark text and hidden strip are set first. This way a recycled
        // row that last showed an unavailable car is reset before the check below.
        holder.availability.setText(car.availableDescription);
        holder.availability.setTextColor(ContextCompat.getColor(context, R.color.colorTextDark));
        holder.availability.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_clock),
                null, null, null);
        holder.availabilityStrip.setVisibility(View.GONE);
        // Only an explicit false marks the car as unavailable; a null availability keeps the
        // normal styling.
        if (car.available != null && !car.available) {
            holder.availability.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_clock_red),
                    null, null, null);
            holder.availability.setTextColor(ContextCompat.getColor(context, R.color.errorBackground));
            holder.availabilityStrip.setVisibility(View.VISIBLE);
        }
        holder.locationAddress.setVisibility(View.GONE);
        // An address is only considered for a last-known location or one with center coordinates,
        // and it stays hidden if the helper returns null.
        if (car.location != null && (car.location.kind == EnumLocationKind.LAST_KNOWN || (car.location.centerLat != null && car.location.centerLng != null))) {
            String address = PrintHelper.getAddressString(car.location);
            if (address != null) {
                holder.locationAddress.setVisibility(View.VISIBLE);
                holder.locationAddress.setText(address);
                holder.locationAddress.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_parking_sign_black_24dp), null, null, null);
            }
        }

        // The listener captures this bind's car, so rebinding a recycled row replaces it with the
        // current car.
        holder.parentLayout.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, car);
            }
        });
    }

    @Override
    protected void onAfterEmptyState(View blankSlateTextView) {
        // With no stored reason, or a view that is not a TextView, the blank-slate view keeps
        // whatever text it already has.
        if (mLastBlankStateReason != null && blankSlateTextView instanceof TextView) {
            ((TextView) blankSlateTextView).setText(PrintHelper.carsBlankSlateReason(blankSlateTextView.getContext(), mLastBlankStateReason));
        }
    }

    private RecyclerView.ViewHolder onCreateSeparatorEntryViewHolder(ViewGroup parent) {
        return new SeparatorEntryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_entry_car_separator, parent, false));
    }

    private void onBindSeparatorEntryViewHolder(@NonNull SeparatorEntryViewHolder holder, int position) {
        // The separator holder extends the car holder, so the full car row is bound first, and the
        // notice is then added on top of it.
        onBindCarEntryViewHolder(holder, position);
        Context context = holder.image.getContext();
        if (mPlannedDistance != 0) {
            // For a planned distance of 300 this builds "300 km". That part is inserted into the
            // restriction string and then set in bold within the final text.
            String plannedDistance = String.format(Locale.getDefault(), "%d km", mPlannedDistance);
            holder.separatorCruisingRange.setText(context.getString(R.string.search_results_general_restriction_text, plannedDistance));
            PrintHelper.setStyleOnPartOfTextView(holder.separatorCruisingRange, holder.separatorCruisingRange.getText().toString(), plannedDistance, Typeface.BOLD);
        } else {
            holder.separatorCruisingRange.setText(context.getString(R.string.search_results_time_range_restriction_text));
        }
    }

    /**
     * Holds the views of one car row, looked up once by id when the holder is created.
     */
    public static class CarEntryViewHolder extends RecyclerView.ViewHolder {

        final ConstraintLayout parentLayout;
        final View carInfoLayout;
        final ImageView image;
        final ImageView includedCard;
        final TextView model;
        final TextView license;
        final TextView price;
        public final TextView fuelLevel;
        final TextView transmission;
        final TextView distance;
        final TextView cruisingRange;
        final TextView availability;
        final TextView locationAddress;
        final View availabilityStrip;

        CarEntryViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.frame);
            carInfoLayout = itemView.findViewById(R.id.car_info_layout);
            image = itemView.findViewById(R.id.image);
            includedCard = itemView.findViewById(R.id.included_card);
            model = itemView.findViewById(R.id.model);
            license = itemView.findViewById(R.id.license);
            price = itemView.findViewById(R.id.price);
            fuelLevel = itemView.findViewById(R.id.fuel);
            transmission = itemView.findViewById(R.id.transmission);
            distance = itemView.findViewById(R.id.distance);
            cruisingRange = itemView.findViewById(R.id.cruising_range);
            availability = itemView.findViewById(R.id.availability);
            locationAddress = itemView.findViewById(R.id.location_address);
            availabilityStrip = itemView.findViewById(R.id.availability_strip);
        }
    }

    /**
     * The car row plus the notice text shown for the restriction separator.
     */
    public static class SeparatorEntryViewHolder extends CarEntryViewHolder {

        final TextView separatorCruisingRange;

        SeparatorEntryViewHolder(View itemView) {
            super(itemView);
            separatorCruisingRange = itemView.findViewById(R.id.separator_cruising_range);
        }
    }
}
