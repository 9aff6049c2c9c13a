/*
 * Holds the navigation arguments of the image preview screen, which is one required "image_path"
 * string. fromBundle and fromSavedStateHandle read it and throw IllegalArgumentException when the
 * key is missing or its value is null; toBundle and toSavedStateHandle write it back under the
 * same key. The Builder starts from an existing instance or from a path, lets the path be
 * replaced, and build copies its map into a new instance, so later Builder changes leave built
 * instances alone.
 */
package de.torralix.fleetbutler.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ImagePreviewFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value, filled only by the factories and the Builder.
   */
  private final HashMap arguments = new HashMap();

  private ImagePreviewFragmentArgs() {
  }

  private ImagePreviewFragmentArgs(HashMap argumentsMap) {
    // Copies the entries rather than keeping the given map, so the new instance does not share the
    // Builder's map.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ImagePreviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ImagePreviewFragmentArgs __result = new ImagePreviewFragmentArgs();
    // Sets this class's loader on the Bundle before any value is read from it.
    bundle.setClassLoader(ImagePreviewFragmentArgs.class.getClassLoader());
    // A missing key and a key holding null are separate errors, each raising
    // IllegalArgumentException with its own message.
    if (bundle.containsKey("image_path")) {
      String imagePath;
      imagePath = bundle.getString("image_path");
      if (imagePath == null) {
        throw new IllegalArgumentException("Argument \"image_path\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("image_path", imagePath);
    } else {
      throw new IllegalArgumentException("Required argument \"image_path\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ImagePreviewFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ImagePreviewFragmentArgs __result = new ImagePreviewFragmentArgs();
    if (savedStateHandle.contains("image_path")) {
      String imagePath;
      // The handle returns Object, so a stored value that is not a String fails this cast with
      // ClassCastException.
      imagePath = (String) savedStateHandle.get("image_path");
      if (imagePath == null) {
        throw new IllegalArgumentException("Argument \"image_path\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("image_path", imagePath);
    } else {
      throw new IllegalArgumentException("Required argument \"image_path\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getImagePath() {
    return (String) arguments.get("image_path");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance gets the key from a factory or a Builder, so the path is written in all
    // cases.
    if (arguments.containsKey("image_path")) {
      String imagePath = (String) arguments.get("image_path");
      __result.putString("image_path", imagePath);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("image_path")) {
      String imagePath = (String) arguments.get("image_path");
      __result.set("image_path", imagePath);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ImagePreviewFragmentArgs that = (ImagePreviewFragmentArgs) object;
    // Key presence is compared before the values, so an absent key and a stored null would not
    // count as equal.
    if (arguments.containsKey("image_path") != that.arguments.containsKey("image_path")) {
      return false;
    }
    if (getImagePath() != null ? !getImagePath().equals(that.getImagePath()) : that.getImagePath() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and adds the path's hash after multiplying by 31; a path whose hash is 5 gives
    // 31*1+5 = 36.
    result = 31 * result + (getImagePath() != null ? getImagePath().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ImagePreviewFragmentArgs{"
        + "imagePath=" + getImagePath()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ImagePreviewFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String imagePath) {
      if (imagePath == null) {
        throw new IllegalArgumentException("Argument \"image_path\" is marked as non-null but was passed a null value.");
      }
      // Requiring the path here means every Builder, and every instance it builds, holds the key.
      this.arguments.put("image_path", imagePath);
    }

    @NonNull
    public ImagePreviewFragmentArgs build() {
      // Each build call returns a new instance with its own copy of the current map, so one
      // Builder can produce several independent argument sets.
      ImagePreviewFragmentArgs result = new ImagePreviewFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setImagePath(@NonNull String imagePath) {
      if (imagePath == null) {
        throw new IllegalArgumentException("Argument \"image_path\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("image_path", imagePath);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getImagePath() {
      return (String) arguments.get("image_path");
    }
  }
}
