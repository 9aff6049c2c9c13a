// Stand-in for SingleDateAndTimePicker (com.github.florent37:singledateandtimepicker, not served): three wheels
// (day, hour, minute) that pick one date and time. The hour and minute wheels carry the ids "hoursPicker" and
// "minutesPicker" of the app's resources (values/ids.xml), as the app looks them up there.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.florent37.singledateandtimepicker.widget.WheelHourPicker;
import com.github.florent37.singledateandtimepicker.widget.WheelMinutePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SingleDateAndTimePicker extends LinearLayout {
    private static final int DAYS = 365;

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private final NumberPicker daysPicker;
    private final WheelHourPicker hoursPicker;
    private final WheelMinutePicker minutesPicker;
    private final Calendar firstDay = Calendar.getInstance();
    private boolean mustBeOnFuture;

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        daysPicker = new NumberPicker(context);
        hoursPicker = new WheelHourPicker(context);
        minutesPicker = new WheelMinutePicker(context);
        hoursPicker.setId(appId(context, "hoursPicker"));
        minutesPicker.setId(appId(context, "minutesPicker"));
        addView(daysPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));
        addView(hoursPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(minutesPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setFirstDay(Calendar.getInstance());
        NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> onWheelChanged();
        daysPicker.setOnValueChangedListener(onChange);
        hoursPicker.setOnValueChangedListener(onChange);
        minutesPicker.setOnValueChangedListener(onChange);
    }

    private static int appId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : generateViewId();
    }

    private void setFirstDay(Calendar day) {
        firstDay.setTime(day.getTime());
        firstDay.set(Calendar.HOUR_OF_DAY, 0);
        firstDay.set(Calendar.MINUTE, 0);
        firstDay.set(Calendar.SECOND, 0);
        firstDay.set(Calendar.MILLISECOND, 0);
        String[] values = new String[DAYS];
        Calendar day2 = (Calendar) firstDay.clone();
        for (int i = 0; i < DAYS; i++) {
            // Today is shown as a plain date here; the real day wheel labels the current day with
            // its "today" text instead.
            values[i] = DateFormat.format("EEE d MMM", day2).toString();
            day2.add(Calendar.DAY_OF_YEAR, 1);
        }
        daysPicker.setDisplayedValues(null);
        daysPicker.setMinValue(0);
        daysPicker.setMaxValue(DAYS - 1);
        daysPicker.setDisplayedValues(values);
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    public void setStepMinutes(int stepMinutes) {
        Date date = getDate();
        minutesPicker.setStepMinutes(stepMinutes);
        show(date);
    }

    public void setIsAmPm(boolean isAmPm) {
        // Here am/pm only changes the hour wheel's labels; the real picker shows a separate am/pm
        // wheel for this.
        hoursPicker.setAmPm(isAmPm);
    }

    public void setMustBeOnFuture(boolean mustBeOnFuture) {
        this.mustBeOnFuture = mustBeOnFuture;
        if (mustBeOnFuture) {
            Calendar now = Calendar.getInstance();
            if (now.before(firstDay)) {
                return;
            }
            Date date = getDate();
            setFirstDay(now);
            show(date.before(now.getTime()) ? now.getTime() : date);
        }
    }

    public void setDefaultDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (calendar.before(firstDay) && !mustBeOnFuture) {
            setFirstDay(calendar);
        }
        show(date);
    }

    public void selectDate(Calendar calendar) {
        setDefaultDate(calendar.getTime());
        notifyListeners();
    }

    public Date getDate() {
        Calendar calendar = (Calendar) firstDay.clone();
        calendar.add(Calendar.DAY_OF_YEAR, daysPicker.getValue());
        calendar.set(Calendar.HOUR_OF_DAY, hoursPicker.getValue());
        calendar.set(Calendar.MINUTE, minutesPicker.getMinute());
        return calendar.getTime();
    }

    private void show(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long days = Math.round((startOfDay(calendar) - firstDay.getTimeInMillis()) / 86_400_000d);
        daysPicker.setValue((int) Math.max(0, Math.min(DAYS - 1, days)));
        hoursPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutesPicker.setMinute(calendar.get(Calendar.MINUTE));
    }

    private static long startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private void onWheelChanged() {
        if (mustBeOnFuture) {
            Calendar now = Calendar.getInstance();
            if (getDate().before(now.getTime())) {
                // Back to the first step that is not in the past.
                int step = minutesPicker.getStepMinutes();
                now.add(Calendar.MINUTE, (step - now.get(Calendar.MINUTE) % step) % step);
                show(now.getTime());
            }
        }
        notifyListeners();
    }

    private void notifyListeners() {
        Date date = getDate();
        String displayed = daysPicker.getDisplayedValues()[daysPicker.getValue()] + " "
                + hoursPicker.getDisplayedValues()[hoursPicker.getValue()] + ":"
                + minutesPicker.getDisplayedValues()[minutesPicker.getValue()];
        for (OnDateChangedListener listener : listeners) {
            listener.onDateChanged(displayed, date);
        }
    }
}
