/*
 * Lists the user's teams page by page. The first page is cached offline through TeamHelper, and
 * that cached page is shown when reload starts with an empty list, before the network request.
 * Binding shows the team picture and name and marks the team that Api currently reports as
 * selected. A click hands the team to the item listener and then reloads the list, so the marker
 * is recomputed. Touch events on each row go to the OnTouchItemListener.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.helper.TeamHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Team;
import de.torralix.fleetbutler_sdk.models.TeamsResponse;

import org.json.JSONObject;

public class TeamsAdapter extends PaginatedAdapter<Team, TeamsAdapter.ViewHolder> {

    private OnTouchItemListener mOnTouchItemListener;

    public void setOnTouchItemListener(OnTouchItemListener onTouchItemListener) {
        mOnTouchItemListener = onTouchItemListener;
    }

    @Override
    protected void loadPage(final Context context, final int page) {
        Api.getInstance(). getTeams(context, new Api.ParamsForGetTeamsBuilder().setPage(page), new BasicCallback<TeamsResponse>(context) {
            @Override
            public void success(TeamsResponse response) {
                super.success(response);
                onSuccess(response.teams, response.pagination);
                // Only page 1 is cached, so the offline copy never holds more than the first page.
                if (page == 1){
                    TeamHelper.setOfflineTeams(context, response);
                }
            }

            @Override
            public void failure(Callback.Error error, JSONObject response) {
                // Errors go only to the inherited onFailure hook.
                onFailure(context, error, response);
            }
        });
    }

    @Override
    public void reload(Context context, boolean showDialog) {
        // Cached teams are shown only when nothing has been loaded yet; super.reload then fetches
        // fresh data either way.
        if (mEntries.isEmpty()) {
            TeamsResponse response = TeamHelper.getOfflineTeams(context);
            if (response != null) {
                onSuccess(response.teams, response.pagination);
            }
        }

        super.reload(context, showDialog);
    }

    @Override
    protected ViewHolder onCreateEntryViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.layout_team_entry, parent, false));
    }

    @Override
    protected ViewHolder onCreateLoadingViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.list_entry_loading, parent, false));
    }

    @Override
    protected void onBindEntryViewHolder(final ViewHolder holder, int position) {
        final Team team = mEntries.get(position);
        // Read on every bind, so each row reflects the selection current at that moment.
        Team selectedTeam = Api.getInstance().getSelectedTeam();
        final Context context = holder.image.getContext();

        // The second image is preferred over the main image, and both use the group icon as
        // placeholder.
        if (team.secondImage != null && team.secondImage.mediumUrl != null) {
            PrintHelper.picture(context, team.secondImage.mediumUrl, holder.image, R.drawable.ic_group_black_24dp, false);
        } else if (team.image != null && team.image.mediumUrl != null) {
            PrintHelper.picture(context, team.image.mediumUrl, holder.image, R.drawable.ic_group_black_24dp, false);
        }

        holder.title.setText(team.name);

        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, team);
                // Reloads after the listener runs, so every row rebinds its selection marker
                // against whatever getSelectedTeam returns afterwards.
                reload(context, true);
            }
        });
        // The listener's return value decides whether the touch is consumed. Returning true keeps
        // the event from reaching the view's own handling, including the click listener above.
        holder.itemView.setOnTouchListener((view, motionEvent) -> {
            return mOnTouchItemListener.onItemTouch(view,motionEvent);
        });
        // A team is marked only when the selected team has an id equal to this team's id; a null
        // id hides the marker.
        holder.selectionIndicator.setVisibility(selectedTeam != null && selectedTeam.id != null && selectedTeam.id.equals(team.id) ? View.VISIBLE : View.GONE);

    }

    public interface OnTouchItemListener {
        boolean onItemTouch(View v, MotionEvent event);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private final ImageView image;
        private final TextView title;
        private final ImageView selectionIndicator;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            selectionIndicator = view.findViewById(R.id.selection_indicator);
        }
    }
}
