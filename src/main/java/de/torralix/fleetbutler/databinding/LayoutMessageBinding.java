/*
 * Gives typed access to a message layout made of a RelativeLayout root, a close ImageView and
 * title and message TextViews. The inflate overloads produce the view tree and hand its root to
 * bind. bind resolves the three children in the order close, message, title and either returns the
 * holder or throws on the first one not found.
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

public final class LayoutMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private LayoutMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attach=false lets the root take parent's layout params; the root is
   * then added to parent only on request. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static LayoutMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves the block with id set to the ID just tried, skipping construction.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to RelativeLayout succeeds only if the layout's root element is a RelativeLayout;
      // otherwise it throws ClassCastException after all three children were found.
      return new LayoutMessageBinding((RelativeLayout) rootView, close, message, title);
    }
    // Worked case: close and message found, title absent gives id = R.id.title, so the exception
    // reads "Missing required view with ID: " plus a name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
