/*
 * Binds one charging station row: address, distance and name texts, a navigation button, a nested
 * outlet list, a status image and a card. inflate builds the layout and forwards the root to bind.
 * bind resolves seven children in order, failing on the first that is missing, and casts the root
 * to ConstraintLayout. That root is both what getRoot returns and the public layoutChargingStation
 * field.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryChargingStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ConstraintLayout layoutChargingStation;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button navigation;

  /**
   * A nested list inside each row. bind only locates it and sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView outlets;

  @NonNull
  public final ImageView status;

  /**
   * Located by id and typed as a CardView. A view of another class under twenty_four_seven_opened
   * throws ClassCastException in bind.
   */
  @NonNull
  public final CardView twentyFourSevenOpened;

  /**
   * Private constructor. bind is the only place that creates instances, after all its null checks
   * have passed.
   */
  private ListEntryChargingStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull TextView distance,
      @NonNull ConstraintLayout layoutChargingStation, @NonNull TextView name,
      @NonNull Button navigation, @NonNull RecyclerView outlets, @NonNull ImageView status,
      @NonNull CardView twentyFourSevenOpened) {
    this.rootView = rootView;
    this.address = address;
    this.distance = distance;
    this.layoutChargingStation = layoutChargingStation;
    this.name = name;
    this.navigation = navigation;
    this.outlets = outlets;
    this.status = status;
    this.twentyFourSevenOpened = twentyFourSevenOpened;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryChargingStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryChargingStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets layout params come from parent while the add stays
    // optional. attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_entry_charging_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryChargingStationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves it naming the failing view.
      // Here address is checked first, so a row lacking both address and status reports address.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // Taking the root needs no lookup. id is left unchanged, so a missing name is still reported
      // under its own id.
      ConstraintLayout layoutChargingStation = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.navigation;
      Button navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.outlets;
      RecyclerView outlets = ViewBindings.findChildViewById(rootView, id);
      if (outlets == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.twenty_four_seven_opened;
      CardView twentyFourSevenOpened = ViewBindings.findChildViewById(rootView, id);
      if (twentyFourSevenOpened == null) {
        break missingId;
      }

      return new ListEntryChargingStationBinding((ConstraintLayout) rootView, address, distance,
          layoutChargingStation, name, navigation, outlets, status, twentyFourSevenOpened);
    }
    // Only reached when a lookup returned null. The resource name of the last assigned id goes
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
