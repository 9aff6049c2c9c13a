/*
 * Gives typed access to the car separator list entry, whose root is a LinearLayout. One of its
 * children is itself an included team-car layout and is exposed as a nested binding rather than as
 * a plain view. bind finds each child by id in a fixed order, binds the included layout as soon as
 * its root is found, and throws naming the first missing id.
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

public final class ListEntryCarSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view: its own getRoot is the included layout's root, and its fields
   * reach the team-car children.
   */
  @NonNull
  public final ListEntryTeamCarBinding frame;

  @NonNull
  public final View middleSeparator;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView separatorCruisingRange;

  @NonNull
  public final ImageView separatorImage;

  @NonNull
  public final TextView separatorTitle;

  @NonNull
  public final ConstraintLayout topSeparator;

  private ListEntryCarSeparatorBinding(@NonNull LinearLayout rootView,
      @NonNull ListEntryTeamCarBinding frame, @NonNull View middleSeparator,
      @NonNull View separator, @NonNull TextView separatorCruisingRange,
      @NonNull ImageView separatorImage, @NonNull TextView separatorTitle,
      @NonNull ConstraintLayout topSeparator) {
    this.rootView = rootView;
    this.frame = frame;
    this.middleSeparator = middleSeparator;
    this.separator = separator;
    this.separatorCruisingRange = separatorCruisingRange;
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
  public static ListEntryCarSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryCarSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a true attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.list_entry_car_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any failure throws a NullPointerException, either from this method or from the nested bind, so
   * a caller never gets a partly bound result.
   */
  @NonNull
  public static ListEntryCarSeparatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup so the break can report it; checks follow field order.
    missingId: {
      id = R.id.frame;
      View frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }
      // Binding the included layout at once means a missing view inside it throws from the nested
      // bind, with that layout's id, before later ids such as middle_separator are even checked.
      ListEntryTeamCarBinding binding_frame = ListEntryTeamCarBinding.bind(frame);

      id = R.id.middle_separator;
      View middleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (middleSeparator == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator_cruising_range;
      TextView separatorCruisingRange = ViewBindings.findChildViewById(rootView, id);
      if (separatorCruisingRange == null) {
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

      // The root is cast to LinearLayout only after every lookup, including the nested bind, has
      // passed.
      return new ListEntryCarSeparatorBinding((LinearLayout) rootView, binding_frame,
          middleSeparator, separator, separatorCruisingRange, separatorImage, separatorTitle,
          topSeparator);
    }
    // Reached only from a break in this method; failures inside the included layout throw from the
    // nested bind and never get here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
