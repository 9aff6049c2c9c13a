/*
 * Binds a button list entry: a Material button inside a ConstraintLayout root that is also exposed
 * as the row frame. Inflation and bind share one path, in which bind looks up the button and takes
 * the frame from the root itself.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.torralix.fleetbutler.R;

public final class ListEntryButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Same object as the root; it is filled by casting rootView, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout rowFrame;

  private ListEntryButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ConstraintLayout rowFrame) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.rowFrame = rowFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only LayoutParams come from the parent here; attaching follows only when requested, and then
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.list_entry_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      // Only the button is searched for, so it is the only id a missing-view exception can name.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the button was
      // found.
      ConstraintLayout rowFrame = (ConstraintLayout) rootView;

      return new ListEntryButtonBinding((ConstraintLayout) rootView, actionButton, rowFrame);
    }
    // Reached only when the button lookup returned null; the resource name becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
