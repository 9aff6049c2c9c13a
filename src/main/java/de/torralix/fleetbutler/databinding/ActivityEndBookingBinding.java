/*
 * Gives typed access to every view in R.layout.activity_end_booking through one object whose
 * fields never change after it is built. The inflate methods build the view tree and pass its root
 * to bind. bind looks up each required child by id and wraps three included sub-layouts in their
 * own binding types. Only then does it call the private constructor, which stores every reference
 * in a public final field. If any lookup fails, bind stops at that id and throws instead of
 * returning a partly filled binding, so any binding that exists has all its fields set.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.ncorti.slidetoact.SlideToActView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.ui.NoDragRatingBar;

/**
 * Instances come only from bind, because the constructor is private. Binding the same root twice
 * gives two separate objects that point at the same views, since nothing is cached.
 */
public final class ActivityEndBookingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as activityEndBooking, because
   * bind casts the one root view into both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout actionLayout;

  /**
   * Not found by a child lookup: bind casts the root view itself into this field, so it is always
   * identical to rootView and to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout activityEndBooking;

  @NonNull
  public final LinearLayout additionalActionLayout;

  @NonNull
  public final Button additionalBookingAction;

  /**
   * A nested binding rather than a view. bind finds the included container by id and passes it to
   * LayoutAttachChargerBinding.bind, so the inner views are reached through that object's fields.
   */
  @NonNull
  public final LayoutAttachChargerBinding attachChargerLayoutFrame;

  @NonNull
  public final TextView bikeForceEndHintText;

  @NonNull
  public final ImageView bikeForceEndImage;

  @NonNull
  public final TextView bikeForceEndInfoText;

  @NonNull
  public final ConstraintLayout bikeForceEndLayout;

  @NonNull
  public final TextView bikeForceEndTitle;

  @NonNull
  public final ImageView bikeIsFinishingImage;

  @NonNull
  public final TextView bikeIsFinishingInfoText;

  @NonNull
  public final ConstraintLayout bikeIsFinishingLayout;

  @NonNull
  public final ImageView bikeIsFinishingStateImage;

  @NonNull
  public final TextView bikeIsFinishingTitle;

  @NonNull
  public final LottieAnimationView bikeStartAnimation;

  @NonNull
  public final TextView bikeStartHintText;

  @NonNull
  public final ImageView bikeStartImage;

  @NonNull
  public final TextView bikeStartInfoText;

  @NonNull
  public final ConstraintLayout bikeStartLayout;

  @NonNull
  public final TextView bikeStartTitle;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final FrameLayout connectionOverlayFrame;

  @NonNull
  public final CardView continueButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText currentMileageInput;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dummyTapView;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final ProgressBar endBookingProgress;

  @NonNull
  public final SlideToActView endBookingSlider;

  @NonNull
  public final ConstraintLayout enterParkingNumber;

  @NonNull
  public final TextView enteredParkingNumberHint;

  @NonNull
  public final ConstraintLayout enteredParkingNumberHintLayout;

  @NonNull
  public final ImageView failureImage;

  @NonNull
  public final ConstraintLayout failureLayout;

  @NonNull
  public final TextView failureTitle;

  /**
   * firstFaq and otherFaq share a type but are built from two different container ids, first_faq
   * and other_faq. Each nested binding therefore wraps a different container view.
   */
  @NonNull
  public final LayoutFaqItemDarkModeBinding firstFaq;

  @NonNull
  public final MaterialButton forceEndButton;

  @NonNull
  public final TextView forceEndHintText;

  @NonNull
  public final ImageView forceEndImage;

  @NonNull
  public final TextView forceEndInfoText;

  @NonNull
  public final ConstraintLayout forceEndLayout;

  @NonNull
  public final TextView forceEndTitle;

  @NonNull
  public final TextView forceReturnOptionTitle;

  @NonNull
  public final ImageView isFinishingImage;

  @NonNull
  public final TextView isFinishingInfoText;

  @NonNull
  public final ConstraintLayout isFinishingLayout;

  @NonNull
  public final ImageView isFinishingStateImage;

  @NonNull
  public final TextView isFinishingTitle;

  @NonNull
  public final ImageView lockSuccessImage;

  @NonNull
  public final TextView lockSuccessTitle;

  @NonNull
  public final CardView ok;

  @NonNull
  public final LayoutFaqItemDarkModeBinding otherFaq;

  @NonNull
  public final TextView parkingNumber;

  @NonNull
  public final TextView parkingNumberDescription;

  @NonNull
  public final CoordinatorLayout parkingNumberErrorLayout;

  @NonNull
  public final CardView parkingNumberFrame;

  @NonNull
  public final ImageView parkingNumberImage;

  @NonNull
  public final TextView parkingNumberTitle;

  @NonNull
  public final LottieAnimationView putKeyBackAnimationView;

  /**
   * Guideline is a ConstraintLayout helper that positions other views and draws nothing. It is
   * still a required lookup, so removing it from the layout makes bind throw at its id.
   */
  @NonNull
  public final Guideline putKeyBackBottomGuide;

  @NonNull
  public final TextView putKeyBackDescription;

  @NonNull
  public final TextView putKeyBackHint;

  @NonNull
  public final ConstraintLayout putKeyBackLayout;

  @NonNull
  public final TextView putKeyBackTitle;

  @NonNull
  public final Guideline putKeyBackTopGuide;

  @NonNull
  public final TextView rateServiceTitle;

  @NonNull
  public final TextView rateVehicleTitle;

  /**
   * The binding only holds this reference. No adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View rideRatingBottomActionSeparator;

  @NonNull
  public final ConstraintLayout rideRatingLayout;

  @NonNull
  public final EditText rideRatingText;

  @NonNull
  public final MaterialButton sendRating;

  /**
   * NoDragRatingBar comes from the app's ui package and is looked up like the platform views. If
   * the layout declared a different class under this id, the assignment in bind would throw
   * ClassCastException.
   */
  @NonNull
  public final NoDragRatingBar serviceRating;

  @NonNull
  public final Button skipRating;

  @NonNull
  public final RelativeLayout sliderLayout;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final TextView startInfoText;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final TextView startTitle;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final NoDragRatingBar vehicleRating;

  /**
   * Every argument is positional, and many share a type, so two swapped TextViews would still
   * compile and bind the wrong views. Adding or removing a view means changing the field, this
   * parameter list, the assignment below and the argument list in bind together.
   */
  private ActivityEndBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout actionLayout, @NonNull RelativeLayout activityEndBooking,
      @NonNull LinearLayout additionalActionLayout, @NonNull Button additionalBookingAction,
      @NonNull LayoutAttachChargerBinding attachChargerLayoutFrame,
      @NonNull TextView bikeForceEndHintText, @NonNull ImageView bikeForceEndImage,
      @NonNull TextView bikeForceEndInfoText, @NonNull ConstraintLayout bikeForceEndLayout,
      @NonNull TextView bikeForceEndTitle, @NonNull ImageView bikeIsFinishingImage,
      @NonNull TextView bikeIsFinishingInfoText, @NonNull ConstraintLayout bikeIsFinishingLayout,
      @NonNull ImageView bikeIsFinishingStateImage, @NonNull TextView bikeIsFinishingTitle,
      @NonNull LottieAnimationView bikeStartAnimation, @NonNull TextView bikeStartHintText,
      @NonNull ImageView bikeStartImage, @NonNull TextView bikeStartInfoText,
      @NonNull ConstraintLayout bikeStartLayout, @NonNull TextView bikeStartTitle,
      @NonNull ImageButton close, @NonNull FrameLayout connectionOverlayFrame,
      @NonNull CardView continueButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EditText currentMileageInput, @NonNull View dummyTapView,
      @NonNull TextView editButton, @NonNull ProgressBar endBookingProgress,
      @NonNull SlideToActView endBookingSlider, @NonNull ConstraintLayout enterParkingNumber,
      @NonNull TextView enteredParkingNumberHint,
      @NonNull ConstraintLayout enteredParkingNumberHintLayout, @NonNull ImageView failureImage,
      @NonNull ConstraintLayout failureLayout, @NonNull TextView failureTitle,
      @NonNull LayoutFaqItemDarkModeBinding firstFaq, @NonNull MaterialButton forceEndButton,
      @NonNull TextView forceEndHintText, @NonNull ImageView forceEndImage,
      @NonNull TextView forceEndInfoText, @NonNull ConstraintLayout forceEndLayout,
      @NonNull TextView forceEndTitle, @NonNull TextView forceReturnOptionTitle,
      @NonNull ImageView isFinishingImage, @NonNull TextView isFinishingInfoText,
      @NonNull ConstraintLayout isFinishingLayout, @NonNull ImageView isFinishingStateImage,
      @NonNull TextView isFinishingTitle, @NonNull ImageView lockSuccessImage,
      @NonNull TextView lockSuccessTitle, @NonNull CardView ok,
      @NonNull LayoutFaqItemDarkModeBinding otherFaq, @NonNull TextView parkingNumber,
      @NonNull TextView parkingNumberDescription,
      @NonNull CoordinatorLayout parkingNumberErrorLayout, @NonNull CardView parkingNumberFrame,
      @NonNull ImageView parkingNumberImage, @NonNull TextView parkingNumberTitle,
      @NonNull LottieAnimationView putKeyBackAnimationView,
      @NonNull Guideline putKeyBackBottomGuide, @NonNull TextView putKeyBackDescription,
      @NonNull TextView putKeyBackHint, @NonNull ConstraintLayout putKeyBackLayout,
      @NonNull TextView putKeyBackTitle, @NonNull Guideline putKeyBackTopGuide,
      @NonNull TextView rateServiceTitle, @NonNull TextView rateVehicleTitle,
      @NonNull RecyclerView recyclerView, @NonNull View rideRatingBottomActionSeparator,
      @NonNull ConstraintLayout rideRatingLayout, @NonNull EditText rideRatingText,
      @NonNull MaterialButton sendRating, @NonNull NoDragRatingBar serviceRating,
      @NonNull Button skipRating, @NonNull RelativeLayout sliderLayout,
      @NonNull ImageView startImage, @NonNull TextView startInfoText,
      @NonNull LinearLayout startLayout, @NonNull TextView startTitle,
      @NonNull Guideline topGuide, @NonNull NoDragRatingBar vehicleRating) {
    // Because bind passes the same cast root as the first two arguments, this field and
    // activityEndBooking always end up referring to one object.
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.activityEndBooking = activityEndBooking;
    this.additionalActionLayout = additionalActionLayout;
    this.additionalBookingAction = additionalBookingAction;
    // Receives the nested binding object built in bind, not the raw container view that was found
    // by id.
    this.attachChargerLayoutFrame = attachChargerLayoutFrame;
    this.bikeForceEndHintText = bikeForceEndHintText;
    this.bikeForceEndImage = bikeForceEndImage;
    this.bikeForceEndInfoText = bikeForceEndInfoText;
    this.bikeForceEndLayout = bikeForceEndLayout;
    this.bikeForceEndTitle = bikeForceEndTitle;
    this.bikeIsFinishingImage = bikeIsFinishingImage;
    this.bikeIsFinishingInfoText = bikeIsFinishingInfoText;
    this.bikeIsFinishingLayout = bikeIsFinishingLayout;
    this.bikeIsFinishingStateImage = bikeIsFinishingStateImage;
    this.bikeIsFinishingTitle = bikeIsFinishingTitle;
    this.bikeStartAnimation = bikeStartAnimation;
    this.bikeStartHintText = bikeStartHintText;
    this.bikeStartImage = bikeStartImage;
    this.bikeStartInfoText = bikeStartInfoText;
    this.bikeStartLayout = bikeStartLayout;
    this.bikeStartTitle = bikeStartTitle;
    this.close = close;
    this.connectionOverlayFrame = connectionOverlayFrame;
    this.continueButton = continueButton;
    this.coordinatorLayout = coordinatorLayout;
    this.currentMileageInput = currentMileageInput;
    this.dummyTapView = dummyTapView;
    this.editButton = editButton;
    this.endBookingProgress = endBookingProgress;
    this.endBookingSlider = endBookingSlider;
    this.enterParkingNumber = enterParkingNumber;
    this.enteredParkingNumberHint = enteredParkingNumberHint;
    this.enteredParkingNumberHintLayout = enteredParkingNumberHintLayout;
    this.failureImage = failureImage;
    this.failureLayout = failureLayout;
    this.failureTitle = failureTitle;
    // Both nested FAQ bindings arrive here as separate arguments of the same type. Swapping them
    // at the call in bind would compile silently.
    this.firstFaq = firstFaq;
    this.forceEndButton = forceEndButton;
    this.forceEndHintText = forceEndHintText;
    this.forceEndImage = forceEndImage;
    this.forceEndInfoText = forceEndInfoText;
    this.forceEndLayout = forceEndLayout;
    this.forceEndTitle = forceEndTitle;
    this.forceReturnOptionTitle = forceReturnOptionTitle;
    this.isFinishingImage = isFinishingImage;
    this.isFinishingInfoText = isFinishingInfoText;
    this.isFinishingLayout = isFinishingLayout;
    this.isFinishingStateImage = isFinishingStateImage;
    this.isFinishingTitle = isFinishingTitle;
    this.lockSuccessImage = lockSuccessImage;
    this.lockSuccessTitle = lockSuccessTitle;
    this.ok = ok;
    this.otherFaq = otherFaq;
    this.parkingNumber = parkingNumber;
    this.parkingNumberDescription = parkingNumberDescription;
    this.parkingNumberErrorLayout = parkingNumberErrorLayout;
    this.parkingNumberFrame = parkingNumberFrame;
    this.parkingNumberImage = parkingNumberImage;
    this.parkingNumberTitle = parkingNumberTitle;
    this.putKeyBackAnimationView = putKeyBackAnimationView;
    this.putKeyBackBottomGuide = putKeyBackBottomGuide;
    this.putKeyBackDescription = putKeyBackDescription;
    this.putKeyBackHint = putKeyBackHint;
    this.putKeyBackLayout = putKeyBackLayout;
    this.putKeyBackTitle = putKeyBackTitle;
    this.putKeyBackTopGuide = putKeyBackTopGuide;
    this.rateServiceTitle = rateServiceTitle;
    this.rateVehicleTitle = rateVehicleTitle;
    this.recyclerView = recyclerView;
    this.rideRatingBottomActionSeparator = rideRatingBottomActionSeparator;
    this.rideRatingLayout = rideRatingLayout;
    this.rideRatingText = rideRatingText;
    this.sendRating = sendRating;
    this.serviceRating = serviceRating;
    this.skipRating = skipRating;
    this.sliderLayout = sliderLayout;
    this.startImage = startImage;
    this.startInfoText = startInfoText;
    this.startLayout = startLayout;
    this.startTitle = startTitle;
    this.topGuide = topGuide;
    this.vehicleRating = vehicleRating;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower RelativeLayout return type, so callers need no
   * cast. It returns the view that was inflated or handed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated detached and its layout_ attributes have no parent
   * to produce LayoutParams from. The caller must attach it, for instance by passing getRoot() to
   * setContentView.
   */
  @NonNull
  public static ActivityEndBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * on it.
   */
  @NonNull
  public static ActivityEndBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, and bind needs
    // that root as its starting view. Passing parent still lets LayoutInflater create LayoutParams
    // of the parent's type for the root.
    View root = inflater.inflate(R.layout.activity_end_booking, parent, false);
    // Attaching is done here, after inflation, so root always stays the layout root. addView then
    // uses the LayoutParams set during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a lookup fails, the exception leaves the root already
    // attached to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, such as by setContentView. The root must be a
   * RelativeLayout, because it is cast into both rootView and activityEndBooking. Every id looked
   * up below must exist somewhere beneath it, at any depth. A new binding object is returned on
   * each call.
   */
  @NonNull
  public static ActivityEndBookingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // The labeled block is left by break only when a lookup returns null, and success leaves it
    // through the return. Reaching the statements after the block therefore always means failure.
    // Example: if action_layout is present but additional_action_layout is absent, id holds
    // R.id.additional_action_layout at the break, no later id is looked up, and the message names
    // that one.
    missingId: {
      // Lookups run in alphabetical order of field name, which decides which id is reported when
      // several are absent. If both close and vehicle_rating are missing, close is the one named.
      id = R.id.action_layout;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // The generic result is cast to the local's type on assignment, so a view of the wrong class
      // throws ClassCastException rather than producing null.
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries this id. The break discards every view found so
      // far, and nothing is partially stored.
      if (actionLayout == null) {
        break missingId;
      }

      // Because findChildViewById never matches the root, this field comes from a direct cast. A
      // root of another type fails here with ClassCastException, and only after action_layout was
      // found, so a root missing that id reports the missing id first.
      RelativeLayout activityEndBooking = (RelativeLayout) rootView;

      id = R.id.additional_action_layout;
      LinearLayout additionalActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalActionLayout == null) {
        break missingId;
      }

      id = R.id.additional_booking_action;
      Button additionalBookingAction = ViewBindings.findChildViewById(rootView, id);
      if (additionalBookingAction == null) {
        break missingId;
      }

      // Found as a plain View because only the container is needed at this point. Its typed
      // children are resolved by the nested bind call after the null check.
      id = R.id.attach_charger_layout_frame;
      View attachChargerLayoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (attachChargerLayoutFrame == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null. Anything it
      // throws is not caught here and leaves this method directly, without the message built at
      // the end.
      LayoutAttachChargerBinding binding_attachChargerLayoutFrame = LayoutAttachChargerBinding.bind(attachChargerLayoutFrame);

      id = R.id.bike_force_end_hint_text;
      TextView bikeForceEndHintText = ViewBindings.findChildViewById(rootView, id);
      if (bikeForceEndHintText == null) {
        break missingId;
      }

      id = R.id.bike_force_end_image;
      ImageView bikeForceEndImage = ViewBindings.findChildViewById(rootView, id);
      if (bikeForceEndImage == null) {
        break missingId;
      }

      id = R.id.bike_force_end_info_text;
      TextView bikeForceEndInfoText = ViewBindings.findChildViewById(rootView, id);
      if (bikeForceEndInfoText == null) {
        break missingId;
      }

      id = R.id.bike_force_end_layout;
      ConstraintLayout bikeForceEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (bikeForceEndLayout == null) {
        break missingId;
      }

      id = R.id.bike_force_end_title;
      TextView bikeForceEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (bikeForceEndTitle == null) {
        break missingId;
      }

      id = R.id.bike_is_finishing_image;
      ImageView bikeIsFinishingImage = ViewBindings.findChildViewById(rootView, id);
      if (bikeIsFinishingImage == null) {
        break missingId;
      }

      id = R.id.bike_is_finishing_info_text;
      TextView bikeIsFinishingInfoText = ViewBindings.findChildViewById(rootView, id);
      if (bikeIsFinishingInfoText == null) {
        break missingId;
      }

      id = R.id.bike_is_finishing_layout;
      ConstraintLayout bikeIsFinishingLayout = ViewBindings.findChildViewById(rootView, id);
      if (bikeIsFinishingLayout == null) {
        break missingId;
      }

      id = R.id.bike_is_finishing_state_image;
      ImageView bikeIsFinishingStateImage = ViewBindings.findChildViewById(rootView, id);
      if (bikeIsFinishingStateImage == null) {
        break missingId;
      }

      id = R.id.bike_is_finishing_title;
      TextView bikeIsFinishingTitle = ViewBindings.findChildViewById(rootView, id);
      if (bikeIsFinishingTitle == null) {
        break missingId;
      }

      // The Lottie view is found and stored like any other view. The binding loads and starts no
      // animation.
      id = R.id.bike_start_animation;
      LottieAnimationView bikeStartAnimation = ViewBindings.findChildViewById(rootView, id);
      if (bikeStartAnimation == null) {
        break missingId;
      }

      id = R.id.bike_start_hint_text;
      TextView bikeStartHintText = ViewBindings.findChildViewById(rootView, id);
      if (bikeStartHintText == null) {
        break missingId;
      }

      id = R.id.bike_start_image;
      ImageView bikeStartImage = ViewBindings.findChildViewById(rootView, id);
      if (bikeStartImage == null) {
        break missingId;
      }

      id = R.id.bike_start_info_text;
      TextView bikeStartInfoText = ViewBindings.findChildViewById(rootView, id);
      if (bikeStartInfoText == null) {
        break missingId;
      }

      id = R.id.bike_start_layout;
      ConstraintLayout bikeStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (bikeStartLayout == null) {
        break missingId;
      }

      id = R.id.bike_start_title;
      TextView bikeStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (bikeStartTitle == null) {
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

      id = R.id.continue_button;
      CardView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.current_mileage_input;
      EditText currentMileageInput = ViewBindings.findChildViewById(rootView, id);
      if (currentMileageInput == null) {
        break missingId;
      }

      id = R.id.dummy_tap_view;
      View dummyTapView = ViewBindings.findChildViewById(rootView, id);
      if (dummyTapView == null) {
        break missingId;
      }

      id = R.id.edit_button;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.end_booking_progress;
      ProgressBar endBookingProgress = ViewBindings.findChildViewById(rootView, id);
      if (endBookingProgress == null) {
        break missingId;
      }

      // The slider from the slidetoact library is only found and stored here; no listener or state
      // is attached to it.
      id = R.id.end_booking_slider;
      SlideToActView endBookingSlider = ViewBindings.findChildViewById(rootView, id);
      if (endBookingSlider == null) {
        break missingId;
      }

      id = R.id.enter_parking_number;
      ConstraintLayout enterParkingNumber = ViewBindings.findChildViewById(rootView, id);
      if (enterParkingNumber == null) {
        break missingId;
      }

      id = R.id.entered_parking_number_hint;
      TextView enteredParkingNumberHint = ViewBindings.findChildViewById(rootView, id);
      if (enteredParkingNumberHint == null) {
        break missingId;
      }

      id = R.id.entered_parking_number_hint_layout;
      ConstraintLayout enteredParkingNumberHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (enteredParkingNumberHintLayout == null) {
        break missingId;
      }

      id = R.id.failure_image;
      ImageView failureImage = ViewBindings.findChildViewById(rootView, id);
      if (failureImage == null) {
        break missingId;
      }

      id = R.id.failure_layout;
      ConstraintLayout failureLayout = ViewBindings.findChildViewById(rootView, id);
      if (failureLayout == null) {
        break missingId;
      }

      id = R.id.failure_title;
      TextView failureTitle = ViewBindings.findChildViewById(rootView, id);
      if (failureTitle == null) {
        break missingId;
      }

      // Second included sub-layout, handled the same way as attach_charger_layout_frame: it is
      // found as a plain View and wrapped only after the null check.
      id = R.id.first_faq;
      View firstFaq = ViewBindings.findChildViewById(rootView, id);
      if (firstFaq == null) {
        break missingId;
      }
      // This is a separate call from the one for other_faq, so each nested binding receives its
      // own container.
      LayoutFaqItemDarkModeBinding binding_firstFaq = LayoutFaqItemDarkModeBinding.bind(firstFaq);

      id = R.id.force_end_button;
      MaterialButton forceEndButton = ViewBindings.findChildViewById(rootView, id);
      if (forceEndButton == null) {
        break missingId;
      }

      id = R.id.force_end_hint_text;
      TextView forceEndHintText = ViewBindings.findChildViewById(rootView, id);
      if (forceEndHintText == null) {
        break missingId;
      }

      id = R.id.force_end_image;
      ImageView forceEndImage = ViewBindings.findChildViewById(rootView, id);
      if (forceEndImage == null) {
        break missingId;
      }

      id = R.id.force_end_info_text;
      TextView forceEndInfoText = ViewBindings.findChildViewById(rootView, id);
      if (forceEndInfoText == null) {
        break missingId;
      }

      id = R.id.force_end_layout;
      ConstraintLayout forceEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (forceEndLayout == null) {
        break missingId;
      }

      id = R.id.force_end_title;
      TextView forceEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (forceEndTitle == null) {
        break missingId;
      }

      id = R.id.force_return_option_title;
      TextView forceReturnOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (forceReturnOptionTitle == null) {
        break missingId;
      }

      id = R.id.is_finishing_image;
      ImageView isFinishingImage = ViewBindings.findChildViewById(rootView, id);
      if (isFinishingImage == null) {
        break missingId;
      }

      id = R.id.is_finishing_info_text;
      TextView isFinishingInfoText = ViewBindings.findChildViewById(rootView, id);
      if (isFinishingInfoText == null) {
        break missingId;
      }

      id = R.id.is_finishing_layout;
      ConstraintLayout isFinishingLayout = ViewBindings.findChildViewById(rootView, id);
      if (isFinishingLayout == null) {
        break missingId;
      }

      id = R.id.is_finishing_state_image;
      ImageView isFinishingStateImage = ViewBindings.findChildViewById(rootView, id);
      if (isFinishingStateImage == null) {
        break missingId;
      }

      id = R.id.is_finishing_title;
      TextView isFinishingTitle = ViewBindings.findChildViewById(rootView, id);
      if (isFinishingTitle == null) {
        break missingId;
      }

      id = R.id.lock_success_image;
      ImageView lockSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (lockSuccessImage == null) {
        break missingId;
      }

      id = R.id.lock_success_title;
      TextView lockSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockSuccessTitle == null) {
        break missingId;
      }

      id = R.id.ok;
      CardView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.other_faq;
      View otherFaq = ViewBindings.findChildViewById(rootView, id);
      if (otherFaq == null) {
        break missingId;
      }
      // Uses the same nested binding class as first_faq, but on the other_faq container. Its inner
      // views are children of a different subtree.
      LayoutFaqItemDarkModeBinding binding_otherFaq = LayoutFaqItemDarkModeBinding.bind(otherFaq);

      id = R.id.parking_number;
      TextView parkingNumber = ViewBindings.findChildViewById(rootView, id);
      if (parkingNumber == null) {
        break missingId;
      }

      id = R.id.parking_number_description;
      TextView parkingNumberDescription = ViewBindings.findChildViewById(rootView, id);
      if (parkingNumberDescription == null) {
        break missingId;
      }

      id = R.id.parking_number_error_layout;
      CoordinatorLayout parkingNumberErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (parkingNumberErrorLayout == null) {
        break missingId;
      }

      id = R.id.parking_number_frame;
      CardView parkingNumberFrame = ViewBindings.findChildViewById(rootView, id);
      if (parkingNumberFrame == null) {
        break missingId;
      }

      id = R.id.parking_number_image;
      ImageView parkingNumberImage = ViewBindings.findChildViewById(rootView, id);
      if (parkingNumberImage == null) {
        break missingId;
      }

      id = R.id.parking_number_title;
      TextView parkingNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (parkingNumberTitle == null) {
        break missingId;
      }

      id = R.id.put_key_back_animation_view;
      LottieAnimationView putKeyBackAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (putKeyBackAnimationView == null) {
        break missingId;
      }

      // Guidelines have ids in the layout and are checked like visible views. Removing one from
      // the XML makes bind fail at this id even though nothing visible changes.
      id = R.id.put_key_back_bottom_guide;
      Guideline putKeyBackBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (putKeyBackBottomGuide == null) {
        break missingId;
      }

      id = R.id.put_key_back_description;
      TextView putKeyBackDescription = ViewBindings.findChildViewById(rootView, id);
      if (putKeyBackDescription == null) {
        break missingId;
      }

      id = R.id.put_key_back_hint;
      TextView putKeyBackHint = ViewBindings.findChildViewById(rootView, id);
      if (putKeyBackHint == null) {
        break missingId;
      }

      id = R.id.put_key_back_layout;
      ConstraintLayout putKeyBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (putKeyBackLayout == null) {
        break missingId;
      }

      id = R.id.put_key_back_title;
      TextView putKeyBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (putKeyBackTitle == null) {
        break missingId;
      }

      id = R.id.put_key_back_top_guide;
      Guideline putKeyBackTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (putKeyBackTopGuide == null) {
        break missingId;
      }

      id = R.id.rate_service_title;
      TextView rateServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateServiceTitle == null) {
        break missingId;
      }

      id = R.id.rate_vehicle_title;
      TextView rateVehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateVehicleTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ride_rating_bottom_action_separator;
      View rideRatingBottomActionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rideRatingBottomActionSeparator == null) {
        break missingId;
      }

      id = R.id.ride_rating_layout;
      ConstraintLayout rideRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideRatingLayout == null) {
        break missingId;
      }

      id = R.id.ride_rating_text;
      EditText rideRatingText = ViewBindings.findChildViewById(rootView, id);
      if (rideRatingText == null) {
        break missingId;
      }

      id = R.id.send_rating;
      MaterialButton sendRating = ViewBindings.findChildViewById(rootView, id);
      if (sendRating == null) {
        break missingId;
      }

      id = R.id.service_rating;
      NoDragRatingBar serviceRating = ViewBindings.findChildViewById(rootView, id);
      if (serviceRating == null) {
        break missingId;
      }

      id = R.id.skip_rating;
      Button skipRating = ViewBindings.findChildViewById(rootView, id);
      if (skipRating == null) {
        break missingId;
      }

      id = R.id.slider_layout;
      RelativeLayout sliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderLayout == null) {
        break missingId;
      }

      id = R.id.start_image;
      ImageView startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.start_info_text;
      TextView startInfoText = ViewBindings.findChildViewById(rootView, id);
      if (startInfoText == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.start_title;
      TextView startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      // Last lookup: only when this succeeds does control reach the constructor call below.
      id = R.id.vehicle_rating;
      NoDragRatingBar vehicleRating = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRating == null) {
        break missingId;
      }

      // The cast repeats the one made for activityEndBooking, so the first two arguments are the
      // same object. Arguments must stay in the constructor's parameter order, because nothing but
      // their types and position ties them to fields.
      return new ActivityEndBookingBinding((RelativeLayout) rootView, actionLayout,
          activityEndBooking, additionalActionLayout, additionalBookingAction,
          binding_attachChargerLayoutFrame, bikeForceEndHintText, bikeForceEndImage,
          bikeForceEndInfoText, bikeForceEndLayout, bikeForceEndTitle, bikeIsFinishingImage,
          bikeIsFinishingInfoText, bikeIsFinishingLayout, bikeIsFinishingStateImage,
          bikeIsFinishingTitle, bikeStartAnimation, bikeStartHintText, bikeStartImage,
          bikeStartInfoText, bikeStartLayout, bikeStartTitle, close, connectionOverlayFrame,
          continueButton, coordinatorLayout, currentMileageInput, dummyTapView, editButton,
          endBookingProgress, endBookingSlider, enterParkingNumber, enteredParkingNumberHint,
          enteredParkingNumberHintLayout, failureImage, failureLayout, failureTitle,
          binding_firstFaq, forceEndButton, forceEndHintText, forceEndImage, forceEndInfoText,
          forceEndLayout, forceEndTitle, forceReturnOptionTitle, isFinishingImage,
          isFinishingInfoText, isFinishingLayout, isFinishingStateImage, isFinishingTitle,
          lockSuccessImage, lockSuccessTitle, ok, binding_otherFaq, parkingNumber,
          parkingNumberDescription, parkingNumberErrorLayout, parkingNumberFrame,
          parkingNumberImage, parkingNumberTitle, putKeyBackAnimationView, putKeyBackBottomGuide,
          putKeyBackDescription, putKeyBackHint, putKeyBackLayout, putKeyBackTitle,
          putKeyBackTopGuide, rateServiceTitle, rateVehicleTitle, recyclerView,
          rideRatingBottomActionSeparator, rideRatingLayout, rideRatingText, sendRating,
          serviceRating, skipRating, sliderLayout, startImage, startInfoText, startLayout,
          startTitle, topGuide, vehicleRating);
    }
    // Reached only through a break, with id holding the first lookup that failed. getResourceName
    // returns the full package:type/entry form, so a missing close button gives a name ending in
    // :id/close. It throws Resources.NotFoundException if these resources do not know id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, an unchecked type, so a caller that wants to recover
    // from a layout lacking a view must catch that exception explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
