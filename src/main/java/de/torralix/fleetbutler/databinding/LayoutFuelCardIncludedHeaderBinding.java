/*
 * Gives typed access to two children of an inflated header layout: a card image and an info text.
 * Either inflate overload builds the view tree from the layout resource and passes its root to
 * bind, or a caller runs bind on a tree it already has. bind checks that both children exist and
 * only then builds the holder, so a returned instance never has a null field.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutFuelCardIncludedHeaderBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. bind casts whatever view it receives to
   * ConstraintLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView includedCard;

  @NonNull
  public final TextView includedFuelCardInfoText;

  private LayoutFuelCardIncludedHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView includedCard, @NonNull TextView includedFuelCardInfoText) {
    this.rootView = rootView;
    this.includedCard = includedCard;
    this.includedFuelCardInfoText = includedFuelCardInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuelCardIncludedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container. The root also
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuelCardIncludedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but is told not to attach, so it can build the root's layout params
    // from parent. The explicit addView below then attaches the root, and only when asked, which
    // makes a non-null parent a precondition whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fuel_card_included_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuelCardIncludedHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Children are checked in a fixed order, image first. If both are absent, the exception
      // names the image's id.
      id = R.id.included_card;
      ImageView includedCard = ViewBindings.findChildViewById(rootView, id);
      if (includedCard == null) {
        break missingId;
      }

      id = R.id.included_fuel_card_info_text;
      TextView includedFuelCardInfoText = ViewBindings.findChildViewById(rootView, id);
      if (includedFuelCardInfoText == null) {
        break missingId;
      }

      return new LayoutFuelCardIncludedHeaderBinding((ConstraintLayout) rootView, includedCard,
          includedFuelCardInfoText);
    }
    // This point is reached only through a break, with id still holding the id that was not found.
    // getResourceName expands it to the package:type/entry form, so a missing info text yields a
    // message ending in id/included_fuel_card_info_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
