/*
 * Binds a selectable address row: an icon, a title, a subtitle and a details icon under a
 * ConstraintLayout root, which doubles as rowFrame. The one-argument inflate delegates to the
 * three-argument one. That overload inflates without attaching, adds the row to the parent if
 * asked, then calls bind. bind resolves four children by id and either returns the holder or
 * throws, naming the first missing view.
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

public final class ListEntryGenericAddressSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same view as rootView; it is exposed as a public field, while the root is
   * reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout rowFrame;

  @NonNull
  public final ImageView rowIcon;

  @NonNull
  public final TextView rowSubtitle;

  @NonNull
  public final TextView rowTitle;

  @NonNull
  public final ImageView showDetailsIcon;

  private ListEntryGenericAddressSelectionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout rowFrame, @NonNull final ImageView rowIcon,
      @NonNull final TextView rowSubtitle, @NonNull final TextView rowTitle,
      @NonNull final ImageView showDetailsIcon) {
    this.rootView = rootView;
    this.rowFrame = rowFrame;
    this.rowIcon = rowIcon;
    this.rowSubtitle = rowSubtitle;
    this.rowTitle = rowTitle;
    this.showDetailsIcon = showDetailsIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryGenericAddressSelectionBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryGenericAddressSelectionBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while the
    // row stays detached until the explicit addView.
    final View root = inflater.inflate(R.layout.list_entry_generic_address_selection, parent, false)
;    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryGenericAddressSelectionBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The cast is the first statement, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any child lookup. The block is left by break as soon as a lookup
    // returns null.
    missingId: {
      final ConstraintLayout rowFrame = (ConstraintLayout) rootView;

      id = R.id.row_icon;
      final ImageView rowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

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

      id = R.id.show_details_icon;
      final ImageView showDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsIcon == null) {
        break missingId;
      }

      return new ListEntryGenericAddressSelectionBinding((ConstraintLayout) rootView, rowFrame,
          rowIcon, rowSubtitle, rowTitle, showDetailsIcon);
    }
    // Reached only through a break, so id still holds the failed lookup's id, for example
    // R.id.row_title when the title is absent. Its resource name goes into the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
