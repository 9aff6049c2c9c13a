package de.torralix.fleetbutler.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.AccountActivity;
import de.torralix.fleetbutler.activities.GenericInfoModalActivity;
import de.torralix.fleetbutler.activities.WelcomeDashboardActivity;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.AttributeError;
import de.torralix.fleetbutler_sdk.models.ValidationError;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Display an error (generic or common errors) to the user based on their context.
 */
public class ErrorHelper {

    /**
     * Display time in milliseconds passed to the acknowledgement and toast helpers.
     */
    private static final int ERROR_MESSAGE_DURATION = 6000;
    /**
     * Static so that repeated authentication failures from different calls show at most one dialog
     * while it is still visible.
     */
    private static AlertDialog mNotAuthenticatedAlert;

    /**
     * Default API error view.
     *
     * @param context The Activity that should display the alert
     * @param error   The API message
     */
    public static void onApiError(Activity context, String error, boolean showActionCall) {
        onApiError(context, error);
    }

    /**
     * Default API error view.
     *
     * @param context The Activity that should display the alert
     * @param error   The API message
     */
    public static void onApiError(Activity context, String error) {
        AcknowledgementHelper.showAcknowledgement(context, error, ERROR_MESSAGE_DURATION, AcknowledgementHelper.EnumAlertContext.FAILURE);
    }

    /**
     * Default API error view.
     *
     * @param context The Activity that should display the alert
     * @param error   The API message
     * @param errorMessage The error message from the API response
     */
    public static void onApiError(Activity context, Callback.Error error, JSONObject errorMessage) {
        onApiError(context, errorToString(context, error, errorMessage));
    }

    /**
     * Default API error view when there is not activity context.
     *
     * @param context The Context that should display the alert
     * @param error   The API message
     */
    public static void onApiError(Context context, String error) {
        if (context == null) {
            return;
        }

        // Posted to the main looper because this may be called from a background callback, and a
        // toast must be shown on the UI thread.
        new Handler(Looper.getMainLooper()).post(() ->
                AcknowledgementHelper.showToast(context.getApplicationContext(), error, ERROR_MESSAGE_DURATION));
    }

    /**
     * Default API error view when there is not activity context.
     *
     * @param context The Context that should display the alert
     * @param error   The API message
     * @param errorMessage The error message from the API response
     */
    public static void onApiError(Context context, Callback.Error error, JSONObject errorMessage) {
        onApiError(context, errorToString(context, error, errorMessage));
    }

    /**
     * Default custom error view.
     *
     * @param context The Activity that should display the alert
     * @param message The message to show to the user
     */
    public static void showError(Activity context, String message) {
        AcknowledgementHelper.showAcknowledgement(context, message, ERROR_MESSAGE_DURATION, AcknowledgementHelper.EnumAlertContext.FAILURE);
    }

    /**
     * Default error message for an empty state when there was an error (e.g. missing booking list).
     *
     * @param context The Context used to resolve the message
     * @param error   The thrown error by the API
     */
    public static String emptyStateError(Context context, Callback.Error error) {
        // A null error falls back to the generic empty-state text instead of failing in the
        // switch.
        if (error == null) {
            return context.getString(R.string.common_error_empty_state_text);
        }
        switch (error) {
            case NO_CONNECTION:
                return context.getString(R.string.common_error_no_connection_error);
            default:
                return context.getString(R.string.common_error_empty_state_text);
        }
    }

    /**
     * Asks the user to complete their profile, with a button leading to the account screen.
     *
     * @param context The Activity in which the message will be displayed and from where the
     *                    redirect will be executed.
     */
    public static void showAccountCompletionError(final Activity context) {
        // Showing a dialog on a finishing activity fails with a window token error, so the call is
        // skipped.
        if (context.isFinishing()) {
            return;
        }
        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(context, R.style.WhiteLabelAlertDialog);

        alertBuilder.setMessage(context.getString(R.string.confirm_booking_complete_profile_error));

        alertBuilder.setPositiveButton(context.getString(R.string.confirm_booking_complete_profile_button), (dialog, which) -> {
            Intent i = new Intent(context, AccountActivity.class);
            // SINGLE_TOP reuses an AccountActivity already on top of the stack instead of stacking
            // a second one.
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(i);
            context.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
        });
        alertBuilder.setNegativeButton(context.getString(R.string.common_cancel), (dialog, which) -> {
            dialog.dismiss();
        });

        alertBuilder.show();
    }

