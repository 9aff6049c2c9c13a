/*
 * Binds a tutorial slide with a description TextView and a Guideline placed in a ConstraintLayout
 * root. Inflating goes through the two-step inflate, which optionally attaches the slide to a
 * parent and then calls bind. bind resolves the description and then the guideline, and throws an
 * exception naming the first one it could not find.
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
 * A view binding class for the R.layout.layout_tutorial_slider_bike layout file
 */
public final class LayoutTutorialSliderBikeBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * The guideline is exposed so callers can shift the constraint line that other views in the
   * slide are laid out against.
   */
  @NonNull
  public final Guideline textGuideline;

  private LayoutTutorialSliderBikeBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutTutorialSliderBikeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attachment: the slide is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialSliderBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the slide's own root, which bind below casts; with true, it
    // would return the parent.
    View root = inflater.inflate(R.layout.layout_tutorial_slider_bike, parent, false);
    if (attachToParent) {
      // Attachment happens only when requested, and it then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialSliderBikeBinding bind(@NonNull View rootView) {
    // Whichever lookup returns null, the break exits with id naming it, and the code after the
    // block turns that id into the error message.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Example: if description exists but text_guideline does not, id holds R.id.text_guideline
      // when the block is left.
      id = R.id.text_guideline;
      Guideline textGuideline = ViewBindings.findChildViewById(rootView, id);
      if (textGuideline == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails if the layout's root element is of another type; this is
      // checked only after both children are found.
      return new LayoutTutorialSliderBikeBinding((ConstraintLayout) rootView, description,
          textGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
