/*
 * Binds the booking-started step layout to typed fields, so callers reach its views without
 * repeated lookups. Both inflate methods end in bind, and bind also accepts an existing root view
 * directly. bind finds every required child by id and wraps four of them in nested
 * LayoutFaqItemDarkModeBinding objects. It fails with one exception naming the first id it could
 * not find. Every field is final and set once, so an instance always reflects the view tree it was
 * bound from.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import de.torralix.fleetbutler.R;

public final class FragmentBookingStartedStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final LayoutFaqItemDarkModeBinding firstFaq;

  @NonNull
  public final ImageView imageView;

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

  /**
   * Called only from bind after every lookup succeeded, so no field is ever null.
   */
  private FragmentBookingStartedStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView description,
      @NonNull MaterialButton doneButton, @NonNull LayoutFaqItemDarkModeBinding firstFaq,
      @NonNull ImageView imageView, @NonNull LayoutFaqItemDarkModeBinding otherFaq,
      @NonNull LayoutFaqItemDarkModeBinding secondFaq, @NonNull LinearLayout startLayout,
      @NonNull TextView title, @NonNull LayoutFaqItemDarkModeBinding usageInstructions) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.description = description;
    this.doneButton = doneButton;
    this.firstFaq = firstFaq;
    this.imageView = imageView;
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
  public static FragmentBookingStartedStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingStartedStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for its layout parameters but not attached here. The inflater therefore
    // returns the layout's own root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_booking_started_step, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingStartedStepBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the missing
    // view. Checks run in field-name order: if both description and title are absent, only
    // description is reported.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.first_faq;
      View firstFaq = ViewBindings.findChildViewById(rootView, id);
      if (firstFaq == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, so an exception from
      // LayoutFaqItemDarkModeBinding.bind surfaces before later ids are checked.
      LayoutFaqItemDarkModeBinding binding_firstFaq = LayoutFaqItemDarkModeBinding.bind(firstFaq);

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      // The cast throws a ClassCastException if the supplied root is not a ConstraintLayout.
      return new FragmentBookingStartedStepBinding((ConstraintLayout) rootView, animationView,
          description, doneButton, binding_firstFaq, imageView, binding_otherFaq, binding_secondFaq,
          startLayout, title, binding_usageInstructions);
    }
    // Turns the numeric id into its full resource name, for example package:id/done_button when
    // done_button is absent, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
