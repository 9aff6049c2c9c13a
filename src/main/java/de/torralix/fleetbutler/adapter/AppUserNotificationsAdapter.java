/*
 * Binds a fixed list of user notifications into fixed-width cards. Each card shows an optional
 * title, the message and an icon. For remote notifications the icon is chosen from the
 * notification name, then from the URL. A notification with neither a matched name nor a URL makes
 * its card disabled. Taps are passed to a single listener with the notification item.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.helper.AppUserNotificationHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler_sdk.models.AppUserNotification;
import de.torralix.fleetbutler_sdk.models.EnumAppUserNotificationName;

import java.util.List;

public class AppUserNotificationsAdapter extends RecyclerView.Adapter<AppUserNotificationsAdapter.ViewHolder>
{
    /**
     * Stored as given; the caller owns the list and must notify the adapter after changing it.
     */
    private final List<AppUserNotification> mEntries;
    private final int mItemWidth;
    private OnItemClickListener mOnItemClickListener;

    public AppUserNotificationsAdapter(List<AppUserNotification> entries, int itemWidth)
    {
        mEntries = entries;
        mItemWidth = itemWidth;
    }

    public interface OnItemClickListener
    {
        void onItemClicked(AppUserNotification appUserNotification);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_app_user_notification, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        final AppUserNotification item = mEntries.get(position);
        final Context context = holder.message.getContext();

        // Set card size
        if(!holder.isSizeSet)
        {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.parentView.getLayoutParams();
            layoutParams.width = mItemWidth;
            holder.parentView.setLayoutParams(layoutParams);
            holder.isSizeSet = true;
        }

        if(!TextUtils.isEmpty(item.title))
        {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(item.title);
        }
        else
        {
            holder.title.setVisibility(View.GONE);
        }

        holder.message.setText(item.message);
        // Visibility and enabled state are reset on every bind, because a recycled holder may
        // still have them hidden or disabled from an earlier item.
        holder.icon.setVisibility(View.VISIBLE);

        holder.parentView.setClickable(true);
        holder.parentView.setEnabled(true);

        // Local notifications skip icon selection, so the icon view keeps whatever drawable it
        // already holds.
        if(!(item instanceof AppUserNotificationHelper.LocalAppUserNotification))
        {
            if(item.name == EnumAppUserNotificationName.DRIVERS_LICENSE_VERIFICATION_EXPIRES_SOON || item.name == EnumAppUserNotificationName.DRIVERS_LICENSE_VERIFICATION_NEEDED)
            {
                PrintHelper.localPicture(context, R.drawable.ic_drivers_license_24dp, holder.icon);
            }
            else if(item.name == EnumAppUserNotificationName.NO_LICENSE_NUMBER)
            {
                PrintHelper.localPicture(context, R.drawable.ic_drivers_license_24dp, holder.icon);
            }
            else if(item.name == EnumAppUserNotificationName.EMAIL_UNCONFIRMED)
            {
                PrintHelper.localPicture(context, R.drawable.ic_email_24dp, holder.icon);
            }
            else if(item.name == EnumAppUserNotificationName.INCOMPLETE_DRIVERS_LOGS)
            {
                PrintHelper.localPicture(context, R.drawable.ic_drivers_logs, holder.icon);
            }
            else if(TextUtils.isEmpty(item.url) || item.url == null)
            {
                holder.parentView.setClickable(false);
                holder.parentView.setEnabled(false);
                holder.icon.setVisibility(View.GONE);
            }
            else if(item.url.startsWith("mailto"))
            {
                PrintHelper.localPicture(context, R.drawable.ic_email_24dp, holder.icon);
            }
            else
            {
                holder.icon.setVisibility(View.GONE);
            }
        }

        // The listener is set on every card, but a disabled card does not deliver clicks, so
        // URL-less items never reach onItemClicked.
        holder.parentView.setOnClickListener(v -> {
            if(mOnItemClickListener != null)
            {
                mOnItemClickListener.onItemClicked(item);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mEntries.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public final CardView parentView;
        public final TextView title;
        public final TextView message;
        final ImageView icon;
        boolean isSizeSet;

        ViewHolder(View view)
        {
            super(view);
            parentView = view.findViewById(R.id.app_user_notification_layout);
            title = view.findViewById(R.id.title);
            message = view.findViewById(R.id.message);
            icon = view.findViewById(R.id.icon);
        }
    }
}
