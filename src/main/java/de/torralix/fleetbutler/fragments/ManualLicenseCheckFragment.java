/*
 * Shows the current account's driver's license number and lets the user change it in a
 * single-input dialog. When the view is built, the number is fetched through the shared Api
 * instance. Tapping the license frame opens the dialog, and its OK button sends the new value with
 * updateAccount. While either request runs, a progress bar takes the number's place. An info text
 * comes from the selected team, and a warning note appears when newInstance was called with the
 * fallback flag set.
 */
package de.torralix.fleetbutler.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.Team;
import de.torralix.fleetbutler_sdk.models.User;

public class ManualLicenseCheckFragment extends Fragment {

    /**
     * Key under which newInstance stores the fallback flag in the arguments bundle and onCreate
     * reads it back.
     */
    private static final String ARGUMENT_IS_FALLBACK = "ARGUMENT_IS_FALLBACK";

    private TextView mDriversLicenseNumber;
    private ProgressBar mProgress;
    /**
     * False unless the arguments carry true; onCreateView reads it, so onCreate must have set it
     * before the view is built.
     */
    private boolean mIsFallback;


    public static ManualLicenseCheckFragment newInstance(boolean isFallback) {
        final ManualLicenseCheckFragment fragment = new ManualLicenseCheckFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean(ARGUMENT_IS_FALLBACK, isFallback);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without arguments keeps mIsFallback at false and never shows the
        // fallback note.
        if (getArguments() == null) {
            return;
        }
        mIsFallback = getArguments().getBoolean(ARGUMENT_IS_FALLBACK, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_manual_license_check, container, false);
        mDriversLicenseNumber = view.findViewById(R.id.drivers_license);
        mProgress = view.findViewById(R.id.progress);
        // Must run after both views are found, because updateProgressVisibility dereferences
        // mProgress and mDriversLicenseNumber at once.
        loadCurrentLicenseNumber();

        final TextView info = view.findViewById(R.id.info);
        // Gets null when no team is selected.
        info.setText(getLicenseValidationInfo());

        if (mIsFallback) {
            final TextView fallbackNote = view.findViewById(R.id.fallback_note);
            fallbackNote.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                fallbackNote.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(getContext(), R.drawable.ic_warning_outline_yellow_24dp),
                        null, null, null);
            }
        }

        final View licenseNumberFrame = view.findViewById(R.id.drivers_license_frame);
        licenseNumberFrame.setOnClickListener(v -> showEditLicenseNumberDialog());

        return view;
    }

    private void showEditLicenseNumberDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog_single_input, null);
        final EditText text = view.findViewById(R.id.input_field);
        // Prefills the field with the displayed number, which is still empty if the initial load
        // has not returned yet.
        text.setText(mDriversLicenseNumber.getText().toString());
        text.requestFocus();

        AlertDialog.Builder alertDialogBuilder = new MaterialAlertDialogBuilder(getActivity(), R.style.WhiteLabelAlertDialog);
        alertDialogBuilder.setTitle(R.string.account_license_number_label);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            updateDriversLicenseNumber(text.getText().toString());
            dialog.dismiss();
        });
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = alertDialogBuilder.create();
        if (dialog.getWindow() != null) {
            // Together with requestFocus above, asks for the soft keyboard to appear as soon as
            // the dialog window is focused.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
    }

    private void updateDriversLicenseNumber(String licenseNumber) {
        if (getActivity() == null) {
            return;
        }
        updateProgressVisibility(true);
        final Api.ParamsForUpdateAccountBuilder params = new Api.ParamsForUpdateAccountBuilder();
        // An empty field is sent as null rather than an empty string.
        params.setLicenseNumber(TextUtils.isEmpty(licenseNumber) ? null : licenseNumber);
        Api.getInstance().updateAccount(getActivity(), params, new BasicCallback<User>(getActivity()) {
            @Override
            public void success(User account) {
                // The view shows the number the server returns, not the text that was typed.
                setDriversLicenseNumber(account.licenseNumber);
            }

            @Override
            public void finished() {
                super.finished();
                updateProgressVisibility(false);
            }
        });
    }

    private void setDriversLicenseNumber(String licenseNumber) {
        // Null or empty values leave the previous text, so a number removed on the server stays
        // visible until the view is rebuilt.
        if (!TextUtils.isEmpty(licenseNumber)) {
            mDriversLicenseNumber.setText(licenseNumber);
        }
    }

    private void loadCurrentLicenseNumber() {
        if (getActivity() == null) {
            return;
        }
        updateProgressVisibility(true);
        Api.getInstance().getAccount(getActivity(), new BasicCallback<User>(getActivity()) {
            @Override
            public void success(User account) {
                // Skips the view update when the response arrives after the fragment has been
                // detached.
                if (isAdded()) {
                    setDriversLicenseNumber(account.licenseNumber);
                }
            }

            @Override
            public void finished() {
                super.finished();
                updateProgressVisibility(false);
            }
        });
    }

    private void updateProgressVisibility(boolean inProgress) {
        mProgress.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the number's space in the layout while the progress bar
        // is shown.
        mDriversLicenseNumber.setVisibility(inProgress ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Returns the selected team's license check text, or null when no team is selected.
     */
    private static String getLicenseValidationInfo() {
        Team team = Api.getInstance().getSelectedTeam();
        if (team != null) {
            return team.licenseCheckInfo;
        }

        return null;
    }
}