    /**
     * Shows an error that no connection to the car is possible, optionally with a button to open
     * the help center.
     *
     * @param context     The Activity in which the error will be shown.
     * @param reportError True when the error has to be reported, false when we don't want to show a
     *                    call button.
     */
    public static void showNoConnectionPossibleError(Activity context, boolean reportError) {
        showNoConnectionPossibleError(context, reportError, null);
    }

    /**
     * Shows an error that no connection to the car is possible, optionally with a button to open
     * the help center.
     *
     * @param context     The Activity in which the error will be shown.
     * @param reportError True when the error has to be reported, false when we don't want to show a
     *                    call button.
     * @param tryAgainMessage The message for the 'Try again' button.
     */
    public static void showNoConnectionPossibleError(Activity context, boolean reportError, String tryAgainMessage) {
        if (context == null || context.isFinishing()) {
            return;
        }
        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(context, R.style.WhiteLabelAlertDialog);

        String message = context.getString(R.string.common_error_no_connection_to_car_possible_info);

        if (reportError) {
            alertBuilder.setNegativeButton(context.getString(R.string.common_call), (dialog, which) -> StaticRedirectsHelper.openHelpCenter(context));
        }

        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(tryAgainMessage == null ? context.getString(R.string.common_retry) : tryAgainMessage, (dialog, which) -> dialog.dismiss());

        alertBuilder.show();
    }

    /**
     * Shows a generic error with a button to open the help center.
     *
     * @param context The Activity that should display the alert
     */
    public static AlertDialog showCallCustomerSupportError(final Activity context) {
        if(context == null || context.isFinishing()) {
            return null;
        }

        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(context, R.style.WhiteLabelAlertDialog);

        alertBuilder.setMessage(context.getString(R.string.common_error_message));

        alertBuilder.setPositiveButton(context.getString(R.string.common_call), (dialog, which) -> StaticRedirectsHelper.openHelpCenter(context));
        alertBuilder.setNegativeButton(context.getString(R.string.common_cancel), (dialog, which) -> dialog.dismiss());

        return alertBuilder.show();
    }

    /**
     * The alert that occurs when the user is not authenticated.
     * The user can log out or, if enabled, open the screen to add a sharing offer.
     *
     * @param context The Activity that should display the alert
     */
    public static void showNotAuthenticatedError(final Activity context) {
        if(context == null || context.isFinishing()) {
            return;
        }

        // Later unauthenticated responses while the dialog is open are dropped, so parallel
        // failing requests do not stack dialogs.
        if (mNotAuthenticatedAlert != null && mNotAuthenticatedAlert.isShowing()) {
            // Already visible
            return;
        }

        boolean isAddSharingOffersEnabled = context.getResources().getBoolean(R.bool.show_add_sharing_offers);

        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(context, R.style.WhiteLabelAlertDialog);

        alertBuilder.setMessage(context.getString(R.string.common_error_not_authenticated));

        if (isAddSharingOffersEnabled) {
            alertBuilder.setPositiveButton(context.getString(R.string.unauthorized_dialog_add_sharing_offer_button), (dialog, which) -> {
                Intent i = new Intent(context, WelcomeDashboardActivity.class);
                i.putExtra("ARGUMENT_IS_LOGGED_IN_MODE", true);
                context.startActivity(i);
            });
        }

        alertBuilder.setNegativeButton(context.getString(R.string.common_logout), (dialog, which) -> {
            AccountHelper.signOut(context, false);
        });

        // show() on the builder already displays the dialog; the second call on the same dialog is
        // harmless because it is already showing.
        mNotAuthenticatedAlert = alertBuilder.show();
        mNotAuthenticatedAlert.show();
    }

    /**
     * With a null context every error, including NO_CONNECTION, falls through to the raw name,
     * e.g. "CLIENT_ERROR: {...}" when a JSON body is present. The switch throws
     * NullPointerException on a null error.
     */
    private static String errorToString(Context context, Callback.Error error, JSONObject errorMessage) {
        if (context != null) {
            switch (error) {
                case NO_CONNECTION:
                    return context.getString(R.string.common_error_no_connection_error);
                case SERVER_MUTEX_LOCK:
                case SERVER_ERROR:
                case SERVER_EXTERNAL_TIMEOUT:
                    return context.getString(R.string.common_error_server_error);
                case SECURITY_ISSUE:
                    return context.getString(R.string.common_error_security_issue);
                default:
                    break;
            }
        }
        if (errorMessage != null) {
            return String.format("%s: %s", error.name(), errorMessage);
        } else {
            return error.name();
        }
    }

