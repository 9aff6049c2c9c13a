/*
 * Displays the user's active bookings as fixed-width cards, loaded page by page through
 * PaginatedAdapter. On the first page, bookings cached on the device are shown at once; the server
 * response then replaces them. While merging, a cached booking takes the place of its remote copy
 * when the cached car state is newer or the remote one has none. The merged first page is saved
 * back as the offline cache, and the most significant booking in it seeds the offline damage data.
 * The card layout and the title text depend on whether the adapter serves the map dashboard. The
 * action button either starts the booking or shows it.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.helper.BookingHelper;
import de.torralix.fleetbutler.helper.DamageHelper;
import de.torralix.fleetbutler.helper.DeprecatedDamageHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.BookingsResponse;
import de.torralix.fleetbutler_sdk.models.EnumBookingScope;

import java.util.Calendar;
import java.util.Objects;

import org.json.JSONObject;

public class ActiveBookingsAdapter extends PaginatedAdapter<Booking, ActiveBookingsAdapter.ViewHolder>
{
    /**
     * Optional; when set, its refresh spinner is stopped after every bookings request finishes.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Card width in pixels, applied once to each view holder in onBindEntryViewHolder.
     */
    private final int mItemWidth;
    /**
     * Picks the map layout for cards, puts license and date in the card texts, and keeps mTitle
     * hidden when cached bookings are shown.
     */
    private boolean mIsMapDashboard;
    private OnBookingActionButtonClickListener mOnBookingActionButtonClickListener;
    /**
     * Section heading outside the list: made visible when cached bookings exist on the normal
     * dashboard, and hidden by onAfterEmptyState.
     */
    private final TextView mTitle;

    public ActiveBookingsAdapter(int itemWidth, TextView title, boolean isMapDashboard)
    {
        mItemWidth = itemWidth;
        mTitle = title;
        mIsMapDashboard = isMapDashboard;
    }

    public interface OnBookingActionButtonClickListener
    {
        void onShowBookingClicked(Booking booking);
        void onStartBookingClicked(Booking booking);
    }

    public void setOnBookingActionButtonClickListener(OnBookingActionButtonClickListener listener)
    {
        mOnBookingActionButtonClickListener = listener;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout)
    {
        mSwipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    protected void loadPage(final Context context, final int page)
    {
        // Only the first page shows the cache first, so a refresh is never blank while the request
        // runs.
        if(page == 1)
        {
            // Load offline bookings the first time immediately
            showActiveOfflineBookings(context);
        }
        Api.ParamsForGetBookingsBuilder bookingsBuilder = new Api.ParamsForGetBookingsBuilder();
        // Requests active bookings, ignores the team scope, and asks for the given page number.
        bookingsBuilder.setScope(EnumBookingScope.ACTIVE);
        bookingsBuilder.setIgnoreTeamScope(true);
        bookingsBuilder.setPage(page);
        Api.getInstance().getBookings(context, bookingsBuilder, new Callback<BookingsResponse>()
        {
            @Override
            public void success(BookingsResponse response)
            {
                // Merging, caching and clearing happen only for page 1; later pages are passed to
                // onSuccess unchanged and appended.
                if(page == 1)
                {
                    BookingsResponse currentOfflineBookings = BookingHelper.getActiveOfflineBookings(context);

                    if (response.bookings != null)
                    {
                        for (Booking booking : response.bookings)
                        {
                            // Position of this booking in the remote list, used to swap in the
                            // cached copy at the same index.
                            int remoteBookingPositionInArray = response.bookings.indexOf(booking);

                            // Once the server reports a booking as finished, its local "finishing"
                            // flag is removed, and the card then stops showing the finishing
                            // title.
                            if (BookingHelper.isFinished(booking.state))
                            {
                                BookingHelper.removeIsFinishingBookingState(context, booking.id);
                            }

                            if (currentOfflineBookings != null && currentOfflineBookings.bookings != null)
                            {
                                for (Booking currentOfflineBooking : currentOfflineBookings.bookings)
                                {
                                    // If the current dashboard active bookings contain the currently fetched booking,
                                    // then check if the booking has a carState, and if yes,
                                    // check if the locally saved offline state is newer than the online one.
                                    // If so, the offline booking state has been updated after the last dashboard-refresh,
                                    // so use the offline variant instead, since the online one is outdated.
                                    boolean dashboardOfflineBookingExistsInRemoteResults = Objects.equals(currentOfflineBooking.id, booking.id);
                                    boolean hasCarState = currentOfflineBooking.carState != null &&
                                            currentOfflineBooking.carState.updatedAt != null;
                                    if (dashboardOfflineBookingExistsInRemoteResults && hasCarState)
                                    {
                                        boolean remoteCarStateIsNull = booking.carState == null || booking.carState.updatedAt == null;

                                        // Example: cached car state updated at 10:05 and remote at
                                        // 10:00 means the cached booking replaces the remote one;
                                        // a remote booking with no car state or no updatedAt is
                                        // always replaced by a cached copy that has one.
                                        if (remoteCarStateIsNull ||
                                                currentOfflineBooking.carState.updatedAt.getTimeInMillis() > booking.carState.updatedAt.getTimeInMillis())
                                        {
                                            response.bookings.set(remoteBookingPositionInArray, currentOfflineBooking);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The merged list becomes the new offline cache, so the next first-page load
                    // shows these bookings immediately.
                    BookingHelper.setOfflineBookings(context, response);
                    // Set offline stores to the most significant currently fetched booking
                    Booking mostSignificantCurrentBooking = BookingHelper.getMostSignificantBooking(response);

                    // When getMostSignificantBooking returns null, the offline damage data is left
                    // unchanged.
                    if(mostSignificantCurrentBooking != null)
                    {
                        DamageHelper.setOfflineDamageProtocolFromRemote(context, mostSignificantCurrentBooking);
                        DeprecatedDamageHelper.setOfflineDamagesFromRemote(context, mostSignificantCurrentBooking);
                    }

                    // Removes the cached entries added by showActiveOfflineBookings, so the server
                    // result replaces them instead of being appended after them.
                    mEntries.clear();
                }
                onSuccess(response.bookings, response.pagination);
            }

            @Override
            public void failure(Error error, JSONObject customDataPayload)
            {
                // On NO_CONNECTION the parent callback's failure handling is skipped, but
                // onFailure still runs so the adapter can finish its loading state.
                if(!error.equals(Error.NO_CONNECTION))
                {
                    super.failure(error, customDataPayload);
                }
                onFailure(context, error, customDataPayload);
            }

            @Override
            public void finished()
            {
                super.finished();
                // The swipe layout is optional, so this check keeps finished() working without
                // one.
                if(mSwipeRefreshLayout != null)
                {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Resets the list and the paging flags, then fills it from the cache. With a null context it
     * returns at once; with an empty cache the list stays empty and mTitle is left as it was.
     */
    private void showActiveOfflineBookings(Context context)
    {
        if(context == null)
        {
            return;
        }

        mEntries.clear();
        mIsLoading = false;
        // Cleared so that the cached entries are shown as a complete list; the remote request in
        // loadPage still runs.
        mHasMorePages = false;
        notifyDataSetChanged();

        BookingsResponse currentOfflineBookings = BookingHelper.getActiveOfflineBookings(context);

        if(currentOfflineBookings != null && currentOfflineBookings.bookings != null && currentOfflineBookings.bookings.size() > 0)
        {
            onSuccess(currentOfflineBookings.bookings, currentOfflineBookings.pagination);
            mTitle.setVisibility(mIsMapDashboard ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Inflates the map-dashboard card or the normal card, depending on the flag set in the
     * constructor.
     */
    @Override
    protected ViewHolder onCreateEntryViewHolder(ViewGroup parent)
    {
        if(mIsMapDashboard)
        {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_map_based_dashboard_active_booking, parent, false);
            return new ViewHolder(itemView);
        }
        else
        {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_active_booking, parent, false);
            return new ViewHolder(itemView);
        }
    }

    /**
     * The loading row reuses ViewHolder, so its lookups run against the loading layout.
     */
    @Override
    protected ViewHolder onCreateLoadingViewHolder(ViewGroup parent)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_loading, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * When the base class has made the empty view visible, it is hidden again together with the
     * title; with no active bookings, the section takes no space at all.
     */
    @Override
    protected void onAfterEmptyState(View emptyView)
    {
        if(emptyView.getVisibility() == View.VISIBLE)
        {
            emptyView.setVisibility(View.GONE);
            mTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindEntryViewHolder(ViewHolder holder, int position)
    {
        final Booking booking = mEntries.get(position);
        final Context context = holder.image.getContext();

        // Set card size
        if(!holder.isSizeSet)
        {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.parentView.getLayoutParams();
            layoutParams.width = mItemWidth;
            holder.parentView.setLayoutParams(layoutParams);
            holder.isSizeSet = true;
        }

        holder.parentView.setOnClickListener(v -> {
            if(booking != null && mOnItemClickListener != null)
            {
                mOnItemClickListener.onItemClick(v, booking);
            }
        });

        // A booking marked as finishing on the device never gets the start label, even if
        // isStartable would allow it.
        boolean isBookingStartable = !BookingHelper.isFinishing(context, booking.id) && BookingHelper.isStartable(booking);
        int actionButtonTextResId = isBookingStartable ? R.string.booking_start_booking_button : R.string.booking_show_booking_button;
        holder.actionButton.setText(actionButtonTextResId);

        // Date text priority: the return date by default; the pickup date if the booking has not
        // started yet, or the upcoming title once its start time has passed; the finishing title
        // overrides both.
        String returnDateString = PrintHelper.getReturnDateString(context, booking.until);
        if (BookingHelper.isNotYetStarted(booking))
        {
            returnDateString = PrintHelper.getPickupDateString(context, booking.from);
            if (booking.from != null && Calendar.getInstance().after(booking.from))
            {
                returnDateString = context.getString(R.string.upcoming_booking_title);
            }
        }
        if (BookingHelper.isFinishing(context, booking.id))
        {
            returnDateString = context.getString(R.string.dashboard_is_finishing_booking_title);
        }

        holder.date.setText(returnDateString);

        // Without a car object, the image and both texts are not set in this bind.
        if (booking.car != null)
        {
            if (booking.car.image != null && booking.car.image.url != null)
            {
                PrintHelper.picture(context, booking.car.image.url, holder.image, 0, false);
            }
            else
            {
                // Clears the image so a recycled card does not keep showing another car.
                holder.image.setImageDrawable(null);
            }

            if(mIsMapDashboard) {
                // On the map dashboard the license plate is the title, with the label as fallback
                // when it is empty, and the subtitle repeats the date text.
                String title = booking.car.license;
                if(TextUtils.isEmpty(title))
                {
                    title = booking.car.label;
                }
                holder.title.setText(title);
                holder.subtitle.setText(returnDateString);
            }
            else
            {
                holder.title.setText(booking.car.label);
                holder.subtitle.setText(booking.car.license);
            }
        }

        holder.actionButton.setOnClickListener(v -> {
            onBookingClicked(booking);
        });
    }

    /**
     * Routes the tap by isStartable alone, without the local finishing check used for the button
     * label. Nothing happens if no listener is set.
     */
    private void onBookingClicked(Booking booking) {
        if(booking == null || mOnBookingActionButtonClickListener == null)
        {
            return;
        }

        boolean isBookingStartable = BookingHelper.isStartable(booking);
        if(isBookingStartable)
        {
            mOnBookingActionButtonClickListener.onStartBookingClicked(booking);
        }
        else
        {
            mOnBookingActionButtonClickListener.onShowBookingClicked(booking);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        final CardView parentView;
        final TextView date;
        final ImageView image;
        public final TextView title;
        final TextView subtitle;
        final Button actionButton;
        /**
         * Set once the card width has been applied, so later binds of this holder skip the layout
         * change.
         */
        boolean isSizeSet;

        ViewHolder(View view)
        {
            super(view);
            parentView = view.findViewById(R.id.active_booking_layout);
            date = view.findViewById(R.id.date);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
            actionButton = view.findViewById(R.id.action_button);
        }
    }
}
