package com.callebex.sdk.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.callebex.sdk.service.CalleBexService2;

import java.util.UUID;

/**
 * Keeps the SDK's secured values in the application's preferences: the application id, the
 * access device token, the session handed out by the server, the network timeouts and the
 * feature switches.
 */
public class OtaSecurityManager {

    /**
     * Preferences file name; changing it loses every stored value, the installation id included.
     */
    private static final String PREFERENCES = "CalleBexSecurity";

    private final SharedPreferences preferences;

    public OtaSecurityManager() {
        this(CalleBexService2.getContext());
    }

    public OtaSecurityManager(Context context) {
        // Uses the application context, so no activity is held; MODE_PRIVATE keeps the file to
        // this app.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Id of this installation, made on first use. */
    public String getAppId() {
        String appId = preferences.getString("appId", null);
        if (appId == null) {
            // Generated once; as it doubles as the signing secret, clearing it changes every
            // signature.
            appId = UUID.randomUUID().toString();
            preferences.edit().putString("appId", appId).apply();
        }
        return appId;
    }

    /** The access device token, made on first use. */
    public String getDeviceToken() {
        String token = preferences.getString("deviceToken", null);
        // With no stored token a new one is made and stored, so later calls return that same one.
        return token != null ? token : getAccessDeviceToken();
    }

    /** Makes and stores a new access device token. */
    public String getAccessDeviceToken() {
        // Always replaces the stored token, unlike getDeviceToken, which keeps an existing one.
        String token = UUID.randomUUID().toString();
        saveDeviceToken(token);
        return token;
    }

    public void saveDeviceToken(String deviceToken) {
        preferences.edit().putString("deviceToken", deviceToken).apply();
    }

    /** Stores the session token the server handed out and marks the SDK authenticated. */
    public void setSession(String token) {
        // Session and flag are written in one edit, so they are applied together.
        preferences.edit().putString("session", token).putBoolean("authenticated", true).apply();
    }

    public void setAuthenticated(boolean authenticated) {
        SharedPreferences.Editor editor = preferences.edit().putBoolean("authenticated", authenticated);
        if (!authenticated) {
            // Logging out also drops the session, so getToken then returns null.
            editor.remove("session");
        }
        editor.apply();
    }

    public boolean isAuthenticated() {
        return preferences.getBoolean("authenticated", false);
    }

    /** NFC use needs an open session. */
    public boolean isAuthorized() {
        return isAuthenticated();
    }

    /** The session token, sent with the vehicle actions. */
    public String getToken() {
        return preferences.getString("session", null);
    }

    /** Signing: the application id is the shared secret. */
    public String getSharedSecret() {
        return getAppId();
    }

    /** Signing key of the authenticate calls: the access device token. */
    public String getAuthenticationKey() {
        return getDeviceToken();
    }

    /** Signing key of the other calls: the session token. */
    public String getSessionKey() {
        return getToken();
    }

    /** The stored connect timeout (seconds), or defaultValue. */
    public long getTimeout(long defaultValue) {
        return preferences.getLong("connectTimeout", defaultValue);
    }

    /** The stored read timeout (seconds), or defaultValue. */
    public long getTimeoutLong(long defaultValue) {
        return preferences.getLong("readTimeout", defaultValue);
    }

    public void setConnectTimeout(long connectTimeout) {
        preferences.edit().putLong("connectTimeout", connectTimeout).apply();
    }

    public void setReadTimeout(long readTimeout) {
        preferences.edit().putLong("readTimeout", readTimeout).apply();
    }

    /**
     * Returns the stored connect timeout when one is set, else the given value; nothing is
     * written.
     */
    public long secureConnectTimeout(long connectTimeout) {
        return getTimeout(connectTimeout);
    }

    public long secureReadTimeout(long readTimeout) {
        return getTimeoutLong(readTimeout);
    }

    public void setNfcEnabled(boolean enabled) {
        preferences.edit().putBoolean("nfcEnabled", enabled).apply();
    }

    public void setPhoneGpsEnabled(boolean enabled) {
        preferences.edit().putBoolean("phoneGpsEnabled", enabled).apply();
    }

    public void setAccessDevice(String name, String serial) {
        preferences.edit().putString("accessDeviceName", name).putString("accessDeviceSerial", serial).apply();
    }
}
