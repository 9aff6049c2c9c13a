/*
 * Binds the public-team bottom sheet layout to typed view references, so callers read fields
 * instead of searching the view tree. Either inflate builds the tree and passes its root to bind,
 * or a caller hands an existing root straight to bind. bind resolves every required child and only
 * then calls the private constructor, so a returned binding has every field set. The root must be
 * a LinearLayout, and it fills both rootView and layoutPublicTeam.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;
import de.torralix.fleetbutler.R;

public final class LayoutPublicTeamBottomSheetBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the same object that bind also stores in
   * layoutPublicTeam.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currency;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final MaterialButton joinTeam;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutPublicTeam;

  @NonNull
  public final TextView minimumAge;

  @NonNull
  public final CardView minimumPriceFrame;

  @NonNull
  public final TextView minimumPriceTitle;

  @NonNull
  public final CircleImageView publicTeamImage;

  @NonNull
  public final TextView publicTeamName;

  @NonNull
  public final TextView selectedPublicTeam;

  @NonNull
  public final TextView signupFee;

  @NonNull
  public final CardView switchTeamFrame;

  @NonNull
  public final TextView vehiclesNumber;

  @NonNull
  public final CardView vehiclesNumberFrame;

  @NonNull
  public final TextView vehiclesTitle;

  /**
   * Private, so a binding can only come from bind, which checks every view before construction.
   */
  private LayoutPublicTeamBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currency, @NonNull ConstraintLayout frame,
      @NonNull MaterialButton joinTeam, @NonNull LinearLayout layoutPublicTeam,
      @NonNull TextView minimumAge, @NonNull CardView minimumPriceFrame,
      @NonNull TextView minimumPriceTitle, @NonNull CircleImageView publicTeamImage,
      @NonNull TextView publicTeamName, @NonNull TextView selectedPublicTeam,
      @NonNull TextView signupFee, @NonNull CardView switchTeamFrame,
      @NonNull TextView vehiclesNumber, @NonNull CardView vehiclesNumberFrame,
      @NonNull TextView vehiclesTitle) {
    this.rootView = rootView;
    this.currency = currency;
    this.frame = frame;
    this.joinTeam = joinTeam;
    this.layoutPublicTeam = layoutPublicTeam;
    this.minimumAge = minimumAge;
    this.minimumPriceFrame = minimumPriceFrame;
    this.minimumPriceTitle = minimumPriceTitle;
    this.publicTeamImage = publicTeamImage;
    this.publicTeamName = publicTeamName;
    this.selectedPublicTeam = selectedPublicTeam;
    this.signupFee = signupFee;
    this.switchTeamFrame = switchTeamFrame;
    this.vehiclesNumber = vehiclesNumber;
    this.vehiclesNumberFrame = vehiclesNumberFrame;
    this.vehiclesTitle = vehiclesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed from ViewBinding's View to LinearLayout, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static LayoutPublicTeamBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublicTeamBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make the inflater return parent instead of the layout's own root,
    // which bind could not use. Attaching is therefore done by hand below, and bind receives the
    // inflated root in both cases.
    View root = inflater.inflate(R.layout.layout_public_team_bottom_sheet, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all fourteen id lookups succeed. A missing view ends in
   * NullPointerException, and a root that is not a LinearLayout ends in ClassCastException.
   */
  @NonNull
  public static LayoutPublicTeamBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets every failed check share the single throw after it. The only normal
    // exit from the block is the return at its end.
    missingId: {
      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.join_team;
      MaterialButton joinTeam = ViewBindings.findChildViewById(rootView, id);
      if (joinTeam == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot break out. A root of another
      // type throws ClassCastException here, after the first three lookups have passed.
      LinearLayout layoutPublicTeam = (LinearLayout) rootView;

      id = R.id.minimum_age;
      TextView minimumAge = ViewBindings.findChildViewById(rootView, id);
      if (minimumAge == null) {
        break missingId;
      }

      id = R.id.minimum_price_frame;
      CardView minimumPriceFrame = ViewBindings.findChildViewById(rootView, id);
      if (minimumPriceFrame == null) {
        break missingId;
      }

      id = R.id.minimum_price_title;
      TextView minimumPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (minimumPriceTitle == null) {
        break missingId;
      }

      id = R.id.public_team_image;
      CircleImageView publicTeamImage = ViewBindings.findChildViewById(rootView, id);
      if (publicTeamImage == null) {
        break missingId;
      }

      id = R.id.public_team_name;
      TextView publicTeamName = ViewBindings.findChildViewById(rootView, id);
      if (publicTeamName == null) {
        break missingId;
      }

      id = R.id.selected_public_team;
      TextView selectedPublicTeam = ViewBindings.findChildViewById(rootView, id);
      if (selectedPublicTeam == null) {
        break missingId;
      }

      id = R.id.signup_fee;
      TextView signupFee = ViewBindings.findChildViewById(rootView, id);
      if (signupFee == null) {
        break missingId;
      }

      id = R.id.switch_team_frame;
      CardView switchTeamFrame = ViewBindings.findChildViewById(rootView, id);
      if (switchTeamFrame == null) {
        break missingId;
      }

      id = R.id.vehicles_number;
      TextView vehiclesNumber = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesNumber == null) {
        break missingId;
      }

      id = R.id.vehicles_number_frame;
      CardView vehiclesNumberFrame = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesNumberFrame == null) {
        break missingId;
      }

      id = R.id.vehicles_title;
      TextView vehiclesTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesTitle == null) {
        break missingId;
      }

      return new LayoutPublicTeamBottomSheetBinding((LinearLayout) rootView, currency, frame,
          joinTeam, layoutPublicTeam, minimumAge, minimumPriceFrame, minimumPriceTitle,
          publicTeamImage, publicTeamName, selectedPublicTeam, signupFee, switchTeamFrame,
          vehiclesNumber, vehiclesNumberFrame, vehiclesTitle);
    }
    // id still holds the value set before the failing lookup. For example, if currency and frame
    // are found but join_team is not, id is R.id.join_team, and the message ends with its full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than left as a null field, so callers can
    // use every field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
