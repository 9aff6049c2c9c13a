/*
 * Binds the station list row, a ConstraintLayout root with icons, a shadow view, nested layouts
 * and text views for the station's details. The inflate overloads inflate the layout without
 * attaching, optionally add it to a parent, and then call bind. bind resolves nine child ids in a
 * fixed order and exposes the root a second time as frame. It returns a fully populated binding or
 * throws, naming the first id it could not find.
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

public final class ListEntryStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final View bottomShadow;

  /**
   * Assigned the root view in bind, not a looked-up child, so frame and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final TextView freeSlots;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout stationInfoLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Found by id like the other children; whether it sits directly under the root is not checked,
   * only that the id exists below it.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView vehicles;

  /**
   * Private so that every instance comes from bind with all eleven references set.
   */
  private ListEntryStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull View bottomShadow, @NonNull ConstraintLayout frame,
      @NonNull TextView freeSlots, @NonNull ImageView image,
      @NonNull ConstraintLayout stationInfoLayout, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull ConstraintLayout topLayout, @NonNull TextView vehicles) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.bottomShadow = bottomShadow;
    this.frame = frame;
    this.freeSlots = freeSlots;
    this.image = image;
    this.stationInfoLayout = stationInfoLayout;
    this.subtitle = subtitle;
    this.title = title;
    this.topLayout = topLayout;
    this.vehicles = vehicles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the row is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row root that bind needs; attachment,
    // if requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_entry_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryStationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is overwritten before each lookup, a break from this block leaves it on the view
    // that came back null.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      // frame is taken from the root between the bottom_shadow and free_slots lookups; a root that
      // is not a ConstraintLayout throws ClassCastException here, after the first two lookups have
      // passed.
      ConstraintLayout frame = (ConstraintLayout) rootView;

      id = R.id.free_slots;
      TextView freeSlots = ViewBindings.findChildViewById(rootView, id);
      if (freeSlots == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.station_info_layout;
      ConstraintLayout stationInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.vehicles;
      TextView vehicles = ViewBindings.findChildViewById(rootView, id);
      if (vehicles == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed; the root is cast again for the private
      // rootView field.
      return new ListEntryStationBinding((ConstraintLayout) rootView, arrowIcon, bottomShadow,
          frame, freeSlots, image, stationInfoLayout, subtitle, title, topLayout, vehicles);
    }
    // For example, if every view exists except top_layout, the first seven lookups pass, id is
    // R.id.top_layout, and the message ends with package:id/top_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
