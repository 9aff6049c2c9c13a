/*
 * Binds the team switcher tutorial slide: a description TextView, a Guideline and a title TextView
 * in a ConstraintLayout root. Both inflate overloads hand the inflated root to bind. bind looks
 * the three children up in the order description, guideline, title. At the first absent one it
 * throws, naming that id; otherwise it returns a holder of all three views.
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
 * A view binding class for the R.layout.layout_tutorial_team_switcher layout file
 */
public final class LayoutTutorialTeamSwitcherBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline textGuideline;

  @NonNull
  public final TextView title;

  /**
   * Private, so every holder comes from bind with all three views checked as non-null.
   */
  private LayoutTutorialTeamSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull Guideline textGuideline, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.textGuideline = textGuideline;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialTeamSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the slide unattached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialTeamSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root instead of the parent, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.layout_tutorial_team_switcher, parent, false);
    if (attachToParent) {
      // With attachToParent true and no parent, this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialTeamSwitcherBinding bind(@NonNull View rootView) {
    // id is updated before each of the three lookups, so a break carries the failing id to the
    // error message.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.text_guideline;
      Guideline textGuideline = ViewBindings.findChildViewById(rootView, id);
      if (textGuideline == null) {
        break missingId;
      }

      // Example: if description and text_guideline were found but title is absent, id is
      // R.id.title when the block is left, and the exception names it.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only once all three children are found, so a wrong root type is
      // reported only when no child is missing.
      return new LayoutTutorialTeamSwitcherBinding((ConstraintLayout) rootView, description,
          textGuideline, title);
    }
    // Reached only by a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
