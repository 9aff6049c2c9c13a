/*
 * Shows a paged list of public teams found by a search around an optional location, and marks the
 * first team that is too far away with a distance-restriction separator. loadPage asks the Api for
 * one page, passes the result to the base class through onSuccess or onFailure, and stops the
 * pull-to-refresh spinner when the call ends. getItemViewType turns the first team whose first
 * parking lies more than 20 km away into type 2 and remembers its position; setFilters clears that
 * position for a new search. onCreateViewHolder and onBindViewHolder switch on that type, and a
 * separator row binds the full team card plus the restriction text.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.hdodenhof.circleimageview.CircleImageView;
import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.WelcomeDashboardActivity;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.ui.MarginItemDecoration;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Currency;
import de.torralix.fleetbutler_sdk.models.Parking;
import de.torralix.fleetbutler_sdk.models.PublicCar;
import de.torralix.fleetbutler_sdk.models.PublicTeam;
import de.torralix.fleetbutler_sdk.models.SearchTeamsResponse;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class PublicTeamsAdapter extends PaginatedAdapter<PublicTeam, RecyclerView.ViewHolder> {

    private LatLng mLocation;
    private final SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Selects between the current-location text and the general restriction text in
     * onBindSeparatorEntryViewHolder.
     */
    private boolean mIsCurrentLocation;
    /**
     * Picks the register button's label: the add-team text when true, the login/register text
     * otherwise.
     */
    private final boolean mIsLoggedInMode;
    /**
     * Position of the single row shown as the separator, or NO_POSITION until getItemViewType
     * finds one.
     */
    private int mFoundRestrictedPosition = RecyclerView.NO_POSITION;
    /**
     * Distance in km that a team's first parking must exceed for the team to become the separator
     * row.
     */
    private final int mRestrictedDistance = 20;

    public PublicTeamsAdapter(LatLng location, SwipeRefreshLayout refreshLayout, boolean isCurrentLocation, boolean isLoggedInMode) {
        mLocation = location;
        mSwipeRefreshLayout = refreshLayout;
        mIsCurrentLocation = isCurrentLocation;
        mIsLoggedInMode = isLoggedInMode;
    }

    public void setFilters(LatLng location, boolean isCurrentLocation) {
        // Clearing the stored position lets getItemViewType choose the separator again from the
        // results for the new location.
        mFoundRestrictedPosition = RecyclerView.NO_POSITION;
        mLocation = location;
        mIsCurrentLocation = isCurrentLocation;
    }

    @Override
    protected void loadPage(final Context context, final int page) {
        Api.ParamsForSearchTeamsBuilder params = new Api.ParamsForSearchTeamsBuilder();
        params.setPage(page);
        // Latitude and longitude are narrowed to float for the request, and both are left out when
        // no location is set.
        if (mLocation != null) {
            params.setLat((float)mLocation.latitude);
            params.setLng((float)mLocation.longitude);
        }
        Api.getInstance().searchTeams(context, params, new BasicCallback<SearchTeamsResponse>(context) {
            @Override
            public void success(SearchTeamsResponse response) {
                super.success(response);
                // Hands the page's teams and pagination to the base class, which takes care of
                // appending and paging.
                onSuccess(response.teams, response.pagination);
            }

            @Override
            public void failure(Callback.Error error, JSONObject json) {
                super.failure(error, json);
                onFailure(context, error, json);
            }

            @Override
            public void finished() {
                super.finished();
                // The refresh layout is optional and may be null, so the spinner is only stopped
                // when one was given.
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // Only rows the base class reports as type 0 carry a team; the loading row (type 1) is
        // returned unchanged.
        if (type == 0) {
            PublicTeam team = mEntries.get(position);
            // The first parking's distance stands for the whole team, so teams without parkings or
            // without a distance are never chosen.
            Float distance = null;
            if (team.parkings != null && team.parkings.size() > 0) {
                distance = team.parkings.get(0).distance;
            }
            // Once a position is stored, only that same position returns 2 again, so later
            // far-away teams stay normal entries. Example: with rows queried in order,
            // first-parking distances 5, 12, 25 and 30 give types 0, 0, 2 and 0.
            if ((mFoundRestrictedPosition == RecyclerView.NO_POSITION || mFoundRestrictedPosition == position)
                    && distance != null && distance > mRestrictedDistance) {
                mFoundRestrictedPosition = position;
                type = 2;
            }
        }
        return type;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateEntryViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateLoadingViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_loading, parent, false);
        // The cars-list setup in the holder's constructor is skipped when the inflated layout has
        // no team_cars view.
        return new PublicTeamEntryViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 2 both yield holders that onBindPublicTeamEntryViewHolder can fill; type 2
        // uses the layout with the separator text.
        switch (viewType) {
            case 0:
                return onCreatePublicTeamEntryViewHolder(parent);
            case 2:
                return onCreateSeparatorEntryViewHolder(parent);
            case 1:
                return onCreateLoadingViewHolder(parent);
            default:
                return null;
        }
    }

    private RecyclerView.ViewHolder onCreatePublicTeamEntryViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_public_team, parent, false);
        return new PublicTeamEntryViewHolder(v);
    }

    @Override
    protected void onBindEntryViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed here, so binding relies on the same stored separator position
        // that chose the holder class.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                onBindPublicTeamEntryViewHolder((PublicTeamEntryViewHolder) holder, position);
                break;
            case 2:
                onBindSeparatorEntryViewHolder((SeparatorEntryViewHolder)holder, position);
                break;
            case 1:
                // do not load more in the first position
                if (position != 0)
                    loadMore(holder.itemView.getContext());
                break;
        }
    }

    /**
     * Holds the views of one team card; the constructor wires a horizontal PublicCarsAdapter into
     * the nested team_cars list once per holder, and later binds only swap its entries.
     */
    public static class PublicTeamEntryViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        final TextView distance;
        final TextView parkings;
        final Button registerButton;
        final TextView minimumPricing;
        final TextView minimumAge;
        final TextView fee;
        final CircleImageView teamImage;
        final View emptyView;
        final RecyclerView teamCarsRecyclerView;
        public PublicCarsAdapter publicCarsAdapter;

        PublicTeamEntryViewHolder(View view) {
            super(view);
            teamImage = view.findViewById(R.id.public_team_image);
            name = view.findViewById(R.id.public_team_name);
            distance = view.findViewById(R.id.distance);
            parkings = view.findViewById(R.id.parkings_number);
            registerButton = view.findViewById(R.id.register_button);
            minimumPricing = view.findViewById(R.id.minimum_pricing);
            fee = view.findViewById(R.id.fee);
            minimumAge = view.findViewById(R.id.minimum_age);
            emptyView = view.findViewById(R.id.empty);
            teamCarsRecyclerView = view.findViewById(R.id.team_cars);
            publicCarsAdapter = new PublicCarsAdapter();
            if (teamCarsRecyclerView != null) {
                // Add spacing between the car elements
                teamCarsRecyclerView.addItemDecoration(new MarginItemDecoration(teamCarsRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin)
                        , 1, 0));
                // prevents the scroller to jump inside the recycler view
                teamCarsRecyclerView.setNestedScrollingEnabled(false);

                teamCarsRecyclerView.setAdapter(publicCarsAdapter);
                publicCarsAdapter.applyEmptyState(teamCarsRecyclerView, emptyView);
                teamCarsRecyclerView.setItemAnimator(new DefaultItemAnimator());
                // The horizontal LinearLayoutManager makes the cars scroll sideways inside the
                // vertical team list.
                publicCarsAdapter.applyScrollListener(teamCarsRecyclerView, new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            }
        }
    }

    /**
     * Same card as a team entry plus a separator_distance text, so the separator row still shows
     * its team.
     */
    public static class SeparatorEntryViewHolder extends PublicTeamEntryViewHolder {
        final TextView separatorDistance;
        SeparatorEntryViewHolder(View view) {
            super(view);
            separatorDistance = view.findViewById(R.id.separator_distance);
        }
    }

    /**
     * Sets or hides every view on each bind, because holders are reused and may still show the
     * previous team's state.
     */
    private void onBindPublicTeamEntryViewHolder(final PublicTeamEntryViewHolder holder, int position) {
        final PublicTeam team = mEntries.get(position);
        final Context context = holder.name.getContext();
        holder.distance.setVisibility(View.GONE);
        holder.parkings.setVisibility(View.GONE);
        showPublicCarsList(holder, team.cars);
        if (team.cars != null && team.cars.size() > 0) {
            holder.teamCarsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            holder.teamCarsRecyclerView.setVisibility(View.GONE);
        }
        holder.emptyView.setVisibility(View.GONE);
        WelcomeDashboardActivity.setPublicTeamImage(context, holder.teamImage, team);
        holder.name.setText(team.name);
        showTeamParkingsInfo(holder, team.parkings);
        Currency minimumCarPricing = WelcomeDashboardActivity.getMinimumCarPricingForPublicTeam(team);
        // A price of zero cents is treated like no price and hides the "from" label.
        if (minimumCarPricing != null && minimumCarPricing.cents != null && minimumCarPricing.cents != 0) {
            holder.minimumPricing.setVisibility(View.VISIBLE);
            holder.minimumPricing.setText(String.format(Locale.getDefault(), "%s %s", context.getString(R.string.common_from), minimumCarPricing.formatted));
        } else {
            holder.minimumPricing.setVisibility(View.GONE);
        }
        // Teams without an id get no register button.
        holder.registerButton.setVisibility(team.id != null ? View.VISIBLE : View.GONE);
        holder.fee.setText(PrintHelper.getSignupFeesString(context, team.signupFee, team.subscriptionCosts, team.subscriptionRecurrence));
        if (team.minimumAgeInsuranceRequirement != null && team.minimumAgeInsuranceRequirement != 0) {
            holder.minimumAge.setVisibility(View.VISIBLE);
            holder.minimumAge.setText(context.getString(R.string.search_teams_minimum_age_label, team.minimumAgeInsuranceRequirement));
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so cards without an age
            // requirement keep the same height.
            holder.minimumAge.setVisibility(View.INVISIBLE);
        }
        holder.registerButton.setText(context.getString(mIsLoggedInMode ? R.string.public_teams_add_team_button_title : R.string.login_register_button));
        // The lambda captures the team of this bind, so a reused holder always reports the team it
        // currently shows.
        holder.registerButton.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, team);
            }
        });
    }

    private void showPublicCarsList(PublicTeamEntryViewHolder holder, List<PublicCar> cars) {
        Context context = holder.name.getContext();
        // Reset first because the holder's cars adapter still carries the previous team's surplus
        // count.
        holder.publicCarsAdapter.numberOfMoreVehicles = 0;
        if (cars != null) {
            int maxNumberOfDisplayedCars = 5;
            // At most six cars are handed over, and numberOfMoreVehicles records the surplus
            // beyond five only when there are more than six. Example: 9 cars give moreCars 4, so
            // the first six are passed and the count is 4; exactly 6 cars give moreCars 1, and all
            // six are passed with no count.
            int moreCars = cars.size() - maxNumberOfDisplayedCars;
            if (moreCars > 1) {
                holder.publicCarsAdapter.numberOfMoreVehicles = moreCars;
                holder.publicCarsAdapter.setEntries(cars.subList(0, maxNumberOfDisplayedCars + 1));
            } else if (moreCars == 1) {
                holder.publicCarsAdapter.setEntries(cars.subList(0, maxNumberOfDisplayedCars + moreCars));
            } else {
                holder.publicCarsAdapter.setEntries(cars);
            }
        } else {
            holder.publicCarsAdapter.setEntries(null);
        }
        // Redraws the nested list after its entries were replaced.
        holder.publicCarsAdapter.reload(context, false);
    }

    private void showTeamParkingsInfo(PublicTeamEntryViewHolder holder, List<Parking> parkings) {
        Context context = holder.name.getContext();
        // Only the first parking supplies the distance; the parkings link appears only when there
        // are at least two.
        if (parkings != null && parkings.size() > 0) {
            final Parking parking = parkings.get(0);
            if (parkings.size() > 1) {
                holder.parkings.setVisibility(View.VISIBLE);
                holder.parkings.setText(context.getString(R.string.search_teams_parkings_show_all_button, parkings.size()));
                holder.parkings.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_parking_sign_black_24dp), null, null, null);
                holder.parkings.setOnClickListener(v -> {
                    // The dialog receives the same list the count was taken from.
                    showParkingSlotsDialog(context, parkings);
                });
            } else {
                holder.parkings.setVisibility(View.GONE);
                // Clears the listener so a reused holder does not open the previous team's
                // parkings.
                holder.parkings.setOnClickListener(null);
            }
            if (parking.distance != null) {
                // The distance is printed with Float's default text, e.g. "12.5 km", without
                // locale-specific formatting.
                holder.distance.setText(String.format("%s km", parking.distance));
                holder.distance.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_location_search_black_24dp), null, null, null);
                holder.distance.setVisibility(View.VISIBLE);
            } else {
                holder.distance.setVisibility(View.GONE);
            }
        } else {
            holder.distance.setVisibility(View.GONE);
            holder.parkings.setVisibility(View.GONE);
        }
    }

    private void showParkingSlotsDialog(Context context, List<Parking> parkings) {
        if (context == null) return;
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.WhiteLabelAlertDialog);
        builder.setTitle(context.getString(R.string.search_teams_parkings_list_dialog_title));
        StringBuilder msg = new StringBuilder();
        // Each parking becomes street and number, then zipcode and town, then an optional distance
        // line; a blank line separates parkings, but none follows the last one.
        for (int i = 0; i < parkings.size(); i++) {
            Parking park = parkings.get(i);
            // A null street number becomes an empty string instead of "null"; the other fields are
            // formatted as given.
            msg.append(String.format(Locale.getDefault(), "%s %s\n%s %s", park.street, park.streetNumber != null ? park.streetNumber : "", park.zipcode, park.town));
            if (park.distance != null) {
                msg.append(String.format("\n%s km", park.distance));
            }
            if (i< (parkings.size() - 1)) {
                msg.append("\n\n");
            }
        }

        builder.setMessage(msg.toString());
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    private RecyclerView.ViewHolder onCreateSeparatorEntryViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_public_team_restriction_separator, parent, false);
        return new SeparatorEntryViewHolder(v);
    }

    private void onBindSeparatorEntryViewHolder(final SeparatorEntryViewHolder holder, final int position) {
        // The separator row first binds the full team card, then adds the restriction text.
        onBindPublicTeamEntryViewHolder(holder, position);
        final Context context = holder.name.getContext();
        // The text always shows 20, the same value as mRestrictedDistance.
        String distance = String.format(Locale.getDefault(), "%d", 20);
        if (mIsCurrentLocation) {
            holder.separatorDistance.setText(context.getString(R.string.search_results_public_teams_current_location_restriction_text, distance));
        } else {
            holder.separatorDistance.setText(context.getString(R.string.search_results_public_teams_restriction_text, distance));
        }
        // Bolds the "20 km" part, which only works if the localized text contains the number
        // followed by " km".
        PrintHelper.setStyleOnPartOfTextView(holder.separatorDistance, holder.separatorDistance.getText().toString(), distance + " km", Typeface.BOLD);
    }
}
