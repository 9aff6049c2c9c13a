/*
 * Gives typed access to the views of one booking-action row: a LinearLayout root containing two
 * TextViews, a separator View, and an ImageView alongside a CardView. inflate loads the layout and
 * delegates to bind, which resolves each child by id and throws, naming the first one it cannot
 * find. The root is exposed twice, through getRoot and through bookingActionFrame.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutBookingActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set in bind to the root view itself rather than found by id, so it refers to the same
   * LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout bookingActionFrame;

  @NonNull
  public final TextView bookingActionName;

  @NonNull
  public final TextView bookingActionNoIcon;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View bookingActionSeparator;

  @NonNull
  public final ImageView imageBookingAction;

  @NonNull
  public final CardView imageBookingActionFrame;

  private LayoutBookingActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookingActionFrame, @NonNull TextView bookingActionName,
      @NonNull TextView bookingActionNoIcon, @NonNull View bookingActionSeparator,
      @NonNull ImageView imageBookingAction, @NonNull CardView imageBookingActionFrame) {
    this.rootView = rootView;
    this.bookingActionFrame = bookingActionFrame;
    this.bookingActionName = bookingActionName;
    this.bookingActionNoIcon = bookingActionNoIcon;
    this.bookingActionSeparator = bookingActionSeparator;
    this.imageBookingAction = imageBookingAction;
    this.imageBookingActionFrame = imageBookingActionFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookingActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params during inflation. It is attached
    // separately below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_booking_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookingActionBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // before any missing-view check runs.
      LinearLayout bookingActionFrame = (LinearLayout) rootView;

      id = R.id.booking_action_name;
      TextView bookingActionName = ViewBindings.findChildViewById(rootView, id);
      if (bookingActionName == null) {
        break missingId;
      }

      id = R.id.booking_action_no_icon;
      TextView bookingActionNoIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookingActionNoIcon == null) {
        break missingId;
      }

      id = R.id.booking_action_separator;
      View bookingActionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bookingActionSeparator == null) {
        break missingId;
      }

      id = R.id.image_booking_action;
      ImageView imageBookingAction = ViewBindings.findChildViewById(rootView, id);
      if (imageBookingAction == null) {
        break missingId;
      }

      id = R.id.image_booking_action_frame;
      CardView imageBookingActionFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageBookingActionFrame == null) {
        break missingId;
      }

      return new LayoutBookingActionBinding((LinearLayout) rootView, bookingActionFrame,
          bookingActionName, bookingActionNoIcon, bookingActionSeparator, imageBookingAction,
          imageBookingActionFrame);
    }
    // Reached only via a break. For example, with the name and no-icon views present but the
    // separator absent, id is R.id.booking_action_separator and the exception message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
