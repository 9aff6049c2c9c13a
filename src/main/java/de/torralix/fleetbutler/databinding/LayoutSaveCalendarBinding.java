/*
 * Wraps the inflated save-calendar layout in one object with a typed field for each view that has
 * an ID. The root is a LinearLayout, and it holds a separator View, an ImageView and a CardView.
 * Callers either call inflate, which hands the new root to bind, or pass an existing root straight
 * to bind. bind looks up each required child by ID and returns the binding only when all three are
 * found; otherwise it throws with the name of the missing ID.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutSaveCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View calendarBottomSeparator;

  @NonNull
  public final ImageView imageSaveCalendar;

  @NonNull
  public final CardView imageSaveCalendarFrame;

  private LayoutSaveCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull View calendarBottomSeparator, @NonNull ImageView imageSaveCalendar,
      @NonNull CardView imageSaveCalendarFrame) {
    this.rootView = rootView;
    this.calendarBottomSeparator = calendarBottomSeparator;
    this.imageSaveCalendar = imageSaveCalendar;
    this.imageSaveCalendarFrame = imageSaveCalendarFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSaveCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not build layout params for the root, so the XML
    // root's layout_width and layout_height are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaveCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies layout params. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_save_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaveCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw below. Because id keeps the last ID tried, the message
    // names the first missing view in lookup order: if the separator and the image are both
    // absent, it names calendar_bottom_separator.
    missingId: {
      id = R.id.calendar_bottom_separator;
      View calendarBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (calendarBottomSeparator == null) {
        break missingId;
      }

      id = R.id.image_save_calendar;
      ImageView imageSaveCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imageSaveCalendar == null) {
        break missingId;
      }

      id = R.id.image_save_calendar_frame;
      CardView imageSaveCalendarFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageSaveCalendarFrame == null) {
        break missingId;
      }

      // This cast runs only after all three lookups succeed, so a missing ID is reported before a
      // root of the wrong type raises ClassCastException.
      return new LayoutSaveCalendarBinding((LinearLayout) rootView, calendarBottomSeparator,
          imageSaveCalendar, imageSaveCalendarFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
