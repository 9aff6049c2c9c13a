/*
 * Binds the restriction separator list row, whose LinearLayout root holds the separator's own
 * views and an embedded public-team row. bind looks up the separator views by id and hands the
 * embedded row's view to ListEntryPublicTeamBinding.bind. The returned object therefore exposes
 * the nested row's views through bottomPublicTeamEntry. Instances come only from bind, which the
 * inflate overloads call after building the view tree.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryPublicTeamRestrictionSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a raw view: it is built by ListEntryPublicTeamBinding.bind on the
   * embedded row's root, so all of its fields are non-null too.
   */
  @NonNull
  public final ListEntryPublicTeamBinding bottomPublicTeamEntry;

  @NonNull
  public final View middleSeparator;

  @NonNull
  public final TextView separatorDistance;

  @NonNull
  public final ImageView separatorImage;

  @NonNull
  public final TextView separatorTitle;

  @NonNull
  public final ConstraintLayout topSeparator;

  /**
   * Private, so only bind can create an instance once every view is resolved.
   */
  private ListEntryPublicTeamRestrictionSeparatorBinding(@NonNull LinearLayout rootView,
      @NonNull ListEntryPublicTeamBinding bottomPublicTeamEntry, @NonNull View middleSeparator,
      @NonNull TextView separatorDistance, @NonNull ImageView separatorImage,
      @NonNull TextView separatorTitle, @NonNull ConstraintLayout topSeparator) {
    this.rootView = rootView;
    this.bottomPublicTeamEntry = bottomPublicTeamEntry;
    this.middleSeparator = middleSeparator;
    this.separatorDistance = separatorDistance;
    this.separatorImage = separatorImage;
    this.separatorTitle = separatorTitle;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryPublicTeamRestrictionSeparatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryPublicTeamRestrictionSeparatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so it returns this layout's root and not
    // the parent; when attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.list_entry_public_team_restriction_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryPublicTeamRestrictionSeparatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress so that a break out of this block can report which view was
    // absent.
    missingId: {
      id = R.id.bottom_public_team_entry;
      View bottomPublicTeamEntry = ViewBindings.findChildViewById(rootView, id);
      if (bottomPublicTeamEntry == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A child missing inside the embedded row
      // therefore throws from there, naming that child's id, even if separator views further down
      // are also missing. It also requires the embedded row's root to be a ConstraintLayout.
      ListEntryPublicTeamBinding bindingBottomPublicTeamEntry = ListEntryPublicTeamBinding.bind(bottomPublicTeamEntry);

      id = R.id.middle_separator;
      View middleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (middleSeparator == null) {
        break missingId;
      }

      id = R.id.separator_distance;
      TextView separatorDistance = ViewBindings.findChildViewById(rootView, id);
      if (separatorDistance == null) {
        break missingId;
      }

      id = R.id.separator_image;
      ImageView separatorImage = ViewBindings.findChildViewById(rootView, id);
      if (separatorImage == null) {
        break missingId;
      }

      id = R.id.separator_title;
      TextView separatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (separatorTitle == null) {
        break missingId;
      }

      id = R.id.top_separator;
      ConstraintLayout topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      return new ListEntryPublicTeamRestrictionSeparatorBinding((LinearLayout) rootView,
          bindingBottomPublicTeamEntry, middleSeparator, separatorDistance, separatorImage,
          separatorTitle, topSeparator);
    }
    // If middle_separator is absent, id still holds R.id.middle_separator when the block exits,
    // and getResourceName turns it into a name of the form package:id/middle_separator for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
