package de.torralix.fleetbutler.helper;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Team;
import de.torralix.fleetbutler_sdk.models.WebLoginResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WebRoutesHelper {
    private static void open(Context context, String url) {
        open(context, url, new Bundle());
    }

    /**
     * Custom Tabs are used only when an installed browser supports them. If launching fails, or no
     * such browser exists, a plain VIEW intent is used.
     */
    public static void open(Context context, String url, Bundle headers, MenuItem... menuItems) {
        if (url == null || context == null) return;

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        for (MenuItem menuItem : menuItems) {
            builder.addMenuItem(menuItem.label, menuItem.intent);
        }

        CustomTabsIntent customTabsIntent = builder.build();
        // Headers are passed as a Bundle in the browser headers extra; browsers are free to ignore
        // it.
        customTabsIntent.intent.putExtra("com.android.browser.headers", headers);

        if (getCustomTabsPackages(context).size() > 0) {
            try {
                customTabsIntent.launchUrl(context, Uri.parse(url));
            } catch (Exception e) {
                openUrl(context, url);
            }
        } else {
            openUrl(context, url);
        }
    }

    /**
     * When no app can handle the URL, an error is shown instead of the app crashing.
     */
    public static void openUrl(Context context, String url) {
        if(context == null || url == null) return;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorHelper.onApiError(context, context.getString(R.string.no_browser_app_error));
        }
    }

    /**
     * A wrapper for openUrlInChromeTab. The final url looks like this:
     * <p>
     * (url or web login url)
     * ----- redirect param --------
     * <p>
     * ?context=in_app&scheme=moqo
     * ---------- optional: context query -----------
     * <p>
     * &user_agent=hopon
     * ----- optional: user agent query -----
     *
     * @param context               activity context
     * @param url                   the path for e.g. tariff page
     * @param shouldAddInAppContext Add an in app context if needed
     * @param shouldSendId          should send id to access user-specific pages
     */
    public static void openUrlInChromeTab(Context context, String url, boolean shouldAddInAppContext, boolean shouldSendId) {
        openUrlInChromeTab(context, url, shouldAddInAppContext, shouldSendId, false);
    }

    public static void openUrlInChromeTab(Context context, String url, boolean shouldAddInAppContext, boolean shouldSendId, boolean shouldAddUserAgent) {
        openUrlInChromeTab(context, url, shouldAddInAppContext, shouldSendId, shouldAddUserAgent, false);
    }

    /**
     * An empty or null URL opens nothing. When shouldSendId is set, a web login URL redirecting to
     * url is requested first; if that fails, the plain url is opened instead.
     */
    public static void openUrlInChromeTab(Context context, String url, boolean shouldAddInAppContext, boolean shouldSendId, boolean shouldAddUserAgent, boolean shouldAddTeamId) {
        if (context == null || TextUtils.isEmpty(url)) return;

        if (shouldSendId) {
            Api.ParamsForCreateWebLoginUrlBuilder params = new Api.ParamsForCreateWebLoginUrlBuilder();
            params.setRedirect(url);
            Api.getInstance().createWebLoginUrl(context, params, new BasicCallback<WebLoginResponse>(context) {
                @Override
                public void success(WebLoginResponse webLoginData) {
                    super.success(webLoginData);

                    // remove redundant in_app context param in case it is already in original url
                    if(webLoginData.webLoginUrl != null && webLoginData.webLoginUrl.contains("?context=in_app") && shouldAddInAppContext) {
                        webLoginData.webLoginUrl = webLoginData.webLoginUrl.replace("?context=in_app&", "?").replace("?context=in_app", "");
                    }

                    open(context, buildUrl(webLoginData.webLoginUrl, shouldAddInAppContext, shouldAddUserAgent, shouldAddTeamId));
                }

                @Override
                public void failure(Callback.Error error, JSONObject errorData) {
                    open(context, buildUrl(url, shouldAddInAppContext, shouldAddUserAgent, shouldAddTeamId));
                }
            });
        } else {
            open(context, buildUrl(url, shouldAddInAppContext, shouldAddUserAgent, shouldAddTeamId));
        }
    }

    /**
     * Appends the query string, joined with "&" when url already has a query. With all three flags
     * set, "/x" becomes "/x?context=in_app&scheme=moqo&user_agent=hopon&team_id=7".
     */
    private static String buildUrl(String url, boolean shouldAddInAppContext, boolean shouldAddUserAgent, boolean shouldAddTeamId) {
        StringBuilder builder = new StringBuilder();

        if (shouldAddInAppContext) {
            builder.append("?context=in_app&scheme=moqo");
        }

        if (shouldAddUserAgent) {
            if (builder.length() > 0) {
                builder.append("&");
            } else {
                builder.append("?");
            }

            builder.append("user_agent=");
            builder.append("hopon");
        }

        if (shouldAddTeamId) {
            Team selectedTeam = Api.getInstance().getSelectedTeam();
            // With no selected team or team id, the parameter is left out rather than written
            // empty.
            if (selectedTeam != null && selectedTeam.id != null) {
                if (builder.length() > 0) {
                    builder.append("&");
                } else {
                    builder.append("?");
                }

                builder.append("team_id=").append(selectedTeam.id);
            }
        }

        if (builder.length() > 0 && url != null && url.contains("?")) builder.setCharAt(0, '&');
        url += builder.toString();
        return url;
    }

    /**
     * returning the list of all installed packages that support Custom Tabs.
     *
     * @param context the caller activity's context.
     * @return list of {@link ResolveInfo}s
     */
    public static ArrayList<ResolveInfo> getCustomTabsPackages(Context context) {
        // Returns every handler of a generic http VIEW intent that also provides the Custom Tabs
        // service. The list may be empty but is never null.
        PackageManager pm = context.getPackageManager();

        // Get default VIEW intent handler.
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));

        // Get all apps that can handle VIEW intents.
        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);
        ArrayList<ResolveInfo> packagesSupportingCustomTabs = new ArrayList<>();

        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);

            // Check if this package also resolves the Custom Tabs service.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info);
            }
        }

        return packagesSupportingCustomTabs;
    }

    public static class MenuItem {
        public String label;
        public PendingIntent intent;
    }
}
