/*
 * Wraps an inflated costs section whose root is a LinearLayout, exposing two texts and one untyped
 * view. The inflate overloads create the tree from the layout resource and delegate to bind. bind
 * requires all three children, checked in order, before it builds the holder.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutLoadingCostsBinding implements ViewBinding {
  /**
   * Unlike most sibling layouts, this root is a LinearLayout. bind casts to that type, so passing
   * a tree with another root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView finalCostsTitle;

  @NonNull
  public final TextView loadingPrice;

  /**
   * Typed as plain View even though its neighbours are TextViews, so a view of any class with this
   * id is accepted.
   */
  @NonNull
  public final View loadingTitle;

  private LayoutLoadingCostsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView finalCostsTitle, @NonNull TextView loadingPrice,
      @NonNull View loadingTitle) {
    this.rootView = rootView;
    this.finalCostsTitle = finalCostsTitle;
    this.loadingPrice = loadingPrice;
    this.loadingTitle = loadingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingCostsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingCostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. Only the addView below attaches it, and that
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loading_costs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingCostsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in order: final_costs_title, then loading_price, then loading_title. The first one
      // missing ends the search.
      id = R.id.final_costs_title;
      TextView finalCostsTitle = ViewBindings.findChildViewById(rootView, id);
      if (finalCostsTitle == null) {
        break missingId;
      }

      id = R.id.loading_price;
      TextView loadingPrice = ViewBindings.findChildViewById(rootView, id);
      if (loadingPrice == null) {
        break missingId;
      }

      id = R.id.loading_title;
      View loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      return new LayoutLoadingCostsBinding((LinearLayout) rootView, finalCostsTitle, loadingPrice,
          loadingTitle);
    }
    // id holds the id that was not found, converted to its full resource name for the message,
    // such as one ending in id/loading_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
