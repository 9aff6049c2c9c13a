/*
 * Binds a checkbox row: an AppCompatCheckBox with a title and a subtitle under a ConstraintLayout
 * root, which is also exposed as rowFrame. inflate produces the detached row, adds it to the
 * parent if asked, and passes it to bind. bind looks up each child and returns the holder, or
 * throws for the first absent one.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryGenericCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatCheckBox, so the view with id checkbox must be that class or a subclass.
   * Otherwise assigning the generic lookup's result throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ConstraintLayout rowFrame;

  @NonNull
  public final TextView rowSubtitle;

  @NonNull
  public final TextView rowTitle;

  private ListEntryGenericCheckboxBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatCheckBox checkbox, @NonNull final ConstraintLayout rowFrame,
      @NonNull final TextView rowSubtitle, @NonNull final TextView rowTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.rowFrame = rowFrame;
    this.rowSubtitle = rowSubtitle;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryGenericCheckboxBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the row is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryGenericCheckboxBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.list_entry_generic_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryGenericCheckboxBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id first, and a null result breaks out with id still naming that view. The
    // message below therefore reports the first missing one, in the order checkbox, row_subtitle,
    // row_title.
    missingId: {
      id = R.id.checkbox;
      final AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      final ConstraintLayout rowFrame = (ConstraintLayout) rootView;

      id = R.id.row_subtitle;
      final TextView rowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rowSubtitle == null) {
        break missingId;
      }

      id = R.id.row_title;
      final TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      return new ListEntryGenericCheckboxBinding((ConstraintLayout) rootView, checkbox, rowFrame,
          rowSubtitle, rowTitle);
    }
    // Turns the numeric id into its resource name so the message is readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
