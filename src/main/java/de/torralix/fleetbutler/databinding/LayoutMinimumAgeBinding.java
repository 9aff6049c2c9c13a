/*
 * Gives typed access to the minimum-age layout: an icon ImageView, a notes TextView and the root
 * ConstraintLayout, which is exposed twice. inflate creates the view tree and passes its root to
 * bind. bind looks up the icon and notes by ID, reuses the root for minimumAgeLayout, and throws
 * on the first child it cannot find.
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

public final class LayoutMinimumAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView minimumAgeIcon;

  /**
   * Refers to the same object as rootView, so changes made through it affect what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout minimumAgeLayout;

  @NonNull
  public final TextView minimumAgeNotes;

  private LayoutMinimumAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView minimumAgeIcon, @NonNull ConstraintLayout minimumAgeLayout,
      @NonNull TextView minimumAgeNotes) {
    this.rootView = rootView;
    this.minimumAgeIcon = minimumAgeIcon;
    this.minimumAgeLayout = minimumAgeLayout;
    this.minimumAgeNotes = minimumAgeNotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMinimumAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied after inflation through addView, which needs a non-null parent.
   * Passing parent to the inflater only supplies layout params.
   */
  @NonNull
  public static LayoutMinimumAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_minimum_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMinimumAgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.minimum_age_icon;
      ImageView minimumAgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (minimumAgeIcon == null) {
        break missingId;
      }

      // minimumAgeLayout is taken from the root by casting rather than by lookup, so it has no ID
      // check and cannot trigger the missing-view exception.
      ConstraintLayout minimumAgeLayout = (ConstraintLayout) rootView;

      id = R.id.minimum_age_notes;
      TextView minimumAgeNotes = ViewBindings.findChildViewById(rootView, id);
      if (minimumAgeNotes == null) {
        break missingId;
      }

      return new LayoutMinimumAgeBinding((ConstraintLayout) rootView, minimumAgeIcon,
          minimumAgeLayout, minimumAgeNotes);
    }
    // id names whichever of minimum_age_icon or minimum_age_notes was tried last, that is, the
    // first of the two found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
