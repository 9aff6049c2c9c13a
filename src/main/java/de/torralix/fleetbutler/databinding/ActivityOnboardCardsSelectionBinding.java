/*
 * Binds the activity_onboard_cards_selection layout under a ConstraintLayout root. It holds two
 * parallel card blocks, each with an image, title, type, separator and container suffixed 1 and 2,
 * plus a close button, title texts, separators and an included header. inflate creates the tree
 * and passes it to bind, which resolves sixteen ids in a fixed order. The included header is found
 * as a plain view and wrapped in its own binding class. Any absent id aborts with an exception
 * that names it, so a returned instance has every field set.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ActivityOnboardCardsSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImage1;

  @NonNull
  public final ImageView cardImage2;

  /**
   * Typed as a plain View, so any view class at card_info_separator1 satisfies the lookup. The
   * same holds for the other separators.
   */
  @NonNull
  public final View cardInfoSeparator1;

  @NonNull
  public final View cardInfoSeparator2;

  /**
   * The card containers are ConstraintLayouts nested inside the root ConstraintLayout. The typed
   * lookup fails with ClassCastException if the layout gives them another class.
   */
  @NonNull
  public final ConstraintLayout cardLayout1;

  @NonNull
  public final ConstraintLayout cardLayout2;

  @NonNull
  public final TextView cardTitle1;

  @NonNull
  public final TextView cardTitle2;

  @NonNull
  public final TextView cardType1;

  @NonNull
  public final TextView cardType2;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final View headerSeparator;

  /**
   * Holds a binding object for the included header, not the header view itself.
   */
  @NonNull
  public final LayoutFuelCardIncludedHeaderBinding includedFuelCardHeader;

  @NonNull
  public final TextView selectCardsText;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topTextSeparator;

  private ActivityOnboardCardsSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardImage1, @NonNull ImageView cardImage2,
      @NonNull View cardInfoSeparator1, @NonNull View cardInfoSeparator2,
      @NonNull ConstraintLayout cardLayout1, @NonNull ConstraintLayout cardLayout2,
      @NonNull TextView cardTitle1, @NonNull TextView cardTitle2, @NonNull TextView cardType1,
      @NonNull TextView cardType2, @NonNull ImageButton close, @NonNull View headerSeparator,
      @NonNull LayoutFuelCardIncludedHeaderBinding includedFuelCardHeader,
      @NonNull TextView selectCardsText, @NonNull TextView title, @NonNull View topTextSeparator) {
    this.rootView = rootView;
    this.cardImage1 = cardImage1;
    this.cardImage2 = cardImage2;
    this.cardInfoSeparator1 = cardInfoSeparator1;
    this.cardInfoSeparator2 = cardInfoSeparator2;
    this.cardLayout1 = cardLayout1;
    this.cardLayout2 = cardLayout2;
    this.cardTitle1 = cardTitle1;
    this.cardTitle2 = cardTitle2;
    this.cardType1 = cardType1;
    this.cardType2 = cardType2;
    this.close = close;
    this.headerSeparator = headerSeparator;
    this.includedFuelCardHeader = includedFuelCardHeader;
    this.selectCardsText = selectCardsText;
    this.title = title;
    this.topTextSeparator = topTextSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardCardsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardCardsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than the parent, so bind gets the
    // right view. addView attaches it afterwards and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_onboard_cards_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardCardsSelectionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // The checks are ordered by kind, not by card. For example, if card_layout1 and card_image2
      // are both absent, card_image2 is reported because it is checked first.
      id = R.id.card_image1;
      ImageView cardImage1 = ViewBindings.findChildViewById(rootView, id);
      if (cardImage1 == null) {
        break missingId;
      }

      id = R.id.card_image2;
      ImageView cardImage2 = ViewBindings.findChildViewById(rootView, id);
      if (cardImage2 == null) {
        break missingId;
      }

      id = R.id.card_info_separator1;
      View cardInfoSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoSeparator1 == null) {
        break missingId;
      }

      id = R.id.card_info_separator2;
      View cardInfoSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoSeparator2 == null) {
        break missingId;
      }

      id = R.id.card_layout1;
      ConstraintLayout cardLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout1 == null) {
        break missingId;
      }

      id = R.id.card_layout2;
      ConstraintLayout cardLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout2 == null) {
        break missingId;
      }

      id = R.id.card_title1;
      TextView cardTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle1 == null) {
        break missingId;
      }

      id = R.id.card_title2;
      TextView cardTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle2 == null) {
        break missingId;
      }

      id = R.id.card_type1;
      TextView cardType1 = ViewBindings.findChildViewById(rootView, id);
      if (cardType1 == null) {
        break missingId;
      }

      id = R.id.card_type2;
      TextView cardType2 = ViewBindings.findChildViewById(rootView, id);
      if (cardType2 == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.header_separator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      // The include is found by its id in this layout. This null check only covers the include
      // itself being absent.
      id = R.id.included_fuel_card_header;
      View includedFuelCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedFuelCardHeader == null) {
        break missingId;
      }
      // This runs before the last three lookups. Anything the nested bind throws propagates before
      // select_cards_text, title and top_text_separator are checked.
      LayoutFuelCardIncludedHeaderBinding binding_includedFuelCardHeader = LayoutFuelCardIncludedHeaderBinding.bind(includedFuelCardHeader);

      id = R.id.select_cards_text;
      TextView selectCardsText = ViewBindings.findChildViewById(rootView, id);
      if (selectCardsText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_text_separator;
      View topTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topTextSeparator == null) {
        break missingId;
      }

      // The nested binding, not the raw include view, fills the includedFuelCardHeader slot. The
      // root is cast only after every lookup has succeeded.
      return new ActivityOnboardCardsSelectionBinding((ConstraintLayout) rootView, cardImage1,
          cardImage2, cardInfoSeparator1, cardInfoSeparator2, cardLayout1, cardLayout2, cardTitle1,
          cardTitle2, cardType1, cardType2, close, headerSeparator, binding_includedFuelCardHeader,
          selectCardsText, title, topTextSeparator);
    }
    // For example, if every card view and close are found but header_separator is absent, id is
    // R.id.header_separator when this line runs, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
