/*
 * Wraps a backend REST API in a single enum instance. init loads any stored token, team id, user
 * and team from private SharedPreferences, then builds one OkHttp client with certificate pinning
 * for the configured host and longer timeouts. Each action in the API-actions section creates a
 * RequestBuilder from the current scheme, domain, Authorization and user agent. It appends fixed
 * path segments and ids, attaches the map exported by a matching ParamsFor…Builder, and passes the
 * builder and a CallbackWrapper for the expected response class to dispatchRequest.
 * dispatchRequest initialises lazily, adds the device values, checks connectivity, then enqueues
 * the call or runs it on the calling thread. setAuthorization and setSelectedTeam keep sign-in
 * state in memory and in preferences in step; GraphitiApi reuses the same dispatch path for
 * generic paths under graph.
 */
package de.torralix.fleetbutler_sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fasterxml.jackson.databind.JavaType;

import de.torralix.fleetbutler_sdk.models.AppUserNotification;
import de.torralix.fleetbutler_sdk.models.AppUserNotificationResponse;
import de.torralix.fleetbutler_sdk.models.AppVersionResponse;
import de.torralix.fleetbutler_sdk.models.AvailabilitySlot;
import de.torralix.fleetbutler_sdk.models.AvailabilitySlotsResponse;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.BookingActionExecutionResponse;
import de.torralix.fleetbutler_sdk.models.BookingsResponse;
import de.torralix.fleetbutler_sdk.models.BuyableCouponsResponse;
import de.torralix.fleetbutler_sdk.models.Car;
import de.torralix.fleetbutler_sdk.models.CarState;
import de.torralix.fleetbutler_sdk.models.Carpool;
import de.torralix.fleetbutler_sdk.models.CarpoolOperationDays;
import de.torralix.fleetbutler_sdk.models.CarpoolSettings;
import de.torralix.fleetbutler_sdk.models.CarpoolTrip;
import de.torralix.fleetbutler_sdk.models.CarpoolUser;
import de.torralix.fleetbutler_sdk.models.CarpoolsResponse;
import de.torralix.fleetbutler_sdk.models.CarsResponse;
import de.torralix.fleetbutler_sdk.models.ChargingStationResponse;
import de.torralix.fleetbutler_sdk.models.Coupon;
import de.torralix.fleetbutler_sdk.models.CouponsResponse;
import de.torralix.fleetbutler_sdk.models.Customer;
import de.torralix.fleetbutler_sdk.models.Damage;
import de.torralix.fleetbutler_sdk.models.DamageProtocol;
import de.torralix.fleetbutler_sdk.models.DamagesResponse;
import de.torralix.fleetbutler_sdk.models.DriversLog;
import de.torralix.fleetbutler_sdk.models.DriversLogsResponse;
import de.torralix.fleetbutler_sdk.models.EmptyHash;
import de.torralix.fleetbutler_sdk.models.EnumBookingScope;
import de.torralix.fleetbutler_sdk.models.EnumCarType;
import de.torralix.fleetbutler_sdk.models.EnumCarpoolDirection;
import de.torralix.fleetbutler_sdk.models.EnumCarpoolTripState;
import de.torralix.fleetbutler_sdk.models.EnumCarpoolUserRole;
import de.torralix.fleetbutler_sdk.models.EnumCarsOrder;
import de.torralix.fleetbutler_sdk.models.EnumCleanness;
import de.torralix.fleetbutler_sdk.models.EnumDamageKind;
import de.torralix.fleetbutler_sdk.models.EnumDamageLocation;
import de.torralix.fleetbutler_sdk.models.EnumDriversLogKind;
import de.torralix.fleetbutler_sdk.models.EnumForceReturnReason;
import de.torralix.fleetbutler_sdk.models.EnumNearVehicleState;
import de.torralix.fleetbutler_sdk.models.EnumOperatingSystem;
import de.torralix.fleetbutler_sdk.models.EnumReplayReason;
import de.torralix.fleetbutler_sdk.models.Family;
import de.torralix.fleetbutler_sdk.models.Link;
import de.torralix.fleetbutler_sdk.models.MissingReturnRequirement;
import de.torralix.fleetbutler_sdk.models.NewPayinSourceResponse;
import de.torralix.fleetbutler_sdk.models.PayinSource;
import de.torralix.fleetbutler_sdk.models.PayinSourceResponse;
import de.torralix.fleetbutler_sdk.models.PaymentConfiguration;
import de.torralix.fleetbutler_sdk.models.PricingResponse;
import de.torralix.fleetbutler_sdk.models.ReplayStateResponse;
import de.torralix.fleetbutler_sdk.models.SearchTeamsResponse;
import de.torralix.fleetbutler_sdk.models.SignInResponse;
import de.torralix.fleetbutler_sdk.models.Tariff;
import de.torralix.fleetbutler_sdk.models.Team;
import de.torralix.fleetbutler_sdk.models.TeamsResponse;
import de.torralix.fleetbutler_sdk.models.User;
import de.torralix.fleetbutler_sdk.models.WebLoginResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * An enum with one constant means INSTANCE is the only Api object the JVM creates. All the state
 * below (client, authorization, user, team, device values, backend overrides) is therefore shared
 * by every caller in the process, including GraphitiApi, which reads it through getInstance.
 */
public enum Api {
    /*
     * <variables>
     */
    INSTANCE; // constructor-call is implicitly handled because of this "enum"-type

    /**
     * Keys under which init reads, and setAuthorization and setSelectedTeam write, the token, the
     * team id text, and the JSON forms of the User and the Team. Renaming any of them means values
     * already stored under the old name are no longer read by init.
     */
    private final static String PREFERENCES_AUTH_TOKEN_KEY = "authToken";
    private final static String PREFERENCES_AUTH_TEAM_KEY = "authTeam";
    private final static String PREFERENCES_USER_KEY = "user";
    private final static String PREFERENCES_TEAM_KEY = "team";
    private final static String LOGGING_TAG = "FLEETBUTLER_API";
    /**
     * Passed as the tag argument to every RequestBuilder that this class and GraphitiApi
     * construct.
     */
    private final static String CALL_TAG = "REQUEST_BUILDER";

    /**
     * Built by init and reused by dispatchRequest for every call. It stays null until init has
     * run, and dispatchRequest checks it together with mInitialized before creating a call.
     */
    private OkHttpClient mClient;
    /**
     * Holds token, team id and role. init and setAuthorization replace the whole object, while
     * setSelectedTeam changes its team field in place. Each action passes the reference held at
     * that moment to its RequestBuilder.
     */
    private Authorization mAuthorization;

    /**
     * Restored from stored JSON in init and replaced by setAuthorization; it is null when signed
     * out or when nothing was stored.
     */
    private User mCurrentUser;
    /**
     * Restored from stored JSON in init and replaced by setSelectedTeam, which also keeps the team
     * id inside mAuthorization in step.
     */
    private Team mSelectedTeam;

    /**
     * Picks between the two built-in domains in getBackendDomain when no domain override is set;
     * init overwrites it with its argument.
     */
    private boolean mUseProductionServers = true;


    /**
     * Guards init so that preferences are loaded and the client is built only once. reInit clears
     * it to force a rebuild, and dispatchRequest checks it to initialise lazily with defaults.
     */
    private boolean mInitialized = false;

    /**
     * Read by each action when it constructs its RequestBuilder; it is null until setUserAgent is
     * called.
     */
    private String mUserAgent;
    /**
     * Copied onto each RequestBuilder in dispatchRequest, together with mCalleBexDeviceToken, just
     * before the call is built. A new value therefore applies from the next dispatched request on.
     */
    private String mDeviceFingerPrint;
    private String mCalleBexDeviceToken;
    /**
     * Overrides for scheme and domain. When they are null, the getters fall back to https and a
     * built-in domain. They feed both the request URLs and the pinned host that init computes.
     */
    private String mBackendScheme;
    private String mBackendDomain;


    /*
     * </variables>
     */

    /*
     * <constructor & basic methods>
     */
    Api() {
        // Runs once when the enum constant is created. Because every reference starts null and the
        // production flag starts true, the getters return https and the production domain until
        // something is configured.
        mClient = null;
        mAuthorization = null;

        mCurrentUser = null;
        mSelectedTeam = null;
        mUseProductionServers = true;

        mUserAgent = null;
        mDeviceFingerPrint = null;
        mCalleBexDeviceToken = null;
        mBackendScheme = null;
    }

    public static Api getInstance() {
        // Same object as INSTANCE; GraphitiApi reads all shared state through this accessor.
        return INSTANCE;
    }

    public String getBackendScheme() {
        // Falls back to https when no override was set. init joins the result with the domain as
        // scheme + "://" + domain to find the host it pins.
        if (mBackendScheme != null)
            return mBackendScheme;
        else
            return "https";
    }

    public String getBackendDomain() {
        // An override from setBackendDomain wins; otherwise the flag picks production or staging.
        // The value carries a path part: with no override and production on, it is
        // api.sharing-backend.example/api, and init takes only api.sharing-backend.example from it
        // as the pinned host.
        if (mBackendDomain != null)
            return mBackendDomain;
        if (mUseProductionServers)
            return "api.sharing-backend.example/api";
        else
            return "staging.sharing-backend.example/api";
    }

    public void setBackendScheme(String scheme) {
        // Used by actions built afterwards, but the pinner keeps the host computed when init ran.
        // Set it before init, or call reInit after changing it, so that pinning and the request
        // URL use the same host.
        mBackendScheme = scheme;
    }

    public void setBackendDomain(String domain) {
        // Read again by every action, while the certificate pinner keeps the host found at init
        // time. Set it before init, or follow it with reInit, so that the pinned host matches the
        // one requests go to.
        mBackendDomain = domain;
    }

    public void setUserAgent(String userAgent) {
        // Stored as given; only actions started after this call see the new value, since each
        // reads it when building its request.
        mUserAgent = userAgent;
    }

    public void setDeviceFingerprint(String deviceFingerPrint) {
        // Used from the next dispatchRequest on, because the value is copied onto the builder
        // there rather than at construction.
        mDeviceFingerPrint = deviceFingerPrint;
    }

    public void setCalleBexDeviceToken(String token) {
        // Like the fingerprint, this is applied to each builder in dispatchRequest, so it affects
        // requests dispatched after this call.
        mCalleBexDeviceToken = token;
    }

    /*
     * </constructor & basic methods>
     */

    /*
     * <helper-methods>
     */

    public void init(Context context) {
        // Uses production servers, no role and no interceptor. dispatchRequest also calls this
        // form when a request comes in before any init. Custom settings therefore need an explicit
        // init before the first request, or a reInit afterwards.
        init(context, true, null, null);
    }

