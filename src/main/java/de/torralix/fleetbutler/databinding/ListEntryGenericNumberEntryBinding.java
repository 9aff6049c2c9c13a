/*
 * Binds a row that shows a title and a value text under a ConstraintLayout root, which is also
 * exposed as rowFrame. bind checks the two children one after another and throws on the first
 * missing one with its resource name, so row_title is reported if both are absent. inflate creates
 * the detached row, attaches it if asked, and calls bind.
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

public final class ListEntryGenericNumberEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the private root, taken by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout rowFrame;

  @NonNull
  public final TextView rowTitle;

  @NonNull
  public final TextView rowValue;

  private ListEntryGenericNumberEntryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout rowFrame, @NonNull final TextView rowTitle,
      @NonNull final TextView rowValue) {
    this.rootView = rootView;
    this.rowFrame = rowFrame;
    this.rowTitle = rowTitle;
    this.rowValue = rowValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryGenericNumberEntryBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryGenericNumberEntryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot false keeps the returned view the row itself. When attachToParent is true, the
    // parent must be non-null.
    final View root = inflater.inflate(R.layout.list_entry_generic_number_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryGenericNumberEntryBinding bind(@NonNull final View rootView) {
    // The cast comes before both lookups, so a root of another type fails with ClassCastException
    // before any missing-view check.
    final ConstraintLayout rowFrame = (ConstraintLayout) rootView;

    int id = R.id.row_title;
    final TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
    if (rowTitle == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // id is reused for the second lookup, so the same message shape reports row_value.
    id = R.id.row_value;
    final TextView rowValue = ViewBindings.findChildViewById(rootView, id);
    if (rowValue == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ListEntryGenericNumberEntryBinding((ConstraintLayout) rootView, rowFrame, rowTitle,
        rowValue);
  }
}
