/*
 * Holds typed references to the views of the activity_carpool_details layout so an activity can
 * reach them without repeated lookups. inflate builds the tree from the layout resource and passes
 * it to bind. bind resolves nineteen ids in a fixed order and stops at the first one not found,
 * turning it into a NullPointerException that carries the resource name. Two ids, the header and
 * the map hints, sit on included layouts; bind wraps these in their own binding classes, whose
 * bind calls run inside this one and can also throw. The root is cast to RelativeLayout, so the
 * view handed to bind must be this layout's root.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.torralix.fleetbutler.R;

public final class ActivityCarpoolDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout actionsLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View bottomActionSeparator;

  /**
   * This is the binding of the included header layout, not a plain view, so the header's children
   * are reached through its own fields.
   */
  @NonNull
  public final ListEntryCarpoolBinding carpoolHeaderLayout;

  @NonNull
  public final RecyclerView carpoolUsersRecyclerView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Button joinRequestAction;

  @NonNull
  public final Button leaveCarpool;

  /**
   * Only the reference is held; nothing in this class forwards lifecycle events to the MapView.
   */
  @NonNull
  public final MapView map;

  /**
   * This is the binding of the included map-hints layout, built from the view found under
   * map_hints.
   */
  @NonNull
  public final LayoutCarpoolMapHintsBinding mapHints;

  @NonNull
  public final TextView participantsTitle;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView requestStatusTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View statusBarOverlay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView tripsRecyclerView;

  @NonNull
  public final TextView tripsTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * looked-up view for null.
   */
  private ActivityCarpoolDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout actionsLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull View bottomActionSeparator, @NonNull ListEntryCarpoolBinding carpoolHeaderLayout,
      @NonNull RecyclerView carpoolUsersRecyclerView,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Button joinRequestAction,
      @NonNull Button leaveCarpool, @NonNull MapView map,
      @NonNull LayoutCarpoolMapHintsBinding mapHints, @NonNull TextView participantsTitle,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView requestStatusTitle,
      @NonNull NestedScrollView scrollView, @NonNull View statusBarOverlay,
      @NonNull Toolbar toolbar, @NonNull RecyclerView tripsRecyclerView,
      @NonNull TextView tripsTitle) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.appBarLayout = appBarLayout;
    this.bottomActionSeparator = bottomActionSeparator;
    this.carpoolHeaderLayout = carpoolHeaderLayout;
    this.carpoolUsersRecyclerView = carpoolUsersRecyclerView;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.joinRequestAction = joinRequestAction;
    this.leaveCarpool = leaveCarpool;
    this.map = map;
    this.mapHints = mapHints;
    this.participantsTitle = participantsTitle;
    this.refreshLayout = refreshLayout;
    this.requestStatusTitle = requestStatusTitle;
    this.scrollView = scrollView;
    this.statusBarOverlay = statusBarOverlay;
    this.toolbar = toolbar;
    this.tripsRecyclerView = tripsRecyclerView;
    this.tripsTitle = tripsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarpoolDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarpoolDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attachToRoot stays false; attaching happens in
    // the next step. Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_carpool_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarpoolDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the message names the
      // earliest. For example, with both toolbar and trips_title absent it reports toolbar.
      id = R.id.actions_layout;
      ConstraintLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_action_separator;
      View bottomActionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionSeparator == null) {
        break missingId;
      }

      id = R.id.carpool_header_layout;
      // This is fetched as a plain View because the id belongs to an include; the typed binding is
      // made from it on the next step.
      View carpoolHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (carpoolHeaderLayout == null) {
        break missingId;
      }
      // Binding the included header can throw its own NullPointerException if one of its children
      // is missing, and that happens before the remaining ids here are checked.
      ListEntryCarpoolBinding binding_carpoolHeaderLayout = ListEntryCarpoolBinding.bind(carpoolHeaderLayout);

      id = R.id.carpool_users_recycler_view;
      RecyclerView carpoolUsersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carpoolUsersRecyclerView == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.join_request_action;
      Button joinRequestAction = ViewBindings.findChildViewById(rootView, id);
      if (joinRequestAction == null) {
        break missingId;
      }

      id = R.id.leave_carpool;
      Button leaveCarpool = ViewBindings.findChildViewById(rootView, id);
      if (leaveCarpool == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_hints;
      View mapHints = ViewBindings.findChildViewById(rootView, id);
      if (mapHints == null) {
        break missingId;
      }
      // As with the header, a missing child inside the hints layout throws here, from the nested
      // bind.
      LayoutCarpoolMapHintsBinding binding_mapHints = LayoutCarpoolMapHintsBinding.bind(mapHints);

      id = R.id.participants_title;
      TextView participantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (participantsTitle == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.request_status_title;
      TextView requestStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestStatusTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_bar_overlay;
      View statusBarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (statusBarOverlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trips_recycler_view;
      RecyclerView tripsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tripsRecyclerView == null) {
        break missingId;
      }

      id = R.id.trips_title;
      TextView tripsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout. The two included
      // layouts are passed as bindings, not as raw views.
      return new ActivityCarpoolDetailsBinding((RelativeLayout) rootView, actionsLayout,
          appBarLayout, bottomActionSeparator, binding_carpoolHeaderLayout, carpoolUsersRecyclerView,
          collapsingToolbar, coordinatorLayout, joinRequestAction, leaveCarpool, map, binding_mapHints,
          participantsTitle, refreshLayout, requestStatusTitle, scrollView, statusBarOverlay,
          toolbar, tripsRecyclerView, tripsTitle);
    }
    // getResourceName gives the full name, for example de.torralix.fleetbutler:id/trips_title, so
    // the message points at the exact view. An id with no resource entry would make this call
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
