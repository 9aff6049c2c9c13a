/*
 * Shows a car's availability slots as a list grouped under sticky date headers, and starts loading
 * them as soon as it is built. The constructor asks the shared Api for the car's availability,
 * then either hands the returned slots to the inherited entry list and reloads, or passes the
 * failure to the inherited failure handler. Each bound row is styled as an available or a reserved
 * slot, and available rows report taps through an optional listener together with the car id.
 * Header ids come from the day of year of each slot's start, so neighbouring slots that start on
 * the same day share one header.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.AvailabilitySlot;
import de.torralix.fleetbutler_sdk.models.AvailabilitySlotsResponse;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Headers use the plain RecyclerView.ViewHolder type because a header is only a single TextView,
 * while slot rows use the nested ViewHolder.
 */
public class AvailabilityCalendarSlotsAdapter
        extends SinglePageAdapter<AvailabilitySlot, AvailabilityCalendarSlotsAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * THe interface used to propagate the click on this view
     */
    public interface OnChooseTimeClickListener {
        /**
         * Taps in this adapter always pass null for start and end and false for the manual flag,
         * so receivers must handle null times and read the range from the slot.
         */
        void onChooseTimeClicked(
                Calendar start,
                Calendar end,
                AvailabilitySlot slot,
                boolean isManualTimechoice,
                int carId
        );
    }

    /**
     * Car whose availability is requested; it is also forwarded unchanged with every click.
     */
    private final int mCarId;
    /**
     * May stay null, in which case clicks on rows do nothing.
     */
    private OnChooseTimeClickListener mOnChooseTimeClickListener;

    /**
     * The request starts here, so rows appear asynchronously after construction; isPrivate only
     * sets the matching parameter on the availability request.
     */
    public AvailabilityCalendarSlotsAdapter(Context context, int carId, boolean isPrivate) {
        this.mCarId = carId;
        loadData(context, isPrivate);
    }

    public void setOnChooseTimeClickListener(OnChooseTimeClickListener onChooseTimeClickListener) {
        this.mOnChooseTimeClickListener = onChooseTimeClickListener;
    }

    private void loadData(final Context context, boolean isPrivate) {
        Api api = Api.getInstance();

        final Api.ParamsForGetCarAvailabilityBuilder builder =
                new Api.ParamsForGetCarAvailabilityBuilder();
        builder.setIsPrivate(isPrivate);

        api.getCarAvailability(context, mCarId, builder,
                new BasicCallback<AvailabilitySlotsResponse>(context) {
                    @Override
                    public void success(AvailabilitySlotsResponse availabilitySlotsResponse) {
                        // BasicCallback's own handling runs first, before the slots are stored and
                        // the list is reloaded.
                        super.success(availabilitySlotsResponse);
                        setEntries(availabilitySlotsResponse.availabilitySlots);
                        reload(context, false);
                    }

                    @Override
                    public void failure(Callback.Error error, JSONObject errorResponse) {
                        super.failure(error, errorResponse);
                        // Failures go to the inherited handler after BasicCallback has handled
                        // them, and the entries are left unchanged.
                        onFailure(context, error, errorResponse);
                    }
                });
    }

    @Override
    protected ViewHolder onCreateEntryViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_entry_calendar, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected ViewHolder onCreateLoadingViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_entry_loading, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindEntryViewHolder(ViewHolder holder, final int position) {
        final AvailabilitySlot slot = mEntries.get(position);
        Context context = holder.itemView.getContext();
        holder.fromTime.setText(PrintHelper.getTimeString(slot.from));
        // A null until marks an open-ended slot, so the end shows the open-ended label instead of
        // a time.
        if (slot.until != null) {
            holder.untilTime.setText(PrintHelper.getTimeString(slot.until));
        } else {
            holder.untilTime.setText(
                    context.getString(R.string.availability_calendar_open_ended_slot_label)
            );
        }
        // A null available flag counts as available; only an explicit false gets the reserved
        // style.
        if (slot.available == null || slot.available) {
            setAvailableSlotColors(context, holder);
            holder.title.setText(context.getString(R.string.availability_calendar_available_slot_label));
            holder.choose.setVisibility(View.VISIBLE);
            // The choose icon and the whole-row background both trigger the same selection for
            // this slot.
            holder.choose.setOnClickListener(getSelectTimeOnClickListener(slot));
            holder.selectableBackground.setVisibility(View.VISIBLE);
            holder.selectableBackground.setOnClickListener(getSelectTimeOnClickListener(slot));
            holder.subtitle.setVisibility(View.VISIBLE);
            // A duration subtitle needs both ends; open-ended slots repeat the open-ended label
            // instead.
            if (slot.until != null) {
                holder.subtitle.setText(
                        PrintHelper.getTimeDifferenceString(
                                context, slot.from, slot.until));
            } else {
                holder.subtitle.setText(context.getString(R.string.availability_calendar_open_ended_slot_label));
            }
        } else {
            // Reserved rows hide the choose icon and the selectable background, so they cannot be
            // tapped.
            setReservedSlotColors(context, holder);
            holder.title.setText(context.getString(R.string.availability_calendar_reserved_slot_label));
            holder.subtitle.setVisibility(View.GONE);
            holder.choose.setVisibility(View.GONE);
            holder.selectableBackground.setVisibility(View.GONE);
            // When the driver is known, the driver info replaces the title and the reserved label
            // moves down into the subtitle.
            if (slot.driver != null) {
                holder.title.setText(PrintHelper.getDriverInfoString(slot.driver));
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.subtitle.setText(context.getString(R.string.availability_calendar_reserved_slot_label));
            }
        }
        // Dates appear only when the slot ends on a later calendar day than it starts; the frame
        // then gets a -4dp bottom margin instead of 8dp.
        if (isMoreThanOneDay(slot)) {
            holder.fromDate.setText(PrintHelper.getShortDateString(slot.from));
            holder.untilDate.setText(PrintHelper.getShortDateString(slot.until));
            holder.fromDate.setVisibility(View.VISIBLE);
            holder.untilDate.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) holder.statusBlockFrame.getLayoutParams())
                    .bottomMargin = -PrintHelper.dpToPx(4);
        } else {
            holder.fromDate.setVisibility(View.GONE);
            holder.untilDate.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams) holder.statusBlockFrame.getLayoutParams()).bottomMargin = PrintHelper.dpToPx(8);
        }
        // The layout params were changed in place, so requestLayout is needed for the new margin
        // to take effect.
        holder.statusBlockFrame.requestLayout();

        // The top margin depends on the row above, so the first row, which has no previous slot,
        // always gets 8dp.
        AvailabilitySlot previousSlot = null;
        if (position > 0) {
            previousSlot = mEntries.get(position - 1);
        }
        // Only an explicitly reserved previous slot that spans days gives -4dp; a previous slot
        // with a null flag counts as available and gives 8dp. Both branches assign the margin
        // because recycled holders keep their old values.
        if (previousSlot != null &&
                isMoreThanOneDay(previousSlot) &&
                previousSlot.available != null &&
                !previousSlot.available) {
            ((ViewGroup.MarginLayoutParams) holder.statusBlockFrame.getLayoutParams())
                    .topMargin = -PrintHelper.dpToPx(4);
            holder.statusBlockFrame.requestLayout();
        } else {
            ((ViewGroup.MarginLayoutParams) holder.statusBlockFrame.getLayoutParams())
                    .topMargin = PrintHelper.dpToPx(8);
            holder.statusBlockFrame.requestLayout();
        }
    }

    /**
     * The listener field is read at click time, not at bind time, so a listener set after binding
     * still receives clicks.
     */
    private View.OnClickListener getSelectTimeOnClickListener(final AvailabilitySlot slot) {
        return view -> {
            if (mOnChooseTimeClickListener != null) {
                mOnChooseTimeClickListener.onChooseTimeClicked(
                        null,
                        null,
                        slot,
                        false,
                        mCarId
                );
            }
        };
    }

    /**
     * Alphas are reset to 1 because the available style sets them to 0.7 and holders are recycled
     * between the two styles.
     */
    private void setReservedSlotColors(Context context, ViewHolder holder) {
        holder.fromTime.setTextColor(ContextCompat.getColor(context, R.color.colorTextDark));
        holder.fromDate.setTextColor(ContextCompat.getColor(context, R.color.colorTextDark));
        holder.untilTime.setTextColor(ContextCompat.getColor(context, R.color.colorTextLight));
        holder.untilTime.setAlpha(1f);
        holder.untilDate.setTextColor(ContextCompat.getColor(context, R.color.colorTextLight));
        holder.untilDate.setAlpha(1f);
        holder.statusBlockFrame.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorReserved));
        holder.statusAvailable.setVisibility(View.GONE);
        holder.statusReserved.setVisibility(View.VISIBLE);
    }

    /**
     * All time and date texts share one color, and the end time and date are dimmed to 70%
     * opacity.
     */
    private void setAvailableSlotColors(Context context, ViewHolder holder) {
        holder.fromTime.setTextColor(ContextCompat.getColor(
                context,
                R.color.colorWhiteLabelAvailableSlotTimeText)
        );
        holder.fromDate.setTextColor(ContextCompat.getColor(
                context,
                R.color.colorWhiteLabelAvailableSlotTimeText)
        );
        holder.untilTime.setTextColor(ContextCompat.getColor(
                context,
                R.color.colorWhiteLabelAvailableSlotTimeText)
        );
        holder.untilTime.setAlpha(0.7f);
        holder.untilDate.setTextColor(ContextCompat.getColor(
                context,
                R.color.colorWhiteLabelAvailableSlotTimeText)
        );
        holder.untilDate.setAlpha(0.7f);
        holder.statusBlockFrame.setCardBackgroundColor(ContextCompat.getColor(
                context,
                R.color.colorWhiteLabelAvailableSlotFrame)
        );
        holder.statusReserved.setVisibility(View.GONE);
        holder.statusAvailable.setVisibility(View.VISIBLE);
    }

    /**
     * An empty list returns -1 before indexing, and a slot with no start also gets -1. The id is
     * only the day of year (a start on 1 February gives 32), without the year.
     */
    @Override
    public long getHeaderId(final int position) {
        if (mEntries.size() == 0) {
            return -1;
        }
        AvailabilitySlot slot = mEntries.get(position);
        if (slot.from == null) {
            return -1;
        }
        return slot.from.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_entry_general_header, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // header.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        // The cast requires the root of list_entry_general_header to be a TextView.
        TextView textView = (TextView) viewholder.itemView;

        // Set text
        AvailabilitySlot slot = mEntries.get(position);
        String text = PrintHelper.getShortDateStringWithYear(slot.from);
        textView.setText(text);

        // Highlight header if it belongs to today
        if (slot.from != null && DateUtils.isToday(slot.from.getTimeInMillis())) {
            textView.setTextColor(ContextCompat.getColor(
                    viewholder.itemView.getContext(),
                    R.color.colorWhiteLabelTitles
            ));
        } else {
            textView.setTextColor(ContextCompat.getColor(
                    viewholder.itemView.getContext(),
                    R.color.colorTextDark
            ));
        }
    }

    /**
     * Compares calendar fields, not durations. For example, 23:00 to 01:00 on the next day counts
     * as more than one day, while 00:00 to 23:59 on the same day does not. A later year always
     * counts, and a null on either end gives false.
     */
    private boolean isMoreThanOneDay(AvailabilitySlot slot) {
        return slot.until != null && slot.from != null &&
                (slot.until.get(Calendar.YEAR) > slot.from.get(Calendar.YEAR) ||
                        slot.until.get(Calendar.YEAR) == slot.from.get(Calendar.YEAR) &&
                                slot.until.get(Calendar.DAY_OF_YEAR) > slot.from.get(Calendar.DAY_OF_YEAR));
    }


    /**
     * The loading row also builds this holder, so every id below is looked up in the loading
     * layout as well.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View itemView;
        final View selectableBackground;
        final TextView fromTime;
        final TextView fromDate;
        final TextView untilTime;
        final TextView untilDate;
        final CardView statusBlockFrame;
        public final View statusReserved;
        public final CardView statusAvailable;
        final TextView title;
        final TextView subtitle;
        public final ImageView choose;

        /**
         * Each child view is looked up once here, so binding does not have to repeat the
         * findViewById calls.
         */
        ViewHolder(View view) {
            super(view);
            itemView = view;
            selectableBackground = view.findViewById(R.id.selectable_background);
            fromTime = (TextView) view.findViewById(R.id.from_time);
            fromDate = (TextView) view.findViewById(R.id.from_date);
            untilTime = (TextView) view.findViewById(R.id.until_time);
            untilDate = (TextView) view.findViewById(R.id.until_date);
            statusBlockFrame = (CardView) view.findViewById(R.id.status_block_frame);
            statusReserved = view.findViewById(R.id.status_reserved);
            statusAvailable = (CardView) view.findViewById(R.id.status_available);
            title = (TextView) view.findViewById(R.id.title);
            subtitle = (TextView) view.findViewById(R.id.subtitle);
            choose = (ImageView) view.findViewById(R.id.choose);
        }
    }
}
