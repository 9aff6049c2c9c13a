/*
 * Binds a notification list entry, exposing its card, icon, message and title under a
 * ConstraintLayout root. The inflate overloads create the root from the notification entry layout
 * and always finish in bind. bind checks the four children one by one and constructs the binding
 * only when all are present, so fields never hold null.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryAppUserNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView appUserNotificationLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private ListEntryAppUserNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView appUserNotificationLayout, @NonNull ImageView icon,
      @NonNull TextView message, @NonNull TextView title) {
    // Every argument comes from bind after its null check, so these assignments store only found
    // views.
    this.rootView = rootView;
    this.appUserNotificationLayout = appUserNotificationLayout;
    this.icon = icon;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryAppUserNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryAppUserNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends LayoutParams here; the root is attached below only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.list_entry_app_user_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryAppUserNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_user_notification_layout;
      // Checked first, so a root missing both this card and the title reports
      // app_user_notification_layout.
      CardView appUserNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (appUserNotificationLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes after all lookups; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ListEntryAppUserNotificationBinding((ConstraintLayout) rootView,
          appUserNotificationLayout, icon, message, title);
    }
    // getResourceName maps the last assigned id to its resource name, such as one ending in
    // id/message when only the message view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
