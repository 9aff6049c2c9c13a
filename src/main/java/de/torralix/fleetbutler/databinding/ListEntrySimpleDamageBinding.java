/*
 * Binds a simple damage list row, a FrameLayout root holding a layout_damage container and a
 * title; bind resolves both ids in order and is the only way to obtain an instance, and the
 * inflate overloads feed it the inflated root.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntrySimpleDamageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Unlike the root-backed layout fields in sibling bindings, this is a real child found by id
   * under the root.
   */
  @NonNull
  public final LinearLayout layoutDamage;

  @NonNull
  public final TextView title;

  private ListEntrySimpleDamageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutDamage, @NonNull TextView title) {
    this.rootView = rootView;
    this.layoutDamage = layoutDamage;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntrySimpleDamageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntrySimpleDamageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView, so the returned root is the row itself; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_entry_simple_damage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntrySimpleDamageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that the error path after this block can name the
    // missing view.
    missingId: {
      id = R.id.layout_damage;
      LinearLayout layoutDamage = ViewBindings.findChildViewById(rootView, id);
      if (layoutDamage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the inflated root has a different type,
      // even when both children exist.
      return new ListEntrySimpleDamageBinding((FrameLayout) rootView, layoutDamage, title);
    }
    // For example, if layout_damage is missing, the title lookup never runs, and the message names
    // layout_damage in package:id/layout_damage form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
