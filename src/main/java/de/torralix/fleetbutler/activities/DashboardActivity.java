/*
 * Abstract base for the dashboard screens, built around a two-page ViewPager inside a
 * DrawerLayout. Page 0 is team selection and page 1 is the menu. Subclasses must call setupMenu
 * before back presses, drawer callbacks or team callbacks reach this class, because those paths
 * read mViewPager and mDrawerLayout, which setupMenu assigns. checkForLocationPermission asks for
 * location access, and onRequestPermissionsResult passes the answer to the abstract granted and
 * denied hooks. refreshTeams caches the first page of teams and selects the first team through
 * onTeamSelected, which also switches the pager back to the menu page.
 */
package de.torralix.fleetbutler.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.florent37.viewanimator.ViewAnimator;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.fragments.NavigationFragment;
import de.torralix.fleetbutler.fragments.TeamSelectFragment;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.ErrorTrackingHelper;
import de.torralix.fleetbutler.helper.LocationManagerHelper;
import de.torralix.fleetbutler.helper.NotificationsHelper;
import de.torralix.fleetbutler.helper.OnBoardingHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.helper.PushHelper;
import de.torralix.fleetbutler.helper.RemoteLogHelper;
import de.torralix.fleetbutler.helper.TeamHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.Team;
import de.torralix.fleetbutler_sdk.models.TeamsResponse;

import me.relex.circleindicator.CircleIndicator;

public abstract class DashboardActivity extends BaseActivity implements NavigationFragment.DrawerActivity {
    protected ViewPager mViewPager;
    /**
     * Page indices used by the adapter, the back handling and the analytics listener; they must
     * match the order in getItem.
     */
    protected final int NAVIGATION_PAGE_TEAM_SELECTION = 0;
    protected final int NAVIGATION_PAGE_MENU = 1;

    private DrawerLayout mDrawerLayout;

    private static final int LOCATION_PERMISSION_REQUEST = 2;
    protected Location mLastKnownLocation;

    private View mFriendsReferralFrame;

