/*
 * Gives typed access to the carpool list entry: departure, arrival, seat and passenger rows,
 * labels, an edit button and an included short weekday layout. The inflate methods create the view
 * and pass it to bind. bind checks nineteen child ids in a fixed order and throws naming the first
 * missing one. It exposes the root a second time under its own field name, and wraps the included
 * weekday layout in a nested binding. The finished instance holds only references and sets no
 * content.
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

public final class ListEntryCarpoolBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in layoutCarpoolItem.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalLabel;

  @NonNull
  public final LinearLayout arrivalLayout;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView carpoolLocationName;

  @NonNull
  public final TextView departureLabel;

  @NonNull
  public final LinearLayout departureLayout;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView direction;

  @NonNull
  public final ImageButton editCarpool;

  @NonNull
  public final TextView freeSeatsLabel;

  @NonNull
  public final LinearLayout freeSeatsLayout;

  @NonNull
  public final TextView freeSeatsNumber;

  /**
   * Not a child: bind fills it with the root view itself, so it and getRoot refer to the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutCarpoolItem;

  @NonNull
  public final TextView onetimeTripDateLabel;

  @NonNull
  public final TextView passengersLabel;

  @NonNull
  public final LinearLayout passengersLayout;

  @NonNull
  public final TextView passengersNumber;

  @NonNull
  public final TextView roleLabel;

  /**
   * A nested binding over the included weekday layout; its getRoot is the view found by id
   * weekdays_short_layout.
   */
  @NonNull
  public final LayoutWeekdaysShortBinding weekdaysShortLayout;

  /**
   * Private, so instances only come from bind after every lookup and the nested bind have
   * succeeded.
   */
  private ListEntryCarpoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalLabel, @NonNull LinearLayout arrivalLayout,
      @NonNull TextView arrivalTime, @NonNull ImageView arrowIcon,
      @NonNull TextView carpoolLocationName, @NonNull TextView departureLabel,
      @NonNull LinearLayout departureLayout, @NonNull TextView departureTime,
      @NonNull TextView direction, @NonNull ImageButton editCarpool,
      @NonNull TextView freeSeatsLabel, @NonNull LinearLayout freeSeatsLayout,
      @NonNull TextView freeSeatsNumber, @NonNull ConstraintLayout layoutCarpoolItem,
      @NonNull TextView onetimeTripDateLabel, @NonNull TextView passengersLabel,
      @NonNull LinearLayout passengersLayout, @NonNull TextView passengersNumber,
      @NonNull TextView roleLabel, @NonNull LayoutWeekdaysShortBinding weekdaysShortLayout) {
    this.rootView = rootView;
    this.arrivalLabel = arrivalLabel;
    this.arrivalLayout = arrivalLayout;
    this.arrivalTime = arrivalTime;
    this.arrowIcon = arrowIcon;
    this.carpoolLocationName = carpoolLocationName;
    this.departureLabel = departureLabel;
    this.departureLayout = departureLayout;
    this.departureTime = departureTime;
    this.direction = direction;
    this.editCarpool = editCarpool;
    this.freeSeatsLabel = freeSeatsLabel;
    this.freeSeatsLayout = freeSeatsLayout;
    this.freeSeatsNumber = freeSeatsNumber;
    this.layoutCarpoolItem = layoutCarpoolItem;
    this.onetimeTripDateLabel = onetimeTripDateLabel;
    this.passengersLabel = passengersLabel;
    this.passengersLayout = passengersLayout;
    this.passengersNumber = passengersNumber;
    this.roleLabel = roleLabel;
    this.weekdaysShortLayout = weekdaysShortLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no container layout params until the caller adds it.
   */
  @NonNull
  public static ListEntryCarpoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the view is added afterwards by addView, which needs a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static ListEntryCarpoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_entry_carpool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so a missing id throws after the view is already in the parent.
    return bind(root);
  }

  /**
   * Returns a binding with all nineteen looked-up views plus the root, or throws a
   * NullPointerException; null is never returned.
   */
  @NonNull
  public static ListEntryCarpoolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves the failing id behind for the message.
    // The first missing id in this order is the only one reported.
    missingId: {
      id = R.id.arrival_label;
      TextView arrivalLabel = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLabel == null) {
        break missingId;
      }

      id = R.id.arrival_layout;
      LinearLayout arrivalLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLayout == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.carpool_location_name;
      TextView carpoolLocationName = ViewBindings.findChildViewById(rootView, id);
      if (carpoolLocationName == null) {
        break missingId;
      }

      id = R.id.departure_label;
      TextView departureLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureLabel == null) {
        break missingId;
      }

      id = R.id.departure_layout;
      LinearLayout departureLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureLayout == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.direction;
      TextView direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      id = R.id.edit_carpool;
      ImageButton editCarpool = ViewBindings.findChildViewById(rootView, id);
      if (editCarpool == null) {
        break missingId;
      }

      id = R.id.free_seats_label;
      TextView freeSeatsLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeSeatsLabel == null) {
        break missingId;
      }

      id = R.id.free_seats_layout;
      LinearLayout freeSeatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeSeatsLayout == null) {
        break missingId;
      }

      id = R.id.free_seats_number;
      TextView freeSeatsNumber = ViewBindings.findChildViewById(rootView, id);
      if (freeSeatsNumber == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is left unchanged and there is no
      // break here. The cast fails if the root is not a ConstraintLayout, and it runs before the
      // remaining lookups, so a wrong root type surfaces ahead of any later missing id.
      ConstraintLayout layoutCarpoolItem = (ConstraintLayout) rootView;

      id = R.id.onetime_trip_date_label;
      TextView onetimeTripDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (onetimeTripDateLabel == null) {
        break missingId;
      }

      id = R.id.passengers_label;
      TextView passengersLabel = ViewBindings.findChildViewById(rootView, id);
      if (passengersLabel == null) {
        break missingId;
      }

      id = R.id.passengers_layout;
      LinearLayout passengersLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengersLayout == null) {
        break missingId;
      }

      id = R.id.passengers_number;
      TextView passengersNumber = ViewBindings.findChildViewById(rootView, id);
      if (passengersNumber == null) {
        break missingId;
      }

      id = R.id.role_label;
      TextView roleLabel = ViewBindings.findChildViewById(rootView, id);
      if (roleLabel == null) {
        break missingId;
      }

      id = R.id.weekdays_short_layout;
      // Only the root of the included layout is checked here; its own children are checked by the
      // nested bind.
      View weekdaysShortLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekdaysShortLayout == null) {
        break missingId;
      }
      // This bind runs last, so a missing view inside the weekday layout throws from there, with
      // that layout's id, only after every other id here was found.
      LayoutWeekdaysShortBinding binding_weekdaysShortLayout = LayoutWeekdaysShortBinding.bind(weekdaysShortLayout);

      // The root is passed twice, once as the root and once as layoutCarpoolItem; both fields end
      // up holding the same view.
      return new ListEntryCarpoolBinding((ConstraintLayout) rootView, arrivalLabel, arrivalLayout,
          arrivalTime, arrowIcon, carpoolLocationName, departureLabel, departureLayout,
          departureTime, direction, editCarpool, freeSeatsLabel, freeSeatsLayout, freeSeatsNumber,
          layoutCarpoolItem, onetimeTripDateLabel, passengersLabel, passengersLayout,
          passengersNumber, roleLabel, binding_weekdaysShortLayout);
    }
    // Reached only by a break in this method. If free_seats_number were absent, the message would
    // end in id/free_seats_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
