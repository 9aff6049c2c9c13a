/*
 * Binds the activity_availability_calendar layout, whose only exposed view is its root
 * CoordinatorLayout. The inflate methods build the view and pass it to bind. bind performs no
 * child lookups, so it has no missing-id path, only a null check and a cast.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import de.torralix.fleetbutler.R;

public final class ActivityAvailabilityCalendarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private ActivityAvailabilityCalendarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout) {
    // Both fields receive the same object, so rootView and coordinatorLayout always refer to the
    // same view.
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvailabilityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvailabilityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without letting the inflater attach, so the returned view is the layout root that
    // bind casts.
    View root = inflater.inflate(R.layout.activity_availability_calendar, parent, false);
    // With attachToParent set to true, the parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvailabilityCalendarBinding bind(@NonNull View rootView) {
    // A null root fails fast with the message "rootView" instead of surfacing later as a failure
    // inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the coordinator layout
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

    // The unchecked cast above requires a CoordinatorLayout root, and any other root class throws
    // a ClassCastException before this line runs.
    return new ActivityAvailabilityCalendarBinding(coordinatorLayout, coordinatorLayout);
  }
}