    /**
     * Built at field initialisation with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
     * fragment of the visible page reaches the resumed state.
     */
    protected final FragmentPagerAdapter mNavigationAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        @Override
        public Fragment getItem(int position) {

            // Any position other than 0 yields the menu fragment; getCount of 2 limits positions
            // to 0 and 1.
            if (position == NAVIGATION_PAGE_TEAM_SELECTION) {
                return new TeamSelectFragment();
            } else {
                return new NavigationFragment();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PrintHelper.setTransparentStatusBar(getWindow());

        PushHelper.registerDevice(getApplicationContext());

        setUserErrorData();

        // The notification permission is requested only when the helper says it is needed and the
        // onboarding screen has not already shown it.
        if (NotificationsHelper.checkIfNeedsNotificationPermission(this)
                && !OnBoardingHelper.getNotificationPermissionViewShowedStatus(this)) {
            NotificationsHelper.requestPermissions(this);
        }
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    private void setUserErrorData() {
        ErrorTrackingHelper.setUserData();
        RemoteLogHelper.setUserData();
    }

    protected void setupMenu() {
        mDrawerLayout = findViewById(R.id.drawer_layout);

        mViewPager = findViewById(R.id.viewPager);
        // The adapter must be set before setCurrentItem, because ViewPager ignores item changes
        // without an adapter. The listener is attached afterwards, so the initial jump to the menu
        // is not reported to analytics.
        mViewPager.setAdapter(mNavigationAdapter);
        // Set initial item
        mViewPager.setCurrentItem(NAVIGATION_PAGE_MENU);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == NAVIGATION_PAGE_TEAM_SELECTION) {
                    AnalyticsHelper.trackCustomScreen(DashboardActivity.this, "team_selection");
                } else if (position == NAVIGATION_PAGE_MENU) {
                    AnalyticsHelper.trackCustomScreen(DashboardActivity.this, "menu");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        CircleIndicator viewPagerIndicator = findViewById(R.id.view_pager_indicator);
        viewPagerIndicator.setViewPager(mViewPager);
    }

    @Override
    public void onBackPressed() {
        // Back press order: the team page returns to the menu, then an open drawer is closed, and
        // only then the activity's default back handling runs.
        if (mViewPager.getCurrentItem() == NAVIGATION_PAGE_TEAM_SELECTION) {
            mViewPager.setCurrentItem(NAVIGATION_PAGE_MENU);
        } else if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    @Override
    public void onDrawerClosed() {
        // Closing the drawer always resets the pager to the menu, so the next time the drawer
        // opens it shows the menu rather than team selection.
        mViewPager.setCurrentItem(NAVIGATION_PAGE_MENU);
    }

    protected void setupFriendsReferral() {
        mFriendsReferralFrame = findViewById(R.id.friends_referral_frame);
        mFriendsReferralFrame.setOnClickListener(v -> showFriendsReferral());
    }

    protected void handleFriendsReferralVisibility() {
        // Visibility changes only when the reload reports success; otherwise the frame keeps its
        // current state.
        TeamHelper.reloadSelectedTeam(DashboardActivity.this, didLoad -> {
            if (didLoad) {
                // The frame is null until setupFriendsReferral has run, and in that case nothing
                // is changed.
                if (mFriendsReferralFrame == null) { return; }

                Team selectedTeam = Api.getInstance().getSelectedTeam();
                // The button shows only when the selected team carries a non-empty referral
                // message.
                if (selectedTeam != null
                        && !TextUtils.isEmpty(selectedTeam.referralMessage)) {
                    mFriendsReferralFrame.setVisibility(View.VISIBLE);
                    animateFriendsReferralButton();
                } else {
                    mFriendsReferralFrame.setVisibility(View.GONE);
                }
            }
        });
    }

    protected void animateFriendsReferralButton() {
        if (mFriendsReferralFrame == null) { return; }

        // The swing animation plays only on a visible frame and only when TeamHelper allows it.
        if ((mFriendsReferralFrame.getVisibility() == View.VISIBLE)
                && TeamHelper.shouldShowFriendsReferralButtonAnimation(this)) {

            ViewAnimator.animate(mFriendsReferralFrame)
                    .swing()
                    .duration(1000)
                    .startDelay(200)
                    .start();
        }
    }

    protected void showFriendsReferral() {
        startActivity(new Intent(this, FriendsReferralActivity.class));
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
    }

    /**
     * requestSingleUpdate returns a cached location synchronously, which is stored when non-null.
     * A fresh fix arrives later as an SDK model and is converted to an Android Location for the
     * optional listener. Read failures are ignored.
     */
    protected void readOneTimeCurrentLocation(@Nullable OnLocationListener listener) {
        Location lastKnownLocation = LocationManagerHelper.requestSingleUpdate(this,
                new LocationManagerHelper.LocationCallback() {
                    @Override
                    public void onNewLocationAvailable(de.torralix.fleetbutler_sdk.models.Location location) {
                        if (listener != null) {
                            listener.onReceivedLocation(LocationManagerHelper.getAndroidLocationFromSdkLocation(location));
                        }
                    }

                    @Override
                    public void onReadLocationFailed() {}
                });

        if (lastKnownLocation != null)
            mLastKnownLocation = lastKnownLocation;
    }

    protected void checkForLocationPermission() {
        // For Android M devices
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Asks for fine and coarse location together under request code 2; the answer is
                // handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION }, LOCATION_PERMISSION_REQUEST);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // An empty result array calls neither hook. Otherwise only the first entry, the fine
            // location result, decides between granted and denied.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onLocationPermissionGranted();
                } else {
                    onLocationPermissionDenied();
                }
            }
        }
    }

    protected abstract void onLocationPermissionGranted();
    protected abstract void onLocationPermissionDenied();

    protected abstract void handleAppLinks(Uri appLinkData);
    protected abstract void handleBackgroundNotification();

    protected void refreshTeams() {
        Api.getInstance().getTeams(this, new BasicCallback<TeamsResponse>(this) {
            @Override
            public void success(TeamsResponse teams) {
                super.success(teams);

                // Only cache first page
                if (teams.pagination != null
                        && teams.pagination.currentPage != null
                        && teams.pagination.currentPage == 1) {
                    TeamHelper.setOfflineTeams(DashboardActivity.this, teams);
                }

                // A null team list stops here; an empty list passes but selects nothing.
                if (teams.teams == null) {return;}

                // Select the first team if none is selected yet
                if ((Api.getInstance().getSelectedTeam() == null) && (teams.teams.size() > 0)) {
                    // Routing through onTeamSelected also stores the selection and moves the pager
                    // to the menu page.
                    onTeamSelected(teams.teams.get(0));
                }
            }
        });
    }

    @Override
    public void showTeamSelection() {
        this.mViewPager.setCurrentItem(NAVIGATION_PAGE_TEAM_SELECTION);
    }

    @Override
    public void onTeamSelected(Team team) {
        // The choice is stored through the Api singleton before the pager returns to the menu
        // page.
        Api.getInstance().setSelectedTeam(DashboardActivity.this, team);

        this.mViewPager.setCurrentItem(NAVIGATION_PAGE_MENU);
    }

    protected interface OnLocationListener {
        void onReceivedLocation(Location location);
    }
}
