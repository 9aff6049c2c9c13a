/*
 * Wraps the dashboard content layout, a CoordinatorLayout holding a map, a toolbar, map option
 * buttons, a search-again card and two bottom sheets, and exposes each of those views as a final
 * field. Callers either inflate the layout with one of the two inflate overloads or pass an
 * existing root to bind. Both paths end in bind, which looks up every required child in a fixed
 * order and hands the views to the private constructor. The two bottom sheets are exposed as their
 * own binding objects, so their inner views are reached through those nested bindings. Fields are
 * set once and never reassigned.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;

import de.torralix.fleetbutler.R;

public final class LayoutWelcomeDashboardContentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView backFrame;

  @NonNull
  public final ImageView backIcon;

  /**
   * Same object as rootView: bind fills it from the root itself, not from a child lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageButton listViewIcon;

  @NonNull
  public final ImageButton locationIcon;

  @NonNull
  public final MapView map;

  @NonNull
  public final CardView mapOptionsFrame;

  @NonNull
  public final CardView menuFrame;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final View optionSeparator1;

  @NonNull
  public final View optionSeparator2;

  /**
   * Nested binding for the included public team sheet; its own views are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final LayoutPublicTeamMapBottomSheetBinding publicTeamBottomSheet;

  @NonNull
  public final CardView searchAgain;

  @NonNull
  public final ProgressBar searchAgainProgress;

  @NonNull
  public final TextView searchAgainTitle;

  @NonNull
  public final ImageButton searchIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final LayoutWelcomeBottomSheetBinding welcomeBottomSheet;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the stored references is
   * null.
   */
  private LayoutWelcomeDashboardContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView backFrame, @NonNull ImageView backIcon,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageButton listViewIcon,
      @NonNull ImageButton locationIcon, @NonNull MapView map, @NonNull CardView mapOptionsFrame,
      @NonNull CardView menuFrame, @NonNull ImageView menuIcon, @NonNull View optionSeparator1,
      @NonNull View optionSeparator2,
      @NonNull LayoutPublicTeamMapBottomSheetBinding publicTeamBottomSheet,
      @NonNull CardView searchAgain, @NonNull ProgressBar searchAgainProgress,
      @NonNull TextView searchAgainTitle, @NonNull ImageButton searchIcon, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarLayout,
      @NonNull LayoutWelcomeBottomSheetBinding welcomeBottomSheet) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.backIcon = backIcon;
    this.coordinatorLayout = coordinatorLayout;
    this.listViewIcon = listViewIcon;
    this.locationIcon = locationIcon;
    this.map = map;
    this.mapOptionsFrame = mapOptionsFrame;
    this.menuFrame = menuFrame;
    this.menuIcon = menuIcon;
    this.optionSeparator1 = optionSeparator1;
    this.optionSeparator2 = optionSeparator2;
    this.publicTeamBottomSheet = publicTeamBottomSheet;
    this.searchAgain = searchAgain;
    this.searchAgainProgress = searchAgainProgress;
    this.searchAgainTitle = searchAgainTitle;
    this.searchIcon = searchIcon;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.welcomeBottomSheet = welcomeBottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelcomeDashboardContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelcomeDashboardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply LayoutParams for the root's layout attributes;
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.layout_welcome_dashboard_content, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelcomeDashboardContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_frame;
      // Lookups search below rootView, and the first missing id decides the exception. For
      // example, if back_frame exists but back_icon does not, id still holds R.id.back_icon when
      // the block is left.
      CardView backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up because it is itself the coordinatorLayout field. A
      // root of another type throws ClassCastException here, but only after back_frame and
      // back_icon were found; otherwise the missing-view exception comes first.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.list_view_icon;
      ImageButton listViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (listViewIcon == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageButton locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_options_frame;
      CardView mapOptionsFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapOptionsFrame == null) {
        break missingId;
      }

      id = R.id.menu_frame;
      CardView menuFrame = ViewBindings.findChildViewById(rootView, id);
      if (menuFrame == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.option_separator1;
      View optionSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (optionSeparator1 == null) {
        break missingId;
      }

      id = R.id.option_separator2;
      View optionSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (optionSeparator2 == null) {
        break missingId;
      }

      id = R.id.public_team_bottom_sheet;
      View publicTeamBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (publicTeamBottomSheet == null) {
        break missingId;
      }
      // Binding the nested sheet runs that sheet's own checks now. A view missing inside it throws
      // from its bind before search_again and the later ids are looked at.
      LayoutPublicTeamMapBottomSheetBinding binding_publicTeamBottomSheet = LayoutPublicTeamMapBottomSheetBinding.bind(publicTeamBottomSheet);

      id = R.id.search_again;
      CardView searchAgain = ViewBindings.findChildViewById(rootView, id);
      if (searchAgain == null) {
        break missingId;
      }

      id = R.id.search_again_progress;
      ProgressBar searchAgainProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchAgainProgress == null) {
        break missingId;
      }

      id = R.id.search_again_title;
      TextView searchAgainTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchAgainTitle == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageButton searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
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

      id = R.id.welcome_bottom_sheet;
      View welcomeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBottomSheet == null) {
        break missingId;
      }
      // As with the other sheet, its inner views are checked at this point, after every direct
      // child above has been found.
      LayoutWelcomeBottomSheetBinding binding_welcomeBottomSheet = LayoutWelcomeBottomSheetBinding.bind(welcomeBottomSheet);

      // The root is cast again for the rootView field; it is the same object as rootView_, so
      // getRoot() and coordinatorLayout return one view.
      return new LayoutWelcomeDashboardContentBinding((CoordinatorLayout) rootView, backFrame,
          backIcon, rootView_, listViewIcon, locationIcon, map, mapOptionsFrame, menuFrame,
          menuIcon, optionSeparator1, optionSeparator2, binding_publicTeamBottomSheet, searchAgain,
          searchAgainProgress, searchAgainTitle, searchIcon, toolbar, toolbarLayout,
          binding_welcomeBottomSheet);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name of the
    // form package:id/entry for the message, for example one ending in id/back_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so callers get no compile-time prompt to handle
    // a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
