/*
 * Gives typed access to the sixteen views of the carpooling settings layout under a
 * ConstraintLayout root. These are two SwitchCompat toggles, their disclaimer texts, a points
 * title and value, a statistic header, a title, an image, the general terms and privacy policy
 * texts, and several separator views. Both inflate methods build the tree and pass it to bind.
 * Bind finds each child by id, in the order of its assignments, and builds the binding through the
 * private constructor only when none is missing. A missing view stops the lookups and raises a
 * NullPointerException that names the first missing id.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class FragmentCarpoolingSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat bonusProgramSwitch;

  @NonNull
  public final TextView bonusProgramSwitchDisclaimerText;

  @NonNull
  public final View bonusProgramSwitchSeparator;

  @NonNull
  public final TextView currentPointsState;

  @NonNull
  public final View currentPointsStateSeparator;

  @NonNull
  public final TextView currentPointsStateTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView statisticHeader;

  @NonNull
  public final TextView title;

  @NonNull
  public final View useCarpoolingDisclaimerSeparator;

  @NonNull
  public final TextView useCarpoolingDisclaimerText;

  @NonNull
  public final TextView useCarpoolingGeneralTerms;

  @NonNull
  public final TextView useCarpoolingPrivacyPolicy;

  @NonNull
  public final SwitchCompat useCarpoolingSwitch;

  @NonNull
  public final View useCarpoolingSwitchSeparator;

  @NonNull
  public final View userInfoSeparator;

  /**
   * Takes the root and the sixteen children in the order bind finds them. Many neighbouring
   * parameters share the types TextView, View or SwitchCompat, so two swapped arguments of the
   * same type would still compile.
   */
  private FragmentCarpoolingSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat bonusProgramSwitch,
      @NonNull TextView bonusProgramSwitchDisclaimerText,
      @NonNull View bonusProgramSwitchSeparator, @NonNull TextView currentPointsState,
      @NonNull View currentPointsStateSeparator, @NonNull TextView currentPointsStateTitle,
      @NonNull ImageView image, @NonNull TextView statisticHeader, @NonNull TextView title,
      @NonNull View useCarpoolingDisclaimerSeparator,
      @NonNull TextView useCarpoolingDisclaimerText,
      @NonNull TextView useCarpoolingGeneralTerms, @NonNull TextView useCarpoolingPrivacyPolicy,
      @NonNull SwitchCompat useCarpoolingSwitch, @NonNull View useCarpoolingSwitchSeparator,
      @NonNull View userInfoSeparator) {
    this.rootView = rootView;
    this.bonusProgramSwitch = bonusProgramSwitch;
    this.bonusProgramSwitchDisclaimerText = bonusProgramSwitchDisclaimerText;
    this.bonusProgramSwitchSeparator = bonusProgramSwitchSeparator;
    this.currentPointsState = currentPointsState;
    this.currentPointsStateSeparator = currentPointsStateSeparator;
    this.currentPointsStateTitle = currentPointsStateTitle;
    this.image = image;
    this.statisticHeader = statisticHeader;
    this.title = title;
    this.useCarpoolingDisclaimerSeparator = useCarpoolingDisclaimerSeparator;
    this.useCarpoolingDisclaimerText = useCarpoolingDisclaimerText;
    this.useCarpoolingGeneralTerms = useCarpoolingGeneralTerms;
    this.useCarpoolingPrivacyPolicy = useCarpoolingPrivacyPolicy;
    this.useCarpoolingSwitch = useCarpoolingSwitch;
    this.useCarpoolingSwitchSeparator = useCarpoolingSwitchSeparator;
    this.userInfoSeparator = userInfoSeparator;
  }

  /**
   * Returns the root that bind received, cast to ConstraintLayout. It is the top of the tree that
   * holds every public field below.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarpoolingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root receives no layout parameters from a parent and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarpoolingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here, and attaching happens separately below.
    // Both paths therefore hand the same unattached root to bind.
    View root = inflater.inflate(R.layout.fragment_carpooling_settings, parent, false);
    if (attachToParent) {
      // This dereferences parent, so a call with attachToParent true and a null parent throws at
      // this point.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarpoolingSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step sets id before it searches. On a break, id therefore still names the view that
      // could not be found, and the code after the block turns it into the message.
      id = R.id.bonus_program_switch;
      SwitchCompat bonusProgramSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bonusProgramSwitch == null) {
        break missingId;
      }

      id = R.id.bonus_program_switch_disclaimer_text;
      TextView bonusProgramSwitchDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (bonusProgramSwitchDisclaimerText == null) {
        break missingId;
      }

      id = R.id.bonus_program_switch_separator;
      View bonusProgramSwitchSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bonusProgramSwitchSeparator == null) {
        break missingId;
      }

      id = R.id.current_points_state;
      TextView currentPointsState = ViewBindings.findChildViewById(rootView, id);
      if (currentPointsState == null) {
        break missingId;
      }

      id = R.id.current_points_state_separator;
      View currentPointsStateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (currentPointsStateSeparator == null) {
        break missingId;
      }

      id = R.id.current_points_state_title;
      TextView currentPointsStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentPointsStateTitle == null) {
        break missingId;
      }

      // The id here is a generic one, so the view bound is the first view with this id that the
      // search finds beneath the root.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.statistic_header;
      TextView statisticHeader = ViewBindings.findChildViewById(rootView, id);
      if (statisticHeader == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.use_carpooling_disclaimer_separator;
      View useCarpoolingDisclaimerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (useCarpoolingDisclaimerSeparator == null) {
        break missingId;
      }

      id = R.id.use_carpooling_disclaimer_text;
      TextView useCarpoolingDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (useCarpoolingDisclaimerText == null) {
        break missingId;
      }

      id = R.id.use_carpooling_general_terms;
      TextView useCarpoolingGeneralTerms = ViewBindings.findChildViewById(rootView, id);
      if (useCarpoolingGeneralTerms == null) {
        break missingId;
      }

      id = R.id.use_carpooling_privacy_policy;
      TextView useCarpoolingPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (useCarpoolingPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.use_carpooling_switch;
      // This is the second SwitchCompat. It is found independently of bonusProgramSwitch, so each
      // field refers to its own toggle.
      SwitchCompat useCarpoolingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (useCarpoolingSwitch == null) {
        break missingId;
      }

      id = R.id.use_carpooling_switch_separator;
      View useCarpoolingSwitchSeparator = ViewBindings.findChildViewById(rootView, id);
      if (useCarpoolingSwitchSeparator == null) {
        break missingId;
      }

      id = R.id.user_info_separator;
      View userInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (userInfoSeparator == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast requires a ConstraintLayout root,
      // and any other root type throws ClassCastException.
      return new FragmentCarpoolingSettingsBinding((ConstraintLayout) rootView, bonusProgramSwitch,
          bonusProgramSwitchDisclaimerText, bonusProgramSwitchSeparator, currentPointsState,
          currentPointsStateSeparator, currentPointsStateTitle, image, statisticHeader, title,
          useCarpoolingDisclaimerSeparator, useCarpoolingDisclaimerText, useCarpoolingGeneralTerms,
          useCarpoolingPrivacyPolicy, useCarpoolingSwitch, useCarpoolingSwitchSeparator,
          userInfoSeparator);
    }
    // For example, if every view is present except user_info_separator, the last assignment leaves
    // id at R.id.user_info_separator. The message then ends in a name of the form
    // package:id/user_info_separator. Only that first failure is reported, even when later views
    // are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
