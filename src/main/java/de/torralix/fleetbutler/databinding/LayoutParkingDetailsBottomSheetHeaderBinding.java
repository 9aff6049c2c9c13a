/*
 * Gives typed access to the parking details header layout: an address icon, a close ImageButton, a
 * drag handle, text views for name, address, distance and radius, and an address row container.
 * The root ConstraintLayout is also exposed as parkingHeader. inflate builds the tree and passes
 * its root to bind, which resolves eight children by ID in a fixed order and throws on the first
 * miss. The same class also backs the header inside the parking details bottom sheet.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutParkingDetailsBottomSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView distance;

  /**
   * Typed as plain View, so any view kind with ID drag_handle is accepted.
   */
  @NonNull
  public final View dragHandle;

  @NonNull
  public final TextView parkingAddress;

  @NonNull
  public final LinearLayout parkingAddressLayout;

  /**
   * Refers to the root itself, not to a child looked up by ID.
   */
  @NonNull
  public final ConstraintLayout parkingHeader;

  @NonNull
  public final TextView parkingName;

  @NonNull
  public final TextView parkingRadius;

  private LayoutParkingDetailsBottomSheetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressIcon, @NonNull ImageButton close, @NonNull TextView distance,
      @NonNull View dragHandle, @NonNull TextView parkingAddress,
      @NonNull LinearLayout parkingAddressLayout, @NonNull ConstraintLayout parkingHeader,
      @NonNull TextView parkingName, @NonNull TextView parkingRadius) {
    this.rootView = rootView;
    this.addressIcon = addressIcon;
    this.close = close;
    this.distance = distance;
    this.dragHandle = dragHandle;
    this.parkingAddress = parkingAddress;
    this.parkingAddressLayout = parkingAddressLayout;
    this.parkingHeader = parkingHeader;
    this.parkingName = parkingName;
    this.parkingRadius = parkingRadius;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParkingDetailsBottomSheetHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only after inflation and only when attachToParent is true; parent
   * must then be non-null.
   */
  @NonNull
  public static LayoutParkingDetailsBottomSheetHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_parking_details_bottom_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParkingDetailsBottomSheetHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is address_icon, close, distance, drag_handle, parking_address,
    // parking_address_layout, parking_name, parking_radius. Only the first absent one is reported.
    missingId: {
      id = R.id.address_icon;
      ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.close;
      // Here close is cast to ImageButton, so a view with this ID that is not an ImageButton in
      // this layout fails with a ClassCastException rather than the missing-view exception.
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.parking_address;
      TextView parkingAddress = ViewBindings.findChildViewById(rootView, id);
      if (parkingAddress == null) {
        break missingId;
      }

      id = R.id.parking_address_layout;
      LinearLayout parkingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (parkingAddressLayout == null) {
        break missingId;
      }

      // Taken from the root by cast, so it cannot be the missing view.
      ConstraintLayout parkingHeader = (ConstraintLayout) rootView;

      id = R.id.parking_name;
      TextView parkingName = ViewBindings.findChildViewById(rootView, id);
      if (parkingName == null) {
        break missingId;
      }

      id = R.id.parking_radius;
      TextView parkingRadius = ViewBindings.findChildViewById(rootView, id);
      if (parkingRadius == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws if the layout's root element has another type.
      return new LayoutParkingDetailsBottomSheetHeaderBinding((ConstraintLayout) rootView,
          addressIcon, close, distance, dragHandle, parkingAddress, parkingAddressLayout,
          parkingHeader, parkingName, parkingRadius);
    }
    // Example: if everything up to parking_name resolves and parking_radius does not, id is
    // R.id.parking_radius and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
