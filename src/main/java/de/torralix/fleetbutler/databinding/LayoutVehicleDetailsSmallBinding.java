/*
 * Wraps one inflated vehicle-details layout so callers reach its twelve child views through typed
 * final fields instead of repeated id lookups. Either inflate method turns
 * R.layout.layout_vehicle_details_small into a view tree and hands its root to bind. bind looks up
 * each child by id in a fixed order, casts the root to ConstraintLayout and fills the private
 * constructor. A binding is only built once every lookup has resolved, so no field is null. The
 * first id that cannot be found stops binding with a NullPointerException that names that id.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutVehicleDetailsSmallBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind passes this same object as vehicleDetailsSmallLayout, so the two
   * fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView availability;

  @NonNull
  public final ConstraintLayout carInfoLayout;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView fuel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView includedCardImage;

  @NonNull
  public final TextView license;

  @NonNull
  public final TextView model;

  @NonNull
  public final ConstraintLayout moreInfo;

  @NonNull
  public final Space moreInfoSpace;

  @NonNull
  public final TextView price;

  @NonNull
  public final ConstraintLayout vehicleDetailsSmallLayout;

  private LayoutVehicleDetailsSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView availability,
      @NonNull ConstraintLayout carInfoLayout, @NonNull TextView distance, @NonNull TextView fuel,
      @NonNull ImageView image, @NonNull ImageView includedCardImage, @NonNull TextView license,
      @NonNull TextView model, @NonNull ConstraintLayout moreInfo, @NonNull Space moreInfoSpace,
      @NonNull TextView price, @NonNull ConstraintLayout vehicleDetailsSmallLayout) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.availability = availability;
    this.carInfoLayout = carInfoLayout;
    this.distance = distance;
    this.fuel = fuel;
    this.image = image;
    this.includedCardImage = includedCardImage;
    this.license = license;
    this.model = model;
    this.moreInfo = moreInfo;
    this.moreInfoSpace = moreInfoSpace;
    this.price = price;
    this.vehicleDetailsSmallLayout = vehicleDetailsSmallLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVehicleDetailsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, and nothing is
    // attached; placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVehicleDetailsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with parent, when given, only supplying layout params; attaching
    // by hand afterwards keeps a single path into bind whatever attachToParent says.
    View root = inflater.inflate(R.layout.layout_vehicle_details_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVehicleDetailsSmallBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // id always holds the last id tried, so a break from any check leaves the missing view's id
    // for the message below. For example, if fuel and price are both absent, the lookups stop at
    // fuel and price is never checked.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.availability;
      TextView availability = ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.car_info_layout;
      ConstraintLayout carInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (carInfoLayout == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.fuel;
      TextView fuel = ViewBindings.findChildViewById(rootView, id);
      if (fuel == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.included_card_image;
      ImageView includedCardImage = ViewBindings.findChildViewById(rootView, id);
      if (includedCardImage == null) {
        break missingId;
      }

      id = R.id.license;
      TextView license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.more_info;
      ConstraintLayout moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.more_info_space;
      Space moreInfoSpace = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoSpace == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // This is the root itself rather than a child lookup, so it has no id check; a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout vehicleDetailsSmallLayout = (ConstraintLayout) rootView;

      return new LayoutVehicleDetailsSmallBinding((ConstraintLayout) rootView, arrowIcon,
          availability, carInfoLayout, distance, fuel, image, includedCardImage, license, model,
          moreInfo, moreInfoSpace, price, vehicleDetailsSmallLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
