/*
 * Binds the activity_live_map layout, exposing eleven child views, among them a Google Maps
 * MapView, an AppBarLayout and three CardViews, along with the ConstraintLayout root. inflate
 * creates the tree from the layout and hands its root to bind. bind resolves each id in a fixed
 * order and builds the binding only when all are present, naming the first absent id in a
 * NullPointerException. bind makes no calls on any view, so MapView lifecycle forwarding such as
 * onCreate is left to whoever uses the binding.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;

import de.torralix.fleetbutler.R;

public final class ActivityLiveMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView changeMode;

  @NonNull
  public final TextView changeModeButtonTitle;

  @NonNull
  public final CardView currentLocation;

  @NonNull
  public final ImageView currentLocationIcon;

  @NonNull
  public final MapView map;

  @NonNull
  public final ProgressBar readLocationProgress;

  @NonNull
  public final CardView searchAgain;

  @NonNull
  public final ProgressBar searchAgainProgress;

  @NonNull
  public final TextView searchAgainTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLiveMapBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CardView changeMode, @NonNull TextView changeModeButtonTitle,
      @NonNull CardView currentLocation, @NonNull ImageView currentLocationIcon,
      @NonNull MapView map, @NonNull ProgressBar readLocationProgress,
      @NonNull CardView searchAgain, @NonNull ProgressBar searchAgainProgress,
      @NonNull TextView searchAgainTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.changeMode = changeMode;
    this.changeModeButtonTitle = changeModeButtonTitle;
    this.currentLocation = currentLocation;
    this.currentLocationIcon = currentLocationIcon;
    this.map = map;
    this.readLocationProgress = readLocationProgress;
    this.searchAgain = searchAgain;
    this.searchAgainProgress = searchAgainProgress;
    this.searchAgainTitle = searchAgainTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root for bind; with true it would
    // return the parent.
    View root = inflater.inflate(R.layout.activity_live_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveMapBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    missingId: {
      // Example: with appbar, change_mode and change_mode_button_title found but current_location
      // missing, the block is left with id equal to R.id.current_location, and the seven later
      // lookups are not tried.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.change_mode;
      CardView changeMode = ViewBindings.findChildViewById(rootView, id);
      if (changeMode == null) {
        break missingId;
      }

      id = R.id.change_mode_button_title;
      TextView changeModeButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeModeButtonTitle == null) {
        break missingId;
      }

      id = R.id.current_location;
      CardView currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.current_location_icon;
      ImageView currentLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationIcon == null) {
        break missingId;
      }

      id = R.id.map;
      // The view under this id must be a MapView; a different class throws ClassCastException at
      // this assignment.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.read_location_progress;
      ProgressBar readLocationProgress = ViewBindings.findChildViewById(rootView, id);
      if (readLocationProgress == null) {
        break missingId;
      }

      id = R.id.search_again;
      CardView searchAgain = ViewBindings.findChildViewById(rootView, id);
      if (searchAgain == null) {
        break missingId;
      }

      id = R.id.search_again_progress;
      ProgressBar searchAgainProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchAgainProgress == null) {
        break missingId;
      }

      id = R.id.search_again_title;
      TextView searchAgainTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchAgainTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The field type is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar
      // under this id would fail the cast at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every field is non-null by this point; the root is cast to ConstraintLayout without a
      // check.
      return new ActivityLiveMapBinding((ConstraintLayout) rootView, appbar, changeMode,
          changeModeButtonTitle, currentLocation, currentLocationIcon, map, readLocationProgress,
          searchAgain, searchAgainProgress, searchAgainTitle, toolbar);
    }
    // The resource name gives the full id name, for example ending in id/toolbar when the last
    // lookup failed, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
