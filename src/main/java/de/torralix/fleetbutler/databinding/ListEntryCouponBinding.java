/*
 * Binds the views of one coupon row: description, title, validity and value texts. Both inflate
 * methods end in bind, which resolves the four children in a set order. bind returns a binding
 * when all are present and otherwise throws with the resource name of the first missing child. The
 * root ConstraintLayout serves as the getRoot result and as the public layoutCouponItem field.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView couponDescription;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView couponValidUntil;

  @NonNull
  public final TextView couponValue;

  /**
   * Same object as the root. It is taken by casting rootView, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutCouponItem;

  /**
   * Private, so every instance passes through the checks in bind.
   */
  private ListEntryCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView couponDescription, @NonNull TextView couponTitle,
      @NonNull TextView couponValidUntil, @NonNull TextView couponValue,
      @NonNull ConstraintLayout layoutCouponItem) {
    this.rootView = rootView;
    this.couponDescription = couponDescription;
    this.couponTitle = couponTitle;
    this.couponValidUntil = couponValidUntil;
    this.couponValue = couponValue;
    this.layoutCouponItem = layoutCouponItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false here keeps adding under the caller's control. A true attachToParent with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.list_entry_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup. If coupon_valid_until is absent, the exception names
      // it and coupon_value is never looked up.
      id = R.id.coupon_description;
      TextView couponDescription = ViewBindings.findChildViewById(rootView, id);
      if (couponDescription == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.coupon_valid_until;
      TextView couponValidUntil = ViewBindings.findChildViewById(rootView, id);
      if (couponValidUntil == null) {
        break missingId;
      }

      id = R.id.coupon_value;
      TextView couponValue = ViewBindings.findChildViewById(rootView, id);
      if (couponValue == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root of another class throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout layoutCouponItem = (ConstraintLayout) rootView;

      return new ListEntryCouponBinding((ConstraintLayout) rootView, couponDescription, couponTitle,
          couponValidUntil, couponValue, layoutCouponItem);
    }
    // Converts the failing id into its full resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
