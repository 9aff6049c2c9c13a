/*
 * Binds the four text views of one driver's log row: date, distance, kind and route. The layout
 * root here is a CardView, kept only as the private root that getRoot returns, with no extra
 * public field for it. Each inflate path ends in bind, which checks the children in order and
 * returns a binding or throws naming the first missing id.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryDriversLogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView distanceDriven;

  @NonNull
  public final TextView driversLogKind;

  @NonNull
  public final TextView route;

  /**
   * Private constructor. bind passes it four non-null text views and the root cast to CardView.
   */
  private ListEntryDriversLogBinding(@NonNull CardView rootView, @NonNull TextView date,
      @NonNull TextView distanceDriven, @NonNull TextView driversLogKind,
      @NonNull TextView route) {
    this.rootView = rootView;
    this.date = date;
    this.distanceDriven = distanceDriven;
    this.driversLogKind = driversLogKind;
    this.route = route;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryDriversLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryDriversLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in the inflater so that the add can be conditional. A true attachToParent
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.list_entry_drivers_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryDriversLogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that failed. A row
      // without distance_driven throws with that name, and the later lookups are skipped.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.distance_driven;
      TextView distanceDriven = ViewBindings.findChildViewById(rootView, id);
      if (distanceDriven == null) {
        break missingId;
      }

      id = R.id.drivers_log_kind;
      TextView driversLogKind = ViewBindings.findChildViewById(rootView, id);
      if (driversLogKind == null) {
        break missingId;
      }

      id = R.id.route;
      TextView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      // The CardView cast happens only after all four lookups pass, so a root of another class
      // surfaces as ClassCastException.
      return new ListEntryDriversLogBinding((CardView) rootView, date, distanceDriven,
          driversLogKind, route);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
