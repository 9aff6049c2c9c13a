/*
 * Gives typed access to the views of the activity_choose_time_range layout, whose root is a
 * ConstraintLayout. Both inflate methods inflate that layout and hand the resulting tree to bind.
 * bind looks up each child by id, in the alphabetical order of the fields, and builds the binding
 * only if all are present. If one is absent it throws with that view's resource name. All fields
 * are final and are assigned once in the private constructor, so a binding always refers to
 * exactly one inflated tree.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.ui.CustomSingleDateAndTimePicker;

/**
 * Created only through bind; the constructor is private and takes views that bind has already
 * checked.
 */
public final class ActivityChooseTimeRangeBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot and also stored in constraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availabilitySlotSubtitle;

  @NonNull
  public final TextView availabilitySlotTitle;

  @NonNull
  public final ConstraintLayout availableBlock;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView changeTimeRange;

  @NonNull
  public final TextView changeTimeSlot;

  /**
   * Refers to the root view itself rather than to a child found by id, so it is identical to
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Unlike constraintLayout, this one is found by id beneath the root, so it is a separate view
   * from the root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final TextView from;

  @NonNull
  public final LinearLayout fromFrame;

  @NonNull
  public final TextView fromTitle;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final CardView highlight;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final TextView max;

  @NonNull
  public final TextView min;

  /**
   * Typed as the custom picker class from the ui package, so the view with id picker in this
   * layout must be of that class or bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomSingleDateAndTimePicker picker;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout slotInfo;

  @NonNull
  public final TextView status;

  @NonNull
  public final CardView statusAvailable;

  @NonNull
  public final Button take;

  @NonNull
  public final CardView timeFrame;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView until;

  @NonNull
  public final LinearLayout untilFrame;

  @NonNull
  public final TextView untilTitle;

  /**
   * Takes the root plus one view per public field, in field order. Callers outside bind cannot
   * reach it.
   */
  private ActivityChooseTimeRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availabilitySlotSubtitle, @NonNull TextView availabilitySlotTitle,
      @NonNull ConstraintLayout availableBlock, @NonNull View bottomSeparator,
      @NonNull Button cancel, @NonNull TextView changeTimeRange, @NonNull TextView changeTimeSlot,
      @NonNull ConstraintLayout constraintLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView emptyState, @NonNull TextView from, @NonNull LinearLayout fromFrame,
      @NonNull TextView fromTitle, @NonNull Guideline guidelineCenter, @NonNull CardView highlight,
      @NonNull ConstraintLayout innerLayout, @NonNull LinearLayout layoutLoading,
      @NonNull TextView max, @NonNull TextView min,
      @NonNull CustomSingleDateAndTimePicker picker, @NonNull ProgressBar progress,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout slotInfo, @NonNull TextView status,
      @NonNull CardView statusAvailable, @NonNull Button take, @NonNull CardView timeFrame,
      @NonNull TextView title, @NonNull View topSeparator, @NonNull TextView until,
      @NonNull LinearLayout untilFrame, @NonNull TextView untilTitle) {
    this.rootView = rootView;
    this.availabilitySlotSubtitle = availabilitySlotSubtitle;
    this.availabilitySlotTitle = availabilitySlotTitle;
    this.availableBlock = availableBlock;
    this.bottomSeparator = bottomSeparator;
    this.cancel = cancel;
    this.changeTimeRange = changeTimeRange;
    this.changeTimeSlot = changeTimeSlot;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyState = emptyState;
    this.from = from;
    this.fromFrame = fromFrame;
    this.fromTitle = fromTitle;
    this.guidelineCenter = guidelineCenter;
    this.highlight = highlight;
    this.innerLayout = innerLayout;
    this.layoutLoading = layoutLoading;
    this.max = max;
    this.min = min;
    this.picker = picker;
    this.progress = progress;
    this.scrollView = scrollView;
    this.slotInfo = slotInfo;
    this.status = status;
    this.statusAvailable = statusAvailable;
    this.take = take;
    this.timeFrame = timeFrame;
    this.title = title;
    this.topSeparator = topSeparator;
    this.until = until;
    this.untilFrame = untilFrame;
    this.untilTitle = untilTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching; the caller places getRoot
   * into a hierarchy.
   */
  @NonNull
  public static ActivityChooseTimeRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseTimeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; a non-null parent only supplies layout params, and
    // attaching happens explicitly below.
    View root = inflater.inflate(R.layout.activity_choose_time_range, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any tree passed to bind directly.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be a ConstraintLayout containing every id looked up below.
   * Lookups are scoped to rootView, so ids such as cancel, title and picker that other layouts
   * also use cannot match views outside this tree.
   */
  @NonNull
  public static ActivityChooseTimeRangeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // Setting id before each lookup keeps the failing id available after the break. The order
    // decides which view is reported: with coordinator_layout and until_title both absent, the
    // message names coordinator_layout, because that id is checked earlier.
    missingId: {
      id = R.id.availability_slot_subtitle;
      // A null result means no descendant of rootView has this id. A non-null view of another
      // class makes the assignment throw a ClassCastException, because the generic result is cast
      // to TextView.
      TextView availabilitySlotSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (availabilitySlotSubtitle == null) {
        break missingId;
      }

      id = R.id.availability_slot_title;
      TextView availabilitySlotTitle = ViewBindings.findChildViewById(rootView, id);
      if (availabilitySlotTitle == null) {
        break missingId;
      }

      id = R.id.available_block;
      ConstraintLayout availableBlock = ViewBindings.findChildViewById(rootView, id);
      if (availableBlock == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.change_time_range;
      TextView changeTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (changeTimeRange == null) {
        break missingId;
      }

      id = R.id.change_time_slot;
      TextView changeTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (changeTimeSlot == null) {
        break missingId;
      }

      // The root cast sits between the change_time_slot and coordinator_layout lookups, so it runs
      // only if the first seven views were found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.from_frame;
      LinearLayout fromFrame = ViewBindings.findChildViewById(rootView, id);
      if (fromFrame == null) {
        break missingId;
      }

      id = R.id.from_title;
      TextView fromTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromTitle == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.highlight;
      CardView highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.max;
      TextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.min;
      TextView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.picker;
      CustomSingleDateAndTimePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.slot_info;
      LinearLayout slotInfo = ViewBindings.findChildViewById(rootView, id);
      if (slotInfo == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_available;
      CardView statusAvailable = ViewBindings.findChildViewById(rootView, id);
      if (statusAvailable == null) {
        break missingId;
      }

      id = R.id.take;
      Button take = ViewBindings.findChildViewById(rootView, id);
      if (take == null) {
        break missingId;
      }

      id = R.id.time_frame;
      CardView timeFrame = ViewBindings.findChildViewById(rootView, id);
      if (timeFrame == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.until;
      TextView until = ViewBindings.findChildViewById(rootView, id);
      if (until == null) {
        break missingId;
      }

      id = R.id.until_frame;
      LinearLayout untilFrame = ViewBindings.findChildViewById(rootView, id);
      if (untilFrame == null) {
        break missingId;
      }

      id = R.id.until_title;
      TextView untilTitle = ViewBindings.findChildViewById(rootView, id);
      if (untilTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Many arguments share a type, for
      // example from, until, min and max are all TextViews, so a swap would compile and silently
      // bind the wrong views.
      return new ActivityChooseTimeRangeBinding((ConstraintLayout) rootView,
          availabilitySlotSubtitle, availabilitySlotTitle, availableBlock, bottomSeparator, cancel,
          changeTimeRange, changeTimeSlot, constraintLayout, coordinatorLayout, emptyState, from,
          fromFrame, fromTitle, guidelineCenter, highlight, innerLayout, layoutLoading, max, min,
          picker, progress, scrollView, slotInfo, status, statusAvailable, take, timeFrame, title,
          topSeparator, until, untilFrame, untilTitle);
    }
    // Reached only by a break, when id holds the first unresolved id. getResourceName yields a
    // package:type/entry string, for example one ending in id/take, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown from bind and from both inflate methods, since they call bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
