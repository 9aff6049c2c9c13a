/*
 * Dialog-style picker for a single date and time. It starts from the ARGUMENT_DATE calendar with
 * seconds removed, and picker changes update that calendar in place. Select and the quick buttons
 * (in 30 minutes, in one hour, now) return RESULT_OK with the chosen calendar and a flag that is
 * true only for now. Cancel finishes without setting a result.
 */
package de.torralix.fleetbutler.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.extensions.CalendarExtensionKt;
import de.torralix.fleetbutler.helper.AnalyticsHelper;

import java.util.Calendar;
import java.util.Date;

public class ChooseDateTimeActivity extends DialogActivity implements SingleDateAndTimePicker.OnDateChangedListener {

    public static final String ARGUMENT_TITLE = "ARGUMENT_TITLE";
    public static final String ARGUMENT_DATE = "ARGUMENT_DATE";
    public static final String ARGUMENT_SELECTED_DATE = "ARGUMENT_SELECTED_DATE";
    public static final String ARGUMENT_SELECTED_DATE_IS_NOW = "ARGUMENT_SELECTED_DATE_IS_NOW";
    public static final String ARGUMENT_ADVANCED_VIEW = "ARGUMENT_ADVANCED_VIEW";

    private Calendar mCalendar;

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "date_time_picker");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_date_time);

        // Full screen width with height wrapping the content.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        getWindow().setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);

        // The caller must supply ARGUMENT_DATE, because mCalendar is dereferenced when the
        // picker's default date is set.
        Calendar selectedDate = (Calendar) getIntent().getSerializableExtra(ARGUMENT_DATE);
        mCalendar = selectedDate;
        // Null stays null; otherwise the seconds are removed.
        mCalendar = mCalendar != null ? CalendarExtensionKt.removeSeconds(mCalendar) : null;
        String title = getIntent().getStringExtra(ARGUMENT_TITLE);
        boolean advancedView = getIntent().getBooleanExtra(ARGUMENT_ADVANCED_VIEW, false);
        // Quick-choice buttons stay hidden unless the caller asks for the advanced view.
        if (advancedView)
            findViewById(R.id.advanced_controls).setVisibility(View.VISIBLE);

        if (title != null && !title.isEmpty()) {
            TextView txtTitle = findViewById(R.id.title);
            txtTitle.setText(title);
        }

        SingleDateAndTimePicker singleDateAndTimePicker = findViewById(R.id.picker);
        singleDateAndTimePicker.addOnDateChangedListener(this);
        // 5-minute steps, 24-hour display, and only future times can be selected.
        singleDateAndTimePicker.setStepMinutes(5);
        singleDateAndTimePicker.setIsAmPm(false);
        singleDateAndTimePicker.setDefaultDate(mCalendar.getTime());
        singleDateAndTimePicker.setMustBeOnFuture(true);
        findViewById(R.id.cancel).setOnClickListener(v -> {
            finish();
            overridePendingTransitionExit();
        });
        findViewById(R.id.select).setOnClickListener(v -> selectDateAndFinish(false));
        // The quick buttons replace mCalendar with a calendar built from the current time,
        // discarding whatever the picker showed.
        findViewById(R.id.date_in_thirty_minutes).setOnClickListener(v -> {
            Calendar date = Calendar.getInstance();
            mCalendar = date;
            mCalendar.add(Calendar.MINUTE, 30);
            selectDateAndFinish(false);
        });
        findViewById(R.id.date_in_one_hour).setOnClickListener(v -> {
            Calendar date = Calendar.getInstance();
            mCalendar = date;
            mCalendar.add(Calendar.HOUR, 1);
            selectDateAndFinish(false);
        });
        findViewById(R.id.date_now).setOnClickListener(v -> {
            mCalendar = Calendar.getInstance();
            selectDateAndFinish(true);
        });
    }

    private void selectDateAndFinish(boolean isNow) {
        Intent data = new Intent();
        // Removes seconds again, because the quick buttons build calendars from the current time,
        // seconds included.
        mCalendar = mCalendar != null ? CalendarExtensionKt.removeSeconds(mCalendar) : null;
        data.putExtra(ARGUMENT_SELECTED_DATE, mCalendar);
        data.putExtra(ARGUMENT_SELECTED_DATE_IS_NOW, isNow);
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransitionExit();
    }

    @Override
    public void onDateChanged(String displayed, Date date) {
        // Mutates mCalendar in place; a quick button later replaces it with a new instance.
        mCalendar.setTime(date);
    }
}
