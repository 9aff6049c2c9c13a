/*
 * Binds activity_start_booking, a ConstraintLayout screen with an action button, a close button, a
 * mileage text field, three text views, an image and a LinearLayout. Either inflate overload
 * produces the view tree and passes it to bind. bind resolves the eight children one by one and
 * returns a binding only if none is missing; otherwise it throws with the resource name of the
 * first absent id.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityStartBookingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton close;

  /**
   * Only the EditText is held; reading, parsing or checking the entered text is not done in this
   * class.
   */
  @NonNull
  public final EditText currentMileageInput;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final TextView title;

  /**
   * Private, so a binding is only created by bind once all eight lookups have returned non-null.
   */
  private ActivityStartBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ImageButton close,
      @NonNull EditText currentMileageInput, @NonNull TextView description, @NonNull TextView hint,
      @NonNull ImageView startImage, @NonNull LinearLayout startLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.close = close;
    this.currentMileageInput = currentMileageInput;
    this.description = description;
    this.hint = hint;
    this.startImage = startImage;
    this.startLayout = startLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.activity_start_booking, parent, false);
    // Requires a non-null parent when attaching, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBookingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    // Checked in order, action_button first; the first null ends the search, so only one missing
    // id is ever reported.
    missingId: {
      id = R.id.action_button;
      // The same action_button id is bound as a Button here and as a MaterialButton in the
      // start-booking-state binding; each lookup is scoped to its own root, so the two do not
      // conflict.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.current_mileage_input;
      EditText currentMileageInput = ViewBindings.findChildViewById(rootView, id);
      if (currentMileageInput == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.start_image;
      ImageView startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups succeed.
      return new ActivityStartBookingBinding((ConstraintLayout) rootView, actionButton, close,
          currentMileageInput, description, hint, startImage, startLayout, title);
    }
    // Converts the last assigned id to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
