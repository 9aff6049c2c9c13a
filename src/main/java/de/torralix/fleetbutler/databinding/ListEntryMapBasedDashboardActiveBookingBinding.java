/*
 * Binds the active booking entry of a map-based dashboard: an action button, a card layout, date,
 * title and subtitle texts, and an image inside a ConstraintLayout root. inflate creates the
 * layout and passes its root to bind, which can also be used directly on an existing view tree.
 * bind looks up the six children in field order and returns an instance only when all of them are
 * present; otherwise it throws, naming the first missing ID.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryMapBasedDashboardActiveBookingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * A child card found by ID, not the root; getRoot returns the enclosing ConstraintLayout.
   */
  @NonNull
  public final CardView activeBookingLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ListEntryMapBasedDashboardActiveBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull CardView activeBookingLayout, @NonNull TextView date,
      @NonNull ImageView image, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.activeBookingLayout = activeBookingLayout;
    this.date = date;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryMapBasedDashboardActiveBookingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryMapBasedDashboardActiveBookingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching follows below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_entry_map_based_dashboard_active_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryMapBasedDashboardActiveBookingBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out with id set to the view just searched; for example, a layout
    // without the date text passes the button and card checks and fails at the third.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.active_booking_layout;
      CardView activeBookingLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeBookingLayout == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ListEntryMapBasedDashboardActiveBookingBinding((ConstraintLayout) rootView,
          actionButton, activeBookingLayout, date, image, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
