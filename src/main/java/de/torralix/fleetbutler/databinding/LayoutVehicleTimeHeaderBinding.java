/*
 * Holds typed references to the eleven child views of R.layout.layout_vehicle_time_header. The
 * inflate overloads build the tree from that layout and delegate to bind. bind resolves each child
 * by id, casts the root to ConstraintLayout and calls the private constructor. Binding is all or
 * nothing: the first child id that cannot be found ends it with a NullPointerException naming that
 * id.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutVehicleTimeHeaderBinding implements ViewBinding {
  /**
   * This is the only reference to the root here; unlike the other bindings no public field exposes
   * it, so callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView from;

  @NonNull
  public final FrameLayout fromFrame;

  @NonNull
  public final TextView fromTitle;

  @NonNull
  public final TextView licenseNumber;

  @NonNull
  public final TextView model;

  /**
   * Typed as CardView, so if the view under R.id.time_frame is some other class, the generic
   * lookup's implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final CardView timeFrame;

  /**
   * Declared as plain View, so any view class under R.id.time_separator binds without a cast
   * failure.
   */
  @NonNull
  public final View timeSeparator;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView until;

  @NonNull
  public final FrameLayout untilFrame;

  @NonNull
  public final TextView untilTitle;

  private LayoutVehicleTimeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView from,
      @NonNull FrameLayout fromFrame, @NonNull TextView fromTitle,
      @NonNull TextView licenseNumber, @NonNull TextView model, @NonNull CardView timeFrame,
      @NonNull View timeSeparator, @NonNull TextView type, @NonNull TextView until,
      @NonNull FrameLayout untilFrame, @NonNull TextView untilTitle) {
    this.rootView = rootView;
    this.from = from;
    this.fromFrame = fromFrame;
    this.fromTitle = fromTitle;
    this.licenseNumber = licenseNumber;
    this.model = model;
    this.timeFrame = timeFrame;
    this.timeSeparator = timeSeparator;
    this.type = type;
    this.until = until;
    this.untilFrame = untilFrame;
    this.untilTitle = untilTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVehicleTimeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVehicleTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params; attachToParent is then
    // honoured by addView, so both paths end in the same bind call.
    View root = inflater.inflate(R.layout.layout_vehicle_time_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVehicleTimeHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Each step records its id before the lookup, so a break carries the id that failed. Lookups
    // run in alphabetical id order, so with both from and until missing the message names from.
    missingId: {
      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.from_frame;
      FrameLayout fromFrame = ViewBindings.findChildViewById(rootView, id);
      if (fromFrame == null) {
        break missingId;
      }

      id = R.id.from_title;
      TextView fromTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromTitle == null) {
        break missingId;
      }

      id = R.id.license_number;
      TextView licenseNumber = ViewBindings.findChildViewById(rootView, id);
      if (licenseNumber == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.time_frame;
      CardView timeFrame = ViewBindings.findChildViewById(rootView, id);
      if (timeFrame == null) {
        break missingId;
      }

      id = R.id.time_separator;
      View timeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timeSeparator == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.until;
      TextView until = ViewBindings.findChildViewById(rootView, id);
      if (until == null) {
        break missingId;
      }

      id = R.id.until_frame;
      FrameLayout untilFrame = ViewBindings.findChildViewById(rootView, id);
      if (untilFrame == null) {
        break missingId;
      }

      id = R.id.until_title;
      TextView untilTitle = ViewBindings.findChildViewById(rootView, id);
      if (untilTitle == null) {
        break missingId;
      }

      // rootView is cast here without a check of its own, so a root that is not a ConstraintLayout
      // throws ClassCastException only after every child has been found.
      return new LayoutVehicleTimeHeaderBinding((ConstraintLayout) rootView, from, fromFrame,
          fromTitle, licenseNumber, model, timeFrame, timeSeparator, type, until, untilFrame,
          untilTitle);
    }
    // Reached only via break; the resource name of the recorded id makes the message readable
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
