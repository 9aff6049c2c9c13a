/*
 * Turns failed API calls into user-facing reactions. failure first starts a team lookup when the
 * error is NOT_AUTHENTICATED, then parses the error body into a ValidationError. It tries, in
 * order, a resolve link, error tracking for UNKNOWN errors that carry a message, and
 * reason-specific handling, and anything left over goes to fallbackError. Every path reads the
 * context through one weak reference. Most handlers act only when that context is an Activity, so
 * with a plain Context or a collected one they report the error as not handled and the fallback
 * runs.
 */
package de.torralix.fleetbutler.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.AccountActivity;
import de.torralix.fleetbutler.activities.BaseActivity;
import de.torralix.fleetbutler.activities.RoutingActivity;
import de.torralix.fleetbutler.helper.AcknowledgementHelper;
import de.torralix.fleetbutler.helper.ErrorHelper;
import de.torralix.fleetbutler.helper.ErrorTrackingHelper;
import de.torralix.fleetbutler.helper.LicenseCheckHelper;
import de.torralix.fleetbutler.helper.WebRoutesHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.AttributeError;
import de.torralix.fleetbutler_sdk.models.Team;
import de.torralix.fleetbutler_sdk.models.TeamsResponse;
import de.torralix.fleetbutler_sdk.models.ValidationError;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * This class is responsible for handling the ValidationErrorReason errors returned by the API
 */
public class BasicCallback<T> extends Callback<T> {

    /**
     * Held weakly so a pending request does not keep a finished Activity alive; get() can then
     * return null, which fails every instanceof Activity check below.
     */
    private final WeakReference<Context> mContext;

    public BasicCallback(Context context) {
        super();
        mContext = new WeakReference<>(context);
    }

    @Override
    public void failure(Callback.Error error, JSONObject errorBody) {
        super.failure(error, errorBody);
        // Runs before and independently of the body handling, so a not-authenticated failure still
        // goes through the parsing and fallback steps below as well.
        handleNotAuthenticatedError(error);

        if (errorBody == null) {
            // With no body there is nothing to parse, so the generic error is shown for the
            // Callback.Error alone.
            fallbackError(error, null);
        } else {
            Log.e(getClass().getName(), errorBody.toString());
            ValidationError e = ValidationError.fromJSON(errorBody.toString());
            if (e == null) {
                fallbackError(error, errorBody);
            } else {
                // A resolve link wins over everything else: when resolveHref is set, the reason,
                // message and attribute errors are never looked at.
                if (handleValidationErrorWithResolveUrl(e)) return;
                else if ((error.equals(Error.UNKNOWN)) && (e.errorMessage != null)) {
                    ErrorTrackingHelper.captureMessage(e.errorMessage);
                    return;
                } else {
                    if(handleValidationError(e)) return;
                }

                // Reached when handleValidationError returned false: there is no Activity, or
                // there is no known reason, no message and no attribute errors.
                fallbackError(error, errorBody);
            }
        }
    }

    /**
     * On NOT_AUTHENTICATED, asks the API for the user's teams and shows the not-authenticated
     * error only if the reply has a null or empty team list and the context is still an Activity;
     * a failure of that lookup is ignored.
     */
    protected void handleNotAuthenticatedError(Error error) {
        if (error == Error.NOT_AUTHENTICATED) {
            Api.getInstance().getTeams(
                    mContext.get(),
                    new Callback<TeamsResponse>() {
                        @Override
                        public void success(TeamsResponse response) {
                            Context context = mContext.get();
                            if(!(context instanceof Activity)) {
                                return;
                            }

                            if ((response.teams == null) || (response.teams.size() == 0)) {
                                ErrorHelper.showNotAuthenticatedError(
                                        (Activity) context);
                            }
                        }

                        @Override
                        public void failure(Error error, JSONObject errorBody) {

                        }
                    });
        }
    }

