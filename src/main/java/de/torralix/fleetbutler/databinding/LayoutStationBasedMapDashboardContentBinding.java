/*
 * Binds the station-based map dashboard content layout to one object that has a typed public field
 * for each view with an ID. The root is a CoordinatorLayout holding a map, two RecyclerView lists,
 * a toolbar, a bottom bar, and search, message and filter controls. inflate builds the view tree
 * and hands its root to bind. bind resolves each child by ID in a fixed order and stops at the
 * first missing one, throwing with its resource name. The parking details bottom sheet is kept as
 * its own LayoutParkingDetailsBottomSheetBinding rather than as a plain view, and
 * coordinatorLayout is the root itself.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import de.torralix.fleetbutler.R;

public final class LayoutStationBasedMapDashboardContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView bookingsEmpty;

  @NonNull
  public final ConstraintLayout bookingsLayout;

  @NonNull
  public final CardView bottomBar;

  @NonNull
  public final ConstraintLayout bottomBarLayout;

  /**
   * Not a separate child. bind fills it by casting the root view, so this field and getRoot return
   * the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * currentLocationFrame, menuFrame and messagesBadgeFrame are CardViews. friendsReferralFrame is
   * declared as an ImageButton instead, so it offers ImageButton methods and not CardView ones
   * such as setCardElevation.
   */
  @NonNull
  public final CardView currentLocationFrame;

  @NonNull
  public final ImageView favoritesIcon;

  @NonNull
  public final LinearLayout favoritesViewLayout;

  @NonNull
  public final TextView favoritesViewTitle;

  /**
   * Typed as plain View, so only View methods such as setVisibility or setBackground are available
   * without a cast.
   */
  @NonNull
  public final View filterBadge;

  @NonNull
  public final ConstraintLayout filterSettingsLayout;

  @NonNull
  public final ImageButton friendsReferralFrame;

  @NonNull
  public final TextView lastReloadTitle;

  /**
   * Both lists show nothing until the caller sets a LayoutManager and an adapter on them; the
   * binding only provides the views.
   */
  @NonNull
  public final RecyclerView listBookings;

  @NonNull
  public final RecyclerView listVehicle;

  @NonNull
  public final ImageView listViewIcon;

  @NonNull
  public final LinearLayout listViewLayout;

  @NonNull
  public final TextView listViewTitle;

  @NonNull
  public final ImageView locationIcon;

  /**
   * A Google Play services MapView. Its owner must forward the host's lifecycle calls (onCreate,
   * onStart, onResume, onPause, onStop, onDestroy, onLowMemory, onSaveInstanceState) for the map
   * to load and release its resources. Obtaining the map through getMapAsync is also left to the
   * caller.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final CardView menuFrame;

  @NonNull
  public final ImageView menuIcon;

  /**
   * A TextView, unlike the plain View used for filterBadge, so text can be set on it directly.
   */
  @NonNull
  public final TextView messagesBadge;

  @NonNull
  public final CardView messagesBadgeFrame;

  @NonNull
  public final ImageView messagesIcon;

  /**
   * A ConstraintLayout, while favoritesViewLayout and listViewLayout are LinearLayouts. Layout
   * params set on children of these containers must match each container's own LayoutParams type.
   */
  @NonNull
  public final ConstraintLayout messagesViewLayout;

  @NonNull
  public final TextView messagesViewTitle;

  @NonNull
  public final View optionSeparatorH1;

  @NonNull
  public final View optionSeparatorH2;

  @NonNull
  public final View optionSeparatorV1;

  /**
   * Holds a nested binding, not a View. bind finds the view by ID and passes it to
   * LayoutParkingDetailsBottomSheetBinding.bind, so the bottom sheet's inner views are reached
   * through this field's own members.
   */
  @NonNull
  public final LayoutParkingDetailsBottomSheetBinding parkingDetailsBottomSheet;

  @NonNull
  public final LinearLayout scanQrCode;

  @NonNull
  public final ImageView scanQrCodeIcon;

  @NonNull
  public final TextView scanQrCodeViewTitle;

  @NonNull
  public final CardView searchAgain;

  @NonNull
  public final ProgressBar searchAgainProgress;

  @NonNull
  public final TextView searchAgainTitle;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TextView searchMoreInfo;

  @NonNull
  public final TextView searchTimeframe;

  @NonNull
  public final TextView titleBookings;

  /**
   * The androidx.appcompat Toolbar, not android.widget.Toolbar, so it is the type
   * AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * A Material AppBarLayout; its scrolling behaviours work only as a direct child of a
   * CoordinatorLayout, and nothing in this class checks where it sits.
   */
  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final TextView vehicleEmpty;

  @NonNull
  public final ImageView vehicleFilters;

  /**
   * Private, so bind is the only way to create an instance. Every argument it receives has already
   * been found or cast there, which is why all fields can be final and annotated NonNull.
   */
  private LayoutStationBasedMapDashboardContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView bookingsEmpty, @NonNull ConstraintLayout bookingsLayout,
      @NonNull CardView bottomBar, @NonNull ConstraintLayout bottomBarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CardView currentLocationFrame,
      @NonNull ImageView favoritesIcon, @NonNull LinearLayout favoritesViewLayout,
      @NonNull TextView favoritesViewTitle, @NonNull View filterBadge,
      @NonNull ConstraintLayout filterSettingsLayout, @NonNull ImageButton friendsReferralFrame,
      @NonNull TextView lastReloadTitle, @NonNull RecyclerView listBookings,
      @NonNull RecyclerView listVehicle, @NonNull ImageView listViewIcon,
      @NonNull LinearLayout listViewLayout, @NonNull TextView listViewTitle,
      @NonNull ImageView locationIcon, @NonNull MapView map, @NonNull CardView menuFrame,
      @NonNull ImageView menuIcon, @NonNull TextView messagesBadge,
      @NonNull CardView messagesBadgeFrame, @NonNull ImageView messagesIcon,
      @NonNull ConstraintLayout messagesViewLayout, @NonNull TextView messagesViewTitle,
      @NonNull View optionSeparatorH1, @NonNull View optionSeparatorH2,
      @NonNull View optionSeparatorV1,
      @NonNull LayoutParkingDetailsBottomSheetBinding parkingDetailsBottomSheet,
      @NonNull LinearLayout scanQrCode, @NonNull ImageView scanQrCodeIcon,
      @NonNull TextView scanQrCodeViewTitle, @NonNull CardView searchAgain,
      @NonNull ProgressBar searchAgainProgress, @NonNull TextView searchAgainTitle,
      @NonNull ConstraintLayout searchLayout, @NonNull TextView searchMoreInfo,
      @NonNull TextView searchTimeframe, @NonNull TextView titleBookings, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarLayout, @NonNull TextView vehicleEmpty,
      @NonNull ImageView vehicleFilters) {
    // Plain reference assignments: the views found by bind are stored as they are and are not
    // checked again.
    this.rootView = rootView;
    this.bookingsEmpty = bookingsEmpty;
    this.bookingsLayout = bookingsLayout;
    this.bottomBar = bottomBar;
    this.bottomBarLayout = bottomBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.currentLocationFrame = currentLocationFrame;
    this.favoritesIcon = favoritesIcon;
    this.favoritesViewLayout = favoritesViewLayout;
    this.favoritesViewTitle = favoritesViewTitle;
    this.filterBadge = filterBadge;
    this.filterSettingsLayout = filterSettingsLayout;
    this.friendsReferralFrame = friendsReferralFrame;
    this.lastReloadTitle = lastReloadTitle;
    this.listBookings = listBookings;
    this.listVehicle = listVehicle;
    this.listViewIcon = listViewIcon;
    this.listViewLayout = listViewLayout;
    this.listViewTitle = listViewTitle;
    this.locationIcon = locationIcon;
    this.map = map;
    this.menuFrame = menuFrame;
    this.menuIcon = menuIcon;
    this.messagesBadge = messagesBadge;
    this.messagesBadgeFrame = messagesBadgeFrame;
    this.messagesIcon = messagesIcon;
    this.messagesViewLayout = messagesViewLayout;
    this.messagesViewTitle = messagesViewTitle;
    this.optionSeparatorH1 = optionSeparatorH1;
    this.optionSeparatorH2 = optionSeparatorH2;
    this.optionSeparatorV1 = optionSeparatorV1;
    this.parkingDetailsBottomSheet = parkingDetailsBottomSheet;
    this.scanQrCode = scanQrCode;
    this.scanQrCodeIcon = scanQrCodeIcon;
    this.scanQrCodeViewTitle = scanQrCodeViewTitle;
    this.searchAgain = searchAgain;
    this.searchAgainProgress = searchAgainProgress;
    this.searchAgainTitle = searchAgainTitle;
    this.searchLayout = searchLayout;
    this.searchMoreInfo = searchMoreInfo;
    this.searchTimeframe = searchTimeframe;
    this.titleBookings = titleBookings;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.vehicleEmpty = vehicleEmpty;
    this.vehicleFilters = vehicleFilters;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind received, the view to pass to setContentView or
    // return from a fragment's onCreateView.
    return rootView;
  }

  @NonNull
  public static LayoutStationBasedMapDashboardContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied, since LayoutInflater only
    // builds them when given a parent. Use the three-argument form when the target container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStationBasedMapDashboardContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent, while parent, when
    // given, still provides layout params. attachToParent true requires a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_station_based_map_dashboard_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so an inflated layout lacking a required ID fails here in
    // the same way as a root passed in directly.
    return bind(root);
  }

  /**
   * Accepts a root already inflated from this layout. Every lookup below searches within that
   * root, and the root must be a CoordinatorLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static LayoutStationBasedMapDashboardContentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value survives a break and can name the
    // failing ID in the exception.
    int id;
    // Each of the 44 lookups is followed by a null check that breaks out of this block, so
    // reaching the return means all were found. They run in alphabetical order of field name: if
    // both map and toolbar are absent, the message names map, because map is checked first.
    missingId: {
      id = R.id.bookings_empty;
      // findChildViewById is generic, so a view that has the right ID but a different class fails
      // with ClassCastException at this assignment rather than through the label.
      TextView bookingsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (bookingsEmpty == null) {
        break missingId;
      }

      id = R.id.bookings_layout;
      ConstraintLayout bookingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingsLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      CardView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar_layout;
      ConstraintLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      // Not looked up by ID; the root itself is cast and reused for the coordinatorLayout field.
      // Since this cast follows four lookups, a missing bookings_empty is reported as a missing
      // view before a wrong root type surfaces as ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.current_location_frame;
      CardView currentLocationFrame = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationFrame == null) {
        break missingId;
      }

      id = R.id.favorites_icon;
      ImageView favoritesIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoritesIcon == null) {
        break missingId;
      }

      id = R.id.favorites_view_layout;
      LinearLayout favoritesViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritesViewLayout == null) {
        break missingId;
      }

      id = R.id.favorites_view_title;
      TextView favoritesViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoritesViewTitle == null) {
        break missingId;
      }

      id = R.id.filter_badge;
      View filterBadge = ViewBindings.findChildViewById(rootView, id);
      if (filterBadge == null) {
        break missingId;
      }

      id = R.id.filter_settings_layout;
      ConstraintLayout filterSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterSettingsLayout == null) {
        break missingId;
      }

      id = R.id.friends_referral_frame;
      ImageButton friendsReferralFrame = ViewBindings.findChildViewById(rootView, id);
      if (friendsReferralFrame == null) {
        break missingId;
      }

      id = R.id.last_reload_title;
      TextView lastReloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastReloadTitle == null) {
        break missingId;
      }

      id = R.id.list_bookings;
      RecyclerView listBookings = ViewBindings.findChildViewById(rootView, id);
      if (listBookings == null) {
        break missingId;
      }

      id = R.id.list_vehicle;
      RecyclerView listVehicle = ViewBindings.findChildViewById(rootView, id);
      if (listVehicle == null) {
        break missingId;
      }

      id = R.id.list_view_icon;
      ImageView listViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (listViewIcon == null) {
        break missingId;
      }

      id = R.id.list_view_layout;
      LinearLayout listViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (listViewLayout == null) {
        break missingId;
      }

      id = R.id.list_view_title;
      TextView listViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (listViewTitle == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.map;
      // Found like any other child. Nothing here calls the MapView's lifecycle methods or
      // getMapAsync, so the map stays blank until the caller does.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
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

      id = R.id.messages_badge;
      TextView messagesBadge = ViewBindings.findChildViewById(rootView, id);
      if (messagesBadge == null) {
        break missingId;
      }

      id = R.id.messages_badge_frame;
      CardView messagesBadgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (messagesBadgeFrame == null) {
        break missingId;
      }

      id = R.id.messages_icon;
      ImageView messagesIcon = ViewBindings.findChildViewById(rootView, id);
      if (messagesIcon == null) {
        break missingId;
      }

      id = R.id.messages_view_layout;
      ConstraintLayout messagesViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagesViewLayout == null) {
        break missingId;
      }

      id = R.id.messages_view_title;
      TextView messagesViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagesViewTitle == null) {
        break missingId;
      }

      id = R.id.option_separator_h_1;
      View optionSeparatorH1 = ViewBindings.findChildViewById(rootView, id);
      if (optionSeparatorH1 == null) {
        break missingId;
      }

      id = R.id.option_separator_h_2;
      View optionSeparatorH2 = ViewBindings.findChildViewById(rootView, id);
      if (optionSeparatorH2 == null) {
        break missingId;
      }

      id = R.id.option_separator_v_1;
      View optionSeparatorV1 = ViewBindings.findChildViewById(rootView, id);
      if (optionSeparatorV1 == null) {
        break missingId;
      }

      // The view is first checked like the others, so a missing view for the bottom sheet is
      // reported through this block's message.
      id = R.id.parking_details_bottom_sheet;
      View parkingDetailsBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (parkingDetailsBottomSheet == null) {
        break missingId;
      }
      // Wraps the found view in its nested binding. Anything this call throws propagates directly,
      // not through this block's label and message.
      LayoutParkingDetailsBottomSheetBinding binding_parkingDetailsBottomSheet = LayoutParkingDetailsBottomSheetBinding.bind(parkingDetailsBottomSheet);

      id = R.id.scan_qr_code;
      LinearLayout scanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCode == null) {
        break missingId;
      }

      id = R.id.scan_qr_code_icon;
      ImageView scanQrCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeIcon == null) {
        break missingId;
      }

      id = R.id.scan_qr_code_view_title;
      TextView scanQrCodeViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeViewTitle == null) {
        break missingId;
      }

      id = R.id.search_again;
      CardView searchAgain = ViewBindings.findChildViewById(rootView, id);
      if (searchAgain == null) {
        break missingId;
      }

      id = R.id.search_again_progress;
      ProgressBar searchAgainProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchAgainProgress == null) {
        break missingId;
      }

      id = R.id.search_again_title;
      TextView searchAgainTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchAgainTitle == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_more_info;
      TextView searchMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (searchMoreInfo == null) {
        break missingId;
      }

      id = R.id.search_timeframe;
      TextView searchTimeframe = ViewBindings.findChildViewById(rootView, id);
      if (searchTimeframe == null) {
        break missingId;
      }

      id = R.id.title_bookings;
      TextView titleBookings = ViewBindings.findChildViewById(rootView, id);
      if (titleBookings == null) {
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

      id = R.id.vehicle_empty;
      TextView vehicleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vehicleEmpty == null) {
        break missingId;
      }

      id = R.id.vehicle_filters;
      ImageView vehicleFilters = ViewBindings.findChildViewById(rootView, id);
      if (vehicleFilters == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as coordinatorLayout, and the bottom sheet goes
      // in as its binding rather than as the raw view found above.
      return new LayoutStationBasedMapDashboardContentBinding((CoordinatorLayout) rootView,
          bookingsEmpty, bookingsLayout, bottomBar, bottomBarLayout, coordinatorLayout,
          currentLocationFrame, favoritesIcon, favoritesViewLayout, favoritesViewTitle, filterBadge,
          filterSettingsLayout, friendsReferralFrame, lastReloadTitle, listBookings, listVehicle,
          listViewIcon, listViewLayout, listViewTitle, locationIcon, map, menuFrame, menuIcon,
          messagesBadge, messagesBadgeFrame, messagesIcon, messagesViewLayout, messagesViewTitle,
          optionSeparatorH1, optionSeparatorH2, optionSeparatorV1, binding_parkingDetailsBottomSheet,
          scanQrCode, scanQrCodeIcon, scanQrCodeViewTitle, searchAgain, searchAgainProgress,
          searchAgainTitle, searchLayout, searchMoreInfo, searchTimeframe, titleBookings, toolbar,
          toolbarLayout, vehicleEmpty, vehicleFilters);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a package:type/entry
    // string, so if bookings_empty is the first missing view, the message ends with
    // id/bookings_empty.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind declares nothing in its signature and callers are not forced to handle a
    // layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
