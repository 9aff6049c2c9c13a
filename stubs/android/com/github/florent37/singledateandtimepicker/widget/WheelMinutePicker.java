// Stand-in for SingleDateAndTimePicker (com.github.florent37:singledateandtimepicker, not served): the minute
// wheel, in steps of stepMinutes.
package com.github.florent37.singledateandtimepicker.widget;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * This stub extends NumberPicker, while the library's minute wheel is a WheelPicker view.
 */
public class WheelMinutePicker extends NumberPicker {
    private int stepMinutes = 1;

    public WheelMinutePicker(Context context) {
        super(context);
        setStepMinutes(1);
    }

    public void setStepMinutes(int stepMinutes) {
        int minute = getMinute();
        this.stepMinutes = Math.max(1, Math.min(30, stepMinutes));
        int count = (60 + this.stepMinutes - 1) / this.stepMinutes;
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = String.format(Locale.ROOT, "%02d", i * this.stepMinutes);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(count - 1);
        setDisplayedValues(values);
        setMinute(minute);
    }

    public int getStepMinutes() {
        return stepMinutes;
    }

    public int getMinute() {
        return getValue() * stepMinutes;
    }

    /** Selects the step at or before the given minute. */
    public void setMinute(int minute) {
        setValue(Math.min(getMaxValue(), minute / stepMinutes));
    }
}
