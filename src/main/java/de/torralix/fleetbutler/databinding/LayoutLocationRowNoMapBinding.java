/*
 * Gives typed access to the eight children of a location row: several texts, a framing card, a
 * separator view and a ConstraintLayout Barrier. The inflate overloads build the view tree and
 * pass its root to bind, which can also be called on an existing tree. bind looks up each child by
 * id in a fixed order and throws naming the first one absent. A holder is constructed only after
 * all eight are found, so every field is non-null and final.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutLocationRowNoMapBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot. bind casts it to ConstraintLayout, so a root of
   * another class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView imageLocationFrame;

  @NonNull
  public final TextView imageParking;

  @NonNull
  public final TextView location;

  /**
   * The Barrier is looked up like any other child, so the layout must contain it under this id or
   * bind throws.
   */
  @NonNull
  public final Barrier locationInfoBottomBarrier;

  @NonNull
  public final TextView locationStatus;

  @NonNull
  public final TextView mapAction;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the check.
   */
  @NonNull
  public final View mapSeparator;

  @NonNull
  public final TextView pickupLocationDescription;

  private LayoutLocationRowNoMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView imageLocationFrame, @NonNull TextView imageParking,
      @NonNull TextView location, @NonNull Barrier locationInfoBottomBarrier,
      @NonNull TextView locationStatus, @NonNull TextView mapAction, @NonNull View mapSeparator,
      @NonNull TextView pickupLocationDescription) {
    this.rootView = rootView;
    this.imageLocationFrame = imageLocationFrame;
    this.imageParking = imageParking;
    this.location = location;
    this.locationInfoBottomBarrier = locationInfoBottomBarrier;
    this.locationStatus = locationStatus;
    this.mapAction = mapAction;
    this.mapSeparator = mapSeparator;
    this.pickupLocationDescription = pickupLocationDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationRowNoMapBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocationRowNoMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater only uses parent to build layout params. The conditional addView
    // below is what attaches, and it fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_location_row_no_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocationRowNoMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups start with the image frame and end with pickup_location_description. The exception
      // always names the earliest missing child in that sequence.
      id = R.id.image_location_frame;
      CardView imageLocationFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageLocationFrame == null) {
        break missingId;
      }

      id = R.id.image_parking;
      TextView imageParking = ViewBindings.findChildViewById(rootView, id);
      if (imageParking == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      // A missing Barrier stops binding just as a missing visible view does, with its own id in
      // the message.
      id = R.id.location_info_bottom_barrier;
      Barrier locationInfoBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoBottomBarrier == null) {
        break missingId;
      }

      id = R.id.location_status;
      TextView locationStatus = ViewBindings.findChildViewById(rootView, id);
      if (locationStatus == null) {
        break missingId;
      }

      id = R.id.map_action;
      TextView mapAction = ViewBindings.findChildViewById(rootView, id);
      if (mapAction == null) {
        break missingId;
      }

      id = R.id.map_separator;
      View mapSeparator = ViewBindings.findChildViewById(rootView, id);
      if (mapSeparator == null) {
        break missingId;
      }

      id = R.id.pickup_location_description;
      TextView pickupLocationDescription = ViewBindings.findChildViewById(rootView, id);
      if (pickupLocationDescription == null) {
        break missingId;
      }

      return new LayoutLocationRowNoMapBinding((ConstraintLayout) rootView, imageLocationFrame,
          imageParking, location, locationInfoBottomBarrier, locationStatus, mapAction, mapSeparator,
          pickupLocationDescription);
    }
    // Reached only after a break, so id is the failed lookup's id. getResourceName turns it into a
    // package:type/entry string, for example one ending in id/map_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
