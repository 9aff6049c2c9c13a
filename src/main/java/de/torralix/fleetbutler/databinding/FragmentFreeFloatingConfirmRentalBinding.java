/*
 * Gives typed access to the views of the fragment_free_floating_confirm_rental layout, including
 * four included sub-layouts that are exposed as nested bindings instead of views. An instance
 * comes from inflate, which inflates the layout and then calls bind, or from bind on a view
 * inflated elsewhere. bind resolves every id in one fixed order and wraps each included container
 * with that sub-layout's own bind. At the first id it cannot find, it throws a
 * NullPointerException naming that id. All fields are final and set once by the private
 * constructor, so a returned binding never has a null field.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ncorti.slidetoact.SlideToActView;

import de.torralix.fleetbutler.R;

public final class FragmentFreeFloatingConfirmRentalBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to RelativeLayout only at the very end, so a
   * different root type fails with a ClassCastException after all lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionLayout;

  /**
   * Typed as plain View, like dummyTapView, because bind looks it up without a narrower widget
   * type. Only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ImageView confirmIcon;

  /**
   * The four included-layout fields hold nested bindings, not views. Each is built from the
   * container view with the matching id, and views inside that sub-layout are reached through the
   * nested binding's own fields.
   */
  @NonNull
  public final LayoutConfirmPurchaseCommercialPaymentBinding confirmPurchaseCommercialPaymentLayout;

  @NonNull
  public final LayoutConfirmPurchasePaymentBinding confirmPurchasePaymentLayout;

  @NonNull
  public final LayoutConfirmPurchaseTermsAcceptanceBinding confirmPurchaseTermsAcceptanceLayout;

  @NonNull
  public final LayoutConfirmPurchaseTermsBinding confirmPurchaseTermsLayout;

  @NonNull
  public final FrameLayout connectionOverlayFrame;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View dummyTapView;

  @NonNull
  public final TextView priceBaseFee;

  @NonNull
  public final TextView priceKm;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final ImageView priceMore;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ProgressBar startBookingProgress;

  @NonNull
  public final SlideToActView startRentalSlider;

  /**
   * Private so that instances only come from bind, which has already checked every argument. The
   * constructor itself only stores the references.
   */
  private FragmentFreeFloatingConfirmRentalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionLayout, @NonNull View bottomSeparator,
      @NonNull ImageView confirmIcon,
      @NonNull LayoutConfirmPurchaseCommercialPaymentBinding confirmPurchaseCommercialPaymentLayout,
      @NonNull LayoutConfirmPurchasePaymentBinding confirmPurchasePaymentLayout,
      @NonNull LayoutConfirmPurchaseTermsAcceptanceBinding confirmPurchaseTermsAcceptanceLayout,
      @NonNull LayoutConfirmPurchaseTermsBinding confirmPurchaseTermsLayout,
      @NonNull FrameLayout connectionOverlayFrame, @NonNull ScrollView contentScrollView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View dummyTapView,
      @NonNull TextView priceBaseFee, @NonNull TextView priceKm,
      @NonNull ConstraintLayout priceLayout, @NonNull ImageView priceMore,
      @NonNull TextView priceText, @NonNull ProgressBar startBookingProgress,
      @NonNull SlideToActView startRentalSlider) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.bottomSeparator = bottomSeparator;
    this.confirmIcon = confirmIcon;
    this.confirmPurchaseCommercialPaymentLayout = confirmPurchaseCommercialPaymentLayout;
    this.confirmPurchasePaymentLayout = confirmPurchasePaymentLayout;
    this.confirmPurchaseTermsAcceptanceLayout = confirmPurchaseTermsAcceptanceLayout;
    this.confirmPurchaseTermsLayout = confirmPurchaseTermsLayout;
    this.connectionOverlayFrame = connectionOverlayFrame;
    this.contentScrollView = contentScrollView;
    this.coordinatorLayout = coordinatorLayout;
    this.dummyTapView = dummyTapView;
    this.priceBaseFee = priceBaseFee;
    this.priceKm = priceKm;
    this.priceLayout = priceLayout;
    this.priceMore = priceMore;
    this.priceText = priceText;
    this.startBookingProgress = startBookingProgress;
    this.startRentalSlider = startRentalSlider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeFloatingConfirmRentalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container. Nothing is attached
    // until the caller adds the returned root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeFloatingConfirmRentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout parameters for the root. Attaching is done
    // separately below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_free_floating_confirm_rental, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeFloatingConfirmRentalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup and breaks out of this block on null, so after the
    // block id names the failed lookup. The return inside the block is reached only when every
    // lookup succeeded. Example: if both price_km and price_text are missing, price_km is checked
    // first and is the one reported.
    missingId: {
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

      id = R.id.confirm_icon;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.confirm_purchase_commercial_payment_layout;
      // Included layouts are found as their container view and only then given to the nested
      // binding's bind. This null check covers the container, not the views inside it.
      View confirmPurchaseCommercialPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPurchaseCommercialPaymentLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces ahead of
      // a missing id further down this sequence.
      LayoutConfirmPurchaseCommercialPaymentBinding binding_confirmPurchaseCommercialPaymentLayout = LayoutConfirmPurchaseCommercialPaymentBinding.bind(confirmPurchaseCommercialPaymentLayout);

      id = R.id.confirm_purchase_payment_layout;
      View confirmPurchasePaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPurchasePaymentLayout == null) {
        break missingId;
      }
      LayoutConfirmPurchasePaymentBinding binding_confirmPurchasePaymentLayout = LayoutConfirmPurchasePaymentBinding.bind(confirmPurchasePaymentLayout);

      id = R.id.confirm_purchase_terms_acceptance_layout;
      View confirmPurchaseTermsAcceptanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPurchaseTermsAcceptanceLayout == null) {
        break missingId;
      }
      LayoutConfirmPurchaseTermsAcceptanceBinding binding_confirmPurchaseTermsAcceptanceLayout = LayoutConfirmPurchaseTermsAcceptanceBinding.bind(confirmPurchaseTermsAcceptanceLayout);

      id = R.id.confirm_purchase_terms_layout;
      View confirmPurchaseTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPurchaseTermsLayout == null) {
        break missingId;
      }
      LayoutConfirmPurchaseTermsBinding binding_confirmPurchaseTermsLayout = LayoutConfirmPurchaseTermsBinding.bind(confirmPurchaseTermsLayout);

      id = R.id.connection_overlay_frame;
      FrameLayout connectionOverlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (connectionOverlayFrame == null) {
        break missingId;
      }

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

      id = R.id.dummy_tap_view;
      View dummyTapView = ViewBindings.findChildViewById(rootView, id);
      if (dummyTapView == null) {
        break missingId;
      }

      id = R.id.price_base_fee;
      TextView priceBaseFee = ViewBindings.findChildViewById(rootView, id);
      if (priceBaseFee == null) {
        break missingId;
      }

      id = R.id.price_km;
      TextView priceKm = ViewBindings.findChildViewById(rootView, id);
      if (priceKm == null) {
        break missingId;
      }

      id = R.id.price_layout;
      ConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_more;
      ImageView priceMore = ViewBindings.findChildViewById(rootView, id);
      if (priceMore == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.start_booking_progress;
      ProgressBar startBookingProgress = ViewBindings.findChildViewById(rootView, id);
      if (startBookingProgress == null) {
        break missingId;
      }

      id = R.id.start_rental_slider;
      // Last lookup. A SlideToActView from the slidetoact library is required here like any other
      // view, so a layout without it cannot be bound at all.
      SlideToActView startRentalSlider = ViewBindings.findChildViewById(rootView, id);
      if (startRentalSlider == null) {
        break missingId;
      }

      // Arguments are matched to constructor parameters by position only. Swapping two of the same
      // type, such as priceBaseFee and priceKm, would still compile but wire the fields to the
      // wrong views.
      return new FragmentFreeFloatingConfirmRentalBinding((RelativeLayout) rootView, actionLayout,
          bottomSeparator, confirmIcon, binding_confirmPurchaseCommercialPaymentLayout,
          binding_confirmPurchasePaymentLayout, binding_confirmPurchaseTermsAcceptanceLayout,
          binding_confirmPurchaseTermsLayout, connectionOverlayFrame, contentScrollView,
          coordinatorLayout, dummyTapView, priceBaseFee, priceKm, priceLayout, priceMore,
          priceText, startBookingProgress, startRentalSlider);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // an id unknown to rootView's resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
