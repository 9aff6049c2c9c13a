/*
 * Binds a single team row: two ImageViews and a title TextView inside a ConstraintLayout root.
 * inflate creates the row and hands it to bind. bind finds the three children in order, stops at
 * the first one absent, and throws with that id's name. If all three are found, it returns a
 * holder whose public fields let an adapter or screen set the image, selection marker and text
 * directly.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

/**
 * A view binding class for the R.layout.layout_team_entry layout file
 */
public final class LayoutTeamEntryBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView selectionIndicator;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected a
   * null for each view.
   */
  private LayoutTeamEntryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView selectionIndicator, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.selectionIndicator = selectionIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row. This suits callers that attach it later, such as a list adapter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching means the parent supplies layout params, while
    // the returned view stays the row root that bind expects.
    View root = inflater.inflate(R.layout.layout_team_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamEntryBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it identifies exactly which child was
    // not found.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selection_indicator;
      ImageView selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      // Example: image and selection_indicator found, title missing: the break leaves id as
      // R.id.title, and the exception message names it.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every child is non-null by this point; the only remaining failure is a root that is not a
      // ConstraintLayout.
      return new LayoutTeamEntryBinding((ConstraintLayout) rootView, image, selectionIndicator,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
