/*
 * Lets the SDK's backend scheme and domain be overridden from a private preferences file, and
 * passes Connection's device token into the Api singleton. loadCustomBackend hands the stored pair
 * to setCustomBackend without saving it again. changeCustomBackend parses a typed URL, then saves
 * and applies it. All three return at once unless isBackendChangeable returns true, while
 * clearCustomBackend wipes the stored pair without that check.
 */
package de.torralix.fleetbutler.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.alrilor.devices.external.ota_keys.Connection;
import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler_sdk.Api;

import java.util.Locale;

public class ApiHelper {
    private static final String PREFERENCES_CUSTOM_BACKEND = "PREFERENCES_CUSTOM_BACKEND";
    private static final String KEY_SCHEME = "KEY_SCHEME";
    private static final String KEY_DOMAIN = "KEY_DOMAIN";

    public static void loadCustomBackend(Context appContext) {
        if (!isBackendChangeable()) return;
        SharedPreferences settings = appContext.getSharedPreferences(PREFERENCES_CUSTOM_BACKEND, Context.MODE_PRIVATE);
        if (settings == null) return;
        String scheme = settings.getString(KEY_SCHEME, null);
        String domain = settings.getString(KEY_DOMAIN, null);
        setCustomBackend(appContext, scheme, domain, false);
    }

    /**
     * When persist is true, the pair is saved before validation, even if a value is null or empty.
     * Only a complete pair then reaches the Api, so an empty entry is stored but leaves the live
     * backend unchanged.
     */
    private static void setCustomBackend(Context appContext, String scheme, String domain, boolean persist) {
        if (!isBackendChangeable()) return;
        if (persist) {
            SharedPreferences settings = appContext.getSharedPreferences(PREFERENCES_CUSTOM_BACKEND, Context.MODE_PRIVATE);
            settings.edit().putString(KEY_SCHEME, scheme).putString(KEY_DOMAIN, domain).apply();
        }
        if (scheme == null || domain == null || scheme.isEmpty() || domain.isEmpty()) return;
        Api.getInstance().setBackendScheme(scheme);
        Api.getInstance().setBackendDomain(domain);
    }

    public static void changeCustomBackend(Context context) {
        if (!isBackendChangeable()) return;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.WhiteLabelAlertDialog);
        builder.setTitle("Enter custom backend URL");

        final EditText input = new EditText(context);
        DialogInterface.OnClickListener onYesHandler = (dialog, which) -> {
            Uri uri = Uri.parse(input.getText().toString());
            setCustomBackend(context, uri.getScheme(), uri.getAuthority() + uri.getPath(), true);
        };
        input.setText(String.format(Locale.getDefault(), "%s://%s", Api.getInstance().getBackendScheme(), Api.getInstance().getBackendDomain()));
        builder.setView(input);

        builder.setPositiveButton(android.R.string.ok, onYesHandler);
        builder.show();
    }

    /**
     * Clears the stored scheme and domain but does not reset the values already set on the Api.
     */
    public static void clearCustomBackend(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCES_CUSTOM_BACKEND, Context.MODE_PRIVATE);
        settings.edit().clear().apply();
    }

    public static boolean isBackendChangeable() {
        return false;
    }

    public static void setCalleBexDeviceTokenOnHeaders(Context context) {
        if (context == null) return;
        Api.getInstance().setCalleBexDeviceToken(Connection.getDeviceToken(context));
    }

    public static void resetCalleBexDeviceToken(Context context) {
        if (context == null) return;
        Connection.resetDeviceToken(context);
    }
}
