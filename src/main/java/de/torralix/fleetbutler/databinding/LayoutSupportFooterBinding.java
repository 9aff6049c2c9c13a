/*
 * Wraps the support footer layout so callers can reach its root and title text without repeated
 * view lookups. Both inflate overloads end in bind; a caller that already holds an inflated view
 * can call bind directly. bind checks that the title child exists and then builds a holder whose
 * fields never change afterwards. The root and layoutSupport are the same ConstraintLayout object.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

/**
 * A view binding class for the R.layout.layout_support_footer layout file
 */
public final class LayoutSupportFooterBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field rather
   * than searching for a child.
   */
  @NonNull
  public final ConstraintLayout layoutSupport;

  @NonNull
  public final TextView supportTitle;

  private LayoutSupportFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutSupport, @NonNull TextView supportTitle) {
    this.rootView = rootView;
    this.layoutSupport = layoutSupport;
    this.supportTitle = supportTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSupportFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes that depend on a container are not applied, and
    // the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSupportFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs. The parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.layout_support_footer, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSupportFooterBinding bind(@NonNull View rootView) {
    // This cast runs before the lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing-child error can be reported.
    ConstraintLayout layoutSupport = (ConstraintLayout) rootView;

    TextView supportTitle = ViewBindings.findChildViewById(rootView, R.id.support_title);
    if (supportTitle == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.support_title);
      // getResourceName gives the full package:type/entry form, so the message names the missing
      // id as it appears in the resources.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutSupportFooterBinding((ConstraintLayout) rootView, layoutSupport,
        supportTitle);
  }
}
