/*
 * Answers questions about the team currently selected in the SDK's Api singleton, turning its
 * feature flags, URLs and booking settings into plain values with false, null or fixed defaults
 * when data is absent. Switching or reloading the selected team fetches it from the server and
 * stores it with Api.setSelectedTeam before any listener is told. A team list cached as JSON in
 * shared preferences serves as a fallback after a failed request or, on request, as the first
 * source. A separate preferences file records whether the friends-referral screen was shown, which
 * decides whether its button is animated.
 */
package de.torralix.fleetbutler.helper;

import android.content.Context;
import android.content.SharedPreferences;

import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.EnumDefaultBookingMode;
import de.torralix.fleetbutler_sdk.models.EnumSharingSchema;
import de.torralix.fleetbutler_sdk.models.FeatureSet;
import de.torralix.fleetbutler_sdk.models.Team;
import de.torralix.fleetbutler_sdk.models.TeamsResponse;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class TeamHelper {
    /**
     * Name of the preferences file holding the cached team list; KEY_TEAMS is the single entry
     * inside it and stores the whole TeamsResponse as JSON text.
     */
    private static final String PREFERENCES_OFFLINE_TEAMS = "PREFERENCES_OFFLINE_TEAMS";
    private static final String KEY_TEAMS = "KEY_TEAMS";

    /**
     * Kept in its own preferences file, so clearOfflineTeams, which wipes the teams file, leaves
     * the referral flag untouched.
     */
    private static final String PREFERENCES_KEY_FRIENDS_REFERRAL_SHOWN_STATE = "PREFERENCES_KEY_FRIENDS_REFERRAL_SHOWN_STATE";
    private static final String KEY_FRIENDS_REFERRAL_SHOWN = "KEY_FRIENDS_REFERRAL_SHOWN";

    /**
     * Reads the selected team on every call instead of caching it, so feature answers follow team
     * switches at once. With no team or no feature set, a fresh FeatureSet is returned, and
     * callers treat any null flag in it as false.
     */
    private static FeatureSet getFeatures() {
        Team team = Api.getInstance().getSelectedTeam();
        if (team != null && team.features != null) {
            return team.features;
        }
        return new FeatureSet();
    }

    /**
     * Each Boolean feature getter below follows this pattern: a null flag, whether it is missing
     * from the server data or comes from the fallback set, counts as disabled.
     */
    public static boolean featureCostCenters() {
        Boolean costCenters = getFeatures().costCenters;
        return costCenters != null ? costCenters : false;
    }

    public static boolean featureCustomerReference() {
        Boolean customerReference = getFeatures().customerReference;
        return customerReference != null ? customerReference : false;
    }

    public static boolean featurePrivateBookings() {
        Boolean privateBookings = getFeatures().privateBookings;
        return privateBookings != null ? privateBookings : false;
    }

    public static boolean featureCommercialBookings() {
        Boolean commercialBookings = getFeatures().commercialBookings;
        return commercialBookings != null ? commercialBookings : false;
    }

    public static boolean featureDigitalLicenseCheck() {
        Boolean digitalLicenseCheck = getFeatures().digitalLicenseCheck;
        return digitalLicenseCheck != null ? digitalLicenseCheck : false;
    }

    public static boolean featureEnablePinSecurity() {
        Boolean enablePinSecurity = getFeatures().enablePinSecurity;
        return enablePinSecurity != null ? enablePinSecurity : false;
    }

    /**
     * Compares an enum instead of a Boolean; a null sharingSchema simply gives false.
     */
    public static boolean featureFreeFloating() {
        return getFeatures().sharingSchema == EnumSharingSchema.FREE_FLOATING;
    }

    public static boolean featureQrCodeVehicleSearch() {
        Boolean enableQrCodeVehicleSearch = getFeatures().enableQrCodeVehicleSearch;
        return enableQrCodeVehicleSearch != null ? enableQrCodeVehicleSearch : false;
    }

    public static boolean featureRequiresClientProximityForRemoteUnlock() {
        Boolean requiresClientProximityForRemoteUnlock = getFeatures().requiresClientProximityForRemoteUnlock;
        return requiresClientProximityForRemoteUnlock != null ? requiresClientProximityForRemoteUnlock : false;
    }

    public static boolean featureCarpooling() {
        Boolean carpooling = getFeatures().carpooling;
        return carpooling != null ? carpooling : false;
    }

    public static boolean featureStationBasedMap() {
        Boolean appUsesStationBasedMap = getFeatures().appUsesStationBasedMap;
        return appUsesStationBasedMap != null ? appUsesStationBasedMap : false;
    }

    public static boolean featureStationBasedMapShowsVehicles() {
        Boolean stationBasedMapShowsCars = getFeatures().stationBasedMapShowsCars;
        return stationBasedMapShowsCars != null ? stationBasedMapShowsCars : false;
    }

    public static boolean featureStationBasedMapShowsParkings() {
        Boolean stationBasedMapShowsParkings = getFeatures().stationBasedMapShowsParkings;
        return stationBasedMapShowsParkings != null ? stationBasedMapShowsParkings : false;
    }

    public static boolean featureFamilySharing() {
        Boolean familySharingEnabled = getFeatures().familySharingEnabled;
        return familySharingEnabled != null ? familySharingEnabled : false;
    }

    public static boolean featureAdvertiseDamageAssessment() {
        Boolean advertiseDamageAssessment = getFeatures().advertiseDamageAssessment;
        return advertiseDamageAssessment != null ? advertiseDamageAssessment : false;
    }

    /**
     * Empty strings are folded into null, so callers need only one null check before offering the
     * link; getInvoicesUrl does the same.
     */
    public static String getSubscriptionsManagementUrl() {
        Team team = Api.getInstance().getSelectedTeam();
        if (team != null && team.subscriptionManagementUrl != null && !team.subscriptionManagementUrl.isEmpty()) {
            return team.subscriptionManagementUrl;
        }
        return null;
    }

    public static String getInvoicesUrl() {
        Team team = Api.getInstance().getSelectedTeam();
        if (team != null && team.invoicesUrl != null && !team.invoicesUrl.isEmpty()) {
            return team.invoicesUrl;
        }
        return null;
    }

    /**
     * Decision order: an explicit defaultBookingMode from the team wins. Otherwise free-floating
     * teams default to private. Otherwise teams with a station-based map default to private
     * whenever private bookings are enabled, and the rest only when private is the sole option.
     * Example: no mode, not free-floating, no station map, private and commercial both enabled
     * gives false, because commercial bookings are also possible.
     */
    public static boolean isDefaultModePrivate() {
        Team team = Api.getInstance().getSelectedTeam();
        if (team != null && team.defaultBookingMode != null) {
            return team.defaultBookingMode == EnumDefaultBookingMode.PRIVATE;
        } else if (featureFreeFloating()) {
            return true;
        } else {
            if (featureStationBasedMap()) {
                return featurePrivateBookings();
            } else {
                return onlyPrivateBookingsPossible();
            }
        }
    }

    /**
     * A null team, null roles or null flag all mean not enrolled.
     */
    public static boolean isUserEnrolledForCarpooling() {
        Team team = Api.getInstance().getSelectedTeam();
        if (team != null && team.userRoles != null && team.userRoles.carpooling != null) {
            return team.userRoles.carpooling;
        }
        return false;
    }

    public static String getCarpoolingAddress() {
        Team team = Api.getInstance().getSelectedTeam();
        if (team != null && team.carpoolingAddress != null) {
            // Returns the nested address field as it is, so the result can be null even when a
            // carpooling address object exists.
            return team.carpoolingAddress.address;
        }
        return null;
    }

    /**
     * Builds a query string to append to a URL, adding team_id only when a selected team with an
     * id exists. Example: team id 42 gives "?team_id=42&" followed by the fixed application_id
     * pair.
     */
    public static String getTeamUrlExtension() {
        Team team = Api.getInstance().getSelectedTeam();
        if (team != null && team.id != null) {
            return "?team_id=" + team.id.toString() + "&application_id=de.mainova.carsharing";
        } else {
            return "?application_id=de.mainova.carsharing";
        }
    }

    /**
     * The value is in seconds. Zero is treated like a missing value, so a team configured with 0
     * falls back to 3600 seconds (one hour) instead of proposing an empty booking.
     */
    public static Integer getSuggestedBookingDuration() {
        Team team = Api.getInstance().getSelectedTeam();
        if (team != null && team.suggestedBookingDuration != null
                && team.suggestedBookingDuration.seconds != null && team.suggestedBookingDuration.seconds != 0) {
            return team.suggestedBookingDuration.seconds;
        } else {
            return 3600;
        }
    }

    /**
     * True only when private is on and commercial is off; with both off it returns false.
     */
    public static boolean onlyPrivateBookingsPossible() {
        return featurePrivateBookings() && !featureCommercialBookings();
    }

    /**
     * Returns null when there is no context or nothing has been stored; parsing is left to
     * TeamsResponse.fromJSON.
     */
    public static TeamsResponse getOfflineTeams(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_OFFLINE_TEAMS, Context.MODE_PRIVATE);
        String teamsJson = sharedPreferences.getString(KEY_TEAMS, null);
        if (teamsJson != null) {
            return TeamsResponse.fromJSON(teamsJson);
        } else {
            return null;
        }
    }

    /**
     * Overwrites the single stored entry. apply writes to disk asynchronously, but the in-memory
     * preferences are updated at once, so a following getOfflineTeams already sees the new list.
     */
    public static void setOfflineTeams(Context context, TeamsResponse teams) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_OFFLINE_TEAMS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_TEAMS, teams.toJSON());
        editor.apply();
    }

    /**
     * Reports the outcome of changeSelectedTeam; teamChanged receives the team that is now
     * selected.
     */
    public interface TeamChangeListener {
        void teamChanged(Team team);
        void teamChangeFailed();
    }

    /**
     * Shortcut that shows failure messages and asks the network first. With a null context or id
     * it does nothing and never calls the listener, unlike the full overload, which reports
     * teamChangeFailed.
     */
    public static void changeSelectedTeam(final Context context, Integer teamId, final TeamChangeListener listener) {
        if (context != null && teamId != null) {
            changeSelectedTeam(context, teamId, listener, false, false);
        }
    }

    /**
     * Flow: a team that is already selected is reported at once without a request, then the
     * optional offline-first cache lookup runs, then the server fetch, then on failure the cache
     * fallback. isFailureMessageHidden only decides whether super.failure runs after a failed
     * fetch with no usable cached team.
     */
    public static void changeSelectedTeam(final Context context, final Integer teamId, final TeamChangeListener listener, final boolean isFailureMessageHidden, final boolean isOfflineFirstNeeded) {
        if (context != null && teamId != null) {
            // The shortcut needs a listener; without one the method goes on and fetches the team
            // again even though it is already selected.
            Team currentTeam = getTeamIfSelected(teamId);
            if (currentTeam != null && listener != null) {
                listener.teamChanged(currentTeam);
                return;
            }

            // A cached hit selects the team immediately. The return sits inside the listener
            // check, so without a listener the server request below still runs and may replace the
            // selection.
            if (isOfflineFirstNeeded) {
                TeamsResponse offlineTeams = getOfflineTeams(context);
                if (offlineTeams != null && offlineTeams.teams != null) {
                    Team team = getTeamFromList(teamId, offlineTeams.teams);
                    if (team != null) {
                        Api.getInstance().setSelectedTeam(context, team);

                        if (listener != null) {
                            listener.teamChanged(team);
                            return;
                        }
                    }
                }
            }

            // The id is sent as a string. The fetched team is stored as selected before the
            // listener runs, so listener code reading getSelectedTeam sees the new team.
            Api.getInstance().getTeam(context, Integer.toString(teamId), new BasicCallback<Team>(context) {
                @Override
                public void success(Team team) {
                    super.success(team);

                    Api.getInstance().setSelectedTeam(context, team);

                    if (listener != null) {
                        listener.teamChanged(team);
                    }
                }

                @Override
                public void failure(Callback.Error error, JSONObject errorJson) {
                    // In offline-first mode the cache was already checked before the request, so
                    // the failure is reported straight away and super.failure is not called.
                    if (isOfflineFirstNeeded) {
                        if (listener != null) {
                            listener.teamChangeFailed();
                        }
                    } else {
                        // Fall back to the cached team list when the request fails
                        TeamsResponse offlineTeams = getOfflineTeams(context);
                        if (offlineTeams != null && offlineTeams.teams != null) {
                            Team team = getTeamFromList(teamId, offlineTeams.teams);
                            if (team != null) {
                                // When the cached copy is used, the request error is not passed on
                                // to super.failure, so the user sees a switched team rather than
                                // an error.
                                Api.getInstance().setSelectedTeam(context, team);

                                if (listener != null) {
                                    listener.teamChanged(team);
                                }
                            } else {
                                if (listener != null) {
                                    listener.teamChangeFailed();
                                }
                                // The default error handling runs only when the cached list lacks
                                // the team or is missing, and the caller has not asked to hide
                                // failure messages.
                                if (!isFailureMessageHidden) {
                                    super.failure(error, errorJson);
                                }
                            }
                        } else {
                            // With no cached list at all, the handling matches the case where the
                            // list lacks the team.
                            if (listener != null) {
                                listener.teamChangeFailed();
                            }
                            if (!isFailureMessageHidden) {
                                super.failure(error, errorJson);
                            }
                        }
                    }
                }
            });
        } else {
            // A null context or id fails at once, without any request.
            if (listener != null) {
                listener.teamChangeFailed();
            }
        }
    }

    /**
     * Objects.equals handles a null id on the selected team: it then never matches, so the caller
     * falls through to the cache or the server.
     */
    private static Team getTeamIfSelected(Integer teamId) {
        Team team = Api.getInstance().getSelectedTeam();
        if (team != null && Objects.equals(team.id, teamId)) {
            return team;
        }
        return null;
    }

    public interface TeamReloadListener {
        void teamReloaded(boolean success);
    }

    /**
     * Refreshes the selected team from the server. Without a context or a selected team with an id
     * it does nothing and the listener is never called. On failure the old selection stays, and
     * super.failure runs before the listener gets false.
     */
    public static void reloadSelectedTeam(final Context context, final TeamReloadListener listener) {
        Team team = Api.getInstance().getSelectedTeam();
        if (context != null && team != null && team.id != null) {
            Api.getInstance().getTeam(context, Integer.toString(team.id), new BasicCallback<Team>(context) {
                @Override
                public void success(Team team) {
                    super.success(team);

                    Api.getInstance().setSelectedTeam(context, team);

                    if (listener != null) {
                        listener.teamReloaded(true);
                    }
                }

                @Override
                public void failure(Callback.Error error, JSONObject errorJson) {
                    super.failure(error, errorJson);

                    if (listener != null) {
                        listener.teamReloaded(false);
                    }
                }
            });
        }
    }

    /**
     * Linear search returning the first team with a matching id; teams without an id are skipped.
     * Comparing the Integer id with the int parameter unboxes it, so values are compared, not
     * references.
     */
    public static Team getTeamFromList(int teamId, List<Team> teams) {
        if (teams == null) {
            return null;
        }
        for (Team team : teams) {
            if (team.id != null && team.id == teamId) {
                return team;
            }
        }
        return null;
    }

    /**
     * Removes every entry in the teams file; afterwards getOfflineTeams returns null until
     * setOfflineTeams runs again.
     */
    public static void clearOfflineTeams(Context context) {
        context.getSharedPreferences(PREFERENCES_OFFLINE_TEAMS, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
    }

    /**
     * A one-way flag: nothing here sets it back to false.
     */
    public static void setFriendsReferralScreenShown(Context context) {
        if (context == null) return;

        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_KEY_FRIENDS_REFERRAL_SHOWN_STATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_FRIENDS_REFERRAL_SHOWN, true);
        editor.apply();
    }

    /**
     * Defaults to false, so a fresh install counts as never having shown the screen.
     */
    private static boolean getFriendsReferralScreenShownState(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_KEY_FRIENDS_REFERRAL_SHOWN_STATE, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_FRIENDS_REFERRAL_SHOWN, false);
    }

    /**
     * The animation keeps showing until setFriendsReferralScreenShown has been called once; a null
     * context suppresses it.
     */
    public static boolean shouldShowFriendsReferralButtonAnimation(Context context) {
        if (context == null) return false;

        return !getFriendsReferralScreenShownState(context);
    }
}
