/*
 * Common base for the app's activities. On creation it reports the screen name through a subclass
 * hook, checks Google Play Services, blocks the app with a dialog when RootCheckHelper disallows
 * the device, and sets up one progress HUD per activity. Subclasses provide setScreenName and
 * overridePendingTransitionExit. Finishing, up navigation and back all run the exit transition
 * afterwards. The show and dismiss methods for the progress HUD report whether they actually
 * changed its state.
 */
package de.torralix.fleetbutler.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.kaopiz.kprogresshud.KProgressHUD;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.extensions.ActivityExtensionKt;
import de.torralix.fleetbutler.helper.RootCheckHelper;
import de.torralix.fleetbutler_sdk.models.ValidationError;

public abstract class BaseActivity extends AppCompatActivity {

    private KProgressHUD mProgressHUD;

    /**
     * Called from onCreate before subclasses have set their content view, so implementations
     * should not rely on views.
     */
    abstract void setScreenName();

    /**
     * Invoked right after finish, back or up, so the subclass's exit animation applies to that
     * transition.
     */
    abstract void overridePendingTransitionExit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenName();
        checkPlayServices();
        // The rooted-device dialog cannot be cancelled; its only button ends the process.
        if (RootCheckHelper.isNotAllowedToRun(this)) {
            showRootedDeviceDialog();
        }
        mProgressHUD = ActivityExtensionKt.setupGlobalProgressView(this);
    }

    /**
     * Height is in pixels; the call does nothing when the dialog has no window yet.
     */
    protected void setDialogHeight(AlertDialog dialog, int height) {
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        if (dialog.getWindow() != null) {
            wmlp.copyFrom(dialog.getWindow().getAttributes());
            wmlp.height = height;  //This is in pixels
            dialog.getWindow().setAttributes(wmlp);
        }
    }

    /**
     * Stretches this activity's window to the full display width.
     */
    protected void setDialogActivityWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        getWindow().setAttributes(params);
    }

    private void checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                // Only errors that the user can resolve get a dialog; others pass silently. 12345
                // is the request code passed to the dialog.
                Dialog errorDialog = googleAPI.getErrorDialog(this, result, 12345);
                if (errorDialog != null)
                    errorDialog.show();
            }
        }
    }

    private void showRootedDeviceDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog);
        builder.setTitle(getString(R.string.rooted_android_device_alert_title));
        builder.setMessage(getString(R.string.rooted_android_device_alert_description))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.common_ok), (dialog, id) -> {
                    // Kills the current process, with System.exit also called to end the VM.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Returns true only when this call actually showed the HUD. It returns false when the activity
     * is no longer valid, the HUD is missing, or the HUD is already showing.
     */
    public boolean showGlobalProgress() {
        if (ActivityExtensionKt.isNoMoreValid(this))
            return false;
        if (mProgressHUD != null && !mProgressHUD.isShowing()) {
            mProgressHUD.show();
            return true;
        }
        return false;
    }

    public boolean dismissGlobalProgress() {
        if (ActivityExtensionKt.isNoMoreValid(this))
            return false;
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Finishes the activity and runs the exit animation.
     */
    protected void overridePendingTransitionAndFinish() {
        // finish must come before the exit transition so that the override applies to the closing
        // animation.
        finish();
        overridePendingTransitionExit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onSupportNavigateUp();
        overridePendingTransitionExit();
        // Returns false after super has already handled the navigation.
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransitionExit();
    }


    /**
     * Callback through which validation errors from a confirmation step are passed on.
     */
    public interface ConfirmationErrorListener {
        void onConfirmationError(ValidationError message);
    }

}
