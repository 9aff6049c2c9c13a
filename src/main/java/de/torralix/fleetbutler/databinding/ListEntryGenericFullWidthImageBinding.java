/*
 * Binds a row showing one full-width ImageView inside a LinearLayout root, which is also exposed
 * as genericImageFrame. inflate builds the row, attaches it if asked, then calls bind, which finds
 * the image by id or throws naming it.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryGenericFullWidthImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the private root view, obtained by a cast.
   */
  @NonNull
  public final LinearLayout genericImageFrame;

  @NonNull
  public final ImageView image;

  private ListEntryGenericFullWidthImageBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout genericImageFrame, @NonNull final ImageView image) {
    this.rootView = rootView;
    this.genericImageFrame = genericImageFrame;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryGenericFullWidthImageBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryGenericFullWidthImageBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // The row is inflated detached so that bind receives the row and not the parent. The explicit
    // addView attaches it when asked.
    final View root = inflater.inflate(R.layout.list_entry_generic_full_width_image, parent, false)
;    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryGenericFullWidthImageBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    // The labelled block has a single break point, so whenever the exception below is thrown, id
    // is R.id.image.
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before the image
      // lookup runs.
      final LinearLayout genericImageFrame = (LinearLayout) rootView;

      id = R.id.image;
      final ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ListEntryGenericFullWidthImageBinding((LinearLayout) rootView, genericImageFrame, image);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
