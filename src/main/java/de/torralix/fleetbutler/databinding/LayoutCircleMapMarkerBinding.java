/*
 * Binds the small circular map marker layout, whose RelativeLayout root holds an icon and a text
 * view. bind looks up the two children by id and throws, naming the id, if either is absent. The
 * root is stored twice: once in the private rootView_ returned by getRoot, and once in the public
 * field rootView. Both refer to the same view.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutCircleMapMarkerBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public field rootView, which
   * holds the same view.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView icon;

  /**
   * A public alias of the root. It is the same object getRoot returns, not a child found by id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  private LayoutCircleMapMarkerBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView icon,
      @NonNull RelativeLayout rootView, @NonNull TextView text) {
    this.rootView_ = rootView_;
    this.icon = icon;
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutCircleMapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircleMapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_circle_map_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircleMapMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The local rootView_ is passed into the constructor's rootView parameter, and the cast bind
      // argument into rootView_, so the names cross. Because both values are the same view, the
      // two fields still match.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only if both icon and text were found. Otherwise id holds the id of the one that
      // failed.
      return new LayoutCircleMapMarkerBinding((RelativeLayout) rootView, icon, rootView_, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
