/*
 * View binding for the account layout, whose root is a parent supplied by the caller rather than a
 * view of its own: inflate adds the layout's views into that parent, and bind then looks up the
 * frame container among them.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ActivityAccountBinding implements ViewBinding {
  private final View rootView;

  public final FrameLayout frame;

  private ActivityAccountBinding(View rootView, FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is mandatory because the layout's views are added straight into it and the parent
    // itself becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.activity_account, parent);
    return bind(parent);
  }

  public static ActivityAccountBinding bind(View rootView) {
    int id;
    // When the frame is not found, control leaves the labelled block and the exception below names
    // the missing ID.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      return new ActivityAccountBinding(rootView, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
