/*
 * Binds the carpool join-request layout to typed fields: arrival date, trip type choices, the
 * request text input and its send action. Both inflate overloads inflate the layout and pass it to
 * bind. bind resolves fifteen children by id in field-name order with no nested bindings. The
 * first missing id ends binding with a NullPointerException naming it, so every field of a
 * returned instance is non-null.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class FragmentCarpoolJoinRequestBinding implements ViewBinding {
  /**
   * Private and exposed only by getRoot; it holds the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout arrivalDateFrame;

  @NonNull
  public final TextView arrivalDateTitle;

  @NonNull
  public final TextView arrivalDateValue;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomActionSeparator;

  @NonNull
  public final Guideline guidelineCenter;

  /**
   * A CardView looked up like any other child; a layout element of another type makes the typed
   * assignment in bind fail with a ClassCastException.
   */
  @NonNull
  public final CardView highlight;

  @NonNull
  public final Button joinRequestAction;

  /**
   * The only editable view in this binding; callers read the request text from it.
   */
  @NonNull
  public final EditText joinRequestText;

  /**
   * This option and recurringTripsType are both plain TextViews, so any selection look must be
   * applied by the caller.
   */
  @NonNull
  public final TextView onetimeTripType;

  @NonNull
  public final TextView recurringTripsType;

  @NonNull
  public final TextView requestTextTitle;

  @NonNull
  public final ConstraintLayout sendRequest;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final CardView tripTypeFrame;

  @NonNull
  public final ConstraintLayout tripTypeLayout;

  /**
   * Reached only from bind, after all fifteen lookups returned non-null views.
   */
  private FragmentCarpoolJoinRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout arrivalDateFrame, @NonNull TextView arrivalDateTitle,
      @NonNull TextView arrivalDateValue, @NonNull View bottomActionSeparator,
      @NonNull Guideline guidelineCenter, @NonNull CardView highlight,
      @NonNull Button joinRequestAction, @NonNull EditText joinRequestText,
      @NonNull TextView onetimeTripType, @NonNull TextView recurringTripsType,
      @NonNull TextView requestTextTitle, @NonNull ConstraintLayout sendRequest,
      @NonNull LinearLayout topLayout, @NonNull CardView tripTypeFrame,
      @NonNull ConstraintLayout tripTypeLayout) {
    this.rootView = rootView;
    this.arrivalDateFrame = arrivalDateFrame;
    this.arrivalDateTitle = arrivalDateTitle;
    this.arrivalDateValue = arrivalDateValue;
    this.bottomActionSeparator = bottomActionSeparator;
    this.guidelineCenter = guidelineCenter;
    this.highlight = highlight;
    this.joinRequestAction = joinRequestAction;
    this.joinRequestText = joinRequestText;
    this.onetimeTripType = onetimeTripType;
    this.recurringTripsType = recurringTripsType;
    this.requestTextTitle = requestTextTitle;
    this.sendRequest = sendRequest;
    this.topLayout = topLayout;
    this.tripTypeFrame = tripTypeFrame;
    this.tripTypeLayout = tripTypeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarpoolJoinRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarpoolJoinRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachment is left false so the returned view is
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_carpool_join_request, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarpoolJoinRequestBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the first missing view. With
    // both highlight and top_layout absent, highlight is reported because it comes earlier.
    missingId: {
      id = R.id.arrival_date_frame;
      ConstraintLayout arrivalDateFrame = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDateFrame == null) {
        break missingId;
      }

      id = R.id.arrival_date_title;
      TextView arrivalDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDateTitle == null) {
        break missingId;
      }

      id = R.id.arrival_date_value;
      TextView arrivalDateValue = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDateValue == null) {
        break missingId;
      }

      id = R.id.bottom_action_separator;
      View bottomActionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionSeparator == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.highlight;
      CardView highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.join_request_action;
      Button joinRequestAction = ViewBindings.findChildViewById(rootView, id);
      if (joinRequestAction == null) {
        break missingId;
      }

      id = R.id.join_request_text;
      // Assigned to an EditText, so a layout element of a type that is not an EditText fails here
      // with a ClassCastException rather than a null check.
      EditText joinRequestText = ViewBindings.findChildViewById(rootView, id);
      if (joinRequestText == null) {
        break missingId;
      }

      id = R.id.onetime_trip_type;
      TextView onetimeTripType = ViewBindings.findChildViewById(rootView, id);
      if (onetimeTripType == null) {
        break missingId;
      }

      id = R.id.recurring_trips_type;
      TextView recurringTripsType = ViewBindings.findChildViewById(rootView, id);
      if (recurringTripsType == null) {
        break missingId;
      }

      id = R.id.request_text_title;
      TextView requestTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestTextTitle == null) {
        break missingId;
      }

      id = R.id.send_request;
      ConstraintLayout sendRequest = ViewBindings.findChildViewById(rootView, id);
      if (sendRequest == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.trip_type_frame;
      CardView tripTypeFrame = ViewBindings.findChildViewById(rootView, id);
      if (tripTypeFrame == null) {
        break missingId;
      }

      id = R.id.trip_type_layout;
      ConstraintLayout tripTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripTypeLayout == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new FragmentCarpoolJoinRequestBinding((ConstraintLayout) rootView, arrivalDateFrame,
          arrivalDateTitle, arrivalDateValue, bottomActionSeparator, guidelineCenter, highlight,
          joinRequestAction, joinRequestText, onetimeTripType, recurringTripsType, requestTextTitle,
          sendRequest, topLayout, tripTypeFrame, tripTypeLayout);
    }
    // Produces the full resource name of the missing id, for example package:id/send_request, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
