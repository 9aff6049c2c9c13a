/*
 * View binding for the add-coupon screen, which has a ConstraintLayout root. Either inflate
 * variant ends in bind. bind finds eight child views by ID in a fixed order and stores them with
 * the root in final fields. The first view that is absent stops binding with a
 * NullPointerException naming its resource.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import de.torralix.fleetbutler.R;

public final class ActivityAddCouponBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton close;

  public final CoordinatorLayout coordinatorLayout;

  public final TextInputEditText couponCode;

  public final RelativeLayout couponCodeFrame;

  public final ImageButton done;

  public final View headerSeparator;

  public final TextView purchaseCouponTitle;

  public final TextView title;

  private ActivityAddCouponBinding(ConstraintLayout rootView, ImageButton close,
      CoordinatorLayout coordinatorLayout, TextInputEditText couponCode,
      RelativeLayout couponCodeFrame, ImageButton done,
      View headerSeparator, TextView purchaseCouponTitle,
      TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.coordinatorLayout = coordinatorLayout;
    this.couponCode = couponCode;
    this.couponCodeFrame = couponCodeFrame;
    this.done = done;
    this.headerSeparator = headerSeparator;
    this.purchaseCouponTitle = purchaseCouponTitle;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static ActivityAddCouponBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddCouponBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here; attaching is done separately below
    // so that attachToParent alone decides it. Passing attachToParent true with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddCouponBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the view that was missing
    // and the code after the block can name it.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.coupon_code;
      TextInputEditText couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.coupon_code_frame;
      RelativeLayout couponCodeFrame = ViewBindings.findChildViewById(rootView, id);
      if (couponCodeFrame == null) {
        break missingId;
      }

      id = R.id.done;
      ImageButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.header_separator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.purchase_coupon_title;
      TextView purchaseCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCouponTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddCouponBinding((ConstraintLayout) rootView, close, coordinatorLayout,
          couponCode, couponCodeFrame, done, headerSeparator, purchaseCouponTitle, title);
    }
    // getResourceName turns the numeric ID back into its full package:type/entry name; for a
    // missing close button, for example, the message ends in id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
