/*
 * Gives typed access to the views of the layout_confirm_purchase_payment layout: coupon texts, the
 * pay-in source card and its texts, a progress bar, and the coupon buttons. Callers get an
 * instance from inflate, which builds the view tree and passes its root to bind, or call bind
 * directly on a view that is already inflated. bind looks up each required child by ID in a fixed
 * order. It either returns a complete binding or throws, naming the first ID it could not find.
 * The root must be a LinearLayout, because bind casts it for both rootView and priceLayout.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

/**
 * The constructor is private and its only caller is bind, which passes only views it has checked
 * for null, so every field of an existing binding holds a view.
 */
public final class LayoutConfirmPurchasePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView couponNotes;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView couponValue;

  @NonNull
  public final ConstraintLayout layoutSelectedCoupon;

  @NonNull
  public final ImageView morePayinSources;

  @NonNull
  public final CardView payinSourceFrame;

  @NonNull
  public final ImageView payinSourceIcon;

  @NonNull
  public final ConstraintLayout payinSourceLayout;

  @NonNull
  public final TextView payinSourceOwner;

  @NonNull
  public final TextView payinSourceRemark;

  @NonNull
  public final TextView payinSourceTitle;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child with this name.
   */
  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageButton removeCoupon;

  @NonNull
  public final Button selectCoupon;

  private LayoutConfirmPurchasePaymentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView couponNotes, @NonNull TextView couponTitle, @NonNull TextView couponValue,
      @NonNull ConstraintLayout layoutSelectedCoupon, @NonNull ImageView morePayinSources,
      @NonNull CardView payinSourceFrame, @NonNull ImageView payinSourceIcon,
      @NonNull ConstraintLayout payinSourceLayout, @NonNull TextView payinSourceOwner,
      @NonNull TextView payinSourceRemark, @NonNull TextView payinSourceTitle,
      @NonNull LinearLayout priceLayout, @NonNull ProgressBar progress,
      @NonNull ImageButton removeCoupon, @NonNull Button selectCoupon) {
    this.rootView = rootView;
    this.couponNotes = couponNotes;
    this.couponTitle = couponTitle;
    this.couponValue = couponValue;
    this.layoutSelectedCoupon = layoutSelectedCoupon;
    this.morePayinSources = morePayinSources;
    this.payinSourceFrame = payinSourceFrame;
    this.payinSourceIcon = payinSourceIcon;
    this.payinSourceLayout = payinSourceLayout;
    this.payinSourceOwner = payinSourceOwner;
    this.payinSourceRemark = payinSourceRemark;
    this.payinSourceTitle = payinSourceTitle;
    this.priceLayout = priceLayout;
    this.progress = progress;
    this.removeCoupon = removeCoupon;
    this.selectCoupon = selectCoupon;
  }

  /**
   * Returns the LinearLayout given to bind, which is also reachable as priceLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfirmPurchasePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmPurchasePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, and attaching is done afterwards by addView. The parent still
    // lets the inflater create fitting layout params for the root. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_confirm_purchase_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmPurchasePaymentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    // Every break follows an assignment, which keeps id definitely assigned at the error path.
    int id;
    // Labeled block: the first failed lookup breaks out to the throw below and skips all later
    // lookups, so only one missing view is ever reported.
    missingId: {
      id = R.id.coupon_notes;
      TextView couponNotes = ViewBindings.findChildViewById(rootView, id);
      if (couponNotes == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.coupon_value;
      TextView couponValue = ViewBindings.findChildViewById(rootView, id);
      if (couponValue == null) {
        break missingId;
      }

      id = R.id.layout_selected_coupon;
      ConstraintLayout layoutSelectedCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedCoupon == null) {
        break missingId;
      }

      id = R.id.more_payin_sources;
      ImageView morePayinSources = ViewBindings.findChildViewById(rootView, id);
      if (morePayinSources == null) {
        break missingId;
      }

      id = R.id.payin_source_frame;
      CardView payinSourceFrame = ViewBindings.findChildViewById(rootView, id);
      if (payinSourceFrame == null) {
        break missingId;
      }

      id = R.id.payin_source_icon;
      ImageView payinSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (payinSourceIcon == null) {
        break missingId;
      }

      id = R.id.payin_source_layout;
      ConstraintLayout payinSourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (payinSourceLayout == null) {
        break missingId;
      }

      id = R.id.payin_source_owner;
      TextView payinSourceOwner = ViewBindings.findChildViewById(rootView, id);
      if (payinSourceOwner == null) {
        break missingId;
      }

      id = R.id.payin_source_remark;
      TextView payinSourceRemark = ViewBindings.findChildViewById(rootView, id);
      if (payinSourceRemark == null) {
        break missingId;
      }

      id = R.id.payin_source_title;
      TextView payinSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (payinSourceTitle == null) {
        break missingId;
      }

      // No lookup takes place here and id is not changed. A root that is not a LinearLayout throws
      // ClassCastException at this cast, not the missing-ID exception.
      LinearLayout priceLayout = (LinearLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remove_coupon;
      ImageButton removeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (removeCoupon == null) {
        break missingId;
      }

      id = R.id.select_coupon;
      Button selectCoupon = ViewBindings.findChildViewById(rootView, id);
      if (selectCoupon == null) {
        break missingId;
      }

      return new LayoutConfirmPurchasePaymentBinding((LinearLayout) rootView, couponNotes,
          couponTitle, couponValue, layoutSelectedCoupon, morePayinSources, payinSourceFrame,
          payinSourceIcon, payinSourceLayout, payinSourceOwner, payinSourceRemark, payinSourceTitle,
          priceLayout, progress, removeCoupon, selectCoupon);
    }
    // Example: if payin_source_frame is absent, the five lookups before it succeed and id is left
    // at R.id.payin_source_frame. getResourceName then gives a name in the form
    // package:id/payin_source_frame, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
