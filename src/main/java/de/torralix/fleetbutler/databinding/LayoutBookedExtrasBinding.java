/*
 * Binds the booked-extras layout, a LinearLayout root holding a RecyclerView and a title TextView,
 * to typed fields. The inflate overloads load the layout and pass its root to bind, which requires
 * both children and otherwise throws, naming the first absent id.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutBookedExtrasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bookedExtrasRecyclerView;

  @NonNull
  public final TextView bookingBookedExtrasTitle;

  private LayoutBookedExtrasBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bookedExtrasRecyclerView,
      @NonNull TextView bookingBookedExtrasTitle) {
    this.rootView = rootView;
    this.bookedExtrasRecyclerView = bookedExtrasRecyclerView;
    this.bookingBookedExtrasTitle = bookingBookedExtrasTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookedExtrasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookedExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps the returned binding rooted at the
    // inflated view. A true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.layout_booked_extras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookedExtrasBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found. The
    // RecyclerView is checked before the title.
    missingId: {
      id = R.id.booked_extras_recycler_view;
      RecyclerView bookedExtrasRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bookedExtrasRecyclerView == null) {
        break missingId;
      }

      id = R.id.booking_booked_extras_title;
      TextView bookingBookedExtrasTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingBookedExtrasTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other type throws
      // ClassCastException here, even when both children were found.
      return new LayoutBookedExtrasBinding((LinearLayout) rootView, bookedExtrasRecyclerView,
          bookingBookedExtrasTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
