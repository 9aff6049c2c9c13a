/*
 * Binds activity_start_booking_state, whose ConstraintLayout root holds a state header with icon,
 * circular progress bar and title, a RecyclerView of states, a help notice block, an arrow icon,
 * an action button and a close button. inflate builds the tree and hands it to bind. bind resolves
 * the eleven children in a fixed order and constructs the binding only when all are present. Every
 * field is looked up from the root, so views nested inside contentWrapper or helpNoticeLayout sit
 * beside those containers as fields at the same level.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import de.torralix.fleetbutler.R;

public final class ActivityStartBookingStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton, so the view under action_button in this layout must be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ConstraintLayout contentWrapper;

  @NonNull
  public final ConstraintLayout helpNoticeLayout;

  @NonNull
  public final TextView helpNoticeText;

  @NonNull
  public final TextView helpNoticeTitle;

  /**
   * Stored as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView startBookingStates;

  @NonNull
  public final ImageView stateIcon;

  /**
   * A third-party progress view that is only stored here; its progress value is never read or set
   * by this class.
   */
  @NonNull
  public final CircularProgressBar stateProgress;

  @NonNull
  public final TextView stateTitle;

  /**
   * Private, so the only way to obtain an instance is bind, after every one of the eleven lookups
   * has succeeded.
   */
  private ActivityStartBookingStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ImageView arrowIcon,
      @NonNull ImageButton close, @NonNull ConstraintLayout contentWrapper,
      @NonNull ConstraintLayout helpNoticeLayout, @NonNull TextView helpNoticeText,
      @NonNull TextView helpNoticeTitle, @NonNull RecyclerView startBookingStates,
      @NonNull ImageView stateIcon, @NonNull CircularProgressBar stateProgress,
      @NonNull TextView stateTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.arrowIcon = arrowIcon;
    this.close = close;
    this.contentWrapper = contentWrapper;
    this.helpNoticeLayout = helpNoticeLayout;
    this.helpNoticeText = helpNoticeText;
    this.helpNoticeTitle = helpNoticeTitle;
    this.startBookingStates = startBookingStates;
    this.stateIcon = stateIcon;
    this.stateProgress = stateProgress;
    this.stateTitle = stateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBookingStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBookingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_start_booking_state, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBookingStateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    // Lookups stop at the first null; with both help_notice_text and state_title missing, only
    // help_notice_text would be reported.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.help_notice_layout;
      ConstraintLayout helpNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpNoticeLayout == null) {
        break missingId;
      }

      id = R.id.help_notice_text;
      TextView helpNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (helpNoticeText == null) {
        break missingId;
      }

      id = R.id.help_notice_title;
      TextView helpNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpNoticeTitle == null) {
        break missingId;
      }

      id = R.id.start_booking_states;
      RecyclerView startBookingStates = ViewBindings.findChildViewById(rootView, id);
      if (startBookingStates == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.state_progress;
      // If the view under state_progress is of another class, the assignment throws
      // ClassCastException rather than breaking to the missing-id error.
      CircularProgressBar stateProgress = ViewBindings.findChildViewById(rootView, id);
      if (stateProgress == null) {
        break missingId;
      }

      id = R.id.state_title;
      TextView stateTitle = ViewBindings.findChildViewById(rootView, id);
      if (stateTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class fails this cast even when every
      // child exists.
      return new ActivityStartBookingStateBinding((ConstraintLayout) rootView, actionButton,
          arrowIcon, close, contentWrapper, helpNoticeLayout, helpNoticeText, helpNoticeTitle,
          startBookingStates, stateIcon, stateProgress, stateTitle);
    }
    // Reached only by a break, so id names the lookup that returned null, shown by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
