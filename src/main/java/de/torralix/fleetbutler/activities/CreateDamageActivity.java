/*
 * Collects a damage report for one booking. The damage location comes from the starting intent,
 * the user picks a kind from a single-choice dialog, types a description and takes a photo through
 * ImageCaptureActivity. Every change to these inputs runs through handleCreateDamageButtonState,
 * which enables the create button only when all three are present. Pressing the button sends the
 * damage to the API; on success a second request attaches the photo before the activity finishes
 * with RESULT_OK. When there is no connection, the damage is stored locally through DamageHelper
 * and the activity also finishes with RESULT_OK.
 */
package de.torralix.fleetbutler.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.DamageHelper;
import de.torralix.fleetbutler.helper.ImageHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.ui.SquaredImageView;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.Damage;
import de.torralix.fleetbutler_sdk.models.DamageLocation;
import de.torralix.fleetbutler_sdk.models.EnumDamageKind;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Enables the user to create a new damage.
 */
public class CreateDamageActivity extends IndividualBluetoothConnectionAwareActivity {

    /**
     * Intent extra keys. onCreate reads both as Parcelables, and the location's name is displayed
     * at once, so callers must supply a location.
     */
    public static final String ARGUMENT_BOOKING = "ARGUMENT_BOOKING";
    public static final String ARGUMENT_DAMAGE_LOCATION = "ARGUMENT_DAMAGE_LOCATION";

    private TextView mKind;
    private DamageLocation mDamageLocation;
    private SquaredImageView mImage;
    /**
     * Display names of the damage kinds. The position chosen in the dialog is kept in
     * mSelectedKindIndex and later mapped back to an EnumDamageKind by
     * PrintHelper.getDamageKindEnum.
     */
    private CharSequence[] mDamageKindNames;
    private CardView mCreateDamage;
    private EditText mDescription;
    /**
     * Resized photo returned by the camera screen. It is null until a photo has been taken, and
     * the create button stays disabled while it is null.
     */
    private File mCurrentPhotoFile;
    private Booking mBooking;

