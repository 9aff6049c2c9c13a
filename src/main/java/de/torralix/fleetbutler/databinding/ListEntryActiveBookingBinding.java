/*
 * Holds the views of one active booking list entry under a ConstraintLayout root: an action
 * button, a card, date, title and subtitle texts, an image and a top layout. Both inflate
 * overloads build a root from the list entry layout and pass it to bind. bind finds the seven
 * children in a fixed order and builds the binding through the private constructor, so once built,
 * every field holds a found view.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryActiveBookingBinding implements ViewBinding {
  /**
   * Returned by getRoot; callers attach or add this view, not the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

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

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Reachable only from bind, which passes views it has already found to be non-null.
   */
  private ListEntryActiveBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull CardView activeBookingLayout, @NonNull TextView date,
      @NonNull ImageView image, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.activeBookingLayout = activeBookingLayout;
    this.date = date;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryActiveBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryActiveBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only supplies LayoutParams, and attaching
    // happens below when asked.
    View root = inflater.inflate(R.layout.list_entry_active_booking, parent, false);
    // A true flag with a null parent makes addView throw, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryActiveBookingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_button;
      // Lookups run in a fixed order, so when several ids are absent the exception names the first
      // one checked, action_button before active_booking_layout and so on.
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

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only once all seven children exist; a root of another
      // type then throws ClassCastException instead of the missing-view error.
      return new ListEntryActiveBookingBinding((ConstraintLayout) rootView, actionButton,
          activeBookingLayout, date, image, subtitle, title, topLayout);
    }
    // id still holds the last id assigned, which is the one that was not found, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
