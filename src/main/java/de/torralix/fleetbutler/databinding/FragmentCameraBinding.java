/*
 * Binds the camera layout, with its preview surface, capture and back buttons, flashlight toggle
 * and scanner overlay, to typed fields. inflate builds the view tree and passes it to bind. bind
 * looks up each required child by id and stops at the first missing one with a
 * NullPointerException naming it. The root serves twice: as the view returned by getRoot and as
 * cameraContainer.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.torralix.fleetbutler.R;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton cameraCaptureButton;

  /**
   * Refers to the same object as rootView, because bind takes it from the root instead of looking
   * it up.
   */
  @NonNull
  public final ConstraintLayout cameraContainer;

  @NonNull
  public final ImageView scannerField;

  @NonNull
  public final TextView scannerInfoText;

  @NonNull
  public final MaterialButton toggleFlashlight;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Called only from bind once every lookup has produced a non-null view.
   */
  private FragmentCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton cameraCaptureButton, @NonNull ConstraintLayout cameraContainer,
      @NonNull ImageView scannerField, @NonNull TextView scannerInfoText,
      @NonNull MaterialButton toggleFlashlight, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraContainer = cameraContainer;
    this.scannerField = scannerField;
    this.scannerInfoText = scannerInfoText;
    this.toggleFlashlight = toggleFlashlight;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand below, so the
    // inflater returns the layout root itself.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookups run in a fixed order, and id always holds the one being tried, so a break leaves id
    // pointing at the first missing view.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.camera_capture_button;
      ImageButton cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      // No lookup or null check is made here. A root that is not a ConstraintLayout fails at this
      // cast with a ClassCastException before scanner_field and the later ids are checked.
      ConstraintLayout cameraContainer = (ConstraintLayout) rootView;

      id = R.id.scanner_field;
      ImageView scannerField = ViewBindings.findChildViewById(rootView, id);
      if (scannerField == null) {
        break missingId;
      }

      id = R.id.scanner_info_text;
      TextView scannerInfoText = ViewBindings.findChildViewById(rootView, id);
      if (scannerInfoText == null) {
        break missingId;
      }

      id = R.id.toggle_flashlight;
      MaterialButton toggleFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (toggleFlashlight == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      return new FragmentCameraBinding((ConstraintLayout) rootView, backButton, cameraCaptureButton,
          cameraContainer, scannerField, scannerInfoText, toggleFlashlight, viewFinder);
    }
    // Converts the id into its full resource name, for example package:id/view_finder, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
