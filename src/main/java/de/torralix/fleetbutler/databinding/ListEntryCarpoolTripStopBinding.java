/*
 * Binds the views of one carpool stop row: three stop texts, a navigate icon, a card that frames
 * the step icon, and a step number. inflate builds the layout and always ends in bind. bind checks
 * each required child in a fixed order and fails fast on the first one that is absent. The root
 * ConstraintLayout is both the getRoot result and the public layoutCarpoolTripStopItem field.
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

public final class ListEntryCarpoolTripStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carpoolStopAddress;

  @NonNull
  public final TextView carpoolStopArrivalTime;

  @NonNull
  public final TextView carpoolStopPassengerName;

  @NonNull
  public final ConstraintLayout layoutCarpoolTripStopItem;

  @NonNull
  public final ImageView navigateIcon;

  /**
   * Typed as a CardView. findChildViewById returns a generic type, so the cast happens at this
   * assignment in bind, and a view of another class under row_icon_layout throws
   * ClassCastException there.
   */
  @NonNull
  public final CardView rowIconLayout;

  @NonNull
  public final ImageView stepIcon;

  @NonNull
  public final TextView stepNumber;

  /**
   * Private, so instances come only from bind, which has already checked every argument except the
   * cast root for null.
   */
  private ListEntryCarpoolTripStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carpoolStopAddress, @NonNull TextView carpoolStopArrivalTime,
      @NonNull TextView carpoolStopPassengerName,
      @NonNull ConstraintLayout layoutCarpoolTripStopItem, @NonNull ImageView navigateIcon,
      @NonNull CardView rowIconLayout, @NonNull ImageView stepIcon, @NonNull TextView stepNumber) {
    this.rootView = rootView;
    this.carpoolStopAddress = carpoolStopAddress;
    this.carpoolStopArrivalTime = carpoolStopArrivalTime;
    this.carpoolStopPassengerName = carpoolStopPassengerName;
    this.layoutCarpoolTripStopItem = layoutCarpoolTripStopItem;
    this.navigateIcon = navigateIcon;
    this.rowIconLayout = rowIconLayout;
    this.stepIcon = stepIcon;
    this.stepNumber = stepNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryCarpoolTripStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so attachToParent is false and the parent branch is never
    // taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryCarpoolTripStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to supply layout params here. Attaching is a separate step, and
    // asking for it with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.list_entry_carpool_trip_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryCarpoolTripStopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The seven lookups run in this order, and id is updated before each one. A row missing both
      // step_icon and step_number reports step_icon, because the break leaves the block at the
      // first null.
      id = R.id.carpool_stop_address;
      TextView carpoolStopAddress = ViewBindings.findChildViewById(rootView, id);
      if (carpoolStopAddress == null) {
        break missingId;
      }

      id = R.id.carpool_stop_arrival_time;
      TextView carpoolStopArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (carpoolStopArrivalTime == null) {
        break missingId;
      }

      id = R.id.carpool_stop_passenger_name;
      TextView carpoolStopPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (carpoolStopPassengerName == null) {
        break missingId;
      }

      // This cast sits between lookups and does not change id, so a missing navigate_icon is still
      // reported by its own name.
      ConstraintLayout layoutCarpoolTripStopItem = (ConstraintLayout) rootView;

      id = R.id.navigate_icon;
      ImageView navigateIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigateIcon == null) {
        break missingId;
      }

      id = R.id.row_icon_layout;
      CardView rowIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowIconLayout == null) {
        break missingId;
      }

      id = R.id.step_icon;
      ImageView stepIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepIcon == null) {
        break missingId;
      }

      id = R.id.step_number;
      TextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      return new ListEntryCarpoolTripStopBinding((ConstraintLayout) rootView, carpoolStopAddress,
          carpoolStopArrivalTime, carpoolStopPassengerName, layoutCarpoolTripStopItem, navigateIcon,
          rowIconLayout, stepIcon, stepNumber);
    }
    // Reached only through a break. getResourceName turns the id last set into its full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
