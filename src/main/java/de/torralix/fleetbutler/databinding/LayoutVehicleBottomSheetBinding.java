/*
 * Binds the vehicle bottom-sheet layout to one typed field per required view, covering price,
 * fuel, distance, reservation and rental views and the action buttons. Both inflate methods build
 * the tree from R.layout.layout_vehicle_bottom_sheet and end in bind. bind looks up each child by
 * id in a fixed order and only then calls the private constructor. The root must be a
 * ConstraintLayout and is kept both as rootView and as layoutCarDetailsMap. A layout lacking any
 * required view yields no binding; bind throws a NullPointerException naming the first absent id
 * instead.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daasuu.bl.BubbleLayout;
import com.google.android.material.button.MaterialButton;

import de.torralix.fleetbutler.R;

public final class LayoutVehicleBottomSheetBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. It is the same object as
   * layoutCarDetailsMap, because bind passes the cast rootView to both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and set once by the constructor from a successful lookup in
   * bind, so none can be null after construction. Fields appear in alphabetical order by name,
   * which is also the order bind searches and the constructor takes them.
   */
  @NonNull
  public final CardView changeMode;

  @NonNull
  public final TextView changeModeButtonTitle;

  @NonNull
  public final ImageButton closeVehicleSheet;

  @NonNull
  public final TextView costTitle;

  @NonNull
  public final TextView costValue;

  @NonNull
  public final LinearLayout coveredDistanceLayout;

  @NonNull
  public final TextView coveredDistanceTitle;

  @NonNull
  public final TextView coveredDistanceValue;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final TextView distanceTitle;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final LinearLayout featuresLayout;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final LinearLayout fuelLayout;

  @NonNull
  public final TextView fuelLevel;

  @NonNull
  public final ImageView fuelLevelIcon;

  @NonNull
  public final TextView fuelTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView insuranceTitle;

  @NonNull
  public final LinearLayout insurancesLayout;

  /**
   * This is not a child view: bind assigns the root itself here. Changes made through this field,
   * such as padding or visibility, apply to the same root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutCarDetailsMap;

  @NonNull
  public final ConstraintLayout layoutVehicleActions;

  @NonNull
  public final LinearLayout legalDocsLayout;

  @NonNull
  public final TextView license;

  @NonNull
  public final TextView model;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final LinearLayout navigationLayout;

  @NonNull
  public final TextView priceBaseFee;

  @NonNull
  public final TextView priceKm;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final ImageView priceMore;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Space pricingSpace;

  @NonNull
  public final MaterialButton primaryActionButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView rentalTimeTitle;

  @NonNull
  public final TextView rentalTimeValue;

  @NonNull
  public final LinearLayout reportProblemLayout;

  @NonNull
  public final ImageView reservationIcon;

  @NonNull
  public final TextView reservationRemainingTime;

  /**
   * Typed as BubbleLayout, so the view with id reservation_time must be that class or a subclass.
   * Any other view type there fails in bind with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final BubbleLayout reservationTime;

  @NonNull
  public final TextView reservationTitle;

  @NonNull
  public final ImageView runningRentalIcon;

  @NonNull
  public final LinearLayout runningRentalLayout;

  @NonNull
  public final MaterialButton secondaryActionButton;

  @NonNull
  public final FrameLayout topShadow;

  @NonNull
  public final LinearLayout usageInstructionsLayout;

  @NonNull
  public final ConstraintLayout vehicleFrame;

  /**
   * Parameters follow the field order. Adding a view means adding a field, a parameter and an
   * assignment here, a lookup in bind, and an argument in the matching position of the call at the
   * end of bind. Many parameters share a type, so a shifted argument would still compile.
   */
  private LayoutVehicleBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView changeMode, @NonNull TextView changeModeButtonTitle,
      @NonNull ImageButton closeVehicleSheet, @NonNull TextView costTitle,
      @NonNull TextView costValue, @NonNull LinearLayout coveredDistanceLayout,
      @NonNull TextView coveredDistanceTitle, @NonNull TextView coveredDistanceValue,
      @NonNull LinearLayout distanceLayout, @NonNull TextView distanceTitle,
      @NonNull TextView distanceValue, @NonNull LinearLayout featuresLayout,
      @NonNull ConstraintLayout frame, @NonNull LinearLayout fuelLayout,
      @NonNull TextView fuelLevel, @NonNull ImageView fuelLevelIcon, @NonNull TextView fuelTitle,
      @NonNull ImageView image, @NonNull TextView insuranceTitle,
      @NonNull LinearLayout insurancesLayout, @NonNull ConstraintLayout layoutCarDetailsMap,
      @NonNull ConstraintLayout layoutVehicleActions, @NonNull LinearLayout legalDocsLayout,
      @NonNull TextView license, @NonNull TextView model, @NonNull MotionLayout motionLayout,
      @NonNull LinearLayout navigationLayout, @NonNull TextView priceBaseFee,
      @NonNull TextView priceKm, @NonNull ConstraintLayout priceLayout,
      @NonNull ImageView priceMore, @NonNull TextView priceText, @NonNull Space pricingSpace,
      @NonNull MaterialButton primaryActionButton, @NonNull ProgressBar progress,
      @NonNull TextView rentalTimeTitle, @NonNull TextView rentalTimeValue,
      @NonNull LinearLayout reportProblemLayout, @NonNull ImageView reservationIcon,
      @NonNull TextView reservationRemainingTime, @NonNull BubbleLayout reservationTime,
      @NonNull TextView reservationTitle, @NonNull ImageView runningRentalIcon,
      @NonNull LinearLayout runningRentalLayout, @NonNull MaterialButton secondaryActionButton,
      @NonNull FrameLayout topShadow, @NonNull LinearLayout usageInstructionsLayout,
      @NonNull ConstraintLayout vehicleFrame) {
    this.rootView = rootView;
    this.changeMode = changeMode;
    this.changeModeButtonTitle = changeModeButtonTitle;
    this.closeVehicleSheet = closeVehicleSheet;
    this.costTitle = costTitle;
    this.costValue = costValue;
    this.coveredDistanceLayout = coveredDistanceLayout;
    this.coveredDistanceTitle = coveredDistanceTitle;
    this.coveredDistanceValue = coveredDistanceValue;
    this.distanceLayout = distanceLayout;
    this.distanceTitle = distanceTitle;
    this.distanceValue = distanceValue;
    this.featuresLayout = featuresLayout;
    this.frame = frame;
    this.fuelLayout = fuelLayout;
    this.fuelLevel = fuelLevel;
    this.fuelLevelIcon = fuelLevelIcon;
    this.fuelTitle = fuelTitle;
    this.image = image;
    this.insuranceTitle = insuranceTitle;
    this.insurancesLayout = insurancesLayout;
    this.layoutCarDetailsMap = layoutCarDetailsMap;
    this.layoutVehicleActions = layoutVehicleActions;
    this.legalDocsLayout = legalDocsLayout;
    this.license = license;
    this.model = model;
    this.motionLayout = motionLayout;
    this.navigationLayout = navigationLayout;
    this.priceBaseFee = priceBaseFee;
    this.priceKm = priceKm;
    this.priceLayout = priceLayout;
    this.priceMore = priceMore;
    this.priceText = priceText;
    this.pricingSpace = pricingSpace;
    this.primaryActionButton = primaryActionButton;
    this.progress = progress;
    this.rentalTimeTitle = rentalTimeTitle;
    this.rentalTimeValue = rentalTimeValue;
    this.reportProblemLayout = reportProblemLayout;
    this.reservationIcon = reservationIcon;
    this.reservationRemainingTime = reservationRemainingTime;
    this.reservationTime = reservationTime;
    this.reservationTitle = reservationTitle;
    this.runningRentalIcon = runningRentalIcon;
    this.runningRentalLayout = runningRentalLayout;
    this.secondaryActionButton = secondaryActionButton;
    this.topShadow = topShadow;
    this.usageInstructionsLayout = usageInstructionsLayout;
    this.vehicleFrame = vehicleFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout, so constraint-specific methods
    // can be used on the root without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutVehicleBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to generate layout params from, so the root's
    // layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVehicleBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. attachToRoot stays false, so the
    // inflater returns the inflated root rather than the parent, and attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.layout_vehicle_bottom_sheet, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it. The root is
    // added before bind runs, so if bind throws, the root stays attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVehicleBottomSheetBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets a failed lookup skip the remaining ones and the constructor. id is
    // reassigned before every lookup, so on a break it holds the id that failed. Lookups stop at
    // the first miss: with both fuel_level and price_km absent, only fuel_level is reported.
    missingId: {
      id = R.id.change_mode;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this id that is not a CardView throws ClassCastException here
      // instead of reaching the null check; the same holds for every lookup below.
      CardView changeMode = ViewBindings.findChildViewById(rootView, id);
      if (changeMode == null) {
        break missingId;
      }

      id = R.id.change_mode_button_title;
      TextView changeModeButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeModeButtonTitle == null) {
        break missingId;
      }

      id = R.id.close_vehicle_sheet;
      ImageButton closeVehicleSheet = ViewBindings.findChildViewById(rootView, id);
      if (closeVehicleSheet == null) {
        break missingId;
      }

      id = R.id.cost_title;
      TextView costTitle = ViewBindings.findChildViewById(rootView, id);
      if (costTitle == null) {
        break missingId;
      }

      id = R.id.cost_value;
      TextView costValue = ViewBindings.findChildViewById(rootView, id);
      if (costValue == null) {
        break missingId;
      }

      id = R.id.covered_distance_layout;
      LinearLayout coveredDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (coveredDistanceLayout == null) {
        break missingId;
      }

      id = R.id.covered_distance_title;
      TextView coveredDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (coveredDistanceTitle == null) {
        break missingId;
      }

      id = R.id.covered_distance_value;
      TextView coveredDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (coveredDistanceValue == null) {
        break missingId;
      }

      id = R.id.distance_layout;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.distance_title;
      TextView distanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (distanceTitle == null) {
        break missingId;
      }

      id = R.id.distance_value;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.features_layout;
      LinearLayout featuresLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuresLayout == null) {
        break missingId;
      }

      // frame and vehicle_frame are separate children found by id. Neither is the root, which is
      // held by layoutCarDetailsMap.
      id = R.id.frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.fuel_layout;
      LinearLayout fuelLayout = ViewBindings.findChildViewById(rootView, id);
      if (fuelLayout == null) {
        break missingId;
      }

      id = R.id.fuel_level;
      TextView fuelLevel = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevel == null) {
        break missingId;
      }

      id = R.id.fuel_level_icon;
      ImageView fuelLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelIcon == null) {
        break missingId;
      }

      id = R.id.fuel_title;
      TextView fuelTitle = ViewBindings.findChildViewById(rootView, id);
      if (fuelTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.insurance_title;
      TextView insuranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (insuranceTitle == null) {
        break missingId;
      }

      id = R.id.insurances_layout;
      LinearLayout insurancesLayout = ViewBindings.findChildViewById(rootView, id);
      if (insurancesLayout == null) {
        break missingId;
      }

      // Instead of a lookup, the root is cast and reused. A root that is not a ConstraintLayout
      // throws ClassCastException here, but only after the twenty lookups before it have
      // succeeded. So a wrong root that also lacks change_mode reports that missing id first.
      ConstraintLayout layoutCarDetailsMap = (ConstraintLayout) rootView;

      id = R.id.layout_vehicle_actions;
      ConstraintLayout layoutVehicleActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutVehicleActions == null) {
        break missingId;
      }

      id = R.id.legal_docs_layout;
      LinearLayout legalDocsLayout = ViewBindings.findChildViewById(rootView, id);
      if (legalDocsLayout == null) {
        break missingId;
      }

      id = R.id.license;
      TextView license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      // Found as a child like the others, so the MotionLayout is a descendant of the root and not
      // the root itself.
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      LinearLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.price_base_fee;
      TextView priceBaseFee = ViewBindings.findChildViewById(rootView, id);
      if (priceBaseFee == null) {
        break missingId;
      }

      id = R.id.price_km;
      TextView priceKm = ViewBindings.findChildViewById(rootView, id);
      if (priceKm == null) {
        break missingId;
      }

      id = R.id.price_layout;
      ConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_more;
      ImageView priceMore = ViewBindings.findChildViewById(rootView, id);
      if (priceMore == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.pricing_space;
      // A Space draws nothing but is still required. Removing it from the layout makes bind throw.
      Space pricingSpace = ViewBindings.findChildViewById(rootView, id);
      if (pricingSpace == null) {
        break missingId;
      }

      id = R.id.primary_action_button;
      MaterialButton primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rental_time_title;
      TextView rentalTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rentalTimeTitle == null) {
        break missingId;
      }

      id = R.id.rental_time_value;
      TextView rentalTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (rentalTimeValue == null) {
        break missingId;
      }

      id = R.id.report_problem_layout;
      LinearLayout reportProblemLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemLayout == null) {
        break missingId;
      }

      id = R.id.reservation_icon;
      ImageView reservationIcon = ViewBindings.findChildViewById(rootView, id);
      if (reservationIcon == null) {
        break missingId;
      }

      id = R.id.reservation_remaining_time;
      TextView reservationRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (reservationRemainingTime == null) {
        break missingId;
      }

      id = R.id.reservation_time;
      BubbleLayout reservationTime = ViewBindings.findChildViewById(rootView, id);
      if (reservationTime == null) {
        break missingId;
      }

      id = R.id.reservation_title;
      TextView reservationTitle = ViewBindings.findChildViewById(rootView, id);
      if (reservationTitle == null) {
        break missingId;
      }

      id = R.id.running_rental_icon;
      ImageView runningRentalIcon = ViewBindings.findChildViewById(rootView, id);
      if (runningRentalIcon == null) {
        break missingId;
      }

      id = R.id.running_rental_layout;
      LinearLayout runningRentalLayout = ViewBindings.findChildViewById(rootView, id);
      if (runningRentalLayout == null) {
        break missingId;
      }

      id = R.id.secondary_action_button;
      MaterialButton secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      FrameLayout topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.usage_instructions_layout;
      LinearLayout usageInstructionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (usageInstructionsLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_frame;
      // Last lookup in alphabetical order; getting past it means every required child was found.
      ConstraintLayout vehicleFrame = ViewBindings.findChildViewById(rootView, id);
      if (vehicleFrame == null) {
        break missingId;
      }

      // The cast root goes in both as rootView and, through layoutCarDetailsMap, as a field.
      // Arguments are positional and many share TextView or LinearLayout, so their order must
      // match the constructor's exactly.
      return new LayoutVehicleBottomSheetBinding((ConstraintLayout) rootView, changeMode,
          changeModeButtonTitle, closeVehicleSheet, costTitle, costValue, coveredDistanceLayout,
          coveredDistanceTitle, coveredDistanceValue, distanceLayout, distanceTitle, distanceValue,
          featuresLayout, frame, fuelLayout, fuelLevel, fuelLevelIcon, fuelTitle, image,
          insuranceTitle, insurancesLayout, layoutCarDetailsMap, layoutVehicleActions,
          legalDocsLayout, license, model, motionLayout, navigationLayout, priceBaseFee, priceKm,
          priceLayout, priceMore, priceText, pricingSpace, primaryActionButton, progress,
          rentalTimeTitle, rentalTimeValue, reportProblemLayout, reservationIcon,
          reservationRemainingTime, reservationTime, reservationTitle, runningRentalIcon,
          runningRentalLayout, secondaryActionButton, topShadow, usageInstructionsLayout,
          vehicleFrame);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name,
    // so a missing price_km yields a message ending in id/price_km.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
