/*
 * Binds the views of an action-step list row: a text label plus pending, success and failure
 * indicators inside a state layout, all under a ConstraintLayout root. inflate creates the row
 * from its layout and hands the root to bind. bind looks up each child by id and builds the
 * holder, or throws if any child is absent. All fields are final, so a binding refers to one
 * inflated row for its whole lifetime.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryGenericActionStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final ImageView failure;

  /**
   * This is the same object as the root view; bind assigns it by casting rootView, not by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final ProgressBar pending;

  @NonNull
  public final ConstraintLayout stateLayout;

  @NonNull
  public final ImageView success;

  private ListEntryGenericActionStepBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView action, @NonNull final ImageView failure,
      @NonNull final ConstraintLayout frame, @NonNull final ProgressBar pending,
      @NonNull final ConstraintLayout stateLayout, @NonNull final ImageView success) {
    this.rootView = rootView;
    this.action = action;
    this.failure = failure;
    this.frame = frame;
    this.pending = pending;
    this.stateLayout = stateLayout;
    this.success = success;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryGenericActionStepBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes no parent, so the row is neither attached nor given layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryGenericActionStepBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.list_entry_generic_action_step, parent, false);
    // attachToParent true requires a non-null parent; with a null parent this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryGenericActionStepBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming exactly the view that was
    // missing. Lookups run in the order written, so when several views are missing only the first
    // one is reported.
    missingId: {
      id = R.id.action;
      final TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.failure;
      final ImageView failure = ViewBindings.findChildViewById(rootView, id);
      if (failure == null) {
        break missingId;
      }

      // There is no lookup here because the root itself serves as frame. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      final ConstraintLayout frame = (ConstraintLayout) rootView;

      id = R.id.pending;
      final ProgressBar pending = ViewBindings.findChildViewById(rootView, id);
      if (pending == null) {
        break missingId;
      }

      id = R.id.state_layout;
      final ConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.success;
      final ImageView success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      return new ListEntryGenericActionStepBinding((ConstraintLayout) rootView, action, failure,
          frame, pending, stateLayout, success);
    }
    // getResourceName turns the numeric id into its full resource name for the message, such as a
    // name ending in id/pending when the progress bar is missing.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
