/*
 * Binds the return-location layout, whose ConstraintLayout root holds an image, a card frame,
 * three text views and an included handover-description layout. inflate creates the tree and
 * passes the root to bind. bind checks the children in a fixed order and builds the nested
 * LayoutHandoverDescriptionBinding as soon as its root is found. It treats the root itself as
 * returnLocationFrame and constructs the binding only when every check has passed. A failed lookup
 * in this class ends in one NullPointerException that names the missing id.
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

public final class LayoutReturnLocationBinding implements ViewBinding {
  /**
   * Root of the layout; bind stores the same object in returnLocationFrame.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLocation;

  @NonNull
  public final CardView imageParkingFrame;

  /**
   * Nested binding whose own fields give access to the children of the included handover layout.
   */
  @NonNull
  public final LayoutHandoverDescriptionBinding returnHandoverLayout;

  @NonNull
  public final TextView returnLocationAction;

  /**
   * Not found by id: bind stores the root here, so this field always refers to the same object as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout returnLocationFrame;

  @NonNull
  public final TextView returnLocationInfo;

  @NonNull
  public final TextView returnLocationTitle;

  private LayoutReturnLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageLocation, @NonNull CardView imageParkingFrame,
      @NonNull LayoutHandoverDescriptionBinding returnHandoverLayout,
      @NonNull TextView returnLocationAction, @NonNull ConstraintLayout returnLocationFrame,
      @NonNull TextView returnLocationInfo, @NonNull TextView returnLocationTitle) {
    this.rootView = rootView;
    this.imageLocation = imageLocation;
    this.imageParkingFrame = imageParkingFrame;
    this.returnHandoverLayout = returnHandoverLayout;
    this.returnLocationAction = returnLocationAction;
    this.returnLocationFrame = returnLocationFrame;
    this.returnLocationInfo = returnLocationInfo;
    this.returnLocationTitle = returnLocationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed to ConstraintLayout, so callers can use constraint-specific
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutReturnLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReturnLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this step parent only supplies layout params. When attachToParent is true, parent must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_return_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReturnLocationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_location;
      ImageView imageLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageLocation == null) {
        break missingId;
      }

      id = R.id.image_parking_frame;
      CardView imageParkingFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageParkingFrame == null) {
        break missingId;
      }

      id = R.id.return_handover_layout;
      // Typed as View because only the included root is needed, to hand to the nested bind.
      View returnHandoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnHandoverLayout == null) {
        break missingId;
      }
      // The nested bind runs before return_location_action is checked. If it throws, that
      // exception reaches the caller first and the later lookups are skipped.
      LayoutHandoverDescriptionBinding binding_returnHandoverLayout = LayoutHandoverDescriptionBinding.bind(returnHandoverLayout);

      id = R.id.return_location_action;
      TextView returnLocationAction = ViewBindings.findChildViewById(rootView, id);
      if (returnLocationAction == null) {
        break missingId;
      }

      // A cast, not a lookup, so this step cannot break out. A root of any other type throws
      // ClassCastException here.
      ConstraintLayout returnLocationFrame = (ConstraintLayout) rootView;

      id = R.id.return_location_info;
      TextView returnLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (returnLocationInfo == null) {
        break missingId;
      }

      id = R.id.return_location_title;
      TextView returnLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (returnLocationTitle == null) {
        break missingId;
      }

      return new LayoutReturnLocationBinding((ConstraintLayout) rootView, imageLocation,
          imageParkingFrame, binding_returnHandoverLayout, returnLocationAction,
          returnLocationFrame, returnLocationInfo, returnLocationTitle);
    }
    // Example: if image_location and image_parking_frame are found but return_handover_layout is
    // not, id holds R.id.return_handover_layout, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
