/*
 * Wraps one inflated tree whose root is a CoordinatorLayout and exposes twenty required
 * descendants plus two nested bindings for sub-sheets. inflate turns the layout resource into
 * views and forwards the root to bind. bind casts the root first, then looks up each id in order.
 * For two of the entries it finds a container view and immediately wraps it in another binding
 * class through that class's bind. Any absent id stops the sequence with a NullPointerException
 * naming it, so a returned instance always has every field set.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import de.torralix.fleetbutler.R;

public final class LayoutFreeFloatingDashboardContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView, because bind stores the cast root here instead of
   * looking it up; changes made through either reference affect the same view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageButton favoritesIcon;

  @NonNull
  public final ImageButton filterIcon;

  @NonNull
  public final ImageView friendsReferral;

  @NonNull
  public final CardView friendsReferralFrame;

  @NonNull
  public final RecyclerView listNotifications;

  @NonNull
  public final ImageButton locationIcon;

  /**
   * A MapView does not render by itself; its owner must forward lifecycle callbacks such as
   * onCreate and onResume to it, and this class only holds the reference.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final CardView mapOptionsFrame;

  @NonNull
  public final CardView menuFrame;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView notificationsEmpty;

  @NonNull
  public final ConstraintLayout notificationsLayout;

  @NonNull
  public final View optionSeparator1;

  @NonNull
  public final View optionSeparator2;

  /**
   * A nested binding over the subtree found under parking_details_bottom_sheet. Its fields are
   * resolved while this bind runs, so both bindings point at the same view objects.
   */
  @NonNull
  public final LayoutFreeFloatingParkingDetailsBottomSheetBinding parkingDetailsBottomSheet;

  @NonNull
  public final MaterialButton scanQrCode;

  /**
   * Same arrangement as parkingDetailsBottomSheet, wrapping the subtree found under
   * selected_vehicle_bottom_sheet.
   */
  @NonNull
  public final LayoutVehicleBottomSheetBinding selectedVehicleBottomSheet;

  @NonNull
  public final TextView titleNotifications;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  /**
   * Reachable only from bind, so the two nested bindings passed in have already been built from
   * views found in this tree.
   */
  private LayoutFreeFloatingDashboardContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageButton favoritesIcon,
      @NonNull ImageButton filterIcon, @NonNull ImageView friendsReferral,
      @NonNull CardView friendsReferralFrame, @NonNull RecyclerView listNotifications,
      @NonNull ImageButton locationIcon, @NonNull MapView map, @NonNull CardView mapOptionsFrame,
      @NonNull CardView menuFrame, @NonNull ImageView menuIcon,
      @NonNull TextView notificationsEmpty, @NonNull ConstraintLayout notificationsLayout,
      @NonNull View optionSeparator1, @NonNull View optionSeparator2,
      @NonNull LayoutFreeFloatingParkingDetailsBottomSheetBinding parkingDetailsBottomSheet,
      @NonNull MaterialButton scanQrCode,
      @NonNull LayoutVehicleBottomSheetBinding selectedVehicleBottomSheet,
      @NonNull TextView titleNotifications, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.favoritesIcon = favoritesIcon;
    this.filterIcon = filterIcon;
    this.friendsReferral = friendsReferral;
    this.friendsReferralFrame = friendsReferralFrame;
    this.listNotifications = listNotifications;
    this.locationIcon = locationIcon;
    this.map = map;
    this.mapOptionsFrame = mapOptionsFrame;
    this.menuFrame = menuFrame;
    this.menuIcon = menuIcon;
    this.notificationsEmpty = notificationsEmpty;
    this.notificationsLayout = notificationsLayout;
    this.optionSeparator1 = optionSeparator1;
    this.optionSeparator2 = optionSeparator2;
    this.parkingDetailsBottomSheet = parkingDetailsBottomSheet;
    this.scanQrCode = scanQrCode;
    this.selectedVehicleBottomSheet = selectedVehicleBottomSheet;
    this.titleNotifications = titleNotifications;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree; the root's layout_* attributes are not applied because no parent is
   * supplied.
   */
  @NonNull
  public static LayoutFreeFloatingDashboardContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreeFloatingDashboardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attaching is done manually below. A null
    // parent combined with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_free_floating_dashboard_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreeFloatingDashboardContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup. A root of another type therefore fails immediately with
      // ClassCastException, and no id-based message is produced.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // id is updated before every lookup, so after a break it names the view that was not found.
      id = R.id.favorites_icon;
      ImageButton favoritesIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoritesIcon == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageButton filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.friends_referral;
      ImageView friendsReferral = ViewBindings.findChildViewById(rootView, id);
      if (friendsReferral == null) {
        break missingId;
      }

      id = R.id.friends_referral_frame;
      CardView friendsReferralFrame = ViewBindings.findChildViewById(rootView, id);
      if (friendsReferralFrame == null) {
        break missingId;
      }

      id = R.id.list_notifications;
      RecyclerView listNotifications = ViewBindings.findChildViewById(rootView, id);
      if (listNotifications == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageButton locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_options_frame;
      CardView mapOptionsFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapOptionsFrame == null) {
        break missingId;
      }

      id = R.id.menu_frame;
      CardView menuFrame = ViewBindings.findChildViewById(rootView, id);
      if (menuFrame == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.notifications_empty;
      TextView notificationsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (notificationsEmpty == null) {
        break missingId;
      }

      id = R.id.notifications_layout;
      ConstraintLayout notificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLayout == null) {
        break missingId;
      }

      id = R.id.option_separator1;
      View optionSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (optionSeparator1 == null) {
        break missingId;
      }

      id = R.id.option_separator2;
      View optionSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (optionSeparator2 == null) {
        break missingId;
      }

      // The sheet container is fetched as a plain View because only its subtree is used; the
      // nested bind below checks that subtree's own required ids.
      id = R.id.parking_details_bottom_sheet;
      View parkingDetailsBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (parkingDetailsBottomSheet == null) {
        break missingId;
      }
      // The nested bind runs at this point in the sequence. A view missing inside the sheet makes
      // that bind throw with its own id before scan_qr_code and the later ids are checked.
      LayoutFreeFloatingParkingDetailsBottomSheetBinding binding_parkingDetailsBottomSheet = LayoutFreeFloatingParkingDetailsBottomSheetBinding.bind(parkingDetailsBottomSheet);

      id = R.id.scan_qr_code;
      MaterialButton scanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCode == null) {
        break missingId;
      }

      id = R.id.selected_vehicle_bottom_sheet;
      View selectedVehicleBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (selectedVehicleBottomSheet == null) {
        break missingId;
      }
      // LayoutVehicleBottomSheetBinding.bind runs on the found container, so whatever that class
      // requires is checked here, before title_notifications.
      LayoutVehicleBottomSheetBinding binding_selectedVehicleBottomSheet = LayoutVehicleBottomSheetBinding.bind(selectedVehicleBottomSheet);

      id = R.id.title_notifications;
      TextView titleNotifications = ViewBindings.findChildViewById(rootView, id);
      if (titleNotifications == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is effectively passed twice: once as the private root and once as
      // coordinatorLayout. The cast repeated here cannot fail, because the same cast already
      // succeeded at the top.
      return new LayoutFreeFloatingDashboardContentBinding((CoordinatorLayout) rootView,
          coordinatorLayout, favoritesIcon, filterIcon, friendsReferral, friendsReferralFrame,
          listNotifications, locationIcon, map, mapOptionsFrame, menuFrame, menuIcon,
          notificationsEmpty, notificationsLayout, optionSeparator1, optionSeparator2,
          binding_parkingDetailsBottomSheet, scanQrCode, binding_selectedVehicleBottomSheet,
          titleNotifications, toolbar, toolbarLayout);
    }
    // Turns the id left by the last failed lookup into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
