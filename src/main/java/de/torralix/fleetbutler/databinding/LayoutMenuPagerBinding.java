/*
 * Gives typed access to the menu pager layout: its root ConstraintLayout, a ViewPager and a
 * CircleIndicator. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each child by ID and returns one immutable holder, or throws if a child is missing. bind
 * can also be called on a root that was inflated elsewhere.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import de.torralix.fleetbutler.R;

import me.relex.circleindicator.CircleIndicator;

public final class LayoutMenuPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final CircleIndicator viewPagerIndicator;

  private LayoutMenuPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager viewPager, @NonNull CircleIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the root gets layout params from parent without
   * being added yet. It is added by hand afterwards, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static LayoutMenuPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_menu_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only one missing ID is reported
    // per call even if several are absent.
    missingId: {
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      CircleIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      return new LayoutMenuPagerBinding((ConstraintLayout) rootView, viewPager,
          viewPagerIndicator);
    }
    // id still holds the ID whose lookup failed. For example, if the pager is found but the
    // indicator is not, id is R.id.view_pager_indicator and the message ends with a name of the
    // form package:id/view_pager_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
