/*
 * Binds the big circular map marker layout: a RelativeLayout root holding an icon and a
 * CircularProgressBar ring. The inflate overloads create the tree and pass it to bind. bind finds
 * both children by id, or throws naming the first one it cannot find. The root is exposed twice,
 * through getRoot and through rootLayout.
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

public final class LayoutCircleMapMarkerBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView markerIcon;

  @NonNull
  public final CircularProgressBar markerOuterCircle;

  /**
   * Same object as the view returned by getRoot, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private LayoutCircleMapMarkerBigBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView markerIcon, @NonNull CircularProgressBar markerOuterCircle,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.markerIcon = markerIcon;
    this.markerOuterCircle = markerOuterCircle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCircleMapMarkerBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircleMapMarkerBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. Attaching happens through addView when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_circle_map_marker_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircleMapMarkerBigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so a break leaves it on the child that was not
    // found, either marker_icon or marker_outer_circle.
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

      // No lookup is made for rootLayout. A root that is not a RelativeLayout throws a
      // ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new LayoutCircleMapMarkerBigBinding((RelativeLayout) rootView, markerIcon,
          markerOuterCircle, rootLayout);
    }
    // Runs only after a break. It turns the failed id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
