/*
 * Runs the end-of-booking flow for one vehicle booking: it shows the start, failure, force-return,
 * finishing and rating layouts and drives the attempts to lock the vehicle. Ending a booking
 * starts either a Bluetooth close through VehicleConnectionHelper, guarded by a WatchDog timer, or
 * a remote close through the Api. The remote-supporting watchdog falls back to a remote close when
 * it runs out. Once closed, onClosed marks the booking as finishing locally, schedules background
 * work and starts polling the server every five seconds. When the booking is finished, the
 * activity returns it with RESULT_FINISHED. The flags mIsClosed, mListenForCloseEvent,
 * mShouldCloseOnConnect and mForceReturnAllowed, plus the current mWatchDog, are shared state that
 * the slider, the helper callbacks and the API callbacks all read and change.
 */
package de.torralix.fleetbutler.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.ncorti.slidetoact.SlideToActView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.adapter.ReturnStepsAdapter;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.api.WatchDog;
import de.torralix.fleetbutler.fragments.ConnectionProgressFragment;
import de.torralix.fleetbutler.helper.AcknowledgementHelper;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.BookingHelper;
import de.torralix.fleetbutler.helper.CarHelper;
import de.torralix.fleetbutler.helper.CustomGraphicsProvider;
import de.torralix.fleetbutler.helper.CustomTextProvider;
import de.torralix.fleetbutler.helper.DamageHelper;
import de.torralix.fleetbutler.helper.ErrorHelper;
import de.torralix.fleetbutler.helper.FAQHelper;
import de.torralix.fleetbutler.helper.KeyboardHelper;
import de.torralix.fleetbutler.helper.LocationManagerHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.helper.RemoteLogHelper;
import de.torralix.fleetbutler.helper.ReturnRequirementsHelper;
import de.torralix.fleetbutler.helper.TeamHelper;
import de.torralix.fleetbutler.helper.VehicleConnectionHelper;
import de.torralix.fleetbutler.helper.WebRoutesHelper;
import de.torralix.fleetbutler.models.FAQItem;
import de.torralix.fleetbutler.models.VehicleFAQ;
import de.torralix.fleetbutler.ui.NoDragRatingBar;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Attachment;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.Car;
import de.torralix.fleetbutler_sdk.models.CarState;
import de.torralix.fleetbutler_sdk.models.DamageProtocol;
import de.torralix.fleetbutler_sdk.models.EnumFuelType;
import de.torralix.fleetbutler_sdk.models.EnumLockState;
import de.torralix.fleetbutler_sdk.models.EnumVehicleType;
import de.torralix.fleetbutler_sdk.models.Location;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the connection listener so the helper can deliver connection, car-state, bike-lock
 * and Bluetooth action callbacks here while registered. Registration runs from onCreate and
 * onResume and is undone in onStop and onClosed.
 */
public class EndBookingActivity extends ModalActivity implements VehicleConnectionHelper.VehicleConnectionListener {

    /**
     * Result codes for the caller. The close button and back press set RESULT_CLOSED when
     * mIsClosed is true, then RESULT_ONGOING when mListenForCloseEvent is true, so ONGOING wins
     * when both flags hold.
     */
    public static final int RESULT_CLOSED = 11;
    /**
     * Set only by showFinishedBookingScreenSummary, which also puts the finished booking into the
     * result intent under ARGUMENT_BOOKING.
     */
    public static final int RESULT_FINISHED = 22;
    public static final int RESULT_ONGOING = 33;

