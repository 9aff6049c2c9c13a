/*
 * Holds typed references to an address list row: an icon, the address text and two info lines
 * inside a LinearLayout root that also serves as rowFrame. inflate builds the row and passes it to
 * bind. bind resolves each child by id and fails with the missing id's resource name if one is
 * absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryGenericAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info1;

  @NonNull
  public final TextView info2;

  /**
   * Refers to the same LinearLayout as the private root, so both names reach one view.
   */
  @NonNull
  public final LinearLayout rowFrame;

  private ListEntryGenericAddressBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView address, @NonNull final ImageView icon, @NonNull final TextView info1,
      @NonNull final TextView info2, @NonNull final LinearLayout rowFrame) {
    this.rootView = rootView;
    this.address = address;
    this.icon = icon;
    this.info1 = info1;
    this.info2 = info2;
    this.rowFrame = rowFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryGenericAddressBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryGenericAddressBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot false makes inflate return the row itself, which bind needs. The addView below
    // does the attaching, and only when asked.
    final View root = inflater.inflate(R.layout.list_entry_generic_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryGenericAddressBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is updated before every lookup so that, after a break, it holds the id whose view was not
    // found. Lookups go address, then icon, info1 and info2.
    missingId: {
      id = R.id.address;
      final TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.icon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info1;
      final TextView info1 = ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.info2;
      final TextView info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      // rowFrame comes from a cast, not a lookup, so it never takes the missing-view path. A root
      // of another type throws ClassCastException here instead.
      final LinearLayout rowFrame = (LinearLayout) rootView;

      return new ListEntryGenericAddressBinding((LinearLayout) rootView, address, icon, info1,
          info2, rowFrame);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
