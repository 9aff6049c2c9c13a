/*
 * Binds a weekdays selection row made of a title, a subtitle and a details icon, with the
 * ConstraintLayout root also kept as rowFrame. Either inflate overload builds the layout and hands
 * the root to bind, and bind can also be called on a view tree that already exists. A successful
 * bind yields non-null references to all views; otherwise it throws.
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

public final class ListEntryGenericWeekdaysSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rowFrame;

  @NonNull
  public final TextView rowSubtitle;

  @NonNull
  public final TextView rowTitle;

  @NonNull
  public final ImageView showDetailsIcon;

  private ListEntryGenericWeekdaysSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rowFrame, @NonNull TextView rowSubtitle,
      @NonNull TextView rowTitle, @NonNull ImageView showDetailsIcon) {
    this.rootView = rootView;
    this.rowFrame = rowFrame;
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
  public static ListEntryGenericWeekdaysSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryGenericWeekdaysSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching follows below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_entry_generic_weekdays_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryGenericWeekdaysSelectionBinding bind(@NonNull View rootView) {
    // The cast happens outside the labeled block and before any lookup, so a wrong root type
    // surfaces as ClassCastException ahead of any missing-view error.
    ConstraintLayout rowFrame = (ConstraintLayout) rootView;
    int id;
    // Each failed lookup breaks out with id naming that view, so the message points to the first
    // absent child in subtitle, title, icon order.
    missingId: {
      id = R.id.row_subtitle;
      TextView rowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rowSubtitle == null) {
        break missingId;
      }

      id = R.id.row_title;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      id = R.id.show_details_icon;
      ImageView showDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsIcon == null) {
        break missingId;
      }

      return new ListEntryGenericWeekdaysSelectionBinding((ConstraintLayout) rootView, rowFrame,
          rowSubtitle, rowTitle, showDetailsIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
