/*
 * Binds the activity_coupons layout: a RelativeLayout root holding a floating action button,
 * addCoupon, and a CoordinatorLayout. Both inflate methods inflate that layout and pass the tree
 * to bind. bind looks up both children by id and returns a binding only when both exist; otherwise
 * it throws, naming the missing id.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.torralix.fleetbutler.R;

public final class ActivityCouponsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addCoupon;

  /**
   * Found by id beneath the root, so it is a separate view from the RelativeLayout returned by
   * getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private ActivityCouponsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addCoupon, @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.addCoupon = addCoupon;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a non-null parent only supplies layout params, and
    // attaching below requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // add_coupon is checked first, so a tree missing both children is reported as missing
    // add_coupon.
    missingId: {
      id = R.id.add_coupon;
      FloatingActionButton addCoupon = ViewBindings.findChildViewById(rootView, id);
      if (addCoupon == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed; a root that is not a RelativeLayout
      // throws a ClassCastException here.
      return new ActivityCouponsBinding((RelativeLayout) rootView, addCoupon, coordinatorLayout);
    }
    // id still holds the lookup that failed, which getResourceName turns into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