    /**
     * Intent extra key for the booking to end; the finished booking is sent back under the same
     * key.
     */
    public static final String ARGUMENT_BOOKING = "ARGUMENT_BOOKING";
    /**
     * When this extra is true and the booking is not yet marked as finishing, onCreate calls
     * onClosed right away instead of showing the start layout.
     */
    public static final String ARGUMENT_IS_CLOSED = "ARGUMENT_IS_CLOSED";
    /**
     * Passed on to onClosed as its scheduleReplay flag when the screen is opened for a vehicle
     * that is already closed.
     */
    public static final String ARGUMENT_IS_CLOSED_VIA_BLE = "ARGUMENT_IS_CLOSED_VIA_BLE";
    /**
     * Free-floating bookings skip the Bluetooth path on the slider: they close remotely, and only
     * when LocationManagerHelper reports the location as ready.
     */
    public static final String ARGUMENT_IS_FREE_FLOATING = "ARGUMENT_IS_FREE_FLOATING";
    /**
     * Delay in milliseconds before the next poll after a poll that found the booking not yet
     * finished or that failed.
     */
    private static final int mBookingStateCheckerInterval = 5000;
    /**
     * Looked up only for bookings without hardware, in handleBottomActionLayout; remoteClose
     * parses its text as the mileage.
     */
    EditText mCurrentMileageInput;
    /**
     * Assigned only when entering a parking number is required, so it stays null otherwise;
     * scheduleSendingParkingHint checks for that null.
     */
    public TextView mEnterParkingNumber;
    /**
     * Main-thread handler that runs mBookingStateChecker; each poll reschedules itself through
     * checkBookingStateWithDelay.
     */
    private Handler mBookingStateCheckerHandler;
    private VehicleConnectionHelper mVehicleConnectionHelper;
    private Booking mBooking;
    /**
     * True from the moment a Bluetooth close command is sent until onClosed runs; only while it is
     * true do car-state and bike-lock updates count as a successful close.
     */
    private boolean mListenForCloseEvent;
    /**
     * Set once by onClosed and never cleared, so later calls to onClosed return early and schedule
     * nothing twice.
     */
    private boolean mIsClosed;
    private FrameLayout mConnectionProgressFrame;
    private ConnectionProgressFragment mConnectionProgressFragment;
    private WatchDog mWatchDog;
    private View mCloseButton;
    private Location mLastReadDeviceLocation;
    /**
     * Counts runs of the poller, not responses; from the fourth run on (value 4 > 3) the finishing
     * screen shows the no-internet hint.
     */
    private int mNumberOfFinishedBookingsChecks = 0;
    /**
     * True between onCreate or onResume and onPause; it gates helper registration, polling and the
     * finishing animations so nothing starts while the screen is paused.
     */
    private boolean mIsRunning = false;
    /**
     * Number of no-connection errors already shown with the softer message; after two of them,
     * later errors use the alternate form of showNoConnectionPossibleError.
     */
    private int mNumberOfRetries = 0;
    private View mEnterParkingNumberLayout;
    private View mEnterParkingNumberFrame;
    /**
     * True only after the force-end details screen returned a valid reason.
     * checkReturnRequirementsAndClose then closes despite missing steps, and remoteClose asks the
     * server to ignore return requirements.
     */
    private boolean mForceReturnAllowed = false;
    /**
     * Makes the poller show the no-internet hint right away; it is set when the screen opens or
     * resumes on a booking already marked as finishing.
     */
    private boolean mForceShowNoInternetHint;
    private File mForceReturnImageFile;
    private String mForceReturnDescription;
    /**
     * Mirrors whether the slider shows the retry text. setFailedState reads it before it calls
     * setRetryState(true), so the force-end button can appear only from the second failure in a
     * row onward.
     */
    private boolean mSliderIsOnRetryState = false;
    /**
     * Steps collected from onBleActionError during the current attempt; endBooking starts a fresh
     * list, and a failed remote close shows them when the server gave no steps of its own.
     */
    private ArrayList<ReturnRequirementsHelper.ReturnStep> mBleReturnSteps = new ArrayList<>();
    /**
     * The last list shown in the failure layout; onClosed sends it together with the force-return
     * reason.
     */
    private ArrayList<ReturnRequirementsHelper.ReturnStep> mMissingRequirementsSteps;
    private final SlideToActView.OnSlideToActAnimationEventListener mOnSlideToEndBookingListener = new SlideToActView.OnSlideToActAnimationEventListener() {
        @Override
        public void onSlideCompleteAnimationStarted(SlideToActView slideToActView, float v) { }

        @Override
        public void onSlideCompleteAnimationEnded(SlideToActView slideToActView) {
            // The overlay is shown before either path starts, so each later failure or success can
            // hide it again through changeConnectionLogOverlayVisibility.
            log("☝️ [User-Interaction] completed_sliding");
            setEndBookingStartState();
            mEndBookingProgress.setVisibility(View.VISIBLE);
            // Free-floating bookings never try Bluetooth here; without a ready location they fail
            // at once and the slider resets, unless a watchdog is still running.
            if (mIsFreeFloating) {
                if (LocationManagerHelper.isLocationReady(EndBookingActivity.this)) {
                    logConnectionProgress(20, 3000);
                    endBookingRemote();
                } else {
                    setEndBookingFailedState();
                }
            } else {
                endBooking();
            }
        }

        @Override
        public void onSlideResetAnimationStarted(SlideToActView slideToActView) {
            // Keeps the progress bar visible for half a second while the slider springs back.
            new android.os.Handler().postDelayed(() -> mEndBookingProgress.setVisibility(View.GONE), 500);
        }

        @Override
        public void onSlideResetAnimationEnded(SlideToActView slideToActView) {
            // After a failed attempt the helper may have lost the vehicle, so registering again
            // gives the next slide a chance to connect.
            if (mVehicleConnectionHelper == null || !mVehicleConnectionHelper.isConnected()) {
                reRegisterCarConnectionHelper();
            }
        }
    };
    private View mStartLayout;
    private View mFailureLayout;
    private View mForceReturnLayout;
    private View mIsFinishingLayout;
    private ImageView mIsFinishingStateImage;
    private TextView mIsFinishingInfoText;
    private View mRideRatingLayout;
    private NoDragRatingBar mVehicleRatingBar;
    private NoDragRatingBar mServiceRatingBar;
    private EditText mRatingFreeText;
    private Button mSkipRating;
    private MaterialButton mSendRating;
    private SlideToActView mEndBookingSlider;
    private RecyclerView mRecyclerView;
    private ReturnStepsAdapter mReturnStepsAdapter;
    private ObjectAnimator mSendingBarsAnimator;
    private ProgressBar mEndBookingProgress;
    /**
     * Stays -1 until the details screen returns a reason index; -1 also makes that result handler
     * leave force return disabled.
     */
    private int mForceReturnReasonIndex = -1;
    private boolean mIsRideRatingDone = false;
    /**
     * Text of the last logged list of missing steps, so the same list is not logged twice in a
     * row.
     */
    private String mLastTrackedEntries;
    private boolean mIsFreeFloating = false;
    /**
     * True while the remote closeCar request is in flight; setEndBookingFailedState leaves the
     * slider alone in that time so the request can still succeed.
     */
    private boolean mIsRemoteCloseRunning = false;
    private View mSliderLayout;
    /**
     * Counts taps on the view over the slider; every tap from the second one on shows the hint to
     * slide instead of tapping.
     */
    private int mNumberOfTimesSliderTapped = 0;
    private View mBookingActionLayout;
    private View mAdditionalActionLayout;
    private Button mAdditionalAction;
    /**
     * Location picked by hand on the force-end details screen. When present it replaces the device
     * location for the client-side requirement check and for the end replay state, and it makes
     * the remote close ignore return requirements.
     */
    private Location mSelectedManualReturnLocation;
    private TextView mForceReturnOptionTitle;
    /**
     * Set by endBooking so that a later CONNECTED callback calls endBooking again and carries the
     * attempt on; cleared on every failure path and in onClosed so a reconnect does not start an
     * unwanted close.
     */
    private boolean mShouldCloseOnConnect;
    private MaterialButton mForceEndBookingButton;
    private final Runnable mBookingStateChecker = new Runnable() {
        @Override
        public void run() {
            // Without a booking id the poller stops for good, because nothing reschedules it.
            if (mBooking.id == null) { return; }
            Api.getInstance().getBooking(EndBookingActivity.this, mBooking.id, new de.torralix.fleetbutler_sdk.Callback<Booking>() {
                @Override
                public void success(Booking value) {
                    // Once finished, the summary is shown at once only if the rating step is done;
                    // otherwise dismissView shows it when the user leaves the rating layout, since
                    // it checks the booking state first.
                    if (BookingHelper.isFinished(value.state)) {
                        // Removes any copy still queued, for example one posted again by onResume,
                        // so polling stops after the first finished answer.
                        mBookingStateCheckerHandler.removeCallbacks(mBookingStateChecker);

                        mBooking = value;
                        // The offline copy and the finishing marker are updated first so a
                        // reopened screen takes the finished path in isBookingAlreadyFinished
                        // instead of polling again.
                        BookingHelper.updateOfflineBooking(EndBookingActivity.this, mBooking);
                        BookingHelper.removeIsFinishingBookingState(EndBookingActivity.this, mBooking.id);
                        if (mIsRideRatingDone) {
                            showFinishedBookingScreenSummary();
                        }
                        log("Booking finished.");
                    } else {
                        // Not finished yet: poll again in five seconds, but only while the
                        // activity is running.
                        checkBookingStateWithDelay(mBookingStateCheckerInterval);
                    }
                }

                @Override
                public void failure(Callback.Error error, JSONObject errorJson) {
                    super.failure(error, errorJson);
                    // A failed request also reschedules, so polling carries on through network
                    // errors until the booking is seen as finished or the screen pauses.
                    checkBookingStateWithDelay(mBookingStateCheckerInterval);
                }
            });

            // This runs right after the request is sent, not in its callback. With fresh state,
            // the first three runs keep the normal text and the fourth run switches to the
            // no-internet hint.
            mNumberOfFinishedBookingsChecks++;
            if (mNumberOfFinishedBookingsChecks > 3 || mForceShowNoInternetHint) {
                mIsFinishingInfoText.setText(getString(R.string.end_booking_no_internet_hint_text));
            }
        }
    };
    /**
     * Receives the result of the force-end details screen. Force return is first switched off, so
     * a missing extra or an index of -1 leaves it disabled.
     */
    private final ActivityResultLauncher<Intent> mForceEndDetailsActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    mForceReturnAllowed = false;
                    Intent intent = result.getData();
                    if (intent != null && intent.hasExtra("ARGUMENT_FORCE_RETURN_REASON_INDEX")) {
                        mForceReturnReasonIndex = intent.getIntExtra("ARGUMENT_FORCE_RETURN_REASON_INDEX", -1);
                        if (mForceReturnReasonIndex == -1) {
                            return;
                        }

                        // The manual location is optional; without it, the bike hint below stays
                        // hidden and the client check keeps using device locations.
                        if (intent.hasExtra("ARGUMENT_FORCE_RETURN_SELECTED_MANUAL_LOCATION")) {
                            mSelectedManualReturnLocation = intent.getParcelableExtra("ARGUMENT_FORCE_RETURN_SELECTED_MANUAL_LOCATION");
                        }

                        // From here the next slide closes the vehicle despite missing steps. The
                        // image file and description are kept for onClosed to send with the
                        // reason.
                        mForceReturnAllowed = true;
                        mForceReturnImageFile = (File) intent.getSerializableExtra("ARGUMENT_FORCE_RETURN_IMAGE_FILE");
                        mForceReturnDescription = intent.getStringExtra("ARGUMENT_FORCE_RETURN_DESCRIPTION");
                        // Swaps the start and failure layouts for the force-return layout at full
                        // opacity, because earlier fade-outs may have left its alpha at zero.
                        mFailureLayout.setVisibility(View.GONE);
                        mStartLayout.setVisibility(View.GONE);
                        mForceReturnLayout.setAlpha(1);
                        mForceReturnLayout.setVisibility(View.VISIBLE);
                        findViewById(R.id.bike_force_end_hint_text).setVisibility((mSelectedManualReturnLocation != null) ? View.VISIBLE : View.GONE);
                        // Puts the slider text back to its normal wording, which also clears
                        // mSliderIsOnRetryState.
                        setRetryState(false);
                    }
                    log("Force Return has been set to: " + mForceReturnAllowed);
                }
            }
    );
    /**
     * Receives the result of the force-end info screen; on OK it goes straight on to the details
     * screen with the data that screen needs.
     */
    private final ActivityResultLauncher<Intent> mForceEndInfoActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = new Intent(EndBookingActivity.this, ForceEndDetailsActivity.class);

                    // The penalties attachment is passed only when the car has one.
                    Attachment penaltiesAttachment = CarHelper.getPenaltiesAttachment(EndBookingActivity.this, mBooking.car);
                    if (penaltiesAttachment != null) {
                        intent.putExtra("ARGUMENT_PENALTIES_ATTACHMENT", penaltiesAttachment);
                    }

                    if (mVehicleConnectionHelper.isClientOnlyLocationReadingRequired()) {
                        ArrayList<ReturnRequirementsHelper.ReturnStep> missingRequirements = mReturnStepsAdapter.getEntries();
                        // The details screen asks for a manual location only when POSITION is
                        // missing. It asks for a reason only if something besides POSITION is
                        // missing (POSITION is not among the steps, or size > 1).
                        intent.putExtra("ARGUMENT_NEEDS_MANUAL_LOCATION_SELECTION", isMissingReturnRequirementsContainsRequiredStep(missingRequirements, ReturnRequirementsHelper.EnumMissingReturnRequirementType.POSITION));
                        intent.putExtra("ARGUMENT_NEEDS_FORCE_END_REASON_SELECTION", !isMissingReturnRequirementsContainsRequiredStep(missingRequirements, ReturnRequirementsHelper.EnumMissingReturnRequirementType.POSITION) || (missingRequirements.size() > 1));
                    }

                    // The return requirements are always passed, whether or not the location flags
                    // above were added.
                    intent.putExtra("ARGUMENT_RETURN_REQUIREMENTS", mBooking.returnRequirements);
                    mForceEndDetailsActivityResultLauncher.launch(intent);
                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
                }
            }
    );

    /**
     * Listener for the connection overlay. When its progress completes it hides the overlay, and
     * the hide then runs setEndBookingSuccessState when the vehicle is closed and the failed
     * slider handling when it is not.
     */
    private ConnectionProgressFragment.ConnectionProgressListener getConnectionProgressListener() {
        return new ConnectionProgressFragment.ConnectionProgressListener() {

            @Override
            public void onViewReady() { }

            @Override
            public void onUsageInstructionsClicked() {
                // Opens the usage instructions only when the car has a URL; a null booking, car or
                // URL does nothing.
                if (mBooking != null && mBooking.car != null && mBooking.car.vehicleUsageInstructionsUrl != null) {
                    WebRoutesHelper.openUrlInChromeTab(EndBookingActivity.this, mBooking.car.vehicleUsageInstructionsUrl, false, false);
                }
            }

            @Override
            public void onDoneButtonClicked() { }

            @Override
            public void onProgressCompleted() {
                if (mIsClosed) {
                    setConnectionLogSuccessState();
                } else {
                    setEndBookingFailedState();
                }
            }
        };
    }

    /**
     * Hands the finished booking back to the caller with RESULT_FINISHED and closes the screen
     * with the modal exit transition.
     */
    private void showFinishedBookingScreenSummary() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(ARGUMENT_BOOKING, mBooking);
        setResult(RESULT_FINISHED, returnIntent);
        finish();
        overridePendingTransitionExit();
    }

    /**
     * Result of the close button. If neither flag is set no result is set, so the caller gets the
     * platform default result.
     */
    private View.OnClickListener getCloseOnClickListener() {
        return view -> {
            Intent returnIntent = new Intent();
            if (mIsClosed) {
                setResult(RESULT_CLOSED, returnIntent);
            }
            if (mListenForCloseEvent) {
                setResult(RESULT_ONGOING, returnIntent);
            }
            finish();
            overridePendingTransitionExit();
        };
    }

    /**
     * Used for the put-back-key and attach-charger overlays, and by the close button while such an
     * overlay is showing.
     */
    private View.OnClickListener getDismissViewOnClickListener(View layout) {
        return view -> dismissView(layout);
    }

    /**
     * The continue button on the parking-number overlay accepts only a non-empty number. It then
     * shows a summary row whose tap reopens the overlay, and dismisses the overlay.
     */
    private View.OnClickListener getDismissParkingNumberViewOnClickListener(View layout) {
        return view -> {
            if (TextUtils.isEmpty(mEnterParkingNumber.getText().toString())) {
                ErrorHelper.showError(this, getString(R.string.end_booking_enter_parking_place_error_text));
            } else {
                View enteredParkingNumber = findViewById(R.id.entered_parking_number_hint_layout);
                enteredParkingNumber.setVisibility(View.VISIBLE);
                enteredParkingNumber.setOnClickListener(v -> showEnterParkingNumberLayout(mEnterParkingNumberLayout));
                ((TextView) findViewById(R.id.entered_parking_number_hint)).setText(getString(R.string.end_booking_entered_parking_number_text, mEnterParkingNumber.getText().toString()));
                dismissView(layout);
            }
        };
    }

    /**
     * If the booking has meanwhile finished, the summary is shown instead of animating; this is
     * how a finished booking leaves the screen once the rating is dismissed.
     */
    private void dismissView(View layout) {
        if (BookingHelper.isFinished(mBooking.state)) {
            showFinishedBookingScreenSummary();
        } else {
            ViewAnimator.animate(layout)
                    .scale(0.2f)
                    .duration(300)
                    .andAnimate(layout)
                    .fadeOut()
                    .duration(200)
                    .startDelay(100)
                    .onStop(() -> {
                        layout.setVisibility(View.GONE);
                        // Overlays may have taken over the close button, so its normal listener is
                        // restored once the overlay is gone.
                        mCloseButton.setOnClickListener(getCloseOnClickListener());
                    })
                    .start();
        }
    }

    /**
     * Used to reopen the parking-number overlay; when the animation ends it clicks the input
     * frame, so the dialog opens right away.
     */
    private void showEnterParkingNumberLayout(View layout) {
        ViewAnimator.animate(layout)
                .scale(1f)
                .duration(300)
                .andAnimate(layout)
                .fadeIn()
                .duration(200)
                .startDelay(100)
                .onStart(() -> layout.setVisibility(View.VISIBLE))
                .onStop(() -> mEnterParkingNumberFrame.performClick())
                .start();
    }

    // region lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: mIsRunning must be true before registerCarConnectionHelper, which
        // does nothing while the activity is not running.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_end_booking);
        mIsRunning = true;

        mBooking = getIntent().getParcelableExtra(ARGUMENT_BOOKING);
        // Without a booking or car, nothing below is set up and the bare layout stays on screen.
        if (mBooking == null || mBooking.car == null) {
            return;
        }

        // A booking already finished in the offline store goes straight to the summary; no views
        // or listeners are set up.
        if (isBookingAlreadyFinished()) {
            return;
        }

        mIsFreeFloating = getIntent().getBooleanExtra(ARGUMENT_IS_FREE_FLOATING, false);
        // The helper instance is tied to this booking, and this activity becomes its listener for
        // connection and car-state callbacks.
        mVehicleConnectionHelper = VehicleConnectionHelper.getInstance(this, mBooking);
        registerCarConnectionHelper();

        mCloseButton = findViewById(R.id.close);
        mCloseButton.setOnClickListener(getCloseOnClickListener());
        mConnectionProgressFrame = findViewById(R.id.connection_overlay_frame);

        // The overlay fragment shows connection progress and steps. The no-hardware flag and the
        // instructions flag decide what it offers.
        ConnectionProgressFragment.ConnectionProgressListener connectionProgressListener = getConnectionProgressListener();
        boolean isNoHardwareBooking = BookingHelper.isNoHardwareBooking(mBooking);
        boolean showUsageInstructions = mBooking != null && mBooking.car != null && !TextUtils.isEmpty(mBooking.car.vehicleUsageInstructionsUrl);
        mConnectionProgressFragment = ConnectionProgressFragment.newInstance(connectionProgressListener, isNoHardwareBooking, showUsageInstructions);
        getSupportFragmentManager().beginTransaction().replace(R.id.connection_overlay_frame, mConnectionProgressFragment).commit();

        View putBackKeyLayout = findViewById(R.id.put_key_back_layout);
        // The put-back-key overlay sits above everything else, and the close button only dismisses
        // it while it shows; BookingHelper is told it has been shown.
        if (BookingHelper.shouldShowPutBackKeyScreen(this, mBooking)) {
            AnalyticsHelper.trackCustomScreen(this, "end_booking_put_key_back");
            BookingHelper.setPutBackKeyScreenShown(this);
            putBackKeyLayout.setVisibility(View.VISIBLE);
            mCloseButton.setOnClickListener(getDismissViewOnClickListener(putBackKeyLayout));

            View putBackTitle = findViewById(R.id.put_key_back_title);
            View putBackDescription = findViewById(R.id.put_key_back_description);
            View putBackHint = findViewById(R.id.put_key_back_hint);
            View dismissButton = findViewById(R.id.ok);

            dismissButton.setOnClickListener(getDismissViewOnClickListener(putBackKeyLayout));
            // The OK button stays disabled until the animation has ended and the title,
            // description, hint and button have faded in one after another.
            dismissButton.setEnabled(false);

            ((LottieAnimationView) findViewById(R.id.put_key_back_animation_view)).addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewAnimator.animate(putBackTitle)
                            .fadeIn()
                            .duration(300)
                            .thenAnimate(putBackDescription)
                            .fadeIn()
                            .duration(300)
                            .thenAnimate(putBackHint)
                            .fadeIn()
                            .duration(250)
                            .thenAnimate(dismissButton)
                            .fadeIn()
                            .duration(200)
                            .start()
                            .onStop(() -> dismissButton.setEnabled(true));
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        // mustBeCharging is a nullable Boolean, so it is checked for null before it is unboxed.
        if (mBooking.returnRequirements != null && mBooking.returnRequirements.mustBeCharging != null && mBooking.returnRequirements.mustBeCharging) {
            View attachChargerLayoutFrame = findViewById(R.id.attach_charger_layout_frame);
            attachChargerLayoutFrame.setVisibility(View.VISIBLE);
            findViewById(R.id.attach_charger_dismiss_button).setOnClickListener(getDismissViewOnClickListener(attachChargerLayoutFrame));
        }

        mEnterParkingNumberLayout = findViewById(R.id.enter_parking_number);
        // The parking-number overlay is skipped for a booking already marked as finishing, because
        // the hint would never be sent again.
        if (ReturnRequirementsHelper.isEnteringParkingNumberRequired(mBooking.returnRequirements) && !BookingHelper.isFinishing(this, mBooking.id)) {
            mEnterParkingNumberLayout.setVisibility(View.VISIBLE);
            AnalyticsHelper.trackCustomScreen(this, "end_booking_enter_parking_number");
            View dismissEnterParkingNumberButton = findViewById(R.id.continue_button);
            TextView parkingNumberDescription = findViewById(R.id.parking_number_description);
            String enterParkingNumberHintExample = ReturnRequirementsHelper.getEnterParkingNumberHintExample(mBooking.returnRequirements);
            // The default description is replaced only when the requirements provide a non-empty
            // example.
            if (!TextUtils.isEmpty(enterParkingNumberHintExample)) {
                parkingNumberDescription.setText(enterParkingNumberHintExample);
            }
            mEnterParkingNumber = findViewById(R.id.parking_number);
            mEnterParkingNumberFrame = findViewById(R.id.parking_number_frame);
            mEnterParkingNumberFrame.setOnClickListener((view) -> {
                showEnterParkingNumberDialog();
            });
            dismissEnterParkingNumberButton.setOnClickListener(getDismissParkingNumberViewOnClickListener(mEnterParkingNumberLayout));
        }

        // The last known fix returned right away acts as a fallback until the single update
        // arrives; both feed mLastReadDeviceLocation, which the client path uses when a fresh read
        // fails.
        android.location.Location lastKnownDeviceLocation = LocationManagerHelper.requestSingleUpdate(this, new LocationManagerHelper.LocationCallback() {
            @Override
            public void onNewLocationAvailable(Location location) {
                mLastReadDeviceLocation = location;
            }

            @Override
            public void onReadLocationFailed() { }
        });

        if (lastKnownDeviceLocation != null) {
            mLastReadDeviceLocation = LocationManagerHelper.getSdkLocationFromAndroidLocation(lastKnownDeviceLocation);
        }
        // Created before any call of checkBookingStateWithDelay, which posts to it without a null
        // check.
        mBookingStateCheckerHandler = new Handler();
        mReturnStepsAdapter = new ReturnStepsAdapter(new ArrayList<>());
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mReturnStepsAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mBookingActionLayout = findViewById(R.id.action_layout);
        mAdditionalActionLayout = findViewById(R.id.additional_action_layout);

        mSliderLayout = findViewById(R.id.slider_layout);

        mEndBookingProgress = findViewById(R.id.end_booking_progress);
        mEndBookingSlider = findViewById(R.id.end_booking_slider);
        mEndBookingSlider.setOnSlideToActAnimationEventListener(mOnSlideToEndBookingListener);

        mEndBookingSlider.setTypeFace(Typeface.BOLD);
        // Falls back to the car wording when the booking has no car, so the slider text always has
        // a vehicle type.
        mEndBookingSlider.setText(CustomTextProvider.endBookingSliderText(this, mBooking.car != null ? mBooking.car.vehicleType : EnumVehicleType.CAR));
        View sliderTapView = findViewById(R.id.dummy_tap_view);

        // Enable the slider shortly after the screen is shown
        mEndBookingSlider.setEnabled(false);
        new android.os.Handler().postDelayed(() -> mEndBookingSlider.setEnabled(true), 500);

        // These are the car layouts; the bike branch below swaps the same fields to bike views, so
        // every later show or hide acts on the right set.
        mStartLayout = findViewById(R.id.start_layout);
        mFailureLayout = findViewById(R.id.failure_layout);
        mForceReturnLayout = findViewById(R.id.force_end_layout);

        TextView forceEndHintTextTextView = findViewById(R.id.force_end_hint_text);
        forceEndHintTextTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_warning_white_24dp), null, null, null);

        mIsFinishingLayout = findViewById(R.id.is_finishing_layout);
        mIsFinishingStateImage = findViewById(R.id.is_finishing_state_image);
        mIsFinishingInfoText = findViewById(R.id.is_finishing_info_text);

        // For bikes, the start, force-return and finishing layouts and the finishing image and
        // text come from bike views. Bikes without electric drive get a static image and their own
        // hint.
        if (CarHelper.isBike(mBooking.car != null ? mBooking.car.vehicleType : null)) {
            mStartLayout = findViewById(R.id.bike_start_layout);
            if (!CarHelper.isElectricBike(mBooking.car)) {
                findViewById(R.id.bike_start_image).setVisibility(View.VISIBLE);
                findViewById(R.id.bike_start_animation).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.bike_start_info_text)).setText(R.string.end_booking_normal_bike_hint_text);
            }

            mForceReturnLayout = findViewById(R.id.bike_force_end_layout);
            mIsFinishingLayout = findViewById(R.id.bike_is_finishing_layout);
            mIsFinishingStateImage = findViewById(R.id.bike_is_finishing_state_image);
            mIsFinishingInfoText = findViewById(R.id.bike_is_finishing_info_text);

            // Free-floating bikes get a generic hint, or an animation and texts for locking by
            // hand when the helper needs a manual process to lock.
            if (mIsFreeFloating) {
                findViewById(R.id.bike_start_image).setVisibility(View.VISIBLE);
                findViewById(R.id.bike_start_animation).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.bike_start_info_text)).setText(R.string.end_booking_bike_generic_hint_text);

                if (mVehicleConnectionHelper.isManualProcessToLockRequired()) {
                    findViewById(R.id.bike_start_image).setVisibility(View.GONE);
                    LottieAnimationView bikeStartAnimation = findViewById(R.id.bike_start_animation);
                    bikeStartAnimation.setAnimation("lock_by_hand_return.json");
                    bikeStartAnimation.setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.bike_start_info_text)).setText(R.string.end_booking_bike_manual_lock_process_hint_text);
                    ((TextView) findViewById(R.id.bike_start_title)).setText(R.string.end_booking_lock_manual_lock_title);
                    findViewById(R.id.bike_start_hint_text).setVisibility(View.VISIBLE);
                }
            }
        }

        ((ImageView) findViewById(R.id.force_end_image)).setImageResource(CustomGraphicsProvider.endBookingForceEndImage(mBooking.car.vehicleType));
        ((ImageView) findViewById(R.id.start_image)).setImageResource(CustomGraphicsProvider.endBookingStartLayoutImage(mBooking.car.vehicleType));
        ((ImageView) findViewById(R.id.is_finishing_image)).setImageResource(CustomGraphicsProvider.endBookingIsFinishingImage(mBooking.car.vehicleType));

        ((TextView) findViewById(R.id.start_title)).setText(CustomTextProvider.endBookingStartLayoutTitle(this, mBooking.car != null ? mBooking.car.vehicleType : EnumVehicleType.CAR));
        ((TextView) findViewById(R.id.start_info_text)).setText(CustomTextProvider.endBookingStartInfoText(this, mBooking.car != null ? mBooking.car.vehicleType : EnumVehicleType.CAR));
        ((TextView) findViewById(R.id.is_finishing_title)).setText(CustomTextProvider.endBookingIsFinishingTitle(this, mBooking.car != null ? mBooking.car.vehicleType : EnumVehicleType.CAR));
        ((TextView) findViewById(R.id.force_end_hint_text)).setText(CustomTextProvider.endBookingForceEndHintText(this, mBooking));

        // The rating overlay appears after a successful close. Changing either bar or the free
        // text decides whether Skip or Send is offered.
        mRideRatingLayout = findViewById(R.id.ride_rating_layout);
        mVehicleRatingBar = findViewById(R.id.vehicle_rating);
        mVehicleRatingBar.setOnNoDragRatingBarChangeListener(getOnRatingBarChangedListener(true));
        mServiceRatingBar = findViewById(R.id.service_rating);
        mServiceRatingBar.setOnNoDragRatingBarChangeListener(getOnRatingBarChangedListener(false));
        mRatingFreeText = findViewById(R.id.ride_rating_text);
        mRatingFreeText.addTextChangedListener(getRideRatingTextWatcher());

        mSkipRating = findViewById(R.id.skip_rating);
        mSendRating = findViewById(R.id.send_rating);
        mSkipRating.setOnClickListener(view -> dismissRideRatingLayout());
        // Star values are truncated to whole numbers; the rating is scheduled for later sending,
        // the overlay is dismissed, and the review prompt may follow.
        mSendRating.setOnClickListener(view -> {
            int vehicleStars = (int) mVehicleRatingBar.getRating();
            int serviceStars = (int) mServiceRatingBar.getRating();
            String freeText = mRatingFreeText.getText().toString();
            BookingHelper.scheduleRateBooking(this, mBooking.id, vehicleStars, serviceStars, freeText);
            dismissRideRatingLayout();
            handleShowingInAppReview(vehicleStars, serviceStars);
        });

        // The charging FAQ entry appears only if the vehicle FAQ has an item with that key; the
        // button for all items appears whenever a FAQ exists.
        VehicleFAQ faq = FAQHelper.getVehicleFAQ(this, mBooking.car);
        if (faq != null) {
            FAQItem chargeFAQItem = FAQHelper.getFAQItem(faq, "connect_charging_station");
            if (chargeFAQItem != null) {
                View chargeCable = findViewById(R.id.first_faq);
                chargeCable.setVisibility(View.VISIBLE);
                ((TextView) chargeCable.findViewById(R.id.faq_title)).setText(chargeFAQItem.title);
                chargeCable.setOnClickListener(view -> {
                    // The cast requires faqItems to be an ArrayList at runtime, because the extra
                    // takes an ArrayList of Parcelables.
                    ArrayList<FAQItem> faqItems = (ArrayList<FAQItem>) faq.faqItems;
                    Intent faqOverviewIntent = new Intent(this, FAQOverviewActivity.class);
                    faqOverviewIntent.putParcelableArrayListExtra("ARGUMENT_FAQ_ITEMS_LIST", faqItems);
                    faqOverviewIntent.putExtra("ARGUMENT_DIRECT_FAQ_ITEM_DETAILS", chargeFAQItem);
                    faqOverviewIntent.putExtra("ARGUMENT_FILTER", FAQOverviewActivity.EnumFAQListFilterState.ALL.getFilterName());
                    startActivity(faqOverviewIntent);
                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
                });
            }
            View showAllItemsButton = findViewById(R.id.other_faq);
            showAllItemsButton.setVisibility(View.VISIBLE);
            ((TextView) showAllItemsButton.findViewById(R.id.faq_title)).setText(getString(R.string.faq_others_button_title));
            showAllItemsButton.setOnClickListener(view -> {
                ArrayList<FAQItem> faqItems = (ArrayList<FAQItem>) faq.faqItems;
                Intent faqOverviewIntent = new Intent(this, FAQOverviewActivity.class);
                faqOverviewIntent.putParcelableArrayListExtra("ARGUMENT_FAQ_ITEMS_LIST", faqItems);
                faqOverviewIntent.putExtra("ARGUMENT_FILTER", FAQOverviewActivity.EnumFAQListFilterState.RETURN_VEHICLE.getFilterName());
                startActivity(faqOverviewIntent);
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
            });
        }

        // Chooses the first state: a booking marked as finishing resumes on the finishing layout
        // without rating, one opened as already closed runs onClosed, and any other starts on the
        // start layout.
        if (BookingHelper.isFinishing(this, mBooking.id)) {
            mIsClosed = true;
            mForceShowNoInternetHint = true;
            hideActionLayout();
            setSuccessState(false);
        } else {
            boolean isClosedFromIntent = getIntent().getBooleanExtra(ARGUMENT_IS_CLOSED, false);
            if (isClosedFromIntent) {
                boolean wasClosedViaBle = getIntent().getBooleanExtra(ARGUMENT_IS_CLOSED_VIA_BLE, false);
                // The Bluetooth flag decides whether onClosed schedules an end replay state.
                onClosed(wasClosedViaBle);
            } else {
                setStartLayout();
            }
        }

        sliderTapView.setOnClickListener(view -> {
            // The count is never reset, so every tap from the second one on shows the hint.
            mNumberOfTimesSliderTapped++;
            if (mNumberOfTimesSliderTapped >= 2) {
                AcknowledgementHelper.showAcknowledgement(
                        this,
                        getString(R.string.end_booking_slider_tap_hint_text),
                        3000,
                        AcknowledgementHelper.EnumAlertContext.NO_CONTEXT
                );
            }
        });

        mForceReturnOptionTitle = findViewById(R.id.force_return_option_title);
        mForceEndBookingButton = findViewById(R.id.force_end_button);
        // Opens the info screen first; its launcher then opens the details screen and hands the
        // result to mForceEndDetailsActivityResultLauncher.
        mForceEndBookingButton.setOnClickListener(view -> {
            Intent intent = new Intent(EndBookingActivity.this, ForceEndInfoActivity.class);
            intent.putExtra("ARGUMENT_CAR", mBooking.car);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            mForceEndInfoActivityResultLauncher.launch(intent);
            overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
        });

        handleBottomActionLayout();

        // Damage reporting is offered only while the booking is neither closed nor finishing;
        // openReportDamages opens it only if an offline protocol exists.
        if (TeamHelper.featureAdvertiseDamageAssessment() && !mIsClosed && !BookingHelper.isFinishing(this, mBooking.id)) {
            openReportDamages();
        }
    }

    private void openReportDamages() {
        // Only an offline remote damage protocol for this car opens the protocol screen; without
        // one, nothing happens.
        DamageProtocol offlineRemoteDamageProtocol = mBooking.car != null ? DamageHelper.getOfflineRemoteDamageProtocol(this, mBooking.car.id) : null;
        if (offlineRemoteDamageProtocol != null) {
            Intent intent = new Intent(EndBookingActivity.this, DamageProtocolActivity.class);
            intent.putExtra("ARGUMENT_DAMAGE_PROTOCOL", offlineRemoteDamageProtocol);
            intent.putExtra("ARGUMENT_BOOKING", mBooking);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
        }
    }

    private void handleBottomActionLayout() {
        // Bookings without hardware swap the slider for a plain action button. When the mileage is
        // required, that button stays disabled until the mileage field has at least one character.
        if (BookingHelper.isNoHardwareBooking(mBooking)) {
            if (mAdditionalActionLayout != null) {
                mAdditionalActionLayout.setVisibility(View.VISIBLE);
            }
            if (mSliderLayout != null) {
                mSliderLayout.setVisibility(View.GONE);
            }

            mCurrentMileageInput = findViewById(R.id.current_mileage_input);
            TextView startInfoText = findViewById(R.id.start_info_text);
            TextView bikeStartInfoText = findViewById(R.id.bike_start_info_text);
            mAdditionalAction = findViewById(R.id.additional_booking_action);

            if (BookingHelper.isAskingMileageRequired(mBooking)) {
                enableAdditionalAction(false);
                if (mCurrentMileageInput != null) {
                    mCurrentMileageInput.setVisibility(View.VISIBLE);

                    mCurrentMileageInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // Only the length is checked here; remoteClose rejects text that is
                            // not a number.
                            enableAdditionalAction(charSequence.length() > 0);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) { }
                    });
                }
                startInfoText.setText(R.string.end_booking_enter_current_mileage_hint_text);
                bikeStartInfoText.setText(R.string.end_booking_enter_current_mileage_hint_text);

            } else {
                enableAdditionalAction(true);

                if (mCurrentMileageInput != null) {
                    mCurrentMileageInput.setVisibility(View.GONE);
                }
                startInfoText.setText(R.string.end_booking_return_no_hardware_hint_text);
                bikeStartInfoText.setText(R.string.end_booking_return_no_hardware_hint_text);
            }

            if (mAdditionalAction != null) {
                mAdditionalAction.setOnClickListener(view -> {
                    // The button starts the same endBooking path as the slider, after hiding the
                    // keyboard and showing the overlay.
                    KeyboardHelper.hideKeyboard(this, mCurrentMileageInput);
                    setEndBookingStartState();
                    endBooking();
                });
            }

        } else {
            if (mAdditionalActionLayout != null) {
                mAdditionalActionLayout.setVisibility(View.GONE);
            }
            if (mSliderLayout != null) {
                mSliderLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Enabled state and colours always change together; nothing happens before the button has been
     * looked up.
     */
    private void enableAdditionalAction(boolean enable) {
        if (mAdditionalAction == null) {
            return;
        }

        mAdditionalAction.setEnabled(enable);
        mAdditionalAction.setBackgroundColor(ContextCompat.getColor(this, enable ? R.color.colorPrimary : R.color.seventyFiveAlphaWhite));
        mAdditionalAction.setTextColor(ContextCompat.getColor(this, enable ? R.color.colorTextDark : R.color.colorLightGray));
    }

    /**
     * The dialog starts with the current parking number and copies the input back only on OK. It
     * returns null when the activity is finishing and shows nothing.
     */
    public AlertDialog showEnterParkingNumberDialog() {
        if (isFinishing()) {
            return null;
        }

        // Build custom dialog view
        View dialogView = getLayoutInflater().inflate(R.layout.layout_dialog_single_input, null);
        EditText inputField = dialogView.findViewById(R.id.input_field);
        inputField.setText(mEnterParkingNumber.getText().toString());
        inputField.requestFocus();

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog);
        builder.setTitle(R.string.end_booking_enter_parking_place_title);
        builder.setView(dialogView);

        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            mEnterParkingNumber.setText(inputField.getText().toString());
            dialog.dismiss();
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());

        AlertDialog dialog = builder.create();
        // Show the keyboard when dialog is displayed
        if (dialog.getWindow() != null) {
            // Shows the soft keyboard as the dialog opens, since the input field already has
            // focus.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
        return dialog;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag stops new polls, registrations and finishing animations; the queued
        // poll is removed as well.
        mIsRunning = false;
        if (mBookingStateCheckerHandler != null) {
            mBookingStateCheckerHandler.removeCallbacks(mBookingStateChecker);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsRunning = true;
        if (isBookingAlreadyFinished()) {
            return;
        }

        // Registration is renewed on each resume because onStop unregisters the helper.
        registerCarConnectionHelper();
        if (BookingHelper.isFinishing(this, mBooking.id)) {
            // A visible finishing layout means the rating step is already over, so the poller may
            // go straight to the summary.
            if (mIsFinishingLayout.getVisibility() == View.VISIBLE) {
                mIsRideRatingDone = true;
            }
            if (mBookingStateCheckerHandler != null) {
                mBookingStateCheckerHandler.removeCallbacks(mBookingStateChecker);
            }
            // Polling restarts 500 ms after resume with the hint forced and the counter reset; the
            // queued copy is removed first so only one poll chain runs.
            mForceShowNoInternetHint = true;
            mNumberOfFinishedBookingsChecks = 0;
            checkBookingStateWithDelay(500);
        }
    }

    private boolean isBookingAlreadyFinished() {
        // Depends on mBooking being set, and replaces it with the finished offline copy before
        // showing the summary.
        Booking offlineBooking = BookingHelper.getOfflineBooking(this, mBooking.id);
        if (offlineBooking != null && BookingHelper.isFinished(offlineBooking.state)) {
            mBooking = offlineBooking;
            showFinishedBookingScreenSummary();
            return true;
        }
        return false;
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "end_booking");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters on every stop; onResume registers again.
        unregisterCarConnectionHelper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ending the endless animator stops the image cycling; removing the callbacks stops
        // polling; cancelling the watchdog keeps a late timeout from starting a remote close after
        // the screen is gone.
        if (mSendingBarsAnimator != null) {
            mSendingBarsAnimator.end();
        }
        if (mBookingStateCheckerHandler != null) {
            mBookingStateCheckerHandler.removeCallbacks(mBookingStateChecker);
        }
        if (mEndBookingSlider != null) {
            hideActionLayout();
        }
        if (mWatchDog != null) {
            mWatchDog.cancel();
        }
    }

    public void registerCarConnectionHelper() {
        // Does nothing before the helper exists or while paused.
        if (mVehicleConnectionHelper != null && mIsRunning) {
            mVehicleConnectionHelper.register(this, this, false, false);
        }
    }

    public void unregisterCarConnectionHelper() {
        if (mVehicleConnectionHelper == null) { return; }
        mVehicleConnectionHelper.unregister(this, this);
    }

    /**
     * Unregister then register, used after a failed slide or a renewed token.
     */
    private void reRegisterCarConnectionHelper() {
        unregisterCarConnectionHelper();
        registerCarConnectionHelper();
    }

    // endregion

    // region access token renewal

    private void requestToRenewAccessToken() {
        // Offers to renew the access token; confirming calls renewAccessToken, cancelling only
        // closes the dialog.
        if (isFinishing()) { return; }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog);
        builder.setTitle(getString(R.string.renew_token_dialog_title));
        builder.setMessage(getString(R.string.renew_token_dialog_message));
        builder.setPositiveButton(getString(R.string.renew_token_dialog_button), (dialog, which) -> {
            renewAccessToken();
            dialog.dismiss();
        });
        builder.setNegativeButton(getString(R.string.common_cancel), (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    private void renewAccessToken() {
        // On success the new booking replaces mBooking, the helper is registered again and the
        // offline copy is updated.
        if (mBooking.id == null || mVehicleConnectionHelper == null) { return; }
        mVehicleConnectionHelper.renewAccessToken(mBooking.id, new VehicleConnectionHelper.RenewAccessTokenListener() {
            @Override
            public void onSuccess(Booking newBooking) {
                mBooking = newBooking;
                reRegisterCarConnectionHelper();
                BookingHelper.updateOfflineBooking(EndBookingActivity.this, mBooking);
                AcknowledgementHelper.showAcknowledgement(EndBookingActivity.this, getString(R.string.renew_token_success_text), 3000, AcknowledgementHelper.EnumAlertContext.SUCCESS);
                log("Access token got renewed.");
            }

            @Override
            public void onFailure(Callback.Error error) {
                // Failures are handled only while the token is still expired or client
                // authentication is required. A missing connection asks again through the dialog;
                // an authentication error shows the support error only if the vehicle is not
                // connected.
                if (mVehicleConnectionHelper != null && (mVehicleConnectionHelper.isAccessTokenExpired() || mVehicleConnectionHelper.isClientAuthenticationRequired())) {
                    if (error == Callback.Error.NO_CONNECTION) {
                        requestToRenewAccessToken();
                    } else if (error == Callback.Error.NOT_AUTHENTICATED) {
                        boolean isCarStillConnected = mVehicleConnectionHelper.isConnected();
                        if (!isCarStillConnected) {
                            ErrorHelper.showCallCustomerSupportError(EndBookingActivity.this);
                        }
                    }
                    log("Renewing access token failed. " + error);
                }
            }
        });
    }

    // endregion

    // region return logic

    @Override
    public void onBackPressed() {
        // Back is ignored while the connection overlay is visible, so an attempt in progress
        // cannot be left half done.
        if (!isBackAllowed()) { return; }

        Intent returnIntent = new Intent();
        if (mIsClosed) {
            setResult(RESULT_CLOSED, returnIntent);
        }
        if (mListenForCloseEvent) {
            setResult(RESULT_ONGOING, returnIntent);
        }
        super.onBackPressed();
    }

    /**
     * The overlay frame is GONE only after changeConnectionLogOverlayVisibility(false) has
     * finished its fade.
     */
    private boolean isBackAllowed() {
        return mConnectionProgressFrame.getVisibility() == View.GONE;
    }

    private void endBooking() {
        // Permission and service checks run only when the helper can connect; the true flags let
        // each check prompt the user, and any missing piece ends the attempt.
        if (mVehicleConnectionHelper != null && mVehicleConnectionHelper.isAbleToConnect(this)) {
            boolean shouldShowPermissionPrompt = true;
            boolean shouldShowEnableServicePrompt = true;
            if (mVehicleConnectionHelper.isLocationPermissionNeeded(this, shouldShowPermissionPrompt)
                    || mVehicleConnectionHelper.isLocationServicesNeeded(this, shouldShowEnableServicePrompt)
                    || mVehicleConnectionHelper.isBluetoothPermissionsNeeded(this, shouldShowPermissionPrompt)) {
                setEndBookingFailedState();
                return;
            }
        }
        // An expired token ends this attempt and offers renewal; the user slides again after
        // renewing.
        if (mVehicleConnectionHelper != null && mVehicleConnectionHelper.isAccessTokenExpired()) {
            setEndBookingFailedState();
            requestToRenewAccessToken();
            return;
        }

        logConnectionChange(getString(R.string.booking_connection_log_overlay_via_bluetooth_title), ContextCompat.getDrawable(this, R.drawable.ic_bluetooth_searching));
        // A new attempt starts with no Bluetooth steps and not closed, and with close-on-connect
        // set, so a connection that comes up later resumes this attempt.
        mBleReturnSteps = new ArrayList<>();
        mIsClosed = false;
        mShouldCloseOnConnect = true;
        // A running watchdog from an earlier attempt is cancelled before a new one replaces it.
        if (mWatchDog != null) {
            mWatchDog.cancel();
        }

        logConnectionProgress(20, 3000);
        // Client-lockable vehicles go through Bluetooth. If remote is also supported, the watchdog
        // falls back to a remote close on timeout; otherwise a 30-second watchdog only reports an
        // error. All other vehicles close remotely at once.
        if (BookingHelper.supportsClientLock(mBooking)) {
            if (BookingHelper.supportsRemote(mBooking)) {
                mWatchDog = getRemoteSupportingWatchDog();
            } else {
                mWatchDog = getClientOnlyWatchDog();
            }
            mWatchDog.start();

            if (mBooking != null && mBooking.car != null) {
                // If connected, the requirements are checked now. If disconnected, the helper is
                // registered again and the CONNECTED callback calls endBooking once more. In any
                // other state the attempt waits for that callback under the watchdog.
                if (mVehicleConnectionHelper.isConnected()) {
                    if (mVehicleConnectionHelper.isClientOnlyLocationReadingRequired()) {
                        handleClientLocationReading();
                    } else {
                        mVehicleConnectionHelper.getCarState(carState -> checkReturnRequirementsAndClose(carState, mBooking.car));
                    }
                } else if (mVehicleConnectionHelper.isDisconnected()) {
                    reRegisterCarConnectionHelper();
                }
            }

        } else {
            endBookingRemote();
        }
    }

    private void handleClientLocationReading() {
        // A hand-picked location wins; otherwise a fresh fix is read, and on failure the last read
        // device location is used, which may be null.
        if (mSelectedManualReturnLocation != null) {
            setClientLocationAndCheckReturnRequirements(mSelectedManualReturnLocation);
        } else {
            log("Trying to read user's location...");
            LocationManagerHelper.requestSingleUpdate(this, new LocationManagerHelper.LocationCallback() {
                @Override
                public void onNewLocationAvailable(Location location) {
                    log("Reading user's location ->" + (location == null ? "null" : "success"));

                    mLastReadDeviceLocation = location;
                    setClientLocationAndCheckReturnRequirements(location);
                }

                @Override
                public void onReadLocationFailed() {
                    log("Reading user's location -> failure");
                    log("Trying last known location...");
                    setClientLocationAndCheckReturnRequirements(mLastReadDeviceLocation);
                }
            });
        }
    }

    private void setClientLocationAndCheckReturnRequirements(Location clientLocation) {
        // Without any location the requirements cannot be checked. The attempt ends, the watchdog
        // is cancelled so no fallback runs, and close-on-connect is cleared.
        if (clientLocation == null) {
            mShouldCloseOnConnect = false;
            if (mWatchDog != null) {
                mWatchDog.cancel();
            }
            setEndBookingFailedState();
            return;
        }
        // The client location is written into the helper's car state before that state is read
        // back for the check.
        mVehicleConnectionHelper.setClientLocationOnCarState(clientLocation);
        CarState carState = mVehicleConnectionHelper.getCarState();
        checkReturnRequirementsAndClose(carState, mBooking.car);
    }

    private void checkReturnRequirementsAndClose(CarState carState, Car car) {
        if (car == null) { return; }
        // For vehicles that can only be locked by hand, the central-lock value is taken from the
        // bike lock state so the requirement check sees the real lock, and lockable mode is
        // switched on where supported.
        if (mVehicleConnectionHelper.isOnlyManualLockable()) {
            VehicleConnectionHelper.BikeLockState lockState = mVehicleConnectionHelper.getBikeLockState();
            carState.centralLock = ReturnRequirementsHelper.getLockStateFromBikeLockState(lockState);
            if (mVehicleConnectionHelper.isSupportingLockableState()) {
                mVehicleConnectionHelper.enableLockableMode(this);
            }
        }

        ArrayList<ReturnRequirementsHelper.ReturnStep> requiredSteps = ReturnRequirementsHelper.getRequiredReturnSteps(
                this, mVehicleConnectionHelper, mBooking.returnRequirements,
                car.rfidSlot1, car.rfidSlot2, car.fuelType, carState);
        // Missing steps block the close unless force return is allowed. With force return, even a
        // non-empty list goes on to closeCar. An empty list always does.
        if (requiredSteps.size() != 0 && !mForceReturnAllowed) {
            mShouldCloseOnConnect = false;
            if (mWatchDog != null) {
                mWatchDog.cancel();
            }
            setFailedState(requiredSteps, isForceReturnPossible(requiredSteps));
            setEndBookingFailedState();
        } else {
            // Set before closeCar so the lock confirmation arriving through onUpdateCarState or
            // onUpdateBikeLockState leads to onClosed.
            mListenForCloseEvent = true;
            mVehicleConnectionHelper.closeCar(this, true);
        }
    }

    private WatchDog getRemoteSupportingWatchDog() {
        // The timeout comes from the helper. When it runs out, the Bluetooth attempt is abandoned
        // in favour of a remote close.
        return new WatchDog(mVehicleConnectionHelper.getWatchDogTimeout()) {
            @Override
            public void onReset() {
                log("🐶 Watchdog fired");
                endBookingRemote();
            }
        };
    }

    private WatchDog getClientOnlyWatchDog() {
        return new WatchDog(30000) {
            @Override
            public void onReset() {
                log("🐶 Watchdog fired");
                // Worked count: with retries at 0 and then 1, the error uses false and the count
                // rises; from 2 on it uses true and stays at 2.
                if (mNumberOfRetries >= 2) {
                    ErrorHelper.showNoConnectionPossibleError(EndBookingActivity.this, true);
                } else {
                    ErrorHelper.showNoConnectionPossibleError(EndBookingActivity.this, false);
                    mNumberOfRetries++;
                }
                setEndBookingFailedState();
            }
        };
    }

    private void endBookingRemote() {
        // Free-floating and remote-only bookings enter here, as does a Bluetooth attempt whose
        // remote-supporting watchdog ran out.
        logConnectionChange(getString(R.string.booking_connection_log_overlay_via_cellular_title), ContextCompat.getDrawable(this, R.drawable.ic_wifi_bars_24dp));
        // When client location is needed, a failed read ends the attempt. Unlike the Bluetooth
        // path there is no fallback to the last read location.
        if (mVehicleConnectionHelper.isClientOnlyLocationReadingRequired()) {
            log("Trying to read user's location...");
            LocationManagerHelper.requestSingleUpdate(this, new LocationManagerHelper.LocationCallback() {
                @Override
                public void onNewLocationAvailable(Location location) {
                    log("Reading user's location ->" + (location == null ? "null" : "success"));
                    remoteClose(location);
                }

                @Override
                public void onReadLocationFailed() {
                    log("Reading user's location -> failure");
                    setEndBookingFailedState();
                }
            });
        } else {
            remoteClose(null);
        }
    }

    /**
     * Sends the close request with the client location and, for bookings without hardware, the
     * mileage. A force return or a hand-picked location tells the server to ignore return
     * requirements.
     */
    private void remoteClose(Location location) {
        if (mBooking.id == null) {
            setEndBookingFailedState();
            return;
        }

        log("📡 Starting remote closeCar");
        Api.ParamsForCloseCarBuilder closeCarBuilder = new Api.ParamsForCloseCarBuilder();
        closeCarBuilder.setIgnoreReturnRequirements(mForceReturnAllowed || mSelectedManualReturnLocation != null);
        if (location != null) {
            closeCarBuilder.setClientLat(location.lat);
            closeCarBuilder.setClientLng(location.lng);
        }
        if (BookingHelper.isNoHardwareBooking(mBooking)) {
            // The mileage field is only checked for being non-empty; text that is not a number
            // keeps the screen open with an error on the input.
            if (mCurrentMileageInput != null && !TextUtils.isEmpty(mCurrentMileageInput.getText())) {
                float clientMileage;
                try {
                    // Worked example: text 12345.6 is sent as 12345.6f, while text like 12a fails
                    // parsing and ends the attempt without a request.
                    clientMileage = Float.parseFloat(mCurrentMileageInput.getText().toString());
                } catch (NumberFormatException e) {
                    mCurrentMileageInput.setError(getString(R.string.end_booking_enter_current_mileage_hint_text));
                    setEndBookingFailedState();
                    return;
                }
                closeCarBuilder.setClientMileage(clientMileage);
            }
        }
        // Set just before the request so a failure reported meanwhile does not reset the slider
        // under a running request.
        mIsRemoteCloseRunning = true;
        Api.getInstance().closeCar(this, mBooking.id, closeCarBuilder, new BasicCallback<Booking>(this) {
            @Override
            public void success(Booking updatedBooking) {
                super.success(updatedBooking);
                mIsRemoteCloseRunning = false;
                mBooking = updatedBooking;
                // Remote success passes false, so onClosed schedules no Bluetooth replay state.
                onClosed(false);
            }

            @Override
            public void failure(Callback.Error error, JSONObject errorJson) {
                // Cleared first on failure so the setEndBookingFailedState call below may reset
                // the slider.
                mIsRemoteCloseRunning = false;
                // The booking may already be finished although the request failed
                if (errorJson != null) {
                    try {
                        // getString throws when state is missing; that is caught, and the failure
                        // path carries on.
                        String bookingState = errorJson.getString("state");
                        if ("finished".equals(bookingState)) {
                            onClosed(false);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The slider and overlay are reset before the error is examined, so every branch
                // below leaves the screen ready for a retry.
                setEndBookingFailedState();
                if (handleFailedRemoteEndBooking(error, errorJson)) {
                    // Error handled
                    return;
                }

                super.failure(error, errorJson);
                // Used when the server gave no step list and the error was not handled: steps
                // collected over Bluetooth are shown with the force option allowed.
                if (mBleReturnSteps.size() > 0) {
                    // Show the return steps reported via BLE
                    setFailedState(mBleReturnSteps, true);
                }
            }
        });
    }

    private boolean handleFailedRemoteEndBooking(Callback.Error error, JSONObject errorJson) {
        // A client error carrying a booking with missing requirements is turned into steps and
        // shown, with the force option if every step allows it. An empty mapping counts as
        // unhandled.
        if (error.equals(Callback.Error.CLIENT_ERROR) && errorJson != null) {
            Booking booking = Booking.fromJSON(errorJson.toString());
            if (booking == null || booking.missingReturnRequirements == null || booking.missingReturnRequirements.isEmpty()) {
                return false;
            }

            EnumFuelType carFuelType = mBooking != null && mBooking.car != null ? mBooking.car.fuelType : null;
            ArrayList<ReturnRequirementsHelper.ReturnStep> steps = ReturnRequirementsHelper.getRequiredStepsFromMissingReturnRequirements(this, booking.missingReturnRequirements, carFuelType);
            if (steps.size() == 0) {
                return false;
            }

            setFailedState(steps, isForceReturnPossible(steps));
            return true;
        } else if (error.equals(Callback.Error.NO_CONNECTION)) {
            // With Bluetooth steps at hand this returns false, so remoteClose shows those steps
            // instead of a connection error.
            if (mBleReturnSteps.size() > 0) { return false; }

            // Uses the same retry count as the client-only watchdog, so both paths share the limit
            // of two softer messages.
            if (mNumberOfRetries >= 2) {
                ErrorHelper.showNoConnectionPossibleError(EndBookingActivity.this, true);
            } else {
                ErrorHelper.showNoConnectionPossibleError(EndBookingActivity.this, false);
                mNumberOfRetries++;
            }
            return true;
        }
        return false;
    }

    // endregion

    // region car state callbacks

    @Override
    public void onUpdateCarState(CarState oldCarState, CarState carState) {
        // Only states that carry an update time replace the booking's car state.
        if (carState.updatedAt != null) {
            mBooking.carState = carState;
        }

        // The close counts as done only when both central lock and immobilizer report LOCKED while
        // a close is awaited.
        if (mListenForCloseEvent && carState.centralLock == EnumLockState.LOCKED && carState.immobilizer == EnumLockState.LOCKED) {
            onClosed(true);
        }
    }

    /**
     * Battery level updates are received but ignored here.
     */
    @Override
    public void onUpdateBikeLockBatteryState(int level) {
        // Not needed here
    }

    @Override
    public void onCarConnectionChanged(VehicleConnectionHelper.ConnectionStatus status) {
        if (mConnectionProgressFragment != null) {
            // The overlay always mirrors the Bluetooth connection state, whether or not an attempt
            // is running.
            mConnectionProgressFragment.switchBluetoothConnectionState(status);
        }
        if (status == VehicleConnectionHelper.ConnectionStatus.CONNECTED) {
            // Send a replay state with the device's location while connected
            if (mVehicleConnectionHelper != null && mVehicleConnectionHelper.isClientOnlyLocationReadingRequired()) {
                sendGenericReplayState();
            }
        }

        // A connection that comes up during an attempt resumes it; endBooking sets the flag again
        // and starts a new watchdog.
        if (mShouldCloseOnConnect && status == VehicleConnectionHelper.ConnectionStatus.CONNECTED) {
            endBooking();
        }
    }

    @Override
    public void onUpdateBikeLockState(VehicleConnectionHelper.BikeLockState lockState) {
        // A bike lock confirmation completes the close and stamps the car state with the current
        // time.
        if (mListenForCloseEvent && lockState.equals(VehicleConnectionHelper.BikeLockState.LOCKED)) {
            onClosed(true);
            if (mBooking.carState != null) {
                mBooking.carState.updatedAt = Calendar.getInstance();
            }
        }
        ArrayList<ReturnRequirementsHelper.ReturnStep> steps = new ArrayList<>();
        // A blocked bolt or movement during locking becomes a lock-failure step with its own
        // title. These are shown without a force-return option, and the watchdog is cancelled so
        // no remote fallback runs.
        if (lockState.equals(VehicleConnectionHelper.BikeLockState.CANCELED_CLOSE_DUE_TO_BLOCKED_BOLT)) {
            ReturnRequirementsHelper.ReturnStep step = new ReturnRequirementsHelper.ReturnStep(this, ReturnRequirementsHelper.EnumMissingReturnRequirementType.LOCK_FAILURE);
            step.title = getString(R.string.movelo_communicator_close_blocked_bolt_error_message);
            steps.add(step);
        }
        if (lockState.equals(VehicleConnectionHelper.BikeLockState.CANCELED_CLOSE_DUE_TO_MOVEMENT)) {
            ReturnRequirementsHelper.ReturnStep step = new ReturnRequirementsHelper.ReturnStep(this, ReturnRequirementsHelper.EnumMissingReturnRequirementType.LOCK_FAILURE);
            step.title = getString(R.string.movelo_communicator_close_movement_error_message);
            steps.add(step);
        }
        if (!steps.isEmpty()) {
            if (mWatchDog != null) {
                mWatchDog.cancel();
            }
            setEndBookingFailedState();
            setFailedState(steps, false);
        }
    }

    @Override
    public void onClientAuthenticationError() {
        // Offers token renewal and ends the current attempt.
        requestToRenewAccessToken();
        setEndBookingFailedState();
    }

    @Override
    public void onBleActionError(VehicleConnectionHelper.EnumBleActionError error) {
        // Each Bluetooth error that names a missing item adds one step; card steps use the card
        // name when the slot is known and a generic fuel-card title otherwise. Errors collected in
        // one attempt add up until endBooking clears the list.
        switch (error) {
            case IGNITION_IS_ON:
                mBleReturnSteps.add(new ReturnRequirementsHelper.ReturnStep(this, ReturnRequirementsHelper.EnumMissingReturnRequirementType.IGNITION, false));
                break;
            case KEYFOB_IS_OUT:
                mBleReturnSteps.add(new ReturnRequirementsHelper.ReturnStep(this, ReturnRequirementsHelper.EnumMissingReturnRequirementType.KEYFOB, false));
                break;
            case CHARGE_CABLE_IS_OUT:
                mBleReturnSteps.add(new ReturnRequirementsHelper.ReturnStep(this, ReturnRequirementsHelper.EnumMissingReturnRequirementType.MUST_BE_CHARGING, false));
                break;
            case CARD_1_IS_OUT:
                ReturnRequirementsHelper.ReturnStep card1Step = new ReturnRequirementsHelper.ReturnStep(this, ReturnRequirementsHelper.EnumMissingReturnRequirementType.CARD1, false);
                if (mBooking.car != null && mBooking.car.rfidSlot1 != null) {
                    card1Step.title = getString(R.string.return_requirement_card_label, PrintHelper.cardName(this, mBooking.car.rfidSlot1));
                } else {
                    card1Step.title = getString(R.string.rfid_slot_kind_fuel_card);
                }
                mBleReturnSteps.add(card1Step);
                break;
            case CARD_2_IS_OUT:
                ReturnRequirementsHelper.ReturnStep card2Step = new ReturnRequirementsHelper.ReturnStep(this, ReturnRequirementsHelper.EnumMissingReturnRequirementType.CARD2, false);
                if (mBooking.car != null && mBooking.car.rfidSlot2 != null) {
                    card2Step.title = getString(R.string.return_requirement_card_label, PrintHelper.cardName(this, mBooking.car.rfidSlot2));
                } else {
                    card2Step.title = getString(R.string.rfid_slot_kind_fuel_card);
                }
                mBleReturnSteps.add(card2Step);
                break;
        }

        // An internal error cancels the timer and calls onFireReset on the watchdog, without
        // showing steps. Any other error ends the attempt and shows the collected steps, if there
        // are any.
        if (error == VehicleConnectionHelper.EnumBleActionError.INTERNAL_ERROR) {
            if (mWatchDog != null) {
                mWatchDog.cancel();
                mWatchDog.onFireReset();
            }

        } else {
            if (mWatchDog != null) {
                mWatchDog.cancel();
            }
            setEndBookingFailedState();
            if (mBleReturnSteps.size() > 0) {
                setFailedState(mBleReturnSteps, isForceReturnPossible(mBleReturnSteps));
            }
        }
        // The watchdog is dropped either way, so a later setEndBookingFailedState no longer finds
        // one running and may reset the slider.
        mWatchDog = null;
    }

    // endregion

    // region screen states

    private void onClosed(boolean scheduleReplay) {
        // Both flags are cleared before the guard, so repeated close confirmations still stop
        // listening even though the work below runs only once.
        mListenForCloseEvent = false;
        mShouldCloseOnConnect = false;
        if (mIsClosed) { return; } // Do not schedule all the stuff below multiple times
        mIsClosed = true;

        // Background work is scheduled before the UI changes: the force-return reason with image
        // path and missing steps, the parking hint, and the local finishing marker that makes
        // later screens resume in the finishing state.
        if (mForceReturnAllowed) {
            String imagePath = mForceReturnImageFile != null ? mForceReturnImageFile.getAbsolutePath() : null;
            BookingHelper.scheduleSendForceReturnReason(this, mBooking.id, mForceReturnReasonIndex, imagePath, mForceReturnDescription, mMissingRequirementsSteps);
        }
        scheduleSendingParkingHint();
        BookingHelper.setIsFinishingBookingState(this, mBooking.id);
        setEndBookingSuccessState();
        // Moves the overlay progress to 100 percent; the fragment then reports completion and,
        // since mIsClosed is true, hides the overlay.
        logConnectionProgress(100, 500);
        if (mWatchDog != null) {
            mWatchDog.cancel();
        }

        // Only Bluetooth closes schedule an end replay state. It normally uses the car's location,
        // but the hand-picked location when client-only reading, force return and a manual
        // location all apply.
        if (scheduleReplay && mBooking.car != null) {
            String replaySecret = mBooking.deviceData != null ? mBooking.deviceData.replaySecret : null;
            log("🔁 Trying to schedule end booking replay state...");
            Location location = mVehicleConnectionHelper.getCarState().location;

            if (mVehicleConnectionHelper.isClientOnlyLocationReadingRequired() && mForceReturnAllowed && mSelectedManualReturnLocation != null) {
                location = mSelectedManualReturnLocation;
            }

            mVehicleConnectionHelper.endReplayState(mBooking.id, mBooking.car, replaySecret, location);
        }

        // A background status check is scheduled next to the in-screen polling, and the helper is
        // released since no more vehicle callbacks are needed.
        if (mBooking.id != null) {
            BookingHelper.scheduleBookingStatusCheckWorker(this, mBooking.id);
        }
        unregisterCarConnectionHelper();
    }

    private void scheduleSendingParkingHint() {
        // Sent only when a parking number was entered; the field is null when none was required.
        if (mEnterParkingNumber != null && !TextUtils.isEmpty(mEnterParkingNumber.getText())) {
            String parkingHint = mEnterParkingNumber.getText().toString();
            BookingHelper.scheduleSendingParkingHint(this, mBooking.id, parkingHint);
        }
    }

    private void logMissingReturnSteps() {
        // The log entry is written only when the joined step text differs from the last one
        // logged.
        String entriesText = TextUtils.join("\n", mReturnStepsAdapter.getReturnStepDebugText());
        if (entriesText.equals(mLastTrackedEntries)) {
            return;
        }
        mLastTrackedEntries = entriesText;
        String logMessage = String.format(Locale.getDefault(), "❌ Missing return requirements: %s", entriesText);
        log(logMessage);
    }

    /**
     * Shows the missing steps. The first failure fades every other layout out and the failure
     * layout in; a repeat failure only shakes the list.
     */
    private void setFailedState(ArrayList<ReturnRequirementsHelper.ReturnStep> missingSteps, boolean showForceReturn) {
        if (mWatchDog != null) {
            mWatchDog.cancel();
        }
        mShouldCloseOnConnect = false;
        mReturnStepsAdapter.setEntries(missingSteps);
        mMissingRequirementsSteps = missingSteps;
        logMissingReturnSteps();
        if (mFailureLayout.getVisibility() != View.VISIBLE) {
            AnalyticsHelper.trackCustomScreen(this, "missing_return_requirements");
            ViewAnimator.animate(mStartLayout, mForceReturnLayout, mIsFinishingLayout, mRideRatingLayout)
                    .fadeOut()
                    .duration(300)
                    .thenAnimate(mFailureLayout)
                    .fadeIn()
                    .duration(300)
                    .onStart(() -> mFailureLayout.setVisibility(View.VISIBLE))
                    .onStop(() -> {
                        mStartLayout.setVisibility(View.GONE);
                        mForceReturnLayout.setVisibility(View.GONE);
                        mIsFinishingLayout.setVisibility(View.GONE);
                        mRideRatingLayout.setVisibility(View.GONE);
                    })
                    .start();
        } else { // Failed once already, just show a shake animation
            mRecyclerView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_error));
        }

        // The force-end option needs helper support, steps that allow it, and a slider already in
        // retry state before this call.
        if (mVehicleConnectionHelper.isForceReturnSupported() && showForceReturn && mSliderIsOnRetryState) {
            mForceEndBookingButton.setVisibility(View.VISIBLE);
            mForceReturnOptionTitle.setVisibility(View.VISIBLE);
        } else {
            mForceEndBookingButton.setVisibility(View.GONE);
            mForceReturnOptionTitle.setVisibility(View.GONE);
        }
        // Switching to retry here is what lets the next failure offer force return.
        setRetryState(true);
    }

    private void setRetryState(boolean retry) {
        // True shows the retry text; false restores the vehicle-specific slider text.
        mEndBookingSlider.setText(retry ? getString(R.string.common_retry) : CustomTextProvider.endBookingSliderText(this, mBooking.car != null ? mBooking.car.vehicleType : EnumVehicleType.CAR));
        mSliderIsOnRetryState = retry;
    }

    /**
     * True fades in the rating layout and starts the locked-state animation; false shows the
     * finishing layout with the sending bars. Both do nothing when their layout is already
     * visible.
     */
    private void setSuccessState(boolean ratingVisible) {
        if (ratingVisible) {
            if (mRideRatingLayout.getVisibility() != View.VISIBLE) {
                ViewAnimator.animate(mRideRatingLayout)
                        .fadeIn()
                        .duration(300)
                        .onStart(() -> {
                            AnalyticsHelper.trackCustomScreen(this, "ride_rating");
                            // While rating is shown, the close button dismisses the rating instead
                            // of leaving the screen.
                            mCloseButton.setOnClickListener(v -> dismissRideRatingLayout());
                            mStartLayout.setVisibility(View.GONE);
                            mFailureLayout.setVisibility(View.GONE);
                            mForceReturnLayout.setVisibility(View.GONE);
                            mRideRatingLayout.setVisibility(View.VISIBLE);
                            animateLockedState();
                        })
                        .start();
            }
        } else {
            if (mIsFinishingLayout.getVisibility() != View.VISIBLE) {
                ViewAnimator.animate(mIsFinishingLayout)
                        .fadeIn()
                        .duration(300)
                        .onStart(() -> {
                            mStartLayout.setVisibility(View.GONE);
                            mFailureLayout.setVisibility(View.GONE);
                            mForceReturnLayout.setVisibility(View.GONE);
                            mRideRatingLayout.setVisibility(View.GONE);
                            mIsFinishingLayout.setVisibility(View.VISIBLE);
                            animateSendingBars();
                        })
                        .start();
            }
        }
    }

    private void animateLockedState() {
        // Skipped while paused; after two seconds the state image fades to the first sending image
        // and the sending bars start.
        if (!mIsRunning) { return; }
        ViewAnimator.animate(mIsFinishingStateImage)
                .fadeOut()
                .duration(500)
                .startDelay(2000)
                .onStop(() -> {
                    mIsFinishingStateImage.setImageResource(R.drawable.ic_sending_state1_24dp);
                    mIsFinishingStateImage.setTag(R.drawable.ic_sending_state1_24dp);
                    ViewAnimator.animate(mIsFinishingStateImage)
                            .fadeIn()
                            .duration(500)
                            .onStop(this::animateSendingBars)
                            .start();
                })
                .start();
    }

    private void animateSendingBars() {
        if (!mIsRunning) { return; }
        // An alpha change from 1 to 1 shows no visible change and works as a 500 ms ticker: each
        // repeat advances the sending image, and the start schedules the first poll after two
        // seconds.
        mSendingBarsAnimator = ObjectAnimator.ofFloat(mIsFinishingStateImage, "alpha", 1f, 1f);
        mSendingBarsAnimator.setDuration(500);
        mSendingBarsAnimator.setRepeatMode(ValueAnimator.RESTART);
        mSendingBarsAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mSendingBarsAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mIsFinishingStateImage.setImageResource(R.drawable.ic_sending_state1_24dp);
                // The tag records the shown drawable because changeIsFinishingImage reads it to
                // pick the next one; it must be set before the first repeat.
                mIsFinishingStateImage.setTag(R.drawable.ic_sending_state1_24dp);
                if (!isFinishing()) {
                    checkBookingStateWithDelay(2000);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                changeIsFinishingImage();
            }
        });
        mSendingBarsAnimator.start();
    }

    private void checkBookingStateWithDelay(int delayMillis) {
        // Posts nothing while paused; onResume restarts polling for a finishing booking.
        if (mIsRunning) {
            mBookingStateCheckerHandler.postDelayed(mBookingStateChecker, delayMillis);
        }
    }

    private void changeIsFinishingImage() {
        // Cycles state 1, 2, 3 and back to 1; any other tag leaves the image as it is.
        int id = (int) mIsFinishingStateImage.getTag();
        if (id == R.drawable.ic_sending_state1_24dp) {
            mIsFinishingStateImage.setImageResource(R.drawable.ic_sending_state2_24dp);
            mIsFinishingStateImage.setTag(R.drawable.ic_sending_state2_24dp);

        } else if (id == R.drawable.ic_sending_state2_24dp) {
            mIsFinishingStateImage.setImageResource(R.drawable.ic_sending_state3_24dp);
            mIsFinishingStateImage.setTag(R.drawable.ic_sending_state3_24dp);

        } else if (id == R.drawable.ic_sending_state3_24dp) {
            mIsFinishingStateImage.setImageResource(R.drawable.ic_sending_state1_24dp);
            mIsFinishingStateImage.setTag(R.drawable.ic_sending_state1_24dp);
        }
    }

    private void setStartLayout() {
        // Hides every other layout and restores the normal slider text.
        mFailureLayout.setVisibility(View.GONE);
        mIsFinishingLayout.setVisibility(View.GONE);
        mRideRatingLayout.setVisibility(View.GONE);
        mForceReturnLayout.setVisibility(View.GONE);
        mStartLayout.setVisibility(View.VISIBLE);
        setRetryState(false);
    }

    private void setEndBookingStartState() {
        // Resets the fragment's log and fades the overlay in.
        setConnectionLogStartState();
        changeConnectionLogOverlayVisibility(true);
    }

    private void setEndBookingFailedState() {
        // The overlay always hides, but the slider keeps its completed position while a watchdog
        // runs or a remote request is in flight, since a fallback may still close the vehicle.
        setConnectionLogFailedState();
        if (mWatchDog != null && mWatchDog.isRunning()) {
            // Do not reset the slider progress
            return;
        }
        if (mIsRemoteCloseRunning) {
            // Do not reset the slider, wait for the request to finish
            return;
        }
        mEndBookingSlider.resetSlider();
    }

    private void setEndBookingSuccessState() {
        // Fades out the progress, actions, failure and start layouts, then hides the action area
        // and shows the rating; skipped while paused.
        if (!mIsRunning) { return; }
        ViewAnimator.animate(mEndBookingProgress, mBookingActionLayout, mFailureLayout, mStartLayout)
                .fadeOut()
                .duration(300)
                .onStop(() -> {
                    hideActionLayout();
                    setSuccessState(true);
                })
                .start();
    }

    /**
     * Null checks allow this to run from onDestroy and before the bottom views exist.
     */
    private void hideActionLayout() {
        if (mSliderLayout != null) {
            mSliderLayout.setVisibility(View.GONE);
        }
        if (mBookingActionLayout != null) {
            mBookingActionLayout.setVisibility(View.GONE);
        }
    }

    // endregion

    // region ride rating

    private NoDragRatingBar.OnNoDragRatingBarChangeListener getOnRatingBarChangedListener(boolean isVehicleRating) {
        // Any change to either bar shows Send and hides Skip.
        return (ratingBar, rating, fromUser) -> {
            changeRatingButtonsVisibility(false);
        };
    }

    /**
     * True shows Skip and hides Send; false does the reverse.
     */
    private void changeRatingButtonsVisibility(boolean shouldShowSkipOrSendRatingView) {
        mSkipRating.setVisibility(shouldShowSkipOrSendRatingView ? View.VISIBLE : View.GONE);
        mSendRating.setVisibility(shouldShowSkipOrSendRatingView ? View.GONE : View.VISIBLE);
    }

    private TextWatcher getRideRatingTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skip comes back only when the text is empty and both bars are below one star;
                // for example, clearing the text with a vehicle rating of 3 keeps Send.
                changeRatingButtonsVisibility(TextUtils.isEmpty(editable.toString()) && (int) mVehicleRatingBar.getRating() < 1 && (int) mServiceRatingBar.getRating() < 1);
            }
        };
    }

    private void dismissRideRatingLayout() {
        // The finishing layout is made visible at full opacity beneath the rating, so it remains
        // once the rating fades out. Marking rating as done lets the poller go straight to the
        // summary.
        KeyboardHelper.hideKeyboard(this, mIsFinishingLayout);
        mIsFinishingLayout.setVisibility(View.VISIBLE);
        mIsFinishingLayout.setAlpha(1f);
        mIsRideRatingDone = true;
        dismissView(mRideRatingLayout);
    }

    private void handleShowingInAppReview(int vehicleStars, int serviceStars) {
        // Both ratings must be at least four stars, for example 4 and 5; a 5 and a 3 shows
        // nothing.
        if (vehicleStars < 4 || serviceStars < 4) {
            return;
        }
        if (!BookingHelper.shouldShowInAppReview(this)) {
            return;
        }
        showInAppReviewPrompt();
    }

    private void showInAppReviewPrompt() {
        // Nothing happens if the review request fails; once the review flow completes, the
        // last-shown date is stored whatever the flow's outcome.
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(EndBookingActivity.this, reviewInfo);
                flow.addOnCompleteListener(flowTask -> {
                    BookingHelper.setInAppReviewLastShownDate(EndBookingActivity.this);
                });
            }
        });
    }

    // endregion

    // region connection progress
    private void logConnectionChange(String text, Drawable drawable) {
        // The fragment exists only after onCreate got past its early returns, hence the null
        // checks here and in the method below.
        if (mConnectionProgressFragment != null) {
            mConnectionProgressFragment.logConnectionChange(text, drawable);
        }
    }

    /**
     * Passes a target progress percentage and a duration in milliseconds, for example 20 over 3000
     * at the start of an attempt.
     */
    private void logConnectionProgress(int progress, double millis) {
        if (mConnectionProgressFragment != null) {
            mConnectionProgressFragment.logConnectionProgress(progress, millis);
        }
    }

    /**
     * Showing resets the log and fades the frame in. Hiding fades it out and, once it is GONE,
     * runs the success animation if the vehicle is closed, which is also when back presses are
     * allowed again.
     */
    private void changeConnectionLogOverlayVisibility(boolean show) {
        if (show) {
            setConnectionLogStartState();
            ViewAnimator.animate(mConnectionProgressFrame)
                    .fadeIn()
                    .duration(300)
                    .onStart(() -> mConnectionProgressFrame.setVisibility(View.VISIBLE))
                    .start();
        } else {
            ViewAnimator.animate(mConnectionProgressFrame)
                    .fadeOut()
                    .duration(300)
                    .onStop(() -> {
                        mConnectionProgressFrame.setVisibility(View.GONE);
                        if (mIsClosed) {
                            setEndBookingSuccessState();
                        }
                    })
                    .start();
        }
    }

    /**
     * Sets the fragment's log to its start state when the fragment exists.
     */
    private void setConnectionLogStartState() {
        if (mConnectionProgressFragment != null) {
            mConnectionProgressFragment.setConnectionLogStartState(true);
        }
    }

    /**
     * Failure and success both just hide the overlay; the hide step checks mIsClosed to choose
     * what follows.
     */
    private void setConnectionLogFailedState() {
        changeConnectionLogOverlayVisibility(false);
    }

    private void setConnectionLogSuccessState() {
        changeConnectionLogOverlayVisibility(false);
    }

    // endregion

    private void sendGenericReplayState() {
        // Read the device's location and schedule a generic replay state
        log("Trying to read user's location...");
        // Called on each connection while client-only location reading is required. A read
        // location is stored and sent as a generic replay state; a failed read is only logged.
        LocationManagerHelper.requestSingleUpdate(this, new LocationManagerHelper.LocationCallback() {
            @Override
            public void onNewLocationAvailable(Location location) {
                log("Reading user's location ->" + (location == null ? "null" : "success"));
                mLastReadDeviceLocation = location;
                if (mVehicleConnectionHelper != null && mBooking.car != null) {
                    String replaySecret = mBooking.deviceData != null ? mBooking.deviceData.replaySecret : null;
                    log("🔁 Trying to schedule a generic replay state...");
                    mVehicleConnectionHelper.genericReplayState(
                            mBooking.id, mBooking.car, replaySecret, mLastReadDeviceLocation);
                }
            }

            @Override
            public void onReadLocationFailed() {
                log("Reading user's location -> failure");
            }
        });
    }

    /**
     * Returns true if any step has the given type; a null or empty list gives false.
     */
    private boolean isMissingReturnRequirementsContainsRequiredStep(ArrayList<ReturnRequirementsHelper.ReturnStep> steps, ReturnRequirementsHelper.EnumMissingReturnRequirementType targetStepType) {
        if (steps != null && steps.size() > 0) {
            for (ReturnRequirementsHelper.ReturnStep step : steps) {
                if (step.type == targetStepType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any step that does not allow force return rules it out, as does a missing CENTRAL_LOCK on a
     * vehicle that can only be locked by hand. A null or empty list gives true.
     */
    private boolean isForceReturnPossible(ArrayList<ReturnRequirementsHelper.ReturnStep> steps) {
        if (steps != null && steps.size() > 0) {
            for (ReturnRequirementsHelper.ReturnStep step : steps) {
                if (!step.isForceReturnable) {
                    return false;
                }
            }
        }

        if (mVehicleConnectionHelper.isOnlyManualLockable() && isMissingReturnRequirementsContainsRequiredStep(steps, ReturnRequirementsHelper.EnumMissingReturnRequirementType.CENTRAL_LOCK)) {
            return false;
        }

        return true;
    }

    private void log(String logMessage) {
        // Each entry carries the class name and this instance's hash, so logs from several
        // instances can be told apart.
        RemoteLogHelper.log(Log.DEBUG, logMessage, getClass().getSimpleName(), this.hashCode());
    }
}
