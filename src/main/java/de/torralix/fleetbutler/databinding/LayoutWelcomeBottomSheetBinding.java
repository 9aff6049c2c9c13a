/*
 * Gives typed access to R.layout.layout_welcome_bottom_sheet: a guideline, a ConstraintLayout
 * frame, a title and two MaterialButtons, plus the LinearLayout root. The inflate overloads
 * inflate the layout and hand the root to bind. bind finds each child by id and builds the binding
 * through the private constructor. The first id that is not found ends binding with a
 * NullPointerException naming it.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.torralix.fleetbutler.R;

public final class LayoutWelcomeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline buttonsGuideline;

  @NonNull
  public final ConstraintLayout frame;

  /**
   * Same object as rootView; bind fills both from the root.
   */
  @NonNull
  public final LinearLayout layoutWelcome;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton newUserButton;

  @NonNull
  public final TextView welcomeTitle;

  private LayoutWelcomeBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline buttonsGuideline, @NonNull ConstraintLayout frame,
      @NonNull LinearLayout layoutWelcome, @NonNull MaterialButton loginButton,
      @NonNull MaterialButton newUserButton, @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.buttonsGuideline = buttonsGuideline;
    this.frame = frame;
    this.layoutWelcome = layoutWelcome;
    this.loginButton = loginButton;
    this.newUserButton = newUserButton;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelcomeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelcomeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is left to addView below,
    // so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.layout_welcome_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelcomeBottomSheetBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // id holds the id of the lookup in progress so a break can report it. For example, a missing
    // login_button leaves id at R.id.login_button even though the root cast ran in between.
    missingId: {
      id = R.id.buttons_guideline;
      Guideline buttonsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGuideline == null) {
        break missingId;
      }

      id = R.id.frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // This is a root cast, not a lookup, so id is left unchanged. It runs before the button
      // checks, so a root that is not a LinearLayout throws ClassCastException even when buttons
      // are missing.
      LinearLayout layoutWelcome = (LinearLayout) rootView;

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.new_user_button;
      MaterialButton newUserButton = ViewBindings.findChildViewById(rootView, id);
      if (newUserButton == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      return new LayoutWelcomeBottomSheetBinding((LinearLayout) rootView, buttonsGuideline, frame,
          layoutWelcome, loginButton, newUserButton, welcomeTitle);
    }
    // Reached only via break; the resource name makes the message identify the missing view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
