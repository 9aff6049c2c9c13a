/*
 * Lets the user pick a booking's start and end time in a dialog-style activity that has one shared
 * date-time picker. A highlight frame marks which end is being edited, and the mIsHighlightOnUntil
 * flag records it. onCreate reads the intent extras and requires a start date. When no end date is
 * given it fills in a recommended end, then wires the from/until frames, the cancel and take
 * buttons and the slot block. onDateChanged writes every picker change into whichever calendar
 * that flag points at. Take validates the range and, unless the activity was opened without a
 * calendar, asks the API for the car in that range before returning both calendars; onResume fills
 * the availability slot shown above the picker.
 */
package de.torralix.fleetbutler.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.viewanimator.ViewAnimator;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.extensions.CalendarExtensionKt;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.CalendarHelper;
import de.torralix.fleetbutler.helper.ErrorHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.AvailabilitySlot;
import de.torralix.fleetbutler_sdk.models.Car;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONObject;

/**
 * Presents a dialog style activity which allows the user to choose the start time and end time of the booking
 */
public class ChooseTimeRangeActivity extends DialogActivity implements SingleDateAndTimePicker.OnDateChangedListener {

    /**
     * Result code sent when the available-slot block is tapped, carrying no data, so the opener
     * can offer a different slot.
     */
    public static final int CHANGE_SLOT_RESULT = 1;
    /**
     * Result code set only when the activity was opened automatically and is then closed through
     * the cancel button or back.
     */
    public static final int SPECIFIC_CANCEL_RESULT = 2;
    public static final String ARGUMENT_BOOKING_FROM_DATE = "ARGUMENT_FROM_DATE";
    public static final String ARGUMENT_BOOKING_UNTIL_DATE = "ARGUMENT_UNTIL_DATE";
    /**
     * When true, the picker starts on the end time and selectFromPart ignores taps, so the start
     * cannot be edited.
     */
    public static final String ARGUMENT_DISABLE_FROM_PART_MODE = "ARGUMENT_JUST_FROM_PART_MODE";
    public static final String ARGUMENT_DEFAULT_ON_UNTIL_MODE = "ARGUMENT_DEFAULT_ON_UNTIL_MODE";
    /**
     * When true, onResume builds the slot from the intent instead of requesting the booking's
     * availability.
     */
    public static final String ARGUMENT_STATIC_RANGE = "ARGUMENT_STATIC_RANGE";
    public static final String ARGUMENT_OPENED_AUTOMATICALLY = "ARGUMENT_OPENED_AUTOMATICALLY";
    public static final String ARGUMENT_SELECTED_FROM = "ARGUMENT_SELECTED_FROM";
    public static final String ARGUMENT_SELECTED_UNTIL = "ARGUMENT_SELECTED_UNTIL";
    public static final String ARGUMENT_BOOKING_ID = "ARGUMENT_BOOKING_ID";
    public static final String ARGUMENT_CAR_ID = "ARGUMENT_CAR_ID";
    public static final String ARGUMENT_IS_PRIVATE = "ARGUMENT_IS_PRIVATE";
    public static final String ARGUMENT_AVAILABILITY_SLOT = "ARGUMENT_AVAILABILITY_SLOT";
    public static final String ARGUMENT_OPENED_WITHOUT_CALENDAR = "ARGUMENT_OPENED_WITHOUT_CALENDAR";
    public static final String ARGUMENT_IS_VEHICLE_CLASS = "ARGUMENT_IS_VEHICLE_CLASS";
    private TextView mSelectedFromView;
    private TextView mSelectedUntilView;
    private Calendar mSelectedFromCalendar;
    private Calendar mSelectedUntilCalendar;
    private boolean mDisableFromMode;
    private boolean mDefaultOnUntilMode;
    /**
     * Chooses which calendar onDateChanged updates; false means the start is being edited.
     */
    private boolean mIsHighlightOnUntil = false;
    private View mFromFrame;
    private View mUntilFrame;
    private View mHighlightFrame;
    /**
     * Left margin of the highlight frame from the layout, captured in onCreate; the slide distance
     * is the frame width plus twice this margin.
     */
    private int mHighlightFrameMargin;
    private int mBookingId;
    private int mCarId;
    private AvailabilitySlot mAvailableSlot;
    private Calendar mAvailableFromCalendar;
    private Calendar mAvailableUntilCalendar;
    private TextView mMinAvailableDateView;
    private TextView mMaxAvailableDateView;
    private boolean mIsPrivate;
    private SingleDateAndTimePicker mDateTimePicker;
    private TextView mChangeTimeSlot;
    private boolean mIsOpenedWithoutCalendar;
    /**
     * True when the booking has no end: either no end extra was passed or the availability slot
     * has no until; it selects the open-ended subtitle.
     */
    private boolean mIsOpenEnded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_time_range);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // The dialog takes the full screen width and 85% of the screen height.
        int height = (int) (dm.heightPixels * 0.85);
        getWindow().setLayout(width, height);

        mSelectedFromCalendar = (Calendar) getIntent().getSerializableExtra(ARGUMENT_BOOKING_FROM_DATE);
        mSelectedFromCalendar = mSelectedFromCalendar != null ? CalendarExtensionKt.removeSeconds(mSelectedFromCalendar) : null;
        // The start date is required; without it the activity closes before any view is wired.
        if (mSelectedFromCalendar == null) {
            finish();
            return;
        }
        mSelectedUntilCalendar = (Calendar) getIntent().getSerializableExtra(ARGUMENT_BOOKING_UNTIL_DATE);
        mSelectedUntilCalendar = mSelectedUntilCalendar != null ? CalendarExtensionKt.removeSeconds(mSelectedUntilCalendar) : null;
        mDisableFromMode = getIntent().getBooleanExtra(ARGUMENT_DISABLE_FROM_PART_MODE, false);
        mDefaultOnUntilMode = getIntent().getBooleanExtra(ARGUMENT_DEFAULT_ON_UNTIL_MODE, false);
        // A booking id of 0 means there is no booking, and onResume then requests no availability.
        // A car id of -1 makes the take button do nothing unless the activity was opened without a
        // calendar.
        mBookingId = getIntent().getIntExtra(ARGUMENT_BOOKING_ID, 0);
        mCarId = getIntent().getIntExtra(ARGUMENT_CAR_ID, -1);
        mIsPrivate = getIntent().getBooleanExtra(ARGUMENT_IS_PRIVATE, false);
        mAvailableSlot = getIntent().getParcelableExtra(ARGUMENT_AVAILABILITY_SLOT);
        mIsOpenedWithoutCalendar = getIntent().getBooleanExtra(ARGUMENT_OPENED_WITHOUT_CALENDAR, false);
        boolean isVehicleClass = getIntent().getBooleanExtra(ARGUMENT_IS_VEHICLE_CLASS, false);

        mSelectedFromView = findViewById(R.id.from);
        mSelectedUntilView = findViewById(R.id.until);
        mFromFrame = findViewById(R.id.from_frame);
        mUntilFrame = findViewById(R.id.until_frame);
        mHighlightFrame = findViewById(R.id.highlight);
        mDateTimePicker = findViewById(R.id.picker);
        Button mTakeButton = findViewById(R.id.take);
        mMinAvailableDateView = findViewById(R.id.min);
        mMaxAvailableDateView = findViewById(R.id.max);

        mDateTimePicker.addOnDateChangedListener(this);
        // The picker moves in 5-minute steps and uses 24-hour time.
        mDateTimePicker.setStepMinutes(5);
        mDateTimePicker.setIsAmPm(false);
        // The picker starts on the start date because the highlight begins on the start frame.
        mDateTimePicker.setDefaultDate(mSelectedFromCalendar.getTime());
        // A missing end marks the range as open-ended and puts a recommended end into
        // mSelectedUntilCalendar. From then on validation, display and onDateChanged can rely on
        // it being non-null.
        if (mSelectedUntilCalendar == null) {
            mIsOpenEnded = true;
            mSelectedUntilCalendar = CalendarHelper.getSuitableRecommendedCarAvailableUntil(mSelectedFromCalendar);
        }
        mSelectedFromView.setText(String.format("%s\n%s", PrintHelper.getDateString(mSelectedFromCalendar), PrintHelper.getTimeString(mSelectedFromCalendar)));
        mSelectedUntilView.setText(String.format("%s\n%s", PrintHelper.getDateString(mSelectedUntilCalendar), PrintHelper.getTimeString(mSelectedUntilCalendar)));

        ViewGroup.MarginLayoutParams startingFrameLayoutParams = (ViewGroup.MarginLayoutParams) mHighlightFrame.getLayoutParams();
        mHighlightFrameMargin = startingFrameLayoutParams.leftMargin;
        // Disable-from mode takes priority over default-on-until mode. Both jump to the end time
        // without animation, so the highlight's resting place is rewired into the right half.
        if (mDisableFromMode) {
            setRunningBookingMode();
        } else if (mDefaultOnUntilMode) {
            selectUntilPart(false);
        }

        mUntilFrame.setOnClickListener(v -> selectUntilPart(true));
        mFromFrame.setOnClickListener(v -> selectFromPart());

        Button cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(v -> {
            if (getIntent().getBooleanExtra(ARGUMENT_OPENED_AUTOMATICALLY, false)) {
                // Tells the opener that the automatically opened picker was cancelled
                setResult(SPECIFIC_CANCEL_RESULT);
            }
            finish();
            overridePendingTransitionExit();
        });

        // Validation runs first. Without a calendar the result returns straight away; otherwise a
        // car id is also needed, and the car is fetched for the chosen range with unavailable cars
        // excluded. Only a successful fetch returns the result. On failure the progress is
        // dismissed and the dialog stays open for another try.
        mTakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsOpenedWithoutCalendar) {
                    if (validateSelectedDates()) {
                        setResultsAndFinish();
                    }
                } else {
                    if (validateSelectedDates() && mCarId != -1) {
                        showGlobalProgress();
                        Api.ParamsForGetCarBuilder paramsForGetCarBuilder = new Api.ParamsForGetCarBuilder()
                                .setFrom(mSelectedFromCalendar)
                                .setUntil(mSelectedUntilCalendar)
                                .setIsPrivate(mIsPrivate)
                                .setIncludeUnavailableCars(false);

                        Api.getInstance().getCar(ChooseTimeRangeActivity.this, mCarId, paramsForGetCarBuilder, new BasicCallback<Car>(ChooseTimeRangeActivity.this) {
                            @Override
                            public void success(Car data) {
                                super.success(data);
                                setResultsAndFinish();
                            }

                            @Override
                            public void failure(Callback.Error error, JSONObject body) {
                                super.failure(error, body);
                                dismissGlobalProgress();
                            }
                        });
                    }
                }
            }
        });

        View availableSlotBlock = findViewById(R.id.available_block);
        // Tapping the slot block closes the dialog with CHANGE_SLOT_RESULT instead of a chosen
        // range.
        availableSlotBlock.setOnClickListener(v -> {
            setResult(CHANGE_SLOT_RESULT);
            finish();
            overridePendingTransitionExit();
        });

        mChangeTimeSlot = findViewById(R.id.change_time_slot);

        // Without a calendar there is no slot to change, so the block is made inert and its label
        // hidden.
        if (mIsOpenedWithoutCalendar) {
            availableSlotBlock.setClickable(false);
            availableSlotBlock.setOnClickListener(null);
            mChangeTimeSlot.setVisibility(View.GONE);
        }
        // For a vehicle class, touches outside the dialog no longer close it, and the slot block
        // and title are hidden.
        if (isVehicleClass) {
            setFinishOnTouchOutside(false);
            availableSlotBlock.setVisibility(View.GONE);
            findViewById(R.id.title).setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses the progress shown on the take path, then returns both calendars as Serializable
     * extras with RESULT_OK.
     */
    private void setResultsAndFinish() {
        dismissGlobalProgress();
        Intent intent = new Intent();
        mSelectedFromCalendar = CalendarExtensionKt.removeSeconds(mSelectedFromCalendar);
        mSelectedUntilCalendar = CalendarExtensionKt.removeSeconds(mSelectedUntilCalendar);
        intent.putExtra(ARGUMENT_SELECTED_FROM, mSelectedFromCalendar);
        intent.putExtra(ARGUMENT_SELECTED_UNTIL, mSelectedUntilCalendar);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransitionExit();
    }

    /**
     * Only a start strictly after the end fails, so equal times pass. The message and the pulsing
     * view follow the end being edited. For example, with from at 10:00, until at 09:55 and the
     * highlight on until, the return-before-pickup error shows and the until view pulses.
     */
    private boolean validateSelectedDates() {
        boolean isUntilBeforeFrom = mSelectedFromCalendar.compareTo(mSelectedUntilCalendar) > 0;
        if (isUntilBeforeFrom) {
            if (mIsHighlightOnUntil) {
                showFailureReason(getString(R.string.date_range_picker_return_time_before_pickup_time_error));
                animateWithPulseEffect(mSelectedUntilView);
            } else {
                showFailureReason(getString(R.string.date_range_picker_pickup_time_after_return_time_error));
                animateWithPulseEffect(mSelectedFromView);
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the availability request repeats each time the dialog comes
        // back to the foreground.
        boolean isStaticRange = getIntent().getBooleanExtra(ARGUMENT_STATIC_RANGE, false);
        if (isStaticRange) {
            AvailabilitySlot staticSlot = new AvailabilitySlot();
            staticSlot.from = mSelectedFromCalendar;
            // The end is read again from the raw intent extra, not the recommended default, so a
            // booking without an end yields an open-ended static slot. A slot passed in the intent
            // takes precedence over this one.
            staticSlot.until = (Calendar) getIntent().getSerializableExtra(ARGUMENT_BOOKING_UNTIL_DATE);
            onAvailabilityRequestSuccess(mAvailableSlot != null ? mAvailableSlot : staticSlot);
        } else {
            if (mBookingId != 0) {
                findAvailableRange(mBookingId);
            }
        }
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "date_range_picker");
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        overridePendingTransitionExit();
        // Finishes with the exit transition and returns false after doing its own finishing.
        return false;
    }

    /**
     * Transitions to a mode that allows the user to enter the end date
     */
    private void setRunningBookingMode() {
        // In running-booking mode the end time is selected at once, without animation.
        selectUntilPart(false);
    }

    /**
     * Does nothing when the end is already selected. The animated path slides the highlight by
     * offset. For example, with a 300 px frame and an 8 px margin, offset is 316, so the slide
     * goes from 0 to 316. In default-on-until mode the frame already rests on the right, so it
     * slides from -316 to 0 instead.
     */
    private void selectUntilPart(boolean animated) {
        if (!mIsHighlightOnUntil) {
            mIsHighlightOnUntil = true;
            if (animated) {
                float offset = mHighlightFrame.getWidth() + mHighlightFrameMargin * 2;
                float initialOffset = 0;
                if (mDefaultOnUntilMode) {
                    initialOffset = -(offset);
                    offset = 0;
                }

                // Animate frames
                ViewAnimator.animate(mHighlightFrame)
                        .translationX(initialOffset, offset)
                        .duration(300)
                        .andAnimate(mFromFrame)
                        .alpha(1, 0.5f)
                        .duration(300)
                        .andAnimate(mUntilFrame)
                        .alpha(0.5f, 1)
                        .duration(300)
                        .start();
            } else {
                // Move the highlight onto the until frame without animation
                float scale = getResources().getDisplayMetrics().density;
                // Rather than translating, the highlight is re-constrained between the centre
                // guideline and the right edge of the time frame with 2 dp margins. This moves its
                // resting position, which is why later animations in default-on-until mode end at
                // 0.
                ConstraintLayout layout = findViewById(R.id.inner_layout);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(layout);
                int dpAsPx = (int) (2 * scale);
                constraintSet.connect(R.id.highlight, ConstraintSet.LEFT, R.id.guideline_center, ConstraintSet.RIGHT, dpAsPx);
                constraintSet.connect(R.id.highlight, ConstraintSet.RIGHT, R.id.time_frame, ConstraintSet.RIGHT, dpAsPx);
                constraintSet.connect(R.id.highlight, ConstraintSet.TOP, R.id.time_frame, ConstraintSet.TOP, dpAsPx);
                constraintSet.connect(R.id.highlight, ConstraintSet.BOTTOM, R.id.time_frame, ConstraintSet.BOTTOM, dpAsPx);
                constraintSet.applyTo(layout);

                // The inactive frame is dimmed to half opacity, matching the end state of the
                // animated path.
                mFromFrame.setAlpha(0.5f);
                mUntilFrame.setAlpha(1);
            }

            // Set correct date in picker
            if (mSelectedUntilCalendar != null) {
                // The picker jumps to the end time. On the non-animated path the default date is
                // also replaced, overriding the start date set in onCreate.
                mDateTimePicker.selectDate(mSelectedUntilCalendar);

                if (!animated) {
                    mDateTimePicker.setDefaultDate(mSelectedUntilCalendar.getTime());
                }
            }
        }
    }

    private void selectFromPart() {
        // Ignored in disable-from mode and when the start is already selected. It plays the slide
        // of selectUntilPart in reverse using the same offsets.
        if (mIsHighlightOnUntil && !mDisableFromMode) {
            mIsHighlightOnUntil = false;
            float offset = mHighlightFrame.getWidth() + mHighlightFrameMargin * 2;
            float initialOffset = 0;
            if (mDefaultOnUntilMode) {
                initialOffset = -(offset);
                offset = 0;
            }
            // Animate frames
            ViewAnimator.animate(mHighlightFrame).translationX(offset, initialOffset)
                    .duration(300)
                    .andAnimate(mUntilFrame)
                    .alpha(1, 0.5f)
                    .duration(300)
                    .andAnimate(mFromFrame)
                    .alpha(0.5f, 1)
                    .duration(300)
                    .start();

            // Set correct date in picker
            if (mSelectedFromCalendar != null) {
                mDateTimePicker.selectDate(mSelectedFromCalendar);
            }
        }
    }

    @Override
    public void onDateChanged(String displayed, Date date) {
        // The picked time has its seconds and milliseconds zeroed. It is copied with setTime into
        // the existing calendar object, and the matching label is updated.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Reset seconds indicator
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (mIsHighlightOnUntil) {
            mSelectedUntilCalendar.setTime(calendar.getTime());
            mSelectedUntilView.setText(String.format("%s\n%s", PrintHelper.getDateString(calendar), PrintHelper.getTimeString(calendar)));
        } else {
            mSelectedFromCalendar.setTime(calendar.getTime());
            mSelectedFromView.setText(String.format("%s\n%s", PrintHelper.getDateString(calendar), PrintHelper.getTimeString(calendar)));
        }
    }

    private void animateWithPulseEffect(View view) {
        // The view grows to 130% and back over 500 ms to draw the eye to the invalid time.
        ViewAnimator.animate(view)
                .scaleY(1.0f, 1.3f, 1.0f)
                .scaleX(1.0f, 1.3f, 1.0f)
                .duration(500)
                .start();
    }

    private void showFailureReason(String reason) {
        // The local validation message is shown through the same helper used for API errors.
        ErrorHelper.onApiError(this, reason);
    }

    /**
     * Requests the available time range for the given booking.
     *
     * @param bookingId ID of the booking whose available range is requested.
     */
    private void findAvailableRange(int bookingId) {
        // Success fills the slot views; failure shows the empty state in their place.
        BasicCallback<AvailabilitySlot> callback = new BasicCallback<AvailabilitySlot>(this) {
            @Override
            public void success(AvailabilitySlot data) {
                super.success(data);
                onAvailabilityRequestSuccess(data);
            }

            @Override
            public void failure(Callback.Error error, JSONObject body) {
                super.failure(error, body);
                onAvailabilityRequestFailed();
            }
        };
        Api.getInstance().getBookingAvailability(this, bookingId, callback);
    }

    private void onAvailabilityRequestSuccess(AvailabilitySlot data) {
        // An until value makes the slot bounded and is stripped of seconds; a missing until makes
        // it open-ended.
        if (data.until != null) {
            mIsOpenEnded = false;
            data.until = CalendarExtensionKt.removeSeconds(data.until);
        } else {
            mIsOpenEnded = true;
        }
        if (data.from != null) {
            // The bounds are cloned, so later changes to the slot's calendars do not alter the
            // displayed limits.
            mAvailableFromCalendar = (Calendar) data.from.clone();
        }
        if (data.until != null) {
            mAvailableUntilCalendar = (Calendar) data.until.clone();
        }
        mAvailableSlot = data;
        mMinAvailableDateView.setText(String.format("%s\n%s", PrintHelper.getShortDateString(mAvailableFromCalendar), PrintHelper.getTimeString(mAvailableFromCalendar)));
        if (mAvailableUntilCalendar != null) {
            mMaxAvailableDateView.setText(String.format("%s\n%s", PrintHelper.getShortDateString(mAvailableUntilCalendar), PrintHelper.getTimeString(mAvailableUntilCalendar)));
        } else {
            // With no upper bound, the max label shows the open-ended text instead of a date.
            mMaxAvailableDateView.setText(getString(R.string.date_range_picker_open_ended_slot_label));
        }

        mMinAvailableDateView.setVisibility(View.VISIBLE);
        mMaxAvailableDateView.setVisibility(View.VISIBLE);

        TextView content = findViewById(R.id.availability_slot_subtitle);
        if (mIsOpenEnded) {
            content.setText(getString(R.string.availability_calendar_open_ended_slot_label));
        } else {
            // A bounded slot's subtitle shows the length of time from its start to its end.
            content.setText(PrintHelper.getTimeDifferenceString(this, data.from, data.until));
        }

        // The loading overlay is hidden only after the slot views are filled.
        hideLoading();
    }

    /**
     * The loading overlay is replaced by an empty-state error, and the slot views are hidden.
     */
    private void onAvailabilityRequestFailed() {
        hideLoading();
        TextView emptyStateView = findViewById(R.id.empty_state);
        emptyStateView.setVisibility(View.VISIBLE);
        emptyStateView.setText(getString(R.string.common_error_empty_state_text));
        hideAvailableSlot();
    }

    private void hideLoading() {
        findViewById(R.id.layout_loading).setVisibility(View.GONE);
    }

    // Hides the view that displays the current available time slot
    private void hideAvailableSlot() {
        mMinAvailableDateView.setVisibility(View.GONE);
        mMaxAvailableDateView.setVisibility(View.GONE);
        mChangeTimeSlot.setVisibility(View.GONE);
        findViewById(R.id.status_available).setVisibility(View.GONE);
        findViewById(R.id.slot_info).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Mirrors the cancel button's result for an automatically opened picker, then leaves
        // through the default back handling.
        if (getIntent().getBooleanExtra(ARGUMENT_OPENED_AUTOMATICALLY, false)) {
            // Tells the opener that the automatically opened picker was cancelled
            setResult(SPECIFIC_CANCEL_RESULT);
        }
        super.onBackPressed();
    }
}