    /**
     * Position in mDamageKindNames. It is also passed to the dialog as the checked item, so -1
     * opens the dialog with no row checked.
     */
    int mSelectedKindIndex = -1; // -1, if no item is selected

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_damage);

        // ActionBarr
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Both extras are read before any view uses them, because mDamageLocation.name is used
        // below without a null check.
        mBooking = getIntent().getParcelableExtra(ARGUMENT_BOOKING);
        mDamageLocation = getIntent().getParcelableExtra(ARGUMENT_DAMAGE_LOCATION);

        mDamageKindNames = new String[PrintHelper.getAllDamageKindNames(this).size() - 1];
        // List.toArray fills the given array when it is large enough and otherwise returns a new
        // array sized to the list, so mDamageKindNames ends up holding every name in list order.
        mDamageKindNames = PrintHelper.getAllDamageKindNames(this).toArray(mDamageKindNames);

        mKind = findViewById(R.id.kind);
        // A new dialog is built on each tap and preselects the current choice; the listener stores
        // the new choice and closes the dialog.
        mKind.setOnClickListener(v -> new MaterialAlertDialogBuilder(CreateDamageActivity.this)
                .setSingleChoiceItems(mDamageKindNames, mSelectedKindIndex, getDamageKindDialogOnClickListener())
                .show());

        TextView location = findViewById(R.id.location);
        location.setText(mDamageLocation.name);

        mImage = findViewById(R.id.image);
        View imageLayout = findViewById(R.id.image_frame);
        imageLayout.setOnClickListener(v -> openCamera());

        mCreateDamage = findViewById(R.id.create);
        mCreateDamage.setOnClickListener(v -> createDamage());

        mDescription = findViewById(R.id.description);
        // Only onTextChanged does any work, so the button state follows every edit of the
        // description.
        mDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handleCreateDamageButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Runs once at start-up, so the button begins disabled and grey: no kind is chosen, the
        // description is empty and there is no photo.
        handleCreateDamageButtonState();
    }

    /**
     * Sets the state of the "save damage" button, depending on whether a kind is selected, a description is given and
     * an image is loaded.
     */
    private void handleCreateDamageButtonState() {
        // All three inputs are required. For example, with a kind chosen and text typed but no
        // photo yet, the button stays disabled. Whitespace alone counts as a non-empty description
        // for TextUtils.isEmpty.
        if (mSelectedKindIndex != -1
                && !TextUtils.isEmpty(mDescription.getText().toString())
                && mCurrentPhotoFile != null) {
            enableCreateDamageButton(true);
        } else {
            enableCreateDamageButton(false);
        }
    }

    /**
     * Sets whether the "save damage" button is enabled or not.
     *
     * @param enabled true, if the button should be enabled
     */
    private void enableCreateDamageButton(boolean enabled) {
        mCreateDamage.setEnabled(enabled);
        // The card colour follows the enabled state: the critical-button colour when enabled,
        // light grey when disabled.
        mCreateDamage.setCardBackgroundColor(ContextCompat.getColor(CreateDamageActivity.this,
                enabled
                        ? R.color.colorWhiteLabelCriticalButton
                        : R.color.colorLightLightGray));
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "create_damage");
    }

    @Override
    public boolean onSupportNavigateUp() {
        overridePendingTransitionAndFinish();
        return false;
    }

    /**
     * Creates the click listener that handles selecting a damage kind.
     *
     * @return the {@link DialogInterface.OnClickListener}
     */
    private DialogInterface.OnClickListener getDamageKindDialogOnClickListener() {
        return (dialog, which) -> {
            // which is the tapped row's position in mDamageKindNames. The kind label becomes the
            // button text, a colon and the chosen name.
            mSelectedKindIndex = which;
            mKind.setText(String.format(Locale.getDefault(), "%s: %s",
                    getString(R.string.create_damage_kind_button),
                    mDamageKindNames[which]));
            dialog.dismiss();
            handleCreateDamageButtonState();
        };
    }

    /**
     * Saves the information for the damage (including an image) in the cloud. When there's no internet connection,
     * the damage will be saved locally.
     */
    private void createDamage() {
        // Without a booking id there is nothing to send to, so the method returns before disabling
        // the button or showing progress.
        if (mBooking.id == null) {
            return;
        }

        // Disabled before the request so a second tap cannot send the damage twice. It is enabled
        // again only after a failure other than a missing connection.
        enableCreateDamageButton(false);

        showGlobalProgress();
        String description = mDescription.getText().toString();

        // Declared final because the failure callback hands this same builder to
        // DamageHelper.addLocalDamage for offline storage.
        final Api.ParamsForCreateDamagesForBookingBuilder paramsCreateDamagesForBookingBuilder =
                new Api.ParamsForCreateDamagesForBookingBuilder();
        // Optional fields are set only when present: the kind if the index maps to an enum value,
        // the location if one was given, and the description if it is not empty. The report time
        // is always the current moment.
        EnumDamageKind enumDamageKind = PrintHelper.getDamageKindEnum(mSelectedKindIndex);
        if (enumDamageKind != null) {
            paramsCreateDamagesForBookingBuilder.setKind(
                    enumDamageKind
            );
        }
        if (mDamageLocation != null) {
            paramsCreateDamagesForBookingBuilder.setLocationId(mDamageLocation.id);
        }

        if (!description.isEmpty()) {
            paramsCreateDamagesForBookingBuilder
                    .setDescription(description);
        }
        paramsCreateDamagesForBookingBuilder
                .setReportedAt(Calendar.getInstance());

        // The booking id is sent as a decimal string; for example, 42 becomes "42".
        Api.getInstance().createDamagesForBooking(
                this,
                Integer.toString(mBooking.id),
                paramsCreateDamagesForBookingBuilder,
                new BasicCallback<Damage>(this) {
                    @Override
                    public void success(Damage damage) {
                        super.success(damage);
                        // When there is a photo, dismissing progress and finishing are left to the
                        // image upload callback, hence the return. Only if the file cannot be read
                        // does control fall through and finish here without the image.
                        if (mCurrentPhotoFile != null) {
                            try {
                                createImageForDamage(damage);
                                return;
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        dismissGlobalProgress();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void failure(Callback.Error error, JSONObject errorBody) {
                        super.failure(error, errorBody);
                        dismissGlobalProgress();
                        // NO_CONNECTION is the only error that closes the screen. The parameters,
                        // photo, booking and location are saved through DamageHelper, and the
                        // caller still receives RESULT_OK. Any other error enables the button
                        // again so the user can retry.
                        if (error.equals(Callback.Error.NO_CONNECTION)) {
                            DamageHelper.addLocalDamage(CreateDamageActivity.this,
                                    paramsCreateDamagesForBookingBuilder,
                                    mCurrentPhotoFile,
                                    mBooking, mDamageLocation);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            enableCreateDamageButton(true);
                        }
                    }
                }
        );
    }

    /**
     * Opens the custom camera.
     */
    private void openCamera() {
        // The damage-report permission text is sent to the camera screen under
        // ARGUMENT_CAMERA_PERMISSION_TEXT.
        Intent intent = new Intent(this, ImageCaptureActivity.class);
        intent.putExtra("ARGUMENT_CAMERA_PERMISSION_TEXT",
                getString(R.string.camera_permission_damage_report_info_text));
        mImageCaptureActivityResultLauncher.launch(intent);
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
    }

    /**
     * Registered in a field initializer so the launcher exists before the activity is started, as
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> mImageCaptureActivityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // A cancelled result or missing data leaves the previous photo, the hint
                        // and the button state unchanged.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent resultData = result.getData();
                            if (resultData != null) {
                                findViewById(R.id.take_photo_hint).setVisibility(View.GONE);
                                // The taken image arrives as a Serializable File under
                                // ARGUMENT_TAKEN_IMAGE and is resized by ImageHelper with 1000 as
                                // the size argument. A null result leaves the photo missing, so
                                // the button stays disabled.
                                mCurrentPhotoFile = ImageHelper.resizeImageFile(
                                        CreateDamageActivity.this,
                                        (File) resultData.getSerializableExtra("ARGUMENT_TAKEN_IMAGE"),
                                        1000);
                                if (mCurrentPhotoFile != null) {
                                    // Preview width is the display width in pixels minus the
                                    // horizontal margin on both sides. For example, a display of
                                    // 1080 px with a 48 px margin gives 1080 - 96 = 984 px. The
                                    // cast applies to the dimension before it is doubled.
                                    int maxDamageImageWidth = PrintHelper.dpToPx(
                                            PrintHelper.getDisplayWidth(
                                                    CreateDamageActivity.this,
                                                    true))
                                            - (int) getResources().getDimension(R.dimen.activity_horizontal_margin) * 2;

                                    ViewGroup.LayoutParams lp = mImage.getLayoutParams();
                                    lp.width = maxDamageImageWidth;
                                    mImage.requestLayout();
                                    PrintHelper.squarePicture(
                                            CreateDamageActivity.this,
                                            mCurrentPhotoFile,
                                            mImage,
                                            maxDamageImageWidth);
                                }

                                // Runs even when resizing returned null, so the button always
                                // reflects the latest photo state.
                                handleCreateDamageButtonState();
                            }
                        }
                    }
            );

    /**
     * Adds an image to a damage.
     *
     * @param damage the {@link Damage} that should get the image
     * @throws FileNotFoundException if the file could not be read.
     */
    private void createImageForDamage(Damage damage) throws FileNotFoundException {
        // No image is uploaded when the created damage came back without an id.
        if (damage.id == null) {
            return;
        }

        Api.ParamsForAddImageToDamageBuilder paramsAddImageToDamageBuilder =
                new Api.ParamsForAddImageToDamageBuilder();
        if (mCurrentPhotoFile != null) {
            paramsAddImageToDamageBuilder
                    .setFile(mCurrentPhotoFile);
        }

        Api.getInstance().addImageToDamage(
                this,
                Integer.toString(damage.id),
                paramsAddImageToDamageBuilder,
                new BasicCallback<Damage>(this) {
                    // The screen is closed in finished() rather than success(). The damage itself
                    // already exists by now, so the caller receives RESULT_OK here.
                    @Override
                    public void finished() {
                        super.finished();
                        dismissGlobalProgress();
                        setResult(RESULT_OK);
                        finish();
                    }
                }
        );
    }
}
