/*
 * Holds typed references to the fifteen child views of the activity_search_teams layout, whose
 * root is a RelativeLayout. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up every required child by id and calls the constructor only after all of them are found,
 * so no binding exists with a missing view. The public fields are final and set once in the
 * private constructor, so they keep pointing at the views found during that single bind call.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.torralix.fleetbutler.R;

public final class ActivitySearchTeamsBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's real root class; getRoot returns it with that narrower
   * type instead of plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView currentLocation;

  @NonNull
  public final ConstraintLayout empty;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final TextView info;

  @NonNull
  public final EditText locationSearchInput;

  @NonNull
  public final RelativeLayout locationSearchLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as plain View, so any view class carrying the right_action_button id passes the
   * lookup.
   */
  @NonNull
  public final View rightActionButton;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final CardView searchFrame;

  @NonNull
  public final View separator;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; the constructor
   * stores the references without checking them again.
   */
  private ActivitySearchTeamsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView currentLocation, @NonNull ConstraintLayout empty,
      @NonNull ImageView emptyStateImage, @NonNull TextView info,
      @NonNull EditText locationSearchInput, @NonNull RelativeLayout locationSearchLayout,
      @NonNull RecyclerView recyclerView, @NonNull View rightActionButton,
      @NonNull Guideline rightGuideline, @NonNull CardView searchFrame, @NonNull View separator,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.currentLocation = currentLocation;
    this.empty = empty;
    this.emptyStateImage = emptyStateImage;
    this.info = info;
    this.locationSearchInput = locationSearchInput;
    this.locationSearchLayout = locationSearchLayout;
    this.recyclerView = recyclerView;
    this.rightActionButton = rightActionButton;
    this.rightGuideline = rightGuideline;
    this.searchFrame = searchFrame;
    this.separator = separator;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived LayoutParams, and false keeps
    // the null parent from ever being touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent; a non-null parent is still used to build matching LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_search_teams, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException; the view joins the parent only after inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree whether or not it was attached, so a layout that lacks a
    // required id fails here, at inflation time.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchTeamsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    // Lookups run in a fixed order and stop at the first null, so if both empty and info were
    // absent only empty would be reported.
    missingId: {
      id = R.id.current_location;
      // findChildViewById searches below rootView only, so ids such as title or toolbar that other
      // layouts also use resolve inside this tree; a view of another class under this id fails the
      // assignment with ClassCastException instead of breaking out.
      ImageView currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.empty;
      ConstraintLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_state_image;
      ImageView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.location_search_input;
      EditText locationSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchInput == null) {
        break missingId;
      }

      id = R.id.location_search_layout;
      RelativeLayout locationSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_action_button;
      View rightActionButton = ViewBindings.findChildViewById(rootView, id);
      if (rightActionButton == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.search_frame;
      CardView searchFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrame == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; binding a tree with a different
      // root class throws ClassCastException even when every child was found.
      return new ActivitySearchTeamsBinding((RelativeLayout) rootView, currentLocation, empty,
          emptyStateImage, info, locationSearchInput, locationSearchLayout, recyclerView,
          rightActionButton, rightGuideline, searchFrame, separator, swipeRefreshLayout, title,
          toolbar, toolbarLayout);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException reaches the caller; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