    /**
     * Removes a displayed error.
     *
     * @param view The data component for which an error could have been set.
     */
    public static void clearError(View view) {
        applyError(view, null);
    }

    /**
     * Provide validation feedback to the user.
     *
     * @param view  The data component that has an error
     * @param error The error message
     */
    public static void applyError(View view, String error) {
        if (view == null) {
            return;
        }
        // Starts at the view's parent and climbs at most one more level, because a
        // TextInputEditText typically sits inside an inner FrameLayout of its TextInputLayout.
        applyError(view.getParent(), error, true);
    }

    private static void applyError(ViewParent parent, String error, boolean shouldCheckParent) {
        if (parent == null) {
            return;
        }

        // setErrorEnabled(false) for a null error also removes the space the layout reserves for
        // the error text.
        if (parent instanceof TextInputLayout) {
            ((TextInputLayout) parent).setErrorEnabled(error != null);
            ((TextInputLayout) parent).setError(error);
        } else if (shouldCheckParent) {
            applyError(parent.getParent(), error, false);
        } else {
            // Reached only when neither the parent nor the grandparent is a TextInputLayout; the
            // error is then only logged.
            Log.w("Form-Error", "Can't display error for class " + parent.getClass().getName());
        }
    }

    /**
     * Checks whether a failed lock process was caused by the vehicle not being lockable.
     */
    public static boolean lockProcessFailedBecauseOfClientError(Callback.Error error, JSONObject errorMessage) {
        // True only for a CLIENT_ERROR whose body parses as a validation error listing reason
        // "cannot_be_locked" on attribute "base"; any other shape returns false.
        if (error == Callback.Error.CLIENT_ERROR && errorMessage != null) {
            final ValidationError validationError = ValidationError.fromJSON(errorMessage.toString());
            if (validationError != null && validationError.errors != null && validationError.errors.size() > 0) {
                for (final AttributeError attributeError : validationError.errors) {
                    if (Objects.equals(attributeError.name, "base")
                            && attributeError.reasons != null
                            && attributeError.reasons.contains("cannot_be_locked")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Handle the error shown when the user tries to perform a car action from a too far location.
     *
     * @param activity The calling activity or null when the caller is not an activity
     * @param apiError The error that happened
     * @param jsonData The JSONData that is attached to the error
     * @return true if it was an error because of proximity, false otherwise
     */
    public static boolean handleProximityError(Activity activity, Callback.Error apiError, JSONObject jsonData) {
        // Returns true even when activity is null and nothing is shown, so the caller still treats
        // the error as handled.
        if (failedBecauseOfProximity(apiError, jsonData)) {
            showProximityInfo(activity);
            return true;
        }
        return false;
    }

    /**
     * Shows a proximity error modal.
     *
     * @param activity The activity context from where the modal is shown.
     */
    public static void showProximityInfo(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent i = new Intent(activity, GenericInfoModalActivity.class);
        i.putExtra("ARGUMENT_TITLE", activity.getString(R.string.intro_screen_too_far_away_to_access_vehicle_title_label));
        i.putExtra("ARGUMENT_ICON_DRAWABLE_ID", R.drawable.img_location_3d_image);
        i.putExtra("ARGUMENT_DESCRIPTION", activity.getString(R.string.intro_screen_too_far_away_to_access_vehicle_text));
        i.putExtra("ARGUMENT_BUTTON_TITLE", activity.getString(R.string.common_ok));
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
    }

    /**
     * Checks whether a failed request was caused by the user being too far away from the vehicle.
     */
    private static boolean failedBecauseOfProximity(Callback.Error error, JSONObject errorMessage) {
        // Same structure as the lock check, but looks for reason "not_in_vehicle_proximity" on
        // attribute "user".
        if (error == Callback.Error.CLIENT_ERROR && errorMessage != null) {
            final ValidationError validationError = ValidationError.fromJSON(errorMessage.toString());
            if (validationError != null && validationError.errors != null && validationError.errors.size() > 0) {
                for (final AttributeError attributeError : validationError.errors) {
                    if (Objects.equals(attributeError.name, "user")
                            && attributeError.reasons != null
                            && attributeError.reasons.contains("not_in_vehicle_proximity")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