    public synchronized void init(Context context, boolean useProductionServers, String role, Interceptor interceptor) {
        // Later calls return here without reloading state or rebuilding the client, whatever
        // arguments they pass; reInit is the way to apply new settings.
        if (mInitialized)
            return;

        mInitialized = true;
        // Has to be assigned before getBackendDomain is called below, because the pinned host
        // depends on which built-in domain the flag selects.
        mUseProductionServers = useProductionServers;

        SharedPreferences preferences = getPreferences(context);

        // When a key is absent, the default is the value from an Authorization already in memory,
        // for instance one set by setAuthorization before init; otherwise it is null. A stored
        // empty string, as written at sign-out, is returned as it is and makes isAuthorized false.
        String authToken = preferences.getString(PREFERENCES_AUTH_TOKEN_KEY, mAuthorization != null ? mAuthorization.token : null);
        String authTeamString = preferences.getString(PREFERENCES_AUTH_TEAM_KEY, mAuthorization != null ? mAuthorization.team : null);

        // The role comes only from this argument and is never written to preferences, so it has to
        // be passed again on every init or reInit.
        mAuthorization = new Authorization(authToken, authTeamString, role);

        // The empty-string default lets a missing key and a cleared one be treated alike: for
        // both, the length check below skips parsing and leaves the field as it was, which is null
        // on a fresh start.
        String userJSON = preferences.getString(PREFERENCES_USER_KEY, "");
        String teamJSON = preferences.getString(PREFERENCES_TEAM_KEY, "");

        if (userJSON.length() > 0)
            mCurrentUser = User.fromJSON(userJSON);
        if (teamJSON.length() > 0)
            mSelectedTeam = Team.fromJSON(teamJSON);

        // Pinning, the optional interceptor and the timeouts are layered onto this one builder
        // before build creates mClient.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        try {
            // Pins are registered only for the host of the configured base URL. For example, https
            // + :// + api.sharing-backend.example/api gives the host api.sharing-backend.example,
            // and connections to that host must then present a chain that matches one of the five
            // listed hashes.
            CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
            String baseURL = getBackendScheme() + "://" + getBackendDomain();
            builder = builder.certificatePinner(pinnerBuilder
                    .add(new URL(baseURL).getHost(), "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add(new URL(baseURL).getHost(), "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add(new URL(baseURL).getHost(), "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add(new URL(baseURL).getHost(), "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add(new URL(baseURL).getHost(), "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .build());
        } catch (MalformedURLException e) {
            // A malformed base URL is only logged; the builder then has no pinner and client
            // construction goes on.
            e.printStackTrace();
        }

        // Adds the caller's OkHttp application interceptor after pinning is configured; null means
        // none is added.
        if (interceptor != null)
            builder = builder.addInterceptor(interceptor);

        this.mClient = builder
                .writeTimeout(30, TimeUnit.SECONDS) //default is 10 seconds
                .readTimeout(90, TimeUnit.SECONDS) //default is 10 seconds
                .build();
    }

    public void reInit(Context context, boolean useProductionServers, String role, Interceptor interceptor) {
        // Clearing the flag makes the synchronized init reload preferences, replace mAuthorization
        // and build a new mClient from the new arguments. Calls already running on the old client
        // are not cancelled here.
        mInitialized = false;
        init(context, useProductionServers, role, interceptor);
    }

    private SharedPreferences getPreferences(Context context) {
        // The file name is this class's fully qualified name in private mode; every read and write
        // of sign-in state in this class goes through this one file.
        return context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
    }

    public void setAuthorization(Context context, Authorization authorization, User user) {
        // Memory is updated even when context is null. The early return below skips only
        // persistence, so with a null context the stored values, if any, come back at the next
        // reInit.
        mAuthorization = authorization;
        mCurrentUser = user;

        if (context == null)
            return;

        // Storing the tokens in the SharedPreferences
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        // A null authorization or user is stored as an empty string, which init treats as nothing
        // stored or as an unauthorized token. The team id is not written here; setSelectedTeam
        // persists it.
        editor.putString(PREFERENCES_AUTH_TOKEN_KEY, authorization != null ? authorization.token : "");
        editor.putString(PREFERENCES_USER_KEY, user != null ? user.toJSON() : "");
        // apply writes in the background, so for the rest of the process the in-memory fields are
        // the copy that requests actually use.
        editor.apply();
    }

    public WebSocket createWebSocket(Request request, WebSocketListener listener) {
        // Creates a separate OkHttpClient with OkHttp defaults, so none of the pinning, timeouts
        // or interceptor set up in init apply to this socket.
        OkHttpClient client = new OkHttpClient();

        return client.newWebSocket(request, listener);
    }

    public boolean isAuthorized() {
        // True only when an Authorization exists and its token is non-empty; after sign-out the
        // token is "" or the Authorization is null, and both give false.
        return mAuthorization != null && mAuthorization.isAuthorized();
    }

    public Authorization getAuthorization() {
        // Returns the live object, so changes made through it, such as to its team field, are seen
        // by every action built afterwards.
        return mAuthorization;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    public User getCurrentUser() {
        return mCurrentUser;
    }

    public Team getSelectedTeam() {
        return mSelectedTeam;
    }

    public void setSelectedTeam(Context context, Team selectedTeam) {
        // Assigned before the Authorization check, so the selection changes in memory even when
        // there is no Authorization to update or persist.
        mSelectedTeam = selectedTeam;

        // Updating Authorization with latest selected team
        if (mAuthorization == null)
            return;
        // If there was no Authorization, the method has already returned and skipped persistence
        // as well. The team id is stored as text: a team whose id is 42 gives "42", and clearing
        // the selection sets it to null.
        if (mSelectedTeam != null)
            mAuthorization.team = String.valueOf(mSelectedTeam.id);
        else
            mAuthorization.team = null;

        // With a null context only memory changes; the stored team id and team JSON stay as they
        // were.
        if (context == null)
            return;

        // Storing the tokens in the SharedPreferences
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        // Both team keys are written in one editor, so the stored team id and the stored team JSON
        // are updated together by the same apply.
        editor.putString(PREFERENCES_AUTH_TEAM_KEY, mAuthorization != null ? mAuthorization.team : "");
        // A cleared selection is stored as "", which init's length check skips instead of parsing.
        editor.putString(PREFERENCES_TEAM_KEY, selectedTeam != null ? selectedTeam.toJSON() : "");
        editor.apply();
    }

    protected void onLogin(Context context, Authorization authorization, User user, List<Team> teams) {
        // Token and user are set and stored first, so that setSelectedTeam below updates the new
        // Authorization. In the reverse order the team id would go into the old Authorization,
        // which is then replaced.
        setAuthorization(context, authorization, user);

        // Saving the first team as default selected team
        setSelectedTeam(context, teams != null && !teams.isEmpty() ? teams.get(0) : null);
    }

    public void signOut(Context context, Callback<EmptyHash> callback) {
        // The order matters. Clearing the team while the Authorization still exists lets
        // setSelectedTeam reset and persist the team fields. After setAuthorization(null) it would
        // return early and leave them stored.
        setSelectedTeam(context, null);
        setAuthorization(context, null, null);

        // No request is sent. The wrapper reports success at once with a new EmptyHash, so callers
        // get the same callback shape as for the network actions.
        CallbackWrapper<EmptyHash> wrapper = new CallbackWrapper<>(context, callback, EmptyHash.class);
        wrapper.dispatchSuccess(new EmptyHash());
    }

    public void dispatchRequest(Context context, RequestBuilder builder, Callback callback, CallbackWrapper wrapper) {
        // Lazy start with the defaults of init(Context): production servers, no role, no
        // interceptor. This happens when nothing was initialised yet or the client is missing.
        if ((!mInitialized) || (mClient == null))
            init(context);

        // Applied on every dispatch, so the values set most recently through the setters are used,
        // whenever the builder was created.
        builder.setDeviceFingerprint(mDeviceFingerPrint);
        builder.setCalleBexDeviceToken(mCalleBexDeviceToken);
        // The Call is created before the connectivity check, so that the offline branch can still
        // hand the wrapper the call that did not go out.
        Call call = mClient.newCall(builder.build());
        // When no network is reported, nothing is sent and the wrapper receives an IOException
        // with the message No connection on the calling thread. A null context always ends up in
        // this branch.
        if (!isOnline(context)) {
            wrapper.onFailure(call, new IOException("No connection"));
        } else {
            // With a null callback, or one whose getAsync is true, OkHttp runs the call on its own
            // threads with the wrapper as its okhttp3 callback. Otherwise execute blocks the
            // current thread until the response or an error arrives.
            if ((callback == null) || (callback.getAsync()))
                call.enqueue(wrapper);
            else {
                try {
                    // In the synchronous case the wrapper is driven directly with the response,
                    // the same entry point OkHttp uses after an enqueue.
                    wrapper.onResponse(call, call.execute());
                } catch (IOException e) {
                    // I/O errors from the blocking call take the same onFailure path as
                    // asynchronous failures, so callbacks see one error route in both modes.
                    wrapper.onFailure(call, e);
                }
            }
        }
    }

    private boolean isOnline(Context context) {
        boolean isOnline = false;
        // Without a context there is no way to reach the connectivity service, so the request is
        // treated as offline.
        if (context == null)
            return false;
        // Looked up through the application context; a missing service is also treated as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as online, so a request can still fail later
        // with an I/O error, which the wrapper receives.
        if ((netInfo != null) && netInfo.isConnectedOrConnecting())
            isOnline = true;
        return isOnline;
    }

    /*
     * </helper-methods>
     */

    @Override
    public String toString() {
        // Shows only the init flag and whether a user is held, never the token or any user
        // details.
        return "Api (initialized: " + mInitialized + ", user-present: " + (mCurrentUser != null) + ")";
    }

    /*
     * <accessible API-actions>
     */
    public void getCurrentAppVersion(Context context, ParamsForGetCurrentAppVersionBuilder params, Callback<AppVersionResponse> callback) {
        // GET to app_version. The optional os and version values go through addQueryParams, as in
        // the other GET actions here, while POST and PATCH actions use addParams. The wrapper is
        // given AppVersionResponse.class as the result type.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("app_version");

        if (params != null)
            builder.addQueryParams(params.export());

        CallbackWrapper<AppVersionResponse> wrapper = new CallbackWrapper<>(context, callback, AppVersionResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getCurrentAppVersion(Context context, Callback<AppVersionResponse> callback) {
        // Same request with no parameters attached, so neither os nor version is sent.
        getCurrentAppVersion(context, null, callback);
    }

    public void signIn(Context context, ParamsForSignInBuilder params, Callback<SignInResponse> callback) {
        // POST to token with email and password through addParams. The method only hands the
        // SignInResponse to the callback. Storing the returned token is done by onLogin or
        // setAuthorization, and this method calls neither.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("token");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<SignInResponse> wrapper = new CallbackWrapper<>(context, callback, SignInResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void signIn(Context context, Callback<SignInResponse> callback) {
        // With no parameters, no credentials are attached to the POST.
        signIn(context, null, callback);
    }

    public void signInUsingTemporaryToken(Context context, ParamsForSignInUsingTemporaryTokenBuilder params, Callback<SignInResponse> callback) {
        // POST to convert_temporary_token carrying temporary_token. Like signIn, it yields a
        // SignInResponse and does not change mAuthorization by itself.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("convert_temporary_token");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<SignInResponse> wrapper = new CallbackWrapper<>(context, callback, SignInResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void signInUsingTemporaryToken(Context context, Callback<SignInResponse> callback) {
        // Sends the POST with no temporary token attached.
        signInUsingTemporaryToken(context, null, callback);
    }

    public void sendResetPasswordInstructions(Context context, ParamsForSendResetPasswordInstructionsBuilder params, Callback<EmptyHash> callback) {
        // POST to password with an email parameter; the reply is read as EmptyHash, so only
        // success or failure reaches the callback.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("password");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<EmptyHash> wrapper = new CallbackWrapper<>(context, callback, EmptyHash.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void sendResetPasswordInstructions(Context context, Callback<EmptyHash> callback) {
        // Sends the POST without an email parameter.
        sendResetPasswordInstructions(context, null, callback);
    }

    public void sendConfirmation(Context context, ParamsForSendConfirmationBuilder params, Callback<EmptyHash> callback) {
        // POST to confirmation with a user_id. The current mAuthorization is attached like in
        // every action, even when it is null before sign-in.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("confirmation");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<EmptyHash> wrapper = new CallbackWrapper<>(context, callback, EmptyHash.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void sendConfirmation(Context context, Callback<EmptyHash> callback) {
        // Sends the confirmation POST without a user_id.
        sendConfirmation(context, null, callback);
    }

    public void getAccount(Context context, Callback<User> callback) {
        // GET account with no parameters. The reply is read as a User, but mCurrentUser is not
        // updated here; setAuthorization is what replaces it.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("account");

        CallbackWrapper<User> wrapper = new CallbackWrapper<>(context, callback, User.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void updateAccount(Context context, ParamsForUpdateAccountBuilder params, Callback<User> callback) {
        // PATCH account with only the fields whose setters were called, since unset keys are
        // absent from the exported map. A setter called with null still leaves a key with a null
        // value.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.PATCH, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("account");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<User> wrapper = new CallbackWrapper<>(context, callback, User.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void updateAccount(Context context, Callback<User> callback) {
        // PATCH with an empty body, as no parameter map is added.
        updateAccount(context, null, callback);
    }

    public void createWebLoginUrl(Context context, ParamsForCreateWebLoginUrlBuilder params, Callback<WebLoginResponse> callback) {
        // POST to the two segments account and create_web_login_token, in that order. The optional
        // redirect goes into the body through addParams.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("account")
                .addPath("create_web_login_token");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<WebLoginResponse> wrapper = new CallbackWrapper<>(context, callback, WebLoginResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void createWebLoginUrl(Context context, Callback<WebLoginResponse> callback) {
        // Requests a web login link without a redirect value.
        createWebLoginUrl(context, null, callback);
    }

    public void updateCustomer(Context context, ParamsForUpdateCustomerBuilder params, Callback<Customer> callback) {
        // PATCH customer with address, name, contact and birthday fields; only keys set on the
        // builder are exported.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.PATCH, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("customer");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<Customer> wrapper = new CallbackWrapper<>(context, callback, Customer.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void updateCustomer(Context context, Callback<Customer> callback) {
        // PATCH customer with no fields attached.
        updateCustomer(context, null, callback);
    }

    public void getPaymentConfigurationUrl(Context context, Callback<PaymentConfiguration> callback) {
        // GET customer then payment_configuration; there is no parameter builder for this action.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("customer")
                .addPath("payment_configuration");

        CallbackWrapper<PaymentConfiguration> wrapper = new CallbackWrapper<>(context, callback, PaymentConfiguration.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getCarpools(Context context, ParamsForGetCarpoolsBuilder params, Callback<CarpoolsResponse> callback) {
        // GET carpools with lat, lng, page and public_mode as query parameters when a builder is
        // given.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("carpools");

        if (params != null)
            builder.addQueryParams(params.export());

        CallbackWrapper<CarpoolsResponse> wrapper = new CallbackWrapper<>(context, callback, CarpoolsResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getCarpools(Context context, Callback<CarpoolsResponse> callback) {
        // Lists carpools with no location, page or mode filter.
        getCarpools(context, null, callback);
    }

    public void getCarpool(Context context, String id, ParamsForGetCarpoolBuilder params, Callback<Carpool> callback) {
        // GET carpools/{id}. The id goes through String.valueOf, so a null id becomes the segment
        // "null" instead of failing here; every action that uses String.valueOf for ids behaves
        // this way.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("carpools")
                .addPath(String.valueOf(id));

        if (params != null)
            builder.addQueryParams(params.export());

        CallbackWrapper<Carpool> wrapper = new CallbackWrapper<>(context, callback, Carpool.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getCarpool(Context context, String id, Callback<Carpool> callback) {
        // Fetches the carpool without the optional lat/lng query values.
        getCarpool(context, id, null, callback);
    }

    public void createCarpool(Context context, ParamsForCreateCarpoolBuilder params, Callback<Carpool> callback) {
        // POST carpools with the body from ParamsForCreateCarpoolBuilder; the created Carpool
        // comes back through the wrapper.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("carpools");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<Carpool> wrapper = new CallbackWrapper<>(context, callback, Carpool.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void createCarpool(Context context, Callback<Carpool> callback) {
        // POST carpools with no body values.
        createCarpool(context, null, callback);
    }

    public void updateCarpool(Context context, String id, ParamsForUpdateCarpoolBuilder params, Callback<Carpool> callback) {
        // PATCH carpools/{id}, sending only the keys set on the update builder.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.PATCH, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("carpools")
                .addPath(String.valueOf(id));

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<Carpool> wrapper = new CallbackWrapper<>(context, callback, Carpool.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void updateCarpool(Context context, String id, Callback<Carpool> callback) {
        // PATCH on the carpool with an empty change set.
        updateCarpool(context, id, null, callback);
    }

    public void deleteCarpool(Context context, String id, Callback<Carpool> callback) {
        // DELETE carpools/{id}; unlike most deletes here, the wrapper expects a Carpool rather
        // than EmptyHash.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.DELETE, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("carpools")
                .addPath(String.valueOf(id));

        CallbackWrapper<Carpool> wrapper = new CallbackWrapper<>(context, callback, Carpool.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getCarpoolSettings(Context context, Callback<CarpoolSettings> callback) {
        // GET carpool_settings, a single resource with no id segment.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("carpool_settings");

        CallbackWrapper<CarpoolSettings> wrapper = new CallbackWrapper<>(context, callback, CarpoolSettings.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void updateCarpoolSettings(Context context, ParamsForUpdateCarpoolSettingsBuilder params, Callback<CarpoolSettings> callback) {
        // PATCH carpool_settings with accepted_terms and activated_bonus_programm when they are
        // set.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.PATCH, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("carpool_settings");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<CarpoolSettings> wrapper = new CallbackWrapper<>(context, callback, CarpoolSettings.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void updateCarpoolSettings(Context context, Callback<CarpoolSettings> callback) {
        // PATCH carpool_settings with nothing attached.
        updateCarpoolSettings(context, null, callback);
    }

    public void updateCarpoolTrip(Context context, String carpoolId, String id, ParamsForUpdateCarpoolTripBuilder params, Callback<CarpoolTrip> callback) {
        // PATCH on four segments in order; for example, carpoolId "3" and id "9" give carpools, 3,
        // trips, 9.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.PATCH, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("carpools")
                .addPath(String.valueOf(carpoolId))
                .addPath("trips")
                .addPath(String.valueOf(id));

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<CarpoolTrip> wrapper = new CallbackWrapper<>(context, callback, CarpoolTrip.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void updateCarpoolTrip(Context context, String carpoolId, String id, Callback<CarpoolTrip> callback) {
        // PATCH on the trip with no participate or state value.
        updateCarpoolTrip(context, carpoolId, id, null, callback);
    }

    public void requestCarpoolAccess(Context context, String carpoolId, ParamsForRequestCarpoolAccessBuilder params, Callback<CarpoolUser> callback) {
        // POST carpools/{carpoolId}/users. leaveCarpool uses the same path with DELETE, so the
        // HTTP method alone tells joining from leaving.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("carpools")
                .addPath(String.valueOf(carpoolId))
                .addPath("users");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<CarpoolUser> wrapper = new CallbackWrapper<>(context, callback, CarpoolUser.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void requestCarpoolAccess(Context context, String carpoolId, Callback<CarpoolUser> callback) {
        // Sends the access request with no address, position, message or trip date.
        requestCarpoolAccess(context, carpoolId, null, callback);
    }

    public void leaveCarpool(Context context, String carpoolId, Callback<EmptyHash> callback) {
        // DELETE on carpools/{carpoolId}/users with no user id segment, unlike
        // updateCarpoolMembership, which appends one.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.DELETE, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("carpools")
                .addPath(String.valueOf(carpoolId))
                .addPath("users");

        CallbackWrapper<EmptyHash> wrapper = new CallbackWrapper<>(context, callback, EmptyHash.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void updateCarpoolMembership(Context context, String carpoolId, String userId, ParamsForUpdateCarpoolMembershipBuilder params, Callback<CarpoolUser> callback) {
        // PATCH carpools/{carpoolId}/users/{userId}; the body carries the role when it is set.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.PATCH, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("carpools")
                .addPath(String.valueOf(carpoolId))
                .addPath("users")
                .addPath(String.valueOf(userId));

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<CarpoolUser> wrapper = new CallbackWrapper<>(context, callback, CarpoolUser.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void updateCarpoolMembership(Context context, String carpoolId, String userId, Callback<CarpoolUser> callback) {
        // PATCH on the membership with no role attached.
        updateCarpoolMembership(context, carpoolId, userId, null, callback);
    }

    public void getCarsAvailable(Context context, ParamsForGetCarsAvailableBuilder params, Callback<CarsResponse> callback) {
        // GET cars, with filter, area, time-window and paging values as query parameters taken
        // from ParamsForGetCarsAvailableBuilder.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("cars");

        if (params != null)
            builder.addQueryParams(params.export());

        CallbackWrapper<CarsResponse> wrapper = new CallbackWrapper<>(context, callback, CarsResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getCarsAvailable(Context context, Callback<CarsResponse> callback) {
        // Lists cars with no filters at all.
        getCarsAvailable(context, null, callback);
    }

    public void getCarAvailability(Context context, Integer carId, ParamsForGetCarAvailabilityBuilder params, Callback<AvailabilitySlotsResponse> callback) {
        // GET cars/{carId}/availability. The Integer id is turned into text, so carId 15 gives the
        // segment "15".
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("cars")
                .addPath(String.valueOf(carId))
                .addPath("availability");

        if (params != null)
            builder.addQueryParams(params.export());

        CallbackWrapper<AvailabilitySlotsResponse> wrapper = new CallbackWrapper<>(context, callback, AvailabilitySlotsResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getCarAvailability(Context context, Integer carId, Callback<AvailabilitySlotsResponse> callback) {
        // Availability query without the is_private flag.
        getCarAvailability(context, carId, null, callback);
    }

    public void getCarPricing(Context context, Integer carId, ParamsForGetCarPricingBuilder params, Callback<PricingResponse> callback) {
        // GET cars/{carId}/pricing; the time window, coupon and extras from the builder go into
        // the query string.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("cars")
                .addPath(String.valueOf(carId))
                .addPath("pricing");

        if (params != null)
            builder.addQueryParams(params.export());

        CallbackWrapper<PricingResponse> wrapper = new CallbackWrapper<>(context, callback, PricingResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getCarPricing(Context context, Integer carId, Callback<PricingResponse> callback) {
        // Pricing query with no time window, coupon or extras.
        getCarPricing(context, carId, null, callback);
    }

    public void replayCarState(Context context, Integer carId, ParamsForReplayCarStateBuilder params, Callback<ReplayStateResponse> callback) {
        // POST cars/{carId}/replay_state with booking, reason, state, timestamp and secret in the
        // body.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("cars")
                .addPath(String.valueOf(carId))
                .addPath("replay_state");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<ReplayStateResponse> wrapper = new CallbackWrapper<>(context, callback, ReplayStateResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void replayCarState(Context context, Integer carId, Callback<ReplayStateResponse> callback) {
        // Sends the replay POST with an empty body.
        replayCarState(context, carId, null, callback);
    }

    public void getCar(Context context, Integer carId, ParamsForGetCarBuilder params, Callback<Car> callback) {
        // GET cars/{carId}, with optional pricing and availability values as query parameters.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("cars")
                .addPath(String.valueOf(carId));

        if (params != null)
            builder.addQueryParams(params.export());

        CallbackWrapper<Car> wrapper = new CallbackWrapper<>(context, callback, Car.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getCar(Context context, Integer carId, Callback<Car> callback) {
        // Fetches the car with no extra query values.
        getCar(context, carId, null, callback);
    }

    public void getCarTariff(Context context, String id, ParamsForGetCarTariffBuilder params, Callback<Tariff> callback) {
        // GET cars/{id}/tariff. The id is a String here, while the other car actions take an
        // Integer; both end up as text segments.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("cars")
                .addPath(String.valueOf(id))
                .addPath("tariff");

        if (params != null)
            builder.addQueryParams(params.export());

        CallbackWrapper<Tariff> wrapper = new CallbackWrapper<>(context, callback, Tariff.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getCarTariff(Context context, String id, Callback<Tariff> callback) {
        // Tariff query without the is_private flag.
        getCarTariff(context, id, null, callback);
    }

    public void getBuyableCoupons(Context context, ParamsForGetBuyableCouponsBuilder params, Callback<BuyableCouponsResponse> callback) {
        // GET buyable_coupons with ignore_team_scope and page as query values.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("buyable_coupons");

        if (params != null)
            builder.addQueryParams(params.export());

        CallbackWrapper<BuyableCouponsResponse> wrapper = new CallbackWrapper<>(context, callback, BuyableCouponsResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getBuyableCoupons(Context context, Callback<BuyableCouponsResponse> callback) {
        // Lists buyable coupons with no paging or scope flag.
        getBuyableCoupons(context, null, callback);
    }

    public void buyCouponCode(Context context, String id, ParamsForBuyCouponCodeBuilder params, Callback<Coupon> callback) {
        // POST buyable_coupons/{id}/buy; the payin_source_id and terms_acceptance values go into
        // the body.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("buyable_coupons")
                .addPath(String.valueOf(id))
                .addPath("buy");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<Coupon> wrapper = new CallbackWrapper<>(context, callback, Coupon.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void buyCouponCode(Context context, String id, Callback<Coupon> callback) {
        // Buy request with no payment source or terms flag attached.
        buyCouponCode(context, id, null, callback);
    }

    public void getCouponsInWallet(Context context, ParamsForGetCouponsInWalletBuilder params, Callback<CouponsResponse> callback) {
        // GET coupons, the same path that addCouponToWallet uses with POST.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("coupons");

        if (params != null)
            builder.addQueryParams(params.export());

        CallbackWrapper<CouponsResponse> wrapper = new CallbackWrapper<>(context, callback, CouponsResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getCouponsInWallet(Context context, Callback<CouponsResponse> callback) {
        // Lists wallet coupons with no paging or scope flag.
        getCouponsInWallet(context, null, callback);
    }

    public void addCouponToWallet(Context context, ParamsForAddCouponToWalletBuilder params, Callback<EmptyHash> callback) {
        // POST coupons with the coupon code in the body; the reply is read as EmptyHash.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("coupons");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<EmptyHash> wrapper = new CallbackWrapper<>(context, callback, EmptyHash.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void addCouponToWallet(Context context, Callback<EmptyHash> callback) {
        // POST coupons with no code attached.
        addCouponToWallet(context, null, callback);
    }

    public void getTeams(Context context, ParamsForGetTeamsBuilder params, Callback<TeamsResponse> callback) {
        // GET teams with an optional page. The returned list does not change mSelectedTeam;
        // setSelectedTeam or onLogin do that.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("teams");

        if (params != null)
            builder.addQueryParams(params.export());

        CallbackWrapper<TeamsResponse> wrapper = new CallbackWrapper<>(context, callback, TeamsResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getTeams(Context context, Callback<TeamsResponse> callback) {
        // Lists teams without a page value.
        getTeams(context, null, callback);
    }

    public void getTeam(Context context, String id, Callback<Team> callback) {
        // GET teams/{id}; there is no parameter builder for this action.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("teams")
                .addPath(String.valueOf(id));

        CallbackWrapper<Team> wrapper = new CallbackWrapper<>(context, callback, Team.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void searchTeams(Context context, ParamsForSearchTeamsBuilder params, Callback<SearchTeamsResponse> callback) {
        // GET teams then the fixed segment search, with text query, centre and bounding-box values
        // as query parameters.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("teams")
                .addPath("search");

        if (params != null)
            builder.addQueryParams(params.export());

        CallbackWrapper<SearchTeamsResponse> wrapper = new CallbackWrapper<>(context, callback, SearchTeamsResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void searchTeams(Context context, Callback<SearchTeamsResponse> callback) {
        // Team search with no query values.
        searchTeams(context, null, callback);
    }

    public void getBookings(Context context, ParamsForGetBookingsBuilder params, Callback<BookingsResponse> callback) {
        // GET bookings with ignore_team_scope, page and scope as query parameters.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings");

        if (params != null)
            builder.addQueryParams(params.export());

        CallbackWrapper<BookingsResponse> wrapper = new CallbackWrapper<>(context, callback, BookingsResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getBookings(Context context, Callback<BookingsResponse> callback) {
        // Lists bookings with no scope or paging.
        getBookings(context, null, callback);
    }

    public void getBooking(Context context, Integer bookingId, Callback<Booking> callback) {
        // GET bookings/{bookingId}, with the Integer id turned into a path segment.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings")
                .addPath(String.valueOf(bookingId));

        CallbackWrapper<Booking> wrapper = new CallbackWrapper<>(context, callback, Booking.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void createBooking(Context context, ParamsForCreateBookingBuilder params, Callback<Booking> callback) {
        // POST bookings, with car, time window, payment, coupon and terms values in the body.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<Booking> wrapper = new CallbackWrapper<>(context, callback, Booking.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void createBooking(Context context, Callback<Booking> callback) {
        // POST bookings with an empty body.
        createBooking(context, null, callback);
    }

    public void updateBooking(Context context, Integer bookingId, ParamsForUpdateBookingBuilder params, Callback<Booking> callback) {
        // PATCH bookings/{bookingId}; only the fields set on the update builder are exported.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.PATCH, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings")
                .addPath(String.valueOf(bookingId));

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<Booking> wrapper = new CallbackWrapper<>(context, callback, Booking.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void updateBooking(Context context, Integer bookingId, Callback<Booking> callback) {
        // PATCH on the booking with nothing attached.
        updateBooking(context, bookingId, null, callback);
    }

    public void getBookingAvailability(Context context, Integer bookingId, Callback<AvailabilitySlot> callback) {
        // GET bookings/{id}/availability. The reply is read as a single AvailabilitySlot, whereas
        // getCarAvailability expects an AvailabilitySlotsResponse.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings")
                .addPath(String.valueOf(bookingId))
                .addPath("availability");

        CallbackWrapper<AvailabilitySlot> wrapper = new CallbackWrapper<>(context, callback, AvailabilitySlot.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void updateCleanness(Context context, Integer bookingId, ParamsForUpdateCleannessBuilder params, Callback<EmptyHash> callback) {
        // POST bookings/{id}/cleanness, carrying the cleanness enum in the body.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings")
                .addPath(String.valueOf(bookingId))
                .addPath("cleanness");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<EmptyHash> wrapper = new CallbackWrapper<>(context, callback, EmptyHash.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void updateCleanness(Context context, Integer bookingId, Callback<EmptyHash> callback) {
        // Sends the cleanness POST with no value.
        updateCleanness(context, bookingId, null, callback);
    }

    public void cancelBooking(Context context, Integer bookingId, ParamsForCancelBookingBuilder params, Callback<Booking> callback) {
        // POST to a cancel segment under the booking rather than a DELETE. The updated Booking
        // comes back, and the optional confirmation flag is sent in the body.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings")
                .addPath(String.valueOf(bookingId))
                .addPath("cancel");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<Booking> wrapper = new CallbackWrapper<>(context, callback, Booking.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void cancelBooking(Context context, Integer bookingId, Callback<Booking> callback) {
        // Cancel request without the confirmation flag.
        cancelBooking(context, bookingId, null, callback);
    }

    public void openCar(Context context, Integer bookingId, ParamsForOpenCarBuilder params, Callback<Booking> callback) {
        // POST bookings/{id}/open_car, with client position, mileage and near-vehicle state in the
        // body when they are set.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings")
                .addPath(String.valueOf(bookingId))
                .addPath("open_car");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<Booking> wrapper = new CallbackWrapper<>(context, callback, Booking.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void openCar(Context context, Integer bookingId, Callback<Booking> callback) {
        // Open request with no client position or state.
        openCar(context, bookingId, null, callback);
    }

    public void intermediateUnlock(Context context, Integer bookingId, ParamsForIntermediateUnlockBuilder params, Callback<Booking> callback) {
        // POST bookings/{id}/intermediate_unlock; its builder has no mileage key, unlike open_car
        // and close_car.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings")
                .addPath(String.valueOf(bookingId))
                .addPath("intermediate_unlock");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<Booking> wrapper = new CallbackWrapper<>(context, callback, Booking.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void intermediateUnlock(Context context, Integer bookingId, Callback<Booking> callback) {
        // Intermediate unlock with no client values.
        intermediateUnlock(context, bookingId, null, callback);
    }

    public void intermediateLock(Context context, Integer bookingId, ParamsForIntermediateLockBuilder params, Callback<Booking> callback) {
        // POST bookings/{id}/intermediate_lock, with client position and near-vehicle state in the
        // body.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings")
                .addPath(String.valueOf(bookingId))
                .addPath("intermediate_lock");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<Booking> wrapper = new CallbackWrapper<>(context, callback, Booking.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void intermediateLock(Context context, Integer bookingId, Callback<Booking> callback) {
        // Intermediate lock with no client values.
        intermediateLock(context, bookingId, null, callback);
    }

    public void closeCar(Context context, Integer bookingId, ParamsForCloseCarBuilder params, Callback<Booking> callback) {
        // POST bookings/{id}/close_car. Besides the client values, the body may carry
        // ignore_return_requirements.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings")
                .addPath(String.valueOf(bookingId))
                .addPath("close_car");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<Booking> wrapper = new CallbackWrapper<>(context, callback, Booking.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void closeCar(Context context, Integer bookingId, Callback<Booking> callback) {
        // Close request with no client values or override flag.
        closeCar(context, bookingId, null, callback);
    }

    public void sendForceReturnReason(Context context, Integer bookingId, ParamsForSendForceReturnReasonBuilder params, Callback<EmptyHash> callback) {
        // POST bookings/{id}/force_return_reason. The body map can hold a File under the key file
        // next to the reason values.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings")
                .addPath(String.valueOf(bookingId))
                .addPath("force_return_reason");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<EmptyHash> wrapper = new CallbackWrapper<>(context, callback, EmptyHash.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void sendForceReturnReason(Context context, Integer bookingId, Callback<EmptyHash> callback) {
        // Force-return POST with no reason, description or file.
        sendForceReturnReason(context, bookingId, null, callback);
    }

    public void sendParkingHint(Context context, Integer bookingId, ParamsForSendParkingHintBuilder params, Callback<EmptyHash> callback) {
        // POST bookings/{id}/parking_hint with the hint text and the time it was reported.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings")
                .addPath(String.valueOf(bookingId))
                .addPath("parking_hint");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<EmptyHash> wrapper = new CallbackWrapper<>(context, callback, EmptyHash.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void sendParkingHint(Context context, Integer bookingId, Callback<EmptyHash> callback) {
        // Parking-hint POST with an empty body.
        sendParkingHint(context, bookingId, null, callback);
    }

    public void renewCarAccessToken(Context context, Integer bookingId, Callback<Booking> callback) {
        // POST bookings/{id}/renew_car_access_token with no body; the refreshed Booking comes back
        // through the wrapper.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings")
                .addPath(String.valueOf(bookingId))
                .addPath("renew_car_access_token");

        CallbackWrapper<Booking> wrapper = new CallbackWrapper<>(context, callback, Booking.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getDamageProtocol(Context context, Integer bookingId, Callback<DamageProtocol> callback) {
        // GET bookings/{id}/damage_protocol; there is no parameter builder for this action.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings")
                .addPath(String.valueOf(bookingId))
                .addPath("damage_protocol");

        CallbackWrapper<DamageProtocol> wrapper = new CallbackWrapper<>(context, callback, DamageProtocol.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getDamagesForBooking(Context context, String bookingId, ParamsForGetDamagesForBookingBuilder params, Callback<DamagesResponse> callback) {
        // GET bookings/{bookingId}/damages with an optional page. bookingId is a String here,
        // unlike the Integer used by most booking actions.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings")
                .addPath(String.valueOf(bookingId))
                .addPath("damages");

        if (params != null)
            builder.addQueryParams(params.export());

        CallbackWrapper<DamagesResponse> wrapper = new CallbackWrapper<>(context, callback, DamagesResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getDamagesForBooking(Context context, String bookingId, Callback<DamagesResponse> callback) {
        // Lists damages with no page value.
        getDamagesForBooking(context, bookingId, null, callback);
    }

    public void createDamagesForBooking(Context context, String bookingId, ParamsForCreateDamagesForBookingBuilder params, Callback<Damage> callback) {
        // POST to the same damages path as the list action; the HTTP method tells them apart, and
        // the created Damage is returned.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings")
                .addPath(String.valueOf(bookingId))
                .addPath("damages");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<Damage> wrapper = new CallbackWrapper<>(context, callback, Damage.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void createDamagesForBooking(Context context, String bookingId, Callback<Damage> callback) {
        // Creates a damage with no description, kind or location.
        createDamagesForBooking(context, bookingId, null, callback);
    }

    public void addImageToDamage(Context context, String damageId, ParamsForAddImageToDamageBuilder params, Callback<Damage> callback) {
        // POST damages/{damageId}/add_image; the builder's map holds the image File under file.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("damages")
                .addPath(String.valueOf(damageId))
                .addPath("add_image");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<Damage> wrapper = new CallbackWrapper<>(context, callback, Damage.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void addImageToDamage(Context context, String damageId, Callback<Damage> callback) {
        // Add-image POST with no file attached.
        addImageToDamage(context, damageId, null, callback);
    }

    public void getDriversLogsForBooking(Context context, Integer bookingId, ParamsForGetDriversLogsForBookingBuilder params, Callback<DriversLogsResponse> callback) {
        // GET bookings/{bookingId}/drivers_logs with an optional page.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("bookings")
                .addPath(String.valueOf(bookingId))
                .addPath("drivers_logs");

        if (params != null)
            builder.addQueryParams(params.export());

        CallbackWrapper<DriversLogsResponse> wrapper = new CallbackWrapper<>(context, callback, DriversLogsResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getDriversLogsForBooking(Context context, Integer bookingId, Callback<DriversLogsResponse> callback) {
        // Lists the logs without a page value.
        getDriversLogsForBooking(context, bookingId, null, callback);
    }

    public void updateDriversLog(Context context, Integer id, ParamsForUpdateDriversLogBuilder params, Callback<DriversLog> callback) {
        // PATCH drivers_logs/{id} at the top level, not nested under a booking; kind and purpose
        // are sent when set.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.PATCH, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("drivers_logs")
                .addPath(String.valueOf(id));

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<DriversLog> wrapper = new CallbackWrapper<>(context, callback, DriversLog.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void updateDriversLog(Context context, Integer id, Callback<DriversLog> callback) {
        // PATCH on the log with nothing attached.
        updateDriversLog(context, id, null, callback);
    }

    public void performDigitalLicenseCheck(Context context, Callback<Link> callback) {
        // GET digital_license_check with no parameters; the reply is read as a Link.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("digital_license_check");

        CallbackWrapper<Link> wrapper = new CallbackWrapper<>(context, callback, Link.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void registerDeviceToken(Context context, ParamsForRegisterDeviceTokenBuilder params, Callback<EmptyHash> callback) {
        // POST devices, with device_token and os in the body.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("devices");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<EmptyHash> wrapper = new CallbackWrapper<>(context, callback, EmptyHash.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void registerDeviceToken(Context context, Callback<EmptyHash> callback) {
        // POST devices with no token or OS value.
        registerDeviceToken(context, null, callback);
    }

    public void unregisterDeviceToken(Context context, String id, Callback<EmptyHash> callback) {
        // DELETE devices/{id}, with the String id turned into a segment through String.valueOf.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.DELETE, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("devices")
                .addPath(String.valueOf(id));

        CallbackWrapper<EmptyHash> wrapper = new CallbackWrapper<>(context, callback, EmptyHash.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void uploadDeviceLogfile(Context context, ParamsForUploadDeviceLogfileBuilder params, Callback<EmptyHash> callback) {
        // POST devices/upload_logfile; the builder keeps the File under the key logfile rather
        // than file.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("devices")
                .addPath("upload_logfile");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<EmptyHash> wrapper = new CallbackWrapper<>(context, callback, EmptyHash.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void uploadDeviceLogfile(Context context, Callback<EmptyHash> callback) {
        // Upload POST with no logfile attached.
        uploadDeviceLogfile(context, null, callback);
    }

    public void createFeedback(Context context, ParamsForCreateFeedbackBuilder params, Callback<EmptyHash> callback) {
        // POST feedback with app version, message, OS and scope when set.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("feedback");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<EmptyHash> wrapper = new CallbackWrapper<>(context, callback, EmptyHash.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void createFeedback(Context context, Callback<EmptyHash> callback) {
        // Feedback POST with an empty body.
        createFeedback(context, null, callback);
    }

    public void getPayinSources(Context context, ParamsForGetPayinSourcesBuilder params, Callback<PayinSourceResponse> callback) {
        // GET payin_sources with include_unavailable and page as query values.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("payin_sources");

        if (params != null)
            builder.addQueryParams(params.export());

        CallbackWrapper<PayinSourceResponse> wrapper = new CallbackWrapper<>(context, callback, PayinSourceResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getPayinSources(Context context, Callback<PayinSourceResponse> callback) {
        // Lists payment sources with the default filter and no page.
        getPayinSources(context, null, callback);
    }

    public void initiateNewPayinSource(Context context, Callback<NewPayinSourceResponse> callback) {
        // GET payin_sources followed by the fixed segment new, with no parameters; the reply is
        // read as NewPayinSourceResponse.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("payin_sources")
                .addPath("new");

        CallbackWrapper<NewPayinSourceResponse> wrapper = new CallbackWrapper<>(context, callback, NewPayinSourceResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void createPayinSource(Context context, ParamsForCreatePayinSourceBuilder params, Callback<PayinSource> callback) {
        // POST payin_sources, with source_token and is_primary in the body.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("payin_sources");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<PayinSource> wrapper = new CallbackWrapper<>(context, callback, PayinSource.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void createPayinSource(Context context, Callback<PayinSource> callback) {
        // POST payin_sources with no token attached.
        createPayinSource(context, null, callback);
    }

    public void deletePayinSource(Context context, Integer id, Callback<EmptyHash> callback) {
        // DELETE payin_sources/{id}, with the Integer id as a text segment.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.DELETE, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("payin_sources")
                .addPath(String.valueOf(id));

        CallbackWrapper<EmptyHash> wrapper = new CallbackWrapper<>(context, callback, EmptyHash.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void updatePayinSource(Context context, Integer id, ParamsForUpdatePayinSourceBuilder params, Callback<PayinSource> callback) {
        // PATCH payin_sources/{id}; is_primary is the only key its builder offers.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.PATCH, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("payin_sources")
                .addPath(String.valueOf(id));

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<PayinSource> wrapper = new CallbackWrapper<>(context, callback, PayinSource.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void updatePayinSource(Context context, Integer id, Callback<PayinSource> callback) {
        // PATCH on the source with no values.
        updatePayinSource(context, id, null, callback);
    }

    public void searchChargingStations(Context context, ParamsForSearchChargingStationsBuilder params, Callback<ChargingStationResponse> callback) {
        // GET charging_stations, with car, centre, bounding-box and page values as query
        // parameters.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("charging_stations");

        if (params != null)
            builder.addQueryParams(params.export());

        CallbackWrapper<ChargingStationResponse> wrapper = new CallbackWrapper<>(context, callback, ChargingStationResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void searchChargingStations(Context context, Callback<ChargingStationResponse> callback) {
        // Charging-station search with no filters.
        searchChargingStations(context, null, callback);
    }

    public void getAppUserNotifications(Context context, Callback<AppUserNotificationResponse> callback) {
        // GET app_user_notifications with no parameters.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("app_user_notifications");

        CallbackWrapper<AppUserNotificationResponse> wrapper = new CallbackWrapper<>(context, callback, AppUserNotificationResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void rateBooking(Context context, ParamsForRateBookingBuilder params, Callback<EmptyHash> callback) {
        // POST to service_ratings then rate_booking. The booking is identified by the id key in
        // the body, not by a path segment.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("service_ratings")
                .addPath("rate_booking");

        if (params != null)
            builder.addParams(params.export());

        CallbackWrapper<EmptyHash> wrapper = new CallbackWrapper<>(context, callback, EmptyHash.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void rateBooking(Context context, Callback<EmptyHash> callback) {
        // Rating POST with no id or ratings attached.
        rateBooking(context, null, callback);
    }

    public void getStaticLink(Context context, String staticLinkId, Callback<AppUserNotification> callback) {
        // GET static_links/{staticLinkId}; the reply is read as an AppUserNotification.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("static_links")
                .addPath(String.valueOf(staticLinkId));

        CallbackWrapper<AppUserNotification> wrapper = new CallbackWrapper<>(context, callback, AppUserNotification.class);

        dispatchRequest(context, builder, callback, wrapper);
    }

    public void getFamily(Context context, Callback<Family> callback) {
        // GET family with no parameters.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.GET, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("family");
        
        CallbackWrapper<Family> wrapper = new CallbackWrapper<>(context, callback, Family.class);
        
        dispatchRequest(context, builder, callback, wrapper);
    }
    
    public void removeFamilyMember(Context context, String id, Callback<EmptyHash> callback) {
        // DELETE family/members/{id}, three segments added in that order.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.DELETE, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("family")
                .addPath("members")
                .addPath(String.valueOf(id));
        
        CallbackWrapper<EmptyHash> wrapper = new CallbackWrapper<>(context, callback, EmptyHash.class);
        
        dispatchRequest(context, builder, callback, wrapper);
    }
    
    public void performBookingAction(Context context, String bookingActionId, Callback<BookingActionExecutionResponse> callback) {
        // POST booking_actions/{bookingActionId}/executions with no body; the reply is read as
        // BookingActionExecutionResponse.
        RequestBuilder builder = new RequestBuilder(getBackendScheme(), getBackendDomain(), RequestBuilder.Method.POST, mAuthorization, CALL_TAG, mUserAgent)
                .addPath("booking_actions")
                .addPath(String.valueOf(bookingActionId))
                .addPath("executions");

        CallbackWrapper<BookingActionExecutionResponse> wrapper = new CallbackWrapper<>(context, callback, BookingActionExecutionResponse.class);

        dispatchRequest(context, builder, callback, wrapper);
    }
    /*
     * </accessible API-actions>
     */

    /*
     * <internal model declarations>
     */

    public static class Authorization {
        /**
         * Checked by isAuthorized and stored under authToken by setAuthorization; an empty string
         * there means signed out.
         */
        public String token;
        /**
         * Team id as text, set in place by setSelectedTeam and stored under authTeam; null when no
         * team is selected.
         */
        public String team;
        /**
         * Taken from the init argument and kept only in memory.
         */
        public String role;

        /**
         * Fields are public and mutable, so the one instance held by Api can be changed without
         * replacing it.
         */
        public Authorization(String token, String team, String role) {
            this.token = token;
            this.team = team;
            this.role = role;
        }

        public boolean isAuthorized() {
            // A null or empty token both count as signed out, which covers the "" written at
            // sign-out.
            return (token != null) && (!token.isEmpty());
        }
    }

    /**
     * Collects the optional query values for getCurrentAppVersion under the keys os and version.
     * Each setter returns this so calls can be chained, and setting a key again replaces the
     * earlier value.
     */
    public static class ParamsForGetCurrentAppVersionBuilder {
        /**
         * Keys are the parameter names as the request carries them. Values keep their Java types,
         * and a key whose setter was never called is simply absent.
         */
        private final HashMap<String, Object> mParams; 
        
        public ParamsForGetCurrentAppVersionBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public EnumOperatingSystem getOs() {
            // Returns null when os was never set; the cast holds because setOs is the only writer
            // of this key.
            return (EnumOperatingSystem) mParams.get("os");
        }

        public ParamsForGetCurrentAppVersionBuilder setOs(EnumOperatingSystem value) {
            mParams.put("os", value);
            return this;
        }
        
        public String getVersion() {
            return (String) mParams.get("version");
        }

        public ParamsForGetCurrentAppVersionBuilder setVersion(String value) {
            mParams.put("version", value);
            return this;
        }
        
        /**
         * Returns the map itself, not a copy, so setters called after export still change the map
         * the receiver was given if it keeps the reference.
         */
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            // Shows only a count of entries, including any set to null; for example, after setOs
            // and setVersion it reports 2 values set.
            return "Parameters for getCurrentAppVersion (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Body values for signIn under email and password, passed to addParams because the request is
     * a POST.
     */
    public static class ParamsForSignInBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForSignInBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public String getEmail() {
            return (String) mParams.get("email");
        }

        public ParamsForSignInBuilder setEmail(String value) {
            mParams.put("email", value);
            return this;
        }
        
        public String getPassword() {
            // The password is kept as a plain String in the map until export.
            return (String) mParams.get("password");
        }

        public ParamsForSignInBuilder setPassword(String value) {
            mParams.put("password", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            // Only the number of entries is printed, so the email and password values do not
            // appear in this string.
            return "Parameters for signIn (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Holds the single temporary_token value that signInUsingTemporaryToken sends in its POST
     * body.
     */
    public static class ParamsForSignInUsingTemporaryTokenBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForSignInUsingTemporaryTokenBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public String getTemporaryToken() {
            return (String) mParams.get("temporary_token");
        }

        public ParamsForSignInUsingTemporaryTokenBuilder setTemporaryToken(String value) {
            mParams.put("temporary_token", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            // Prints a count only, so the temporary token does not appear in this string.
            return "Parameters for signInUsingTemporaryToken (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Holds the email that sendResetPasswordInstructions posts.
     */
    public static class ParamsForSendResetPasswordInstructionsBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForSendResetPasswordInstructionsBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public String getEmail() {
            return (String) mParams.get("email");
        }

        public ParamsForSendResetPasswordInstructionsBuilder setEmail(String value) {
            mParams.put("email", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for sendResetPasswordInstructions (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Holds the Integer user_id for sendConfirmation; an unset id leaves the map empty.
     */
    public static class ParamsForSendConfirmationBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForSendConfirmationBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Integer getUserId() {
            return (Integer) mParams.get("user_id");
        }

        public ParamsForSendConfirmationBuilder setUserId(Integer value) {
            mParams.put("user_id", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for sendConfirmation (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Fields for the account PATCH. Only the keys whose setters ran are in the map, so the request
     * lists just those fields.
     */
    public static class ParamsForUpdateAccountBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForUpdateAccountBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public String getEmail() {
            return (String) mParams.get("email");
        }

        public ParamsForUpdateAccountBuilder setEmail(String value) {
            mParams.put("email", value);
            return this;
        }
        
        public String getFirstName() {
            return (String) mParams.get("first_name");
        }

        public ParamsForUpdateAccountBuilder setFirstName(String value) {
            mParams.put("first_name", value);
            return this;
        }
        
        public String getLastName() {
            return (String) mParams.get("last_name");
        }

        public ParamsForUpdateAccountBuilder setLastName(String value) {
            mParams.put("last_name", value);
            return this;
        }
        
        public String getLicenseNumber() {
            return (String) mParams.get("license_number");
        }

        public ParamsForUpdateAccountBuilder setLicenseNumber(String value) {
            mParams.put("license_number", value);
            return this;
        }
        
        public String getMobileNumber() {
            return (String) mParams.get("mobile_number");
        }

        public ParamsForUpdateAccountBuilder setMobileNumber(String value) {
            mParams.put("mobile_number", value);
            return this;
        }
        
        public Boolean getRequestOrKeepNewsletterSubscription() {
            // Boolean with three states: true, false, or null when unset or explicitly set to
            // null. Only an explicit setter call puts the key in the map.
            return (Boolean) mParams.get("request_or_keep_newsletter_subscription");
        }

        public ParamsForUpdateAccountBuilder setRequestOrKeepNewsletterSubscription(Boolean value) {
            mParams.put("request_or_keep_newsletter_subscription", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for updateAccount (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Holds the optional redirect value for createWebLoginUrl.
     */
    public static class ParamsForCreateWebLoginUrlBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForCreateWebLoginUrlBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public String getRedirect() {
            return (String) mParams.get("redirect");
        }

        public ParamsForCreateWebLoginUrlBuilder setRedirect(String value) {
            mParams.put("redirect", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for createWebLoginUrl (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Address, name and contact fields for the customer PATCH; each setter adds or replaces one
     * key.
     */
    public static class ParamsForUpdateCustomerBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForUpdateCustomerBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public String getAddressAddition() {
            return (String) mParams.get("address_addition");
        }

        public ParamsForUpdateCustomerBuilder setAddressAddition(String value) {
            mParams.put("address_addition", value);
            return this;
        }
        
        public Date getBirthday() {
            // Birthday is kept as a java.util.Date, while the time values in the other builders
            // are Calendar objects.
            return (Date) mParams.get("birthday");
        }

        public ParamsForUpdateCustomerBuilder setBirthday(Date value) {
            mParams.put("birthday", value);
            return this;
        }
        
        public String getCountry() {
            return (String) mParams.get("country");
        }

        public ParamsForUpdateCustomerBuilder setCountry(String value) {
            mParams.put("country", value);
            return this;
        }
        
        public String getEmail() {
            return (String) mParams.get("email");
        }

        public ParamsForUpdateCustomerBuilder setEmail(String value) {
            mParams.put("email", value);
            return this;
        }
        
        public String getFirstName() {
            return (String) mParams.get("first_name");
        }

        public ParamsForUpdateCustomerBuilder setFirstName(String value) {
            mParams.put("first_name", value);
            return this;
        }
        
        public String getHouseNumber() {
            return (String) mParams.get("house_number");
        }

        public ParamsForUpdateCustomerBuilder setHouseNumber(String value) {
            mParams.put("house_number", value);
            return this;
        }
        
        public String getLastName() {
            return (String) mParams.get("last_name");
        }

        public ParamsForUpdateCustomerBuilder setLastName(String value) {
            mParams.put("last_name", value);
            return this;
        }
        
        public String getPhoneNo() {
            return (String) mParams.get("phone_no");
        }

        public ParamsForUpdateCustomerBuilder setPhoneNo(String value) {
            mParams.put("phone_no", value);
            return this;
        }
        
        public String getPostalCode() {
            return (String) mParams.get("postal_code");
        }

        public ParamsForUpdateCustomerBuilder setPostalCode(String value) {
            mParams.put("postal_code", value);
            return this;
        }
        
        public String getStreet() {
            return (String) mParams.get("street");
        }

        public ParamsForUpdateCustomerBuilder setStreet(String value) {
            mParams.put("street", value);
            return this;
        }
        
        public String getTown() {
            return (String) mParams.get("town");
        }

        public ParamsForUpdateCustomerBuilder setTown(String value) {
            mParams.put("town", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for updateCustomer (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Query values for getCarpools: coordinates as Float, an Integer page and a public_mode flag.
     */
    public static class ParamsForGetCarpoolsBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForGetCarpoolsBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Float getLat() {
            // Coordinates are Float, so near 52 degrees they move in steps of 2^-18, about
            // 0.0000038 degrees.
            return (Float) mParams.get("lat");
        }

        public ParamsForGetCarpoolsBuilder setLat(Float value) {
            mParams.put("lat", value);
            return this;
        }
        
        public Float getLng() {
            return (Float) mParams.get("lng");
        }

        public ParamsForGetCarpoolsBuilder setLng(Float value) {
            mParams.put("lng", value);
            return this;
        }
        
        public Integer getPage() {
            return (Integer) mParams.get("page");
        }

        public ParamsForGetCarpoolsBuilder setPage(Integer value) {
            mParams.put("page", value);
            return this;
        }
        
        public Boolean getPublicMode() {
            return (Boolean) mParams.get("public_mode");
        }

        public ParamsForGetCarpoolsBuilder setPublicMode(Boolean value) {
            mParams.put("public_mode", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for getCarpools (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Only lat and lng, which getCarpool adds to its query string.
     */
    public static class ParamsForGetCarpoolBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForGetCarpoolBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Float getLat() {
            return (Float) mParams.get("lat");
        }

        public ParamsForGetCarpoolBuilder setLat(Float value) {
            mParams.put("lat", value);
            return this;
        }
        
        public Float getLng() {
            return (Float) mParams.get("lng");
        }

        public ParamsForGetCarpoolBuilder setLng(Float value) {
            mParams.put("lng", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for getCarpool (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Body values for createCarpool: address, operating days, direction, position, search flag,
     * time of day and seat count.
     */
    public static class ParamsForCreateCarpoolBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForCreateCarpoolBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public String getAddress() {
            return (String) mParams.get("address");
        }

        public ParamsForCreateCarpoolBuilder setAddress(String value) {
            mParams.put("address", value);
            return this;
        }
        
        public CarpoolOperationDays getDays() {
            // Operating days are a CarpoolOperationDays object put into the map as it is.
            return (CarpoolOperationDays) mParams.get("days");
        }

        public ParamsForCreateCarpoolBuilder setDays(CarpoolOperationDays value) {
            mParams.put("days", value);
            return this;
        }
        
        public EnumCarpoolDirection getDirection() {
            return (EnumCarpoolDirection) mParams.get("direction");
        }

        public ParamsForCreateCarpoolBuilder setDirection(EnumCarpoolDirection value) {
            mParams.put("direction", value);
            return this;
        }
        
        public Float getLat() {
            return (Float) mParams.get("lat");
        }

        public ParamsForCreateCarpoolBuilder setLat(Float value) {
            mParams.put("lat", value);
            return this;
        }
        
        public Float getLng() {
            return (Float) mParams.get("lng");
        }

        public ParamsForCreateCarpoolBuilder setLng(Float value) {
            mParams.put("lng", value);
            return this;
        }
        
        public Boolean getMemberSearchActive() {
            return (Boolean) mParams.get("member_search_active");
        }

        public ParamsForCreateCarpoolBuilder setMemberSearchActive(Boolean value) {
            mParams.put("member_search_active", value);
            return this;
        }
        
        public String getTargetTimeOfDay() {
            // The time of day is kept as a plain String, with no format check in this builder.
            return (String) mParams.get("target_time_of_day");
        }

        public ParamsForCreateCarpoolBuilder setTargetTimeOfDay(String value) {
            mParams.put("target_time_of_day", value);
            return this;
        }
        
        public Integer getTotalSeats() {
            return (Integer) mParams.get("total_seats");
        }

        public ParamsForCreateCarpoolBuilder setTotalSeats(Integer value) {
            mParams.put("total_seats", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for createCarpool (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Same keys as the create builder, used for the carpool PATCH, where only the keys that were
     * set are exported.
     */
    public static class ParamsForUpdateCarpoolBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForUpdateCarpoolBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public String getAddress() {
            return (String) mParams.get("address");
        }

        public ParamsForUpdateCarpoolBuilder setAddress(String value) {
            mParams.put("address", value);
            return this;
        }
        
        public CarpoolOperationDays getDays() {
            return (CarpoolOperationDays) mParams.get("days");
        }

        public ParamsForUpdateCarpoolBuilder setDays(CarpoolOperationDays value) {
            mParams.put("days", value);
            return this;
        }
        
        public EnumCarpoolDirection getDirection() {
            return (EnumCarpoolDirection) mParams.get("direction");
        }

        public ParamsForUpdateCarpoolBuilder setDirection(EnumCarpoolDirection value) {
            mParams.put("direction", value);
            return this;
        }
        
        public Float getLat() {
            return (Float) mParams.get("lat");
        }

        public ParamsForUpdateCarpoolBuilder setLat(Float value) {
            mParams.put("lat", value);
            return this;
        }
        
        public Float getLng() {
            return (Float) mParams.get("lng");
        }

        public ParamsForUpdateCarpoolBuilder setLng(Float value) {
            mParams.put("lng", value);
            return this;
        }
        
        public Boolean getMemberSearchActive() {
            return (Boolean) mParams.get("member_search_active");
        }

        public ParamsForUpdateCarpoolBuilder setMemberSearchActive(Boolean value) {
            mParams.put("member_search_active", value);
            return this;
        }
        
        public String getTargetTimeOfDay() {
            return (String) mParams.get("target_time_of_day");
        }

        public ParamsForUpdateCarpoolBuilder setTargetTimeOfDay(String value) {
            mParams.put("target_time_of_day", value);
            return this;
        }
        
        public Integer getTotalSeats() {
            return (Integer) mParams.get("total_seats");
        }

        public ParamsForUpdateCarpoolBuilder setTotalSeats(Integer value) {
            mParams.put("total_seats", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for updateCarpool (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Two Boolean flags for updateCarpoolSettings, keyed accepted_terms and
     * activated_bonus_programm.
     */
    public static class ParamsForUpdateCarpoolSettingsBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForUpdateCarpoolSettingsBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Boolean getAcceptedTerms() {
            return (Boolean) mParams.get("accepted_terms");
        }

        public ParamsForUpdateCarpoolSettingsBuilder setAcceptedTerms(Boolean value) {
            mParams.put("accepted_terms", value);
            return this;
        }
        
        public Boolean getActivatedBonusProgramm() {
            return (Boolean) mParams.get("activated_bonus_programm");
        }

        public ParamsForUpdateCarpoolSettingsBuilder setActivatedBonusProgramm(Boolean value) {
            mParams.put("activated_bonus_programm", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for updateCarpoolSettings (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * participate flag and trip state enum for updateCarpoolTrip.
     */
    public static class ParamsForUpdateCarpoolTripBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForUpdateCarpoolTripBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Boolean getParticipate() {
            return (Boolean) mParams.get("participate");
        }

        public ParamsForUpdateCarpoolTripBuilder setParticipate(Boolean value) {
            mParams.put("participate", value);
            return this;
        }
        
        public EnumCarpoolTripState getState() {
            return (EnumCarpoolTripState) mParams.get("state");
        }

        public ParamsForUpdateCarpoolTripBuilder setState(EnumCarpoolTripState value) {
            mParams.put("state", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for updateCarpoolTrip (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Address, position, message and trip date that requestCarpoolAccess posts.
     */
    public static class ParamsForRequestCarpoolAccessBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForRequestCarpoolAccessBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public String getAddress() {
            return (String) mParams.get("address");
        }

        public ParamsForRequestCarpoolAccessBuilder setAddress(String value) {
            mParams.put("address", value);
            return this;
        }
        
        public Float getLat() {
            return (Float) mParams.get("lat");
        }

        public ParamsForRequestCarpoolAccessBuilder setLat(Float value) {
            mParams.put("lat", value);
            return this;
        }
        
        public Float getLng() {
            return (Float) mParams.get("lng");
        }

        public ParamsForRequestCarpoolAccessBuilder setLng(Float value) {
            mParams.put("lng", value);
            return this;
        }
        
        public String getMessage() {
            return (String) mParams.get("message");
        }

        public ParamsForRequestCarpoolAccessBuilder setMessage(String value) {
            mParams.put("message", value);
            return this;
        }
        
        public Calendar getTripDate() {
            // The trip date is stored as a Calendar object as it is.
            return (Calendar) mParams.get("trip_date");
        }

        public ParamsForRequestCarpoolAccessBuilder setTripDate(Calendar value) {
            mParams.put("trip_date", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for requestCarpoolAccess (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Carries only the carpool user role for updateCarpoolMembership.
     */
    public static class ParamsForUpdateCarpoolMembershipBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForUpdateCarpoolMembershipBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public EnumCarpoolUserRole getRole() {
            return (EnumCarpoolUserRole) mParams.get("role");
        }

        public ParamsForUpdateCarpoolMembershipBuilder setRole(EnumCarpoolUserRole value) {
            mParams.put("role", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for updateCarpoolMembership (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Query values for getCarsAvailable: feature and category id lists, car types, a from/until
     * window, a centre point, a northeast/southwest box, ordering, paging, parking id, planned
     * distance and inclusion flags.
     */
    public static class ParamsForGetCarsAvailableBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForGetCarsAvailableBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public List<Integer> getCarFeatureIds() {
            // Unchecked cast: the list's element type is not verified, so a wrong list type stored
            // under this key would only fail when its elements are read.
            return (List<Integer>) mParams.get("car_feature_ids");
        }

        public ParamsForGetCarsAvailableBuilder setCarFeatureIds(List<Integer> value) {
            mParams.put("car_feature_ids", value);
            return this;
        }
        
        public List<EnumCarType> getCarTypes() {
            return (List<EnumCarType>) mParams.get("car_types");
        }

        public ParamsForGetCarsAvailableBuilder setCarTypes(List<EnumCarType> value) {
            mParams.put("car_types", value);
            return this;
        }
        
        public Calendar getFrom() {
            return (Calendar) mParams.get("from");
        }

        public ParamsForGetCarsAvailableBuilder setFrom(Calendar value) {
            mParams.put("from", value);
            return this;
        }
        
        public Boolean getIncludeNextAvailableSlot() {
            return (Boolean) mParams.get("include_next_available_slot");
        }

        public ParamsForGetCarsAvailableBuilder setIncludeNextAvailableSlot(Boolean value) {
            mParams.put("include_next_available_slot", value);
            return this;
        }
        
        public Boolean getIncludeUnavailableCars() {
            return (Boolean) mParams.get("include_unavailable_cars");
        }

        public ParamsForGetCarsAvailableBuilder setIncludeUnavailableCars(Boolean value) {
            mParams.put("include_unavailable_cars", value);
            return this;
        }
        
        public Boolean getIsPrivate() {
            return (Boolean) mParams.get("is_private");
        }

        public ParamsForGetCarsAvailableBuilder setIsPrivate(Boolean value) {
            mParams.put("is_private", value);
            return this;
        }
        
        public Float getLat() {
            return (Float) mParams.get("lat");
        }

        public ParamsForGetCarsAvailableBuilder setLat(Float value) {
            mParams.put("lat", value);
            return this;
        }
        
        public Float getLng() {
            return (Float) mParams.get("lng");
        }

        public ParamsForGetCarsAvailableBuilder setLng(Float value) {
            mParams.put("lng", value);
            return this;
        }
        
        public Float getNeLat() {
            return (Float) mParams.get("ne_lat");
        }

        public ParamsForGetCarsAvailableBuilder setNeLat(Float value) {
            mParams.put("ne_lat", value);
            return this;
        }
        
        public Float getNeLng() {
            return (Float) mParams.get("ne_lng");
        }

        public ParamsForGetCarsAvailableBuilder setNeLng(Float value) {
            mParams.put("ne_lng", value);
            return this;
        }
        
        public Boolean getNoDefaultIsPrivate() {
            return (Boolean) mParams.get("no_default_is_private");
        }

        public ParamsForGetCarsAvailableBuilder setNoDefaultIsPrivate(Boolean value) {
            mParams.put("no_default_is_private", value);
            return this;
        }
        
        public EnumCarsOrder getOrder() {
            return (EnumCarsOrder) mParams.get("order");
        }

        public ParamsForGetCarsAvailableBuilder setOrder(EnumCarsOrder value) {
            mParams.put("order", value);
            return this;
        }
        
        public Integer getPage() {
            return (Integer) mParams.get("page");
        }

        public ParamsForGetCarsAvailableBuilder setPage(Integer value) {
            mParams.put("page", value);
            return this;
        }
        
        public Integer getParkingId() {
            return (Integer) mParams.get("parking_id");
        }

        public ParamsForGetCarsAvailableBuilder setParkingId(Integer value) {
            mParams.put("parking_id", value);
            return this;
        }
        
        public Float getPlannedDistance() {
            return (Float) mParams.get("planned_distance");
        }

        public ParamsForGetCarsAvailableBuilder setPlannedDistance(Float value) {
            mParams.put("planned_distance", value);
            return this;
        }
        
        public Float getSwLat() {
            return (Float) mParams.get("sw_lat");
        }

        public ParamsForGetCarsAvailableBuilder setSwLat(Float value) {
            mParams.put("sw_lat", value);
            return this;
        }
        
        public Float getSwLng() {
            return (Float) mParams.get("sw_lng");
        }

        public ParamsForGetCarsAvailableBuilder setSwLng(Float value) {
            mParams.put("sw_lng", value);
            return this;
        }
        
        public Calendar getUntil() {
            return (Calendar) mParams.get("until");
        }

        public ParamsForGetCarsAvailableBuilder setUntil(Calendar value) {
            mParams.put("until", value);
            return this;
        }
        
        public List<Integer> getVehicleCategoryIds() {
            return (List<Integer>) mParams.get("vehicle_category_ids");
        }

        public ParamsForGetCarsAvailableBuilder setVehicleCategoryIds(List<Integer> value) {
            mParams.put("vehicle_category_ids", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for getCarsAvailable (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Holds only is_private for the availability query.
     */
    public static class ParamsForGetCarAvailabilityBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForGetCarAvailabilityBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Boolean getIsPrivate() {
            return (Boolean) mParams.get("is_private");
        }

        public ParamsForGetCarAvailabilityBuilder setIsPrivate(Boolean value) {
            mParams.put("is_private", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for getCarAvailability (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Pricing query values: coupon code or auto-apply flag, bookable extra ids, a from/until
     * window, is_private and planned distance.
     */
    public static class ParamsForGetCarPricingBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForGetCarPricingBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Boolean getAutoApplyCoupon() {
            return (Boolean) mParams.get("auto_apply_coupon");
        }

        public ParamsForGetCarPricingBuilder setAutoApplyCoupon(Boolean value) {
            mParams.put("auto_apply_coupon", value);
            return this;
        }
        
        public List<Integer> getBookableExtraIds() {
            return (List<Integer>) mParams.get("bookable_extra_ids");
        }

        public ParamsForGetCarPricingBuilder setBookableExtraIds(List<Integer> value) {
            mParams.put("bookable_extra_ids", value);
            return this;
        }
        
        public String getCouponCode() {
            return (String) mParams.get("coupon_code");
        }

        public ParamsForGetCarPricingBuilder setCouponCode(String value) {
            mParams.put("coupon_code", value);
            return this;
        }
        
        public Calendar getFrom() {
            return (Calendar) mParams.get("from");
        }

        public ParamsForGetCarPricingBuilder setFrom(Calendar value) {
            mParams.put("from", value);
            return this;
        }
        
        public Boolean getIsPrivate() {
            return (Boolean) mParams.get("is_private");
        }

        public ParamsForGetCarPricingBuilder setIsPrivate(Boolean value) {
            mParams.put("is_private", value);
            return this;
        }
        
        public Float getPlannedDistance() {
            return (Float) mParams.get("planned_distance");
        }

        public ParamsForGetCarPricingBuilder setPlannedDistance(Float value) {
            mParams.put("planned_distance", value);
            return this;
        }
        
        public Calendar getUntil() {
            return (Calendar) mParams.get("until");
        }

        public ParamsForGetCarPricingBuilder setUntil(Calendar value) {
            mParams.put("until", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for getCarPricing (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Body values for replayCarState: booking id, parking hint, reason, replay secret, car state
     * and timestamp.
     */
    public static class ParamsForReplayCarStateBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForReplayCarStateBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Integer getBookingId() {
            return (Integer) mParams.get("booking_id");
        }

        public ParamsForReplayCarStateBuilder setBookingId(Integer value) {
            mParams.put("booking_id", value);
            return this;
        }
        
        public String getParkingHint() {
            return (String) mParams.get("parking_hint");
        }

        public ParamsForReplayCarStateBuilder setParkingHint(String value) {
            mParams.put("parking_hint", value);
            return this;
        }
        
        public EnumReplayReason getReason() {
            return (EnumReplayReason) mParams.get("reason");
        }

        public ParamsForReplayCarStateBuilder setReason(EnumReplayReason value) {
            mParams.put("reason", value);
            return this;
        }

        public String getReplaySecret() {
            // The replay secret is held as a plain String; toString prints only the count, so the
            // secret does not appear there.
            return (String) mParams.get("replay_secret");
        }

        public ParamsForReplayCarStateBuilder setReplaySecret(String value) {
            mParams.put("replay_secret", value);
            return this;
        }
        
        public CarState getState() {
            // Car state is a CarState model object stored as it is.
            return (CarState) mParams.get("state");
        }

        public ParamsForReplayCarStateBuilder setState(CarState value) {
            mParams.put("state", value);
            return this;
        }
        
        public Calendar getTimestamp() {
            return (Calendar) mParams.get("timestamp");
        }

        public ParamsForReplayCarStateBuilder setTimestamp(Calendar value) {
            mParams.put("timestamp", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for replayCarState (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Query values for getCar, combining the pricing keys with the include_next_available_slot and
     * include_unavailable_cars flags.
     */
    public static class ParamsForGetCarBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForGetCarBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Boolean getAutoApplyCoupon() {
            return (Boolean) mParams.get("auto_apply_coupon");
        }

        public ParamsForGetCarBuilder setAutoApplyCoupon(Boolean value) {
            mParams.put("auto_apply_coupon", value);
            return this;
        }
        
        public List<Integer> getBookableExtraIds() {
            return (List<Integer>) mParams.get("bookable_extra_ids");
        }

        public ParamsForGetCarBuilder setBookableExtraIds(List<Integer> value) {
            mParams.put("bookable_extra_ids", value);
            return this;
        }
        
        public String getCouponCode() {
            return (String) mParams.get("coupon_code");
        }

        public ParamsForGetCarBuilder setCouponCode(String value) {
            mParams.put("coupon_code", value);
            return this;
        }
        
        public Calendar getFrom() {
            return (Calendar) mParams.get("from");
        }

        public ParamsForGetCarBuilder setFrom(Calendar value) {
            mParams.put("from", value);
            return this;
        }
        
        public Boolean getIncludeNextAvailableSlot() {
            return (Boolean) mParams.get("include_next_available_slot");
        }

        public ParamsForGetCarBuilder setIncludeNextAvailableSlot(Boolean value) {
            mParams.put("include_next_available_slot", value);
            return this;
        }
        
        public Boolean getIncludeUnavailableCars() {
            return (Boolean) mParams.get("include_unavailable_cars");
        }

        public ParamsForGetCarBuilder setIncludeUnavailableCars(Boolean value) {
            mParams.put("include_unavailable_cars", value);
            return this;
        }
        
        public Boolean getIsPrivate() {
            return (Boolean) mParams.get("is_private");
        }

        public ParamsForGetCarBuilder setIsPrivate(Boolean value) {
            mParams.put("is_private", value);
            return this;
        }
        
        public Float getPlannedDistance() {
            return (Float) mParams.get("planned_distance");
        }

        public ParamsForGetCarBuilder setPlannedDistance(Float value) {
            mParams.put("planned_distance", value);
            return this;
        }
        
        public Calendar getUntil() {
            return (Calendar) mParams.get("until");
        }

        public ParamsForGetCarBuilder setUntil(Calendar value) {
            mParams.put("until", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for getCar (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Holds only is_private for the tariff query.
     */
    public static class ParamsForGetCarTariffBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForGetCarTariffBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Boolean getIsPrivate() {
            return (Boolean) mParams.get("is_private");
        }

        public ParamsForGetCarTariffBuilder setIsPrivate(Boolean value) {
            mParams.put("is_private", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for getCarTariff (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * ignore_team_scope and page for listing buyable coupons.
     */
    public static class ParamsForGetBuyableCouponsBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForGetBuyableCouponsBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Boolean getIgnoreTeamScope() {
            return (Boolean) mParams.get("ignore_team_scope");
        }

        public ParamsForGetBuyableCouponsBuilder setIgnoreTeamScope(Boolean value) {
            mParams.put("ignore_team_scope", value);
            return this;
        }
        
        public Integer getPage() {
            return (Integer) mParams.get("page");
        }

        public ParamsForGetBuyableCouponsBuilder setPage(Integer value) {
            mParams.put("page", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for getBuyableCoupons (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * payin_source_id and terms_acceptance, sent in the body of the buy POST.
     */
    public static class ParamsForBuyCouponCodeBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForBuyCouponCodeBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Integer getPayinSourceId() {
            return (Integer) mParams.get("payin_source_id");
        }

        public ParamsForBuyCouponCodeBuilder setPayinSourceId(Integer value) {
            mParams.put("payin_source_id", value);
            return this;
        }
        
        public Boolean getTermsAcceptance() {
            return (Boolean) mParams.get("terms_acceptance");
        }

        public ParamsForBuyCouponCodeBuilder setTermsAcceptance(Boolean value) {
            mParams.put("terms_acceptance", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for buyCouponCode (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * ignore_team_scope and page for the wallet listing.
     */
    public static class ParamsForGetCouponsInWalletBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForGetCouponsInWalletBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Boolean getIgnoreTeamScope() {
            return (Boolean) mParams.get("ignore_team_scope");
        }

        public ParamsForGetCouponsInWalletBuilder setIgnoreTeamScope(Boolean value) {
            mParams.put("ignore_team_scope", value);
            return this;
        }
        
        public Integer getPage() {
            return (Integer) mParams.get("page");
        }

        public ParamsForGetCouponsInWalletBuilder setPage(Integer value) {
            mParams.put("page", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for getCouponsInWallet (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Holds the coupon code that addCouponToWallet posts.
     */
    public static class ParamsForAddCouponToWalletBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForAddCouponToWalletBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public String getCode() {
            return (String) mParams.get("code");
        }

        public ParamsForAddCouponToWalletBuilder setCode(String value) {
            mParams.put("code", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for addCouponToWallet (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Holds only the page for getTeams.
     */
    public static class ParamsForGetTeamsBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForGetTeamsBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Integer getPage() {
            return (Integer) mParams.get("page");
        }

        public ParamsForGetTeamsBuilder setPage(Integer value) {
            mParams.put("page", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for getTeams (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Search text q, a centre point, a northeast/southwest box and a page for searchTeams.
     */
    public static class ParamsForSearchTeamsBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForSearchTeamsBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Float getLat() {
            return (Float) mParams.get("lat");
        }

        public ParamsForSearchTeamsBuilder setLat(Float value) {
            mParams.put("lat", value);
            return this;
        }
        
        public Float getLng() {
            return (Float) mParams.get("lng");
        }

        public ParamsForSearchTeamsBuilder setLng(Float value) {
            mParams.put("lng", value);
            return this;
        }
        
        public Float getNeLat() {
            return (Float) mParams.get("ne_lat");
        }

        public ParamsForSearchTeamsBuilder setNeLat(Float value) {
            mParams.put("ne_lat", value);
            return this;
        }
        
        public Float getNeLng() {
            return (Float) mParams.get("ne_lng");
        }

        public ParamsForSearchTeamsBuilder setNeLng(Float value) {
            mParams.put("ne_lng", value);
            return this;
        }
        
        public Integer getPage() {
            return (Integer) mParams.get("page");
        }

        public ParamsForSearchTeamsBuilder setPage(Integer value) {
            mParams.put("page", value);
            return this;
        }
        
        public String getQ() {
            return (String) mParams.get("q");
        }

        public ParamsForSearchTeamsBuilder setQ(String value) {
            mParams.put("q", value);
            return this;
        }
        
        public Float getSwLat() {
            return (Float) mParams.get("sw_lat");
        }

        public ParamsForSearchTeamsBuilder setSwLat(Float value) {
            mParams.put("sw_lat", value);
            return this;
        }
        
        public Float getSwLng() {
            return (Float) mParams.get("sw_lng");
        }

        public ParamsForSearchTeamsBuilder setSwLng(Float value) {
            mParams.put("sw_lng", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for searchTeams (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Scope flag, page and booking scope enum for getBookings.
     */
    public static class ParamsForGetBookingsBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForGetBookingsBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Boolean getIgnoreTeamScope() {
            return (Boolean) mParams.get("ignore_team_scope");
        }

        public ParamsForGetBookingsBuilder setIgnoreTeamScope(Boolean value) {
            mParams.put("ignore_team_scope", value);
            return this;
        }
        
        public Integer getPage() {
            return (Integer) mParams.get("page");
        }

        public ParamsForGetBookingsBuilder setPage(Integer value) {
            mParams.put("page", value);
            return this;
        }
        
        public EnumBookingScope getScope() {
            return (EnumBookingScope) mParams.get("scope");
        }

        public ParamsForGetBookingsBuilder setScope(EnumBookingScope value) {
            mParams.put("scope", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for getBookings (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Body for createBooking: car id, time window, extras, cost centre, coupon, customer
     * reference, privacy flag, payment source, planned distance, takeover booking id and terms
     * acceptance.
     */
    public static class ParamsForCreateBookingBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForCreateBookingBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public List<Integer> getBookableExtraIds() {
            return (List<Integer>) mParams.get("bookable_extra_ids");
        }

        public ParamsForCreateBookingBuilder setBookableExtraIds(List<Integer> value) {
            mParams.put("bookable_extra_ids", value);
            return this;
        }
        
        public Integer getCarId() {
            return (Integer) mParams.get("car_id");
        }

        public ParamsForCreateBookingBuilder setCarId(Integer value) {
            mParams.put("car_id", value);
            return this;
        }
        
        public Integer getCostCenterId() {
            return (Integer) mParams.get("cost_center_id");
        }

        public ParamsForCreateBookingBuilder setCostCenterId(Integer value) {
            mParams.put("cost_center_id", value);
            return this;
        }
        
        public String getCouponCode() {
            return (String) mParams.get("coupon_code");
        }

        public ParamsForCreateBookingBuilder setCouponCode(String value) {
            mParams.put("coupon_code", value);
            return this;
        }
        
        public String getCustomerReference() {
            return (String) mParams.get("customer_reference");
        }

        public ParamsForCreateBookingBuilder setCustomerReference(String value) {
            mParams.put("customer_reference", value);
            return this;
        }
        
        public Calendar getFrom() {
            return (Calendar) mParams.get("from");
        }

        public ParamsForCreateBookingBuilder setFrom(Calendar value) {
            mParams.put("from", value);
            return this;
        }
        
        public Boolean getIsPrivate() {
            return (Boolean) mParams.get("is_private");
        }

        public ParamsForCreateBookingBuilder setIsPrivate(Boolean value) {
            mParams.put("is_private", value);
            return this;
        }
        
        public Integer getPayinSourceId() {
            return (Integer) mParams.get("payin_source_id");
        }

        public ParamsForCreateBookingBuilder setPayinSourceId(Integer value) {
            mParams.put("payin_source_id", value);
            return this;
        }
        
        public Float getPlannedDistance() {
            return (Float) mParams.get("planned_distance");
        }

        public ParamsForCreateBookingBuilder setPlannedDistance(Float value) {
            mParams.put("planned_distance", value);
            return this;
        }
        
        public Integer getTakeoverBookingId() {
            return (Integer) mParams.get("takeover_booking_id");
        }

        public ParamsForCreateBookingBuilder setTakeoverBookingId(Integer value) {
            mParams.put("takeover_booking_id", value);
            return this;
        }
        
        public Boolean getTermsAcceptance() {
            return (Boolean) mParams.get("terms_acceptance");
        }

        public ParamsForCreateBookingBuilder setTermsAcceptance(Boolean value) {
            mParams.put("terms_acceptance", value);
            return this;
        }
        
        public Calendar getUntil() {
            return (Calendar) mParams.get("until");
        }

        public ParamsForCreateBookingBuilder setUntil(Calendar value) {
            mParams.put("until", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for createBooking (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Subset of the booking fields that updateBooking can PATCH: cost centre, coupon, reference,
     * window and payment source.
     */
    public static class ParamsForUpdateBookingBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForUpdateBookingBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Integer getCostCenterId() {
            return (Integer) mParams.get("cost_center_id");
        }

        public ParamsForUpdateBookingBuilder setCostCenterId(Integer value) {
            mParams.put("cost_center_id", value);
            return this;
        }
        
        public String getCouponCode() {
            return (String) mParams.get("coupon_code");
        }

        public ParamsForUpdateBookingBuilder setCouponCode(String value) {
            mParams.put("coupon_code", value);
            return this;
        }
        
        public String getCustomerReference() {
            return (String) mParams.get("customer_reference");
        }

        public ParamsForUpdateBookingBuilder setCustomerReference(String value) {
            mParams.put("customer_reference", value);
            return this;
        }
        
        public Calendar getFrom() {
            return (Calendar) mParams.get("from");
        }

        public ParamsForUpdateBookingBuilder setFrom(Calendar value) {
            mParams.put("from", value);
            return this;
        }
        
        public Integer getPayinSourceId() {
            return (Integer) mParams.get("payin_source_id");
        }

        public ParamsForUpdateBookingBuilder setPayinSourceId(Integer value) {
            mParams.put("payin_source_id", value);
            return this;
        }
        
        public Calendar getUntil() {
            return (Calendar) mParams.get("until");
        }

        public ParamsForUpdateBookingBuilder setUntil(Calendar value) {
            mParams.put("until", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for updateBooking (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Holds the cleanness enum for updateCleanness.
     */
    public static class ParamsForUpdateCleannessBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForUpdateCleannessBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public EnumCleanness getCleanness() {
            return (EnumCleanness) mParams.get("cleanness");
        }

        public ParamsForUpdateCleannessBuilder setCleanness(EnumCleanness value) {
            mParams.put("cleanness", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for updateCleanness (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Holds only the confirmation flag for cancelBooking.
     */
    public static class ParamsForCancelBookingBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForCancelBookingBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Boolean getConfirmation() {
            return (Boolean) mParams.get("confirmation");
        }

        public ParamsForCancelBookingBuilder setConfirmation(Boolean value) {
            mParams.put("confirmation", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for cancelBooking (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Client latitude, longitude, mileage and near-vehicle state that openCar posts.
     */
    public static class ParamsForOpenCarBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForOpenCarBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Float getClientLat() {
            return (Float) mParams.get("client_lat");
        }

        public ParamsForOpenCarBuilder setClientLat(Float value) {
            mParams.put("client_lat", value);
            return this;
        }

        public Float getClientLng() {
            return (Float) mParams.get("client_lng");
        }

        public ParamsForOpenCarBuilder setClientLng(Float value) {
            mParams.put("client_lng", value);
            return this;
        }

        public Float getClientMileage() {
            return (Float) mParams.get("client_mileage");
        }

        public ParamsForOpenCarBuilder setClientMileage(Float value) {
            mParams.put("client_mileage", value);
            return this;
        }
        
        public EnumNearVehicleState getClientNearVehicle() {
            return (EnumNearVehicleState) mParams.get("client_near_vehicle");
        }

        public ParamsForOpenCarBuilder setClientNearVehicle(EnumNearVehicleState value) {
            mParams.put("client_near_vehicle", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for openCar (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Same client position and near-vehicle keys as openCar, but without client_mileage.
     */
    public static class ParamsForIntermediateUnlockBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForIntermediateUnlockBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Float getClientLat() {
            return (Float) mParams.get("client_lat");
        }

        public ParamsForIntermediateUnlockBuilder setClientLat(Float value) {
            mParams.put("client_lat", value);
            return this;
        }

        public Float getClientLng() {
            return (Float) mParams.get("client_lng");
        }

        public ParamsForIntermediateUnlockBuilder setClientLng(Float value) {
            mParams.put("client_lng", value);
            return this;
        }

        public EnumNearVehicleState getClientNearVehicle() {
            return (EnumNearVehicleState) mParams.get("client_near_vehicle");
        }

        public ParamsForIntermediateUnlockBuilder setClientNearVehicle(EnumNearVehicleState value) {
            mParams.put("client_near_vehicle", value);
            return this;
        }

        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for intermediateUnlock (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Client position and near-vehicle state for intermediateLock.
     */
    public static class ParamsForIntermediateLockBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForIntermediateLockBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Float getClientLat() {
            return (Float) mParams.get("client_lat");
        }

        public ParamsForIntermediateLockBuilder setClientLat(Float value) {
            mParams.put("client_lat", value);
            return this;
        }

        public Float getClientLng() {
            return (Float) mParams.get("client_lng");
        }

        public ParamsForIntermediateLockBuilder setClientLng(Float value) {
            mParams.put("client_lng", value);
            return this;
        }

        public EnumNearVehicleState getClientNearVehicle() {
            return (EnumNearVehicleState) mParams.get("client_near_vehicle");
        }

        public ParamsForIntermediateLockBuilder setClientNearVehicle(EnumNearVehicleState value) {
            mParams.put("client_near_vehicle", value);
            return this;
        }

        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for intermediateLock (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Client values for closeCar plus ignore_return_requirements.
     */
    public static class ParamsForCloseCarBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForCloseCarBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Float getClientLat() {
            return (Float) mParams.get("client_lat");
        }

        public ParamsForCloseCarBuilder setClientLat(Float value) {
            mParams.put("client_lat", value);
            return this;
        }

        public Float getClientLng() {
            return (Float) mParams.get("client_lng");
        }

        public ParamsForCloseCarBuilder setClientLng(Float value) {
            mParams.put("client_lng", value);
            return this;
        }

        public Float getClientMileage() {
            return (Float) mParams.get("client_mileage");
        }

        public ParamsForCloseCarBuilder setClientMileage(Float value) {
            mParams.put("client_mileage", value);
            return this;
        }
        
        public EnumNearVehicleState getClientNearVehicle() {
            return (EnumNearVehicleState) mParams.get("client_near_vehicle");
        }

        public ParamsForCloseCarBuilder setClientNearVehicle(EnumNearVehicleState value) {
            mParams.put("client_near_vehicle", value);
            return this;
        }

        public Boolean getIgnoreReturnRequirements() {
            return (Boolean) mParams.get("ignore_return_requirements");
        }

        public ParamsForCloseCarBuilder setIgnoreReturnRequirements(Boolean value) {
            mParams.put("ignore_return_requirements", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for closeCar (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Description, optional file, missing requirements and reason for sendForceReturnReason.
     */
    public static class ParamsForSendForceReturnReasonBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForSendForceReturnReasonBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public String getDescription() {
            return (String) mParams.get("description");
        }

        public ParamsForSendForceReturnReasonBuilder setDescription(String value) {
            mParams.put("description", value);
            return this;
        }
        
        /**
         * Throws FileNotFoundException when the path does not exist, so a missing file is reported
         * before any request is built. Existence is the only check made, and the File object, not
         * its contents, is stored; there is no getter for this key.
         */
        public ParamsForSendForceReturnReasonBuilder setFile(File file) throws FileNotFoundException {
            if(!file.exists())
                throw(new FileNotFoundException("Could not read file " + file.getAbsolutePath()));
            mParams.put("file", file);
            return this;
        }

        public List<MissingReturnRequirement> getMissingReturnRequirements() {
            // Unchecked cast to a list of MissingReturnRequirement; the element types are not
            // verified here.
            return (List<MissingReturnRequirement>) mParams.get("missing_return_requirements");
        }

        public ParamsForSendForceReturnReasonBuilder setMissingReturnRequirements(List<MissingReturnRequirement> value) {
            mParams.put("missing_return_requirements", value);
            return this;
        }
        
        public EnumForceReturnReason getReason() {
            return (EnumForceReturnReason) mParams.get("reason");
        }

        public ParamsForSendForceReturnReasonBuilder setReason(EnumForceReturnReason value) {
            mParams.put("reason", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for sendForceReturnReason (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Parking hint text and report time for sendParkingHint.
     */
    public static class ParamsForSendParkingHintBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForSendParkingHintBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public String getParkingHint() {
            return (String) mParams.get("parking_hint");
        }

        public ParamsForSendParkingHintBuilder setParkingHint(String value) {
            mParams.put("parking_hint", value);
            return this;
        }
        
        public Calendar getParkingHintReportedAt() {
            return (Calendar) mParams.get("parking_hint_reported_at");
        }

        public ParamsForSendParkingHintBuilder setParkingHintReportedAt(Calendar value) {
            mParams.put("parking_hint_reported_at", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for sendParkingHint (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Holds only the page for getDamagesForBooking.
     */
    public static class ParamsForGetDamagesForBookingBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForGetDamagesForBookingBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Integer getPage() {
            return (Integer) mParams.get("page");
        }

        public ParamsForGetDamagesForBookingBuilder setPage(Integer value) {
            mParams.put("page", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for getDamagesForBooking (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Title, description, kind, location enum or location id, and report time for a new damage.
     */
    public static class ParamsForCreateDamagesForBookingBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForCreateDamagesForBookingBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public String getDescription() {
            return (String) mParams.get("description");
        }

        public ParamsForCreateDamagesForBookingBuilder setDescription(String value) {
            mParams.put("description", value);
            return this;
        }
        
        public EnumDamageKind getKind() {
            return (EnumDamageKind) mParams.get("kind");
        }

        public ParamsForCreateDamagesForBookingBuilder setKind(EnumDamageKind value) {
            mParams.put("kind", value);
            return this;
        }
        
        public EnumDamageLocation getLocation() {
            return (EnumDamageLocation) mParams.get("location");
        }

        public ParamsForCreateDamagesForBookingBuilder setLocation(EnumDamageLocation value) {
            mParams.put("location", value);
            return this;
        }

        public Integer getLocationId() {
            return (Integer) mParams.get("location_id");
        }

        public ParamsForCreateDamagesForBookingBuilder setLocationId(Integer value) {
            mParams.put("location_id", value);
            return this;
        }

        public Calendar getReportedAt() {
            return (Calendar) mParams.get("reported_at");
        }

        public ParamsForCreateDamagesForBookingBuilder setReportedAt(Calendar value) {
            mParams.put("reported_at", value);
            return this;
        }
        
        public String getTitle() {
            return (String) mParams.get("title");
        }

        public ParamsForCreateDamagesForBookingBuilder setTitle(String value) {
            mParams.put("title", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for createDamagesForBooking (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Has a file setter only, with the same existence check as the force-return builder; there is
     * no getter.
     */
    public static class ParamsForAddImageToDamageBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForAddImageToDamageBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public ParamsForAddImageToDamageBuilder setFile(File file) throws FileNotFoundException {
            if(!file.exists())
                throw(new FileNotFoundException("Could not read file " + file.getAbsolutePath()));
            mParams.put("file", file);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for addImageToDamage (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Holds only the page for getDriversLogsForBooking.
     */
    public static class ParamsForGetDriversLogsForBookingBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForGetDriversLogsForBookingBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Integer getPage() {
            return (Integer) mParams.get("page");
        }

        public ParamsForGetDriversLogsForBookingBuilder setPage(Integer value) {
            mParams.put("page", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for getDriversLogsForBooking (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Log kind enum and purpose text for updateDriversLog.
     */
    public static class ParamsForUpdateDriversLogBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForUpdateDriversLogBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public EnumDriversLogKind getKind() {
            return (EnumDriversLogKind) mParams.get("kind");
        }

        public ParamsForUpdateDriversLogBuilder setKind(EnumDriversLogKind value) {
            mParams.put("kind", value);
            return this;
        }
        
        public String getPurpose() {
            return (String) mParams.get("purpose");
        }

        public ParamsForUpdateDriversLogBuilder setPurpose(String value) {
            mParams.put("purpose", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for updateDriversLog (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Device token and operating system for registerDeviceToken.
     */
    public static class ParamsForRegisterDeviceTokenBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForRegisterDeviceTokenBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public String getDeviceToken() {
            return (String) mParams.get("device_token");
        }

        public ParamsForRegisterDeviceTokenBuilder setDeviceToken(String value) {
            mParams.put("device_token", value);
            return this;
        }
        
        public EnumOperatingSystem getOs() {
            return (EnumOperatingSystem) mParams.get("os");
        }

        public ParamsForRegisterDeviceTokenBuilder setOs(EnumOperatingSystem value) {
            mParams.put("os", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for registerDeviceToken (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Holds one File under the key logfile after checking that it exists.
     */
    public static class ParamsForUploadDeviceLogfileBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForUploadDeviceLogfileBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public ParamsForUploadDeviceLogfileBuilder setLogfile(File file) throws FileNotFoundException {
            if(!file.exists())
                throw(new FileNotFoundException("Could not read file " + file.getAbsolutePath()));
            mParams.put("logfile", file);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for uploadDeviceLogfile (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * App version, message, OS and scope text for createFeedback.
     */
    public static class ParamsForCreateFeedbackBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForCreateFeedbackBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public String getAppVersion() {
            return (String) mParams.get("app_version");
        }

        public ParamsForCreateFeedbackBuilder setAppVersion(String value) {
            mParams.put("app_version", value);
            return this;
        }
        
        public String getMessage() {
            return (String) mParams.get("message");
        }

        public ParamsForCreateFeedbackBuilder setMessage(String value) {
            mParams.put("message", value);
            return this;
        }
        
        public EnumOperatingSystem getOs() {
            return (EnumOperatingSystem) mParams.get("os");
        }

        public ParamsForCreateFeedbackBuilder setOs(EnumOperatingSystem value) {
            mParams.put("os", value);
            return this;
        }
        
        public String getScope() {
            return (String) mParams.get("scope");
        }

        public ParamsForCreateFeedbackBuilder setScope(String value) {
            mParams.put("scope", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for createFeedback (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * include_unavailable and page for getPayinSources.
     */
    public static class ParamsForGetPayinSourcesBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForGetPayinSourcesBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Boolean getIncludeUnavailable() {
            return (Boolean) mParams.get("include_unavailable");
        }

        public ParamsForGetPayinSourcesBuilder setIncludeUnavailable(Boolean value) {
            mParams.put("include_unavailable", value);
            return this;
        }
        
        public Integer getPage() {
            return (Integer) mParams.get("page");
        }

        public ParamsForGetPayinSourcesBuilder setPage(Integer value) {
            mParams.put("page", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for getPayinSources (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * is_primary flag and source_token for createPayinSource.
     */
    public static class ParamsForCreatePayinSourceBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForCreatePayinSourceBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Boolean getIsPrimary() {
            return (Boolean) mParams.get("is_primary");
        }

        public ParamsForCreatePayinSourceBuilder setIsPrimary(Boolean value) {
            mParams.put("is_primary", value);
            return this;
        }
        
        public String getSourceToken() {
            return (String) mParams.get("source_token");
        }

        public ParamsForCreatePayinSourceBuilder setSourceToken(String value) {
            mParams.put("source_token", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for createPayinSource (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Only is_primary, for updatePayinSource.
     */
    public static class ParamsForUpdatePayinSourceBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForUpdatePayinSourceBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Boolean getIsPrimary() {
            return (Boolean) mParams.get("is_primary");
        }

        public ParamsForUpdatePayinSourceBuilder setIsPrimary(Boolean value) {
            mParams.put("is_primary", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for updatePayinSource (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * Car id, centre point, northeast/southwest box and page for searchChargingStations.
     */
    public static class ParamsForSearchChargingStationsBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForSearchChargingStationsBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public Integer getCarId() {
            return (Integer) mParams.get("car_id");
        }

        public ParamsForSearchChargingStationsBuilder setCarId(Integer value) {
            mParams.put("car_id", value);
            return this;
        }
        
        public Float getCenterLat() {
            return (Float) mParams.get("center_lat");
        }

        public ParamsForSearchChargingStationsBuilder setCenterLat(Float value) {
            mParams.put("center_lat", value);
            return this;
        }
        
        public Float getCenterLng() {
            return (Float) mParams.get("center_lng");
        }

        public ParamsForSearchChargingStationsBuilder setCenterLng(Float value) {
            mParams.put("center_lng", value);
            return this;
        }
        
        public Float getNeLat() {
            return (Float) mParams.get("ne_lat");
        }

        public ParamsForSearchChargingStationsBuilder setNeLat(Float value) {
            mParams.put("ne_lat", value);
            return this;
        }
        
        public Float getNeLng() {
            return (Float) mParams.get("ne_lng");
        }

        public ParamsForSearchChargingStationsBuilder setNeLng(Float value) {
            mParams.put("ne_lng", value);
            return this;
        }
        
        public Integer getPage() {
            return (Integer) mParams.get("page");
        }

        public ParamsForSearchChargingStationsBuilder setPage(Integer value) {
            mParams.put("page", value);
            return this;
        }
        
        public Float getSwLat() {
            return (Float) mParams.get("sw_lat");
        }

        public ParamsForSearchChargingStationsBuilder setSwLat(Float value) {
            mParams.put("sw_lat", value);
            return this;
        }
        
        public Float getSwLng() {
            return (Float) mParams.get("sw_lng");
        }

        public ParamsForSearchChargingStationsBuilder setSwLng(Float value) {
            mParams.put("sw_lng", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for searchChargingStations (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /**
     * The booking's id, the two Integer ratings and the feedback text that rateBooking posts; the
     * booking id travels here because the path has no id segment.
     */
    public static class ParamsForRateBookingBuilder {
        private final HashMap<String, Object> mParams; 
        
        public ParamsForRateBookingBuilder() {
            super();
            
            mParams = new HashMap<>();
        }
        
        public String getFeedback() {
            return (String) mParams.get("feedback");
        }

        public ParamsForRateBookingBuilder setFeedback(String value) {
            mParams.put("feedback", value);
            return this;
        }
        
        public Integer getId() {
            return (Integer) mParams.get("id");
        }

        public ParamsForRateBookingBuilder setId(Integer value) {
            mParams.put("id", value);
            return this;
        }
        
        public Integer getUsageRating() {
            return (Integer) mParams.get("usage_rating");
        }

        public ParamsForRateBookingBuilder setUsageRating(Integer value) {
            mParams.put("usage_rating", value);
            return this;
        }
        
        public Integer getVehicleRating() {
            return (Integer) mParams.get("vehicle_rating");
        }

        public ParamsForRateBookingBuilder setVehicleRating(Integer value) {
            mParams.put("vehicle_rating", value);
            return this;
        }
        
        protected HashMap<String, Object> export() {
            return mParams;
        }
        
        @Override
        public String toString() {
            return "Parameters for rateBooking (" + mParams.size() + " values set)"; //TODO ...better JSON?
        }
    }

    /*
     * </internal model declarations>
     */

    public static class GraphitiApi<T> {

        /**
         * GET variant. type is a Jackson JavaType, which, unlike a Class, can describe a
         * parameterised result such as a list of a model.
         */
        public void getGraphitiCallResults(Context context, JavaType type, List<String> paths, Map<String, Object> params, Callback<T> callback) {
        	graphitiCallResults(context, RequestBuilder.Method.GET, type, paths, params, callback);
        }

        /**
         * POST variant; the params still go through addQueryParams in graphitiCallResults, not
         * into a body.
         */
        public void postGraphitiCallResults(Context context, JavaType type, List<String> paths, Map<String, Object> params, Callback<T> callback) {
        	graphitiCallResults(context, RequestBuilder.Method.POST, type, paths, params, callback);
        }

        private void graphitiCallResults(Context context, RequestBuilder.Method method, JavaType type, List<String> paths, Map<String, Object> params, Callback<T> callback) {
            // Reads scheme, domain, authorization and user agent from the singleton at call time.
            // This class holds no state of its own, so any instance behaves the same.
            RequestBuilder builder = new RequestBuilder(Api.getInstance().getBackendScheme(), Api.getInstance().getBackendDomain(), method, Api.getInstance().getAuthorization(), CALL_TAG, Api.getInstance().getUserAgent())
                    .addPath("graph");

			// Segments are added after graph in list order; for example, ["cars", "5"] gives
			// graph, cars, 5. An empty list leaves just graph, and a null list throws
			// NullPointerException from the loop.
			for (String p : paths) {
				builder.addPath(p);
			}

            // Added for both GET and POST, and passed on without a null check.
            builder.addQueryParams(params);

            // Raw CallbackWrapper type, because this constructor gets a JavaType rather than a
            // Class, so the compiler does not tie the result to Callback<T>.
            CallbackWrapper wrapper = new CallbackWrapper<>(context, callback, type);

            // Goes through the same lazy init, connectivity check and choice between enqueue and
            // blocking execution as the named actions.
            Api.getInstance().dispatchRequest(context, builder, callback, wrapper);
        }

		public void deleteGraphitiCallResults(Context context, JavaType type, String property, String id, Callback<T> callback) {
			// DELETE on graph/{property}/{id} with no parameters. property and id go to addPath
			// directly, without the String.valueOf conversion the named actions use.
			RequestBuilder builder = new RequestBuilder(Api.getInstance().getBackendScheme(), Api.getInstance().getBackendDomain(), RequestBuilder.Method.DELETE, Api.getInstance().getAuthorization(), CALL_TAG, Api.getInstance().getUserAgent())
					.addPath("graph").addPath(property).addPath(id);

			// Raw wrapper built from the JavaType, as in graphitiCallResults, so the callback's
			// type is not checked by the compiler.
			CallbackWrapper wrapper = new CallbackWrapper<>(context, callback, type);

			// Dispatched like every other action, so a missing network still produces the No
			// connection failure.
			Api.getInstance().dispatchRequest(context, builder, callback, wrapper);
		}



	}
}
