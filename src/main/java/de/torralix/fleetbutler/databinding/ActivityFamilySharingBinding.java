/*
 * Binds the family-sharing layout, exposing its header, hints, actions, start screen and a members
 * list that is itself a nested binding. The inflate overloads create the root and pass it to bind,
 * which resolves each required view in a fixed order. When the members-list view is found, bind
 * wraps it in a LayoutRecyclerViewAndEmptyStateBinding before continuing. If any lookup returns
 * null, bind stops at that point and throws with that view's resource name. Every reference,
 * including the nested binding, is stored in a final field by the private constructor.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.torralix.fleetbutler.R;

/**
 * A view binding class for the layout R.layout.activity_family_sharing.
 */
public final class ActivityFamilySharingBinding implements ViewBinding {

  /**
   * Returned by getRoot typed as ConstraintLayout. bind's cast ensures the type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionsLayout;

  @NonNull
  public final View bottomActionSeparator;

  @NonNull
  public final TextView familyMembersInviteInfoText;

  @NonNull
  public final TextView familyMembersTitle;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout hintFamilyBenefits;

  @NonNull
  public final TextView hintFamilyBenefitsText;

  @NonNull
  public final LinearLayout hints;

  @NonNull
  public final FloatingActionButton inviteMember;

  @NonNull
  public final Button mainAction;

  /**
   * Holds the binding built from the members_list_layout view, not the view itself. Its own views
   * are reached through this object.
   */
  @NonNull
  public final LayoutRecyclerViewAndEmptyStateBinding membersListLayout;

  @NonNull
  public final ScrollView startLayout;

  @NonNull
  public final TextView startSubtitle;

  @NonNull
  public final TextView startTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView teaserImage;

  /**
   * Only bind calls this, so every argument has passed the null checks there.
   */
  private ActivityFamilySharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionsLayout, @NonNull View bottomActionSeparator,
      @NonNull TextView familyMembersInviteInfoText, @NonNull TextView familyMembersTitle,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout hintFamilyBenefits,
      @NonNull TextView hintFamilyBenefitsText, @NonNull LinearLayout hints,
      @NonNull FloatingActionButton inviteMember, @NonNull Button mainAction,
      @NonNull LayoutRecyclerViewAndEmptyStateBinding membersListLayout,
      @NonNull ScrollView startLayout, @NonNull TextView startSubtitle, @NonNull TextView startTitle,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ImageView teaserImage) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.bottomActionSeparator = bottomActionSeparator;
    this.familyMembersInviteInfoText = familyMembersInviteInfoText;
    this.familyMembersTitle = familyMembersTitle;
    this.headerLayout = headerLayout;
    this.hintFamilyBenefits = hintFamilyBenefits;
    this.hintFamilyBenefitsText = hintFamilyBenefitsText;
    this.hints = hints;
    this.inviteMember = inviteMember;
    this.mainAction = mainAction;
    this.membersListLayout = membersListLayout;
    this.startLayout = startLayout;
    this.startSubtitle = startSubtitle;
    this.startTitle = startTitle;
    this.swipeRefresh = swipeRefresh;
    this.teaserImage = teaserImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilySharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters apply and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilySharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The view is added below instead, so passing
    // true with a null parent makes addView fail.
    View root = inflater.inflate(R.layout.activity_family_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilySharingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, carrying its id.
    int id;
    // id tracks the lookup in progress, so whichever check breaks out leaves the missing view's id
    // for the message after the block.
    missingId: {
      id = R.id.actions_layout;
      // findChildViewById searches the views under the root, never the root itself.
      ConstraintLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.bottom_action_separator;
      View bottomActionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionSeparator == null) {
        break missingId;
      }

      id = R.id.family_members_invite_info_text;
      TextView familyMembersInviteInfoText = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersInviteInfoText == null) {
        break missingId;
      }

      id = R.id.family_members_title;
      TextView familyMembersTitle = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersTitle == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.hint_family_benefits;
      LinearLayout hintFamilyBenefits = ViewBindings.findChildViewById(rootView, id);
      if (hintFamilyBenefits == null) {
        break missingId;
      }

      id = R.id.hint_family_benefits_text;
      TextView hintFamilyBenefitsText = ViewBindings.findChildViewById(rootView, id);
      if (hintFamilyBenefitsText == null) {
        break missingId;
      }

      id = R.id.hints;
      LinearLayout hints = ViewBindings.findChildViewById(rootView, id);
      if (hints == null) {
        break missingId;
      }

      id = R.id.invite_member;
      FloatingActionButton inviteMember = ViewBindings.findChildViewById(rootView, id);
      if (inviteMember == null) {
        break missingId;
      }

      id = R.id.main_action;
      Button mainAction = ViewBindings.findChildViewById(rootView, id);
      if (mainAction == null) {
        break missingId;
      }

      id = R.id.members_list_layout;
      // Looked up as a plain View because it is the root of an included layout, which is wrapped
      // in its own binding below.
      View membersListLayout = ViewBindings.findChildViewById(rootView, id);
      if (membersListLayout == null) {
        break missingId;
      }
      // Bound right after the null check, so the nested binding is built before any later view is
      // looked up. If a later view is then missing, this nested binding is discarded along with
      // the rest.
      LayoutRecyclerViewAndEmptyStateBinding binding_membersListLayout = LayoutRecyclerViewAndEmptyStateBinding.bind(membersListLayout);

      id = R.id.start_layout;
      ScrollView startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.start_subtitle;
      TextView startSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (startSubtitle == null) {
        break missingId;
      }

      id = R.id.start_title;
      TextView startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.teaser_image;
      ImageView teaserImage = ViewBindings.findChildViewById(rootView, id);
      if (teaserImage == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException at this cast.
      return new ActivityFamilySharingBinding((ConstraintLayout) rootView, actionsLayout,
          bottomActionSeparator, familyMembersInviteInfoText, familyMembersTitle, headerLayout,
          hintFamilyBenefits, hintFamilyBenefitsText, hints, inviteMember, mainAction,
          binding_membersListLayout, startLayout, startSubtitle, startTitle, swipeRefresh,
          teaserImage);
    }
    // Reached only through a break. The id of the first missing view, in lookup order, is turned
    // into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
