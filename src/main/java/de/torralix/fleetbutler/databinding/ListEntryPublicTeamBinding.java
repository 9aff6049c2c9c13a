/*
 * Holds typed references to the views of the list_entry_public_team layout, so a public-team list
 * row can be filled in without repeated id lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind is the only path that creates an instance. It resolves each required
 * child id in a fixed order and either returns a binding with every field set or throws. After
 * construction the binding keeps no other state, and layoutPublicTeam and getRoot return the same
 * root object.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;
import de.torralix.fleetbutler.R;

public final class ListEntryPublicTeamBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView fee;

  /**
   * Not found by a child lookup: bind sets this to the root view itself, so it is the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutPublicTeam;

  @NonNull
  public final TextView minimumAge;

  @NonNull
  public final TextView minimumPricing;

  @NonNull
  public final TextView parkingsNumber;

  @NonNull
  public final CircleImageView publicTeamImage;

  @NonNull
  public final ConstraintLayout publicTeamInfoLayout;

  @NonNull
  public final TextView publicTeamName;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final TextView selectedPublicTeam;

  @NonNull
  public final CardView switchTeamFrame;

  @NonNull
  public final RecyclerView teamCars;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the arguments
   * are stored without further checks.
   */
  private ListEntryPublicTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomShadow, @NonNull TextView distance, @NonNull TextView empty,
      @NonNull TextView fee, @NonNull ConstraintLayout layoutPublicTeam,
      @NonNull TextView minimumAge, @NonNull TextView minimumPricing,
      @NonNull TextView parkingsNumber, @NonNull CircleImageView publicTeamImage,
      @NonNull ConstraintLayout publicTeamInfoLayout, @NonNull TextView publicTeamName,
      @NonNull MaterialButton registerButton, @NonNull TextView selectedPublicTeam,
      @NonNull CardView switchTeamFrame, @NonNull RecyclerView teamCars) {
    this.rootView = rootView;
    this.bottomShadow = bottomShadow;
    this.distance = distance;
    this.empty = empty;
    this.fee = fee;
    this.layoutPublicTeam = layoutPublicTeam;
    this.minimumAge = minimumAge;
    this.minimumPricing = minimumPricing;
    this.parkingsNumber = parkingsNumber;
    this.publicTeamImage = publicTeamImage;
    this.publicTeamInfoLayout = publicTeamInfoLayout;
    this.publicTeamName = publicTeamName;
    this.registerButton = registerButton;
    this.selectedPublicTeam = selectedPublicTeam;
    this.switchTeamFrame = switchTeamFrame;
    this.teamCars = teamCars;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root, so whoever
   * later adds the view supplies them.
   */
  @NonNull
  public static ListEntryPublicTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryPublicTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done by addView below. That way
    // it returns the layout's own root rather than the parent, which is what bind needs, while the
    // parent still gives the root layout params of its type.
    View root = inflater.inflate(R.layout.list_entry_public_team, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryPublicTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so when a lookup returns null and breaks out of this
    // labelled block, the code after it knows which view was missing; lookups run in source order
    // and the first failure wins.
    missingId: {
      id = R.id.bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.fee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      // The root doubles as layoutPublicTeam; if the inflated root is not a ConstraintLayout, this
      // cast throws ClassCastException instead of the NullPointerException below.
      ConstraintLayout layoutPublicTeam = (ConstraintLayout) rootView;

      id = R.id.minimum_age;
      TextView minimumAge = ViewBindings.findChildViewById(rootView, id);
      if (minimumAge == null) {
        break missingId;
      }

      id = R.id.minimum_pricing;
      TextView minimumPricing = ViewBindings.findChildViewById(rootView, id);
      if (minimumPricing == null) {
        break missingId;
      }

      id = R.id.parkings_number;
      TextView parkingsNumber = ViewBindings.findChildViewById(rootView, id);
      if (parkingsNumber == null) {
        break missingId;
      }

      id = R.id.public_team_image;
      CircleImageView publicTeamImage = ViewBindings.findChildViewById(rootView, id);
      if (publicTeamImage == null) {
        break missingId;
      }

      id = R.id.public_team_info_layout;
      ConstraintLayout publicTeamInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTeamInfoLayout == null) {
        break missingId;
      }

      id = R.id.public_team_name;
      TextView publicTeamName = ViewBindings.findChildViewById(rootView, id);
      if (publicTeamName == null) {
        break missingId;
      }

      id = R.id.register_button;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.selected_public_team;
      TextView selectedPublicTeam = ViewBindings.findChildViewById(rootView, id);
      if (selectedPublicTeam == null) {
        break missingId;
      }

      id = R.id.switch_team_frame;
      CardView switchTeamFrame = ViewBindings.findChildViewById(rootView, id);
      if (switchTeamFrame == null) {
        break missingId;
      }

      id = R.id.team_cars;
      RecyclerView teamCars = ViewBindings.findChildViewById(rootView, id);
      if (teamCars == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root is cast again for the
      // private rootView field.
      return new ListEntryPublicTeamBinding((ConstraintLayout) rootView, bottomShadow, distance,
          empty, fee, layoutPublicTeam, minimumAge, minimumPricing, parkingsNumber, publicTeamImage,
          publicTeamInfoLayout, publicTeamName, registerButton, selectedPublicTeam,
          switchTeamFrame, teamCars);
    }
    // For example, if bottom_shadow is present but distance is absent, the block exits with id
    // equal to R.id.distance, and the message ends with a name of the form package:id/distance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
