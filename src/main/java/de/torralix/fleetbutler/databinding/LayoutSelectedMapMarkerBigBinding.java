/*
 * Binds the big selected-map-marker layout to typed fields. Its RelativeLayout root contains an
 * ImageView and a CircularProgressBar from the circularprogressbar library. inflate creates the
 * view tree and passes its root to bind. bind resolves both children by ID and either builds the
 * binding or throws, naming the first ID it could not find.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import de.torralix.fleetbutler.R;

public final class LayoutSelectedMapMarkerBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView markerIcon;

  @NonNull
  public final CircularProgressBar markerOuterCircle;

  private LayoutSelectedMapMarkerBigBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView markerIcon, @NonNull CircularProgressBar markerOuterCircle) {
    this.rootView = rootView;
    this.markerIcon = markerIcon;
    this.markerOuterCircle = markerOuterCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectedMapMarkerBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectedMapMarkerBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes root the layout's own root, and it is added to parent by
    // hand only when requested. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_selected_map_marker_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectedMapMarkerBigBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block for the throw below, with id still holding the ID that was
    // not found. For example, if marker_icon exists but marker_outer_circle does not, the message
    // names marker_outer_circle.
    missingId: {
      id = R.id.marker_icon;
      ImageView markerIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerIcon == null) {
        break missingId;
      }

      id = R.id.marker_outer_circle;
      CircularProgressBar markerOuterCircle = ViewBindings.findChildViewById(rootView, id);
      if (markerOuterCircle == null) {
        break missingId;
      }

      // Reached only when both children exist; the cast then throws ClassCastException if the root
      // is not a RelativeLayout.
      return new LayoutSelectedMapMarkerBigBinding((RelativeLayout) rootView, markerIcon,
          markerOuterCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
