/*
 * Wraps an inflated tree rooted at a RelativeLayout, exposing six required descendants, one of
 * them through a nested header binding. inflate hands the root to bind. bind casts the root, looks
 * up each id in order, and wraps the header container in its own binding. The instance is built
 * only if every lookup succeeds; otherwise bind throws a NullPointerException that names the first
 * absent id.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutFreeFloatingParkingDetailsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final RelativeLayout layoutParkingDetails;

  @NonNull
  public final FrameLayout loadingLayout;

  /**
   * Built by calling that class's bind on the container found under parking_details_header, so its
   * views belong to this same tree.
   */
  @NonNull
  public final LayoutParkingDetailsBottomSheetHeaderSmallBinding parkingDetailsHeader;

  @NonNull
  public final RecyclerView parkingDetailsRecyclerView;

  @NonNull
  public final ConstraintLayout parkingFrame;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout topShadow;

  private LayoutFreeFloatingParkingDetailsBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutParkingDetails, @NonNull FrameLayout loadingLayout,
      @NonNull LayoutParkingDetailsBottomSheetHeaderSmallBinding parkingDetailsHeader,
      @NonNull RecyclerView parkingDetailsRecyclerView, @NonNull ConstraintLayout parkingFrame,
      @NonNull ProgressBar progress, @NonNull FrameLayout topShadow) {
    this.rootView = rootView;
    this.layoutParkingDetails = layoutParkingDetails;
    this.loadingLayout = loadingLayout;
    this.parkingDetailsHeader = parkingDetailsHeader;
    this.parkingDetailsRecyclerView = parkingDetailsRecyclerView;
    this.parkingFrame = parkingFrame;
    this.progress = progress;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreeFloatingParkingDetailsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreeFloatingParkingDetailsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the code calls parent.addView
    // directly.
    View root = inflater.inflate(R.layout.layout_free_floating_parking_details_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreeFloatingParkingDetailsBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout layoutParkingDetails = (RelativeLayout) rootView;

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.parking_details_header;
      View parkingDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (parkingDetailsHeader == null) {
        break missingId;
      }
      // Runs right after the header container is found, so any view missing inside the header is
      // reported before parking_details_recycler_view is checked.
      LayoutParkingDetailsBottomSheetHeaderSmallBinding binding_parkingDetailsHeader = LayoutParkingDetailsBottomSheetHeaderSmallBinding.bind(parkingDetailsHeader);

      id = R.id.parking_details_recycler_view;
      RecyclerView parkingDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (parkingDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.parking_frame;
      ConstraintLayout parkingFrame = ViewBindings.findChildViewById(rootView, id);
      if (parkingFrame == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      FrameLayout topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      return new LayoutFreeFloatingParkingDetailsBottomSheetBinding((RelativeLayout) rootView,
          layoutParkingDetails, loadingLayout, binding_parkingDetailsHeader,
          parkingDetailsRecyclerView, parkingFrame, progress, topShadow);
    }
    // id still holds the value set just before the failed lookup; for example, a missing
    // top_shadow leaves R.id.top_shadow here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
