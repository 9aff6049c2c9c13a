/*
 * Binds the car specifications layout, a ConstraintLayout root with two TextViews, to typed
 * fields. inflate loads the layout and hands its root to bind, which requires both text views and
 * otherwise throws, naming the missing id. The root itself fills vehicleSpecificationsLayout.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutCarSpecificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView specificationsText;

  @NonNull
  public final TextView specificationsTitle;

  /**
   * Same object as the result of getRoot: bind assigns the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout vehicleSpecificationsLayout;

  private LayoutCarSpecificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView specificationsText, @NonNull TextView specificationsTitle,
      @NonNull ConstraintLayout vehicleSpecificationsLayout) {
    this.rootView = rootView;
    this.specificationsText = specificationsText;
    this.specificationsTitle = specificationsTitle;
    this.vehicleSpecificationsLayout = vehicleSpecificationsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarSpecificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarSpecificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only when requested. A true attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.layout_car_specifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarSpecificationsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // specifications_text is checked before specifications_title, so when both are absent the
    // message names the text view's id.
    missingId: {
      id = R.id.specifications_text;
      TextView specificationsText = ViewBindings.findChildViewById(rootView, id);
      if (specificationsText == null) {
        break missingId;
      }

      id = R.id.specifications_title;
      TextView specificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (specificationsTitle == null) {
        break missingId;
      }

      ConstraintLayout vehicleSpecificationsLayout = (ConstraintLayout) rootView;

      return new LayoutCarSpecificationsBinding((ConstraintLayout) rootView, specificationsText,
          specificationsTitle, vehicleSpecificationsLayout);
    }
    // Resources.getResourceName renders the failed id as package:type/name, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
