/*
 * Binds an instructions step row: a CardView step frame holding number, title and info texts, all
 * under a ConstraintLayout root. Here the frame is a child found by id, not the root itself.
 * inflate creates the detached row, attaches it on request and calls bind. bind returns the holder
 * or throws, naming the first missing child.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryGenericInstructionsStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by a lookup, so it can be missing like any other child and is then reported by its id.
   */
  @NonNull
  public final CardView stepFrame;

  @NonNull
  public final TextView stepInfo;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final TextView stepTitle;

  private ListEntryGenericInstructionsStepBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CardView stepFrame, @NonNull final TextView stepInfo,
      @NonNull final TextView stepNumber, @NonNull final TextView stepTitle) {
    this.rootView = rootView;
    this.stepFrame = stepFrame;
    this.stepInfo = stepInfo;
    this.stepNumber = stepNumber;
    this.stepTitle = stepTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryGenericInstructionsStepBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryGenericInstructionsStepBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it.
    final View root = inflater.inflate(R.layout.list_entry_generic_instructions_step, parent, false)
;    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryGenericInstructionsStepBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Four lookups run in the order step_frame, step_info, step_number, step_title, and id is set
    // before each. A break therefore leaves id on the failing view, for example step_number when
    // the info text exists but the number does not.
    missingId: {
      id = R.id.step_frame;
      final CardView stepFrame = ViewBindings.findChildViewById(rootView, id);
      if (stepFrame == null) {
        break missingId;
      }

      id = R.id.step_info;
      final TextView stepInfo = ViewBindings.findChildViewById(rootView, id);
      if (stepInfo == null) {
        break missingId;
      }

      id = R.id.step_number;
      final TextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      id = R.id.step_title;
      final TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a wrong root type shows
      // up only once all children were found.
      return new ListEntryGenericInstructionsStepBinding((ConstraintLayout) rootView, stepFrame,
          stepInfo, stepNumber, stepTitle);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
