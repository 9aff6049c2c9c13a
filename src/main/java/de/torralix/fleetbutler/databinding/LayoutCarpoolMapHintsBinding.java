/*
 * Holds typed references to the views of the carpool map hints layout, so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass it to bind,
 * which looks up each child by id, stops at the first one it cannot find and throws. A returned
 * object therefore has every field set. The root is a ConstraintLayout and is exposed both through
 * getRoot and through layoutCarpoolItem, which refer to the same view.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutCarpoolMapHintsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final View currentRouteHint;

  @NonNull
  public final TextView currentRouteHintText;

  @NonNull
  public final ConstraintLayout layoutCarpoolItem;

  @NonNull
  public final ImageView previewPickupLocationImage;

  @NonNull
  public final TextView previewPickupLocationText;

  @NonNull
  public final View previewRouteHint;

  @NonNull
  public final TextView previewRouteHintText;

  /**
   * Private, so instances come only from bind, which has already found each view. The arguments
   * are stored unchanged.
   */
  private LayoutCarpoolMapHintsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull View currentRouteHint,
      @NonNull TextView currentRouteHintText, @NonNull ConstraintLayout layoutCarpoolItem,
      @NonNull ImageView previewPickupLocationImage, @NonNull TextView previewPickupLocationText,
      @NonNull View previewRouteHint, @NonNull TextView previewRouteHintText) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.currentRouteHint = currentRouteHint;
    this.currentRouteHintText = currentRouteHintText;
    this.layoutCarpoolItem = layoutCarpoolItem;
    this.previewPickupLocationImage = previewPickupLocationImage;
    this.previewPickupLocationText = previewPickupLocationText;
    this.previewRouteHint = previewRouteHint;
    this.previewRouteHintText = previewRouteHintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarpoolMapHintsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarpoolMapHintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but the root is never
    // attached here. Attaching happens below through addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_carpool_map_hints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarpoolMapHintsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a break leaves the block, id still holds
    // the id that was not found. For example, if current_route_hint is absent, the break at that
    // check leaves id equal to R.id.current_route_hint, and the message below names it.
    missingId: {
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.current_route_hint;
      View currentRouteHint = ViewBindings.findChildViewById(rootView, id);
      if (currentRouteHint == null) {
        break missingId;
      }

      id = R.id.current_route_hint_text;
      TextView currentRouteHintText = ViewBindings.findChildViewById(rootView, id);
      if (currentRouteHintText == null) {
        break missingId;
      }

      // The root itself serves as layoutCarpoolItem without a lookup. A root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view error.
      ConstraintLayout layoutCarpoolItem = (ConstraintLayout) rootView;

      id = R.id.preview_pickup_location_image;
      ImageView previewPickupLocationImage = ViewBindings.findChildViewById(rootView, id);
      if (previewPickupLocationImage == null) {
        break missingId;
      }

      id = R.id.preview_pickup_location_text;
      TextView previewPickupLocationText = ViewBindings.findChildViewById(rootView, id);
      if (previewPickupLocationText == null) {
        break missingId;
      }

      id = R.id.preview_route_hint;
      View previewRouteHint = ViewBindings.findChildViewById(rootView, id);
      if (previewRouteHint == null) {
        break missingId;
      }

      id = R.id.preview_route_hint_text;
      TextView previewRouteHintText = ViewBindings.findChildViewById(rootView, id);
      if (previewRouteHintText == null) {
        break missingId;
      }

      return new LayoutCarpoolMapHintsBinding((ConstraintLayout) rootView, bottomSeparator,
          currentRouteHint, currentRouteHintText, layoutCarpoolItem, previewPickupLocationImage,
          previewPickupLocationText, previewRouteHint, previewRouteHintText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
