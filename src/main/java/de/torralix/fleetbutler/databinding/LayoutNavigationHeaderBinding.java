/*
 * Gives typed access to the navigation menu header: a plain View, an ImageView, a TextView, and
 * the root ConstraintLayout, which is exposed a second time as navigationMenuHeader. inflate
 * builds the tree and delegates to bind. bind looks up dummy_frame, image and title in that order,
 * returns one holder and throws on the first ID it cannot resolve.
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

public final class LayoutNavigationHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so its lookup accepts any view kind with this ID.
   */
  @NonNull
  public final View dummyFrame;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView; it is never looked up by ID.
   */
  @NonNull
  public final ConstraintLayout navigationMenuHeader;

  @NonNull
  public final TextView title;

  private LayoutNavigationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dummyFrame, @NonNull ImageView image,
      @NonNull ConstraintLayout navigationMenuHeader, @NonNull TextView title) {
    this.rootView = rootView;
    this.dummyFrame = dummyFrame;
    this.image = image;
    this.navigationMenuHeader = navigationMenuHeader;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params during inflation and receives the root only when
   * attachToParent is true, in which case it must not be null.
   */
  @NonNull
  public static LayoutNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_navigation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dummy_frame;
      View dummyFrame = ViewBindings.findChildViewById(rootView, id);
      if (dummyFrame == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reuses the root instead of searching by ID, so this field can never be the reported
      // missing view.
      ConstraintLayout navigationMenuHeader = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutNavigationHeaderBinding((ConstraintLayout) rootView, dummyFrame, image,
          navigationMenuHeader, title);
    }
    // If dummy_frame and image resolve but title does not, id is R.id.title and the message names
    // that title ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
