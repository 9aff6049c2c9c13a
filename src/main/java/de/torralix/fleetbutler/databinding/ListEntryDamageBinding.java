/*
 * Binds one damage row: a damage-type text, a SquaredImageView, the RelativeLayout framing it, and
 * a progress bar. inflate produces the layout and passes it to bind. bind resolves the four
 * children in order and throws for the first one not found. The root ConstraintLayout is returned
 * by getRoot and also exposed as layoutDamageItem.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.ui.SquaredImageView;

public final class ListEntryDamageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView damageType;

  /**
   * Found by id and assigned as a SquaredImageView. A view of another class under image fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final SquaredImageView image;

  @NonNull
  public final RelativeLayout imageFrame;

  @NonNull
  public final ConstraintLayout layoutDamageItem;

  @NonNull
  public final ProgressBar progress;

  /**
   * Reached only from bind, after every child lookup has returned a view.
   */
  private ListEntryDamageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView damageType,
      @NonNull SquaredImageView image, @NonNull RelativeLayout imageFrame,
      @NonNull ConstraintLayout layoutDamageItem, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.damageType = damageType;
    this.image = image;
    this.imageFrame = imageFrame;
    this.layoutDamageItem = layoutDamageItem;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryDamageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryDamageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params during inflation. The add is a separate step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_entry_damage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryDamageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of checks decides which id is reported. For a row lacking both image and
      // progress, image is named because it is checked first.
      id = R.id.damage_type;
      TextView damageType = ViewBindings.findChildViewById(rootView, id);
      if (damageType == null) {
        break missingId;
      }

      id = R.id.image;
      SquaredImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_frame;
      RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      // This cast between lookups leaves id unchanged, so a missing progress bar is still reported
      // under progress.
      ConstraintLayout layoutDamageItem = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ListEntryDamageBinding((ConstraintLayout) rootView, damageType, image, imageFrame,
          layoutDamageItem, progress);
    }
    // The id set just before the failed lookup is turned into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
