/*
 * A preference category whose title is coloured with the colorWhiteLabelTextButton resource on
 * every bind; the four constructors pass their arguments to PreferenceCategory unchanged.
 */
package de.torralix.fleetbutler.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import de.torralix.fleetbutler.R;

public class WhiteLabeledPreferenceCategory extends PreferenceCategory {

    public WhiteLabeledPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WhiteLabeledPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WhiteLabeledPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteLabeledPreferenceCategory(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // The base binding runs first, so the colour set below is the one that remains on screen.
        super.onBindViewHolder(holder);

        // If the layout has no title view or its context is null, the header keeps its default
        // colour.
        TextView titleView = (TextView) holder.findViewById(android.R.id.title);
        if (titleView != null && titleView.getContext() != null) {
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.colorWhiteLabelTextButton));
        }
    }
}
