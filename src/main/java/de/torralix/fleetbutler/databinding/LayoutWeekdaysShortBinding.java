/*
 * Gives typed access to R.layout.layout_weekdays_short, which has one TextView label per weekday
 * and ten plain separator views. Six of the separators are named after Monday through Saturday,
 * and four after the top, bottom, left and right edges. Either inflate overload inflates the
 * layout and passes the root to bind. bind finds all seventeen children by id, reuses the root as
 * weekdaysLayout and builds the binding through the private constructor. A binding exists only
 * when every child has resolved; otherwise bind throws a NullPointerException naming the first
 * missing id.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutWeekdaysShortBinding implements ViewBinding {
  /**
   * Same object as weekdaysLayout; bind passes the root for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Separators are typed as plain View, so any view class under these ids binds without a cast
   * failure.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView fridayLabel;

  @NonNull
  public final View fridaySeparator;

  @NonNull
  public final View leftSeparator;

  @NonNull
  public final TextView mondayLabel;

  @NonNull
  public final View mondaySeparator;

  @NonNull
  public final View rightSeparator;

  @NonNull
  public final TextView saturdayLabel;

  @NonNull
  public final View saturdaySeparator;

  /**
   * Sunday has a label but no matching separator field; the day separators stop at
   * saturdaySeparator.
   */
  @NonNull
  public final TextView sundayLabel;

  @NonNull
  public final TextView thursdayLabel;

  @NonNull
  public final View thursdaySeparator;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView tuesdayLabel;

  @NonNull
  public final View tuesdaySeparator;

  @NonNull
  public final TextView wednesdayLabel;

  @NonNull
  public final View wednesdaySeparator;

  @NonNull
  public final ConstraintLayout weekdaysLayout;

  /**
   * Parameter order follows bind's alphabetical id order, not calendar order. Since most
   * parameters share the type View or TextView, a swapped argument would still compile, so keep
   * this list and the call in bind in step.
   */
  private LayoutWeekdaysShortBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull TextView fridayLabel, @NonNull View fridaySeparator,
      @NonNull View leftSeparator, @NonNull TextView mondayLabel, @NonNull View mondaySeparator,
      @NonNull View rightSeparator, @NonNull TextView saturdayLabel,
      @NonNull View saturdaySeparator, @NonNull TextView sundayLabel,
      @NonNull TextView thursdayLabel, @NonNull View thursdaySeparator, @NonNull View topSeparator,
      @NonNull TextView tuesdayLabel, @NonNull View tuesdaySeparator,
      @NonNull TextView wednesdayLabel, @NonNull View wednesdaySeparator,
      @NonNull ConstraintLayout weekdaysLayout) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.fridayLabel = fridayLabel;
    this.fridaySeparator = fridaySeparator;
    this.leftSeparator = leftSeparator;
    this.mondayLabel = mondayLabel;
    this.mondaySeparator = mondaySeparator;
    this.rightSeparator = rightSeparator;
    this.saturdayLabel = saturdayLabel;
    this.saturdaySeparator = saturdaySeparator;
    this.sundayLabel = sundayLabel;
    this.thursdayLabel = thursdayLabel;
    this.thursdaySeparator = thursdaySeparator;
    this.topSeparator = topSeparator;
    this.tuesdayLabel = tuesdayLabel;
    this.tuesdaySeparator = tuesdaySeparator;
    this.wednesdayLabel = wednesdayLabel;
    this.wednesdaySeparator = wednesdaySeparator;
    this.weekdaysLayout = weekdaysLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as ConstraintLayout, narrower than the View the ViewBinding interface
    // declares, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static LayoutWeekdaysShortBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for callers without a container: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeekdaysShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only shapes layout params, and
    // addView below does the attaching, after which bind runs on the same root either way.
    View root = inflater.inflate(R.layout.layout_weekdays_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeekdaysShortBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // id is reassigned before every lookup, so whichever check breaks leaves its own id behind.
    // Lookups go alphabetically: with both monday_label and sunday_label missing, bind stops at
    // monday_label and never reaches sunday_label.
    missingId: {
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.friday_label;
      TextView fridayLabel = ViewBindings.findChildViewById(rootView, id);
      if (fridayLabel == null) {
        break missingId;
      }

      id = R.id.friday_separator;
      View fridaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (fridaySeparator == null) {
        break missingId;
      }

      id = R.id.left_separator;
      View leftSeparator = ViewBindings.findChildViewById(rootView, id);
      if (leftSeparator == null) {
        break missingId;
      }

      id = R.id.monday_label;
      TextView mondayLabel = ViewBindings.findChildViewById(rootView, id);
      if (mondayLabel == null) {
        break missingId;
      }

      id = R.id.monday_separator;
      View mondaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (mondaySeparator == null) {
        break missingId;
      }

      id = R.id.right_separator;
      View rightSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rightSeparator == null) {
        break missingId;
      }

      id = R.id.saturday_label;
      TextView saturdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (saturdayLabel == null) {
        break missingId;
      }

      id = R.id.saturday_separator;
      View saturdaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (saturdaySeparator == null) {
        break missingId;
      }

      id = R.id.sunday_label;
      TextView sundayLabel = ViewBindings.findChildViewById(rootView, id);
      if (sundayLabel == null) {
        break missingId;
      }

      id = R.id.thursday_label;
      TextView thursdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (thursdayLabel == null) {
        break missingId;
      }

      id = R.id.thursday_separator;
      View thursdaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (thursdaySeparator == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.tuesday_label;
      TextView tuesdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayLabel == null) {
        break missingId;
      }

      id = R.id.tuesday_separator;
      View tuesdaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (tuesdaySeparator == null) {
        break missingId;
      }

      id = R.id.wednesday_label;
      TextView wednesdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayLabel == null) {
        break missingId;
      }

      id = R.id.wednesday_separator;
      View wednesdaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (wednesdaySeparator == null) {
        break missingId;
      }

      // The root doubles as weekdaysLayout; it has no id lookup of its own, and a root that is not
      // a ConstraintLayout fails with ClassCastException on this cast.
      ConstraintLayout weekdaysLayout = (ConstraintLayout) rootView;

      // This cast repeats the one above on the same object, so rootView and weekdaysLayout end up
      // identical.
      return new LayoutWeekdaysShortBinding((ConstraintLayout) rootView, bottomSeparator,
          fridayLabel, fridaySeparator, leftSeparator, mondayLabel, mondaySeparator, rightSeparator,
          saturdayLabel, saturdaySeparator, sundayLabel, thursdayLabel, thursdaySeparator,
          topSeparator, tuesdayLabel, tuesdaySeparator, wednesdayLabel, wednesdaySeparator,
          weekdaysLayout);
    }
    // Only reached after a break; the numeric id is turned into its resource name so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
