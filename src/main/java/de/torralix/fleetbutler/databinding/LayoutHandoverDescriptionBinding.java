/*
 * Binds an inflated handover-description layout to six typed child views: a separator, title and
 * description texts, and an image with its frame and info text. The inflate overloads create the
 * view tree and delegate to bind. bind looks up each child under the root in a fixed sequence and
 * stops at the first missing one. A holder is returned only when all six were found, so callers
 * can use every field without null checks.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutHandoverDescriptionBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot. The cast in bind requires a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id passes the check.
   */
  @NonNull
  public final View handoverContentSeparator;

  @NonNull
  public final TextView handoverDescription;

  @NonNull
  public final TextView handoverTitle;

  @NonNull
  public final CardView imageHandoverFrame;

  @NonNull
  public final TextView imageHandoverInfo;

  @NonNull
  public final ImageView imageHandoverSymbol;

  /**
   * Reachable only from bind, which calls it after all six lookups returned non-null views.
   */
  private LayoutHandoverDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View handoverContentSeparator, @NonNull TextView handoverDescription,
      @NonNull TextView handoverTitle, @NonNull CardView imageHandoverFrame,
      @NonNull TextView imageHandoverInfo, @NonNull ImageView imageHandoverSymbol) {
    this.rootView = rootView;
    this.handoverContentSeparator = handoverContentSeparator;
    this.handoverDescription = handoverDescription;
    this.handoverTitle = handoverTitle;
    this.imageHandoverFrame = imageHandoverFrame;
    this.imageHandoverInfo = imageHandoverInfo;
    this.imageHandoverSymbol = imageHandoverSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHandoverDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHandoverDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching, while parent still shapes the root's
    // layout params. Attaching is left to the addView call, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_handover_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHandoverDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The separator is checked first, so when it and any later child are both missing, the
      // exception reports the separator's id.
      id = R.id.handover_content_separator;
      View handoverContentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (handoverContentSeparator == null) {
        break missingId;
      }

      id = R.id.handover_description;
      TextView handoverDescription = ViewBindings.findChildViewById(rootView, id);
      if (handoverDescription == null) {
        break missingId;
      }

      id = R.id.handover_title;
      TextView handoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (handoverTitle == null) {
        break missingId;
      }

      id = R.id.image_handover_frame;
      CardView imageHandoverFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageHandoverFrame == null) {
        break missingId;
      }

      id = R.id.image_handover_info;
      TextView imageHandoverInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageHandoverInfo == null) {
        break missingId;
      }

      // This is the last check. Reaching the constructor below therefore means every required
      // child was present.
      id = R.id.image_handover_symbol;
      ImageView imageHandoverSymbol = ViewBindings.findChildViewById(rootView, id);
      if (imageHandoverSymbol == null) {
        break missingId;
      }

      return new LayoutHandoverDescriptionBinding((ConstraintLayout) rootView,
          handoverContentSeparator, handoverDescription, handoverTitle, imageHandoverFrame,
          imageHandoverInfo, imageHandoverSymbol);
    }
    // Only the break path gets here, and id holds whichever lookup failed. For a missing symbol
    // image, the message ends in id/image_handover_symbol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
