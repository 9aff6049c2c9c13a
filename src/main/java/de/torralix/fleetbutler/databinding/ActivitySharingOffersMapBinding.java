/*
 * Binds the activity_sharing_offers_map layout. Its CoordinatorLayout root holds a MapView, back,
 * location and search-again cards with their icons and progress bars, a toolbar, and an included
 * bottom sheet. inflate creates the tree and hands it to bind. bind resolves each required child
 * in turn and builds the binding only if all are present; otherwise it throws, naming the first
 * missing id. The bottom sheet is handled differently from the other children: its view is found
 * here, but the field holds a LayoutPublicTeamBottomSheetBinding made from that view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;

import de.torralix.fleetbutler.R;

public final class ActivitySharingOffersMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView backFrame;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CardView currentLocation;

  @NonNull
  public final ImageView currentLocationIcon;

  /**
   * Only the found MapView is stored; this class makes no calls on it, so none of its lifecycle
   * methods are forwarded from here.
   */
  @NonNull
  public final MapView map;

  /**
   * Typed as the nested binding class; the sheet's own root view is not kept as a separate field.
   */
  @NonNull
  public final LayoutPublicTeamBottomSheetBinding publicTeamBottomSheet;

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

  @NonNull
  public final AppBarLayout toolbarLayout;

  /**
   * Receives the bottom-sheet binding already built, so construction happens only after the nested
   * bind call has returned.
   */
  private ActivitySharingOffersMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView backFrame, @NonNull ImageView backIcon, @NonNull CardView currentLocation,
      @NonNull ImageView currentLocationIcon, @NonNull MapView map,
      @NonNull LayoutPublicTeamBottomSheetBinding publicTeamBottomSheet,
      @NonNull ProgressBar readLocationProgress, @NonNull CardView searchAgain,
      @NonNull ProgressBar searchAgainProgress, @NonNull TextView searchAgainTitle,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.backIcon = backIcon;
    this.currentLocation = currentLocation;
    this.currentLocationIcon = currentLocationIcon;
    this.map = map;
    this.publicTeamBottomSheet = publicTeamBottomSheet;
    this.readLocationProgress = readLocationProgress;
    this.searchAgain = searchAgain;
    this.searchAgainProgress = searchAgainProgress;
    this.searchAgainTitle = searchAgainTitle;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharingOffersMapBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching yields a detached root that has no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharingOffersMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the returned view is the layout root, which
    // bind expects.
    View root = inflater.inflate(R.layout.activity_sharing_offers_map, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharingOffersMapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    // The first failing lookup in this order decides the message; with both map and toolbar
    // absent, map is named.
    missingId: {
      id = R.id.back_frame;
      CardView backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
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
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.public_team_bottom_sheet;
      // Looked up as plain View because only its presence is checked here before it is passed on.
      View publicTeamBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (publicTeamBottomSheet == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates directly and does not go through the
      // missingId path below.
      LayoutPublicTeamBottomSheetBinding binding_publicTeamBottomSheet = LayoutPublicTeamBottomSheetBinding.bind(publicTeamBottomSheet);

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
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; a tree with any other root class fails with
      // ClassCastException after all lookups pass.
      return new ActivitySharingOffersMapBinding((CoordinatorLayout) rootView, backFrame, backIcon,
          currentLocation, currentLocationIcon, map, binding_publicTeamBottomSheet,
          readLocationProgress, searchAgain, searchAgainProgress, searchAgainTitle, toolbar,
          toolbarLayout);
    }
    // Reached only through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
