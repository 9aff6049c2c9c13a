/*
 * Binds the single switch of a switch row layout: inflate creates the layout and hands its root to
 * bind, which looks up the switch and wraps it together with the root, or throws if the switch is
 * absent.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryGenericSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat rowSwitch;

  private ListEntryGenericSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat rowSwitch) {
    this.rootView = rootView;
    this.rowSwitch = rowSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryGenericSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryGenericSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent is honored by the explicit addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_entry_generic_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryGenericSwitchBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, control leaves the block with id set to the switch ID so the exception
    // can name it.
    missingId: {
      id = R.id.row_switch;
      SwitchCompat rowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rowSwitch == null) {
        break missingId;
      }

      // Casts the root; a root that is not a ConstraintLayout throws ClassCastException.
      return new ListEntryGenericSwitchBinding((ConstraintLayout) rootView, rowSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
