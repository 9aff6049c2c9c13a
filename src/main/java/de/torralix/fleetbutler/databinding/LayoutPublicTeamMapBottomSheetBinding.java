/*
 * Binds the map bottom sheet, whose only required child is an included entry layout wrapped in its
 * own ListEntryPublicTeamBinding. inflate creates the tree from the layout resource and hands it
 * to bind. bind finds the included root by id, builds the nested binding from it, and then
 * constructs this object around the LinearLayout root.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutPublicTeamMapBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a plain view, so callers reach the entry's children through
   * publicTeamLayout's own fields.
   */
  @NonNull
  public final ListEntryPublicTeamBinding publicTeamLayout;

  private LayoutPublicTeamMapBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ListEntryPublicTeamBinding publicTeamLayout) {
    this.rootView = rootView;
    this.publicTeamLayout = publicTeamLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublicTeamMapBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublicTeamMapBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that bind always receives the inflated root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_public_team_map_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublicTeamMapBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.public_team_layout;
      View publicTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTeamLayout == null) {
        break missingId;
      }
      // Any exception raised by ListEntryPublicTeamBinding.bind propagates from this call, not
      // from the throw below.
      ListEntryPublicTeamBinding binding_publicTeamLayout = ListEntryPublicTeamBinding.bind(publicTeamLayout);

      return new LayoutPublicTeamMapBottomSheetBinding((LinearLayout) rootView,
          binding_publicTeamLayout);
    }
    // This line is only reached through the single break above, so id is always
    // R.id.public_team_layout here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
