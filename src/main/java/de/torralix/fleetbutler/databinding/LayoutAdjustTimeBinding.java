/*
 * Wraps the layout_adjust_time view tree, a LinearLayout root holding an image and its CardView
 * frame, without any model binding. inflate builds the tree and passes it to bind, which looks up
 * both children by id. If either child is absent, bind throws a NullPointerException naming the
 * first id it cannot find.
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

public final class LayoutAdjustTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAdjustTime;

  @NonNull
  public final CardView imageAdjustTimeFrame;

  private LayoutAdjustTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageAdjustTime,
      @NonNull CardView imageAdjustTimeFrame) {
    this.rootView = rootView;
    this.imageAdjustTime = imageAdjustTime;
    this.imageAdjustTimeFrame = imageAdjustTimeFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdjustTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdjustTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards, so attachToParent set to true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_adjust_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdjustTimeBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.image_adjust_time;
      ImageView imageAdjustTime = ViewBindings.findChildViewById(rootView, id);
      if (imageAdjustTime == null) {
        break missingId;
      }

      id = R.id.image_adjust_time_frame;
      CardView imageAdjustTimeFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageAdjustTimeFrame == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind fails with ClassCastException for any other root
      // type.
      return new LayoutAdjustTimeBinding((LinearLayout) rootView, imageAdjustTime,
          imageAdjustTimeFrame);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
