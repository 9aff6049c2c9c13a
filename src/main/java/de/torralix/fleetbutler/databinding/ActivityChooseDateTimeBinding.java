/*
 * Holds typed references to the views of the activity_choose_date_time layout so callers can reach
 * them without repeated id lookups. Callers either inflate that layout through an inflate method,
 * which always ends in bind, or pass an already inflated tree straight to bind. bind resolves each
 * required child by id in a fixed order and builds the instance only when all of them are found.
 * Otherwise it throws, naming the first id it could not resolve. The fields never change after
 * construction, and all of them point into that one view tree.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.ui.CustomSingleDateAndTimePicker;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityChooseDateTimeBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value returned by getRoot; it is the same object as
   * constraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout advancedControls;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Guideline centerVerticalGuideline;

  /**
   * Not looked up by id: bind assigns the root view itself, cast to ConstraintLayout, so this
   * field and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView dateInOneHour;

  @NonNull
  public final TextView dateInThirtyMinutes;

  @NonNull
  public final TextView dateNow;

  @NonNull
  public final CustomSingleDateAndTimePicker picker;

  @NonNull
  public final Button select;

  @NonNull
  public final View separator;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final TextView title;

  /**
   * Only stores the views; every null check has already happened in bind.
   */
  private ActivityChooseDateTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout advancedControls, @NonNull Button cancel,
      @NonNull Guideline centerVerticalGuideline, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView dateInOneHour, @NonNull TextView dateInThirtyMinutes,
      @NonNull TextView dateNow, @NonNull CustomSingleDateAndTimePicker picker,
      @NonNull Button select, @NonNull View separator, @NonNull View separator1,
      @NonNull View separator2, @NonNull View separator3, @NonNull TextView title) {
    this.rootView = rootView;
    this.advancedControls = advancedControls;
    this.cancel = cancel;
    this.centerVerticalGuideline = centerVerticalGuideline;
    this.constraintLayout = constraintLayout;
    this.dateInOneHour = dateInOneHour;
    this.dateInThirtyMinutes = dateInThirtyMinutes;
    this.dateNow = dateNow;
    this.picker = picker;
    this.select = select;
    this.separator = separator;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the caller must add getRoot to a view hierarchy
   * itself.
   */
  @NonNull
  public static ActivityChooseDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // always false here and is done by hand below, so inflation never adds the view by itself.
    View root = inflater.inflate(R.layout.activity_choose_date_time, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires each listed id to resolve beneath rootView and rootView to be a ConstraintLayout. A
   * missing id ends in a NullPointerException; a root of another type ends in a
   * ClassCastException.
   */
  @NonNull
  public static ActivityChooseDateTimeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // Each step stores the id before its lookup, so after a break the variable still holds the id
    // that failed. The checks run in a fixed order: if both picker and title are missing, the
    // error names picker.
    missingId: {
      id = R.id.advanced_controls;
      // findChildViewById returns null when no view with this id exists under rootView. Its result
      // is assigned to the declared type, so a view of another class with this id fails with a
      // ClassCastException instead.
      ConstraintLayout advancedControls = ViewBindings.findChildViewById(rootView, id);
      if (advancedControls == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.center_vertical_guideline;
      Guideline centerVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalGuideline == null) {
        break missingId;
      }

      // This cast runs only after the first three lookups succeed, so a root of the wrong type is
      // detected only once those views are present.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.date_in_one_hour;
      TextView dateInOneHour = ViewBindings.findChildViewById(rootView, id);
      if (dateInOneHour == null) {
        break missingId;
      }

      id = R.id.date_in_thirty_minutes;
      TextView dateInThirtyMinutes = ViewBindings.findChildViewById(rootView, id);
      if (dateInThirtyMinutes == null) {
        break missingId;
      }

      id = R.id.date_now;
      TextView dateNow = ViewBindings.findChildViewById(rootView, id);
      if (dateNow == null) {
        break missingId;
      }

      id = R.id.picker;
      CustomSingleDateAndTimePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.select;
      Button select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several parameters share a type,
      // such as the three TextViews, so swapping two of them would still compile but bind views to
      // the wrong fields.
      return new ActivityChooseDateTimeBinding((ConstraintLayout) rootView, advancedControls,
          cancel, centerVerticalGuideline, constraintLayout, dateInOneHour, dateInThirtyMinutes,
          dateNow, picker, select, separator, separator1, separator2, separator3, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
