/*
 * Binds the find-carpools layout under a ConstraintLayout root: an app bar, toolbar, separator,
 * search card and title, plus the included list section. That section is exposed as its own
 * LayoutRecyclerViewAndEmptyStateBinding rather than as a plain View. Inflation flows into bind,
 * which checks each id in field order and binds the included section as soon as its root is found.
 * The instance is built only after every lookup succeeds; the first absent id produces a
 * NullPointerException naming it.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.torralix.fleetbutler.R;

public final class ActivityFindCarpoolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Holds the nested binding, so the included section's child views are reached through it rather
   * than through fields of this class.
   */
  @NonNull
  public final LayoutRecyclerViewAndEmptyStateBinding carpoolsListLayout;

  @NonNull
  public final CardView searchFrame;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final View separator;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFindCarpoolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull LayoutRecyclerViewAndEmptyStateBinding carpoolsListLayout,
      @NonNull CardView searchFrame, @NonNull TextView searchTitle, @NonNull View separator,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.carpoolsListLayout = carpoolsListLayout;
    this.searchFrame = searchFrame;
    this.searchTitle = searchTitle;
    this.separator = separator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindCarpoolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindCarpoolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout root itself rather than the
    // parent. Attaching, when requested, happens afterwards via addView.
    View root = inflater.inflate(R.layout.activity_find_carpools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindCarpoolsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.carpools_list_layout;
      // Typed as View because only its presence is checked here; its contents are resolved by the
      // nested binding's bind.
      View carpoolsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (carpoolsListLayout == null) {
        break missingId;
      }
      // The nested bind runs before search_frame and the later ids are looked up. Whatever it
      // raises for the included layout therefore surfaces ahead of any later missing id in this
      // layout.
      LayoutRecyclerViewAndEmptyStateBinding binding_carpoolsListLayout = LayoutRecyclerViewAndEmptyStateBinding.bind(carpoolsListLayout);

      id = R.id.search_frame;
      CardView searchFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrame == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw included view.
      return new ActivityFindCarpoolsBinding((ConstraintLayout) rootView, appbar,
          binding_carpoolsListLayout, searchFrame, searchTitle, separator, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
