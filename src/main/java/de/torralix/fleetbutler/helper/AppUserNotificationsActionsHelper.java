/*
 * Shows a dialog asking the given user to confirm their email. Its positive button asks the Api to
 * resend the confirmation for that user's id, and on success it shows a success acknowledgement,
 * passing 3000 to AcknowledgementHelper. The negative button only cancels the dialog.
 */
package de.torralix.fleetbutler.helper;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.EmptyHash;
import de.torralix.fleetbutler_sdk.models.User;

public class AppUserNotificationsActionsHelper {
    public static void showEmailConfirmationDialog(User currentUser, Activity activity) {
        // isFinishing is called before any check, so activity must be non-null. A finishing
        // activity or a null user shows no dialog.
        if (activity.isFinishing() || currentUser == null) return;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.WhiteLabelAlertDialog);
        builder.setTitle(activity.getString(R.string.dashboard_confirm_email_dialog_title));
        // The user's email fills the placeholder in the info text.
        builder.setMessage(activity.getString(R.string.dashboard_confirm_email_info_text, currentUser.email));
        // The lambda captures currentUser and activity. The request therefore uses the user passed
        // in when the dialog was built, even if the Api's current user changes before the tap.
        DialogInterface.OnClickListener sendConfirmationHandler = (dialog, which) ->
                Api.getInstance().sendConfirmation(activity,
                        new Api.ParamsForSendConfirmationBuilder()
                                .setUserId(currentUser.id),
                        new BasicCallback<EmptyHash>(activity) {
                            @Override
                            public void success(EmptyHash emptyHash) {
                                // Runs BasicCallback's own success handling first, then the
                                // acknowledgement. Failures are not overridden here, so
                                // BasicCallback handles them.
                                super.success(emptyHash);
                                AcknowledgementHelper.showAcknowledgement(
                                        activity,
                                        activity.getString(R.string.dashboard_confirm_email_resent_successful_text),
                                        3000,
                                        AcknowledgementHelper.EnumAlertContext.SUCCESS
                                );
                            }
                        });
        builder.setPositiveButton(activity.getString(R.string.dashboard_confirm_email_resend_button), sendConfirmationHandler);
        DialogInterface.OnClickListener onCancelHandler = (dialog, which) -> dialog.cancel();
        builder.setNegativeButton(activity.getString(R.string.common_cancel), onCancelHandler);
        builder.show();
    }
}
