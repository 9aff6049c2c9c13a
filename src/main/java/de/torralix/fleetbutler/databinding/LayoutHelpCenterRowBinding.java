/*
 * Gives typed access to the seven views of a help-center row layout: a LinearLayout container,
 * title and subtitle texts, two images, a framing card and the root itself. The inflate overloads
 * create the tree from the layout resource and pass its root to bind. bind resolves each child by
 * id, in order, and throws on the first one it cannot find. Only when every child exists does it
 * build the holder, whose final fields then never change.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutHelpCenterRowBinding implements ViewBinding {
  /**
   * Same object as layoutSupport. bind casts the incoming root to ConstraintLayout, so a root of
   * another type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout helpCenterLayout;

  @NonNull
  public final TextView helpCenterSubtitle;

  @NonNull
  public final TextView helpCenterTitle;

  @NonNull
  public final ImageView imageFaqItem;

  @NonNull
  public final CardView imageHelpCenterFrame;

  /**
   * Filled from the root view, not from a child lookup. It is therefore identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutSupport;

  @NonNull
  public final ImageView showHelpCenterArrow;

  private LayoutHelpCenterRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout helpCenterLayout, @NonNull TextView helpCenterSubtitle,
      @NonNull TextView helpCenterTitle, @NonNull ImageView imageFaqItem,
      @NonNull CardView imageHelpCenterFrame, @NonNull ConstraintLayout layoutSupport,
      @NonNull ImageView showHelpCenterArrow) {
    this.rootView = rootView;
    this.helpCenterLayout = helpCenterLayout;
    this.helpCenterSubtitle = helpCenterSubtitle;
    this.helpCenterTitle = helpCenterTitle;
    this.imageFaqItem = imageFaqItem;
    this.imageHelpCenterFrame = imageHelpCenterFrame;
    this.layoutSupport = layoutSupport;
    this.showHelpCenterArrow = showHelpCenterArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpCenterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The returned root is detached and carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpCenterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. parent only informs the layout params, and the
    // conditional addView below does the attaching, so attachToParent set to true with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.layout_help_center_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpCenterRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order. If help_center_layout is missing, no later child is
      // checked and the message names help_center_layout.
      id = R.id.help_center_layout;
      LinearLayout helpCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterLayout == null) {
        break missingId;
      }

      id = R.id.help_center_subtitle;
      TextView helpCenterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterSubtitle == null) {
        break missingId;
      }

      id = R.id.help_center_title;
      TextView helpCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterTitle == null) {
        break missingId;
      }

      id = R.id.image_faq_item;
      ImageView imageFaqItem = ViewBindings.findChildViewById(rootView, id);
      if (imageFaqItem == null) {
        break missingId;
      }

      id = R.id.image_help_center_frame;
      CardView imageHelpCenterFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageHelpCenterFrame == null) {
        break missingId;
      }

      // This step leaves id untouched, because nothing is searched for. The next failure point is
      // show_help_center_arrow, whose id is assigned just below.
      ConstraintLayout layoutSupport = (ConstraintLayout) rootView;

      id = R.id.show_help_center_arrow;
      ImageView showHelpCenterArrow = ViewBindings.findChildViewById(rootView, id);
      if (showHelpCenterArrow == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as layoutSupport, both cast to
      // ConstraintLayout.
      return new LayoutHelpCenterRowBinding((ConstraintLayout) rootView, helpCenterLayout,
          helpCenterSubtitle, helpCenterTitle, imageFaqItem, imageHelpCenterFrame, layoutSupport,
          showHelpCenterArrow);
    }
    // id is whatever was assigned before the failing lookup. getResourceName turns it into a
    // package:type/entry string, for example one ending in id/show_help_center_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
