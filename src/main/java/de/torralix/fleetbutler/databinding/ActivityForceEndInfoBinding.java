/*
 * Holds the force-end-info layout's two MaterialButtons, info text, title and vehicle image, found
 * under a ConstraintLayout root. Inflation always passes through bind, which resolves the five ids
 * in declared order and returns a binding only when all exist. The first missing one is named in a
 * NullPointerException.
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

import com.google.android.material.button.MaterialButton;

import de.torralix.fleetbutler.R;

public final class ActivityForceEndInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton goAheadButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vehicleImage;

  /**
   * Private; bind is its only caller and passes views already checked for null.
   */
  private ActivityForceEndInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton goAheadButton,
      @NonNull TextView infoText, @NonNull TextView title, @NonNull ImageView vehicleImage) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.goAheadButton = goAheadButton;
    this.infoText = infoText;
    this.title = title;
    this.vehicleImage = vehicleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceEndInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceEndInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root that bind needs. Attaching,
    // if asked, is a separate addView on the given parent.
    View root = inflater.inflate(R.layout.activity_force_end_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceEndInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If cancel_button and go_ahead_button are found but info_text is not, the break leaves id
    // equal to R.id.info_text. The later title and vehicle_image lookups then never run.
    missingId: {
      id = R.id.cancel_button;
      // Both buttons are looked up as MaterialButton. A plain Button under either id would raise
      // ClassCastException at this assignment, not a missing-view error.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.go_ahead_button;
      MaterialButton goAheadButton = ViewBindings.findChildViewById(rootView, id);
      if (goAheadButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vehicle_image;
      ImageView vehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImage == null) {
        break missingId;
      }

      return new ActivityForceEndInfoBinding((ConstraintLayout) rootView, cancelButton,
          goAheadButton, infoText, title, vehicleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
