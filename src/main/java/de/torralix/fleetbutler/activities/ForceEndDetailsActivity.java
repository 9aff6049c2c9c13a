/*
 * Collects the details for force-ending a booking and returns them to the caller as an activity
 * result: a reason, a free-text description, a photo and, when the caller asks for it, a manually
 * chosen return location. onCreate reads the intent extras that decide whether the location row is
 * shown and whether the reason is preset, then wires every input. Each input path (reason dialog,
 * location dialog, text watcher, camera result) stores its value in a field and then calls
 * handleDoneButtonState. That method enables the done button only once all required values are
 * present. The done button packs those fields into the result intent, while close returns
 * RESULT_CANCELED with no data.
 */
package de.torralix.fleetbutler.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.ErrorHelper;
import de.torralix.fleetbutler.helper.ImageHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.helper.WebRoutesHelper;
import de.torralix.fleetbutler.ui.SquaredImageView;
import de.torralix.fleetbutler_sdk.models.Area;
import de.torralix.fleetbutler_sdk.models.Attachment;
import de.torralix.fleetbutler_sdk.models.EnumForceReturnReason;
import de.torralix.fleetbutler_sdk.models.Location;
import de.torralix.fleetbutler_sdk.models.ReturnRequirement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ForceEndDetailsActivity extends ModalBluetoothConnectionAwareActivity {

    /**
     * Extra keys. The two "NEEDS" flags, the return requirements and the penalties attachment are
     * read from the starting intent in onCreate. The four FORCE_RETURN keys are written into the
     * result intent by the done button.
     */
    public static final String ARGUMENT_NEEDS_MANUAL_LOCATION_SELECTION = "ARGUMENT_NEEDS_MANUAL_LOCATION_SELECTION";
    public static final String ARGUMENT_NEEDS_FORCE_END_REASON_SELECTION = "ARGUMENT_NEEDS_FORCE_END_REASON_SELECTION";
    public static final String ARGUMENT_RETURN_REQUIREMENTS = "ARGUMENT_RETURN_REQUIREMENTS";
    public static final String ARGUMENT_PENALTIES_ATTACHMENT = "ARGUMENT_PENALTIES_ATTACHMENT";
    public static final String ARGUMENT_FORCE_RETURN_REASON_INDEX = "ARGUMENT_FORCE_RETURN_REASON_INDEX";
    public static final String ARGUMENT_FORCE_RETURN_SELECTED_MANUAL_LOCATION = "ARGUMENT_FORCE_RETURN_SELECTED_MANUAL_LOCATION";
    public static final String ARGUMENT_FORCE_RETURN_IMAGE_FILE = "ARGUMENT_FORCE_RETURN_IMAGE_FILE";
    public static final String ARGUMENT_FORCE_RETURN_DESCRIPTION = "ARGUMENT_FORCE_RETURN_DESCRIPTION";

    /**
     * -1 means no reason chosen. It is passed to the reason dialog as the checked item, so the
     * dialog opens with nothing checked, and handleDoneButtonState keeps the done button disabled
     * while it stays -1.
     */
    public int mSelectedForceReturnReasonIndex = -1;
    /**
     * Center of the chosen return area. It stays null until a station is picked, and choosing the
     * position after the last area sets it back to null. When manual selection is required, null
     * keeps the done button disabled.
     */
    public Location mSelectedManualReturnLocation;

    private EditText mForceReturnDescriptionEditText;
    private MaterialButton mDoneButton;
    private CardView mForceReturnReasonLayout;
    private TextView mForceReturnReasonText;
    /**
     * Reason labels shown in the reason dialog; a position in this array is the index sent back
     * under ARGUMENT_FORCE_RETURN_REASON_INDEX.
     */
    private CharSequence[] mForceReturnReasonNames;
    private boolean mIsManualLocationSelectionNeeded;
    /**
     * Replaced with the requirement's areas each time the location dialog opens; the
     * positive-button listener indexes into this list, so it must be the same list the dialog
     * labels were built from.
     */
    private List<Area> mReturnLocationsList = new ArrayList<>();
    private TextView mSelectedManualLocationText;
    private SquaredImageView mProblemImage;
    /**
     * Resized photo from the last successful capture; null until then, and required before the
     * done button is enabled.
     */
    private File mCurrentPhotoFile;

    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the activity is started; results arrive in the lambda below.
     */
    private final ActivityResultLauncher<Intent> mImageCaptureActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled capture, or a result with no data, leaves the previous photo and the
                // button state unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // Scale image to not exceed limits
                        mCurrentPhotoFile = ImageHelper.resizeImageFile( this, (File) data.getSerializableExtra(
                                "ARGUMENT_TAKEN_IMAGE" ), 1000 );
                        // Resizing may return null; then the placeholder text and the image view
                        // are left as they were, but the button state is still recalculated below.
                        if(mCurrentPhotoFile != null) {
                            findViewById( R.id.force_return_image_text ).setVisibility( View.GONE );

                            // Target width is the display width passed through dpToPx, minus the
                            // horizontal margin on both sides; getDimension already yields pixels,
                            // so e.g. 1080 px with a 48 px margin gives 1080 - 96 = 984 px.
                            int imageFullWidth = PrintHelper.dpToPx( PrintHelper.getDisplayWidth( this, true ) );
                            int margins = (int) (this.getResources().getDimension( R.dimen.activity_horizontal_margin )*2);
                            int imageWidth = imageFullWidth - margins;
                            // Setting with should avoid that the height will also be maximal. Height will then be set automatically while squaring the image
                            mProblemImage.getLayoutParams().width = imageWidth;
                            mProblemImage.requestLayout();
                            PrintHelper.squarePicture( this, mCurrentPhotoFile, mProblemImage, imageWidth );
                        }
                        // Runs even when resizing failed, so the button reflects a null photo as
                        // well as a new one.
                        handleDoneButtonState();
                    }
                }
            } );

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_force_end_details );

        // Set force return reasons
        mForceReturnReasonNames = new String[ PrintHelper.getAllForceReturnReasonNames( this ).size() - 1 ];
        // The order of these names must match the indices
        // PrintHelper.getIndexForForceReturnReasonEnum returns, because that index is used to read
        // a name from this array.
        mForceReturnReasonNames = PrintHelper.getAllForceReturnReasonNames( this ).toArray( mForceReturnReasonNames );

        mForceReturnReasonText = findViewById( R.id.force_return_reason_text );
        mForceReturnReasonLayout = findViewById( R.id.force_return_reason );
        mForceReturnReasonLayout.setOnClickListener( clickedView -> onSelectForceReturnReason() );
        // Missing extras default to no manual location selection and to the reason being chosen by
        // the user.
        mIsManualLocationSelectionNeeded = getIntent().getBooleanExtra( ARGUMENT_NEEDS_MANUAL_LOCATION_SELECTION, false );
        boolean needsForceReturnEndReasonSelection = getIntent().getBooleanExtra( ARGUMENT_NEEDS_FORCE_END_REASON_SELECTION, true );
        View returnLocationList = findViewById( R.id.force_return_locations_list );
        mSelectedManualLocationText = findViewById( R.id.force_return_locations_list_text );

        returnLocationList.setVisibility( mIsManualLocationSelectionNeeded ? View.VISIBLE : View.GONE );
        // Captured by the click lambda; a null requirement or one without areas makes the row open
        // the support error dialog instead of a list.
        ReturnRequirement returnRequirement = getIntent().getParcelableExtra( ARGUMENT_RETURN_REQUIREMENTS );
        returnLocationList.setOnClickListener( clickedView -> openReturnLocationsList( returnRequirement ) );

        mProblemImage = findViewById( R.id.problem_image );
        // Both the image and its surrounding container start the same capture flow.
        mProblemImage.setOnClickListener( clickedView -> openCamera() );
        findViewById(R.id.force_return_image).setOnClickListener( clickedView -> openCamera() );

        mForceReturnDescriptionEditText = findViewById( R.id.force_return_description );
        // Only onTextChanged reacts, so each edit of the description recalculates whether the done
        // button is enabled.
        mForceReturnDescriptionEditText.addTextChangedListener( new TextWatcher() {
            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {
                handleDoneButtonState();
            }

            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
            }

            @Override
            public void afterTextChanged( Editable s ) {
            }
        } );

        mDoneButton = findViewById( R.id.done_button );
        mDoneButton.setOnClickListener( clickedView -> {
            // The reason goes back as an index into mForceReturnReasonNames, not as the enum. The
            // location key is omitted while the location is null, so for the current-location
            // choice, or when no selection was needed, the caller gets no location extra.
            final String forceReturnDescriptionText = mForceReturnDescriptionEditText.getText().toString();

            Intent intent = new Intent();
            intent.putExtra( ARGUMENT_FORCE_RETURN_REASON_INDEX, mSelectedForceReturnReasonIndex );
            if ( mSelectedManualReturnLocation != null ) {
                intent.putExtra( ARGUMENT_FORCE_RETURN_SELECTED_MANUAL_LOCATION, mSelectedManualReturnLocation );
            }
            intent.putExtra( ARGUMENT_FORCE_RETURN_IMAGE_FILE, mCurrentPhotoFile );
            intent.putExtra( ARGUMENT_FORCE_RETURN_DESCRIPTION, forceReturnDescriptionText );
            setResultAndFinish( Activity.RESULT_OK, intent );
        } );
        // Close always ends with RESULT_CANCELED and no intent data.
        findViewById( R.id.close ).setOnClickListener( view -> setResultAndFinish( Activity.RESULT_CANCELED, null ) );

        Attachment penaltiesAttachment = getIntent().getParcelableExtra( ARGUMENT_PENALTIES_ATTACHMENT );
        // The penalties hint is shown only when the caller supplied an attachment. The button
        // label is embedded in the hint text and drawn bold in the primary color, and tapping
        // anywhere on the text opens the attachment URL.
        if(penaltiesAttachment != null) {
            TextView penaltiesText = findViewById( R.id.penalties_text );
            penaltiesText.setVisibility( View.VISIBLE );
            final String buttonText = getString( R.string.force_end_penalty_hint_button );
            PrintHelper.setColorOnPartOfTextView( penaltiesText,
                    getString( R.string.force_end_penalty_hint_text, buttonText ),
                    buttonText,
                    ContextCompat.getColor( this, R.color.colorPrimary ),
                    Typeface.BOLD );
            penaltiesText.setOnClickListener( view -> WebRoutesHelper.openUrl( this, penaltiesAttachment.url) );
        }

        // When the reason is preset, the entry is disabled and the wrong-location index is stored
        // and shown. The button state is not recalculated here, so it updates on the next input.
        setForceReturnReasonEnabled( needsForceReturnEndReasonSelection );
        if ( !needsForceReturnEndReasonSelection ) {
            // If the selection of the force return reason is not needed, the wrong location reason is automatically set
            mSelectedForceReturnReasonIndex = PrintHelper.getIndexForForceReturnReasonEnum( this, EnumForceReturnReason.WRONG_LOCATION);
            mForceReturnReasonText.setText( mForceReturnReasonNames[ mSelectedForceReturnReasonIndex ] );
        }
    }

    @Override
    void setScreenName() {
        // Reports this screen to analytics under a fixed name.
        AnalyticsHelper.trackCustomScreen( this, "force_end_details" );
    }

    /**
     * Open dialog to select the reason for the force return</br>
     * Afterwards set change the view according to the selected item
     */
    private void onSelectForceReturnReason() {
        // A null item listener means tapping a row only moves the check mark; the choice is read
        // when the positive button is pressed. The current index pre-checks the previous choice,
        // or nothing at -1.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder( this, R.style.WhiteLabelAlertDialog );
        builder
                .setTitle( getString( R.string.force_end_details_problem_type_button_title ) )
                .setSingleChoiceItems( mForceReturnReasonNames, mSelectedForceReturnReasonIndex, null )
                .setPositiveButton( getString( R.string.common_go_ahead ), getForceReturnReasonDialogOnPositiveClickListener() )
                .setNegativeButton( getString( android.R.string.cancel ), null )
                .show();
    }

    /**
     * Return the OnClickListener of the positive button from the force return reason dialog
     *
     * @return listener that stores the selected force return reason
     */
    private DialogInterface.OnClickListener getForceReturnReasonDialogOnPositiveClickListener() {
        return ( dialog, id ) -> {
            dialog.dismiss();
            AlertDialog alertDialog = (AlertDialog) dialog;
            // getCheckedItemPosition returns -1 when the user confirms without a checked row; the
            // field is then set to -1 and the method returns before touching the label or the
            // button.
            mSelectedForceReturnReasonIndex = alertDialog.getListView().getCheckedItemPosition();
            if ( mSelectedForceReturnReasonIndex == -1 ) {
                return;
            }
            mForceReturnReasonText.setText( mForceReturnReasonNames[ mSelectedForceReturnReasonIndex ] );
            handleDoneButtonState();
        };
    }

    /**
     * Opens a dialog to select the return location, or an error if no return locations are available.
     */
    public AlertDialog openReturnLocationsList( ReturnRequirement returnRequirements ) {
        // Check the return locations are not null
        if ( returnRequirements == null || returnRequirements.areas == null || returnRequirements.areas.size() == 0 ) {
            // Returns the error dialog so callers receive an AlertDialog in both cases.
            return ErrorHelper.showCallCustomerSupportError( this );
        }

        // Set return locations to mReturnLocationsList and present in a dialog
        mReturnLocationsList = returnRequirements.areas;
        // Labels come from PrintHelper for the area list. -1 below means the dialog opens with
        // nothing checked, even if a location was chosen before.
        String[] list = new String[ mReturnLocationsList.size() ];
        list = PrintHelper.getAllReturnLocations( this, mReturnLocationsList ).toArray( list );
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder( this, R.style.WhiteLabelAlertDialog );
        return builder
                .setTitle( getString( R.string.end_booking_vehicle_force_return_select_return_location_title ) )
                .setSingleChoiceItems( list, -1, null )
                .setPositiveButton( getString( R.string.common_go_ahead ), getReturnLocationsListDialogOnPositiveClickListener() )
                .setNegativeButton( getString( android.R.string.cancel ), null )
                .show();
    }

    /**
     * Return the OnClickListener of the positive button from the return locations dialog
     *
     * @return listener that stores the selected return location
     */
    private DialogInterface.OnClickListener getReturnLocationsListDialogOnPositiveClickListener() {
        return ( dialog, id ) -> {
            dialog.dismiss();
            AlertDialog alertDialog = (AlertDialog) dialog;
            // Same -1 rule as the reason dialog: confirming with nothing checked returns before
            // any field or label changes.
            int selectedLocationIndex = alertDialog.getListView().getCheckedItemPosition();
            if ( selectedLocationIndex == -1 ) {
                return;
            }
            // Labels are rebuilt from the same list so that the text at the chosen position can be
            // shown in the location row.
            String[] returnLocations = new String[ mReturnLocationsList.size() ];
            String selectedLocation = ( (CharSequence[]) PrintHelper
                    .getAllReturnLocations( this, mReturnLocationsList )
                    .toArray( returnLocations ) )[ selectedLocationIndex ].toString();
            // Positions up to size - 1 store that area's center, and a position equal to size
            // clears the location to null. With three areas, position 2 takes the third area's
            // center and position 3 gives null.
            mSelectedManualLocationText.setText( selectedLocation );

            // Set selected return location
            if ( selectedLocationIndex <= mReturnLocationsList.size() - 1 ) {
                // Closest station
                mSelectedManualReturnLocation = mReturnLocationsList.get( selectedLocationIndex ).center;
            } else if ( selectedLocationIndex == mReturnLocationsList.size() ) {
                // Current location
                mSelectedManualReturnLocation = null;
            }
            // Recalculated after every location choice, because a null location can disable the
            // button again.
            handleDoneButtonState();
        };
    }

    /**
     * Check whether the done button needs to be enabled
     */
    private void handleDoneButtonState() {
        // All four must hold: a reason index other than -1, a non-empty description, a photo, and
        // a location unless none is required. For example, when manual selection is needed and the
        // null current-location entry is picked, the button stays disabled.
        if ( mSelectedForceReturnReasonIndex != -1
                && !TextUtils.isEmpty( mForceReturnDescriptionEditText.getText().toString() )
                && mCurrentPhotoFile != null
                && ( !mIsManualLocationSelectionNeeded || mSelectedManualReturnLocation != null )) {
            // Selection of return reason set and a return location if needed
            setDoneButtonEnabled( true );
        } else {
            setDoneButtonEnabled( false );
        }
    }

    /**
     * Depending on the enabled boolean the done button get enabled or disabled
     */
    private void setDoneButtonEnabled( boolean enabled ) {
        // Text color, background tint and enabled state always change together, so the button
        // never looks active while it is disabled.
        mDoneButton.setTextColor( ContextCompat.getColor( this, enabled ? R.color.colorTextDark : R.color.fiftyAlphaBlack ) );
        ViewCompat.setBackgroundTintList( mDoneButton, ContextCompat.getColorStateList( this, enabled ? R.color.colorPrimary : R.color.fiftyAlphaLightGray ) );
        mDoneButton.setEnabled( enabled );
    }

    /**
     * Enabled or disable the force return reason entry
     *
     * @param enabled flag to enable or disable
     */
    private void setForceReturnReasonEnabled( boolean enabled ) {
        // A disabled card no longer passes taps to onSelectForceReturnReason, and its greyed
        // colors mark it as preset.
        mForceReturnReasonText.setTextColor( ContextCompat.getColor( this, enabled ? R.color.colorTextDark : R.color.fiftyAlphaBlack ) );
        mForceReturnReasonLayout.setCardBackgroundColor( ContextCompat.getColor( this, enabled ? R.color.seventyFiveAlphaWhite : R.color.fiftyAlphaLightGray ) );
        mForceReturnReasonLayout.setEnabled( enabled );
    }

    /**
     * Start camera to take an image of the problem
     */
    private void openCamera() {
        Intent intent = new Intent( this, ImageCaptureActivity.class );
        // The text explains the camera permission request in ImageCaptureActivity; the taken image
        // comes back under ARGUMENT_TAKEN_IMAGE to the launcher callback.
        intent.putExtra( "ARGUMENT_CAMERA_PERMISSION_TEXT", getString(R.string.camera_permission_force_return_reason_info_text) );
        mImageCaptureActivityResultLauncher.launch( intent );
        // Applied right after launch so the capture screen slides in from the bottom while this
        // one holds still.
        overridePendingTransition( R.anim.slide_from_bottom, R.anim.hold );
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
        finish();
        return false;
    }

    /**
     * Set the result of the current activity and finish activity
     * Afterwards execute the exit animation
     *
     * @param resultCode   result code
     * @param intentResult result intent data
     */
    public void setResultAndFinish( int resultCode, Intent intentResult ) {
        // The result is set before finish so it is delivered, and the exit transition is applied
        // after finish.
        setResult( resultCode, intentResult );
        finish();
        overridePendingTransitionExit();
    }
}
