/*
 * Binds one family member row: info and name texts and a more-options image button. inflate builds
 * the layout and always hands it to bind. bind resolves the three children in order, casts the
 * root to ConstraintLayout, and throws naming the first absent child. That root is both the
 * getRoot result and the public layoutFamilyMemberItem field.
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

public final class ListEntryFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView familyMemberInfo;

  @NonNull
  public final TextView familyMemberName;

  @NonNull
  public final ConstraintLayout layoutFamilyMemberItem;

  /**
   * Looked up as an ImageButton. A view of another class under member_more_options throws
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final ImageButton memberMoreOptions;

  /**
   * Private, so instances exist only after bind has found every required child.
   */
  private ListEntryFamilyMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familyMemberInfo, @NonNull TextView familyMemberName,
      @NonNull ConstraintLayout layoutFamilyMemberItem,
      @NonNull ImageButton memberMoreOptions) {
    this.rootView = rootView;
    this.familyMemberInfo = familyMemberInfo;
    this.familyMemberName = familyMemberName;
    this.layoutFamilyMemberItem = layoutFamilyMemberItem;
    this.memberMoreOptions = memberMoreOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The add follows separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_entry_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryFamilyMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id always holds the lookup in progress. If family_member_name is missing, the break leaves
      // id on that view, and member_more_options is never checked.
      id = R.id.family_member_info;
      TextView familyMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberInfo == null) {
        break missingId;
      }

      id = R.id.family_member_name;
      TextView familyMemberName = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberName == null) {
        break missingId;
      }

      // The root cast sits between lookups and keeps id on the last checked view, so a missing
      // member_more_options is still named correctly.
      ConstraintLayout layoutFamilyMemberItem = (ConstraintLayout) rootView;

      id = R.id.member_more_options;
      ImageButton memberMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (memberMoreOptions == null) {
        break missingId;
      }

      return new ListEntryFamilyMemberBinding((ConstraintLayout) rootView, familyMemberInfo,
          familyMemberName, layoutFamilyMemberItem, memberMoreOptions);
    }
    // The failed lookup's id is turned into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
