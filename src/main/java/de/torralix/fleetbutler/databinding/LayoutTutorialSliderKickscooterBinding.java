/*
 * Binds a tutorial slide with a description TextView and a Guideline in a ConstraintLayout root.
 * inflate creates the slide, optionally attaches it, and delegates to bind. bind resolves the
 * description, then the guideline, and stops at the first one missing, throwing with that id's
 * resource name; otherwise it returns a holder with both views.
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
 * A view binding class for the R.layout.layout_tutorial_slider_kickscooter layout file
 */
public final class LayoutTutorialSliderKickscooterBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Exposed as a Guideline so that callers can change its position, which moves the views
   * constrained to it.
   */
  @NonNull
  public final Guideline textGuideline;

  private LayoutTutorialSliderKickscooterBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutTutorialSliderKickscooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: the slide is not attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialSliderKickscooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value as the slide root; the parent, if one is given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.layout_tutorial_slider_kickscooter, parent, false);
    if (attachToParent) {
      // Callers passing true must also pass a parent, since null cannot take a child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialSliderKickscooterBinding bind(@NonNull View rootView) {
    // The labelled block turns each null lookup into a break, and id keeps the value of that
    // lookup for the single throw after the block.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Example: a layout with description but without text_guideline breaks here, and the message
      // names the text_guideline id.
      id = R.id.text_guideline;
      Guideline textGuideline = ViewBindings.findChildViewById(rootView, id);
      if (textGuideline == null) {
        break missingId;
      }

      return new LayoutTutorialSliderKickscooterBinding((ConstraintLayout) rootView, description,
          textGuideline);
    }
    // getResourceName returns the id in package:type/entry form, which identifies the missing view
    // unambiguously in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
