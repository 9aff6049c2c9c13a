/*
 * Binds the activity_login layout into one object of final fields. It has a RelativeLayout root
 * holding an animation view, images, email and password inputs, a sign-in ActionButton, scan and
 * close buttons, text links and an overlay. Callers either use inflate, which builds the tree and
 * delegates to bind, or call bind on a root they already inflated. bind checks each required child
 * in a fixed order and throws on the first missing one, so a returned instance never has a null
 * field.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.ui.ActionButton;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputEditText email;

  /**
   * Typed to the app's ActionButton. The view at this id must be that class or a subclass, or the
   * typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ActionButton emailSignInButton;

  @NonNull
  public final LinearLayout layoutLogin;

  /**
   * Not looked up by id. bind assigns the root view itself, so this field can never be reported as
   * missing.
   */
  @NonNull
  public final RelativeLayout loginRoot;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final ImageButton qrcodeScanButton;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextView resetPassword;

  @NonNull
  public final TextView slogan;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView background,
      @NonNull ImageButton closeButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextInputEditText email, @NonNull ActionButton emailSignInButton,
      @NonNull LinearLayout layoutLogin, @NonNull RelativeLayout loginRoot,
      @NonNull ImageView logo, @NonNull FrameLayout overlay, @NonNull TextInputEditText password,
      @NonNull ImageButton qrcodeScanButton, @NonNull TextView register,
      @NonNull TextView resetPassword, @NonNull TextView slogan) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.background = background;
    this.closeButton = closeButton;
    this.coordinatorLayout = coordinatorLayout;
    this.email = email;
    this.emailSignInButton = emailSignInButton;
    this.layoutLogin = layoutLogin;
    this.loginRoot = loginRoot;
    this.logo = logo;
    this.overlay = overlay;
    this.password = password;
    this.qrcodeScanButton = qrcodeScanButton;
    this.register = register;
    this.resetPassword = resetPassword;
    this.slogan = slogan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no params from a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent,
    // which is what bind needs. The parent still supplies layout params. Attachment is done below
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.animation_view;
      // The lookups run in this order and the first null wins. If several views are absent, only
      // the earliest one in this sequence is reported.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_sign_in_button;
      ActionButton emailSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInButton == null) {
        break missingId;
      }

      id = R.id.layout_login;
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      // This cast is unchecked. A root that is not a RelativeLayout throws ClassCastException
      // here, after the seven lookups above have succeeded.
      RelativeLayout loginRoot = (RelativeLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.qrcode_scan_button;
      ImageButton qrcodeScanButton = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeScanButton == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.reset_password;
      TextView resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.slogan;
      TextView slogan = ViewBindings.findChildViewById(rootView, id);
      if (slogan == null) {
        break missingId;
      }

      // Casting rootView again gives the same object already held in loginRoot, so both fields
      // point to one view.
      return new ActivityLoginBinding((RelativeLayout) rootView, animationView, background,
          closeButton, coordinatorLayout, email, emailSignInButton, layoutLogin, loginRoot, logo,
          overlay, password, qrcodeScanButton, register, resetPassword, slogan);
    }
    // Only a break reaches this line, so id still holds the lookup that failed. For example, if
    // only slogan were missing, getResourceName would give the resource name of R.id.slogan for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
