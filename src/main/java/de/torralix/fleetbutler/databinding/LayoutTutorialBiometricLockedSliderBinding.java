/*
 * Binds one tutorial slide for biometric locking: a description TextView and a Guideline, both
 * inside a ConstraintLayout root. The inflate overloads create the slide and route it to bind.
 * bind finds the description first, then the guideline, and throws with the name of whichever is
 * missing; otherwise it returns a holder of both views.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

/**
 * A view binding class for the R.layout.layout_tutorial_biometric_locked_slider layout file
 */
public final class LayoutTutorialBiometricLockedSliderBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views; it is exposed here so
   * code can adjust it at runtime.
   */
  @NonNull
  public final Guideline textGuideline;

  private LayoutTutorialBiometricLockedSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull Guideline textGuideline) {
    this.rootView = rootView;
    this.description = description;
    this.textGuideline = textGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialBiometricLockedSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the slide is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialBiometricLockedSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the slide's ConstraintLayout so that bind can cast it; attaching to the
    // parent is handled below.
    View root = inflater.inflate(R.layout.layout_tutorial_biometric_locked_slider, parent, false);
    if (attachToParent) {
      // If attachToParent is true, a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialBiometricLockedSliderBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break out of the labelled block leaves the missing
    // view's id ready for the error message.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Example: if description was found and this guideline is absent, the message names the
      // text_guideline id.
      id = R.id.text_guideline;
      Guideline textGuideline = ViewBindings.findChildViewById(rootView, id);
      if (textGuideline == null) {
        break missingId;
      }

      // Both children are confirmed non-null before the root cast, so a missing view is reported
      // ahead of a wrong root type.
      return new LayoutTutorialBiometricLockedSliderBinding((ConstraintLayout) rootView, description,
          textGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
