/*
 * Gives typed access to the damage protocol layout under a ConstraintLayout root. Its views
 * include a title and subtitle, a category card with its title and an arrow icon, a damage
 * location image, add and no-new-damage buttons, an actions area and a scroll view with its
 * scrollable content. Both inflate methods build the tree and pass it to bind. Bind finds the
 * children by id and builds the binding only when all of them exist. One field,
 * damageProtocolLayout, is not looked up at all but set to the root itself.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.torralix.fleetbutler.R;

public final class FragmentDamageProtocolBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. damageProtocolLayout refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionsLayout;

  @NonNull
  public final MaterialButton addNewDamageButton;

  @NonNull
  public final ImageView arrowDownIcon;

  @NonNull
  public final CardView changeDamageCategory;

  @NonNull
  public final TextView damageCategoryTitle;

  @NonNull
  public final ImageView damageLocationImage;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout damageProtocolLayout;

  @NonNull
  public final TextView damageProtocolSubtitle;

  @NonNull
  public final TextView damageProtocolTitle;

  @NonNull
  public final MaterialButton noNewDamageButton;

  @NonNull
  public final ConstraintLayout scrollableContent;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Private, so bind is the only way to construct the binding. The root is passed twice: once as
   * rootView and once as damageProtocolLayout.
   */
  private FragmentDamageProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionsLayout, @NonNull MaterialButton addNewDamageButton,
      @NonNull ImageView arrowDownIcon, @NonNull CardView changeDamageCategory,
      @NonNull TextView damageCategoryTitle, @NonNull ImageView damageLocationImage,
      @NonNull ConstraintLayout damageProtocolLayout, @NonNull TextView damageProtocolSubtitle,
      @NonNull TextView damageProtocolTitle, @NonNull MaterialButton noNewDamageButton,
      @NonNull ConstraintLayout scrollableContent, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.addNewDamageButton = addNewDamageButton;
    this.arrowDownIcon = arrowDownIcon;
    this.changeDamageCategory = changeDamageCategory;
    this.damageCategoryTitle = damageCategoryTitle;
    this.damageLocationImage = damageLocationImage;
    this.damageProtocolLayout = damageProtocolLayout;
    this.damageProtocolSubtitle = damageProtocolSubtitle;
    this.damageProtocolTitle = damageProtocolTitle;
    this.noNewDamageButton = noNewDamageButton;
    this.scrollableContent = scrollableContent;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDamageProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDamageProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only. Attaching is handled by the check below, so
    // bind always gets the same root.
    View root = inflater.inflate(R.layout.fragment_damage_protocol, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because a null parent fails on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDamageProtocolBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step assigns id before its search, so a break out of the block leaves the missing
      // view's id in place for the message.
      id = R.id.actions_layout;
      ConstraintLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.add_new_damage_button;
      MaterialButton addNewDamageButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewDamageButton == null) {
        break missingId;
      }

      id = R.id.arrow_down_icon;
      ImageView arrowDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownIcon == null) {
        break missingId;
      }

      id = R.id.change_damage_category;
      CardView changeDamageCategory = ViewBindings.findChildViewById(rootView, id);
      if (changeDamageCategory == null) {
        break missingId;
      }

      id = R.id.damage_category_title;
      TextView damageCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (damageCategoryTitle == null) {
        break missingId;
      }

      id = R.id.damage_location_image;
      ImageView damageLocationImage = ViewBindings.findChildViewById(rootView, id);
      if (damageLocationImage == null) {
        break missingId;
      }

      // This step does no lookup and cannot break, so id keeps the previous value. The root is
      // used directly and cast to ConstraintLayout, and a root of another type throws
      // ClassCastException here.
      ConstraintLayout damageProtocolLayout = (ConstraintLayout) rootView;

      id = R.id.damage_protocol_subtitle;
      TextView damageProtocolSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (damageProtocolSubtitle == null) {
        break missingId;
      }

      id = R.id.damage_protocol_title;
      TextView damageProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (damageProtocolTitle == null) {
        break missingId;
      }

      id = R.id.no_new_damage_button;
      MaterialButton noNewDamageButton = ViewBindings.findChildViewById(rootView, id);
      if (noNewDamageButton == null) {
        break missingId;
      }

      id = R.id.scrollable_content;
      ConstraintLayout scrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContent == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. damageProtocolLayout and the cast rootView
      // passed here are the same view.
      return new FragmentDamageProtocolBinding((ConstraintLayout) rootView, actionsLayout,
          addNewDamageButton, arrowDownIcon, changeDamageCategory, damageCategoryTitle,
          damageLocationImage, damageProtocolLayout, damageProtocolSubtitle, damageProtocolTitle,
          noNewDamageButton, scrollableContent, scrollview);
    }
    // For example, if scrollview is the only missing view, id holds R.id.scrollview and the
    // message ends in a name of the form package:id/scrollview. Only the first missing view in
    // lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
