/*
 * Binds the purchasable-coupon list row: a ConstraintLayout root with text views for the coupon's
 * description, title, validity duration and value, plus a purchase control. The inflate overloads
 * create the view tree and pass its root to bind. bind checks the five child ids in order and
 * builds the binding only when all are found. Otherwise it throws with the resource name of the
 * first missing id.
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

public final class ListEntryPurchasableCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView couponDescription;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView couponValidityDuration;

  @NonNull
  public final TextView couponValue;

  /**
   * Set by bind to the root itself rather than found by id, so it and getRoot refer to one object.
   */
  @NonNull
  public final ConstraintLayout layoutPurchasableCouponItem;

  /**
   * Typed as TextView, so only TextView members are available on it without a cast.
   */
  @NonNull
  public final TextView purchaseButton;

  private ListEntryPurchasableCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView couponDescription, @NonNull TextView couponTitle,
      @NonNull TextView couponValidityDuration, @NonNull TextView couponValue,
      @NonNull ConstraintLayout layoutPurchasableCouponItem, @NonNull TextView purchaseButton) {
    this.rootView = rootView;
    this.couponDescription = couponDescription;
    this.couponTitle = couponTitle;
    this.couponValidityDuration = couponValidityDuration;
    this.couponValue = couponValue;
    this.layoutPurchasableCouponItem = layoutPurchasableCouponItem;
    this.purchaseButton = purchaseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryPurchasableCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryPurchasableCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so bind always receives the row's root; passing
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_entry_purchasable_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryPurchasableCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // names the view being sought.
    missingId: {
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

      id = R.id.coupon_validity_duration;
      TextView couponValidityDuration = ViewBindings.findChildViewById(rootView, id);
      if (couponValidityDuration == null) {
        break missingId;
      }

      id = R.id.coupon_value;
      TextView couponValue = ViewBindings.findChildViewById(rootView, id);
      if (couponValue == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast fails with ClassCastException before
      // purchase_button is checked.
      ConstraintLayout layoutPurchasableCouponItem = (ConstraintLayout) rootView;

      id = R.id.purchase_button;
      TextView purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      // Reached only after all five child lookups returned non-null.
      return new ListEntryPurchasableCouponBinding((ConstraintLayout) rootView, couponDescription,
          couponTitle, couponValidityDuration, couponValue, layoutPurchasableCouponItem,
          purchaseButton);
    }
    // For example, if only coupon_validity_duration is missing, the first two lookups pass, id is
    // left at R.id.coupon_validity_duration, and the message names it in
    // package:id/coupon_validity_duration form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
