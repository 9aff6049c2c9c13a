/*
 * Loads the user's bookings for one booking scope page by page from the Graphiti bookings endpoint
 * and shows them as a vertical timeline. loadPage builds the request from a page counter that
 * reload resets, and the response goes to onSuccess or onFailure of the paginated base. Each
 * booking is then sorted by its state into a big row, a small row for cancelled or expired
 * bookings, or the loading row. The three view types decide both creation and binding. Colors are
 * read once from the Context in the constructor and reused for the timeline dots, the lines and
 * the state text.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.GraphitiBasicCallback;
import de.torralix.fleetbutler.helper.BookingHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.models.GraphitiBooking;
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse;
import de.torralix.fleetbutler.models.GraphitiVehicle;
import de.torralix.fleetbutler.models.ParamsForGraphitiCallBuilder;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.EnumBookingScope;
import de.torralix.fleetbutler_sdk.models.EnumBookingState;
import de.torralix.fleetbutler_sdk.models.EnumSharingSchema;
import de.torralix.fleetbutler_sdk.models.Pagination;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONObject;

public class MyBookingsAdapter extends PaginatedAdapter<GraphitiBooking, RecyclerView.ViewHolder> {
    /**
     * Sent as the "scope" filter in every page request. setBookingScope changes it only for pages
     * loaded after the call.
     */
    private EnumBookingScope mBookingScope;
    /**
     * The number of the last requested page. reload sets it to 0 and each loadPage raises it
     * first, so the first request after a reload asks for page 1.
     */
    private int mCurrentPage = 0;

    private int mActiveColor;
    private int mLineColor;
    private int mPrimaryColor;
    private int mGrayColor;
    private int mBlackColor;

    public MyBookingsAdapter(Context context, EnumBookingScope bookingScope) {
        if (context == null) {
            return;
        }

        mBookingScope = bookingScope;

        mActiveColor = ContextCompat.getColor(context, R.color.colorWhiteLabelMyBookingsActiveDot);
        mLineColor = ContextCompat.getColor(context, R.color.colorWhiteLabelMyBookingsLine);
        mPrimaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
        mGrayColor = ContextCompat.getColor(context, R.color.colorLightGray);
        mBlackColor = ContextCompat.getColor(context, R.color.colorTextDark);
    }

    public void setBookingScope(EnumBookingScope bookingScope) {
        mBookingScope = bookingScope;
    }

    @Override
    public void reload(Context context, boolean fullRefresh) {
        mCurrentPage = 0;
        // The counter is reset before the base reload runs, so any page load that reload starts
        // already sees 0.
        super.reload(context, fullRefresh);
    }

    @Override
    protected void loadPage(Context context, int nextPage) {
        // The page number comes from this counter and not from the nextPage argument. For example,
        // after a reload the first call requests page 1 and the second requests page 2.
        mCurrentPage++;

        ParamsForGraphitiCallBuilder filterParams = new ParamsForGraphitiCallBuilder();
        // Sparse fieldsets keep the payload small: only the listed booking, car and team
        // attributes are returned, plus the included car and team records that the rows need.
        filterParams.setFields("bookings", Arrays.asList("id", "from", "until", "started_at", "ended_at", "state", "team_id"));
        filterParams.setInclude(Arrays.asList("car", "team"));
        filterParams.setFields("cars", Arrays.asList("id", "license", "image", "label"));
        filterParams.setFields("teams", Arrays.asList("id", "sharing_schema"));
        // Pricing is requested as an extra field because the big row shows the total to pay for
        // finished bookings.
        filterParams.setExtraFields("bookings", Collections.singletonList("pricing"));
        filterParams.setFilter("scope", null, mBookingScope.toString());
        // Up to 50 bookings per page, sorted by created_at, with the page number taken from the
        // counter above.
        filterParams.setPage("size", 50);
        filterParams.setPage("number", mCurrentPage);
        filterParams.setSort("created_at", true);

        new Api.GraphitiApi<GraphitiGenericArrayResponse<GraphitiBooking>>().getGraphitiCallResults(context, new GraphitiGenericArrayResponse<>(GraphitiBooking.class).getClassType(), Collections.singletonList("bookings"),
                filterParams.export(), new GraphitiBasicCallback<GraphitiGenericArrayResponse<GraphitiBooking>>(context) {
                    @Override
                    public void success(GraphitiGenericArrayResponse<GraphitiBooking> response) {
                        // An empty page means there is nothing more to load
                        Pagination paginationResult = null;

                        // A null or empty data list leaves paginationResult null. A non-empty page
                        // N reports N as current and N + 1 as next, so a full page 3 gives
                        // currentPage 3 and nextPage 4.
                        if (response.data != null && !response.data.isEmpty()) {
                            paginationResult = new Pagination();
                            paginationResult.currentPage = mCurrentPage;
                            paginationResult.nextPage = mCurrentPage + 1;

                            for (GraphitiBooking booking: response.data) {
                                // Every finished booking on the page has its finishing-state mark
                                // removed for its id.
                                if (BookingHelper.isFinished(booking.state)) {
                                    BookingHelper.removeIsFinishingBookingState(context, booking.id);
                                }
                            }
                        }

                        onSuccess(response.data, paginationResult);
                    }

                    @Override
                    public void failure(Callback.Error error, JSONObject response) {
                        // For NO_CONNECTION the base callback's own failure handling is skipped,
                        // but onFailure still runs so the adapter can react to the failed page.
                        if (!error.equals(Callback.Error.NO_CONNECTION)) {
                            super.failure(error, response);
                        }
                        onFailure(context, error, response);
                    }

                });
    }

    @Override
    public int getItemViewType(int position) {
        // Here base type 0 is an entry and 1 is the loading row, which matches the switch in
        // onCreateViewHolder. Type 2 is added by this class.
        int baseViewType = super.getItemViewType(position);

        // Cancelled and expired bookings use the small layout
        if (baseViewType == 0) {
            EnumBookingState state = mEntries.get(position).state;
            // A booking with no state counts as CANCELLED, so it also gets the small layout. The
            // bind methods use the same default.
            state = (state == null) ? EnumBookingState.CANCELLED : state;

            switch (state) {
                case EXPIRED:
                case CANCELLED:
                    return 2;
            }
        }

        return baseViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 gives the big booking row, 1 the loading row and 2 the small row for cancelled or
        // expired bookings.
        switch (viewType) {
            case 0:
                return onCreateBigEntryViewHolder(parent);
            case 1:
                return onCreateLoadingViewHolder(parent);
            case 2:
                return onCreateSmallEntryViewHolder(parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == 1) {
            // A loading row at position 0 has no entries before it, so only a loading row that
            // follows entries starts loading the next page.
            if (position != 0) {
                loadMore(holder.itemView.getContext());
            }
        } else if (viewType == 0) {
            onBindBigEntryViewHolder((BigEntryViewHolder) holder, position);
        } else if (viewType == 2) {
            onBindSmallEntryViewHolder((SmallEntryViewHolder) holder, position);
        }

    }

    private RecyclerView.ViewHolder onCreateBigEntryViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_my_booking, parent, false);
        return new BigEntryViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateLoadingViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_loading, parent, false);
        return new BigEntryViewHolder(view);
    }

    private RecyclerView.ViewHolder onCreateSmallEntryViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_my_booking_small, parent, false);
        return new SmallEntryViewHolder(view);
    }

    private void onBindBigEntryViewHolder(BigEntryViewHolder holder, int position) {
        final GraphitiBooking booking = mEntries.get(position);
        final GraphitiVehicle vehicle = booking.vehicle;
        Context context = holder.title.getContext();

        // Every colour is reset first because holders are recycled and may still carry the colours
        // of another position.
        holder.timeLineTop.setBackgroundColor(mLineColor);
        holder.timeLineCircle.setCardBackgroundColor(mActiveColor);
        holder.timeLineBottom.setBackgroundColor(mLineColor);

        // In a timeline of 3 entries, position 0 gets a primary top line, position 2 a primary
        // bottom line, and position 1 keeps both lines in the line colour.
        if (position == 0) {
            holder.timeLineTop.setBackgroundColor(mPrimaryColor);
            holder.timeLineBottom.setBackgroundColor(mLineColor);
        }
        if (position == mEntries.size() - 1) {
            holder.timeLineTop.setBackgroundColor(mLineColor);
            holder.timeLineBottom.setBackgroundColor(mPrimaryColor);
        }
        // With a single entry, position 0 is also the last, so the check above would set the top
        // line back to the line colour. This block makes both lines primary again.
        if (mEntries.size() == 1) {
            holder.timeLineTop.setBackgroundColor(mPrimaryColor);
            holder.timeLineBottom.setBackgroundColor(mPrimaryColor);
        }

        holder.imageFrame.setVisibility(View.VISIBLE);

        if (vehicle != null) {
            // Without a vehicle image the picture is cleared, so a recycled holder does not keep
            // the one it showed before.
            if (vehicle.image != null && vehicle.image.url != null) {
                PrintHelper.picture(holder.image.getContext(), vehicle.image.url, holder.image, 0, false);
            } else {
                holder.image.setImageDrawable(null);
            }
            holder.title.setText(vehicle.label);
            holder.license.setText(vehicle.license);
        }
        // The actual start and end times are preferred over the planned from and until, so a
        // running booking shows when it really started.
        holder.date.setText(holder.date.getContext().getString(R.string.date_formatted_from_until,
                PrintHelper.getDateTimeString((booking.startedAt != null) ? booking.startedAt : booking.from),
                PrintHelper.getDateTimeString((booking.endedAt != null) ? booking.endedAt : booking.until)));

        // A count of 1 uses the singular text. For example, 3 fills the plural format with 3 under
        // the default locale.
        if (booking.incompleteDriversLogCount != null && booking.incompleteDriversLogCount > 0) {
            holder.additionalMessage.setVisibility(View.VISIBLE);
            if (booking.incompleteDriversLogCount == 1) {
                holder.additionalMessage.setText(context.getString(R.string.drivers_logs_open_entries_warning_singular_text));
            } else {
                holder.additionalMessage.setText(String.format(Locale.getDefault(),
                        context.getString(R.string.drivers_logs_open_entries_warning_plural_text),
                        booking.incompleteDriversLogCount));
            }
        } else {
            // Hiding the message and clearing its text keeps a recycled holder from showing
            // another booking's warning.
            holder.additionalMessage.setVisibility(View.GONE);
            holder.additionalMessage.setText("");
        }

        // The price stays hidden unless the FINISHED case below finds a total to pay.
        holder.price.setVisibility(View.GONE);

        holder.timeLineCircle.setVisibility(View.VISIBLE);
        EnumBookingState bookingState = booking.state;
        bookingState = (bookingState == null) ? EnumBookingState.CANCELLED : bookingState;
        switch (bookingState) {
            case NEEDS_APPROVAL:
                holder.timeLineCircle.setCardBackgroundColor(mGrayColor);
                holder.state.setTextColor(mGrayColor);
                holder.state.setText(context.getString(R.string.booking_state_short_needs_approval));
                break;
            case NOT_YET_STARTED:
                holder.timeLineCircle.setCardBackgroundColor(mActiveColor);
                holder.state.setText(context.getString(R.string.booking_state_short_not_yet_started));
                break;
            case RUNNING:
                holder.timeLineCircle.setCardBackgroundColor(mActiveColor);
                holder.timeLineCircle.setVisibility(View.VISIBLE);
                holder.state.setText(context.getString(R.string.booking_state_short_running));
                break;
            case FINISHED:
                holder.timeLineCircle.setCardBackgroundColor(mBlackColor);
                holder.state.setText(context.getString(R.string.booking_state_short_finished));

                if (booking.pricing != null && booking.pricing.totalToPay != null) {
                    holder.price.setText(booking.pricing.totalToPay.formatted);
                    holder.price.setVisibility(View.VISIBLE);
                }
                break;
        }

        // Clickable and enabled are restored before the check, since a recycled holder may have
        // been disabled for another booking.
        holder.parent.setClickable(true);
        holder.parent.setEnabled(true);

        if (shouldNotLetBookingClickable(booking)) {
            holder.parent.setClickable(false);
            holder.parent.setEnabled(false);
        }

        holder.parent.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, booking);
            }
        });
    }

    private void onBindSmallEntryViewHolder(SmallEntryViewHolder holder, int position) {
        final GraphitiBooking booking = mEntries.get(position);
        final GraphitiVehicle vehicle = booking.vehicle;
        Context context = holder.title.getContext();

        holder.timeLineTop.setBackgroundColor(mLineColor);
        holder.timeLineCircle.setCardBackgroundColor(mActiveColor);
        holder.timeLineBottom.setBackgroundColor(mLineColor);

        if (position == 0) {
            holder.timeLineTop.setBackgroundColor(mPrimaryColor);
            holder.timeLineBottom.setBackgroundColor(mLineColor);
        }
        // The small row has no single-entry case, so one lone small entry ends with a
        // line-coloured top and a primary bottom.
        if (position == mEntries.size() - 1) {
            holder.timeLineTop.setBackgroundColor(mLineColor);
            holder.timeLineBottom.setBackgroundColor(mPrimaryColor);
        }

        if (vehicle != null) {
            holder.title.setText(vehicle.label);
            holder.license.setText(vehicle.license);
        }
        holder.date.setText(holder.date.getContext().getString(R.string.date_formatted_from_until,
                PrintHelper.getDateTimeString((booking.startedAt != null) ? booking.startedAt : booking.from),
                PrintHelper.getDateTimeString((booking.endedAt != null) ? booking.endedAt : booking.until)));

        // Only EXPIRED and CANCELLED reach this layout; getItemViewType maps a null state to
        // CANCELLED, and so does the line above.
        EnumBookingState bookingState = booking.state;
        bookingState = (bookingState == null) ? EnumBookingState.CANCELLED : bookingState;
        switch (bookingState) {
            case EXPIRED:
                holder.timeLineCircle.setCardBackgroundColor(mGrayColor);
                holder.state.setTextColor(mGrayColor);
                holder.state.setText(context.getString(R.string.booking_state_short_expired));
                break;
            case CANCELLED:
                holder.timeLineCircle.setCardBackgroundColor(mGrayColor);
                holder.state.setTextColor(mGrayColor);
                holder.state.setText(context.getString(R.string.booking_state_short_cancelled));
                break;
        }

        holder.parent.setClickable(true);
        holder.parent.setEnabled(true);

        if (shouldNotLetBookingClickable(booking)) {
            holder.parent.setClickable(false);
            holder.parent.setEnabled(false);
        }

        holder.parent.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, booking);
            }
        });
    }

    // Bookings without a team, and active free-floating bookings, cannot be opened
    private boolean shouldNotLetBookingClickable(GraphitiBooking booking) {
        // For example, a FINISHED booking on a free-floating team stays clickable, while a RUNNING
        // or NOT_YET_STARTED one on the same team does not.
        return (booking.team == null) || (booking.team.sharingSchema == EnumSharingSchema.FREE_FLOATING && (booking.state == EnumBookingState.RUNNING || booking.state == EnumBookingState.NOT_YET_STARTED));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateEntryViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void onBindEntryViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Holds the views of the big row. The loading row is also created with this holder.
     */
    public static class BigEntryViewHolder extends RecyclerView.ViewHolder {
        final View timeLineTop;
        final CardView timeLineCircle;
        final View timeLineBottom;
        public final TextView state;
        public final View parent;
        final TextView date;
        final ImageView image;
        final View imageFrame;
        final TextView title;
        final TextView license;
        final TextView additionalMessage;
        final TextView price;

        BigEntryViewHolder(View view) {
            super(view);
            parent = view.findViewById(R.id.my_booking_layout);
            timeLineTop = view.findViewById(R.id.timeline_top);
            timeLineCircle = view.findViewById(R.id.timeline_circle);
            timeLineBottom = view.findViewById(R.id.timeline_bottom);
            state = view.findViewById(R.id.state);
            date = view.findViewById(R.id.date);
            image = view.findViewById(R.id.image);
            imageFrame = view.findViewById(R.id.image_frame);
            title = view.findViewById(R.id.title);
            license = view.findViewById(R.id.license);
            additionalMessage = view.findViewById(R.id.additional_message);
            price = view.findViewById(R.id.price);
        }
    }

    /**
     * Holds the views of the small row for cancelled and expired bookings: there is no image,
     * additional message or price.
     */
    public static class SmallEntryViewHolder extends RecyclerView.ViewHolder {
        final View timeLineTop;
        final CardView timeLineCircle;
        final View timeLineBottom;
        public final TextView state;
        public final View parent;
        final TextView date;
        final TextView title;
        final TextView license;

        SmallEntryViewHolder(View view) {
            super(view);
            parent = view.findViewById(R.id.my_booking_layout);
            timeLineTop = view.findViewById(R.id.timeline_top);
            timeLineCircle = view.findViewById(R.id.timeline_circle);
            timeLineBottom = view.findViewById(R.id.timeline_bottom);
            state = view.findViewById(R.id.state);
            date = view.findViewById(R.id.date);
            title = view.findViewById(R.id.title);
            license = view.findViewById(R.id.license);
        }
    }
}
