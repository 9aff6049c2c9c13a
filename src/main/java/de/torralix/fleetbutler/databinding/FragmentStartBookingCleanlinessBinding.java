/*
 * Holds typed references to the views of the cleanliness layout so callers reach them without
 * their own id lookups. inflate builds the tree from the layout resource and hands its top view to
 * bind, and bind can also be called directly on a tree inflated elsewhere. bind looks up thirteen
 * descendants by id in a fixed order and either builds the holder from all of them or throws a
 * NullPointerException naming the first id it could not find. Every field is final and set once in
 * the private constructor, so a binding always refers to a single view tree.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class FragmentStartBookingCleanlinessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionSeparator;

  @NonNull
  public final TextView buttonTitle;

  @NonNull
  public final ImageView clean;

  @NonNull
  public final TextView cleanText;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView dirty;

  @NonNull
  public final TextView dirtyText;

  @NonNull
  public final CardView frameClean;

  @NonNull
  public final CardView frameDirty;

  @NonNull
  public final CardView frameNormal;

  @NonNull
  public final ImageView normal;

  @NonNull
  public final TextView normalText;

  @NonNull
  public final CardView rate;

  /**
   * Private so instances come only from bind, which checks every view first; each argument is
   * stored unchanged in the field of the same name.
   */
  private FragmentStartBookingCleanlinessBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionSeparator, @NonNull TextView buttonTitle, @NonNull ImageView clean,
      @NonNull TextView cleanText, @NonNull TextView description, @NonNull ImageView dirty,
      @NonNull TextView dirtyText, @NonNull CardView frameClean, @NonNull CardView frameDirty,
      @NonNull CardView frameNormal, @NonNull ImageView normal, @NonNull TextView normalText,
      @NonNull CardView rate) {
    this.rootView = rootView;
    this.actionSeparator = actionSeparator;
    this.buttonTitle = buttonTitle;
    this.clean = clean;
    this.cleanText = cleanText;
    this.description = description;
    this.dirty = dirty;
    this.dirtyText = dirtyText;
    this.frameClean = frameClean;
    this.frameDirty = frameDirty;
    this.frameNormal = frameNormal;
    this.normal = normal;
    this.normalText = normalText;
    this.rate = rate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBookingCleanlinessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the top element's layout params from the resource are not applied and the
    // view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBookingCleanlinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated top view rather than the parent, which
    // bind needs, while a given parent still supplies layout params; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_start_booking_cleanliness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBookingCleanlinessBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_separator;
      // Each lookup searches below rootView and its result is assigned to a typed local, so a view
      // with this id but another class throws a ClassCastException instead of taking the
      // missing-id path.
      View actionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (actionSeparator == null) {
        break missingId;
      }

      id = R.id.button_title;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.clean;
      ImageView clean = ViewBindings.findChildViewById(rootView, id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.clean_text;
      TextView cleanText = ViewBindings.findChildViewById(rootView, id);
      if (cleanText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dirty;
      ImageView dirty = ViewBindings.findChildViewById(rootView, id);
      if (dirty == null) {
        break missingId;
      }

      id = R.id.dirty_text;
      TextView dirtyText = ViewBindings.findChildViewById(rootView, id);
      if (dirtyText == null) {
        break missingId;
      }

      id = R.id.frame_clean;
      CardView frameClean = ViewBindings.findChildViewById(rootView, id);
      if (frameClean == null) {
        break missingId;
      }

      id = R.id.frame_dirty;
      CardView frameDirty = ViewBindings.findChildViewById(rootView, id);
      if (frameDirty == null) {
        break missingId;
      }

      id = R.id.frame_normal;
      CardView frameNormal = ViewBindings.findChildViewById(rootView, id);
      if (frameNormal == null) {
        break missingId;
      }

      id = R.id.normal;
      ImageView normal = ViewBindings.findChildViewById(rootView, id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.normal_text;
      TextView normalText = ViewBindings.findChildViewById(rootView, id);
      if (normalText == null) {
        break missingId;
      }

      id = R.id.rate;
      CardView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the order of checks above decides which
      // id is reported, for example if both clean and rate are missing the message names clean.
      return new FragmentStartBookingCleanlinessBinding((ConstraintLayout) rootView,
          actionSeparator, buttonTitle, clean, cleanText, description, dirty, dirtyText, frameClean,
          frameDirty, frameNormal, normal, normalText, rate);
    }
    // id still holds the value set just before the failed lookup; getResourceName expands it to
    // the full package:type/entry name and itself throws if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
