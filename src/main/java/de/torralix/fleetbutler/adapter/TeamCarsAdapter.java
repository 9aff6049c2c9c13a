/*
 * Pages the cars available in a fixed time window into cards of a fixed width. The constructor
 * fixes the query (window, private flag, whether unavailable cars are included), the card width
 * and the user's last known location. loadPage sends these with every page request and always asks
 * for the next available slot. Binding fills picture, fuel card icon, a license and model line,
 * availability, price and distance from the user. An empty result hides both the empty-state view
 * and the title given to setTitle. Clicks go to the OnCarClickListener, and binding the first card
 * reports an impression.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Car;
import de.torralix.fleetbutler_sdk.models.CarsResponse;
import de.torralix.fleetbutler_sdk.models.EnumLocationKind;

import java.util.Calendar;

import org.json.JSONObject;

public class TeamCarsAdapter extends PaginatedAdapter<Car, TeamCarsAdapter.ViewHolder> {

    /**
     * Used by onAfterEmptyState, so setTitle has to be called before an empty result can arrive.
     */
    private TextView mTitle;
    private final Calendar mFrom;
    private final Calendar mUntil;
    private final boolean mIsPrivate;
    private final boolean mIncludeUnavailableCars;
    private final Location mLastKnownLocation;
    /**
     * Card width in pixels, written into each holder's layout params once.
     */
    private final int mItemWidth;
    /**
     * Optional; a click with no listener set does nothing.
     */
    private OnCarClickListener mOnCarClickListener;

    public TeamCarsAdapter(Calendar from, Calendar until, boolean isPrivate, boolean includeUnavailableCars, int width, Location lastKnownLocation) {
        mFrom = from;
        mUntil = until;
        mIsPrivate = isPrivate;
        mIncludeUnavailableCars = includeUnavailableCars;
        mItemWidth = width;
        mLastKnownLocation = lastKnownLocation;
    }

    public void setTitle(TextView textView) {
        mTitle = textView;
    }

    public void setOnCarClickListener(OnCarClickListener onCarClickListener) {
        mOnCarClickListener = onCarClickListener;
    }

    @Override
    protected void loadPage(Context context, int page) {
        Api.ParamsForGetCarsAvailableBuilder builder = new Api.ParamsForGetCarsAvailableBuilder()
                .setPage(page)
                .setFrom(mFrom)
                .setUntil(mUntil)
                .setIsPrivate(mIsPrivate)
                .setIncludeUnavailableCars(mIncludeUnavailableCars)
                .setIncludeNextAvailableSlot(true);

        Api.getInstance(). getCarsAvailable(context, builder, new BasicCallback<CarsResponse>(context) {
            @Override
            public void success(CarsResponse response) {
                // Results go straight to the inherited onSuccess hook.
                onSuccess(response.cars, response.pagination);
            }

            @Override
            public void failure(Callback.Error error, JSONObject response) {
                // A missing connection skips BasicCallback's failure handling, while every other
                // error gets it. onFailure runs in both cases.
                if (!error.equals(Callback.Error.NO_CONNECTION)) {
                    super.failure(error, response);
                }
                onFailure(context, error, response);
            }
        });
    }

    @Override
    protected ViewHolder onCreateEntryViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.list_entry_car_dashboard, parent, false));
    }

    @Override
    protected ViewHolder onCreateLoadingViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.list_entry_loading, parent, false));
    }

    @Override
    protected void onAfterEmptyState(View emptyStateView) {
        // Acts only when the base class made the empty view visible. It then hides it together
        // with the title, so the section shows nothing at all.
        if (emptyStateView.getVisibility() == View.VISIBLE) {
            emptyStateView.setVisibility(View.GONE);
            mTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindEntryViewHolder(ViewHolder holder, int position) {
        final Car car = mEntries.get(position);
        final Context context = holder.image.getContext();

        // isSizeSet makes the width change happen once per holder; a recycled holder keeps the
        // width it already has.
        if (!holder.isSizeSet) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.parentView.getLayoutParams();
            params.width = mItemWidth;
            holder.parentView.setLayoutParams(params);
            holder.isSizeSet = true;
        }

        // Without an image URL the picture is cleared, so a recycled row does not keep the
        // previous car's picture.
        if (car.image != null && car.image.url != null) {
            PrintHelper.picture(context, car.image.url, holder.image, 0, false);
        } else {
            holder.image.setImageDrawable(null);
        }

        // hasFuelChargeCard may be null, which counts as false.
        if (car.hasFuelChargeCard != null && car.hasFuelChargeCard) {
            PrintHelper.setIncludedFuelCardIcon(context, car.fuelType, holder.includedCardImage, true);
            holder.includedCardImage.setVisibility(View.VISIBLE);
        } else {
            holder.includedCardImage.setVisibility(View.GONE);
        }

        // The text is cleared as well as hidden, because the model line below reads the license
        // view's current text.
        if (TextUtils.isEmpty(car.license)) {
            holder.license.setVisibility(View.GONE);
            holder.license.setText("");
        } else {
            holder.license.setVisibility(View.VISIBLE);
            holder.license.setText(car.license);
        }

        holder.model.setVisibility(View.VISIBLE);
        // The " | " separator is added only when a license is shown. Example: license "AB 123" and
        // label "Golf" give " | Golf"; an empty license gives "Golf".
        holder.model.setText(String.format("%s%s", (TextUtils.isEmpty(holder.license.getText()) ? "" : " | "), car.label));

        holder.availability.setText(car.availableDescription);

        // Without a total price, both price views are hidden and the license is centred; with one,
        // the license drops back to default gravity.
        if (car.pricing != null && car.pricing.totalToPay != null) {
            holder.priceInfo.setVisibility(View.VISIBLE);
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(car.pricing.totalToPay.formatted);
            holder.license.setGravity(Gravity.NO_GRAVITY);
        } else {
            holder.priceInfo.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
            holder.price.setText("");
            holder.license.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        // Distance is shown only when both coordinates, the user's location and a location kind
        // are present. It is also skipped when the kind is EXPECTED_PICKUP or RETURNED.
        if (car.location != null && car.location.lat != null && car.location.lng != null && mLastKnownLocation != null &&
                (car.location.kind != null && car.location.kind != EnumLocationKind.EXPECTED_PICKUP && car.location.kind != EnumLocationKind.RETURNED)) {
            // Location.distanceBetween writes the distance in metres into results[0] and, because
            // the array has two slots, the initial bearing into results[1].
            float[] results = new float[2];
            Location.distanceBetween(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude(),
                    car.location.lat, car.location.lng, results);
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(PrintHelper.getLongDistanceString(context, results[0]));
            holder.distance.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_location_24dp),
                    null, null, null);

        } else {
            holder.distance.setVisibility(View.GONE);
        }

        // The adapter position is captured at bind time and passed to the listener with the car.
        holder.parentView.setOnClickListener(v -> {
            if (mOnCarClickListener != null) {
                mOnCarClickListener.onCarClicked(car, position);
            }
        });

        // Fires each time row 0 is bound, so a rebind of the first card reports it again.
        if (position == 0 && mOnItemImpressionListener != null) {
            mOnItemImpressionListener.onItemDisplayed(car, position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final CardView parentView;
        final TextView header;
        final ImageView image;
        final TextView includedCard;
        final ImageView includedCardImage;
        final TextView license;
        final TextView model;
        public final TextView availability;
        final TextView price;
        final TextView priceInfo;
        final TextView distance;
        /**
         * Set once the card width has been applied to this holder.
         */
        boolean isSizeSet;

        ViewHolder(View view) {
            super(view);
            parentView = view.findViewById(R.id.frame);
            header = view.findViewById(R.id.header);
            image = view.findViewById(R.id.image);
            includedCard = view.findViewById(R.id.included_card);
            includedCardImage = view.findViewById(R.id.included_card_image);
            license = view.findViewById(R.id.license);
            model = view.findViewById(R.id.model);
            availability = view.findViewById(R.id.availability);
            price = view.findViewById(R.id.price);
            priceInfo = view.findViewById(R.id.price_info);
            distance = view.findViewById(R.id.distance);
        }
    }

    /**
     * Receives the clicked car and the position it had when bound.
     */
    public interface OnCarClickListener {
        void onCarClicked(Car car, int position);
    }
}
