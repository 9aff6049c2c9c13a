/*
 * Gives typed access to the discount code purchase confirmation layout, whose root is a
 * RelativeLayout. Its views include the coupon title, description, value and validity texts, a
 * price text, a confirm button, separators, a scroll view and a CoordinatorLayout. Three of the
 * fields are not views but nested bindings for the payment, terms and terms acceptance
 * sub-layouts. Bind finds each child by id and wraps each of the three sub-layouts in its own
 * binding as soon as that sub-layout is found. The private constructor receives these bindings
 * together with the plain views, so callers reach the sub-layout views through the nested objects.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class FragmentConfirmDiscountCodePurchaseBinding implements ViewBinding {
  /**
   * The root is typed as RelativeLayout, which differs from the CoordinatorLayout and ScrollView
   * fields further down; those two are children found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final Button confirmPurchase;

  /**
   * Holds a nested binding rather than a view. Bind builds it by passing the view found under
   * confirm_purchase_payment_layout to LayoutConfirmPurchasePaymentBinding.bind.
   */
  @NonNull
  public final LayoutConfirmPurchasePaymentBinding confirmPurchasePaymentLayout;

  @NonNull
  public final LayoutConfirmPurchaseTermsAcceptanceBinding confirmPurchaseTermsAcceptanceLayout;

  @NonNull
  public final LayoutConfirmPurchaseTermsBinding confirmPurchaseTermsLayout;

  @NonNull
  public final ScrollView contentScrollView;

  /**
   * This is a child of the root, not the root itself, because bind obtains it through an id lookup
   * like the other views.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView couponDescription;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView couponValidityDuration;

  @NonNull
  public final TextView couponValue;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View topSeparator;

  /**
   * Private, so the only way to get an instance is through bind. The three nested binding
   * parameters sit among the plain views in the same order bind produces them.
   */
  private FragmentConfirmDiscountCodePurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionLayout, @NonNull View bottomSeparator,
      @NonNull Button confirmPurchase,
      @NonNull LayoutConfirmPurchasePaymentBinding confirmPurchasePaymentLayout,
      @NonNull LayoutConfirmPurchaseTermsAcceptanceBinding confirmPurchaseTermsAcceptanceLayout,
      @NonNull LayoutConfirmPurchaseTermsBinding confirmPurchaseTermsLayout,
      @NonNull ScrollView contentScrollView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView couponDescription, @NonNull TextView couponTitle,
      @NonNull TextView couponValidityDuration, @NonNull TextView couponValue,
      @NonNull TextView priceText, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.bottomSeparator = bottomSeparator;
    this.confirmPurchase = confirmPurchase;
    this.confirmPurchasePaymentLayout = confirmPurchasePaymentLayout;
    this.confirmPurchaseTermsAcceptanceLayout = confirmPurchaseTermsAcceptanceLayout;
    this.confirmPurchaseTermsLayout = confirmPurchaseTermsLayout;
    this.contentScrollView = contentScrollView;
    this.coordinatorLayout = coordinatorLayout;
    this.couponDescription = couponDescription;
    this.couponTitle = couponTitle;
    this.couponValidityDuration = couponValidityDuration;
    this.couponValue = couponValue;
    this.priceText = priceText;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmDiscountCodePurchaseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent layout parameters and remains
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmDiscountCodePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is done below. As a result, bind
    // always receives the freshly inflated root.
    View root = inflater.inflate(R.layout.fragment_confirm_discount_code_purchase, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmDiscountCodePurchaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup first sets id, so a break leaves id holding the view that was not found.
      id = R.id.action_layout;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.confirm_purchase;
      Button confirmPurchase = ViewBindings.findChildViewById(rootView, id);
      if (confirmPurchase == null) {
        break missingId;
      }

      id = R.id.confirm_purchase_payment_layout;
      // The lookup checks only that a view with this id exists. Typed access to its contents comes
      // from the nested binding built on the next line.
      View confirmPurchasePaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPurchasePaymentLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If a later view turns out to be
      // missing, this nested binding is discarded together with everything else.
      LayoutConfirmPurchasePaymentBinding binding_confirmPurchasePaymentLayout = LayoutConfirmPurchasePaymentBinding.bind(confirmPurchasePaymentLayout);

      id = R.id.confirm_purchase_terms_acceptance_layout;
      View confirmPurchaseTermsAcceptanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPurchaseTermsAcceptanceLayout == null) {
        break missingId;
      }
      // Built in the same way as the payment binding, from the view just found under
      // confirm_purchase_terms_acceptance_layout.
      LayoutConfirmPurchaseTermsAcceptanceBinding binding_confirmPurchaseTermsAcceptanceLayout = LayoutConfirmPurchaseTermsAcceptanceBinding.bind(confirmPurchaseTermsAcceptanceLayout);

      id = R.id.confirm_purchase_terms_layout;
      View confirmPurchaseTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPurchaseTermsLayout == null) {
        break missingId;
      }
      // This is the last of the three nested bindings. Once it is built, only plain view lookups
      // remain.
      LayoutConfirmPurchaseTermsBinding binding_confirmPurchaseTermsLayout = LayoutConfirmPurchaseTermsBinding.bind(confirmPurchaseTermsLayout);

      id = R.id.content_scroll_view;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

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

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // Passes the nested binding objects, not the views they were built from. The cast requires
      // the layout's root to be a RelativeLayout, and any other type throws ClassCastException.
      return new FragmentConfirmDiscountCodePurchaseBinding((RelativeLayout) rootView, actionLayout,
          bottomSeparator, confirmPurchase, binding_confirmPurchasePaymentLayout,
          binding_confirmPurchaseTermsAcceptanceLayout, binding_confirmPurchaseTermsLayout,
          contentScrollView, coordinatorLayout, couponDescription, couponTitle,
          couponValidityDuration, couponValue, priceText, topSeparator);
    }
    // For example, if confirm_purchase_terms_layout is missing, id still holds that id when the
    // block is left. The message then ends in a name of the form
    // package:id/confirm_purchase_terms_layout. No nested binding is created for that sub-layout,
    // or for any lookup after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
