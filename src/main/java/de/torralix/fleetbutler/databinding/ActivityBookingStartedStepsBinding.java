/*
 * Binds the activity_booking_started_steps layout: a close button, a ViewPager2 for the steps and
 * a CircleIndicator3, under a ConstraintLayout root. bind resolves the three ids in order and
 * fails on the first one missing; both inflate forms end in bind, so an inflated layout without
 * these ids throws at once.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import de.torralix.fleetbutler.R;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Holds only references; nothing here links the indicator to the pager.
 */
public final class ActivityBookingStartedStepsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton close;

    @NonNull
    public final CircleIndicator3 stepsIndicator;

    @NonNull
    public final ViewPager2 stepsPager;

    private ActivityBookingStartedStepsBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageButton close, @NonNull CircleIndicator3 stepsIndicator,
        @NonNull ViewPager2 stepsPager) {
        this.rootView = rootView;
        this.close = close;
        this.stepsIndicator = stepsIndicator;
        this.stepsPager = stepsPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBookingStartedStepsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookingStartedStepsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached with the parent only for layout parameters; addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_booking_started_steps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBookingStartedStepsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Example: if steps_pager is absent, id holds R.id.steps_pager at the break, so that name
        // is reported even though close and the indicator were found.
        missingId: {
            id = R.id.close;
            ImageButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.steps_indicator;
            CircleIndicator3 stepsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (stepsIndicator == null) {
                break missingId;
            }

            id = R.id.steps_pager;
            ViewPager2 stepsPager = ViewBindings.findChildViewById(rootView, id);
            if (stepsPager == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout; the other views were already typed at
            // their lookups.
            return new ActivityBookingStartedStepsBinding((ConstraintLayout) rootView, close,
                    stepsIndicator, stepsPager);
        }
        // Reached only by a break out of the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
