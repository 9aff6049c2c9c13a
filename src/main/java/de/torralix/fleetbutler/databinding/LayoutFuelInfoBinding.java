/*
 * Holds typed references to the ten views of an inflated fuel-status section. These cover texts
 * for level, status and range, images, separators and a refuel action. The inflate overloads turn
 * the layout resource into a view tree and pass its root to bind. bind resolves each child by id
 * in a fixed order and fails on the first one it cannot find. The holder is built only when every
 * reference resolved, and all fields are final, so an instance never changes after creation.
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

public final class LayoutFuelInfoBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout. It is the same object as layoutFuel.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts any view type that carries this id.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView cruisingRange;

  @NonNull
  public final TextView fuelLevel;

  @NonNull
  public final TextView fuelStatus;

  @NonNull
  public final ImageView imageFuel;

  @NonNull
  public final CardView imageFuelFrame;

  @NonNull
  public final ImageView includedCard;

  /**
   * Not searched for by id. bind stores the root itself here, so this field and getRoot() always
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout layoutFuel;

  @NonNull
  public final TextView refuelButton;

  @NonNull
  public final TextView returnFuelRequirement;

  private LayoutFuelInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSeparator,
      @NonNull TextView cruisingRange, @NonNull TextView fuelLevel, @NonNull TextView fuelStatus,
      @NonNull ImageView imageFuel, @NonNull CardView imageFuelFrame,
      @NonNull ImageView includedCard, @NonNull ConstraintLayout layoutFuel,
      @NonNull TextView refuelButton, @NonNull TextView returnFuelRequirement) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.cruisingRange = cruisingRange;
    this.fuelLevel = fuelLevel;
    this.fuelStatus = fuelStatus;
    this.imageFuel = imageFuel;
    this.imageFuelFrame = imageFuelFrame;
    this.includedCard = includedCard;
    this.layoutFuel = layoutFuel;
    this.refuelButton = refuelButton;
    this.returnFuelRequirement = returnFuelRequirement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller has to add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. Inflating against parent with false only
    // supplies layout params, and the addView below performs the actual attach, which throws if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fuel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuelInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id the exception reports. If both bottom_separator and
      // fuel_level are absent, the message names bottom_separator, because that check runs first.
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.cruising_range;
      TextView cruisingRange = ViewBindings.findChildViewById(rootView, id);
      if (cruisingRange == null) {
        break missingId;
      }

      id = R.id.fuel_level;
      TextView fuelLevel = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevel == null) {
        break missingId;
      }

      id = R.id.fuel_status;
      TextView fuelStatus = ViewBindings.findChildViewById(rootView, id);
      if (fuelStatus == null) {
        break missingId;
      }

      id = R.id.image_fuel;
      ImageView imageFuel = ViewBindings.findChildViewById(rootView, id);
      if (imageFuel == null) {
        break missingId;
      }

      id = R.id.image_fuel_frame;
      CardView imageFuelFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFuelFrame == null) {
        break missingId;
      }

      id = R.id.included_card;
      ImageView includedCard = ViewBindings.findChildViewById(rootView, id);
      if (includedCard == null) {
        break missingId;
      }

      // No lookup happens here and id is not reassigned. If refuel_button is missing next, id at
      // the break is refuel_button's, not the previous one.
      ConstraintLayout layoutFuel = (ConstraintLayout) rootView;

      id = R.id.refuel_button;
      TextView refuelButton = ViewBindings.findChildViewById(rootView, id);
      if (refuelButton == null) {
        break missingId;
      }

      id = R.id.return_fuel_requirement;
      TextView returnFuelRequirement = ViewBindings.findChildViewById(rootView, id);
      if (returnFuelRequirement == null) {
        break missingId;
      }

      // The first argument and layoutFuel are the same root cast twice, both to ConstraintLayout.
      return new LayoutFuelInfoBinding((ConstraintLayout) rootView, bottomSeparator, cruisingRange,
          fuelLevel, fuelStatus, imageFuel, imageFuelFrame, includedCard, layoutFuel, refuelButton,
          returnFuelRequirement);
    }
    // id still holds the failed id from the break. getResourceName converts it into a readable
    // package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
