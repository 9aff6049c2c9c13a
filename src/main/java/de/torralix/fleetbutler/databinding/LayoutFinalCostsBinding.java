/*
 * Wraps one inflated layout tree and exposes its 24 required child views as final fields, so
 * callers do not need repeated findViewById calls. Either inflate overload turns the layout
 * resource into a view tree and hands its root to bind. bind looks up every child id in a fixed
 * order, casts the root to ConstraintLayout, and passes everything to the private constructor. An
 * instance is only built once every lookup succeeds; otherwise bind throws with the first absent
 * id, so code holding an instance can rely on every field being non-null.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

/**
 * Instances never change: every view reference is fixed at construction, and the object holds no
 * state beyond those references.
 */
public final class LayoutFinalCostsBinding implements ViewBinding {
  /**
   * Root of the wrapped tree, returned by getRoot; it is the same object that bind received, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView couponAppliedValue;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final TextView couponRestValue;

  @NonNull
  public final View couponSeparator;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView couponValidUntil;

  @NonNull
  public final TextView couponValue;

  @NonNull
  public final TextView finalCostsFootnote;

  @NonNull
  public final TextView finalCostsTitle;

  @NonNull
  public final ConstraintLayout layoutCoupon;

  @NonNull
  public final ConstraintLayout layoutMinimumCharge;

  @NonNull
  public final ConstraintLayout layoutMoreKm;

  @NonNull
  public final TextView minimalChargeDisclaimer;

  @NonNull
  public final View minimalChargeSeparator;

  @NonNull
  public final TextView minimumChargeAppliedValue;

  @NonNull
  public final TextView minimumChargeTitle;

  @NonNull
  public final TextView moreKm;

  @NonNull
  public final TextView moreKmPrice;

  @NonNull
  public final View moreKmSeparator;

  @NonNull
  public final TextView moreKmSubtitle;

  @NonNull
  public final TextView moreKmTitle;

  /**
   * Only a reference is kept; nothing in this class sets an adapter or layout manager on this
   * list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sum;

  @NonNull
  public final TextView sumTitle;

  /**
   * Private, so bind is the only way to create an instance, and each argument therefore comes from
   * a lookup that succeeded.
   */
  private LayoutFinalCostsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView couponAppliedValue, @NonNull TextView couponCode,
      @NonNull TextView couponRestValue, @NonNull View couponSeparator,
      @NonNull TextView couponTitle, @NonNull TextView couponValidUntil,
      @NonNull TextView couponValue, @NonNull TextView finalCostsFootnote,
      @NonNull TextView finalCostsTitle, @NonNull ConstraintLayout layoutCoupon,
      @NonNull ConstraintLayout layoutMinimumCharge, @NonNull ConstraintLayout layoutMoreKm,
      @NonNull TextView minimalChargeDisclaimer, @NonNull View minimalChargeSeparator,
      @NonNull TextView minimumChargeAppliedValue, @NonNull TextView minimumChargeTitle,
      @NonNull TextView moreKm, @NonNull TextView moreKmPrice, @NonNull View moreKmSeparator,
      @NonNull TextView moreKmSubtitle, @NonNull TextView moreKmTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView sum, @NonNull TextView sumTitle) {
    this.rootView = rootView;
    this.couponAppliedValue = couponAppliedValue;
    this.couponCode = couponCode;
    this.couponRestValue = couponRestValue;
    this.couponSeparator = couponSeparator;
    this.couponTitle = couponTitle;
    this.couponValidUntil = couponValidUntil;
    this.couponValue = couponValue;
    this.finalCostsFootnote = finalCostsFootnote;
    this.finalCostsTitle = finalCostsTitle;
    this.layoutCoupon = layoutCoupon;
    this.layoutMinimumCharge = layoutMinimumCharge;
    this.layoutMoreKm = layoutMoreKm;
    this.minimalChargeDisclaimer = minimalChargeDisclaimer;
    this.minimalChargeSeparator = minimalChargeSeparator;
    this.minimumChargeAppliedValue = minimumChargeAppliedValue;
    this.minimumChargeTitle = minimumChargeTitle;
    this.moreKm = moreKm;
    this.moreKmPrice = moreKmPrice;
    this.moreKmSeparator = moreKmSeparator;
    this.moreKmSubtitle = moreKmSubtitle;
    this.moreKmTitle = moreKmTitle;
    this.recyclerView = recyclerView;
    this.sum = sum;
    this.sumTitle = sumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_* attributes; the caller gets a
   * detached tree that it must add to a container itself.
   */
  @NonNull
  public static LayoutFinalCostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFinalCostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching always
    // happens through the explicit addView below, so both cases share one path. When
    // attachToParent is true, parent must be non-null; otherwise addView is called on null and
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_final_costs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * This method does not inflate, so it can wrap a tree inflated elsewhere, as long as the root is
   * a ConstraintLayout that contains all the required ids.
   */
  @NonNull
  public static LayoutFinalCostsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id
    // holding exactly the absent view's id. Control only leaves this block through a break; the
    // success path returns from inside it.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. For example, if only
      // sum_title is absent, the 23 earlier lookups succeed and the message names sum_title.
      id = R.id.coupon_applied_value;
      TextView couponAppliedValue = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedValue == null) {
        break missingId;
      }

      id = R.id.coupon_code;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.coupon_rest_value;
      TextView couponRestValue = ViewBindings.findChildViewById(rootView, id);
      if (couponRestValue == null) {
        break missingId;
      }

      id = R.id.coupon_separator;
      View couponSeparator = ViewBindings.findChildViewById(rootView, id);
      if (couponSeparator == null) {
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

      id = R.id.final_costs_footnote;
      TextView finalCostsFootnote = ViewBindings.findChildViewById(rootView, id);
      if (finalCostsFootnote == null) {
        break missingId;
      }

      id = R.id.final_costs_title;
      TextView finalCostsTitle = ViewBindings.findChildViewById(rootView, id);
      if (finalCostsTitle == null) {
        break missingId;
      }

      id = R.id.layout_coupon;
      ConstraintLayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }

      id = R.id.layout_minimum_charge;
      ConstraintLayout layoutMinimumCharge = ViewBindings.findChildViewById(rootView, id);
      if (layoutMinimumCharge == null) {
        break missingId;
      }

      id = R.id.layout_more_km;
      ConstraintLayout layoutMoreKm = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreKm == null) {
        break missingId;
      }

      id = R.id.minimal_charge_disclaimer;
      TextView minimalChargeDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (minimalChargeDisclaimer == null) {
        break missingId;
      }

      id = R.id.minimal_charge_separator;
      View minimalChargeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (minimalChargeSeparator == null) {
        break missingId;
      }

      id = R.id.minimum_charge_applied_value;
      TextView minimumChargeAppliedValue = ViewBindings.findChildViewById(rootView, id);
      if (minimumChargeAppliedValue == null) {
        break missingId;
      }

      id = R.id.minimum_charge_title;
      TextView minimumChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (minimumChargeTitle == null) {
        break missingId;
      }

      id = R.id.more_km;
      TextView moreKm = ViewBindings.findChildViewById(rootView, id);
      if (moreKm == null) {
        break missingId;
      }

      id = R.id.more_km_price;
      TextView moreKmPrice = ViewBindings.findChildViewById(rootView, id);
      if (moreKmPrice == null) {
        break missingId;
      }

      id = R.id.more_km_separator;
      View moreKmSeparator = ViewBindings.findChildViewById(rootView, id);
      if (moreKmSeparator == null) {
        break missingId;
      }

      id = R.id.more_km_subtitle;
      TextView moreKmSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (moreKmSubtitle == null) {
        break missingId;
      }

      id = R.id.more_km_title;
      TextView moreKmTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreKmTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.sum_title;
      TextView sumTitle = ViewBindings.findChildViewById(rootView, id);
      if (sumTitle == null) {
        break missingId;
      }

      // The root is cast only after all 24 lookups. A root of another type therefore fails here
      // with ClassCastException instead of the missing-view message.
      return new LayoutFinalCostsBinding((ConstraintLayout) rootView, couponAppliedValue, couponCode,
          couponRestValue, couponSeparator, couponTitle, couponValidUntil, couponValue,
          finalCostsFootnote, finalCostsTitle, layoutCoupon, layoutMinimumCharge, layoutMoreKm,
          minimalChargeDisclaimer, minimalChargeSeparator, minimumChargeAppliedValue,
          minimumChargeTitle, moreKm, moreKmPrice, moreKmSeparator, moreKmSubtitle, moreKmTitle,
          recyclerView, sum, sumTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract of bind and both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
