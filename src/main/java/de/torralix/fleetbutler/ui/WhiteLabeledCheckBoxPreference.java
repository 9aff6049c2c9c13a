/*
 * A checkbox preference whose checkbox and title may wrap onto several lines and whose checkbox
 * tint follows the checked state. Styling is done in onBindViewHolder after the base binding, so
 * it is applied again every time the row is bound.
 */
package de.torralix.fleetbutler.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

import de.torralix.fleetbutler.R;

public class WhiteLabeledCheckBoxPreference extends CheckBoxPreference {

    public WhiteLabeledCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WhiteLabeledCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WhiteLabeledCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteLabeledCheckBoxPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The checkbox is looked up by the platform ID; if the row layout has none, instanceof is
        // false for null and the tint is skipped.
        View view = holder.findViewById(android.R.id.checkbox);
        if (view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) view;
            checkBox.setSingleLine(false);
            // ColorStateList uses the first state set that matches and an empty set matches
            // anything, so it must stay last. A checked box gets colorWhiteLabelTextButton; an
            // unchecked box gets colorTextDark.
            final int[][] states = { { android.R.attr.state_checked }, { } };
            final int[] colors = {
                    ContextCompat.getColor(view.getContext(), R.color.colorWhiteLabelTextButton),
                    ContextCompat.getColor(view.getContext(), R.color.colorTextDark)
            };
            CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(states, colors));
        }
        // The title only needs the null check; a row without a title keeps its default line
        // setting.
        TextView titleView = ((TextView)holder.findViewById(android.R.id.title));
        if (titleView != null) {
            titleView.setSingleLine(false);
        }
    }
}
