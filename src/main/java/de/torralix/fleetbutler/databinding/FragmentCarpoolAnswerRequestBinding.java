/*
 * Binds the carpool request-answer layout to typed fields: a map with hints, location and trip
 * details, a request message, and accept and reject buttons. Both inflate overloads end in bind,
 * which resolves seventeen children by id in field-name order. One of them, map_hints, is wrapped
 * in a nested LayoutCarpoolMapHintsBinding. A missing id ends bind with a NullPointerException
 * naming it, so a constructed binding never has a null field.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import de.torralix.fleetbutler.R;

public final class FragmentCarpoolAnswerRequestBinding implements ViewBinding {
  /**
   * Private and handed out only by getRoot; bind casts the given root view to ConstraintLayout for
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptRequestAction;

  @NonNull
  public final ConstraintLayout actionsLayout;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View bottomActionSeparator;

  @NonNull
  public final TextView homeLocationAddress;

  @NonNull
  public final TextView homeLocationName;

  /**
   * Stored as found; this class calls nothing on the MapView, so its callers handle everything
   * done with it.
   */
  @NonNull
  public final MapView map;

  /**
   * Built in bind from the map_hints child by LayoutCarpoolMapHintsBinding.bind, not stored as a
   * raw view.
   */
  @NonNull
  public final LayoutCarpoolMapHintsBinding mapHints;

  @NonNull
  public final TextView messageTitle;

  /**
   * Declared as a TextView. If the layout element were changed to a type that is not a TextView,
   * the typed assignment in bind would throw a ClassCastException.
   */
  @NonNull
  public final TextView navigateButton;

  @NonNull
  public final Button rejectRequestAction;

  @NonNull
  public final TextView requestMessageText;

  @NonNull
  public final TextView routeTitle;

  @NonNull
  public final TextView tripDate;

  @NonNull
  public final ConstraintLayout tripInfoLayout;

  @NonNull
  public final TextView tripMoreInfo;

  @NonNull
  public final ConstraintLayout userLocationLayout;

  /**
   * Looked up and null-checked like any other child, so the layout must keep this guideline's id.
   */
  @NonNull
  public final Guideline verticalCenterGuideline;

  /**
   * Only bind calls this, after all seventeen lookups and the nested binding succeeded.
   */
  private FragmentCarpoolAnswerRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptRequestAction, @NonNull ConstraintLayout actionsLayout,
      @NonNull View bottomActionSeparator, @NonNull TextView homeLocationAddress,
      @NonNull TextView homeLocationName, @NonNull MapView map,
      @NonNull LayoutCarpoolMapHintsBinding mapHints, @NonNull TextView messageTitle,
      @NonNull TextView navigateButton, @NonNull Button rejectRequestAction,
      @NonNull TextView requestMessageText, @NonNull TextView routeTitle,
      @NonNull TextView tripDate, @NonNull ConstraintLayout tripInfoLayout,
      @NonNull TextView tripMoreInfo, @NonNull ConstraintLayout userLocationLayout,
      @NonNull Guideline verticalCenterGuideline) {
    this.rootView = rootView;
    this.acceptRequestAction = acceptRequestAction;
    this.actionsLayout = actionsLayout;
    this.bottomActionSeparator = bottomActionSeparator;
    this.homeLocationAddress = homeLocationAddress;
    this.homeLocationName = homeLocationName;
    this.map = map;
    this.mapHints = mapHints;
    this.messageTitle = messageTitle;
    this.navigateButton = navigateButton;
    this.rejectRequestAction = rejectRequestAction;
    this.requestMessageText = requestMessageText;
    this.routeTitle = routeTitle;
    this.tripDate = tripDate;
    this.tripInfoLayout = tripInfoLayout;
    this.tripMoreInfo = tripMoreInfo;
    this.userLocationLayout = userLocationLayout;
    this.verticalCenterGuideline = verticalCenterGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarpoolAnswerRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent: the root stays unattached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarpoolAnswerRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment stays false so the inflater returns
    // the layout root, which bind requires, and the root is added by hand below if asked.
    View root = inflater.inflate(R.layout.fragment_carpool_answer_request, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarpoolAnswerRequestBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is updated before each lookup, so at a break it holds exactly the missing id. With both
    // map and trip_date absent, map is reported because it is checked first.
    missingId: {
      id = R.id.accept_request_action;
      Button acceptRequestAction = ViewBindings.findChildViewById(rootView, id);
      if (acceptRequestAction == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      ConstraintLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.bottom_action_separator;
      View bottomActionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionSeparator == null) {
        break missingId;
      }

      id = R.id.home_location_address;
      TextView homeLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (homeLocationAddress == null) {
        break missingId;
      }

      id = R.id.home_location_name;
      TextView homeLocationName = ViewBindings.findChildViewById(rootView, id);
      if (homeLocationName == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_hints;
      // Fetched as a plain View because it is only handed to the nested binding below.
      View mapHints = ViewBindings.findChildViewById(rootView, id);
      if (mapHints == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates immediately, before message_title and the
      // later ids are checked.
      LayoutCarpoolMapHintsBinding binding_mapHints = LayoutCarpoolMapHintsBinding.bind(mapHints);

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.navigate_button;
      TextView navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.reject_request_action;
      Button rejectRequestAction = ViewBindings.findChildViewById(rootView, id);
      if (rejectRequestAction == null) {
        break missingId;
      }

      id = R.id.request_message_text;
      TextView requestMessageText = ViewBindings.findChildViewById(rootView, id);
      if (requestMessageText == null) {
        break missingId;
      }

      id = R.id.route_title;
      TextView routeTitle = ViewBindings.findChildViewById(rootView, id);
      if (routeTitle == null) {
        break missingId;
      }

      id = R.id.trip_date;
      TextView tripDate = ViewBindings.findChildViewById(rootView, id);
      if (tripDate == null) {
        break missingId;
      }

      id = R.id.trip_info_layout;
      ConstraintLayout tripInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripInfoLayout == null) {
        break missingId;
      }

      id = R.id.trip_more_info;
      TextView tripMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tripMoreInfo == null) {
        break missingId;
      }

      id = R.id.user_location_layout;
      ConstraintLayout userLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLocationLayout == null) {
        break missingId;
      }

      id = R.id.vertical_center_guideline;
      Guideline verticalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenterGuideline == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root given to bind is not a ConstraintLayout.
      return new FragmentCarpoolAnswerRequestBinding((ConstraintLayout) rootView,
          acceptRequestAction, actionsLayout, bottomActionSeparator, homeLocationAddress,
          homeLocationName, map, binding_mapHints, messageTitle, navigateButton,
          rejectRequestAction, requestMessageText, routeTitle, tripDate, tripInfoLayout,
          tripMoreInfo, userLocationLayout, verticalCenterGuideline);
    }
    // Gives the readable resource name of the missing id, such as package:id/route_title, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
