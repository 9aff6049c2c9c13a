/*
 * Shows the user's teams in a divided list and passes a tapped team to the hosting activity, if
 * that activity implements NavigationFragment.DrawerActivity. Touches on the list stop the drawer
 * layout from intercepting them while a finger is down. A boolean resource decides whether the
 * add-team button is shown; the button opens WelcomeDashboardActivity. The adapter reloads on
 * every resume.
 */
package de.torralix.fleetbutler.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.WelcomeDashboardActivity;
import de.torralix.fleetbutler.adapter.TeamsAdapter;
import de.torralix.fleetbutler.extensions.ActivityExtensionKt;

public class TeamSelectFragment extends Fragment {

    /**
     * Set in onAttach only when the host implements DrawerActivity; otherwise it stays null and
     * team taps are ignored.
     */
    private NavigationFragment.DrawerActivity mDrawerActivity;
    /**
     * Created with the fragment, so it outlives view recreation and is attached again in each
     * onCreateView.
     */
    private final TeamsAdapter mAdapter = new TeamsAdapter();

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.layout_team_selection, container, false);
        final RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                                                                 new LinearLayoutManager(getContext()).getOrientation()));
        mAdapter.applyScrollListener(recyclerView, new LinearLayoutManager(getContext()));
        mAdapter.applyEmptyState(recyclerView, rootView.findViewById(R.id.empty));
        mAdapter.setOnItemClickListener((itemView, data) -> {
            if (mDrawerActivity != null) {
                mDrawerActivity.onTeamSelected(data);
            }
        });
        // Item touches and list touches share one handler, so the drawer lock applies wherever the
        // finger lands.
        mAdapter.setOnTouchItemListener(this::onTouchViewPager);
        recyclerView.setOnTouchListener(this::onTouchViewPager);
        final View buttonAddTeam = rootView.findViewById(R.id.add_team);
        buttonAddTeam.setVisibility(getResources().getBoolean(R.bool.show_add_sharing_offers) ? View.VISIBLE : View.GONE);
        // findViewById also matches the view itself, so this returns buttonAddTeam when its own id
        // is add_team.
        buttonAddTeam.findViewById(R.id.add_team).setOnClickListener(view -> {
            if (getActivity() != null) {

                final Intent onboardingIntent = new Intent(getActivity(), WelcomeDashboardActivity.class);
                onboardingIntent.putExtra("ARGUMENT_IS_LOGGED_IN_MODE", true);
                startActivity(onboardingIntent);
            }

        });
        return rootView;
    }

    /**
     * On down the drawer layout is told not to intercept, and on up interception is allowed again.
     * The event is then passed to the view and consumed by returning true. The host must implement
     * DrawerActivity, because mDrawerActivity is used here without a null check.
     */
    private boolean onTouchViewPager(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDrawerActivity.getDrawerLayout().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                mDrawerActivity.getDrawerLayout().requestDisallowInterceptTouchEvent(false);
        }
        v.onTouchEvent(event);
        return true;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof NavigationFragment.DrawerActivity) {
            mDrawerActivity = (NavigationFragment.DrawerActivity) context;
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            ActivityExtensionKt.adjustToolbarMarginForNotch(getActivity().getWindow(),
                                                            getActivity().findViewById(R.id.header));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The list is reloaded on every resume, so teams added in another screen appear when
            // the user returns.
            mAdapter.reload(getActivity(), true);
        }
    }
}
