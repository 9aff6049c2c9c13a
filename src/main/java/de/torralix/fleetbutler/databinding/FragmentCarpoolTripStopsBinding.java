/*
 * Gives typed access to the four views of the carpool trip stops layout under a ConstraintLayout
 * root: a trip state text, a separator, an action button and the stops recycler view. Both inflate
 * methods build the view tree and pass it to bind, and a caller that already has the inflated view
 * can call bind directly. Bind looks up each child by id and calls the private constructor only
 * once all four are found, so every field of a returned binding is non-null.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class FragmentCarpoolTripStopsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carpoolTripState;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final Button tripAction;

  @NonNull
  public final RecyclerView tripStopsRecyclerView;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private FragmentCarpoolTripStopsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carpoolTripState, @NonNull View topSeparator, @NonNull Button tripAction,
      @NonNull RecyclerView tripStopsRecyclerView) {
    this.rootView = rootView;
    this.carpoolTripState = carpoolTripState;
    this.topSeparator = topSeparator;
    this.tripAction = tripAction;
    this.tripStopsRecyclerView = tripStopsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarpoolTripStopsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarpoolTripStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout parameters apply to the root. Attaching is done
    // by hand below, so the same root reaches bind in both cases.
    View root = inflater.inflate(R.layout.fragment_carpool_trip_stops, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a real parent, because a null one fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarpoolTripStopsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.carpool_trip_state;
      TextView carpoolTripState = ViewBindings.findChildViewById(rootView, id);
      if (carpoolTripState == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.trip_action;
      Button tripAction = ViewBindings.findChildViewById(rootView, id);
      if (tripAction == null) {
        break missingId;
      }

      id = R.id.trip_stops_recycler_view;
      RecyclerView tripStopsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tripStopsRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCarpoolTripStopsBinding((ConstraintLayout) rootView, carpoolTripState,
          topSeparator, tripAction, tripStopsRecyclerView);
    }
    // Only the first missing view is reported. For example, if the first two lookups succeed but
    // trip_action is absent, id still holds R.id.trip_action and the message ends in a name of the
    // form package:id/trip_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
