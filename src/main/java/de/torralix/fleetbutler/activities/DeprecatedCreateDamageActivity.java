/*
 * Form for reporting a damage on the booking passed under ARGUMENT_BOOKING. When CarHelper treats
 * the booking's vehicle type as a car, the kind and location pickers are shown, and choosing a
 * kind enables the create button. Otherwise the pickers are hidden and the button follows whether
 * the description is non-empty. An optional photo comes from ImageCaptureActivity and is resized
 * and previewed. createDamage posts the damage, uploads the photo afterwards when one exists, and
 * finishes with RESULT_OK. A missing connection stores the report locally instead.
 */
package de.torralix.fleetbutler.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import de.torralix.fleetbutler.helper.CarHelper;
import de.torralix.fleetbutler.helper.DeprecatedDamageHelper;
import de.torralix.fleetbutler.helper.ImageHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.Damage;
import de.torralix.fleetbutler_sdk.models.EnumDamageKind;
import de.torralix.fleetbutler_sdk.models.EnumDamageLocation;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public class DeprecatedCreateDamageActivity extends IndividualActivity {

    public static final String ARGUMENT_BOOKING = "ARGUMENT_BOOKING";

    private Booking mBooking;

    private boolean mIsCarMode;

    private CharSequence[] mDamageKindNames;
    private CharSequence[] mDamageLocationNames;
    /**
     * -1 means nothing chosen yet and is passed as the checked item, so the dialog first opens
     * with no entry checked.
     */
    private int mSelectedKindIndex = -1;
    private int mSelectedLocationIndex = -1;

    private EditText mDescription;

    private TextView mKind;
    private TextView mLocation;
    private CardView mCreateDamage;
    private ImageView mImage;

    private File mCurrentPhotoFile;
    /**
     * Registered during field initialisation, because registerForActivityResult must be called
     * before the activity is started. It reads the taken photo as a File under
     * ARGUMENT_TAKEN_IMAGE.
     */
    private final ActivityResultLauncher<Intent> mImageCaptureActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        View takePhotoHint = findViewById(R.id.take_photo_hint);
                        takePhotoHint.setVisibility(View.GONE);

                        // The resized file replaces any earlier photo; if resizing yields null,
                        // the preview stays as it was and no photo is attached.
                        mCurrentPhotoFile = ImageHelper.resizeImageFile(DeprecatedCreateDamageActivity.this, (File) intent.getSerializableExtra("ARGUMENT_TAKEN_IMAGE"), 1000);

                        if (mCurrentPhotoFile == null) {
                            return;
                        }

                        // Preview width is the dpToPx conversion of the display width minus both
                        // horizontal margins. For example, 1080 px and a 48 px margin give 1080 -
                        // 96 = 984 px, which is also used as the square picture size.
                        int imageSize = PrintHelper.dpToPx(PrintHelper.getDisplayWidth(DeprecatedCreateDamageActivity.this, true))
                                - ((int) getResources().getDimension(R.dimen.activity_horizontal_margin)) *2;
                        mImage.getLayoutParams().width = imageSize;
                        mImage.requestLayout();

                        PrintHelper.squarePicture(DeprecatedCreateDamageActivity.this, mCurrentPhotoFile, mImage, imageSize);
                    }
                }
            });


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_damage);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        mBooking = getIntent().getParcelableExtra(ARGUMENT_BOOKING);
        // isCar receives null when the booking or its car is missing.
        mIsCarMode = CarHelper.isCar(mBooking != null && mBooking.car != null ? mBooking.car.vehicleType : null);

        // toArray returns a new array of full length when the given one is too small, so
        // mDamageKindNames ends up holding every name in list order.
        mDamageKindNames = new String[PrintHelper.getAllDamageKindNames(this).size() - 1];
        mDamageKindNames = PrintHelper.getAllDamageKindNames(this).toArray(mDamageKindNames);
        mKind = findViewById(R.id.kind);
        // The current index is passed in, so reopening the dialog shows the previous choice
        // checked.
        mKind.setOnClickListener(v -> new MaterialAlertDialogBuilder(this)
                .setSingleChoiceItems(mDamageKindNames, mSelectedKindIndex, getDamageKindDialogOnClickListener())
                .show());

        mDamageLocationNames = new String[PrintHelper.getAllDamageLocationNames(this).size() - 1];
        mDamageLocationNames = PrintHelper.getAllDamageLocationNames(this).toArray(mDamageLocationNames);
        mLocation = findViewById(R.id.location);
        mLocation.setOnClickListener(v -> new MaterialAlertDialogBuilder(this)
                .setSingleChoiceItems(mDamageLocationNames, mSelectedLocationIndex, getDamageLocationDialogOnClickListener())
                .show());

        mImage = findViewById(R.id.image);

        findViewById(R.id.image_frame).setOnClickListener(v-> openCamera());

        mCreateDamage = findViewById(R.id.create);
        // The button starts disabled until a kind is chosen in car mode, or text is entered
        // otherwise.
        enableCreateDamageButton(false);
        mCreateDamage.setOnClickListener(v -> createDamage());

        mDescription = findViewById(R.id.description);
        // Text Watcher
        mDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // In car mode the description does not affect the button; only choosing a kind
                // enables it.
                if (!mIsCarMode) {
                    if (!mDescription.getText().toString().isEmpty()) {
                        enableCreateDamageButton(true);
                    } else {
                        enableCreateDamageButton(false);
                    }
                }
            }
        });

        setUIMode();
    }

    private void setUIMode() {
        if (!mIsCarMode) {
            View kind = findViewById(R.id.kind_layout);
            View location = findViewById(R.id.location_layout);

            kind.setVisibility(View.GONE);
            location.setVisibility(View.GONE);

            mDescription.setHint(getString(R.string.create_damage_write_description_title));
        }
    }

    private void enableCreateDamageButton(boolean enable) {
        mCreateDamage.setEnabled(enable);
        mCreateDamage.setCardBackgroundColor(ContextCompat.getColor(this, enable ? R.color.colorWhiteLabelCriticalButton : R.color.colorLightLightGray));
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "create_damage");
    }

    @Override
    public boolean onSupportNavigateUp() {
        overridePendingTransitionAndFinish();
        // Finishes itself with the custom transition and returns false, so no further up
        // navigation runs.
        return false;
    }

    private DialogInterface.OnClickListener getDamageKindDialogOnClickListener() {
        return (dialog, which) -> {
            // Only the kind gates the button in car mode; the location stays optional.
            if (mIsCarMode) {
                enableCreateDamageButton(true);
            }
            mSelectedKindIndex = which;
            // The label becomes the button title, a colon and the chosen name, formatted with the
            // default locale.
            mKind.setText(String.format(Locale.getDefault(),"%s: %s", getString(R.string.create_damage_kind_button), mDamageKindNames[which]));
            dialog.dismiss();
        };
    }

    private DialogInterface.OnClickListener getDamageLocationDialogOnClickListener() {
        return (dialog, which) -> {
            mSelectedLocationIndex = which;
            mLocation.setText(String.format(Locale.getDefault(),"%s: %s", getString(R.string.create_damage_location_button), mDamageLocationNames[which]));
            dialog.dismiss();
        };
    }

    private void createDamage() {
        if (mBooking.id == null) { return; }

        // Disabling the button first stops a second submission while the request is running.
        enableCreateDamageButton(false);
        showGlobalProgress();

        String description = mDescription.getText().toString();

        final Api.ParamsForCreateDamagesForBookingBuilder params = new Api.ParamsForCreateDamagesForBookingBuilder();

        if (mIsCarMode) {
            // PrintHelper maps the dialog index to an enum; when it yields null, that parameter is
            // left unset.
            EnumDamageKind kind = PrintHelper.getDamageKindEnum(mSelectedKindIndex);
            if (kind != null) {
                params.setKind(kind);
            }

            EnumDamageLocation location = PrintHelper.getDamageLocationEnum(mSelectedLocationIndex);
            if (location != null){
                params.setLocation(location);
            }
        } else {
            // Outside car mode, the string of the OTHER kind is sent as the title instead of a
            // kind or location.
            params.setTitle(EnumDamageKind.OTHER.toString());
        }

        if (!description.isEmpty()) {
            params.setDescription(description);
        }

        // The report time is the device's current time.
        params.setReportedAt(Calendar.getInstance());

        Api.getInstance().createDamagesForBooking(this,
                Integer.toString(mBooking.id),
                params,
                new BasicCallback<Damage>(this) {
                    @Override
                    public void success(Damage damage) {
                        super.success(damage);

                        // The photo is uploaded only after creation succeeds, since the upload
                        // needs the new damage id.
                        if (mCurrentPhotoFile != null) {
                            try {
                                createImageForDamage(damage);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                dismissGlobalProgress();

                                setResult(RESULT_OK);
                                finish();
                            }
                        } else {
                            dismissGlobalProgress();

                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void failure(Callback.Error error, JSONObject data) {
                        super.failure(error, data);
                        dismissGlobalProgress();

                        // Without a connection, the params, photo and booking are handed to
                        // DeprecatedDamageHelper and the form closes as if it had succeeded. Any
                        // other error keeps the form open with the button enabled again.
                        if (error.equals(Callback.Error.NO_CONNECTION)) {
                            DeprecatedDamageHelper.addLocalDamage(DeprecatedCreateDamageActivity.this, params, mCurrentPhotoFile, mBooking);

                            setResult(RESULT_OK);
                            finish();
                        } else {
                            enableCreateDamageButton(true);
                        }
                    }
                });
    }

    private void openCamera() {
        Intent intent = new Intent(this, ImageCaptureActivity.class);
        intent.putExtra("ARGUMENT_CAMERA_PERMISSION_TEXT", getString(R.string.camera_permission_damage_report_info_text));

        mImageCaptureActivityResultLauncher.launch(intent);

        // The slide-in transition is applied right after launching the capture screen.
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
    }

    private void createImageForDamage(final Damage damage) throws FileNotFoundException {
        // Without a damage id, no upload is attempted.
        if (damage.id == null) { return; }

        final Api.ParamsForAddImageToDamageBuilder params = new Api.ParamsForAddImageToDamageBuilder();
        if (mCurrentPhotoFile != null) {
            params.setFile(mCurrentPhotoFile);
        }
        Api.getInstance().addImageToDamage(this, Integer.toString(damage.id), params, new BasicCallback<Damage>(this) {
            @Override
            public void finished() {
                super.finished();
                dismissGlobalProgress();

                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
