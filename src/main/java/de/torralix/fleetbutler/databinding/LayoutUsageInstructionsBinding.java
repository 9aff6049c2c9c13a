/*
 * Binds the usage-instructions layout to typed fields. Both inflate methods build the view tree
 * from R.layout.layout_usage_instructions and pass its root to bind. bind looks up each required
 * child by id and hands them all to the private constructor. A binding can be obtained only
 * through bind or inflate, so every field refers to a view that was found; if a child is missing,
 * bind throws a NullPointerException naming its id and creates no binding.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutUsageInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageUsageInstructions;

  @NonNull
  public final CardView imageUsageInstructionsFrame;

  @NonNull
  public final ConstraintLayout layoutUsageInstructionsItem;

  @NonNull
  public final ImageView showUsageInstructionsArrow;

  @NonNull
  public final TextView usageInstructionsTitle;

  private LayoutUsageInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageUsageInstructions,
      @NonNull CardView imageUsageInstructionsFrame,
      @NonNull ConstraintLayout layoutUsageInstructionsItem,
      @NonNull ImageView showUsageInstructionsArrow, @NonNull TextView usageInstructionsTitle) {
    this.rootView = rootView;
    this.imageUsageInstructions = imageUsageInstructions;
    this.imageUsageInstructionsFrame = imageUsageInstructionsFrame;
    this.layoutUsageInstructionsItem = layoutUsageInstructionsItem;
    this.showUsageInstructionsArrow = showUsageInstructionsArrow;
    this.usageInstructionsTitle = usageInstructionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUsageInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUsageInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. attachToRoot is always false and
    // attaching is done below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_usage_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUsageInstructionsBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets a failed lookup jump past the constructor call to the exception. id
    // is set before each lookup, so on a break it holds the id that failed.
    missingId: {
      id = R.id.image_usage_instructions;
      ImageView imageUsageInstructions = ViewBindings.findChildViewById(rootView, id);
      if (imageUsageInstructions == null) {
        break missingId;
      }

      id = R.id.image_usage_instructions_frame;
      CardView imageUsageInstructionsFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageUsageInstructionsFrame == null) {
        break missingId;
      }

      // The item layout is the root itself rather than a child lookup, so it is the same object as
      // rootView. A root that is not a ConstraintLayout throws ClassCastException here, after the
      // two image lookups have succeeded.
      ConstraintLayout layoutUsageInstructionsItem = (ConstraintLayout) rootView;

      id = R.id.show_usage_instructions_arrow;
      ImageView showUsageInstructionsArrow = ViewBindings.findChildViewById(rootView, id);
      if (showUsageInstructionsArrow == null) {
        break missingId;
      }

      id = R.id.usage_instructions_title;
      TextView usageInstructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (usageInstructionsTitle == null) {
        break missingId;
      }

      return new LayoutUsageInstructionsBinding((ConstraintLayout) rootView,
          imageUsageInstructions, imageUsageInstructionsFrame, layoutUsageInstructionsItem,
          showUsageInstructionsArrow, usageInstructionsTitle);
    }
    // getResourceName turns the int into its full name. For example, if the title lookup failed,
    // the message ends in id/usage_instructions_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
