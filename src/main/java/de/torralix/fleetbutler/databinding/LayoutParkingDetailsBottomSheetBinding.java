/*
 * Gives typed access to the parking details bottom sheet, whose LinearLayout root holds plain
 * views, a button, containers and two included sub-layouts. inflate builds the tree and delegates
 * to bind. bind resolves each child by ID in a fixed order and wraps the two included sub-layouts
 * in their own binding classes. The root is reused for layoutParkingDetails. Construction stops
 * with an exception at the first missing ID, whether at this level or inside a nested bind.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutParkingDetailsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomActionSeparator;

  /**
   * A nested binding rather than a view; its own fields reach the views inside the
   * favorites_action sub-layout, and its getRoot is that sub-layout's root.
   */
  @NonNull
  public final ListEntryGenericTitleValueBinding favoritesAction;

  @NonNull
  public final LinearLayout frame;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout layoutParkingDetails;

  /**
   * Nested binding for the header sub-layout; it is built by that class's bind from the view with
   * ID parking_details_header.
   */
  @NonNull
  public final LayoutParkingDetailsBottomSheetHeaderBinding parkingDetailsHeader;

  @NonNull
  public final ConstraintLayout showVehicles;

  @NonNull
  public final Button showVehiclesAction;

  @NonNull
  public final FrameLayout topShadow;

  private LayoutParkingDetailsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomActionSeparator,
      @NonNull ListEntryGenericTitleValueBinding favoritesAction, @NonNull LinearLayout frame,
      @NonNull LinearLayout layoutParkingDetails,
      @NonNull LayoutParkingDetailsBottomSheetHeaderBinding parkingDetailsHeader,
      @NonNull ConstraintLayout showVehicles, @NonNull Button showVehiclesAction,
      @NonNull FrameLayout topShadow) {
    this.rootView = rootView;
    this.bottomActionSeparator = bottomActionSeparator;
    this.favoritesAction = favoritesAction;
    this.frame = frame;
    this.layoutParkingDetails = layoutParkingDetails;
    this.parkingDetailsHeader = parkingDetailsHeader;
    this.showVehicles = showVehicles;
    this.showVehiclesAction = showVehiclesAction;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParkingDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the root is added to parent afterwards on request, so a
   * null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static LayoutParkingDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_parking_details_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParkingDetailsBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow this order: bottom_action_separator, favorites_action, frame,
    // parking_details_header, show_vehicles, show_vehicles_action, top_shadow. The first miss ends
    // the block.
    missingId: {
      id = R.id.bottom_action_separator;
      View bottomActionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionSeparator == null) {
        break missingId;
      }

      id = R.id.favorites_action;
      View favoritesAction = ViewBindings.findChildViewById(rootView, id);
      if (favoritesAction == null) {
        break missingId;
      }
      // Lookup of the favorites_action view succeeded, but nested bind can still throw its own
      // exception for an ID missing inside that sub-layout, and that exception passes straight out
      // of this method.
      ListEntryGenericTitleValueBinding binding_favoritesAction = ListEntryGenericTitleValueBinding.bind(favoritesAction);

      id = R.id.frame;
      LinearLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so it adds no ID check.
      LinearLayout layoutParkingDetails = (LinearLayout) rootView;

      id = R.id.parking_details_header;
      View parkingDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (parkingDetailsHeader == null) {
        break missingId;
      }
      // As with favorites_action, a child missing under the header sub-layout is reported by the
      // header binding's own exception, not by the one at the end of this method.
      LayoutParkingDetailsBottomSheetHeaderBinding binding_parkingDetailsHeader = LayoutParkingDetailsBottomSheetHeaderBinding.bind(parkingDetailsHeader);

      id = R.id.show_vehicles;
      ConstraintLayout showVehicles = ViewBindings.findChildViewById(rootView, id);
      if (showVehicles == null) {
        break missingId;
      }

      id = R.id.show_vehicles_action;
      Button showVehiclesAction = ViewBindings.findChildViewById(rootView, id);
      if (showVehiclesAction == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      FrameLayout topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // The LinearLayout cast succeeds only if the layout's root is a LinearLayout, and it runs
      // only after every lookup above has passed.
      return new LayoutParkingDetailsBottomSheetBinding((LinearLayout) rootView,
          bottomActionSeparator, binding_favoritesAction, frame, layoutParkingDetails,
          binding_parkingDetailsHeader, showVehicles, showVehiclesAction, topShadow);
    }
    // id is the outer ID that failed. If show_vehicles_action is absent but everything before it
    // was found, id is R.id.show_vehicles_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
