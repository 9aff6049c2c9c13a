/*
 * Gives the carpools screen typed access to the views of the activity_carpools layout, whose root
 * is a ConstraintLayout instead of the RelativeLayout used by the other bindings alongside it.
 * inflate turns the resource into a view tree and passes it to bind. bind looks up seventeen ids
 * in a fixed order and builds the holder only if all of them resolve; otherwise it throws a
 * NullPointerException naming the first absent id. The carpools list is an included layout,
 * exposed through its own binding, whose bind runs partway through this one.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.torralix.fleetbutler.R;

public final class ActivityCarpoolsBinding implements ViewBinding {
  /**
   * Because this is typed as ConstraintLayout, getRoot returns it with no cast needed at the call
   * site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionsLayout;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final View bottomActionSeparator;

  /**
   * This is the binding of the included list-and-empty-state layout, so its recycler and
   * empty-state views are reached through its fields.
   */
  @NonNull
  public final LayoutRecyclerViewAndEmptyStateBinding carpoolsListLayout;

  @NonNull
  public final Button createCarpools;

  @NonNull
  public final ConstraintLayout enrolledActionsLayout;

  @NonNull
  public final TextView enrolledActionsTitle;

  @NonNull
  public final Button findCarpools;

  @NonNull
  public final LinearLayout hints;

  @NonNull
  public final Button mainAction;

  @NonNull
  public final ScrollView startLayout;

  @NonNull
  public final TextView startTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshCarpools;

  @NonNull
  public final ImageView teaserImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton userSettings;

  /**
   * A Guideline is an invisible View used only to anchor constraints. It is still required here,
   * so a layout variant without it fails in bind.
   */
  @NonNull
  public final Guideline verticalCenterGuideline;

  /**
   * The constructor is private, so instances come only from bind, after each looked-up view has
   * been checked for null.
   */
  private ActivityCarpoolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionsLayout, @NonNull AppBarLayout appbar,
      @NonNull View bottomActionSeparator,
      @NonNull LayoutRecyclerViewAndEmptyStateBinding carpoolsListLayout,
      @NonNull Button createCarpools, @NonNull ConstraintLayout enrolledActionsLayout,
      @NonNull TextView enrolledActionsTitle, @NonNull Button findCarpools,
      @NonNull LinearLayout hints, @NonNull Button mainAction, @NonNull ScrollView startLayout,
      @NonNull TextView startTitle, @NonNull SwipeRefreshLayout swipeRefreshCarpools,
      @NonNull ImageView teaserImage, @NonNull Toolbar toolbar, @NonNull ImageButton userSettings,
      @NonNull Guideline verticalCenterGuideline) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.appbar = appbar;
    this.bottomActionSeparator = bottomActionSeparator;
    this.carpoolsListLayout = carpoolsListLayout;
    this.createCarpools = createCarpools;
    this.enrolledActionsLayout = enrolledActionsLayout;
    this.enrolledActionsTitle = enrolledActionsTitle;
    this.findCarpools = findCarpools;
    this.hints = hints;
    this.mainAction = mainAction;
    this.startLayout = startLayout;
    this.startTitle = startTitle;
    this.swipeRefreshCarpools = swipeRefreshCarpools;
    this.teaserImage = teaserImage;
    this.toolbar = toolbar;
    this.userSettings = userSettings;
    this.verticalCenterGuideline = verticalCenterGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarpoolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarpoolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters with attachToRoot false, and attaching is done by
    // addView below. attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_carpools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarpoolsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks follow field order, so the reported id is the earliest missing one. For example, if
      // appbar and toolbar are both absent, the message names appbar.
      id = R.id.actions_layout;
      ConstraintLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_action_separator;
      View bottomActionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionSeparator == null) {
        break missingId;
      }

      id = R.id.carpools_list_layout;
      // The id sits on an include, so the view is fetched untyped and wrapped on the next step.
      View carpoolsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (carpoolsListLayout == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and throws before the later ids
      // here are looked at if one is missing.
      LayoutRecyclerViewAndEmptyStateBinding binding_carpoolsListLayout = LayoutRecyclerViewAndEmptyStateBinding.bind(carpoolsListLayout);

      id = R.id.create_carpools;
      Button createCarpools = ViewBindings.findChildViewById(rootView, id);
      if (createCarpools == null) {
        break missingId;
      }

      id = R.id.enrolled_actions_layout;
      ConstraintLayout enrolledActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (enrolledActionsLayout == null) {
        break missingId;
      }

      id = R.id.enrolled_actions_title;
      TextView enrolledActionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (enrolledActionsTitle == null) {
        break missingId;
      }

      id = R.id.find_carpools;
      Button findCarpools = ViewBindings.findChildViewById(rootView, id);
      if (findCarpools == null) {
        break missingId;
      }

      id = R.id.hints;
      LinearLayout hints = ViewBindings.findChildViewById(rootView, id);
      if (hints == null) {
        break missingId;
      }

      id = R.id.main_action;
      Button mainAction = ViewBindings.findChildViewById(rootView, id);
      if (mainAction == null) {
        break missingId;
      }

      id = R.id.start_layout;
      ScrollView startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.start_title;
      TextView startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_carpools;
      SwipeRefreshLayout swipeRefreshCarpools = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshCarpools == null) {
        break missingId;
      }

      id = R.id.teaser_image;
      ImageView teaserImage = ViewBindings.findChildViewById(rootView, id);
      if (teaserImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_settings;
      ImageButton userSettings = ViewBindings.findChildViewById(rootView, id);
      if (userSettings == null) {
        break missingId;
      }

      // This is the last lookup; failing here reports vertical_center_guideline even though the
      // sixteen earlier views were found.
      id = R.id.vertical_center_guideline;
      Guideline verticalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenterGuideline == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityCarpoolsBinding((ConstraintLayout) rootView, actionsLayout, appbar,
          bottomActionSeparator, binding_carpoolsListLayout, createCarpools, enrolledActionsLayout,
          enrolledActionsTitle, findCarpools, hints, mainAction, startLayout, startTitle,
          swipeRefreshCarpools, teaserImage, toolbar, userSettings, verticalCenterGuideline);
    }
    // The full resource name, for example de.torralix.fleetbutler:id/user_settings, identifies the
    // view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
