/*
 * Binds the header row of a calculated tariffs list, exposing an info text and a title text under
 * a LinearLayout root. Both inflate overloads produce the root from the header layout and pass it
 * to bind. bind finds the two texts in a fixed order and builds the binding only when both are
 * present.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryCalculatedTariffsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerInfoText;

  @NonNull
  public final TextView headerTitle;

  private ListEntryCalculatedTariffsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerInfoText, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerInfoText = headerInfoText;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryCalculatedTariffsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryCalculatedTariffsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the root is added to it below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_entry_calculated_tariffs_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryCalculatedTariffsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_info_text;
      // Checked before the title, so a root lacking both reports header_info_text.
      TextView headerInfoText = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoText == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after both texts exist; a root of another type
      // throws ClassCastException at this point.
      return new ListEntryCalculatedTariffsHeaderBinding((LinearLayout) rootView, headerInfoText,
          headerTitle);
    }
    // id holds the id whose lookup just failed, and getResourceName turns it into text such as a
    // name ending in id/header_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
