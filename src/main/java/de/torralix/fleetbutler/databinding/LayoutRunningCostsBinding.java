/*
 * Binds the running-costs layout: a ConstraintLayout root with nine text views for cost titles,
 * coupon details and a footnote. inflate builds the tree from the layout resource and passes the
 * root to bind. bind looks up each text view by id in a fixed order and constructs the binding
 * only when all nine are present. The binding just holds the references; setting any text is left
 * to callers.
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

public final class LayoutRunningCostsBinding implements ViewBinding {
  /**
   * Root container, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is a required child, so none of them can be null in a constructed
   * binding.
   */
  @NonNull
  public final TextView costsFootnote;

  @NonNull
  public final TextView currentCostsTitle;

  @NonNull
  public final TextView expectedCostsTitle;

  @NonNull
  public final TextView moreKmCostsTitle;

  @NonNull
  public final TextView runningCostsTitle;

  @NonNull
  public final TextView runningCouponRestValueTitle;

  @NonNull
  public final TextView runningCouponTitle;

  @NonNull
  public final TextView runningCouponValidUntilTitle;

  @NonNull
  public final TextView runningCouponValueTitle;

  /**
   * Private: instances come only from bind, after all nine lookups have succeeded.
   */
  private LayoutRunningCostsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView costsFootnote, @NonNull TextView currentCostsTitle,
      @NonNull TextView expectedCostsTitle, @NonNull TextView moreKmCostsTitle,
      @NonNull TextView runningCostsTitle, @NonNull TextView runningCouponRestValueTitle,
      @NonNull TextView runningCouponTitle, @NonNull TextView runningCouponValidUntilTitle,
      @NonNull TextView runningCouponValueTitle) {
    this.rootView = rootView;
    this.costsFootnote = costsFootnote;
    this.currentCostsTitle = currentCostsTitle;
    this.expectedCostsTitle = expectedCostsTitle;
    this.moreKmCostsTitle = moreKmCostsTitle;
    this.runningCostsTitle = runningCostsTitle;
    this.runningCouponRestValueTitle = runningCouponRestValueTitle;
    this.runningCouponTitle = runningCouponTitle;
    this.runningCouponValidUntilTitle = runningCouponValidUntilTitle;
    this.runningCouponValueTitle = runningCouponValueTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRunningCostsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRunningCostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true would make the inflater return parent rather than the layout root that bind
    // expects. Attachment is therefore done by hand below.
    View root = inflater.inflate(R.layout.layout_running_costs, parent, false);
    // parent is used without a null check, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRunningCostsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.costs_footnote;
      // Lookups run in the declared order, starting with costs_footnote, so the first absent view
      // in this sequence is the one reported.
      TextView costsFootnote = ViewBindings.findChildViewById(rootView, id);
      if (costsFootnote == null) {
        break missingId;
      }

      id = R.id.current_costs_title;
      TextView currentCostsTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentCostsTitle == null) {
        break missingId;
      }

      id = R.id.expected_costs_title;
      TextView expectedCostsTitle = ViewBindings.findChildViewById(rootView, id);
      if (expectedCostsTitle == null) {
        break missingId;
      }

      id = R.id.more_km_costs_title;
      TextView moreKmCostsTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreKmCostsTitle == null) {
        break missingId;
      }

      id = R.id.running_costs_title;
      TextView runningCostsTitle = ViewBindings.findChildViewById(rootView, id);
      if (runningCostsTitle == null) {
        break missingId;
      }

      id = R.id.running_coupon_rest_value_title;
      TextView runningCouponRestValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (runningCouponRestValueTitle == null) {
        break missingId;
      }

      id = R.id.running_coupon_title;
      TextView runningCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (runningCouponTitle == null) {
        break missingId;
      }

      id = R.id.running_coupon_valid_until_title;
      TextView runningCouponValidUntilTitle = ViewBindings.findChildViewById(rootView, id);
      if (runningCouponValidUntilTitle == null) {
        break missingId;
      }

      id = R.id.running_coupon_value_title;
      TextView runningCouponValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (runningCouponValueTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. Any other type throws ClassCastException, but
      // only after all nine lookups have passed.
      return new LayoutRunningCostsBinding((ConstraintLayout) rootView, costsFootnote,
          currentCostsTitle, expectedCostsTitle, moreKmCostsTitle, runningCostsTitle,
          runningCouponRestValueTitle, runningCouponTitle, runningCouponValidUntilTitle,
          runningCouponValueTitle);
    }
    // Example: if the first eight views are found but running_coupon_value_title is missing, id
    // holds R.id.running_coupon_value_title, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore either get a fully populated binding or this exception, never a partially
    // filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
