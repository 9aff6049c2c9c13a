/*
 * Drives the app's navigation drawer. The header shows the selected team's image and name, a
 * separate view shows the provider logo, and the menu items open other screens or web pages. The
 * host activity must implement DrawerActivity: onAttach stores it, and onCreateView uses it for
 * the drawer layout and toolbar in setupDrawer. Team data is read from Api.getSelectedTeam when
 * the view is created, on each resume and each time the drawer opens. On resume, the
 * feature-dependent menu items are also shown or hidden. Menu taps go through
 * onOptionsItemSelected, which starts the target screen or opens a page and then closes the
 * drawer.
 */
package de.torralix.fleetbutler.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.github.florent37.tutoshowcase.TutoShowcase;
import com.google.android.material.navigation.NavigationView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.AccountActivity;
import de.torralix.fleetbutler.activities.CarpoolsActivity;
import de.torralix.fleetbutler.activities.DriverDashboardActivity;
import de.torralix.fleetbutler.activities.FamilySharingActivity;
import de.torralix.fleetbutler.activities.LiveMapActivity;
import de.torralix.fleetbutler.activities.MyBookingsActivity;
import de.torralix.fleetbutler.activities.SupportActivity;
import de.torralix.fleetbutler.extensions.ActivityExtensionKt;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.helper.StaticRedirectsHelper;
import de.torralix.fleetbutler.helper.TeamHelper;
import de.torralix.fleetbutler.helper.WebRoutesHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.Provider;
import de.torralix.fleetbutler_sdk.models.Team;

/**
 * Fragment that handles the navigation drawer layout
 */
public class NavigationFragment extends Fragment {

    /**
     * Key passed to TutoShowcase.showOnce so the team switch tutorial is shown only the first
     * time.
     */
    private static final String SHOWCASE_TEAM_SWITCH_TUTORIAL = "SHOWCASE_TEAM_SWITCH_TUTORIAL";

    private ImageView mHeaderImage;
    private ImageView mProviderImageView;
    private TextView mHeaderTitle;
    private NavigationView mNavigationView;
    private View mHeaderDummyHintView;

    private ActionBarDrawerToggle mActionBarDrawerToggle;
    /**
     * Set in onAttach only when the context implements DrawerActivity; the listeners, setupDrawer
     * and onOptionsItemSelected use it without a null check.
     */
    public DrawerActivity mDrawerActivity;

    /**
     * Callbacks the host activity provides: the drawer and toolbar used to build the toggle, team
     * selection, and a drawer-closed notification.
     */
    public interface DrawerActivity {
        DrawerLayout getDrawerLayout();
        Toolbar getToolbar();
        void showTeamSelection();
        void onTeamSelected(final Team team);
        void onDrawerClosed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);

        mNavigationView = view.findViewById(R.id.navigation);
        mNavigationView.setNavigationItemSelectedListener(menuItem -> {
            // Handled items close the drawer inside onOptionsItemSelected and return false, so
            // NavigationView does not mark them as selected. This branch runs only when the toggle
            // or the base Fragment consumes the item.
            if (onOptionsItemSelected(menuItem)) {
                mDrawerActivity.getDrawerLayout().closeDrawer(GravityCompat.START);

                return true;
            }

            return false;
        });

        mProviderImageView = view.findViewById(R.id.provider);

        // If there is no header, the header fields stay null; updateTeam checks mHeaderImage
        // before touching them.
        View header = mNavigationView.getHeaderView(0);
        if (header != null) {
            mHeaderImage = header.findViewById(R.id.image);
            mHeaderDummyHintView = header.findViewById(R.id.dummy_frame);
            mHeaderTitle = header.findViewById(R.id.title);
            header.setOnClickListener(v -> mDrawerActivity.showTeamSelection());
        }

        // Relies on mDrawerActivity, which onAttach sets before onCreateView runs.
        setupDrawer();

        updateTeam();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any other context leaves mDrawerActivity null.
        if(context instanceof DrawerActivity) {
            mDrawerActivity = (DrawerActivity) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            ActivityExtensionKt.adjustToolbarMarginForNotch(getActivity().getWindow(), mHeaderImage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        updateTeam();

        // Recomputed on every resume, so a team switch made elsewhere updates which items appear.
        mNavigationView.getMenu().findItem(R.id.action_carpools).setVisible(TeamHelper.featureCarpooling());
        mNavigationView.getMenu().findItem(R.id.action_family_sharing).setVisible(TeamHelper.featureFamilySharing());

        // The map item appears only when the team has neither the free-floating feature nor the
        // station-based map feature.
        mNavigationView.getMenu().findItem(R.id.action_map).setVisible(!TeamHelper.featureFreeFloating() &&
                !TeamHelper.featureStationBasedMap());

        // The service instructions item depends on a build resource, not on the team.
        mNavigationView.getMenu().findItem(R.id.action_service_instructions).setVisible(
                getResources().getBoolean(R.bool.has_generic_service_instructions_url));
    }

    /**
     * Setup the drawer layout and the corresponding toggle
     */
    private void setupDrawer() {
        // The two zeros are the open and close description string resources passed to
        // ActionBarDrawerToggle.
        mActionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerActivity.getDrawerLayout(),
                mDrawerActivity.getToolbar(), 0, 0) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Refreshes the header on every open, so it reflects a team chosen since the last
                // resume.
                updateTeam();

                if (getActivity() != null) {
                    AnalyticsHelper.trackCustomScreen(getActivity(), "menu");
                }

                // Tries the tutorial only when this resource flag is set; showOnce still limits it
                // to one display.
                if (getResources().getBoolean(R.bool.show_add_sharing_offers)) {
                    showTeamSwitcherTutorial();
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                mDrawerActivity.onDrawerClosed();
            }
        };
        // Aligns the toolbar icon with the drawer's current open or closed state.
        mActionBarDrawerToggle.syncState();

