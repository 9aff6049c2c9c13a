/*
 * Binds the views of an option row layout: a title, a subtitle, a description with a show-more
 * text, an icon inside a card frame, and a switch. Callers reach each view through a field instead
 * of repeated lookups. Either inflate overload creates the layout and passes its root to bind, and
 * bind can also be used on an existing view tree. bind resolves every child by ID and either
 * builds an instance holding all references or throws, so a constructed instance never holds a
 * null view.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryGenericOptionSwitchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete type; the same object is also
   * stored in rowFrame.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rowDescription;

  @NonNull
  public final TextView rowDescriptionShowMore;

  @NonNull
  public final ConstraintLayout rowFrame;

  @NonNull
  public final ImageView rowIcon;

  @NonNull
  public final CardView rowIconFrame;

  @NonNull
  public final TextView rowSubtitle;

  @NonNull
  public final SwitchCompat rowSwitch;

  @NonNull
  public final TextView rowTitle;

  private ListEntryGenericOptionSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rowDescription, @NonNull TextView rowDescriptionShowMore,
      @NonNull ConstraintLayout rowFrame, @NonNull ImageView rowIcon,
      @NonNull CardView rowIconFrame, @NonNull TextView rowSubtitle,
      @NonNull SwitchCompat rowSwitch, @NonNull TextView rowTitle) {
    this.rootView = rootView;
    this.rowDescription = rowDescription;
    this.rowDescriptionShowMore = rowDescriptionShowMore;
    this.rowFrame = rowFrame;
    this.rowIcon = rowIcon;
    this.rowIconFrame = rowIconFrame;
    this.rowSubtitle = rowSubtitle;
    this.rowSwitch = rowSwitch;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryGenericOptionSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryGenericOptionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching happens in the next step, and when attachToParent is true the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.list_entry_generic_option_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryGenericOptionSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps out of this labeled block with id still holding the ID that was not
    // found, so the exception names the first missing view in lookup order.
    missingId: {
      id = R.id.row_description;
      TextView rowDescription = ViewBindings.findChildViewById(rootView, id);
      if (rowDescription == null) {
        break missingId;
      }

      id = R.id.row_description_show_more;
      TextView rowDescriptionShowMore = ViewBindings.findChildViewById(rootView, id);
      if (rowDescriptionShowMore == null) {
        break missingId;
      }

      // The root itself is the row frame, so it is cast instead of looked up; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout rowFrame = (ConstraintLayout) rootView;

      id = R.id.row_icon;
      ImageView rowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      id = R.id.row_icon_frame;
      CardView rowIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (rowIconFrame == null) {
        break missingId;
      }

      id = R.id.row_subtitle;
      TextView rowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rowSubtitle == null) {
        break missingId;
      }

      id = R.id.row_switch;
      SwitchCompat rowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rowSwitch == null) {
        break missingId;
      }

      id = R.id.row_title;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      return new ListEntryGenericOptionSwitchBinding((ConstraintLayout) rootView, rowDescription,
          rowDescriptionShowMore, rowFrame, rowIcon, rowIconFrame, rowSubtitle, rowSwitch,
          rowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
