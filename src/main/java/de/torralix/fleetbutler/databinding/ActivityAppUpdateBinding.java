/*
 * Binds the activity_app_update layout, which holds a title, a description, an image in a card
 * frame, an update card with its own label and a later button, to typed fields. The inflate
 * methods build the view tree and delegate to bind. bind requires all seven children by id and
 * throws, naming the first absent one, before any instance is created.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ActivityAppUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageFrame;

  @NonNull
  public final Button later;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView update;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The root must be a
   * FrameLayout.
   */
  private ActivityAppUpdateBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonTitle,
      @NonNull TextView description, @NonNull ImageView image, @NonNull CardView imageFrame,
      @NonNull Button later, @NonNull TextView title, @NonNull CardView update) {
    this.rootView = rootView;
    this.buttonTitle = buttonTitle;
    this.description = description;
    this.image = image;
    this.imageFrame = imageFrame;
    this.later = later;
    this.title = title;
    this.update = update;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params and never lets the inflater attach, so the layout
    // root is what gets bound.
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    // A null parent with attachToParent set to true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the failing view. The
    // first missing view in the order button_title, description, image, image_frame, later, title,
    // update is the one reported.
    missingId: {
      id = R.id.button_title;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_frame;
      CardView imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.later;
      Button later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update;
      // The update target is a CardView rather than a Button, so a layout must keep that class
      // under this id or the assignment throws a ClassCastException.
      CardView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // An unchecked cast, so any other root class throws a ClassCastException.
      return new ActivityAppUpdateBinding((FrameLayout) rootView, buttonTitle, description, image,
          imageFrame, later, title, update);
    }
    // Resolves the failing numeric id to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
