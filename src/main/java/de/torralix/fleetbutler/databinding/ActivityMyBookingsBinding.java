/*
 * Binds the activity_my_bookings layout into final fields. Under a ConstraintLayout root it holds
 * an app bar with a toolbar, a coordinator layout, a content frame, a bottom shadow frame and a
 * calendar subscribe button. inflate builds the view tree and bind checks all six children. A
 * returned binding has every reference set; the first absent id raises an exception instead.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import de.torralix.fleetbutler.R;

public final class ActivityMyBookingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout bottomShadow;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout frame;

  /**
   * A Material library MaterialButton. The view at subscribe_calendar must be of that type, or the
   * typed lookup throws ClassCastException.
   */
  @NonNull
  public final MaterialButton subscribeCalendar;

  /**
   * This is the androidx appcompat Toolbar, so a platform android.widget.Toolbar at this id would
   * fail the typed lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityMyBookingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout bottomShadow,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout frame,
      @NonNull MaterialButton subscribeCalendar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomShadow = bottomShadow;
    this.coordinatorLayout = coordinatorLayout;
    this.frame = frame;
    this.subscribeCalendar = subscribeCalendar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root, not the parent, as the value handed to bind. addView then
    // attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_bookings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBookingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.appbar;
      // Checks start with appbar and end with toolbar. When several views are missing, only the
      // earliest in this order is named.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      FrameLayout bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.subscribe_calendar;
      MaterialButton subscribeCalendar = ViewBindings.findChildViewById(rootView, id);
      if (subscribeCalendar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast only here, after all six lookups succeed, so a wrong root type shows up
      // as ClassCastException rather than a missing-view error.
      return new ActivityMyBookingsBinding((ConstraintLayout) rootView, appbar, bottomShadow,
          coordinatorLayout, frame, subscribeCalendar, toolbar);
    }
    // For example, if appbar and bottom_shadow are present but coordinator_layout is absent, id is
    // R.id.coordinator_layout and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
