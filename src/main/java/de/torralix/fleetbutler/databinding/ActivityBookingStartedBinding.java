/*
 * Binds the activity_booking_started layout: a ConstraintLayout root holding an animation, title
 * and description texts, a close button, an ok card with a button title, a start LinearLayout and
 * four FAQ entries, each wrapped in its own LayoutFaqItemDarkModeBinding. bind looks up every view
 * by id in a fixed order and builds the holder only when all are present; the first missing id
 * ends the lookup and is named in the exception. The inflate overloads differ only in parent and
 * attach handling, and both finish through bind.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.torralix.fleetbutler.R;

/**
 * All references are resolved once in bind and held as finals, so the holder reflects the view
 * tree as it was when bound.
 */
public final class ActivityBookingStartedBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView buttonTitle;

    @NonNull
    public final ImageButton close;

    @NonNull
    public final TextView description;

    /**
     * The four FAQ fields are nested bindings rather than plain views, so callers reach each
     * entry's own children through them.
     */
    @NonNull
    public final LayoutFaqItemDarkModeBinding firstFaq;

    @NonNull
    public final CardView ok;

    @NonNull
    public final LayoutFaqItemDarkModeBinding otherFaq;

    @NonNull
    public final LayoutFaqItemDarkModeBinding secondFaq;

    @NonNull
    public final LinearLayout startLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final LayoutFaqItemDarkModeBinding usageInstructions;

    private ActivityBookingStartedBinding(@NonNull ConstraintLayout rootView,
        @NonNull LottieAnimationView animationView, @NonNull TextView buttonTitle,
        @NonNull ImageButton close, @NonNull TextView description,
        @NonNull LayoutFaqItemDarkModeBinding firstFaq, @NonNull CardView ok,
        @NonNull LayoutFaqItemDarkModeBinding otherFaq,
        @NonNull LayoutFaqItemDarkModeBinding secondFaq, @NonNull LinearLayout startLayout,
        @NonNull TextView title, @NonNull LayoutFaqItemDarkModeBinding usageInstructions) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.buttonTitle = buttonTitle;
        this.close = close;
        this.description = description;
        this.firstFaq = firstFaq;
        this.ok = ok;
        this.otherFaq = otherFaq;
        this.secondFaq = secondFaq;
        this.startLayout = startLayout;
        this.title = title;
        this.usageInstructions = usageInstructions;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBookingStartedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookingStartedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here; attaching is done by addView below
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_booking_started, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBookingStartedBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Labelled block: each break jumps past the return to the exception code, carrying the id
        // set just before it.
        missingId: {
            id = R.id.animation_view;
            // findChildViewById searches the root's descendants; a view of the wrong type surfaces
            // as ClassCastException at this assignment, not as a missing id.
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.button_title;
            TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
            if (buttonTitle == null) {
                break missingId;
            }

            id = R.id.close;
            ImageButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.first_faq;
            View firstFaq = ViewBindings.findChildViewById(rootView, id);
            if (firstFaq == null) {
                break missingId;
            }
            // The nested bind runs on the FAQ view before the remaining ids here are looked up, so
            // any check it makes on its own children happens first.
            LayoutFaqItemDarkModeBinding binding_firstFaq = LayoutFaqItemDarkModeBinding.bind(firstFaq);

            id = R.id.ok;
            CardView ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.other_faq;
            View otherFaq = ViewBindings.findChildViewById(rootView, id);
            if (otherFaq == null) {
                break missingId;
            }
            LayoutFaqItemDarkModeBinding binding_otherFaq = LayoutFaqItemDarkModeBinding.bind(otherFaq);

            id = R.id.second_faq;
            View secondFaq = ViewBindings.findChildViewById(rootView, id);
            if (secondFaq == null) {
                break missingId;
            }
            LayoutFaqItemDarkModeBinding binding_secondFaq = LayoutFaqItemDarkModeBinding.bind(secondFaq);

            id = R.id.start_layout;
            LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
            if (startLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.usage_instructions;
            View usageInstructions = ViewBindings.findChildViewById(rootView, id);
            if (usageInstructions == null) {
                break missingId;
            }
            LayoutFaqItemDarkModeBinding binding_usageInstructions = LayoutFaqItemDarkModeBinding.bind(usageInstructions);

            // Reached only when all eleven lookups succeeded; the cast requires the root to be a
            // ConstraintLayout.
            return new ActivityBookingStartedBinding((ConstraintLayout) rootView, animationView,
                    buttonTitle, close, description, binding_firstFaq, ok, binding_otherFaq,
                    binding_secondFaq, startLayout, title, binding_usageInstructions);
        }
        // Example: if close is missing, the lookup stops at the third id and the message names the
        // close resource, skipping the eight later checks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
