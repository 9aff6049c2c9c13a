/*
 * A plain preference whose title is coloured with the errorBackground colour resource each time
 * its row is bound; the four constructors pass their arguments to Preference unchanged.
 */
package de.torralix.fleetbutler.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import de.torralix.fleetbutler.R;

public class WhiteLabeledPreference extends Preference {

    public WhiteLabeledPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WhiteLabeledPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WhiteLabeledPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteLabeledPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // The colour is set after the base binding so that it overrides whatever the base binding
        // applied to the title.
        super.onBindViewHolder(holder);

        TextView titleView = (TextView) holder.findViewById(android.R.id.title);
        // A row layout without a title view keeps its default colours.
        if (titleView != null && titleView.getContext() != null) {
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.errorBackground));
        }
    }
}
