/*
 * Maps the force-end-details layout, rooted in a ConstraintLayout, to fifteen required typed
 * fields. These are a close button, a done button and a description field; a reason card and a
 * locations-list card, each with an icon and a text; and an image card with its text. The rest are
 * an image placeholder, a penalties text, a problem image and a title. Both inflate overloads
 * defer to bind, which looks up every id in the order the fields are declared. It calls the
 * private constructor only if all fifteen are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.ui.SquaredImageView;

public final class ActivityForceEndDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final MaterialButton doneButton;

  /**
   * An EditText, so callers can both read and set its text; the binding keeps only the view
   * reference, not any entered value.
   */
  @NonNull
  public final EditText forceReturnDescription;

  @NonNull
  public final CardView forceReturnImage;

  @NonNull
  public final TextView forceReturnImageText;

  @NonNull
  public final CardView forceReturnLocationsList;

  @NonNull
  public final ImageView forceReturnLocationsListIcon;

  @NonNull
  public final TextView forceReturnLocationsListText;

  @NonNull
  public final CardView forceReturnReason;

  @NonNull
  public final ImageView forceReturnReasonIcon;

  @NonNull
  public final TextView forceReturnReasonText;

  @NonNull
  public final RelativeLayout imagePlaceHolder;

  @NonNull
  public final TextView penaltiesText;

  /**
   * Typed as the project's SquaredImageView, so bind requires the view with id problem_image to be
   * that class or a subclass, not just any ImageView.
   */
  @NonNull
  public final SquaredImageView problemImage;

  @NonNull
  public final TextView title;

  /**
   * Private and called only from bind with already resolved views, so every field is assigned once
   * and none is null.
   */
  private ActivityForceEndDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton close, @NonNull MaterialButton doneButton,
      @NonNull EditText forceReturnDescription, @NonNull CardView forceReturnImage,
      @NonNull TextView forceReturnImageText, @NonNull CardView forceReturnLocationsList,
      @NonNull ImageView forceReturnLocationsListIcon,
      @NonNull TextView forceReturnLocationsListText, @NonNull CardView forceReturnReason,
      @NonNull ImageView forceReturnReasonIcon, @NonNull TextView forceReturnReasonText,
      @NonNull RelativeLayout imagePlaceHolder, @NonNull TextView penaltiesText,
      @NonNull SquaredImageView problemImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.doneButton = doneButton;
    this.forceReturnDescription = forceReturnDescription;
    this.forceReturnImage = forceReturnImage;
    this.forceReturnImageText = forceReturnImageText;
    this.forceReturnLocationsList = forceReturnLocationsList;
    this.forceReturnLocationsListIcon = forceReturnLocationsListIcon;
    this.forceReturnLocationsListText = forceReturnLocationsListText;
    this.forceReturnReason = forceReturnReason;
    this.forceReturnReasonIcon = forceReturnReasonIcon;
    this.forceReturnReasonText = forceReturnReasonText;
    this.imagePlaceHolder = imagePlaceHolder;
    this.penaltiesText = penaltiesText;
    this.problemImage = problemImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceEndDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent and no attachment; the returned root is detached and has
    // no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceEndDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the inflater returns the layout root itself. When
    // attaching, addView runs afterwards, and a null parent with attachToParent true throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_force_end_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceEndDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so the break leaves id on the failing one. For a
    // layout lacking only penalties_text, the first twelve lookups succeed and the message names
    // penalties_text.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.done_button;
      // The generic lookup casts to the declared type. A done_button view that is not a
      // MaterialButton therefore fails with ClassCastException rather than being reported as
      // missing.
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.force_return_description;
      EditText forceReturnDescription = ViewBindings.findChildViewById(rootView, id);
      if (forceReturnDescription == null) {
        break missingId;
      }

      id = R.id.force_return_image;
      CardView forceReturnImage = ViewBindings.findChildViewById(rootView, id);
      if (forceReturnImage == null) {
        break missingId;
      }

      id = R.id.force_return_image_text;
      TextView forceReturnImageText = ViewBindings.findChildViewById(rootView, id);
      if (forceReturnImageText == null) {
        break missingId;
      }

      id = R.id.force_return_locations_list;
      CardView forceReturnLocationsList = ViewBindings.findChildViewById(rootView, id);
      if (forceReturnLocationsList == null) {
        break missingId;
      }

      id = R.id.force_return_locations_list_icon;
      ImageView forceReturnLocationsListIcon = ViewBindings.findChildViewById(rootView, id);
      if (forceReturnLocationsListIcon == null) {
        break missingId;
      }

      id = R.id.force_return_locations_list_text;
      TextView forceReturnLocationsListText = ViewBindings.findChildViewById(rootView, id);
      if (forceReturnLocationsListText == null) {
        break missingId;
      }

      id = R.id.force_return_reason;
      CardView forceReturnReason = ViewBindings.findChildViewById(rootView, id);
      if (forceReturnReason == null) {
        break missingId;
      }

      id = R.id.force_return_reason_icon;
      ImageView forceReturnReasonIcon = ViewBindings.findChildViewById(rootView, id);
      if (forceReturnReasonIcon == null) {
        break missingId;
      }

      id = R.id.force_return_reason_text;
      TextView forceReturnReasonText = ViewBindings.findChildViewById(rootView, id);
      if (forceReturnReasonText == null) {
        break missingId;
      }

      id = R.id.image_place_holder;
      RelativeLayout imagePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceHolder == null) {
        break missingId;
      }

      id = R.id.penalties_text;
      TextView penaltiesText = ViewBindings.findChildViewById(rootView, id);
      if (penaltiesText == null) {
        break missingId;
      }

      id = R.id.problem_image;
      SquaredImageView problemImage = ViewBindings.findChildViewById(rootView, id);
      if (problemImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached after all fifteen lookups pass. The cast to ConstraintLayout throws
      // ClassCastException if the layout root has another type, even when every child was found.
      return new ActivityForceEndDetailsBinding((ConstraintLayout) rootView, close, doneButton,
          forceReturnDescription, forceReturnImage, forceReturnImageText, forceReturnLocationsList,
          forceReturnLocationsListIcon, forceReturnLocationsListText, forceReturnReason,
          forceReturnReasonIcon, forceReturnReasonText, imagePlaceHolder, penaltiesText,
          problemImage, title);
    }
    // getResourceName yields the package:type/entry form, turning the stored integer id into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
