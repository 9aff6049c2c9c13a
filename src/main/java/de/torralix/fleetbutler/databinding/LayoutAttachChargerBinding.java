/*
 * Holds typed references to the views of the attach-charger layout, so callers need no repeated id
 * lookups. Both inflate paths read the layout resource and pass the resulting root to bind. bind
 * looks up each required child by id and either builds the object or throws with the first absent
 * id. The instance does not change after construction, and getRoot returns the same
 * ConstraintLayout that attachChargerLayout points to.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.torralix.fleetbutler.R;

public final class LayoutAttachChargerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView attachChargerAnimation;

  @NonNull
  public final Button attachChargerDismissButton;

  @NonNull
  public final TextView attachChargerInfoText;

  /**
   * Not looked up by id: bind fills this with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout attachChargerLayout;

  @NonNull
  public final TextView attachChargerTitle;

  @NonNull
  public final Guideline topGuide;

  private LayoutAttachChargerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView attachChargerAnimation,
      @NonNull Button attachChargerDismissButton, @NonNull TextView attachChargerInfoText,
      @NonNull ConstraintLayout attachChargerLayout, @NonNull TextView attachChargerTitle,
      @NonNull Guideline topGuide) {
    this.rootView = rootView;
    this.attachChargerAnimation = attachChargerAnimation;
    this.attachChargerDismissButton = attachChargerDismissButton;
    this.attachChargerInfoText = attachChargerInfoText;
    this.attachChargerLayout = attachChargerLayout;
    this.attachChargerTitle = attachChargerTitle;
    this.topGuide = topGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttachChargerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttachChargerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards lets the parent supply layout params while the
    // binding still receives the layout root. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_attach_charger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttachChargerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // Each lookup assigns id before searching, so when a check breaks out, id names exactly the
    // view that was absent. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.attach_charger_animation;
      LottieAnimationView attachChargerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (attachChargerAnimation == null) {
        break missingId;
      }

      id = R.id.attach_charger_dismiss_button;
      Button attachChargerDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (attachChargerDismissButton == null) {
        break missingId;
      }

      id = R.id.attach_charger_info_text;
      TextView attachChargerInfoText = ViewBindings.findChildViewById(rootView, id);
      if (attachChargerInfoText == null) {
        break missingId;
      }

      // The root itself serves as this field. A root that is not a ConstraintLayout fails here
      // with ClassCastException rather than with the missing-view message.
      ConstraintLayout attachChargerLayout = (ConstraintLayout) rootView;

      id = R.id.attach_charger_title;
      TextView attachChargerTitle = ViewBindings.findChildViewById(rootView, id);
      if (attachChargerTitle == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      return new LayoutAttachChargerBinding((ConstraintLayout) rootView, attachChargerAnimation,
          attachChargerDismissButton, attachChargerInfoText, attachChargerLayout, attachChargerTitle,
          topGuide);
    }
    // Example: if only top_guide is absent, the first five steps pass and id still holds
    // R.id.top_guide, so the message ends with that resource name in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
