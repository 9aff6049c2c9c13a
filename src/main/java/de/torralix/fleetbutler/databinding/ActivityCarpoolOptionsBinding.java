/*
 * Keeps typed references to the action area, its separator, the main button and the list of the
 * activity_carpool_options layout. inflate creates the views and hands the root to bind. bind
 * checks four ids in turn and throws a NullPointerException naming the first one that is absent;
 * otherwise it builds the holder around the RelativeLayout root.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ActivityCarpoolOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final View bottomActionSeparator;

  @NonNull
  public final Button mainAction;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The constructor is private, so bind is the only path to an instance, and each reference is
   * fixed once here.
   */
  private ActivityCarpoolOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout actionLayout, @NonNull View bottomActionSeparator,
      @NonNull Button mainAction, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.bottomActionSeparator = bottomActionSeparator;
    this.mainAction = mainAction;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarpoolOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarpoolOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters, because attachToRoot is false. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_carpool_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarpoolOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are tried as action_layout, bottom_action_separator, main_action, recycler_view; when
      // the block is left, id holds the last one tried, which is the missing one.
      id = R.id.action_layout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.bottom_action_separator;
      View bottomActionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionSeparator == null) {
        break missingId;
      }

      id = R.id.main_action;
      Button mainAction = ViewBindings.findChildViewById(rootView, id);
      if (mainAction == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityCarpoolOptionsBinding((RelativeLayout) rootView, actionLayout,
          bottomActionSeparator, mainAction, recyclerView);
    }
    // The message uses the full resource name, such as de.torralix.fleetbutler:id/main_action,
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