    /**
     * Returns true once the error has been shown or acted on. A known reason decides first; a null
     * or unlisted reason falls to the error message, and only when that is null or empty to the
     * attribute errors. Outside an Activity nothing is handled.
     */
    protected boolean handleValidationError(ValidationError e){
        Context context = mContext.get();
        if(context instanceof Activity){
            if (e.reason != null)
                switch (e.reason) {
                    case HAS_NOT_VALID_LICENSE:
                        showLicenseCheckNotice((Activity) context);
                        return true;
                    case HAS_NOT_DRIVER_CUSTOMER_DATA:
                    case HAS_NOT_COMPLETE_PROFILE:
                        showAccountCompletionNotice((Activity) context);
                        return true;
                    case HAS_NOT_DRIVER_PAYMENT_DATA:
                        showPaymentCompletionNotice((Activity) context);
                        return true;
                    case MUST_BE_DRIVER:
                        // MUST_BE_DRIVER counts as handled even without a suggested team, so in
                        // that case no message or fallback is shown.
                        if(e.suggestedTeam != null)
                            switchToSuggestedTeam(e.suggestedTeam);
                        return true;
                    case CONFIRMATION_ERROR:
                        handleConfirmationError((Activity) context, e);
                        return true;
                }

            if ((e.errorMessage != null) && (!e.errorMessage.isEmpty())) {
                ErrorHelper.onApiError((Activity) context,
                        e.errorMessage);
                return true;
            } else if ((e.errors != null) && (e.errors.size() > 0)) {
                attributeErrors((Activity) context, e.errors);
                return true;
            }
        }
        return false;
    }

    protected void switchToSuggestedTeam(Team suggestedTeam){
        Context context = mContext.get();
        if(!(context instanceof Activity))
            return;

        // The team is stored as selected before RoutingActivity starts, and the current Activity
        // is then finished so it does not stay behind the new screen.
        Api.getInstance().setSelectedTeam(context, suggestedTeam);
        Intent switchToDriverIntent = new Intent(context,
                RoutingActivity.class);
        context.startActivity(switchToDriverIntent);
        ((Activity) context).finish();
    }

    private void showLicenseCheckNotice(Activity activity) {
        LicenseCheckHelper.start(activity);
    }

    private void showAccountCompletionNotice(Activity activity) {
        AcknowledgementHelper.showSnackbarAction(activity,
                        activity.getString(R.string.confirm_booking_complete_profile_error),
                        activity.getString(R.string.common_edit),
                        view -> {
                            Intent startIntent = new Intent(
                                    activity,
                                    AccountActivity.class);

                            // SINGLE_TOP reuses an AccountActivity that is already on top of the
                            // stack instead of stacking a second one.
                            startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            activity.startActivity(startIntent);

                            activity.overridePendingTransition(
                                    R.anim.slide_from_right,
                                    R.anim.hold);
                        });
    }

    private void showPaymentCompletionNotice(Activity activity) {
        AcknowledgementHelper.showSnackbarAction(activity,
                activity.getString(R.string.confirm_booking_complete_payment_data_error),
                activity.getString(R.string.common_edit),
                        view -> AccountActivity.openPaymentConfiguration(activity));
    }

    private void handleConfirmationError(Activity activity, ValidationError e) {
        // Activities that do not implement the listener drop the error silently, yet
        // handleValidationError still reports it as handled.
        if(activity instanceof BaseActivity.ConfirmationErrorListener){
            ((BaseActivity.ConfirmationErrorListener) activity).onConfirmationError(e);
        }
    }

    /**
     * Joins every message of every attribute error with line breaks and skips errors whose list is
     * null. For example, lists a,b and c build a, b and c each followed by a break, and trim
     * removes the final break.
     */
    private void attributeErrors(Activity activity, List<AttributeError> errors) {
        StringBuilder errorBuilder = new StringBuilder();
        for (AttributeError e : errors) {
            if (e.messages != null) {
                errorBuilder.append(TextUtils.join(
                        "\n",
                        e.messages));
                errorBuilder.append("\n");
            }
        }
        ErrorHelper.onApiError(
                activity,
                errorBuilder.toString().trim());
    }

    protected void fallbackError(Callback.Error error, JSONObject errorBody){
        Context context = mContext.get();
        // The Activity overload is used when possible; otherwise the plain Context is handed over,
        // and it may be null once collected.
        if(context instanceof Activity) {
            ErrorHelper.onApiError((Activity) context, error, errorBody);
        }else{
            ErrorHelper.onApiError(context, error, errorBody);
        }
    }

    protected boolean handleValidationErrorWithResolveUrl(ValidationError e){
        // Opens resolveHref in a Chrome custom tab with the context as it is at this moment, and
        // reports the error as handled.
        if (e.resolveHref != null) {
            WebRoutesHelper.openUrlInChromeTab(
                    mContext.get(),
                    e.resolveHref,
                    true,
                    false,
                    true);
            return true;
        }
        return false;
    }
}
