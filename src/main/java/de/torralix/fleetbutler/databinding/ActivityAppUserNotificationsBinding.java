/*
 * Binds the activity_app_user_notifications layout to typed fields. It covers a top toolbar with a
 * close button, a title and a separator, a RecyclerView inside a SwipeRefreshLayout, an image, and
 * an empty-state block with its own title and description. The inflate methods create the view
 * tree and pass its root to bind. bind requires all ten children, checks them in field order, and
 * throws with the first missing id before constructing anything. The result only holds references,
 * and getRoot returns the ConstraintLayout at the top.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ActivityAppUserNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton close;

  /**
   * Typed as ConstraintLayout because the empty-state block is a container for emptyTitle and
   * emptyDescription. These are looked up separately, not through this field.
   */
  @NonNull
  public final ConstraintLayout empty;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as a plain View, so any widget class under the separator id satisfies bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topToolbar;

  /**
   * Reached only from bind, which guarantees each argument was found. The root must already be
   * cast to ConstraintLayout.
   */
  private ActivityAppUserNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton close, @NonNull ConstraintLayout empty, @NonNull TextView emptyDescription,
      @NonNull TextView emptyTitle, @NonNull ImageView image, @NonNull RecyclerView recyclerView,
      @NonNull View separator, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView title, @NonNull ConstraintLayout topToolbar) {
    this.rootView = rootView;
    this.close = close;
    this.empty = empty;
    this.emptyDescription = emptyDescription;
    this.emptyTitle = emptyTitle;
    this.image = image;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUserNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUserNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done by hand below so that the layout
    // root, not the parent, is bound.
    View root = inflater.inflate(R.layout.activity_app_user_notifications, parent, false);
    // A null parent together with attachToParent set to true throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUserNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null lookup skips the return and lands on the error path with id still set.
    // For example, if recycler_view and title are both absent, recycler_view is the one reported
    // because it is checked first.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.empty;
      ConstraintLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_description;
      TextView emptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The SwipeRefreshLayout and the RecyclerView are required separately, so a layout that
      // drops either one fails binding.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      ConstraintLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's top element to be a ConstraintLayout, or a
      // ClassCastException is thrown.
      return new ActivityAppUserNotificationsBinding((ConstraintLayout) rootView, close, empty,
          emptyDescription, emptyTitle, image, recyclerView, separator, swipeRefreshLayout, title,
          topToolbar);
    }
    // Turns the numeric id of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
