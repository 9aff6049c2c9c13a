/*
 * Gives typed access to the views of the damage-details layout, covering the toolbar, the text
 * fields, the image and a progress bar. Both inflate overloads inflate the layout and pass its
 * root to bind, which is also the entry point for a root inflated elsewhere. bind resolves every
 * required view in a fixed order and fails fast on the first one absent, naming it by resource
 * name. The root and the child views are held in final fields set once by the private constructor.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.ui.SquaredImageView;

/**
 * A view binding class for the layout R.layout.activity_damage_details.
 */
public final class ActivityDamageDetailsBinding implements ViewBinding {

  /**
   * Returned by getRoot typed as RelativeLayout rather than View. The cast in bind is what makes
   * this type hold.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView damageTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final GridLayout grid;

  @NonNull
  public final SquaredImageView image;

  @NonNull
  public final RelativeLayout imageFrame;

  @NonNull
  public final TextView kind;

  @NonNull
  public final TextView kindTitle;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and it does so after all lookups have succeeded, so no field is ever
   * null.
   */
  private ActivityDamageDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView damageTitle, @NonNull TextView description,
      @NonNull TextView descriptionTitle, @NonNull GridLayout grid, @NonNull SquaredImageView image,
      @NonNull RelativeLayout imageFrame, @NonNull TextView kind, @NonNull TextView kindTitle,
      @NonNull TextView location, @NonNull TextView locationTitle, @NonNull ProgressBar progress,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.damageTitle = damageTitle;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.grid = grid;
    this.image = image;
    this.imageFrame = imageFrame;
    this.kind = kind;
    this.kindTitle = kindTitle;
    this.location = location;
    this.locationTitle = locationTitle;
    this.progress = progress;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDamageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The root gets no parent-derived layout parameters
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDamageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The view is added manually afterwards, so a
    // call with a null parent and true fails at addView.
    View root = inflater.inflate(R.layout.activity_damage_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDamageDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, carrying its id.
    int id;
    // id always holds the id of the lookup in progress. A break therefore leaves the failing
    // view's id behind for the error message after the block.
    missingId: {
      id = R.id.appbar;
      // Only views beneath the root are searched. A matching id on the root itself is not found.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.damage_title;
      TextView damageTitle = ViewBindings.findChildViewById(rootView, id);
      if (damageTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_title;
      TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.grid;
      GridLayout grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.image;
      SquaredImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_frame;
      // The same image_frame id is declared as a LinearLayout by the create-damage binding. Here
      // the result is typed as RelativeLayout, so a view of another type under this id throws
      // ClassCastException at this assignment.
      RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.kind;
      TextView kind = ViewBindings.findChildViewById(rootView, id);
      if (kind == null) {
        break missingId;
      }

      id = R.id.kind_title;
      TextView kindTitle = ViewBindings.findChildViewById(rootView, id);
      if (kindTitle == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, for instance when bind
      // receives a view from a different layout.
      return new ActivityDamageDetailsBinding((RelativeLayout) rootView, appbar, damageTitle,
          description, descriptionTitle, grid, image, imageFrame, kind, kindTitle, location,
          locationTitle, progress, title, toolbar);
    }
    // Only reached by breaking out of the block above. The numeric id is turned into its resource
    // name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
