/*
 * Shows a slide that asks for one runtime permission (fine location, Bluetooth scan and connect,
 * or notifications), picked by a type stored in the arguments next to the parent's keys. The
 * button, or an attempt to move past the slide, calls showPermission. That method launches the
 * matching request, or advances right away when the permission is already granted. Each result
 * callback then advances, offers a retry with a hint, or switches the button to open the system
 * settings when the dialog will no longer appear. Coming back from settings re-runs showPermission
 * once the check passes. mIsPermissionShownOnce gates leaving the slide, and showNextSlide either
 * moves the IntroActivity forward or finishes one of three permission activities.
 */
package de.torralix.fleetbutler.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.BluetoothPermissionActivity;
import de.torralix.fleetbutler.activities.IntroActivity;
import de.torralix.fleetbutler.activities.LocationPermissionActivity;
import de.torralix.fleetbutler.activities.NotificationPermissionActivity;
import de.torralix.fleetbutler.helper.BluetoothHelper;
import de.torralix.fleetbutler.helper.LocationManagerHelper;
import de.torralix.fleetbutler.helper.NotificationsHelper;
import de.torralix.fleetbutler.helper.OnBoardingHelper;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link IntroPermissionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class IntroPermissionFragment extends IntroGeneralFragment {

    /**
     * Result code handed to setResultAndFinish of the standalone permission activities when the
     * permission ends up granted.
     */
    private static final int GOT_PERMISSION_RESULT = 3;

    /**
     * The text of each constant is what travels through the arguments Bundle and is parsed back by
     * getEnumByValue.
     */
    public enum EnumPermissionType {
        LOCATION("location"),
        BLUETOOTH("bluetooth"),
        NOTIFICATION("notification");

        private final String text;

        EnumPermissionType(String text) {
            this.text = text;
        }

        public String toString() {
            return text;
        }

        /**
         * Null, empty or unknown text falls back to LOCATION; for example "camera" matches no
         * constant and yields LOCATION.
         */
        public static EnumPermissionType getEnumByValue(String text) {
            if (text == null || text.isEmpty()) {
                return EnumPermissionType.LOCATION;
            }
            for (EnumPermissionType permissionType : EnumPermissionType.values()) {
                if (text.equals(permissionType.toString()))
                    return permissionType;
            }

            return EnumPermissionType.LOCATION;
        }
    }

    static String ARGUMENT_PERMISSION_TYPE = "ARGUMENT_PERMISSION_TYPE";

    /**
     * Stays null when the fragment has no arguments; showPermission then matches no branch and
     * does nothing.
     */
    private EnumPermissionType mPermissionType;

    /**
     * Set once a request has been launched, once no runtime request applies on the device's API
     * level, or in showNextSlide; canMoveFurther returns it.
     */
    private boolean mIsPermissionShownOnce = false;

    /**
     * Kept as fields so the result callbacks can rewrite the hint, the button label and the
     * button's click action after the view exists.
     */
    private View mButton;
    private TextView mButtonTitle;
    private TextView mHintView;

    /**
     * Both click listeners are held as fields so the button can be switched back and forth between
     * requesting and opening settings.
     */
    private final View.OnClickListener mShowPermissionClickListener = view -> showPermission();

    private final View.OnClickListener mShowSettingsClickListener = view -> showSettings();

    /**
     * Registered during field initialization, which places it before the fragment is created, as
     * registerForActivityResult requires. If the helper check for the current type still says the
     * permission is needed, nothing changes and the button keeps opening settings.
     */
    private final ActivityResultLauncher<Intent> mPermissionSettingsResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
        // re-checks the permission after returning from the settings if it is now granted
        if ((mPermissionType == EnumPermissionType.LOCATION && !LocationManagerHelper.isLocationPermissionNeeded(getActivity()))
                || (mPermissionType == EnumPermissionType.BLUETOOTH && !BluetoothHelper.checkIfNeedsBluetoothPermission(getActivity()))
                || (mPermissionType == EnumPermissionType.NOTIFICATION && !NotificationsHelper.checkIfNeedsNotificationPermission(getActivity()))) {
            // showPermission checks the grant itself and, finding it granted, calls showNextSlide.
            showPermission();
        }
    });

    private final ActivityResultLauncher<String[]> mLocationPermissionResultLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    permissions -> {
                        // Only fine location counts: if the user grants only approximate location,
                        // this is not true and the denial path runs.
                        Boolean fineLocationGranted = permissions.get(Manifest.permission.ACCESS_FINE_LOCATION);
                        if (fineLocationGranted != null && fineLocationGranted) {
                            showNextSlide();
                        } else {
                            // After a denial, a false rationale flag is taken to mean the system
                            // dialog will not appear again, so the button is switched to open
                            // settings. Otherwise the slide shows a hint and keeps the retry
                            // action.
                            boolean shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                            if (!shouldShowRequestPermissionRationale) {
                                showLocationPermissionDeniedAndNotShowAgainState();
                            } else {
                                mHintView.setText(getString(R.string.intro_screen_location_permission_denied_hint_text));
                                mButtonTitle.setText(getString(R.string.intro_screen_request_button));
                                mButton.setOnClickListener(mShowPermissionClickListener);
                                mHintView.setVisibility(View.VISIBLE);
                            }
                        }
                    });

    private final ActivityResultLauncher<String[]> mBluetoothPermissionResultLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    permissions -> {
                        // The request is launched only on API 31 and above, so this guard matches
                        // showPermission; on older devices the callback does nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            Boolean bluetoothScanGranted = permissions.get(Manifest.permission.BLUETOOTH_SCAN);
                            Boolean bluetoothConnectGranted = permissions.get(Manifest.permission.BLUETOOTH_CONNECT);
                            // Both permissions must be granted; granting scan but not connect
                            // takes the denial path.
                            if (bluetoothScanGranted != null && bluetoothScanGranted
                                    && bluetoothConnectGranted != null && bluetoothConnectGranted) {
                                showNextSlide();
                            } else {
                                // Only BLUETOOTH_SCAN is consulted to choose between retry and
                                // settings.
                                boolean shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN);
                                if (!shouldShowRequestPermissionRationale) {
                                    showBluetoothPermissionDeniedAndNotShowAgainState();
                                } else {
                                    mHintView.setText(getString(R.string.intro_screen_nearby_devices_permission_denied_hint_text));
                                    mButtonTitle.setText(getString(R.string.intro_screen_request_button));
                                    mButton.setOnClickListener(mShowPermissionClickListener);
                                    mHintView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });

    private final ActivityResultLauncher<String[]> mNotificationPermissionResultLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    permissions -> {
                        // POST_NOTIFICATIONS is requested only on API 33 and above, matching the
                        // branch in showPermission.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            Boolean notificationGranted = permissions.get(Manifest.permission.POST_NOTIFICATIONS);
                            if (notificationGranted != null && notificationGranted) {
                                showNextSlide();
                            } else {
                                boolean shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS);
                                if (!shouldShowRequestPermissionRationale) {
                                    showNotificationPermissionDeniedAndNotShowAgainState();
                                } else {
                                    mHintView.setText(getString(R.string.intro_screen_notifications_permission_denied_hint_text));
                                    mButtonTitle.setText(getString(R.string.intro_screen_request_button));
                                    mButton.setOnClickListener(mShowPermissionClickListener);
                                    mHintView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });

    public IntroPermissionFragment() {
        // Required empty public constructor
    }

    /**
     * Unlike the parent's factory, this one always stores the drawable id and never an animation
     * name or action-button title, so those parent fields stay null.
     */
    public static IntroPermissionFragment newInstance(int backgroundColor, int buttonColor, int imageDrawableId, String title, String description, EnumPermissionType permissionType) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_BACKGROUND_COLOR, backgroundColor);
        args.putInt(ARGUMENT_BUTTON_COLOR, buttonColor);
        args.putInt(ARGUMENT_IMAGE_DRAWABLE_ID, imageDrawableId);
        args.putString(ARGUMENT_TITLE, title);
        args.putString(ARGUMENT_DESCRIPTION, description);
        // Stored as the enum's text, for example "bluetooth", and turned back into the constant in
        // onCreate.
        args.putString(ARGUMENT_PERMISSION_TYPE, permissionType.toString());
        IntroPermissionFragment fragment = new IntroPermissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // super.onCreate has already filled the title, description and drawable id fields from
            // the shared keys.
            mPermissionType = EnumPermissionType.getEnumByValue(getArguments().getString(ARGUMENT_PERMISSION_TYPE));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds its own layout and does not call the parent's onCreateView, so the parent's
        // animation and action button play no part here.
        View view = inflater.inflate(R.layout.fragment_intro_permission, container, false);

        ImageView image = view.findViewById(R.id.image);
        image.setImageResource(mImageDrawableId);

        TextView title = view.findViewById(R.id.title);
        title.setText(mTitle);

        TextView infoText = view.findViewById(R.id.info_text);
        infoText.setText(mDescription);

        mHintView = view.findViewById(R.id.hint);

        mButtonTitle = view.findViewById(R.id.button_title);

        mButton = view.findViewById(R.id.allow);
        // The button starts in request mode; the result callbacks may later switch it to opening
        // settings.
        mButton.setOnClickListener(mShowPermissionClickListener);

        // Records through OnBoardingHelper that the notification slide's view was created; skipped
        // when the fragment has no context.
        if (mPermissionType == EnumPermissionType.NOTIFICATION && getContext() != null) {
            OnBoardingHelper.setNotificationPermissionViewShowed(getContext());
        }

        return view;
    }

    @Override
    public boolean canMoveFurther() {
        return mIsPermissionShownOnce;
    }

    @Override
    public String cantMoveFurtherErrorMessage() {
        // A blocked attempt to move on triggers the permission request, and no error text is
        // returned.
        showPermission();
        return null;
    }

    /**
     * Returns early without an activity, since both the permission check and the launchers need
     * one.
     */
    private void showPermission() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (mPermissionType == EnumPermissionType.LOCATION) {
            // LOLLIPOP_MR1 is API 22, and runtime permissions start at API 23. On older devices
            // nothing is requested and the flag just lets the user move on.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Coarse location is requested together with fine, but the callback decides on
                    // fine location alone.
                    String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    mLocationPermissionResultLauncher.launch(permissions);

                    // The flag is set right after launching, before any result arrives, so a later
                    // attempt to move on succeeds even if the user dismissed or denied the dialog.
                    mIsPermissionShownOnce = true;
                } else {
                    // Resets the button to request mode in case it had been switched to settings,
                    // then advances.
                    mButton.setOnClickListener(mShowPermissionClickListener);
                    showNextSlide();
                }
            } else {
                mIsPermissionShownOnce = true;
            }
        } else if (mPermissionType == EnumPermissionType.BLUETOOTH) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    String[] permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                    mBluetoothPermissionResultLauncher.launch(permissions);

                    mIsPermissionShownOnce = true;
                } else {
                    mButton.setOnClickListener(mShowPermissionClickListener);
                    showNextSlide();
                }
            } else {
                mIsPermissionShownOnce = true;
            }
        } else if (mPermissionType == EnumPermissionType.NOTIFICATION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    String[] permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
                    mNotificationPermissionResultLauncher.launch(permissions);

                    mIsPermissionShownOnce = true;
                } else {
                    mButton.setOnClickListener(mShowPermissionClickListener);
                    showNextSlide();
                }
            } else {
                mIsPermissionShownOnce = true;
            }
        }
    }

    /**
     * The three denied states differ only in their hint text; each relabels the button and points
     * it at the settings screen.
     */
    private void showLocationPermissionDeniedAndNotShowAgainState() {
        mHintView.setText(getString(R.string.intro_screen_location_permission_denied_not_show_again_hint_text));
        mButtonTitle.setText(getString(R.string.intro_screen_change_settings_button));
        mButton.setOnClickListener(mShowSettingsClickListener);
        mHintView.setVisibility(View.VISIBLE);
    }

    private void showBluetoothPermissionDeniedAndNotShowAgainState() {
        // Bluetooth uses the same hint text for the retry state and the settings state; only the
        // button label and action differ.
        mHintView.setText(getString(R.string.intro_screen_nearby_devices_permission_denied_hint_text));
        mButtonTitle.setText(getString(R.string.intro_screen_change_settings_button));
        mButton.setOnClickListener(mShowSettingsClickListener);
        mHintView.setVisibility(View.VISIBLE);
    }

    private void showNotificationPermissionDeniedAndNotShowAgainState() {
        mHintView.setText(getString(R.string.intro_screen_notifications_permission_denied_hint_text));
        mButtonTitle.setText(getString(R.string.intro_screen_change_settings_button));
        mButton.setOnClickListener(mShowSettingsClickListener);
        mHintView.setVisibility(View.VISIBLE);
    }

    private void showNextSlide() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Marking the permission as handled first lets the slide be left even if the delayed
            // page change or activity finish is interrupted.
            mIsPermissionShownOnce = true;
            if (activity instanceof IntroActivity) {
                // The Handler binds to the calling thread's looper, here the main thread, and
                // moves the intro on after 250 ms.
                Handler handler = new Handler();
                handler.postDelayed(((IntroActivity) activity)::goToNextPage, 250);
            } else if (activity instanceof LocationPermissionActivity) {
                ((LocationPermissionActivity) activity).setResultAndFinish(GOT_PERMISSION_RESULT);
            } else if (activity instanceof BluetoothPermissionActivity) {
                ((BluetoothPermissionActivity) activity).setResultAndFinish(GOT_PERMISSION_RESULT);
            } else if (activity instanceof NotificationPermissionActivity) {
                ((NotificationPermissionActivity) activity).setResultAndFinish(GOT_PERMISSION_RESULT);
            }
        }
    }

    private void showSettings() {
        // The same settings intent from LocationManagerHelper is used for all three permission
        // types; a null intent leaves the button without effect.
        Intent permissionSettingsIntent = LocationManagerHelper.getPermissionSettingsIntent(getActivity());
        if (permissionSettingsIntent != null) {
            mPermissionSettingsResultLauncher.launch(permissionSettingsIntent);
        }
    }
}
