/*
 * Holds the two views of the booking mode switch layout, an ImageView and a CardView, below a
 * LinearLayout root. Both inflate overloads pass the inflated root to bind. bind looks up each
 * required child in a fixed order and either returns a holder with all of them or throws an
 * exception naming the first child it could not find.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

/**
 * A view binding class for the R.layout.layout_switch_booking_mode layout file
 */
public final class LayoutSwitchBookingModeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAdjustTime;

  @NonNull
  public final CardView imageSwitchBookingModeFrame;

  private LayoutSwitchBookingModeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAdjustTime,
      @NonNull CardView imageSwitchBookingModeFrame) {
    this.rootView = rootView;
    this.imageAdjustTime = imageAdjustTime;
    this.imageSwitchBookingModeFrame = imageSwitchBookingModeFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwitchBookingModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached; the caller adds it to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchBookingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root, not the parent. Attaching is done
    // separately on the next lines.
    View root = inflater.inflate(R.layout.layout_switch_booking_mode, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this dereference fails, so callers that want
      // attachment must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchBookingModeBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. A null result breaks out of the block with
    // id unchanged, so the single throw below names the view that was missing.
    int id;
    missingId: {
      id = R.id.image_adjust_time;
      ImageView imageAdjustTime = ViewBindings.findChildViewById(rootView, id);
      if (imageAdjustTime == null) {
        break missingId;
      }

      // Example: if image_adjust_time was found but this frame is absent, id stays
      // R.id.image_switch_booking_mode_frame and the message ends with that id's resource name.
      id = R.id.image_switch_booking_mode_frame;
      CardView imageSwitchBookingModeFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitchBookingModeFrame == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every lookup, so a missing child is reported before a
      // wrong root type would be.
      return new LayoutSwitchBookingModeBinding((LinearLayout) rootView, imageAdjustTime,
          imageSwitchBookingModeFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
