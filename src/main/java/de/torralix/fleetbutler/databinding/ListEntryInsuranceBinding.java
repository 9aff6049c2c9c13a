/*
 * Binds an insurance list entry with an attachment button, a bottom shadow view, deductible,
 * description and kind texts, and an image, keeping the ConstraintLayout root also as
 * layoutInsurance. inflate builds the layout and passes its root to bind. bind resolves the six
 * children in field order and either returns an instance holding all of them or throws.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryInsuranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button attachment;

  /**
   * Typed as a plain View, so the lookup accepts any kind of view under that ID.
   */
  @NonNull
  public final View bottomShadow;

  @NonNull
  public final TextView deductible;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView kind;

  @NonNull
  public final ConstraintLayout layoutInsurance;

  private ListEntryInsuranceBinding(@NonNull ConstraintLayout rootView, @NonNull Button attachment,
      @NonNull View bottomShadow, @NonNull TextView deductible, @NonNull TextView description,
      @NonNull ImageView image, @NonNull TextView kind,
      @NonNull ConstraintLayout layoutInsurance) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.bottomShadow = bottomShadow;
    this.deductible = deductible;
    this.description = description;
    this.image = image;
    this.kind = kind;
    this.layoutInsurance = layoutInsurance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching follows below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_entry_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryInsuranceBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the return, and id still holds the failing ID for the
    // error message.
    missingId: {
      id = R.id.attachment;
      Button attachment = ViewBindings.findChildViewById(rootView, id);
      if (attachment == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      // For example, if the deductible text is absent, the attachment and bottom shadow lookups
      // succeed, the break fires at this third check, and the message names the deductible ID.
      id = R.id.deductible;
      TextView deductible = ViewBindings.findChildViewById(rootView, id);
      if (deductible == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.kind;
      TextView kind = ViewBindings.findChildViewById(rootView, id);
      if (kind == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a missing child is reported
      // before a wrong root type would throw ClassCastException.
      ConstraintLayout layoutInsurance = (ConstraintLayout) rootView;

      return new ListEntryInsuranceBinding((ConstraintLayout) rootView, attachment, bottomShadow,
          deductible, description, image, kind, layoutInsurance);
    }
    // getResourceName turns the numeric ID into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
