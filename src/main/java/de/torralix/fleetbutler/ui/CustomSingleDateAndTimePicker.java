/*
 * Adjusts the library's date-and-time picker right after the base constructor builds it: the hour
 * and minute wheels each get 16 dp of horizontal padding and lose any layout margins. Only the
 * two-argument constructor exists, so the view is meant to be inflated from XML.
 */
package de.torralix.fleetbutler.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.widget.WheelHourPicker;
import com.github.florent37.singledateandtimepicker.widget.WheelMinutePicker;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.helper.PrintHelper;

public class CustomSingleDateAndTimePicker extends SingleDateAndTimePicker {

    public CustomSingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        WheelMinutePicker minutesPicker = findViewById(R.id.minutesPicker);
        minutesPicker.setPadding(PrintHelper.dpToPx(16), 0, PrintHelper.dpToPx(16), 0);
        removeMargins(minutesPicker);
        WheelHourPicker hoursPicker = findViewById(R.id.hoursPicker);
        hoursPicker.setPadding(PrintHelper.dpToPx(16), 0, PrintHelper.dpToPx(16), 0);
        removeMargins(hoursPicker);
    }

    /**
     * Only layout params that support margins are changed; requestLayout makes the zeroed margins
     * take effect on the next layout pass.
     */
    private void removeMargins(View view) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(0, 0, 0, 0);
            view.requestLayout();
        }
    }
}
