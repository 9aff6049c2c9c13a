/*
 * Binds a booking notification entry whose FrameLayout root holds a single message text. Both
 * inflate overloads and bind lead to the same lookup, and the binding is built only when that text
 * view is found.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryBookingNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView notificationMessage;

  private ListEntryBookingNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView notificationMessage) {
    this.rootView = rootView;
    this.notificationMessage = notificationMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryBookingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryBookingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflation itself; when attachToParent is true, the parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_entry_booking_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryBookingNotificationBinding bind(@NonNull View rootView) {
    // Declared outside the block so the code after it can still read which id failed; here it can
    // only be notification_message.
    int id;
    missingId: {
      id = R.id.notification_message;
      TextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after the message view was found; a root of another type
      // throws ClassCastException.
      return new ListEntryBookingNotificationBinding((FrameLayout) rootView, notificationMessage);
    }
    // Turns the numeric id into its resource name so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
