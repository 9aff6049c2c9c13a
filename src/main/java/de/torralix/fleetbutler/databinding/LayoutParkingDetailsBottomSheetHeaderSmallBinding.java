/*
 * Gives typed access to a compact parking header with a close ImageButton, a drag handle, a name
 * TextView, and the root ConstraintLayout, which is exposed again as parkingHeader. The inflate
 * overloads create the tree and call bind. bind finds close, drag_handle and parking_name in that
 * order, reuses the root for parkingHeader, and throws naming the first child it cannot find.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutParkingDetailsBottomSheetHeaderSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton close;

  /**
   * Plain View type; the lookup accepts any view carrying drag_handle.
   */
  @NonNull
  public final View dragHandle;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout parkingHeader;

  @NonNull
  public final TextView parkingName;

  private LayoutParkingDetailsBottomSheetHeaderSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton close, @NonNull View dragHandle,
      @NonNull ConstraintLayout parkingHeader, @NonNull TextView parkingName) {
    this.rootView = rootView;
    this.close = close;
    this.dragHandle = dragHandle;
    this.parkingHeader = parkingHeader;
    this.parkingName = parkingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParkingDetailsBottomSheetHeaderSmallBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent gives the root proper layout params without attaching it. Attachment happens
   * afterwards via addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutParkingDetailsBottomSheetHeaderSmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_parking_details_bottom_sheet_header_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParkingDetailsBottomSheetHeaderSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check leaves id set to the ID just tried, so a break carries the failing ID to the
    // exception below.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      // Assigned by casting the root, so this field adds no lookup and no failure case.
      ConstraintLayout parkingHeader = (ConstraintLayout) rootView;

      id = R.id.parking_name;
      TextView parkingName = ViewBindings.findChildViewById(rootView, id);
      if (parkingName == null) {
        break missingId;
      }

      return new LayoutParkingDetailsBottomSheetHeaderSmallBinding((ConstraintLayout) rootView,
          close, dragHandle, parkingHeader, parkingName);
    }
    // If close and drag_handle exist but parking_name does not, id is R.id.parking_name and the
    // exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
