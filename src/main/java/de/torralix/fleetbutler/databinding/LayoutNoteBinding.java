/*
 * Gives typed access to a note layout: two TextViews, more and notification_message, inside a
 * LinearLayout root that is also exposed as notificationsFrame. The inflate overloads build the
 * tree and hand its root to bind. bind finds the two text views by ID and returns the holder, or
 * throws naming the first one missing.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView notificationMessage;

  /**
   * Holds the same LinearLayout as rootView; it is not a separate child.
   */
  @NonNull
  public final LinearLayout notificationsFrame;

  private LayoutNoteBinding(@NonNull LinearLayout rootView, @NonNull TextView more,
      @NonNull TextView notificationMessage, @NonNull LinearLayout notificationsFrame) {
    this.rootView = rootView;
    this.more = more;
    this.notificationMessage = notificationMessage;
    this.notificationsFrame = notificationsFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached to parent after inflation only when asked, so parent must be non-null if
   * attachToParent is true.
   */
  @NonNull
  public static LayoutNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.notification_message;
      TextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      // Assigned by casting the root, with no lookup, so only more and notification_message can be
      // reported as missing.
      LinearLayout notificationsFrame = (LinearLayout) rootView;

      return new LayoutNoteBinding((LinearLayout) rootView, more, notificationMessage,
          notificationsFrame);
    }
    // For example, if more is absent, the lookup stops there and id is R.id.more, even if
    // notification_message is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
