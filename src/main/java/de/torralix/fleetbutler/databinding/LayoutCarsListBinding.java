/*
 * Gives typed, non-null access to twenty views of the cars list layout, whose root is a
 * RelativeLayout. Callers either inflate the layout, optionally attaching it to a parent, or hand
 * an existing root to bind. Both routes end in bind, which looks up each view by id in a fixed
 * order. The first id that yields no view ends the lookup and raises a NullPointerException naming
 * that id, so a partly filled binding is never returned. Every field is final and set once in the
 * private constructor.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import de.torralix.fleetbutler.R;

public final class LayoutCarsListBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the public fields it is not found by id; it is the view passed to
   * bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.booking_type_filter in bind. Like every public field here, it is non-null in any
   * instance that bind returns.
   */
  @NonNull
  public final Chip bookingTypeFilter;

  @NonNull
  public final LinearLayout chipGroupsLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed only as View, so callers need a cast to reach any method of a more specific widget
   * class.
   */
  @NonNull
  public final View filterBadge;

  @NonNull
  public final ChipGroup filterChipGroup;

  @NonNull
  public final ConstraintLayout filterSettingsLayout;

  @NonNull
  public final HorizontalScrollView filtersScrollView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final Chip locationFilter;

  @NonNull
  public final Chip parkingFilter;

  @NonNull
  public final CardView searchFrame;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TextView searchMoreInfo;

  @NonNull
  public final ChipGroup searchOptionsChipGroup;

  @NonNull
  public final TextView searchTimeframe;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageButton sortList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final ImageView vehicleFilters;

  /**
   * Arguments arrive in the order the fields are declared and are stored unchanged. Only bind
   * calls this, after every lookup has succeeded.
   */
  private LayoutCarsListBinding(@NonNull RelativeLayout rootView,
      @NonNull Chip bookingTypeFilter, @NonNull LinearLayout chipGroupsLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull View filterBadge,
      @NonNull ChipGroup filterChipGroup, @NonNull ConstraintLayout filterSettingsLayout,
      @NonNull HorizontalScrollView filtersScrollView, @NonNull FrameLayout frame,
      @NonNull Chip locationFilter, @NonNull Chip parkingFilter, @NonNull CardView searchFrame,
      @NonNull ConstraintLayout searchLayout, @NonNull TextView searchMoreInfo,
      @NonNull ChipGroup searchOptionsChipGroup, @NonNull TextView searchTimeframe,
      @NonNull View separator, @NonNull ImageButton sortList, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarLayout, @NonNull ImageView vehicleFilters) {
    this.rootView = rootView;
    this.bookingTypeFilter = bookingTypeFilter;
    this.chipGroupsLayout = chipGroupsLayout;
    this.constraintLayout = constraintLayout;
    this.filterBadge = filterBadge;
    this.filterChipGroup = filterChipGroup;
    this.filterSettingsLayout = filterSettingsLayout;
    this.filtersScrollView = filtersScrollView;
    this.frame = frame;
    this.locationFilter = locationFilter;
    this.parkingFilter = parkingFilter;
    this.searchFrame = searchFrame;
    this.searchLayout = searchLayout;
    this.searchMoreInfo = searchMoreInfo;
    this.searchOptionsChipGroup = searchOptionsChipGroup;
    this.searchTimeframe = searchTimeframe;
    this.separator = separator;
    this.sortList = sortList;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.vehicleFilters = vehicleFilters;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, narrowed to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static LayoutCarsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root carries no layout params from a container
    // until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the root's layout params match the
    // parent while the caller decides on attaching. If attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_cars_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id into id before searching, and the block has exactly one normal
    // exit, the return. If sort_list is absent while all earlier ids are found, the break leaves
    // id equal to R.id.sort_list, and the code after the block reports that name. Lookups run in
    // field order, so only the first absent id is ever reported.
    missingId: {
      id = R.id.booking_type_filter;
      // findChildViewById returns the view as the declared variable type. A view that has this id
      // but is not a Chip fails here with a ClassCastException, not with the missing-view error.
      Chip bookingTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (bookingTypeFilter == null) {
        break missingId;
      }

      id = R.id.chip_groups_layout;
      LinearLayout chipGroupsLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupsLayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.filter_badge;
      View filterBadge = ViewBindings.findChildViewById(rootView, id);
      if (filterBadge == null) {
        break missingId;
      }

      id = R.id.filter_chip_group;
      ChipGroup filterChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterChipGroup == null) {
        break missingId;
      }

      id = R.id.filter_settings_layout;
      ConstraintLayout filterSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterSettingsLayout == null) {
        break missingId;
      }

      id = R.id.filters_scroll_view;
      HorizontalScrollView filtersScrollView = ViewBindings.findChildViewById(rootView, id);
      if (filtersScrollView == null) {
        break missingId;
      }

      // The id is named frame, but the check is the same as for every other entry: a null result
      // ends the block.
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.location_filter;
      Chip locationFilter = ViewBindings.findChildViewById(rootView, id);
      if (locationFilter == null) {
        break missingId;
      }

      id = R.id.parking_filter;
      Chip parkingFilter = ViewBindings.findChildViewById(rootView, id);
      if (parkingFilter == null) {
        break missingId;
      }

      id = R.id.search_frame;
      CardView searchFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrame == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_more_info;
      TextView searchMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (searchMoreInfo == null) {
        break missingId;
      }

      id = R.id.search_options_chip_group;
      ChipGroup searchOptionsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionsChipGroup == null) {
        break missingId;
      }

      id = R.id.search_timeframe;
      TextView searchTimeframe = ViewBindings.findChildViewById(rootView, id);
      if (searchTimeframe == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sort_list;
      ImageButton sortList = ViewBindings.findChildViewById(rootView, id);
      if (sortList == null) {
        break missingId;
      }

      // The variable is the androidx Toolbar, so a view with this id that has only the framework
      // Toolbar class fails the cast.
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

      id = R.id.vehicle_filters;
      ImageView vehicleFilters = ViewBindings.findChildViewById(rootView, id);
      if (vehicleFilters == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all twenty lookups have succeeded, so
      // a wrong root type shows up only once every child id has been found.
      return new LayoutCarsListBinding((RelativeLayout) rootView, bookingTypeFilter,
          chipGroupsLayout, constraintLayout, filterBadge, filterChipGroup, filterSettingsLayout,
          filtersScrollView, frame, locationFilter, parkingFilter, searchFrame, searchLayout,
          searchMoreInfo, searchOptionsChipGroup, searchTimeframe, separator, sortList, toolbar,
          toolbarLayout, vehicleFilters);
    }
    // Builds the message from the resource name of the id left in id. The exception type is
    // NullPointerException even though the cause is an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
