/*
 * Binds the cleanliness-rating layout: a LinearLayout root holding an image and a card frame.
 * inflate builds the tree and passes the root to bind. bind requires both the image and the card
 * before it creates the binding, so a returned instance has both fields set.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutRateCleanlinessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCleanliness;

  @NonNull
  public final CardView imageCleanlinessFrame;

  /**
   * Private: bind is the only path to an instance, so neither view field is ever null.
   */
  private LayoutRateCleanlinessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCleanliness, @NonNull CardView imageCleanlinessFrame) {
    this.rootView = rootView;
    this.imageCleanliness = imageCleanliness;
    this.imageCleanlinessFrame = imageCleanlinessFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRateCleanlinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRateCleanlinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rate_cleanliness, parent, false);
    // parent is dereferenced here without a check, so it must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRateCleanlinessBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_cleanliness;
      ImageView imageCleanliness = ViewBindings.findChildViewById(rootView, id);
      if (imageCleanliness == null) {
        break missingId;
      }

      id = R.id.image_cleanliness_frame;
      CardView imageCleanlinessFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageCleanlinessFrame == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other type throws
      // ClassCastException, but only after both lookups have passed.
      return new LayoutRateCleanlinessBinding((LinearLayout) rootView, imageCleanliness,
          imageCleanlinessFrame);
    }
    // Example: if image_cleanliness is found but image_cleanliness_frame is not, id still holds
    // R.id.image_cleanliness_frame, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
