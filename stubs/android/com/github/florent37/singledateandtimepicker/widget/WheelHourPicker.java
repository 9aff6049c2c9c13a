// Stand-in for SingleDateAndTimePicker (com.github.florent37:singledateandtimepicker, not served): the hour wheel.
package com.github.florent37.singledateandtimepicker.widget;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * This stub extends NumberPicker, while the library's hour wheel is a WheelPicker view.
 */
public class WheelHourPicker extends NumberPicker {
    public WheelHourPicker(Context context) {
        super(context);
        setMinValue(0);
        setMaxValue(23);
        setAmPm(false);
    }

    /** 0-23 either way; with am/pm the hours are shown as 12 am ... 11 pm. */
    public void setAmPm(boolean amPm) {
        String[] values = new String[24];
        for (int hour = 0; hour < 24; hour++) {
            values[hour] = amPm
                    ? (hour % 12 == 0 ? 12 : hour % 12) + (hour < 12 ? " am" : " pm")
                    : String.format(java.util.Locale.ROOT, "%02d", hour);
        }
        setDisplayedValues(values);
    }
}
