/*
 * Wraps the inflated create-damage layout so callers reach its child views through typed fields
 * instead of repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated root to bind directly. bind looks
 * up each required view by id in a fixed order and builds the binding only when every one is
 * present. Otherwise it throws with the resource name of the first missing id. All fields are
 * final, so the binding never changes once built.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.ui.SquaredImageView;

/**
 * A view binding class for the layout R.layout.activity_create_damage.
 */
public final class ActivityCreateDamageBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot, which narrows the interface's View return type to
   * RelativeLayout. bind makes that type hold by casting the root it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomActionSeparator;

  @NonNull
  public final TextView buttonTitle;

  @NonNull
  public final CardView create;

  @NonNull
  public final EditText description;

  @NonNull
  public final SquaredImageView image;

  @NonNull
  public final LinearLayout imageFrame;

  @NonNull
  public final RelativeLayout imagePlaceHolder;

  @NonNull
  public final TextView kind;

  @NonNull
  public final LinearLayout kindLayout;

  @NonNull
  public final TextView location;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView takePhotoHint;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private ActivityCreateDamageBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomActionSeparator, @NonNull TextView buttonTitle, @NonNull CardView create,
      @NonNull EditText description, @NonNull SquaredImageView image,
      @NonNull LinearLayout imageFrame, @NonNull RelativeLayout imagePlaceHolder,
      @NonNull TextView kind, @NonNull LinearLayout kindLayout, @NonNull TextView location,
      @NonNull LinearLayout locationLayout, @NonNull TextView takePhotoHint) {
    this.rootView = rootView;
    this.bottomActionSeparator = bottomActionSeparator;
    this.buttonTitle = buttonTitle;
    this.create = create;
    this.description = description;
    this.image = image;
    this.imageFrame = imageFrame;
    this.imagePlaceHolder = imagePlaceHolder;
    this.kind = kind;
    this.kindLayout = kindLayout;
    this.location = location;
    this.locationLayout = locationLayout;
    this.takePhotoHint = takePhotoHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateDamageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated on its own, with no layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateDamageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always done by hand below, so attachToParent must be false whenever parent is
    // null, or addView is called on null.
    View root = inflater.inflate(R.layout.activity_create_damage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same checks as one supplied from outside.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateDamageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, carrying its id.
    int id;
    // Each lookup first stores its id, so when a check breaks out, id still names the view that
    // was not found. If several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.bottom_action_separator;
      // findChildViewById searches the views below the root, so the root view itself never
      // satisfies a lookup.
      View bottomActionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionSeparator == null) {
        break missingId;
      }

      id = R.id.button_title;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.create;
      CardView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      SquaredImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_frame;
      LinearLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.image_place_holder;
      RelativeLayout imagePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceHolder == null) {
        break missingId;
      }

      id = R.id.kind;
      TextView kind = ViewBindings.findChildViewById(rootView, id);
      if (kind == null) {
        break missingId;
      }

      id = R.id.kind_layout;
      LinearLayout kindLayout = ViewBindings.findChildViewById(rootView, id);
      if (kindLayout == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_layout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.take_photo_hint;
      TextView takePhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, for example when
      // bind is given a view inflated from another layout.
      return new ActivityCreateDamageBinding((RelativeLayout) rootView, bottomActionSeparator,
          buttonTitle, create, description, image, imageFrame, imagePlaceHolder, kind, kindLayout,
          location, locationLayout, takePhotoHint);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
