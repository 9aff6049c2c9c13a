/*
 * Binds an insurance-info section to typed references: an image and its card frame, a title, an
 * info action text, a separator, and the root itself. The inflate overloads inflate the layout
 * resource and hand the root to bind. bind checks five children by id in order and throws at the
 * first gap. Otherwise it returns a holder whose fields are all set and final.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutInsuranceInfoBinding implements ViewBinding {
  /**
   * Root given to bind. It is the same instance as layoutInsurance and must be a ConstraintLayout
   * for bind's casts to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageInsurance;

  @NonNull
  public final CardView imageInsuranceFrame;

  @NonNull
  public final TextView infoButton;

  @NonNull
  public final TextView insuranceTitle;

  /**
   * Taken directly from the root rather than found by id, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutInsurance;

  /**
   * Declared as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View topSeparator;

  /**
   * Called only from bind, after all five child lookups have returned non-null views.
   */
  private LayoutInsuranceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageInsurance, @NonNull CardView imageInsuranceFrame,
      @NonNull TextView infoButton, @NonNull TextView insuranceTitle,
      @NonNull ConstraintLayout layoutInsurance, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.imageInsurance = imageInsurance;
    this.imageInsuranceFrame = imageInsuranceFrame;
    this.infoButton = infoButton;
    this.insuranceTitle = insuranceTitle;
    this.layoutInsurance = layoutInsurance;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInsuranceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInsuranceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while the inflater is told not to attach. The addView below is
    // the only attach step, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_insurance_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInsuranceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The image is checked first. If several children are missing, the exception names the
      // image.
      id = R.id.image_insurance;
      ImageView imageInsurance = ViewBindings.findChildViewById(rootView, id);
      if (imageInsurance == null) {
        break missingId;
      }

      id = R.id.image_insurance_frame;
      CardView imageInsuranceFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageInsuranceFrame == null) {
        break missingId;
      }

      id = R.id.info_button;
      TextView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.insurance_title;
      TextView insuranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (insuranceTitle == null) {
        break missingId;
      }

      // id is not reassigned here. A failure at the following top_separator check reports
      // top_separator's own id, which is assigned before that lookup.
      ConstraintLayout layoutInsurance = (ConstraintLayout) rootView;

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      return new LayoutInsuranceInfoBinding((ConstraintLayout) rootView, imageInsurance,
          imageInsuranceFrame, infoButton, insuranceTitle, layoutInsurance, topSeparator);
    }
    // Reached only by a break, with id naming the failed child in package:type/entry form, for
    // example ending in id/info_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
