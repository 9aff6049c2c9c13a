/*
 * Lists the damages of one booking, merging damages fetched from the server with ones stored
 * locally for the booking's car. loadPage sends a request only when the booking and its car both
 * have ids. On success it passes the response to DeprecatedDamageHelper, appends the car's local
 * damages and hands the result to the base class. On failure it reports the error, then falls back
 * to all damages stored locally for the booking. Each row shows a damage title and passes the
 * damage to the item click listener.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.helper.CarHelper;
import de.torralix.fleetbutler.helper.DeprecatedDamageHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.Damage;
import de.torralix.fleetbutler_sdk.models.DamagesResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class SimpleDamagesAdapter extends PaginatedAdapter<Damage, SimpleDamagesAdapter.ViewHolder> {

    private final Booking mBooking;

    public SimpleDamagesAdapter(Booking booking) {
        mBooking = booking;
    }

    @Override
    protected void loadPage(final Context context, final int page) {
        // Without a booking id and a car id no request is made and the base class receives neither
        // onSuccess nor onFailure.
        if (mBooking != null && mBooking.id != null && mBooking.car != null && mBooking.car.id != null)
            Api.getInstance().getDamagesForBooking(context, Integer.toString(mBooking.id), new Api.ParamsForGetDamagesForBookingBuilder().setPage(page), new BasicCallback<DamagesResponse>(context) {
                @Override
                public void success(DamagesResponse response) {
                    // Passes the unmodified remote response to DeprecatedDamageHelper before local
                    // entries are mixed into it.
                    DeprecatedDamageHelper.updateOfflineRemoteDamages(context, mBooking, response);
                    // A null list is replaced so local damages can still be appended and the base
                    // class always gets a list.
                    if (response.damages == null)
                        response.damages = new ArrayList<>();

                    // get local damages for current car if available and add them
                    DamagesResponse localDamages = DeprecatedDamageHelper.getLocalDamages(context, Integer.toString(mBooking.car.id));
                    // Local damages for the car come after the remote ones and are added again on
                    // every successful page.
                    if (localDamages != null && localDamages.damages != null)
                        response.damages.addAll(localDamages.damages);

                    onSuccess(response.damages, response.pagination);
                }

                @Override
                public void failure(Callback.Error error, JSONObject jsonObject) {
                    // A missing connection skips BasicCallback's own failure handling, while other
                    // errors still go through it; the adapter is told about the failure in both
                    // cases.
                    if (!error.equals(Callback.Error.NO_CONNECTION))
                        super.failure(error, jsonObject);
                    onFailure(context, error, jsonObject);

                    // After the failure is reported, locally stored damages for the booking are
                    // delivered as a page when the helper returns any.
                    DamagesResponse localBookingDamages = DeprecatedDamageHelper.getAllDamages(context, mBooking);
                    if (localBookingDamages != null)
                        onSuccess(localBookingDamages.damages, localBookingDamages.pagination);
                }
            });
    }

    @Override
    protected ViewHolder onCreateEntryViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_simple_damage, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected ViewHolder onCreateLoadingViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_loading, parent, false);
        return new ViewHolder(v);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout parentLayout;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            parentLayout = view.findViewById(R.id.layout_damage);
        }
    }

    @Override
    protected void onBindEntryViewHolder(final ViewHolder holder, final int position) {
        final Damage damage = mEntries.get(position);
        final Context context = holder.parentLayout.getContext();

        // Whether the title uses car wording depends on the booking car's vehicleType; a missing
        // car passes null to CarHelper.isCar.
        holder.title.setText(PrintHelper.damageTitle(context, damage, CarHelper.isCar(mBooking.car != null ? mBooking.car.vehicleType : null)));

        // The lambda captures the damage of this bind, so reused holders report the damage they
        // currently show.
        holder.parentLayout.setOnClickListener(v -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(v, damage);
        });
    }
}
