/*
 * Gives typed access to the views of the create-booking activity layout. The single-argument
 * inflate delegates to the three-argument inflate, which inflates the layout resource and passes
 * its root to bind. bind looks up each required child by resource id, casts it to the declared
 * widget type and wraps included sub-layouts in their own binding objects, then builds the
 * instance through the private constructor. A lookup that finds nothing stops the sequence and
 * throws a NullPointerException naming the missing id, so a returned binding never holds a null
 * field.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.torralix.fleetbutler.R;

/**
 * Every public field is final and set once in the constructor, so the references stay fixed for
 * the life of the binding. They stay valid only while the inflated hierarchy is in use.
 */
public final class ActivityCreateBookingBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, exposed through getRoot. It is typed ConstraintLayout because
   * bind casts the view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressBar availabilityProgress;

  /**
   * Wraps the included layout found under id bookable_extras_layout in its own binding class, so
   * its inner views are reached as bookableExtrasLayout's fields. faqLayout, featuresLayout,
   * fuelLayout and the other Layout…Binding fields work the same way.
   */
  @NonNull
  public final LayoutConfirmPurchaseBookableExtrasBinding bookableExtrasLayout;

  @NonNull
  public final View bottomActionSeparator;

  @NonNull
  public final TextView buttonTitle;

  @NonNull
  public final CardView changeMode;

  @NonNull
  public final TextView changeModeButtonTitle;

  @NonNull
  public final TextView checkAvailability;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LayoutFaqItemBinding faqLayout;

  @NonNull
  public final LayoutCarFeaturesBinding featuresLayout;

  @NonNull
  public final TextView from;

  @NonNull
  public final FrameLayout fromFrame;

  @NonNull
  public final TextView fromTitle;

  @NonNull
  public final LayoutFuelInfoBinding fuelLayout;

  @NonNull
  public final TextView grayedOutMapOverlay;

  @NonNull
  public final LayoutHandoverDescriptionBinding handoverLayout;

  @NonNull
  public final ImageView header;

  @NonNull
  public final LayoutHelpCenterRowBinding helpCenterRowLayout;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final View insuranceBottomSeparator;

  @NonNull
  public final LayoutInsuranceInfoBinding insuranceLayout;

  @NonNull
  public final ConstraintLayout layoutHelp;

  /**
   * A binding for the view with id layout_location, built by LayoutLocationRowNoMapBinding.bind in
   * the same way as the other included-layout fields.
   */
  @NonNull
  public final LayoutLocationRowNoMapBinding layoutLocation;

  @NonNull
  public final LinearLayout legalDocsLayout;

  @NonNull
  public final TextView licenseNumber;

  /**
   * Only the reference is held here. A Google Maps MapView must still receive its lifecycle
   * callbacks from whoever owns this binding before it draws anything.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final LayoutMinimumAgeBinding minimumAgeLayout;

  @NonNull
  public final TextView model;

  @NonNull
  public final CardView positive;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceDetailsNotes;

  @NonNull
  public final TextView priceFootNotes;

  @NonNull
  public final View priceFootNotesSeparator;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceNotes;

  @NonNull
  public final ProgressBar priceProgress;

  @NonNull
  public final ImageView showTariffsIndicator;

  @NonNull
  public final View specificationsBottomSeparator;

  @NonNull
  public final LayoutCarSpecificationsBinding specificationsLayout;

  @NonNull
  public final View statusBarOverlay;

  @NonNull
  public final View termsAndConditionsSeparator;

  @NonNull
  public final CardView timeFrame;

  @NonNull
  public final View timeSeparator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView until;

  @NonNull
  public final FrameLayout untilFrame;

  @NonNull
  public final TextView untilTitle;

  @NonNull
  public final LayoutUsageInstructionsBinding usageInstructionsRowLayout;

  /**
   * Private, so instances come only from bind, which passes the constructor only views that it
   * found. Many parameters share a type (TextView, View, CardView), so two swapped arguments would
   * still compile and silently bind the wrong widget.
   */
  private ActivityCreateBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ProgressBar availabilityProgress,
      @NonNull LayoutConfirmPurchaseBookableExtrasBinding bookableExtrasLayout,
      @NonNull View bottomActionSeparator, @NonNull TextView buttonTitle,
      @NonNull CardView changeMode, @NonNull TextView changeModeButtonTitle,
      @NonNull TextView checkAvailability, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LayoutFaqItemBinding faqLayout,
      @NonNull LayoutCarFeaturesBinding featuresLayout, @NonNull TextView from,
      @NonNull FrameLayout fromFrame, @NonNull TextView fromTitle,
      @NonNull LayoutFuelInfoBinding fuelLayout, @NonNull TextView grayedOutMapOverlay,
      @NonNull LayoutHandoverDescriptionBinding handoverLayout, @NonNull ImageView header,
      @NonNull LayoutHelpCenterRowBinding helpCenterRowLayout, @NonNull TextView helpTitle,
      @NonNull View insuranceBottomSeparator, @NonNull LayoutInsuranceInfoBinding insuranceLayout,
      @NonNull ConstraintLayout layoutHelp, @NonNull LayoutLocationRowNoMapBinding layoutLocation,
      @NonNull LinearLayout legalDocsLayout, @NonNull TextView licenseNumber, @NonNull MapView map,
      @NonNull LayoutMinimumAgeBinding minimumAgeLayout, @NonNull TextView model,
      @NonNull CardView positive, @NonNull TextView price, @NonNull TextView priceDetailsNotes,
      @NonNull TextView priceFootNotes, @NonNull View priceFootNotesSeparator,
      @NonNull LinearLayout priceLayout, @NonNull TextView priceNotes,
      @NonNull ProgressBar priceProgress, @NonNull ImageView showTariffsIndicator,
      @NonNull View specificationsBottomSeparator,
      @NonNull LayoutCarSpecificationsBinding specificationsLayout,
      @NonNull View statusBarOverlay, @NonNull View termsAndConditionsSeparator,
      @NonNull CardView timeFrame, @NonNull View timeSeparator, @NonNull Toolbar toolbar,
      @NonNull TextView type, @NonNull TextView until, @NonNull FrameLayout untilFrame,
      @NonNull TextView untilTitle,
      @NonNull LayoutUsageInstructionsBinding usageInstructionsRowLayout) {
    // Plain field assignments. Their order has no effect because the constructor does no work
    // beyond storing references.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.availabilityProgress = availabilityProgress;
    this.bookableExtrasLayout = bookableExtrasLayout;
    this.bottomActionSeparator = bottomActionSeparator;
    this.buttonTitle = buttonTitle;
    this.changeMode = changeMode;
    this.changeModeButtonTitle = changeModeButtonTitle;
    this.checkAvailability = checkAvailability;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.faqLayout = faqLayout;
    this.featuresLayout = featuresLayout;
    this.from = from;
    this.fromFrame = fromFrame;
    this.fromTitle = fromTitle;
    this.fuelLayout = fuelLayout;
    this.grayedOutMapOverlay = grayedOutMapOverlay;
    this.handoverLayout = handoverLayout;
    this.header = header;
    this.helpCenterRowLayout = helpCenterRowLayout;
    this.helpTitle = helpTitle;
    this.insuranceBottomSeparator = insuranceBottomSeparator;
    this.insuranceLayout = insuranceLayout;
    this.layoutHelp = layoutHelp;
    this.layoutLocation = layoutLocation;
    this.legalDocsLayout = legalDocsLayout;
    this.licenseNumber = licenseNumber;
    this.map = map;
    this.minimumAgeLayout = minimumAgeLayout;
    this.model = model;
    this.positive = positive;
    this.price = price;
    this.priceDetailsNotes = priceDetailsNotes;
    this.priceFootNotes = priceFootNotes;
    this.priceFootNotesSeparator = priceFootNotesSeparator;
    this.priceLayout = priceLayout;
    this.priceNotes = priceNotes;
    this.priceProgress = priceProgress;
    this.showTariffsIndicator = showTariffsIndicator;
    this.specificationsBottomSeparator = specificationsBottomSeparator;
    this.specificationsLayout = specificationsLayout;
    this.statusBarOverlay = statusBarOverlay;
    this.termsAndConditionsSeparator = termsAndConditionsSeparator;
    this.timeFrame = timeFrame;
    this.timeSeparator = timeSeparator;
    this.toolbar = toolbar;
    this.type = type;
    this.until = until;
    this.untilFrame = untilFrame;
    this.untilTitle = untilTitle;
    this.usageInstructionsRowLayout = usageInstructionsRowLayout;
  }

  /**
   * Satisfies ViewBinding by returning the same ConstraintLayout that bind cast and stored. It is
   * the view a host passes to setContentView or returns as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Layout params declared on the layout's root
   * element therefore cannot be resolved against a parent container.
   */
  @NonNull
  public static ActivityCreateBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and then adds the root by hand when asked. This way bind
   * receives the layout's own root rather than the parent. When attachToParent is true, parent
   * must not be null, or the addView call throws a NullPointerException.
   */
  @NonNull
  public static ActivityCreateBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that match the parent's type. The false
    // flag keeps the inflater from attaching the view itself, because in that mode inflate would
    // return the parent instead of the new root.
    View root = inflater.inflate(R.layout.activity_create_booking, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, but bind searches only below root, so the parent's other
      // children cannot satisfy a lookup.
      parent.addView(root);
    }
    // Whichever inflate path was taken, the returned binding's getRoot is the newly inflated view,
    // never parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of the activity_create_booking layout, and it must be
   * a ConstraintLayout. The cast at the end throws ClassCastException otherwise, but only after
   * every lookup has succeeded.
   */
  @NonNull
  public static ActivityCreateBookingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    // A break anywhere in this labelled block jumps straight to the error path below. At that
    // point id still holds the id whose lookup just failed, so the report names exactly that view.
    missingId: {
      // id is assigned before each lookup rather than after, so the value seen on the error path
      // always matches the failing check.
      id = R.id.app_bar_layout;
      // ViewBindings.findChildViewById is generic, so the cast to AppBarLayout happens at this
      // assignment. A view with this id but a different class would throw ClassCastException here
      // rather than trigger the missing-view path.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant of rootView carries this id. The lookups that follow are
      // skipped.
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.availability_progress;
      ProgressBar availabilityProgress = ViewBindings.findChildViewById(rootView, id);
      if (availabilityProgress == null) {
        break missingId;
      }

      // An included layout is first found as a plain View by the id on its include tag. Only after
      // that null check is it handed to its own binding class.
      id = R.id.bookable_extras_layout;
      View bookableExtrasLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookableExtrasLayout == null) {
        break missingId;
      }
      // The nested binding is created at this point in the sequence, before later siblings are
      // checked. A later missing view therefore still aborts the whole bind, and this nested
      // object is discarded.
      LayoutConfirmPurchaseBookableExtrasBinding bindingBookableExtrasLayout = LayoutConfirmPurchaseBookableExtrasBinding.bind(bookableExtrasLayout);

      id = R.id.bottom_action_separator;
      View bottomActionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionSeparator == null) {
        break missingId;
      }

      id = R.id.button_title;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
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

      id = R.id.check_availability;
      TextView checkAvailability = ViewBindings.findChildViewById(rootView, id);
      if (checkAvailability == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.faq_layout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      LayoutFaqItemBinding bindingFaqLayout = LayoutFaqItemBinding.bind(faqLayout);

      id = R.id.features_layout;
      View featuresLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuresLayout == null) {
        break missingId;
      }
      LayoutCarFeaturesBinding bindingFeaturesLayout = LayoutCarFeaturesBinding.bind(featuresLayout);

      // Checks run in a fixed alphabetical order of field names, which decides which id is
      // reported when several are absent. For example, if both from_frame and header are missing,
      // from_frame is checked first and is the one named in the exception.
      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.from_frame;
      FrameLayout fromFrame = ViewBindings.findChildViewById(rootView, id);
      if (fromFrame == null) {
        break missingId;
      }

      id = R.id.from_title;
      TextView fromTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromTitle == null) {
        break missingId;
      }

      id = R.id.fuel_layout;
      View fuelLayout = ViewBindings.findChildViewById(rootView, id);
      if (fuelLayout == null) {
        break missingId;
      }
      LayoutFuelInfoBinding bindingFuelLayout = LayoutFuelInfoBinding.bind(fuelLayout);

      id = R.id.grayed_out_map_overlay;
      TextView grayedOutMapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (grayedOutMapOverlay == null) {
        break missingId;
      }

      id = R.id.handover_layout;
      View handoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (handoverLayout == null) {
        break missingId;
      }
      LayoutHandoverDescriptionBinding bindingHandoverLayout = LayoutHandoverDescriptionBinding.bind(handoverLayout);

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.help_center_row_layout;
      View helpCenterRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterRowLayout == null) {
        break missingId;
      }
      LayoutHelpCenterRowBinding bindingHelpCenterRowLayout = LayoutHelpCenterRowBinding.bind(helpCenterRowLayout);

      id = R.id.help_title;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.insurance_bottom_separator;
      View insuranceBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (insuranceBottomSeparator == null) {
        break missingId;
      }

      id = R.id.insurance_layout;
      View insuranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (insuranceLayout == null) {
        break missingId;
      }
      LayoutInsuranceInfoBinding bindingInsuranceLayout = LayoutInsuranceInfoBinding.bind(insuranceLayout);

      id = R.id.layout_help;
      ConstraintLayout layoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_location;
      View layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }
      LayoutLocationRowNoMapBinding bindingLayoutLocation = LayoutLocationRowNoMapBinding.bind(layoutLocation);

      id = R.id.legal_docs_layout;
      LinearLayout legalDocsLayout = ViewBindings.findChildViewById(rootView, id);
      if (legalDocsLayout == null) {
        break missingId;
      }

      id = R.id.license_number;
      TextView licenseNumber = ViewBindings.findChildViewById(rootView, id);
      if (licenseNumber == null) {
        break missingId;
      }

      // The Google Maps MapView goes through the same required lookup as every other widget. A
      // layout variant without a map view makes bind throw rather than leave map null.
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.minimum_age_layout;
      View minimumAgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (minimumAgeLayout == null) {
        break missingId;
      }
      LayoutMinimumAgeBinding bindingMinimumAgeLayout = LayoutMinimumAgeBinding.bind(minimumAgeLayout);

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.positive;
      CardView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_details_notes;
      TextView priceDetailsNotes = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailsNotes == null) {
        break missingId;
      }

      id = R.id.price_foot_notes;
      TextView priceFootNotes = ViewBindings.findChildViewById(rootView, id);
      if (priceFootNotes == null) {
        break missingId;
      }

      id = R.id.price_foot_notes_separator;
      View priceFootNotesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (priceFootNotesSeparator == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_notes;
      TextView priceNotes = ViewBindings.findChildViewById(rootView, id);
      if (priceNotes == null) {
        break missingId;
      }

      id = R.id.price_progress;
      ProgressBar priceProgress = ViewBindings.findChildViewById(rootView, id);
      if (priceProgress == null) {
        break missingId;
      }

      id = R.id.show_tariffs_indicator;
      ImageView showTariffsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (showTariffsIndicator == null) {
        break missingId;
      }

      id = R.id.specifications_bottom_separator;
      View specificationsBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (specificationsBottomSeparator == null) {
        break missingId;
      }

      // Same pattern as the other included layouts. The raw specificationsLayout View is used only
      // to build bindingSpecificationsLayout, and only the binding is stored.
      id = R.id.specifications_layout;
      View specificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (specificationsLayout == null) {
        break missingId;
      }
      LayoutCarSpecificationsBinding bindingSpecificationsLayout = LayoutCarSpecificationsBinding.bind(specificationsLayout);

      id = R.id.status_bar_overlay;
      View statusBarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (statusBarOverlay == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_separator;
      View termsAndConditionsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsSeparator == null) {
        break missingId;
      }

      id = R.id.time_frame;
      CardView timeFrame = ViewBindings.findChildViewById(rootView, id);
      if (timeFrame == null) {
        break missingId;
      }

      id = R.id.time_separator;
      View timeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timeSeparator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.until;
      TextView until = ViewBindings.findChildViewById(rootView, id);
      if (until == null) {
        break missingId;
      }

      id = R.id.until_frame;
      FrameLayout untilFrame = ViewBindings.findChildViewById(rootView, id);
      if (untilFrame == null) {
        break missingId;
      }

      id = R.id.until_title;
      TextView untilTitle = ViewBindings.findChildViewById(rootView, id);
      if (untilTitle == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the constructor call below means every check
      // above returned a non-null view.
      id = R.id.usage_instructions_row_layout;
      View usageInstructionsRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (usageInstructionsRowLayout == null) {
        break missingId;
      }
      // As with the other included layouts, the raw View is not kept. The constructor receives the
      // binding object.
      LayoutUsageInstructionsBinding bindingUsageInstructionsRowLayout = LayoutUsageInstructionsBinding.bind(usageInstructionsRowLayout);

      // The arguments must follow the constructor's parameter order exactly. The included-layout
      // positions take the binding… variables, not the raw Views found for them. The cast of
      // rootView is what the ConstraintLayout precondition rests on.
      return new ActivityCreateBookingBinding((ConstraintLayout) rootView, appBarLayout,
          availabilityProgress, bindingBookableExtrasLayout, bottomActionSeparator, buttonTitle,
          changeMode, changeModeButtonTitle, checkAvailability, collapsingToolbar,
          coordinatorLayout, bindingFaqLayout, bindingFeaturesLayout, from, fromFrame, fromTitle,
          bindingFuelLayout, grayedOutMapOverlay, bindingHandoverLayout, header,
          bindingHelpCenterRowLayout, helpTitle, insuranceBottomSeparator, bindingInsuranceLayout,
          layoutHelp, bindingLayoutLocation, legalDocsLayout, licenseNumber, map,
          bindingMinimumAgeLayout, model, positive, price, priceDetailsNotes, priceFootNotes,
          priceFootNotesSeparator, priceLayout, priceNotes, priceProgress, showTariffsIndicator,
          specificationsBottomSeparator, bindingSpecificationsLayout, statusBarOverlay,
          termsAndConditionsSeparator, timeFrame, timeSeparator, toolbar, type, until, untilFrame,
          untilTitle, bindingUsageInstructionsRowLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, such as "de.torralix.fleetbutler:id/map" when the map lookup failed, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets every field and getRoot carry @NonNull.
    // Callers get either a fully populated binding or this exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
