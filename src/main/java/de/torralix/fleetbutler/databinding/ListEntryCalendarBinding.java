/*
 * Gives typed access to every child view of the calendar list-entry layout, so callers reach them
 * as fields instead of repeating id lookups. A caller either inflates the layout through one of
 * the inflate methods, which both end in bind, or passes an already inflated view straight to
 * bind. bind finds each required child by id in a fixed order. It builds the instance only when
 * all of them are present, and otherwise throws naming the first absent id. Once built, the
 * instance just holds the references and never changes which views they point to.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryCalendarBinding implements ViewBinding {
  /**
   * Root of the row and the value getRoot returns. bind casts the incoming view to
   * ConstraintLayout, so a layout with any other root type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton call;

  @NonNull
  public final ImageView choose;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final FrameLayout dummyFrame;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final LinearLayout fromLayout;

  @NonNull
  public final TextView fromTime;

  @NonNull
  public final ImageButton message;

  @NonNull
  public final View selectableBackground;

  @NonNull
  public final CardView statusAvailable;

  @NonNull
  public final CardView statusBlockFrame;

  @NonNull
  public final View statusReserved;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView untilDate;

  @NonNull
  public final LinearLayout untilLayout;

  @NonNull
  public final TextView untilTime;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   * Each field is final and assigned exactly once here.
   */
  private ListEntryCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton call,
      @NonNull ImageView choose, @NonNull LinearLayout contactLayout,
      @NonNull FrameLayout dummyFrame, @NonNull TextView fromDate,
      @NonNull LinearLayout fromLayout, @NonNull TextView fromTime, @NonNull ImageButton message,
      @NonNull View selectableBackground, @NonNull CardView statusAvailable,
      @NonNull CardView statusBlockFrame, @NonNull View statusReserved,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView untilDate,
      @NonNull LinearLayout untilLayout, @NonNull TextView untilTime) {
    this.rootView = rootView;
    this.call = call;
    this.choose = choose;
    this.contactLayout = contactLayout;
    this.dummyFrame = dummyFrame;
    this.fromDate = fromDate;
    this.fromLayout = fromLayout;
    this.fromTime = fromTime;
    this.message = message;
    this.selectableBackground = selectableBackground;
    this.statusAvailable = statusAvailable;
    this.statusBlockFrame = statusBlockFrame;
    this.statusReserved = statusReserved;
    this.subtitle = subtitle;
    this.title = title;
    this.untilDate = untilDate;
    this.untilLayout = untilLayout;
    this.untilTime = untilTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ListEntryCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is added by hand afterwards; the
   * parent is still passed so it can supply layout params. When attachToParent is true the parent
   * must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ListEntryCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_entry_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child id is missing the exception comes after the
    // view is already in the parent.
    return bind(root);
  }

  /**
   * Never returns null: the caller gets either a binding with all seventeen child views found or a
   * NullPointerException.
   */
  @NonNull
  public static ListEntryCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so on a break it still holds the id that failed. Lookups stop
    // at the first miss, so only one id is reported even when several are absent.
    missingId: {
      id = R.id.call;
      ImageButton call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.choose;
      ImageView choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      LinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.dummy_frame;
      FrameLayout dummyFrame = ViewBindings.findChildViewById(rootView, id);
      if (dummyFrame == null) {
        break missingId;
      }

      id = R.id.from_date;
      TextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.from_layout;
      LinearLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      id = R.id.from_time;
      TextView fromTime = ViewBindings.findChildViewById(rootView, id);
      if (fromTime == null) {
        break missingId;
      }

      id = R.id.message;
      ImageButton message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.selectable_background;
      View selectableBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectableBackground == null) {
        break missingId;
      }

      id = R.id.status_available;
      CardView statusAvailable = ViewBindings.findChildViewById(rootView, id);
      if (statusAvailable == null) {
        break missingId;
      }

      id = R.id.status_block_frame;
      CardView statusBlockFrame = ViewBindings.findChildViewById(rootView, id);
      if (statusBlockFrame == null) {
        break missingId;
      }

      id = R.id.status_reserved;
      View statusReserved = ViewBindings.findChildViewById(rootView, id);
      if (statusReserved == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.until_date;
      TextView untilDate = ViewBindings.findChildViewById(rootView, id);
      if (untilDate == null) {
        break missingId;
      }

      id = R.id.until_layout;
      LinearLayout untilLayout = ViewBindings.findChildViewById(rootView, id);
      if (untilLayout == null) {
        break missingId;
      }

      id = R.id.until_time;
      TextView untilTime = ViewBindings.findChildViewById(rootView, id);
      if (untilTime == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a layout that lacks a child reports that id
      // before any wrong root type could surface.
      return new ListEntryCalendarBinding((ConstraintLayout) rootView, call, choose, contactLayout,
          dummyFrame, fromDate, fromLayout, fromTime, message, selectableBackground,
          statusAvailable, statusBlockFrame, statusReserved, subtitle, title, untilDate,
          untilLayout, untilTime);
    }
    // getResourceName gives the full resource name; if from_date were missing, the message would
    // end in id/from_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
