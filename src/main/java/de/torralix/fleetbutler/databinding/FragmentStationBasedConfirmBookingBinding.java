/*
 * Binds the station-based booking confirmation layout to typed fields: a confirm button, text
 * views for times, prices and booking-mode changes, separator views, scroll and coordinator
 * containers, and five nested bindings for included confirm-purchase sections. bind looks up
 * twenty-nine descendants by id in alphabetical order of id, passes each of the five included
 * sections to its own binding's bind as soon as it is found, and constructs the holder only after
 * every lookup succeeded. The first missing id ends binding with a NullPointerException naming it.
 * inflate creates the tree from the layout resource and routes it through the same bind.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class FragmentStationBasedConfirmBookingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final Button confirm;

  /**
   * The five confirm-purchase fields hold nested bindings rather than views, each built from the
   * view found under its own id, so the sections' inner views are reached through them.
   */
  @NonNull
  public final LayoutConfirmPurchaseBookableExtrasBinding confirmPurchaseBookableExtrasLayout;

  @NonNull
  public final LayoutConfirmPurchaseCommercialPaymentBinding confirmPurchaseCommercialPaymentLayout;

  @NonNull
  public final LayoutConfirmPurchasePaymentBinding confirmPurchasePaymentLayout;

  @NonNull
  public final LayoutConfirmPurchaseTermsAcceptanceBinding confirmPurchaseTermsAcceptanceLayout;

  @NonNull
  public final LayoutConfirmPurchaseTermsBinding confirmPurchaseTermsLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * coordinatorLayout and contentScrollView are found like any other descendant, so the layout
   * must contain both under these ids with these classes or subclasses of them.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView fromTitle;

  @NonNull
  public final TextView priceNotes;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout selectedTimeRangeLayout;

  /**
   * The nine switch-booking-mode fields are all required, so the layout must contain every one of
   * them regardless of their visibility.
   */
  @NonNull
  public final ConstraintLayout switchBookingModeChangesLayout;

  @NonNull
  public final TextView switchBookingModeCurrentMode;

  @NonNull
  public final View switchBookingModeCurrentModeSeparator;

  @NonNull
  public final TextView switchBookingModeCurrentModeTitle;

  @NonNull
  public final TextView switchBookingModeNewMode;

  @NonNull
  public final View switchBookingModeNewModeSeparator;

  @NonNull
  public final TextView switchBookingModeNewModeTitle;

  @NonNull
  public final TextView switchBookingModeTitle;

  @NonNull
  public final View switchBookingModeTitleSeparator;

  /**
   * The three time-range separators and the from and until text views with their titles are looked
   * up from rootView, not from selectedTimeRangeLayout.
   */
  @NonNull
  public final View timeRangeBottomSeparator;

  @NonNull
  public final View timeRangeCenterSeparator;

  @NonNull
  public final View timeRangeTopSeparator;

  @NonNull
  public final TextView until;

  @NonNull
  public final TextView untilTitle;

  /**
   * Many parameters share the type View or TextView, so swapping two in the call from bind would
   * still compile but store the wrong views; the parameter order follows the field order.
   */
  private FragmentStationBasedConfirmBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionLayout, @NonNull View bottomSeparator, @NonNull Button confirm,
      @NonNull LayoutConfirmPurchaseBookableExtrasBinding confirmPurchaseBookableExtrasLayout,
      @NonNull LayoutConfirmPurchaseCommercialPaymentBinding confirmPurchaseCommercialPaymentLayout,
      @NonNull LayoutConfirmPurchasePaymentBinding confirmPurchasePaymentLayout,
      @NonNull LayoutConfirmPurchaseTermsAcceptanceBinding confirmPurchaseTermsAcceptanceLayout,
      @NonNull LayoutConfirmPurchaseTermsBinding confirmPurchaseTermsLayout,
      @NonNull NestedScrollView contentScrollView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView from, @NonNull TextView fromTitle, @NonNull TextView priceNotes,
      @NonNull TextView priceText, @NonNull ConstraintLayout selectedTimeRangeLayout,
      @NonNull ConstraintLayout switchBookingModeChangesLayout,
      @NonNull TextView switchBookingModeCurrentMode,
      @NonNull View switchBookingModeCurrentModeSeparator,
      @NonNull TextView switchBookingModeCurrentModeTitle,
      @NonNull TextView switchBookingModeNewMode,
      @NonNull View switchBookingModeNewModeSeparator,
      @NonNull TextView switchBookingModeNewModeTitle,
      @NonNull TextView switchBookingModeTitle, @NonNull View switchBookingModeTitleSeparator,
      @NonNull View timeRangeBottomSeparator, @NonNull View timeRangeCenterSeparator,
      @NonNull View timeRangeTopSeparator, @NonNull TextView until, @NonNull TextView untilTitle) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.bottomSeparator = bottomSeparator;
    this.confirm = confirm;
    this.confirmPurchaseBookableExtrasLayout = confirmPurchaseBookableExtrasLayout;
    this.confirmPurchaseCommercialPaymentLayout = confirmPurchaseCommercialPaymentLayout;
    this.confirmPurchasePaymentLayout = confirmPurchasePaymentLayout;
    this.confirmPurchaseTermsAcceptanceLayout = confirmPurchaseTermsAcceptanceLayout;
    this.confirmPurchaseTermsLayout = confirmPurchaseTermsLayout;
    this.contentScrollView = contentScrollView;
    this.coordinatorLayout = coordinatorLayout;
    this.from = from;
    this.fromTitle = fromTitle;
    this.priceNotes = priceNotes;
    this.priceText = priceText;
    this.selectedTimeRangeLayout = selectedTimeRangeLayout;
    this.switchBookingModeChangesLayout = switchBookingModeChangesLayout;
    this.switchBookingModeCurrentMode = switchBookingModeCurrentMode;
    this.switchBookingModeCurrentModeSeparator = switchBookingModeCurrentModeSeparator;
    this.switchBookingModeCurrentModeTitle = switchBookingModeCurrentModeTitle;
    this.switchBookingModeNewMode = switchBookingModeNewMode;
    this.switchBookingModeNewModeSeparator = switchBookingModeNewModeSeparator;
    this.switchBookingModeNewModeTitle = switchBookingModeNewModeTitle;
    this.switchBookingModeTitle = switchBookingModeTitle;
    this.switchBookingModeTitleSeparator = switchBookingModeTitleSeparator;
    this.timeRangeBottomSeparator = timeRangeBottomSeparator;
    this.timeRangeCenterSeparator = timeRangeCenterSeparator;
    this.timeRangeTopSeparator = timeRangeTopSeparator;
    this.until = until;
    this.untilTitle = untilTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, not actionLayout.
    return rootView;
  }

  @NonNull
  public static FragmentStationBasedConfirmBookingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the top element's layout params from the resource are not
    // applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationBasedConfirmBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated top view instead of the parent, while a given
    // parent still supplies layout params; attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_station_based_confirm_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStationBasedConfirmBookingBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_layout;
      // Each lookup assigns to a typed local, so a view with the right id but a different class
      // throws a ClassCastException here instead of reaching the missing-id path.
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result jumps past the return to the throw below with id still set to action_layout,
      // so that name appears in the message.
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirm_purchase_bookable_extras_layout;
      View confirmPurchaseBookableExtrasLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPurchaseBookableExtrasLayout == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found and before later lookups, so
      // any failure inside it surfaces before the remaining ids are checked.
      LayoutConfirmPurchaseBookableExtrasBinding binding_confirmPurchaseBookableExtrasLayout = LayoutConfirmPurchaseBookableExtrasBinding.bind(confirmPurchaseBookableExtrasLayout);

      id = R.id.confirm_purchase_commercial_payment_layout;
      View confirmPurchaseCommercialPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPurchaseCommercialPaymentLayout == null) {
        break missingId;
      }
      // The view found under the commercial payment id is the root handed to that section's nested
      // bind, in the same find-then-bind order as above.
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
      // Binding the last of the five sections here means every nested binding exists before the
      // plain views that follow are searched.
      LayoutConfirmPurchaseTermsBinding binding_confirmPurchaseTermsLayout = LayoutConfirmPurchaseTermsBinding.bind(confirmPurchaseTermsLayout);

      id = R.id.content_scroll_view;
      // Looked up from rootView like the rest; a scroll view under this id whose class is not
      // NestedScrollView or a subclass of it fails the typed assignment.
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.from_title;
      TextView fromTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromTitle == null) {
        break missingId;
      }

      id = R.id.price_notes;
      TextView priceNotes = ViewBindings.findChildViewById(rootView, id);
      if (priceNotes == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.selected_time_range_layout;
      // The ConstraintLayout sections are only checked for presence and type; their children are
      // looked up separately from rootView.
      ConstraintLayout selectedTimeRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedTimeRangeLayout == null) {
        break missingId;
      }

      id = R.id.switch_booking_mode_changes_layout;
      ConstraintLayout switchBookingModeChangesLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchBookingModeChangesLayout == null) {
        break missingId;
      }

      id = R.id.switch_booking_mode_current_mode;
      TextView switchBookingModeCurrentMode = ViewBindings.findChildViewById(rootView, id);
      if (switchBookingModeCurrentMode == null) {
        break missingId;
      }

      id = R.id.switch_booking_mode_current_mode_separator;
      View switchBookingModeCurrentModeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (switchBookingModeCurrentModeSeparator == null) {
        break missingId;
      }

      id = R.id.switch_booking_mode_current_mode_title;
      TextView switchBookingModeCurrentModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchBookingModeCurrentModeTitle == null) {
        break missingId;
      }

      id = R.id.switch_booking_mode_new_mode;
      TextView switchBookingModeNewMode = ViewBindings.findChildViewById(rootView, id);
      if (switchBookingModeNewMode == null) {
        break missingId;
      }

      id = R.id.switch_booking_mode_new_mode_separator;
      View switchBookingModeNewModeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (switchBookingModeNewModeSeparator == null) {
        break missingId;
      }

      id = R.id.switch_booking_mode_new_mode_title;
      TextView switchBookingModeNewModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchBookingModeNewModeTitle == null) {
        break missingId;
      }

      // Because lookups follow alphabetical order of id, a layout missing both the title and
      // current_mode views reports current_mode, which is checked earlier.
      id = R.id.switch_booking_mode_title;
      TextView switchBookingModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchBookingModeTitle == null) {
        break missingId;
      }

      id = R.id.switch_booking_mode_title_separator;
      View switchBookingModeTitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (switchBookingModeTitleSeparator == null) {
        break missingId;
      }

      id = R.id.time_range_bottom_separator;
      View timeRangeBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeBottomSeparator == null) {
        break missingId;
      }

      id = R.id.time_range_center_separator;
      View timeRangeCenterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeCenterSeparator == null) {
        break missingId;
      }

      id = R.id.time_range_top_separator;
      View timeRangeTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeTopSeparator == null) {
        break missingId;
      }

      id = R.id.until;
      // until and until_title are the last two lookups, so they are reported only when every
      // earlier id is present.
      TextView until = ViewBindings.findChildViewById(rootView, id);
      if (until == null) {
        break missingId;
      }

      id = R.id.until_title;
      TextView untilTitle = ViewBindings.findChildViewById(rootView, id);
      if (untilTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups; the cast of rootView to RelativeLayout comes
      // last, so a wrong root class shows up only when every id is present.
      return new FragmentStationBasedConfirmBookingBinding((RelativeLayout) rootView, actionLayout,
          bottomSeparator, confirm, binding_confirmPurchaseBookableExtrasLayout,
          binding_confirmPurchaseCommercialPaymentLayout, binding_confirmPurchasePaymentLayout,
          binding_confirmPurchaseTermsAcceptanceLayout, binding_confirmPurchaseTermsLayout,
          contentScrollView, coordinatorLayout, from, fromTitle, priceNotes, priceText,
          selectedTimeRangeLayout, switchBookingModeChangesLayout, switchBookingModeCurrentMode,
          switchBookingModeCurrentModeSeparator, switchBookingModeCurrentModeTitle,
          switchBookingModeNewMode, switchBookingModeNewModeSeparator,
          switchBookingModeNewModeTitle, switchBookingModeTitle, switchBookingModeTitleSeparator,
          timeRangeBottomSeparator, timeRangeCenterSeparator, timeRangeTopSeparator, until,
          untilTitle);
    }
    // id holds the last assigned value, which is the id whose lookup returned null;
    // getResourceName expands it to package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
