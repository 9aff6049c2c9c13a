/*
 * Lists booking notifications as single text rows, each showing the message with an icon that
 * matches its severity. Entries and the loading row are managed by the inherited single-page
 * adapter, and both kinds of row use the same holder type.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler_sdk.models.BookingNotification;

public class BookingNotificationsAdapter
        extends SinglePageAdapter<BookingNotification, BookingNotificationsAdapter.ViewHolder> {
    @Override
    protected ViewHolder onCreateEntryViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_entry_booking_notification, parent, false);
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
        final BookingNotification bookingNotification = mEntries.get(position);
        Context ctx = holder.notificationMessage.getContext();
        holder.notificationMessage.setText(bookingNotification.message);
        // The icon is chosen from the severity and placed on the left at its intrinsic size; the
        // other three sides are cleared with null.
        holder.notificationMessage.setCompoundDrawablesWithIntrinsicBounds(
                PrintHelper.getBookingNotificationDrawable(
                        ctx, bookingNotification.severity), null, null, null);

    }

    /**
     * The loading row also constructs this holder, so notification_message is looked up in that
     * layout too.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView notificationMessage;

        ViewHolder(View view) {
            super(view);
            this.notificationMessage = (TextView) view.findViewById(R.id.notification_message);
        }
    }
}
