/*
 * Binds a tutorial slide for a locked state, holding a description TextView and a Guideline under
 * a ConstraintLayout root. Both inflate paths end in bind, which checks the description and then
 * the guideline. It throws, naming the first id it could not find, or returns a holder whose
 * fields are fixed once built.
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
 * A view binding class for the R.layout.layout_tutorial_locked_slider layout file
 */
public final class LayoutTutorialLockedSliderBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline textGuideline;

  /**
   * Private, so a holder exists only after bind has confirmed both views are present.
   */
  private LayoutTutorialLockedSliderBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutTutorialLockedSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached slide; a caller that needs it in a container must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialLockedSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout params, and not attaching here, means the return value is
    // the slide root and not the parent.
    View root = inflater.inflate(R.layout.layout_tutorial_locked_slider, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialLockedSliderBinding bind(@NonNull View rootView) {
    // One shared id variable and a single throw serve both lookups; the value left in id tells
    // which lookup failed.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.text_guideline;
      // The result is typed as Guideline, so a view with this id of a different class would throw
      // ClassCastException here rather than the missing-view error.
      Guideline textGuideline = ViewBindings.findChildViewById(rootView, id);
      if (textGuideline == null) {
        break missingId;
      }

      return new LayoutTutorialLockedSliderBinding((ConstraintLayout) rootView, description,
          textGuideline);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
