/*
 * Inflates the onboarding card layout, or takes a view tree that already exists, and collects
 * typed references to its views into one immutable holder so callers never repeat ID lookups. Both
 * inflate overloads end in bind, which looks up each ID in a fixed order and then hands every
 * found view to the private constructor in one call. Two entries are not plain views: the
 * help-center row and the fuel-card header are themselves wrapped in nested binding objects.
 * Binding fails fast: the first ID that cannot be found stops the process with an exception naming
 * that ID, so a partially filled holder never exists.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import de.torralix.fleetbutler.R;

/**
 * Fields are public final and set once in the constructor, so the references can never be swapped
 * for other views. The views they point to stay mutable and can be changed freely, for example
 * their text, visibility or listeners.
 */
public final class ActivityOnboardCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which gives it the narrower ConstraintLayout
   * type that callers need to attach the tree to a screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ConstraintLayout cardInfoLayout;

  @NonNull
  public final View cardInfoSeparator;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardType;

  /**
   * The only field typed as ImageButton; bind rejects the layout if the view under this ID is not
   * an ImageButton or a subclass of it.
   */
  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView currentMileage;

  @NonNull
  public final CardView currentMileageFrame;

  @NonNull
  public final ConstraintLayout currentMileageLayoutFrame;

  /**
   * A ProgressBar held next to the mileage text; the two are separate views and neither updates
   * the other by itself.
   */
  @NonNull
  public final ProgressBar currentMileageProgress;

  @NonNull
  public final TextView currentMileageTitle;

  @NonNull
  public final ImageView fuelTypeImage;

  @NonNull
  public final ConstraintLayout fuelTypeLayout;

  @NonNull
  public final View fuelTypeSeparator;

  @NonNull
  public final TextView fuelTypeText;

  @NonNull
  public final TextView fuelTypeTitle;

  @NonNull
  public final View headerSeparator;

  /**
   * Holds a nested binding rather than a view. The included row's top-level view is reached
   * through this object's own getRoot, and its children through its own fields.
   */
  @NonNull
  public final LayoutHelpCenterRowBinding helpCenterRowLayout;

  @NonNull
  public final ConstraintLayout howItWorksLayout;

  @NonNull
  public final View howItWorksSeparator;

  @NonNull
  public final TextView howItWorksTitle;

  /**
   * Also a nested binding for an included layout, built from the view found under the include's ID
   * in bind.
   */
  @NonNull
  public final LayoutFuelCardIncludedHeaderBinding includedFuelCardHeader;

  @NonNull
  public final View infoPartSeparator;

  /**
   * A Google Maps MapView shows nothing until its owner forwards lifecycle calls such as onCreate
   * and onResume to it. This holder only stores the reference and forwards nothing.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final RelativeLayout mapFrame;

  @NonNull
  public final TextView noPinText;

  @NonNull
  public final TextView notYetStartedInfo;

  @NonNull
  public final ConstraintLayout notYetStartedLayout;

  /**
   * Declared as LinearLayout, unlike most containers here, so the view under this ID must be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout pinContentLayout;

  @NonNull
  public final TextView pinFour;

  @NonNull
  public final CardView pinFrameFour;

  @NonNull
  public final CardView pinFrameOne;

  @NonNull
  public final CardView pinFrameThree;

  @NonNull
  public final CardView pinFrameTwo;

  @NonNull
  public final ConstraintLayout pinLayout;

  @NonNull
  public final ConstraintLayout pinLayoutFrame;

  @NonNull
  public final TextView pinOne;

  @NonNull
  public final View pinSeparator;

  @NonNull
  public final TextView pinThree;

  @NonNull
  public final TextView pinTitle;

  @NonNull
  public final TextView pinTwo;

  @NonNull
  public final ImageView rangeExtenderImage;

  @NonNull
  public final ConstraintLayout rangeExtenderLayout;

  @NonNull
  public final View rangeExtenderSeparator;

  @NonNull
  public final TextView rangeExtenderText;

  @NonNull
  public final TextView rangeExtenderTitle;

  @NonNull
  public final ImageView returnRequirementImage;

  @NonNull
  public final ConstraintLayout returnRequirementLayout;

  @NonNull
  public final View returnRequirementSeparator;

  @NonNull
  public final TextView returnRequirementText;

  @NonNull
  public final TextView returnRequirementTitle;

  /**
   * Typed as TextView even though the name suggests a button. A Button would still bind here
   * because Button extends TextView, and click listeners work on any View.
   */
  @NonNull
  public final TextView stationFinderButton;

  @NonNull
  public final ImageView stationFinderImage;

  @NonNull
  public final ConstraintLayout stationFinderLayout;

  @NonNull
  public final TextView stationFinderTitle;

  @NonNull
  public final TextView stepFour;

  @NonNull
  public final CardView stepFourFrame;

  @NonNull
  public final TextView stepFourInfo;

  @NonNull
  public final TextView stepOne;

  @NonNull
  public final CardView stepOneFrame;

  @NonNull
  public final TextView stepOneInfo;

  @NonNull
  public final TextView stepThree;

  @NonNull
  public final CardView stepThreeFrame;

  @NonNull
  public final TextView stepThreeInfo;

  @NonNull
  public final TextView stepTwo;

  @NonNull
  public final CardView stepTwoFrame;

  @NonNull
  public final TextView stepTwoInfo;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to build an instance, and it runs only after every lookup has
   * succeeded. Many parameters share a type, such as TextView, View and CardView, and they are all
   * positional. Swapping two of them in the bind call would still compile but would wire the wrong
   * views to the fields, so the argument order must match this list exactly.
   */
  private ActivityOnboardCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardImage, @NonNull ConstraintLayout cardInfoLayout,
      @NonNull View cardInfoSeparator, @NonNull TextView cardTitle, @NonNull TextView cardType,
      @NonNull ImageButton close, @NonNull TextView currentMileage,
      @NonNull CardView currentMileageFrame,
      @NonNull ConstraintLayout currentMileageLayoutFrame,
      @NonNull ProgressBar currentMileageProgress, @NonNull TextView currentMileageTitle,
      @NonNull ImageView fuelTypeImage, @NonNull ConstraintLayout fuelTypeLayout,
      @NonNull View fuelTypeSeparator, @NonNull TextView fuelTypeText,
      @NonNull TextView fuelTypeTitle, @NonNull View headerSeparator,
      @NonNull LayoutHelpCenterRowBinding helpCenterRowLayout,
      @NonNull ConstraintLayout howItWorksLayout, @NonNull View howItWorksSeparator,
      @NonNull TextView howItWorksTitle,
      @NonNull LayoutFuelCardIncludedHeaderBinding includedFuelCardHeader,
      @NonNull View infoPartSeparator, @NonNull MapView map, @NonNull RelativeLayout mapFrame,
      @NonNull TextView noPinText, @NonNull TextView notYetStartedInfo,
      @NonNull ConstraintLayout notYetStartedLayout, @NonNull LinearLayout pinContentLayout,
      @NonNull TextView pinFour, @NonNull CardView pinFrameFour, @NonNull CardView pinFrameOne,
      @NonNull CardView pinFrameThree, @NonNull CardView pinFrameTwo,
      @NonNull ConstraintLayout pinLayout, @NonNull ConstraintLayout pinLayoutFrame,
      @NonNull TextView pinOne, @NonNull View pinSeparator, @NonNull TextView pinThree,
      @NonNull TextView pinTitle, @NonNull TextView pinTwo,
      @NonNull ImageView rangeExtenderImage, @NonNull ConstraintLayout rangeExtenderLayout,
      @NonNull View rangeExtenderSeparator, @NonNull TextView rangeExtenderText,
      @NonNull TextView rangeExtenderTitle, @NonNull ImageView returnRequirementImage,
      @NonNull ConstraintLayout returnRequirementLayout,
      @NonNull View returnRequirementSeparator, @NonNull TextView returnRequirementText,
      @NonNull TextView returnRequirementTitle, @NonNull TextView stationFinderButton,
      @NonNull ImageView stationFinderImage, @NonNull ConstraintLayout stationFinderLayout,
      @NonNull TextView stationFinderTitle, @NonNull TextView stepFour,
      @NonNull CardView stepFourFrame, @NonNull TextView stepFourInfo,
      @NonNull TextView stepOne, @NonNull CardView stepOneFrame, @NonNull TextView stepOneInfo,
      @NonNull TextView stepThree, @NonNull CardView stepThreeFrame,
      @NonNull TextView stepThreeInfo, @NonNull TextView stepTwo,
      @NonNull CardView stepTwoFrame, @NonNull TextView stepTwoInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardInfoLayout = cardInfoLayout;
    this.cardInfoSeparator = cardInfoSeparator;
    this.cardTitle = cardTitle;
    this.cardType = cardType;
    this.close = close;
    this.currentMileage = currentMileage;
    this.currentMileageFrame = currentMileageFrame;
    this.currentMileageLayoutFrame = currentMileageLayoutFrame;
    this.currentMileageProgress = currentMileageProgress;
    this.currentMileageTitle = currentMileageTitle;
    this.fuelTypeImage = fuelTypeImage;
    this.fuelTypeLayout = fuelTypeLayout;
    this.fuelTypeSeparator = fuelTypeSeparator;
    this.fuelTypeText = fuelTypeText;
    this.fuelTypeTitle = fuelTypeTitle;
    this.headerSeparator = headerSeparator;
    this.helpCenterRowLayout = helpCenterRowLayout;
    this.howItWorksLayout = howItWorksLayout;
    this.howItWorksSeparator = howItWorksSeparator;
    this.howItWorksTitle = howItWorksTitle;
    this.includedFuelCardHeader = includedFuelCardHeader;
    this.infoPartSeparator = infoPartSeparator;
    this.map = map;
    this.mapFrame = mapFrame;
    this.noPinText = noPinText;
    this.notYetStartedInfo = notYetStartedInfo;
    this.notYetStartedLayout = notYetStartedLayout;
    this.pinContentLayout = pinContentLayout;
    this.pinFour = pinFour;
    this.pinFrameFour = pinFrameFour;
    this.pinFrameOne = pinFrameOne;
    this.pinFrameThree = pinFrameThree;
    this.pinFrameTwo = pinFrameTwo;
    this.pinLayout = pinLayout;
    this.pinLayoutFrame = pinLayoutFrame;
    this.pinOne = pinOne;
    this.pinSeparator = pinSeparator;
    this.pinThree = pinThree;
    this.pinTitle = pinTitle;
    this.pinTwo = pinTwo;
    this.rangeExtenderImage = rangeExtenderImage;
    this.rangeExtenderLayout = rangeExtenderLayout;
    this.rangeExtenderSeparator = rangeExtenderSeparator;
    this.rangeExtenderText = rangeExtenderText;
    this.rangeExtenderTitle = rangeExtenderTitle;
    this.returnRequirementImage = returnRequirementImage;
    this.returnRequirementLayout = returnRequirementLayout;
    this.returnRequirementSeparator = returnRequirementSeparator;
    this.returnRequirementText = returnRequirementText;
    this.returnRequirementTitle = returnRequirementTitle;
    this.stationFinderButton = stationFinderButton;
    this.stationFinderImage = stationFinderImage;
    this.stationFinderLayout = stationFinderLayout;
    this.stationFinderTitle = stationFinderTitle;
    this.stepFour = stepFour;
    this.stepFourFrame = stepFourFrame;
    this.stepFourInfo = stepFourInfo;
    this.stepOne = stepOne;
    this.stepOneFrame = stepOneFrame;
    this.stepOneInfo = stepOneInfo;
    this.stepThree = stepThree;
    this.stepThreeFrame = stepThreeFrame;
    this.stepThreeInfo = stepThreeInfo;
    this.stepTwo = stepTwo;
    this.stepTwoFrame = stepTwoFrame;
    this.stepTwoInfo = stepTwoInfo;
    this.title = title;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout. It returns the same object
   * that was passed to bind, with no lookup or copying. Typical use is handing it to
   * setContentView or adding it to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_* attributes are not resolved against
   * any container. The caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityOnboardCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A precondition: when attachToParent is true, parent must be non-null, because this method
   * calls parent.addView directly.
   */
  @NonNull
  public static ActivityOnboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when a parent is given. The parent then only
    // supplies layout params for the root element, and the attach step stays under this method's
    // control in the branch below.
    View root = inflater.inflate(R.layout.activity_onboard_card, parent, false);
    // Attaching by hand gives the same result as letting the inflater attach, but the inflated
    // root is kept in hand. With attachToRoot true, LayoutInflater would return the parent
    // instead, and bind would then search the wrong tree.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding starts only after any attach, so a lookup failure here throws after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Usable on its own for a tree inflated elsewhere. The view must be the root of this layout, a
   * ConstraintLayout, and contain each ID listed below, or the call throws.
   */
  @NonNull
  public static ActivityOnboardCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block acts as a single failure exit. Every break skips the return at the end and
    // falls through to the throw below the block, while id still holds the ID that was just tried.
    // For example, if only card_title is missing, the lookups for card_image, card_info_layout and
    // card_info_separator succeed, id is set to card_title, its lookup returns null, and the
    // exception names card_title.
    missingId: {
      id = R.id.card_image;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none carries the ID. The generic result is cast at the assignment, so a view of the wrong
      // class under this ID throws ClassCastException here rather than being reported as missing.
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_info_layout;
      ConstraintLayout cardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoLayout == null) {
        break missingId;
      }

      id = R.id.card_info_separator;
      // Separators are typed as plain View, so any view class under these IDs binds. Only their
      // presence is checked.
      View cardInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoSeparator == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_type;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.current_mileage;
      TextView currentMileage = ViewBindings.findChildViewById(rootView, id);
      if (currentMileage == null) {
        break missingId;
      }

      id = R.id.current_mileage_frame;
      CardView currentMileageFrame = ViewBindings.findChildViewById(rootView, id);
      if (currentMileageFrame == null) {
        break missingId;
      }

      id = R.id.current_mileage_layout_frame;
      ConstraintLayout currentMileageLayoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (currentMileageLayoutFrame == null) {
        break missingId;
      }

      id = R.id.current_mileage_progress;
      ProgressBar currentMileageProgress = ViewBindings.findChildViewById(rootView, id);
      if (currentMileageProgress == null) {
        break missingId;
      }

      id = R.id.current_mileage_title;
      TextView currentMileageTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentMileageTitle == null) {
        break missingId;
      }

      id = R.id.fuel_type_image;
      ImageView fuelTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeImage == null) {
        break missingId;
      }

      id = R.id.fuel_type_layout;
      ConstraintLayout fuelTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeLayout == null) {
        break missingId;
      }

      id = R.id.fuel_type_separator;
      View fuelTypeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeSeparator == null) {
        break missingId;
      }

      id = R.id.fuel_type_text;
      TextView fuelTypeText = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeText == null) {
        break missingId;
      }

      id = R.id.fuel_type_title;
      TextView fuelTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeTitle == null) {
        break missingId;
      }

      id = R.id.header_separator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of ID name, not in on-screen order. When several
      // views are missing, only the one whose name comes first alphabetically is reported.
      id = R.id.help_center_row_layout;
      // An include tag is found like any other view, through its ID, and is kept as a plain View.
      // The next step turns it into a typed binding.
      View helpCenterRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterRowLayout == null) {
        break missingId;
      }
      // The nested bind runs right away, before the lookups that follow. Its work, and any failure
      // it raises, happens even if a later ID in this method turns out to be missing.
      LayoutHelpCenterRowBinding binding_helpCenterRowLayout = LayoutHelpCenterRowBinding.bind(helpCenterRowLayout);

      id = R.id.how_it_works_layout;
      ConstraintLayout howItWorksLayout = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksLayout == null) {
        break missingId;
      }

      id = R.id.how_it_works_separator;
      View howItWorksSeparator = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksSeparator == null) {
        break missingId;
      }

      id = R.id.how_it_works_title;
      TextView howItWorksTitle = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksTitle == null) {
        break missingId;
      }

      id = R.id.included_fuel_card_header;
      View includedFuelCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedFuelCardHeader == null) {
        break missingId;
      }
      // Same two-step pattern as the help-center row: first a null check on the include's view,
      // then a nested bind on that view.
      LayoutFuelCardIncludedHeaderBinding binding_includedFuelCardHeader = LayoutFuelCardIncludedHeaderBinding.bind(includedFuelCardHeader);

      id = R.id.info_part_separator;
      View infoPartSeparator = ViewBindings.findChildViewById(rootView, id);
      if (infoPartSeparator == null) {
        break missingId;
      }

      id = R.id.map;
      // Only the existence and class of the map view are checked here. No map setup or lifecycle
      // call happens during binding.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_frame;
      RelativeLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      id = R.id.no_pin_text;
      TextView noPinText = ViewBindings.findChildViewById(rootView, id);
      if (noPinText == null) {
        break missingId;
      }

      id = R.id.not_yet_started_info;
      TextView notYetStartedInfo = ViewBindings.findChildViewById(rootView, id);
      if (notYetStartedInfo == null) {
        break missingId;
      }

      id = R.id.not_yet_started_layout;
      ConstraintLayout notYetStartedLayout = ViewBindings.findChildViewById(rootView, id);
      if (notYetStartedLayout == null) {
        break missingId;
      }

      id = R.id.pin_content_layout;
      LinearLayout pinContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinContentLayout == null) {
        break missingId;
      }

      // Pin and step views come in groups of text, frame and sometimes info. Alphabetical order
      // puts "four" before "one", so pin_four is checked before pin_one, and step_four before
      // step_one.
      id = R.id.pin_four;
      TextView pinFour = ViewBindings.findChildViewById(rootView, id);
      if (pinFour == null) {
        break missingId;
      }

      id = R.id.pin_frame_four;
      CardView pinFrameFour = ViewBindings.findChildViewById(rootView, id);
      if (pinFrameFour == null) {
        break missingId;
      }

      id = R.id.pin_frame_one;
      CardView pinFrameOne = ViewBindings.findChildViewById(rootView, id);
      if (pinFrameOne == null) {
        break missingId;
      }

      id = R.id.pin_frame_three;
      CardView pinFrameThree = ViewBindings.findChildViewById(rootView, id);
      if (pinFrameThree == null) {
        break missingId;
      }

      id = R.id.pin_frame_two;
      CardView pinFrameTwo = ViewBindings.findChildViewById(rootView, id);
      if (pinFrameTwo == null) {
        break missingId;
      }

      id = R.id.pin_layout;
      ConstraintLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.pin_layout_frame;
      ConstraintLayout pinLayoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (pinLayoutFrame == null) {
        break missingId;
      }

      id = R.id.pin_one;
      TextView pinOne = ViewBindings.findChildViewById(rootView, id);
      if (pinOne == null) {
        break missingId;
      }

      id = R.id.pin_separator;
      View pinSeparator = ViewBindings.findChildViewById(rootView, id);
      if (pinSeparator == null) {
        break missingId;
      }

      id = R.id.pin_three;
      TextView pinThree = ViewBindings.findChildViewById(rootView, id);
      if (pinThree == null) {
        break missingId;
      }

      id = R.id.pin_title;
      TextView pinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) {
        break missingId;
      }

      id = R.id.pin_two;
      TextView pinTwo = ViewBindings.findChildViewById(rootView, id);
      if (pinTwo == null) {
        break missingId;
      }

      id = R.id.range_extender_image;
      ImageView rangeExtenderImage = ViewBindings.findChildViewById(rootView, id);
      if (rangeExtenderImage == null) {
        break missingId;
      }

      id = R.id.range_extender_layout;
      ConstraintLayout rangeExtenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (rangeExtenderLayout == null) {
        break missingId;
      }

      id = R.id.range_extender_separator;
      View rangeExtenderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rangeExtenderSeparator == null) {
        break missingId;
      }

      id = R.id.range_extender_text;
      TextView rangeExtenderText = ViewBindings.findChildViewById(rootView, id);
      if (rangeExtenderText == null) {
        break missingId;
      }

      id = R.id.range_extender_title;
      TextView rangeExtenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (rangeExtenderTitle == null) {
        break missingId;
      }

      id = R.id.return_requirement_image;
      ImageView returnRequirementImage = ViewBindings.findChildViewById(rootView, id);
      if (returnRequirementImage == null) {
        break missingId;
      }

      id = R.id.return_requirement_layout;
      ConstraintLayout returnRequirementLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnRequirementLayout == null) {
        break missingId;
      }

      id = R.id.return_requirement_separator;
      View returnRequirementSeparator = ViewBindings.findChildViewById(rootView, id);
      if (returnRequirementSeparator == null) {
        break missingId;
      }

      id = R.id.return_requirement_text;
      TextView returnRequirementText = ViewBindings.findChildViewById(rootView, id);
      if (returnRequirementText == null) {
        break missingId;
      }

      id = R.id.return_requirement_title;
      TextView returnRequirementTitle = ViewBindings.findChildViewById(rootView, id);
      if (returnRequirementTitle == null) {
        break missingId;
      }

      // This lookup accepts any TextView subclass because of the declared type on the left.
      id = R.id.station_finder_button;
      TextView stationFinderButton = ViewBindings.findChildViewById(rootView, id);
      if (stationFinderButton == null) {
        break missingId;
      }

      id = R.id.station_finder_image;
      ImageView stationFinderImage = ViewBindings.findChildViewById(rootView, id);
      if (stationFinderImage == null) {
        break missingId;
      }

      id = R.id.station_finder_layout;
      ConstraintLayout stationFinderLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationFinderLayout == null) {
        break missingId;
      }

      id = R.id.station_finder_title;
      TextView stationFinderTitle = ViewBindings.findChildViewById(rootView, id);
      if (stationFinderTitle == null) {
        break missingId;
      }

      id = R.id.step_four;
      TextView stepFour = ViewBindings.findChildViewById(rootView, id);
      if (stepFour == null) {
        break missingId;
      }

      id = R.id.step_four_frame;
      CardView stepFourFrame = ViewBindings.findChildViewById(rootView, id);
      if (stepFourFrame == null) {
        break missingId;
      }

      id = R.id.step_four_info;
      TextView stepFourInfo = ViewBindings.findChildViewById(rootView, id);
      if (stepFourInfo == null) {
        break missingId;
      }

      id = R.id.step_one;
      TextView stepOne = ViewBindings.findChildViewById(rootView, id);
      if (stepOne == null) {
        break missingId;
      }

      id = R.id.step_one_frame;
      CardView stepOneFrame = ViewBindings.findChildViewById(rootView, id);
      if (stepOneFrame == null) {
        break missingId;
      }

      id = R.id.step_one_info;
      TextView stepOneInfo = ViewBindings.findChildViewById(rootView, id);
      if (stepOneInfo == null) {
        break missingId;
      }

      id = R.id.step_three;
      TextView stepThree = ViewBindings.findChildViewById(rootView, id);
      if (stepThree == null) {
        break missingId;
      }

      id = R.id.step_three_frame;
      CardView stepThreeFrame = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeFrame == null) {
        break missingId;
      }

      id = R.id.step_three_info;
      TextView stepThreeInfo = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeInfo == null) {
        break missingId;
      }

      id = R.id.step_two;
      TextView stepTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepTwo == null) {
        break missingId;
      }

      id = R.id.step_two_frame;
      CardView stepTwoFrame = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoFrame == null) {
        break missingId;
      }

      id = R.id.step_two_info;
      TextView stepTwoInfo = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoInfo == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every ID above was found with a compatible
      // class.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after all lookups succeed. A tree
      // with the right children under some other root type fails here with ClassCastException, not
      // with the missing-view exception. The two nested bindings are passed in place of their raw
      // views.
      return new ActivityOnboardCardBinding((ConstraintLayout) rootView, cardImage,
          cardInfoLayout, cardInfoSeparator, cardTitle, cardType, close, currentMileage,
          currentMileageFrame, currentMileageLayoutFrame, currentMileageProgress,
          currentMileageTitle, fuelTypeImage, fuelTypeLayout, fuelTypeSeparator, fuelTypeText,
          fuelTypeTitle, headerSeparator, binding_helpCenterRowLayout, howItWorksLayout,
          howItWorksSeparator, howItWorksTitle, binding_includedFuelCardHeader, infoPartSeparator,
          map, mapFrame, noPinText, notYetStartedInfo, notYetStartedLayout, pinContentLayout,
          pinFour, pinFrameFour, pinFrameOne, pinFrameThree, pinFrameTwo, pinLayout,
          pinLayoutFrame, pinOne, pinSeparator, pinThree, pinTitle, pinTwo, rangeExtenderImage,
          rangeExtenderLayout, rangeExtenderSeparator, rangeExtenderText, rangeExtenderTitle,
          returnRequirementImage, returnRequirementLayout, returnRequirementSeparator,
          returnRequirementText, returnRequirementTitle, stationFinderButton, stationFinderImage,
          stationFinderLayout, stationFinderTitle, stepFour, stepFourFrame, stepFourInfo, stepOne,
          stepOneFrame, stepOneInfo, stepThree, stepThreeFrame, stepThreeInfo, stepTwo, stepTwoFrame,
          stepTwoInfo, title);
    }
    // Runs only after a break, so id is always the ID that failed. getResourceName returns the
    // full resource name, for example "<package>:id/card_title", and throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException whose message carries the
    // full resource name. Callers that want to recover must catch that type, because no checked
    // exception is declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
