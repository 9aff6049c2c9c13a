/*
 * Wraps the activity_booking_notifications layout, whose root is a LinearLayout, and exposes only
 * that root; no child views are looked up. Both inflate forms end in bind, which casts the root
 * and rejects null.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.torralix.fleetbutler.R;

public final class ActivityBookingNotificationsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private ActivityBookingNotificationsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBookingNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookingNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent only for layout parameters, then adds the view itself when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_booking_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBookingNotificationsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout fails here with ClassCastException.
        return new ActivityBookingNotificationsBinding((LinearLayout) rootView);
    }
}
