/*
 * Gives typed access to the ten child views of the car dashboard list entry. The inflate methods
 * create the view and hand it to bind. bind looks up each child by id and builds the instance once
 * all of them are found, or throws naming the first id that is missing. The instance only holds
 * the references and sets no content on them.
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

public final class ListEntryCarDashboardBinding implements ViewBinding {
  /**
   * Same view that getRoot returns; it has this type because bind casts the root to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availability;

  @NonNull
  public final TextView distance;

  @NonNull
  public final CardView frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView includedCard;

  @NonNull
  public final ImageView includedCardImage;

  @NonNull
  public final TextView license;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceInfo;

  private ListEntryCarDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availability, @NonNull TextView distance, @NonNull CardView frame,
      @NonNull ImageView image, @NonNull TextView includedCard,
      @NonNull ImageView includedCardImage, @NonNull TextView license, @NonNull TextView model,
      @NonNull TextView price, @NonNull TextView priceInfo) {
    this.rootView = rootView;
    this.availability = availability;
    this.distance = distance;
    this.frame = frame;
    this.image = image;
    this.includedCard = includedCard;
    this.includedCardImage = includedCardImage;
    this.license = license;
    this.model = model;
    this.price = price;
    this.priceInfo = priceInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root carries no container layout params.
   */
  @NonNull
  public static ListEntryCarDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation; attaching is done here by addView,
   * which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ListEntryCarDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_entry_car_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding with all ten views set or throws a NullPointerException; it never
   * returns null.
   */
  @NonNull
  public static ListEntryCarDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so the break leaves the failing id in place for the
    // message; children are checked in field order and the first miss wins.
    missingId: {
      id = R.id.availability;
      TextView availability = ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.frame;
      CardView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.included_card;
      TextView includedCard = ViewBindings.findChildViewById(rootView, id);
      if (includedCard == null) {
        break missingId;
      }

      id = R.id.included_card_image;
      ImageView includedCardImage = ViewBindings.findChildViewById(rootView, id);
      if (includedCardImage == null) {
        break missingId;
      }

      id = R.id.license;
      TextView license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_info;
      TextView priceInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceInfo == null) {
        break missingId;
      }

      // The cast comes last, so it is reached only after every child was found.
      return new ListEntryCarDashboardBinding((ConstraintLayout) rootView, availability, distance,
          frame, image, includedCard, includedCardImage, license, model, price, priceInfo);
    }
    // For a missing price_info view, the message would end in id/price_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
