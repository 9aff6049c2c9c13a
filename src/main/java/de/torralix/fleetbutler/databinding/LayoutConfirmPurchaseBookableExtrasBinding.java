/*
 * Binds the confirm purchase bookable extras layout: a LinearLayout root with a title text view
 * and a RecyclerView. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves both children by id and throws a NullPointerException naming the first one it cannot
 * find. Setting up adapters or content for the RecyclerView is left to callers.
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

public final class LayoutConfirmPurchaseBookableExtrasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalServicesTitle;

  @NonNull
  public final RecyclerView bookableExtrasRecyclerView;

  private LayoutConfirmPurchaseBookableExtrasBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalServicesTitle,
      @NonNull RecyclerView bookableExtrasRecyclerView) {
    this.rootView = rootView;
    this.additionalServicesTitle = additionalServicesTitle;
    this.bookableExtrasRecyclerView = bookableExtrasRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfirmPurchaseBookableExtrasBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmPurchaseBookableExtrasBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. If attachToParent is true, addView below attaches the root, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_confirm_purchase_bookable_extras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmPurchaseBookableExtrasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup. If bookable_extras_recycler_view is absent, id still
    // holds that id when the break leaves the block.
    missingId: {
      id = R.id.additional_services_title;
      TextView additionalServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalServicesTitle == null) {
        break missingId;
      }

      id = R.id.bookable_extras_recycler_view;
      RecyclerView bookableExtrasRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bookableExtrasRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed. A root of another type
      // fails here with a ClassCastException.
      return new LayoutConfirmPurchaseBookableExtrasBinding((LinearLayout) rootView,
          additionalServicesTitle, bookableExtrasRecyclerView);
    }
    // Reports the resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
