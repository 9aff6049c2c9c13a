/*
 * Binds a button-style row: a ConstraintLayout root, also exposed as rowFrame, holding one title
 * TextView. With only one child to find, bind needs no labelled block and throws directly when the
 * title is missing.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryGenericButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, obtained by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout rowFrame;

  @NonNull
  public final TextView rowTitle;

  private ListEntryGenericButtonBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout rowFrame, @NonNull final TextView rowTitle) {
    this.rootView = rootView;
    this.rowFrame = rowFrame;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryGenericButtonBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryGenericButtonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row itself rather than the parent.
    // Attaching happens below if requested, and that requires a non-null parent.
    final View root = inflater.inflate(R.layout.list_entry_generic_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryGenericButtonBinding bind(@NonNull final View rootView) {
    final ConstraintLayout rowFrame = (ConstraintLayout) rootView;

    int id = R.id.row_title;
    final TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
    if (rowTitle == null) {
      // The message carries the full resource name of row_title, so the failing layout can be
      // traced.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ListEntryGenericButtonBinding((ConstraintLayout) rootView, rowFrame, rowTitle);
  }
}
