/*
 * Binds the team selection panel: a header, an add button, a bottom action container and an
 * included list section that gets its own nested binding. inflate builds the view tree and calls
 * bind. bind resolves each child in a fixed order, breaking out at the first null so that a single
 * throw names the missing id. When the included list view is found, it is handed to
 * LayoutRecyclerViewAndEmptyStateBinding.bind, and the nested binding is stored in place of the
 * raw view, so callers reach list parts through teamsList.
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

import com.google.android.material.button.MaterialButton;

import de.torralix.fleetbutler.R;

/**
 * A view binding class for the R.layout.layout_team_selection layout file
 */
public final class LayoutTeamSelectionBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addTeam;

  @NonNull
  public final ConstraintLayout bottomAction;

  @NonNull
  public final TextView header;

  /**
   * Holds a nested binding object, not a View, so the included list's children are reached one
   * level down through this field.
   */
  @NonNull
  public final LayoutRecyclerViewAndEmptyStateBinding teamsList;

  private LayoutTeamSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addTeam, @NonNull ConstraintLayout bottomAction,
      @NonNull TextView header, @NonNull LayoutRecyclerViewAndEmptyStateBinding teamsList) {
    this.rootView = rootView;
    this.addTeam = addTeam;
    this.bottomAction = bottomAction;
    this.header = header;
    this.teamsList = teamsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the panel unattached; the caller owns adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than the parent is what lets bind cast it to
    // ConstraintLayout below.
    View root = inflater.inflate(R.layout.layout_team_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamSelectionBinding bind(@NonNull View rootView) {
    // After a break, id identifies the lookup that returned null; the ids are checked in the order
    // add_team, bottom_action, header, teams_list.
    int id;
    missingId: {
      id = R.id.add_team;
      MaterialButton addTeam = ViewBindings.findChildViewById(rootView, id);
      if (addTeam == null) {
        break missingId;
      }

      // Example: with add_team present and bottom_action absent, the break leaves id as
      // R.id.bottom_action, and the message names that id.
      id = R.id.bottom_action;
      ConstraintLayout bottomAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.teams_list;
      // Fetched as a plain View because only its presence is checked here; typing its contents is
      // left to the nested bind call.
      View teamsList = ViewBindings.findChildViewById(rootView, id);
      if (teamsList == null) {
        break missingId;
      }
      // This runs only after the included view is known to exist. Any exception raised inside the
      // nested bind is not caught here and reaches the caller directly.
      LayoutRecyclerViewAndEmptyStateBinding binding_teamsList = LayoutRecyclerViewAndEmptyStateBinding.bind(teamsList);

      // The root cast comes last, so missing children, including problems inside the included
      // list, surface before a root type mismatch would.
      return new LayoutTeamSelectionBinding((ConstraintLayout) rootView, addTeam, bottomAction,
          header, binding_teamsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
