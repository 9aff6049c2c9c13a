/*
 * Maps the pickup-and-return location summary layout to typed fields. Its ConstraintLayout root
 * contains two parallel groups, pickup and return, each with its own ConstraintLayout, title,
 * subtitle, separator, and an ImageView alongside a CardView. Both inflate paths read the layout
 * resource and hand its root to bind. bind resolves twelve children by id and uses the root itself
 * for the thirteenth field. It then either constructs the binding or throws, naming the first id
 * it could not find.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutBookingPickupReturnLocationsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id as a descendant of the root. It is a different view from
   * bookingPickupReturnLocationsInfoLayout, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout bookingPickupLocationLayout;

  /**
   * Typed as plain View, so the lookup accepts whatever view class carries this id.
   */
  @NonNull
  public final View bookingPickupLocationSeparator;

  @NonNull
  public final TextView bookingPickupLocationSubtitle;

  @NonNull
  public final TextView bookingPickupLocationTitle;

  /**
   * Not found by id: bind assigns the root view, so this field and getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout bookingPickupReturnLocationsInfoLayout;

  @NonNull
  public final ConstraintLayout bookingReturnLocationLayout;

  @NonNull
  public final View bookingReturnLocationSeparator;

  @NonNull
  public final TextView bookingReturnLocationSubtitle;

  @NonNull
  public final TextView bookingReturnLocationTitle;

  @NonNull
  public final ImageView imageBookingPickupLocation;

  @NonNull
  public final CardView imageBookingPickupLocationFrame;

  @NonNull
  public final ImageView imageBookingReturnLocation;

  @NonNull
  public final CardView imageBookingReturnLocationFrame;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private LayoutBookingPickupReturnLocationsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookingPickupLocationLayout,
      @NonNull View bookingPickupLocationSeparator,
      @NonNull TextView bookingPickupLocationSubtitle, @NonNull TextView bookingPickupLocationTitle,
      @NonNull ConstraintLayout bookingPickupReturnLocationsInfoLayout,
      @NonNull ConstraintLayout bookingReturnLocationLayout,
      @NonNull View bookingReturnLocationSeparator,
      @NonNull TextView bookingReturnLocationSubtitle, @NonNull TextView bookingReturnLocationTitle,
      @NonNull ImageView imageBookingPickupLocation,
      @NonNull CardView imageBookingPickupLocationFrame,
      @NonNull ImageView imageBookingReturnLocation,
      @NonNull CardView imageBookingReturnLocationFrame) {
    this.rootView = rootView;
    this.bookingPickupLocationLayout = bookingPickupLocationLayout;
    this.bookingPickupLocationSeparator = bookingPickupLocationSeparator;
    this.bookingPickupLocationSubtitle = bookingPickupLocationSubtitle;
    this.bookingPickupLocationTitle = bookingPickupLocationTitle;
    this.bookingPickupReturnLocationsInfoLayout = bookingPickupReturnLocationsInfoLayout;
    this.bookingReturnLocationLayout = bookingReturnLocationLayout;
    this.bookingReturnLocationSeparator = bookingReturnLocationSeparator;
    this.bookingReturnLocationSubtitle = bookingReturnLocationSubtitle;
    this.bookingReturnLocationTitle = bookingReturnLocationTitle;
    this.imageBookingPickupLocation = imageBookingPickupLocation;
    this.imageBookingPickupLocationFrame = imageBookingPickupLocationFrame;
    this.imageBookingReturnLocation = imageBookingReturnLocation;
    this.imageBookingReturnLocationFrame = imageBookingReturnLocationFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookingPickupReturnLocationsInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root keeps no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookingPickupReturnLocationsInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent only shapes layout params, the
    // root is added manually when requested, and that branch requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_booking_pickup_return_locations_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookingPickupReturnLocationsInfoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // id is reassigned before each lookup, so the break target sees the id of the missing view.
    // Lookups stop at the first miss, so only one id is reported even when several views are
    // absent.
    missingId: {
      id = R.id.booking_pickup_location_layout;
      ConstraintLayout bookingPickupLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingPickupLocationLayout == null) {
        break missingId;
      }

      id = R.id.booking_pickup_location_separator;
      View bookingPickupLocationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bookingPickupLocationSeparator == null) {
        break missingId;
      }

      id = R.id.booking_pickup_location_subtitle;
      TextView bookingPickupLocationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingPickupLocationSubtitle == null) {
        break missingId;
      }

      id = R.id.booking_pickup_location_title;
      TextView bookingPickupLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingPickupLocationTitle == null) {
        break missingId;
      }

      // The root doubles as this field without a lookup. id is not updated here, but no break can
      // happen before the next assignment.
      ConstraintLayout bookingPickupReturnLocationsInfoLayout =
          (ConstraintLayout) rootView;

      id = R.id.booking_return_location_layout;
      ConstraintLayout bookingReturnLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingReturnLocationLayout == null) {
        break missingId;
      }

      id = R.id.booking_return_location_separator;
      View bookingReturnLocationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bookingReturnLocationSeparator == null) {
        break missingId;
      }

      id = R.id.booking_return_location_subtitle;
      TextView bookingReturnLocationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingReturnLocationSubtitle == null) {
        break missingId;
      }

      id = R.id.booking_return_location_title;
      TextView bookingReturnLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingReturnLocationTitle == null) {
        break missingId;
      }

      // Image and frame lookups come after both text groups, so a layout missing both a return
      // title and a pickup image reports the title.
      id = R.id.image_booking_pickup_location;
      ImageView imageBookingPickupLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageBookingPickupLocation == null) {
        break missingId;
      }

      id = R.id.image_booking_pickup_location_frame;
      CardView imageBookingPickupLocationFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageBookingPickupLocationFrame == null) {
        break missingId;
      }

      id = R.id.image_booking_return_location;
      ImageView imageBookingReturnLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageBookingReturnLocation == null) {
        break missingId;
      }

      id = R.id.image_booking_return_location_frame;
      CardView imageBookingReturnLocationFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageBookingReturnLocationFrame == null) {
        break missingId;
      }

      // The first argument and bookingPickupReturnLocationsInfoLayout are the same root, cast
      // twice.
      return new LayoutBookingPickupReturnLocationsInfoBinding((ConstraintLayout) rootView,
          bookingPickupLocationLayout, bookingPickupLocationSeparator,
          bookingPickupLocationSubtitle, bookingPickupLocationTitle,
          bookingPickupReturnLocationsInfoLayout, bookingReturnLocationLayout,
          bookingReturnLocationSeparator, bookingReturnLocationSubtitle,
          bookingReturnLocationTitle, imageBookingPickupLocation, imageBookingPickupLocationFrame,
          imageBookingReturnLocation, imageBookingReturnLocationFrame);
    }
    // getResourceName turns the numeric id into package:type/name form. For example, when only
    // image_booking_return_location_frame is absent, every earlier check passes and the name ends
    // in id/image_booking_return_location_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
