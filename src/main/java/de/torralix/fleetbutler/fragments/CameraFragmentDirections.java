/*
 * Builds the Navigation action from the camera screen to the image preview, which carries one
 * required "image_path" string. The static actionCameraToImagePreview creates an
 * ActionCameraToImagePreview; its argument map is filled by the constructor, can be replaced
 * through setImagePath, and is copied into a Bundle by getArguments when the action is navigated.
 * Equality, hashing and toString all combine the path with the fixed action id.
 */
package de.torralix.fleetbutler.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import de.torralix.fleetbutler.R;

import java.util.HashMap;

public class CameraFragmentDirections {
  private CameraFragmentDirections() {
  }

  @NonNull
  public static ActionCameraToImagePreview actionCameraToImagePreview(@NonNull String imagePath) {
    return new ActionCameraToImagePreview(imagePath);
  }

  public static class ActionCameraToImagePreview implements NavDirections {
    /**
     * Raw map from argument name to value; because presence is tracked by key, getArguments and
     * equals can tell a set argument from an absent one.
     */
    private final HashMap arguments = new HashMap();

    private ActionCameraToImagePreview(@NonNull String imagePath) {
      // A runtime guard is needed because @NonNull alone does not stop a Java caller from passing
      // null.
      if (imagePath == null) {
        throw new IllegalArgumentException("Argument \"image_path\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("image_path", imagePath);
    }

    @NonNull
    public ActionCameraToImagePreview setImagePath(@NonNull String imagePath) {
      if (imagePath == null) {
        throw new IllegalArgumentException("Argument \"image_path\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the value under the same key; callers can chain further setters on the returned
      // instance.
      this.arguments.put("image_path", imagePath);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The constructor puts this key and nothing removes it, so the string is written for every
      // instance.
      if (arguments.containsKey("image_path")) {
        String imagePath = (String) arguments.get("image_path");
        __outBundle.putString("image_path", imagePath);
      }
      return __outBundle;
    }

    @NonNull
    public String getImagePath() {
      return (String) arguments.get("image_path");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionCameraToImagePreview that = (ActionCameraToImagePreview) object;
      if (arguments.containsKey("image_path") != that.arguments.containsKey("image_path")) {
        return false;
      }
      // Paths are compared with equals, so two actions with equal path text are equal even if the
      // String objects differ.
      if (getImagePath() != null ? !getImagePath().equals(that.getImagePath()) : that.getImagePath() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starts at 1, then multiplies by 31 and adds each part; for a path whose hash is 5 this
      // gives 31*1+5 = 36, then 36*31 plus the action id.
      result = 31 * result + (getImagePath() != null ? getImagePath().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCameraToImagePreview(actionId=" + getActionId() + "){"
          + "imagePath=" + getImagePath()
          + "}";
    }

    @Override
    public int getActionId() {
      // A fixed resource id, so every instance of this action reports the same id whatever path it
      // carries.
      return R.id.action_camera_to_image_preview;
    }
  }
}
