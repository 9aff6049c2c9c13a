/*
 * Binds a FAQ list item layout: a ConstraintLayout root holding a title TextView and an ImageView
 * inside a CardView. inflate builds the tree and hands it to bind, which looks up the three
 * children in order and stops with NullPointerException at the first one missing. The root is also
 * exposed as layoutFaqItem.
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

public final class LayoutFaqItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView faqTitle;

  @NonNull
  public final ImageView imageFaqItem;

  @NonNull
  public final CardView imageFaqItemFrame;

  /**
   * The same object as rootView; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout layoutFaqItem;

  private LayoutFaqItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView faqTitle,
      @NonNull ImageView imageFaqItem, @NonNull CardView imageFaqItemFrame,
      @NonNull ConstraintLayout layoutFaqItem) {
    this.rootView = rootView;
    this.faqTitle = faqTitle;
    this.imageFaqItem = imageFaqItem;
    this.imageFaqItemFrame = imageFaqItemFrame;
    this.layoutFaqItem = layoutFaqItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the item's own root; attaching to parent, when requested,
    // comes after.
    View root = inflater.inflate(R.layout.layout_faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaqItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order faq_title, image_faq_item, image_faq_item_frame, so if the first
    // two exist and the frame does not, id ends as R.id.image_faq_item_frame and that name is
    // reported.
    missingId: {
      id = R.id.faq_title;
      TextView faqTitle = ViewBindings.findChildViewById(rootView, id);
      if (faqTitle == null) {
        break missingId;
      }

      id = R.id.image_faq_item;
      ImageView imageFaqItem = ViewBindings.findChildViewById(rootView, id);
      if (imageFaqItem == null) {
        break missingId;
      }

      id = R.id.image_faq_item_frame;
      CardView imageFaqItemFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFaqItemFrame == null) {
        break missingId;
      }

      // A root of another class fails here with ClassCastException, after all three lookups have
      // passed.
      ConstraintLayout layoutFaqItem = (ConstraintLayout) rootView;

      return new LayoutFaqItemBinding((ConstraintLayout) rootView, faqTitle, imageFaqItem,
          imageFaqItemFrame, layoutFaqItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
