/*
 * inflate builds the row's view tree, and bind finds each required child by id in a fixed order,
 * then wraps them in typed fields. If any child is absent, the lookup stops at that id and a
 * NullPointerException names its resource. The root needs no lookup because it is itself the
 * frame, so rootView and frame hold the same object.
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

/**
 * Binds list_entry_team_car, a car row whose root ConstraintLayout carries the id frame; it is
 * also included as frame inside list_entry_car_separator.
 */
public final class ListEntryTeamCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availability;

  /**
   * availabilityStrip and carInfoLayout are typed as plain View, so bind only needs them to exist.
   * Any view class fits.
   */
  @NonNull
  public final View availabilityStrip;

  @NonNull
  public final View carInfoLayout;

  @NonNull
  public final TextView cruisingRange;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final TextView fuel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView includedCard;

  @NonNull
  public final TextView license;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView transmission;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ListEntryTeamCarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView availability,
      @NonNull View availabilityStrip,
      @NonNull View carInfoLayout,
      @NonNull TextView cruisingRange,
      @NonNull TextView distance,
      @NonNull ConstraintLayout frame,
      @NonNull TextView fuel,
      @NonNull ImageView image,
      @NonNull ImageView includedCard,
      @NonNull TextView license,
      @NonNull TextView locationAddress,
      @NonNull TextView model,
      @NonNull TextView price,
      @NonNull TextView transmission) {
    this.rootView = rootView;
    this.availability = availability;
    this.availabilityStrip = availabilityStrip;
    this.carInfoLayout = carInfoLayout;
    this.cruisingRange = cruisingRange;
    this.distance = distance;
    this.frame = frame;
    this.fuel = fuel;
    this.image = image;
    this.includedCard = includedCard;
    this.license = license;
    this.locationAddress = locationAddress;
    this.model = model;
    this.price = price;
    this.transmission = transmission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryTeamCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not resolved against a container until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryTeamCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so the returned root is the row itself, not
    // the parent. If attachToParent is true while parent is null, addView throws.
    View root = inflater.inflate(R.layout.list_entry_team_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryTeamCarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. A complete set returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.availability;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id.
      TextView availability = ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.availability_strip;
      View availabilityStrip = ViewBindings.findChildViewById(rootView, id);
      if (availabilityStrip == null) {
        break missingId;
      }

      id = R.id.car_info_layout;
      View carInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (carInfoLayout == null) {
        break missingId;
      }

      id = R.id.cruising_range;
      TextView cruisingRange = ViewBindings.findChildViewById(rootView, id);
      if (cruisingRange == null) {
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

      id = R.id.included_card;
      ImageView includedCard = ViewBindings.findChildViewById(rootView, id);
      if (includedCard == null) {
        break missingId;
      }

      id = R.id.license;
      TextView license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }

      id = R.id.location_address;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.transmission;
      TextView transmission = ViewBindings.findChildViewById(rootView, id);
      if (transmission == null) {
        break missingId;
      }

      // The root itself is the frame view, so it needs no lookup.
      ConstraintLayout frame = (ConstraintLayout) rootView;

      // The same root reference is passed both as rootView and as frame.
      return new ListEntryTeamCarBinding((ConstraintLayout) rootView, availability, availabilityStrip, carInfoLayout, cruisingRange, distance, frame, fuel, image, includedCard, license, locationAddress, model, price, transmission);
    }
    // getResourceName turns the numeric id into its resource name. For example, a layout without
    // license breaks at R.id.license, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
