/*
 * Binds the damages layout, whose top view is a swipe refresh layout, to typed fields. bind finds
 * the add text view and the recycler frame below the root, wraps the frame in its own nested
 * binding, and reuses the root itself as the swipeRefreshLayout field, so getRoot and that field
 * return the same object. A missing view stops binding with a NullPointerException naming its id.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class FragmentStartBookingDamagesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView add;

  /**
   * A nested binding over the recycler frame subtree rather than a plain view, so that frame's
   * inner views are reached through this object.
   */
  @NonNull
  public final LayoutRecyclerViewAndEmptyStateBinding recyclerFrame;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentStartBookingDamagesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView add, @NonNull LayoutRecyclerViewAndEmptyStateBinding recyclerFrame,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.add = add;
    this.recyclerFrame = recyclerFrame;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBookingDamagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBookingDamagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_start_booking_damages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBookingDamagesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.recycler_frame;
      View recyclerFrame = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFrame == null) {
        break missingId;
      }
      // The nested bind runs only after the frame was found, so it always receives a non-null
      // view.
      LayoutRecyclerViewAndEmptyStateBinding binding_recyclerFrame = LayoutRecyclerViewAndEmptyStateBinding.bind(recyclerFrame);

      // Taken by cast rather than by lookup because findChildViewById searches only below
      // rootView; a root of another class throws a ClassCastException here.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentStartBookingDamagesBinding((SwipeRefreshLayout) rootView, add,
          binding_recyclerFrame, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
