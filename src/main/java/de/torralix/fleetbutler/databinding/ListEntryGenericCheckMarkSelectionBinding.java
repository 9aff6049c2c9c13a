/*
 * Binds a selection row that shows a check mark icon beside a title and a subtitle, all under a
 * ConstraintLayout root that is also exposed as rowFrame. inflate creates the row without
 * attaching, attaches it on request, then calls bind. bind resolves the three children by id and
 * builds the holder. Any missing child stops binding with a NullPointerException naming its id.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryGenericCheckMarkSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkMarkIcon;

  @NonNull
  public final ConstraintLayout rowFrame;

  @NonNull
  public final TextView rowSubtitle;

  @NonNull
  public final TextView rowTitle;

  private ListEntryGenericCheckMarkSelectionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView checkMarkIcon, @NonNull final ConstraintLayout rowFrame,
      @NonNull final TextView rowSubtitle, @NonNull final TextView rowTitle) {
    this.rootView = rootView;
    this.checkMarkIcon = checkMarkIcon;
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
  public static ListEntryGenericCheckMarkSelectionBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryGenericCheckMarkSelectionBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it.
    final View root = inflater.inflate(R.layout.list_entry_generic_check_mark_selection, parent, false)
;    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryGenericCheckMarkSelectionBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run check_mark_icon, then row_subtitle, then row_title. If two are missing, for
    // example the icon and the title, id stays at check_mark_icon because the first break ends the
    // block.
    missingId: {
      id = R.id.check_mark_icon;
      final ImageView checkMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkIcon == null) {
        break missingId;
      }

      // This is a cast, not a lookup; it sits between the lookups and can only fail with
      // ClassCastException.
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

      return new ListEntryGenericCheckMarkSelectionBinding((ConstraintLayout) rootView, checkMarkIcon, rowFrame, rowSubtitle, rowTitle);
    }
    // Reached only by a break, so id always names a view that was not found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
