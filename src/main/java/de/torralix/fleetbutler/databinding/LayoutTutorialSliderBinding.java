/*
 * Binds a general tutorial slide: a description TextView and a Guideline within a ConstraintLayout
 * root. The inflate overloads produce the view tree and pass it to bind. bind looks the two
 * children up in order and either returns a holder for both or throws, naming the id it could not
 * find.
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
 * A view binding class for the R.layout.layout_tutorial_slider layout file
 */
public final class LayoutTutorialSliderBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline textGuideline;

  /**
   * Instances come only from bind, which has already confirmed both arguments are non-null.
   */
  private LayoutTutorialSliderBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutTutorialSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached slide, with no container layout params applied to its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false ensures root is the slide itself, not the parent; attaching is a separate, optional
    // step.
    View root = inflater.inflate(R.layout.layout_tutorial_slider, parent, false);
    if (attachToParent) {
      // This dereferences parent, so a true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialSliderBinding bind(@NonNull View rootView) {
    // id always names the current lookup, so after a break it tells the throw below which view was
    // missing.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.text_guideline;
      // The assignment casts to Guideline; a mismatched view type fails here rather than through
      // the null check.
      Guideline textGuideline = ViewBindings.findChildViewById(rootView, id);
      if (textGuideline == null) {
        break missingId;
      }

      return new LayoutTutorialSliderBinding((ConstraintLayout) rootView, description,
          textGuideline);
    }
    // Example: with description missing, the first break fires, id is R.id.description, and the
    // guideline is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
