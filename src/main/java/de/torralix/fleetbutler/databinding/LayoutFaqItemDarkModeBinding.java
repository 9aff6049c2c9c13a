/*
 * Binds the dark-mode FAQ item layout, with the same ids and view classes as LayoutFaqItemBinding:
 * a ConstraintLayout root, a title TextView, an ImageView and its CardView frame. inflate reads
 * the layout_faq_item_dark_mode resource and passes its root to bind, which checks the three
 * children in order and throws NullPointerException naming the first missing id.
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

public final class LayoutFaqItemDarkModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView faqTitle;

  @NonNull
  public final ImageView imageFaqItem;

  @NonNull
  public final CardView imageFaqItemFrame;

  /**
   * Refers to rootView itself, set from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout layoutFaqItem;

  private LayoutFaqItemDarkModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView faqTitle, @NonNull ImageView imageFaqItem,
      @NonNull CardView imageFaqItemFrame, @NonNull ConstraintLayout layoutFaqItem) {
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
  public static LayoutFaqItemDarkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaqItemDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here; it only matters below, where attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_faq_item_dark_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaqItemDarkModeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Order matters only for the error: the first id that finds no view is the one whose name
    // appears in the exception.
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

      ConstraintLayout layoutFaqItem = (ConstraintLayout) rootView;

      // rootView is passed twice, as the root and as layoutFaqItem, so both fields refer to the
      // one ConstraintLayout.
      return new LayoutFaqItemDarkModeBinding((ConstraintLayout) rootView, faqTitle, imageFaqItem,
          imageFaqItemFrame, layoutFaqItem);
    }
    // Turns the int id into its full resource name; for example, it ends in id/image_faq_item when
    // only faq_title was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
