/*
 * Binds the activity_intermediate_action layout, exposing fourteen child views as typed final
 * fields plus the ConstraintLayout root. inflate builds the tree from the layout and passes its
 * root to bind. bind tries each id in turn, keeps the last id it tried in a local, and leaves the
 * labelled block at the first null. That id is then resolved to its resource name for a
 * NullPointerException, so a binding is built only when all fourteen views exist. The lock and
 * unlock views come in matching sets of button, progress bar, title and description, each looked
 * up separately.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.torralix.fleetbutler.R;

/**
 * Final, with a private constructor, so instances come only from bind.
 */
public final class ActivityIntermediateActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionsLayout;

  @NonNull
  public final View actionsSeparator;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final FrameLayout connectionOverlayFrame;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as the Material Components MaterialButton, so the view found under this id must be that
   * class or a subclass.
   */
  @NonNull
  public final MaterialButton lockActionButton;

  @NonNull
  public final ProgressBar lockActionProgress;

  @NonNull
  public final TextView lockDescription;

  @NonNull
  public final TextView lockTitle;

  @NonNull
  public final TextView manualLockHintText;

  @NonNull
  public final MaterialButton unlockActionButton;

  @NonNull
  public final ProgressBar unlockActionProgress;

  @NonNull
  public final TextView unlockDescription;

  @NonNull
  public final TextView unlockTitle;

  /**
   * Arguments follow the same order as the lookups in bind and are stored without further checks.
   */
  private ActivityIntermediateActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionsLayout, @NonNull View actionsSeparator,
      @NonNull ImageButton close, @NonNull FrameLayout connectionOverlayFrame,
      @NonNull ImageView imageView, @NonNull MaterialButton lockActionButton,
      @NonNull ProgressBar lockActionProgress, @NonNull TextView lockDescription,
      @NonNull TextView lockTitle, @NonNull TextView manualLockHintText,
      @NonNull MaterialButton unlockActionButton, @NonNull ProgressBar unlockActionProgress,
      @NonNull TextView unlockDescription, @NonNull TextView unlockTitle) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.actionsSeparator = actionsSeparator;
    this.close = close;
    this.connectionOverlayFrame = connectionOverlayFrame;
    this.imageView = imageView;
    this.lockActionButton = lockActionButton;
    this.lockActionProgress = lockActionProgress;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.manualLockHintText = manualLockHintText;
    this.unlockActionButton = unlockActionButton;
    this.unlockActionProgress = unlockActionProgress;
    this.unlockDescription = unlockDescription;
    this.unlockTitle = unlockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntermediateActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntermediateActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; with true the inflater
    // would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_intermediate_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntermediateActionBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    missingId: {
      // The order matters for reporting: with lock_title and unlock_title both absent, id still
      // holds R.id.lock_title when the block is left, because lock_title is tried first and the
      // unlock lookups never run.
      id = R.id.actions_layout;
      ConstraintLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.actions_separator;
      View actionsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (actionsSeparator == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.connection_overlay_frame;
      FrameLayout connectionOverlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (connectionOverlayFrame == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lock_action_button;
      // A view under this id that is not a MaterialButton throws ClassCastException here, not the
      // missing-view exception.
      MaterialButton lockActionButton = ViewBindings.findChildViewById(rootView, id);
      if (lockActionButton == null) {
        break missingId;
      }

      id = R.id.lock_action_progress;
      ProgressBar lockActionProgress = ViewBindings.findChildViewById(rootView, id);
      if (lockActionProgress == null) {
        break missingId;
      }

      id = R.id.lock_description;
      TextView lockDescription = ViewBindings.findChildViewById(rootView, id);
      if (lockDescription == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.manual_lock_hint_text;
      TextView manualLockHintText = ViewBindings.findChildViewById(rootView, id);
      if (manualLockHintText == null) {
        break missingId;
      }

      id = R.id.unlock_action_button;
      MaterialButton unlockActionButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockActionButton == null) {
        break missingId;
      }

      id = R.id.unlock_action_progress;
      ProgressBar unlockActionProgress = ViewBindings.findChildViewById(rootView, id);
      if (unlockActionProgress == null) {
        break missingId;
      }

      id = R.id.unlock_description;
      TextView unlockDescription = ViewBindings.findChildViewById(rootView, id);
      if (unlockDescription == null) {
        break missingId;
      }

      id = R.id.unlock_title;
      TextView unlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (unlockTitle == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a ConstraintLayout fails here with
      // ClassCastException even though every child was found.
      return new ActivityIntermediateActionBinding((ConstraintLayout) rootView, actionsLayout,
          actionsSeparator, close, connectionOverlayFrame, imageView, lockActionButton,
          lockActionProgress, lockDescription, lockTitle, manualLockHintText, unlockActionButton,
          unlockActionProgress, unlockDescription, unlockTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id is not in the resource table of
    // the root's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
