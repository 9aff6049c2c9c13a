/*
 * Binds the activity_booking_actions layout, which has a RelativeLayout root and one required
 * child CoordinatorLayout. The inflate methods build the tree and pass it to bind. bind looks up
 * that single child and either returns a binding holding both references or throws, naming the
 * missing id.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ActivityBookingActionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private ActivityBookingActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout) {
    // Instances come only from bind, so coordinatorLayout is always a view that was actually found
    // under the root.
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching is done by hand so that the layout root
    // is what gets bound.
    View root = inflater.inflate(R.layout.activity_booking_actions, parent, false);
    // With attachToParent set to true, the parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingActionsBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the break path can only report coordinator_layout. The labeled block keeps
    // the same shape as multi-view bindings.
    missingId: {
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a top element other than a RelativeLayout throws a
      // ClassCastException.
      return new ActivityBookingActionsBinding((RelativeLayout) rootView, coordinatorLayout);
    }
    // Converts the id of the missing child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
