/*
 * Shows the driver's-log entries of one booking as a paged list, fetching each page from the API
 * for that booking's id. Successful pages go to the base adapter through onSuccess, and failures
 * go through onFailure. Each bound row shows the date range, the kind or an incomplete warning,
 * the route and the distance. The row's view is tagged with its log entry, so an optional
 * context-menu listener can find out which entry was pressed.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.DriversLog;
import de.torralix.fleetbutler_sdk.models.DriversLogsResponse;

import org.json.JSONObject;

public class DriversLogsAdapter extends PaginatedAdapter<DriversLog, DriversLogsAdapter.ViewHolder> {

    /**
     * Tag key for the DriversLog stored on each row view; View.setTag with a key needs a resource
     * id, so an existing id is used.
     */
    public static final int TAG_DRIVERS_LOG = R.id.drivers_log_kind;

    private final Booking mBooking;
    /**
     * Optional; when set, it is attached to every row bound after that.
     */
    private View.OnCreateContextMenuListener mOnCreateContextMenuListener;

    public DriversLogsAdapter(Booking booking) {
        super();
        mBooking = booking;
    }

    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener onCreateContextMenuListener) {
        mOnCreateContextMenuListener = onCreateContextMenuListener;
    }

    @Override
    protected void loadPage(Context context, int page) {
        // Without a booking id no request is made, so neither onSuccess nor onFailure is called
        // for this page.
        if (mBooking == null || mBooking.id == null) {
            return;
        }
        Api.getInstance().getDriversLogsForBooking(context, mBooking.id,
                new Api.ParamsForGetDriversLogsForBookingBuilder().setPage(page),
                new BasicCallback<DriversLogsResponse>(context) {
                    @Override
                    public void success(DriversLogsResponse object) {
                        onSuccess(object.driversLogs, object.pagination);
                    }

                    @Override
                    public void failure(Callback.Error errorType, JSONObject detail) {
                        // A missing connection skips the callback's default error handling, but
                        // the base adapter is still told about the failure.
                        if (!errorType.equals(Callback.Error.NO_CONNECTION)) {
                            super.failure(errorType, detail);
                        }
                        DriversLogsAdapter.this.onFailure(context, errorType, detail);
                    }
                });
    }

    @Override
    protected ViewHolder onCreateEntryViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_entry_drivers_log, parent, false));
    }

    @Override
    protected ViewHolder onCreateLoadingViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_entry_loading, parent, false));
    }

    @Override
    protected void onBindEntryViewHolder(ViewHolder holder, int position) {
        DriversLog driversLog = mEntries.get(position);
        Context context = holder.date.getContext();

        // An entry with no end time is shown as running until the current time, using the
        // "current" label in place of the end date.
        String until = PrintHelper.getDateTimeString(driversLog.until);
        if (until == null) {
            until = context.getString(R.string.common_current);
        }
        holder.date.setText(context.getString(R.string.date_formatted_from_until, PrintHelper.getDateTimeString(driversLog.from),
                until));
        // Only an explicit true marks the entry incomplete. It then shows a warning colour and
        // text in place of the kind, while null or false shows the kind in the success colour.
        if (driversLog.incomplete != null && driversLog.incomplete) {
            holder.kind.setTextColor(ContextCompat.getColor(context, R.color.warningBackground));
            holder.kind.setText(context.getString(R.string.drivers_logs_please_complete_warning_text));
        } else {
            holder.kind.setTextColor(ContextCompat.getColor(context, R.color.successBackground));
            holder.kind.setText(PrintHelper.driversLogKind(context, driversLog.kind, driversLog.purpose));
        }
        holder.route.setText(driversLog.route);
        // The distance text is cleared when the distance is null.
        if (driversLog.distance != null) {
            holder.distance.setText(PrintHelper.mileage(context, driversLog.distance));
        } else {
            holder.distance.setText(null);
        }

        // A context-menu listener receives only the view, so the log entry is stored on it to be
        // read back under this key.
        holder.itemView.setTag(TAG_DRIVERS_LOG, driversLog);

        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, driversLog);
            }
        });
        // Setting this listener also makes the row long-clickable, which is what opens the context
        // menu.
        if (mOnCreateContextMenuListener != null) {
            holder.itemView.setOnCreateContextMenuListener(mOnCreateContextMenuListener);
        }
    }

    /**
     * Used for both log rows and the loading row. In the loading layout, views without matching
     * ids come back as null from findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView date;
        private final TextView kind;
        private final TextView route;
        private final TextView distance;

        ViewHolder(View itemView) {
            super(itemView);

            date = itemView.findViewById(R.id.date);
            kind = itemView.findViewById(R.id.drivers_log_kind);
            route = itemView.findViewById(R.id.route);
            distance = itemView.findViewById(R.id.distance_driven);
        }
    }
}
