/*
 * Holds typed references to the views of one carpool trip list row: an arrow icon and two text
 * views. Either inflate method builds the row from its layout and passes the new root to bind.
 * bind looks up every required child and returns a binding, or throws naming the first child it
 * could not find. The root ConstraintLayout is kept twice, as the private root returned by getRoot
 * and as the public layoutCarpoolTripItem field.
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

public final class ListEntryCarpoolTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView carpoolTripState;

  @NonNull
  public final TextView carpoolTripTitle;

  /**
   * Refers to the same object as rootView. bind casts the root for it and does not look it up by
   * id.
   */
  @NonNull
  public final ConstraintLayout layoutCarpoolTripItem;

  private ListEntryCarpoolTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView carpoolTripState,
      @NonNull TextView carpoolTripTitle, @NonNull ConstraintLayout layoutCarpoolTripItem) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.carpoolTripState = carpoolTripState;
    this.carpoolTripTitle = carpoolTripTitle;
    this.layoutCarpoolTripItem = layoutCarpoolTripItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryCarpoolTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryCarpoolTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // and the add happens in the next step. A true attachToParent needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.list_entry_carpool_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryCarpoolTripBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that failed.
      // For example, a row without carpool_trip_state throws with that resource name, and
      // carpool_trip_title is never checked.
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.carpool_trip_state;
      TextView carpoolTripState = ViewBindings.findChildViewById(rootView, id);
      if (carpoolTripState == null) {
        break missingId;
      }

      id = R.id.carpool_trip_title;
      TextView carpoolTripTitle = ViewBindings.findChildViewById(rootView, id);
      if (carpoolTripTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, not with the
      // missing-view exception.
      ConstraintLayout layoutCarpoolTripItem = (ConstraintLayout) rootView;

      return new ListEntryCarpoolTripBinding((ConstraintLayout) rootView, arrowIcon,
          carpoolTripState, carpoolTripTitle, layoutCarpoolTripItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
