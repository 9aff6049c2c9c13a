/*
 * Shows the user's notifications in a vertical list through PaginatedAdapter, always loading them
 * in a single request. The server response, or an empty response after a failure, is passed to
 * AppUserNotificationHelper. The helper may add local notifications, and the result is given to
 * onSuccess without pagination. Icons and the enabled state follow the name and URL of each
 * notification, as in the horizontal adapter. After the base class handles the empty state, an
 * optional listener is told.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.helper.AppUserNotificationHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.AppUserNotification;
import de.torralix.fleetbutler_sdk.models.AppUserNotificationResponse;
import de.torralix.fleetbutler_sdk.models.EnumAppUserNotificationName;

import java.util.List;

import org.json.JSONObject;

public class AppUserNotificationsVerticalAdapter extends PaginatedAdapter<AppUserNotification, AppUserNotificationsVerticalAdapter.ViewHolder>
{
    /**
     * Optional hook, called after the base class has handled the empty state.
     */
    private OnAfterEmptyStateListener mOnAfterEmptyStateListener;

    public void setOnAfterEmptyStateListener(OnAfterEmptyStateListener listener)
    {
        mOnAfterEmptyStateListener = listener;
    }

    public interface OnAfterEmptyStateListener
    {
        void onAfterEmptyState();
    }

    /**
     * The page number is not used: every call fetches the full notification list, and null
     * pagination is passed on to onSuccess.
     */
    @Override
    protected void loadPage(final Context context, final int page)
    {
        Api.getInstance().getAppUserNotifications(context, new BasicCallback<AppUserNotificationResponse>(context)
        {
            @Override
            public void success(AppUserNotificationResponse response)
            {
                super.success(response);
                enrichWithLocalNotifications(context, response);
            }

            @Override
            public void failure(Callback.Error error, JSONObject customDataPayload)
            {
                // After the failure is reported, local notifications are still computed from an
                // empty response, so they appear even when the request fails.
                super.failure(error, customDataPayload);
                onFailure(context, error, customDataPayload);

                enrichWithLocalNotifications(context, new AppUserNotificationResponse());
            }
        });
    }

    /**
     * Hands the response to the helper, which calls back either with the combined list or with
     * onNoNotificationsInHand. The latter passes null entries to onSuccess, leaving the base class
     * to show its empty state.
     */
    private void enrichWithLocalNotifications(Context context, AppUserNotificationResponse response)
    {
        AppUserNotificationHelper.addLocalNotificationsIfNeeded(context, response, new AppUserNotificationHelper.OnEnrichRemoteNotificationsListener() {
            @Override
            public void onEnrichingIsDone(List<AppUserNotification> appUserNotifications) {
                onSuccess(appUserNotifications, null);
            }

            @Override
            public void onNoNotificationsInHand() {
                onSuccess(null, null);
            }
        });
    }

    @Override
    protected ViewHolder onCreateEntryViewHolder(ViewGroup parent)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_vertical_app_user_notification, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected ViewHolder onCreateLoadingViewHolder(ViewGroup parent)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_loading, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindEntryViewHolder(ViewHolder holder, int position)
    {
        final AppUserNotification item = mEntries.get(position);
        final Context context = holder.message.getContext();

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
        // Re-enables the row on every bind, since a recycled holder may have been disabled for an
        // item without a URL.
        holder.parentView.setClickable(true);
        holder.parentView.setEnabled(true);

        // Unlike the horizontal adapter, icon visibility is never changed here, so local and
        // unmatched items keep the icon view's current drawable.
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
            }
            else if(item.url.startsWith("mailto"))
            {
                PrintHelper.localPicture(context, R.drawable.ic_email_24dp, holder.icon);
            }
        }

        // Unlike the horizontal adapter, the tapped view is passed along with the item, through
        // the base class's item listener.
        holder.parentView.setOnClickListener(v -> {
            if(mOnItemClickListener != null)
            {
                mOnItemClickListener.onItemClick(v, item);
            }
        });
    }

    @Override
    protected void onAfterEmptyState(View emptyView)
    {
        // The base class handles the empty state first, so the listener sees the view in its final
        // state.
        super.onAfterEmptyState(emptyView);
        if(mOnAfterEmptyStateListener != null)
        {
            mOnAfterEmptyStateListener.onAfterEmptyState();
        }
    }

    /**
     * Has no width flag: rows keep the width given by their layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public final View parentView;
        final TextView title;
        final ImageView icon;
        public final TextView message;

        ViewHolder(View view)
        {
            super(view);
            parentView = view.findViewById(R.id.app_user_notification_layout);
            title = view.findViewById(R.id.title);
            icon = view.findViewById(R.id.icon);
            message = view.findViewById(R.id.message);
        }
    }
}
