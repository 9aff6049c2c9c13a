/*
 * Binds a tariff slot list row, a ConstraintLayout root with four text views for the slot's
 * constraints, kilometres, price and title. bind resolves the four ids in order and builds the
 * binding only if all exist. The inflate overloads produce the view tree that bind receives.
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

public final class ListEntryTariffSlotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slotConstraints;

  @NonNull
  public final TextView slotKm;

  @NonNull
  public final TextView slotPrice;

  @NonNull
  public final TextView slotTitle;

  /**
   * Private, so bind is the only way to create an instance, and it always supplies all five
   * references.
   */
  private ListEntryTariffSlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slotConstraints, @NonNull TextView slotKm, @NonNull TextView slotPrice,
      @NonNull TextView slotTitle) {
    this.rootView = rootView;
    this.slotConstraints = slotConstraints;
    this.slotKm = slotKm;
    this.slotPrice = slotPrice;
    this.slotTitle = slotTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryTariffSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryTariffSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row root itself; if attachToParent is true,
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.list_entry_tariff_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryTariffSlotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out here with id still naming that view, so the first missing
    // one is reported.
    missingId: {
      id = R.id.slot_constraints;
      TextView slotConstraints = ViewBindings.findChildViewById(rootView, id);
      if (slotConstraints == null) {
        break missingId;
      }

      id = R.id.slot_km;
      TextView slotKm = ViewBindings.findChildViewById(rootView, id);
      if (slotKm == null) {
        break missingId;
      }

      id = R.id.slot_price;
      TextView slotPrice = ViewBindings.findChildViewById(rootView, id);
      if (slotPrice == null) {
        break missingId;
      }

      id = R.id.slot_title;
      TextView slotTitle = ViewBindings.findChildViewById(rootView, id);
      if (slotTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups pass, and it throws
      // ClassCastException if the root has another type.
      return new ListEntryTariffSlotBinding((ConstraintLayout) rootView, slotConstraints, slotKm,
          slotPrice, slotTitle);
    }
    // For example, if slot_price is missing, slot_constraints and slot_km pass, id stays
    // R.id.slot_price, and the message ends with package:id/slot_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
