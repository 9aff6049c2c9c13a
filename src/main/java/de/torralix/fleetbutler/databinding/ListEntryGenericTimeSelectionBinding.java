/*
 * Binds a time selection row with a title text and a value text, where the ConstraintLayout root
 * doubles as the row frame. inflate creates the layout and passes the root to bind, which checks
 * both texts in order and throws, naming the first one it cannot find.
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

public final class ListEntryGenericTimeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rowFrame;

  @NonNull
  public final TextView rowTitle;

  @NonNull
  public final TextView rowValue;

  private ListEntryGenericTimeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rowFrame, @NonNull TextView rowTitle, @NonNull TextView rowValue) {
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
  public static ListEntryGenericTimeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryGenericTimeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching follows below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_entry_generic_time_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryGenericTimeSelectionBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of the wrong type fails with
    // ClassCastException even when every child is present.
    ConstraintLayout rowFrame = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.row_title;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      id = R.id.row_value;
      TextView rowValue = ViewBindings.findChildViewById(rootView, id);
      if (rowValue == null) {
        break missingId;
      }

      return new ListEntryGenericTimeSelectionBinding((ConstraintLayout) rootView, rowFrame,
          rowTitle, rowValue);
    }
    // id holds whichever ID was checked last, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
