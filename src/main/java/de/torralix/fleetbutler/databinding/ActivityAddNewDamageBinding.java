/*
 * View binding for the new-damage screen, which has a CoordinatorLayout root; among its children
 * are a toolbar, a ScrollView and an actions area. Both inflate variants end in bind. bind looks
 * up fourteen child views by ID in a fixed order and passes them with the root to the private
 * constructor. The first view not found stops the lookups and ends in a NullPointerException that
 * names its resource.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import de.torralix.fleetbutler.R;

public final class ActivityAddNewDamageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the CoordinatorLayout type so callers
   * need no cast.
   */
  private final CoordinatorLayout rootView;

  public final ConstraintLayout actionsLayout;

  public final ImageView arrowDownIcon;

  public final CardView changeDamageCategory;

  public final MaterialButton continueButton;

  public final TextView damageCategoryTitle;

  public final ImageView damageLocationImage;

  public final TextView damageLocationSubtitle;

  public final TextView damageLocationTitle;

  public final TextView headerTitle;

  public final ConstraintLayout scrollableContent;

  public final ScrollView scrollview;

  public final View separator;

  public final Toolbar toolbar;

  public final AppBarLayout toolbarLayout;

  /**
   * Private, so instances come only from bind, and every field is non-null once a binding exists.
   */
  private ActivityAddNewDamageBinding(CoordinatorLayout rootView,
      ConstraintLayout actionsLayout, ImageView arrowDownIcon,
      CardView changeDamageCategory, MaterialButton continueButton,
      TextView damageCategoryTitle, ImageView damageLocationImage,
      TextView damageLocationSubtitle, TextView damageLocationTitle,
      TextView headerTitle, ConstraintLayout scrollableContent,
      ScrollView scrollview, View separator, Toolbar toolbar,
      AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.arrowDownIcon = arrowDownIcon;
    this.changeDamageCategory = changeDamageCategory;
    this.continueButton = continueButton;
    this.damageCategoryTitle = damageCategoryTitle;
    this.damageLocationImage = damageLocationImage;
    this.damageLocationSubtitle = damageLocationSubtitle;
    this.damageLocationTitle = damageLocationTitle;
    this.headerTitle = headerTitle;
    this.scrollableContent = scrollableContent;
    this.scrollview = scrollview;
    this.separator = separator;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that uses no parent and does not attach.
   */
  public static ActivityAddNewDamageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddNewDamageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // which is the view bind needs; a parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_add_new_damage, parent, false);
    if (attachToParent) {
      // On a null parent this throws NullPointerException, so attachToParent true needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddNewDamageBinding bind(View rootView) {
    int id;
    // Lookups run in field order, and id always holds the ID of the lookup in progress, so if
    // several views are missing only the first in this order is reported.
    missingId: {
      id = R.id.actions_layout;
      ConstraintLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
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

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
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

      id = R.id.damage_location_subtitle;
      TextView damageLocationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (damageLocationSubtitle == null) {
        break missingId;
      }

      id = R.id.damage_location_title;
      TextView damageLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (damageLocationTitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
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

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a CoordinatorLayout; the fourteen
      // located views are passed in the constructor's parameter order.
      return new ActivityAddNewDamageBinding((CoordinatorLayout) rootView, actionsLayout,
          arrowDownIcon, changeDamageCategory, continueButton, damageCategoryTitle,
          damageLocationImage, damageLocationSubtitle, damageLocationTitle, headerTitle,
          scrollableContent, scrollview, separator, toolbar, toolbarLayout);
    }
    // Resolves the numeric ID back to its resource name, such as one ending in id/toolbar_layout,
    // so the message names the layout entry that has no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
