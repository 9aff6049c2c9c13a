/*
 * Binds the views of one carpool member row: an answer text, an info text, a more-options image
 * button, and name and role texts. Inflation and binding share one path. Each inflate method ends
 * in bind, which resolves the five children in order and either returns a binding or throws for
 * the first missing one. The root ConstraintLayout is exposed through getRoot and again as
 * layoutCarpoolUserItem.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ListEntryCarpoolUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a TextView, so callers get TextView members. Like any View, it can still take a click
   * listener.
   */
  @NonNull
  public final TextView answerButton;

  @NonNull
  public final TextView carpoolUserInfo;

  /**
   * Looked up as an ImageButton. If the view under carpool_user_more_options has another class,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton carpoolUserMoreOptions;

  @NonNull
  public final TextView carpoolUserName;

  @NonNull
  public final TextView carpoolUserRole;

  @NonNull
  public final ConstraintLayout layoutCarpoolUserItem;

  /**
   * Only bind calls this, once all five child lookups have returned non-null views.
   */
  private ListEntryCarpoolUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerButton, @NonNull TextView carpoolUserInfo,
      @NonNull ImageButton carpoolUserMoreOptions, @NonNull TextView carpoolUserName,
      @NonNull TextView carpoolUserRole, @NonNull ConstraintLayout layoutCarpoolUserItem) {
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.carpoolUserInfo = carpoolUserInfo;
    this.carpoolUserMoreOptions = carpoolUserMoreOptions;
    this.carpoolUserName = carpoolUserName;
    this.carpoolUserRole = carpoolUserRole;
    this.layoutCarpoolUserItem = layoutCarpoolUserItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryCarpoolUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryCarpoolUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in the inflater call so that the add can be made conditional.
    // attachToParent set to true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.list_entry_carpool_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryCarpoolUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id tracks the lookup in progress, so the exception names exactly the first view not found.
      // For example, if answer_button and carpool_user_role are both absent, only answer_button is
      // reported.
      id = R.id.answer_button;
      TextView answerButton = ViewBindings.findChildViewById(rootView, id);
      if (answerButton == null) {
        break missingId;
      }

      id = R.id.carpool_user_info;
      TextView carpoolUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (carpoolUserInfo == null) {
        break missingId;
      }

      id = R.id.carpool_user_more_options;
      ImageButton carpoolUserMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (carpoolUserMoreOptions == null) {
        break missingId;
      }

      id = R.id.carpool_user_name;
      TextView carpoolUserName = ViewBindings.findChildViewById(rootView, id);
      if (carpoolUserName == null) {
        break missingId;
      }

      id = R.id.carpool_user_role;
      TextView carpoolUserRole = ViewBindings.findChildViewById(rootView, id);
      if (carpoolUserRole == null) {
        break missingId;
      }

      // Casting after the lookups means a non-ConstraintLayout root is reported only when all five
      // children exist.
      ConstraintLayout layoutCarpoolUserItem = (ConstraintLayout) rootView;

      return new ListEntryCarpoolUserBinding((ConstraintLayout) rootView, answerButton,
          carpoolUserInfo, carpoolUserMoreOptions, carpoolUserName, carpoolUserRole,
          layoutCarpoolUserItem);
    }
    // Uses the id of the failed lookup to build the message, so a missing carpool_user_role yields
    // its resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
