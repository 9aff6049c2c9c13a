/*
 * Binds a marker layout made of a single CircleImageView inside a LinearLayout root. Both inflate
 * overloads inflate the layout and then pass it to bind. bind looks up the image and either
 * returns a holder or throws, naming the id it could not find.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;
import de.torralix.fleetbutler.R;

/**
 * A view binding class for the R.layout.layout_team_image_marker layout file
 */
public final class LayoutTeamImageMarkerBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull
  public final CircleImageView teamImage;

  /**
   * Private, so every instance goes through bind's null check for teamImage.
   */
  private LayoutTeamImageMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView teamImage) {
    this.rootView = rootView;
    this.teamImage = teamImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamImageMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached marker with no container layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamImageMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the marker's own LinearLayout; adding to the parent happens below, and
    // only if requested.
    View root = inflater.inflate(R.layout.layout_team_image_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamImageMarkerBinding bind(@NonNull View rootView) {
    // Even with one child, the labelled block and the id variable keep the same shape of error
    // reporting: a break leaves id set to the missing view.
    int id;
    missingId: {
      id = R.id.team_image;
      // The result is typed as CircleImageView; a view with this id of another type would fail
      // with ClassCastException here instead of the missing-view error.
      CircleImageView teamImage = ViewBindings.findChildViewById(rootView, id);
      if (teamImage == null) {
        break missingId;
      }

      // The cast to LinearLayout throws if the layout's root element is of another type.
      return new LayoutTeamImageMarkerBinding((LinearLayout) rootView, teamImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