        if(mDrawerActivity.getDrawerLayout() != null) {
            mDrawerActivity.getDrawerLayout().addDrawerListener(mActionBarDrawerToggle);
        }
    }

    private void showTeamSwitcherTutorial() {
        if (getActivity() == null) {
            return;
        }

        final TutoShowcase tutoShowcase = TutoShowcase.from(getActivity());
        tutoShowcase
                .setContentView(R.layout.layout_tutorial_team_switcher)
                .on(mHeaderDummyHintView)
                .addCircle()
                .onClick(view -> tutoShowcase.dismiss());
        // The showOnce key makes TutoShowcase skip the overlay on later drawer opens.
        tutoShowcase.showOnce(SHOWCASE_TEAM_SWITCH_TUTORIAL, true);
    }

    /**
     * Update the team image and name, and the provider image, from the currently selected team
     */
    private void updateTeam() {
        final Team team = Api.getInstance().getSelectedTeam();

        // With no team selected, the header and provider views keep whatever they showed before.
        if (team == null) {
            return;
        }

        // mHeaderTitle comes from the same header as mHeaderImage, so this one check covers both.
        if (mHeaderImage != null) {
            // The picture is loaded only when a medium URL exists, with a group icon as the
            // placeholder; otherwise the old image stays.
            if (team.image != null && team.image.mediumUrl != null) {
                PrintHelper.picture(getContext(), team.image.mediumUrl,
                        mHeaderImage, R.drawable.ic_group_black_24dp, false);
            }
            mHeaderTitle.setText(team.name);
        }

        final Provider provider = team.provider;
        if (provider != null && provider.image != null && provider.image.mediumUrl != null) {
            PrintHelper.picture(getContext(), provider.image.mediumUrl,
                    mProviderImageView, R.drawable.ic_business_black_24dp, false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle is null until setupDrawer has run in onCreateView.
        if (mActionBarDrawerToggle != null) {
            mActionBarDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the toggle consume the toolbar's home button before the menu ids are matched.
        if (mActionBarDrawerToggle != null && mActionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        Intent intent;
        final DriverDashboardActivity activity = (DriverDashboardActivity) getActivity();
        int id = item.getItemId();

        if (id == R.id.action_map) {
            intent = new Intent(getContext(), LiveMapActivity.class);
            if (activity != null) {
                // The map screen is started through the dashboard's result launcher instead of
                // startActivity, so the dashboard can receive its result.
                activity.mLiveMapActivityResultLauncher.launch(intent);
                // The new screen slides in from the right while the current one holds its
                // position.
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
            }
        } else if (id == R.id.action_bookings) {
            intent = new Intent(getContext(), MyBookingsActivity.class);
            if (activity != null) {
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
            }
        } else if (id == R.id.action_carpools) {
            intent = new Intent(getContext(), CarpoolsActivity.class);
            if (activity != null) {
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
            }
        } else if (id == R.id.action_family_sharing) {
            intent = new Intent(getContext(), FamilySharingActivity.class);
            if (activity != null) {
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
            }
        } else if (id == R.id.action_help) {
            intent = new Intent(getContext(), SupportActivity.class);
            if (activity != null) {
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
            }
        } else if (id == R.id.action_account) {
            intent = new Intent(getContext(), AccountActivity.class);
            if (activity != null) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
            }
        } else if (id == R.id.action_service_instructions) {
            StaticRedirectsHelper.openServiceInstructions(getContext());
            if (getActivity() != null) {
                AnalyticsHelper.trackCustomScreen(getActivity(), "service_instructions");
            }
        } else if (id == R.id.action_privacy) {
            // The team's URL extension is appended to a fixed redirect path before the page opens
            // in a Chrome tab.
            WebRoutesHelper.openUrlInChromeTab(getActivity(),
                "https://portal.fleetportal.example/redirect/privacy-policy" + TeamHelper.getTeamUrlExtension(),
                true, false);
            if (getActivity() != null) {
                AnalyticsHelper.trackCustomScreen(getActivity(), "privacy");
            }
        } else if (id == R.id.action_imprint) {
            WebRoutesHelper.openUrlInChromeTab(getActivity(),
                "https://portal.fleetportal.example/redirect/site-notice" + TeamHelper.getTeamUrlExtension(),
                true, false);
            if (getActivity() != null) {
                AnalyticsHelper.trackCustomScreen(getActivity(), "imprint");
            }
        } else if (id == R.id.action_overview) {
            // Only closes the drawer
        } else {
            // Unknown ids go to the base implementation and do not close the drawer.
            return super.onOptionsItemSelected(item);
        }

        // Every item matched above closes the drawer and returns false.
        mDrawerActivity.getDrawerLayout().closeDrawer(GravityCompat.START);

        return false;
    }
}
