/*
 * Gives typed access to the views of the layout_connection_overlay layout: status and command
 * images, a circular progress indicator, log and delay texts, a help notice and a done button.
 * inflate builds the view tree and passes its root to bind. bind checks each required child by ID
 * in a fixed order and returns a binding only when all of them are present. The root must be a
 * ConstraintLayout, because it is stored both as rootView and as connectionOverlay. If any lookup
 * fails, bind throws a NullPointerException naming that view's resource, and the lookups after it
 * are not attempted.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import de.torralix.fleetbutler.R;

/**
 * Instances come only from bind through the private constructor, so none of these view fields is
 * ever null on an existing binding.
 */
public final class LayoutConnectionOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView bluetoothConnectionState;

  @NonNull
  public final MaterialButton connectionLogDoneButton;

  @NonNull
  public final CoordinatorLayout connectionLogErrorLayout;

  /**
   * This is the same object as rootView, because bind assigns the root itself here instead of a
   * looked-up child.
   */
  @NonNull
  public final ConstraintLayout connectionOverlay;

  @NonNull
  public final CircularProgressBar connectionStatusProgress;

  @NonNull
  public final ConstraintLayout helpNoticeLayout;

  @NonNull
  public final TextView helpNoticeText;

  @NonNull
  public final TextView helpNoticeTitle;

  @NonNull
  public final TextView logText;

  @NonNull
  public final TextView unexpectedDelayText;

  @NonNull
  public final ImageView vehicleCommandImage;

  @NonNull
  public final ImageView vehicleCommandResultImage;

  @NonNull
  public final TextView vehicleCommandTitle;

  private LayoutConnectionOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ImageView bluetoothConnectionState,
      @NonNull MaterialButton connectionLogDoneButton,
      @NonNull CoordinatorLayout connectionLogErrorLayout,
      @NonNull ConstraintLayout connectionOverlay,
      @NonNull CircularProgressBar connectionStatusProgress,
      @NonNull ConstraintLayout helpNoticeLayout, @NonNull TextView helpNoticeText,
      @NonNull TextView helpNoticeTitle, @NonNull TextView logText,
      @NonNull TextView unexpectedDelayText, @NonNull ImageView vehicleCommandImage,
      @NonNull ImageView vehicleCommandResultImage, @NonNull TextView vehicleCommandTitle) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.bluetoothConnectionState = bluetoothConnectionState;
    this.connectionLogDoneButton = connectionLogDoneButton;
    this.connectionLogErrorLayout = connectionLogErrorLayout;
    this.connectionOverlay = connectionOverlay;
    this.connectionStatusProgress = connectionStatusProgress;
    this.helpNoticeLayout = helpNoticeLayout;
    this.helpNoticeText = helpNoticeText;
    this.helpNoticeTitle = helpNoticeTitle;
    this.logText = logText;
    this.unexpectedDelayText = unexpectedDelayText;
    this.vehicleCommandImage = vehicleCommandImage;
    this.vehicleCommandResultImage = vehicleCommandResultImage;
    this.vehicleCommandTitle = vehicleCommandTitle;
  }

  /**
   * Returns the ConstraintLayout passed to bind, the same view as connectionOverlay.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectionOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater never attaches the root. The parent only supplies
    // layout params. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_connection_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectionOverlayBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup being attempted. Each break comes right after an
    // assignment, so at the throw it names the view that returned null.
    int id;
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.bluetooth_connection_state;
      ImageView bluetoothConnectionState = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothConnectionState == null) {
        break missingId;
      }

      id = R.id.connection_log_done_button;
      MaterialButton connectionLogDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (connectionLogDoneButton == null) {
        break missingId;
      }

      id = R.id.connection_log_error_layout;
      CoordinatorLayout connectionLogErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionLogErrorLayout == null) {
        break missingId;
      }

      // This step reads the root itself and does not change id. It runs only after the first four
      // lookups pass. A root that is not a ConstraintLayout throws ClassCastException at this
      // cast, not the missing-ID exception.
      ConstraintLayout connectionOverlay = (ConstraintLayout) rootView;

      id = R.id.connection_status_progress;
      CircularProgressBar connectionStatusProgress = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatusProgress == null) {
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

      id = R.id.log_text;
      TextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      id = R.id.unexpected_delay_text;
      TextView unexpectedDelayText = ViewBindings.findChildViewById(rootView, id);
      if (unexpectedDelayText == null) {
        break missingId;
      }

      id = R.id.vehicle_command_image;
      ImageView vehicleCommandImage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCommandImage == null) {
        break missingId;
      }

      id = R.id.vehicle_command_result_image;
      ImageView vehicleCommandResultImage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCommandResultImage == null) {
        break missingId;
      }

      id = R.id.vehicle_command_title;
      TextView vehicleCommandTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCommandTitle == null) {
        break missingId;
      }

      // All fourteen child and root references reach this point non-null. The root is cast again
      // here and passed separately from connectionOverlay, though both refer to the same view.
      return new LayoutConnectionOverlayBinding((ConstraintLayout) rootView, arrowIcon,
          bluetoothConnectionState, connectionLogDoneButton, connectionLogErrorLayout,
          connectionOverlay, connectionStatusProgress, helpNoticeLayout, helpNoticeText,
          helpNoticeTitle, logText, unexpectedDelayText, vehicleCommandImage,
          vehicleCommandResultImage, vehicleCommandTitle);
    }
    // Example: if vehicle_command_result_image is absent, the eleven lookups before it succeed and
    // id equals R.id.vehicle_command_result_image. The message then ends with a name in the form
    // package:id/vehicle_command_result_image, and vehicle_command_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
