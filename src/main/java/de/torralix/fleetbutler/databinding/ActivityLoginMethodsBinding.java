/*
 * Binds the activity_login_methods layout into final fields: a ConstraintLayout root with a
 * background image, close button, logo and RecyclerView. inflate creates the tree and passes it to
 * bind. bind resolves each child by id in order and throws, naming the first one that is absent,
 * so an instance only exists when every field is set.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ActivityLoginMethodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Holds the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout loginMethodsRoot;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityLoginMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageButton closeButton,
      @NonNull ConstraintLayout loginMethodsRoot, @NonNull ImageView logo,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.background = background;
    this.closeButton = closeButton;
    this.loginMethodsRoot = loginMethodsRoot;
    this.logo = logo;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the layout root, which bind requires.
    // Attachment is left to addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMethodsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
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

      // Taken from the root without a lookup, so it can never be the reported missing id. A root
      // that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout loginMethodsRoot = (ConstraintLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // A view at this id that is not a RecyclerView fails the typed lookup with
      // ClassCastException, not with the missing-view error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityLoginMethodsBinding((ConstraintLayout) rootView, background, closeButton,
          loginMethodsRoot, logo, recyclerView);
    }
    // id holds the last value assigned before the break. For example, if background and close are
    // found but logo is absent, id is R.id.logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
