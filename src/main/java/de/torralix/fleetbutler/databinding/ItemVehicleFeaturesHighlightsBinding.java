/*
 * Keeps typed references to the views of the item_vehicle_features_highlights layout, plus the
 * VehicleFeaturesHighlightsViewModel that a concrete subclass binds. The views are a title, an
 * arrow icon, and three feature slots, each made of a LinearLayout with an image and a title. The
 * inflate overloads build a new tree from that layout resource, and bind wraps an existing one.
 * The variants without a component argument use the library's default DataBindingComponent and
 * forward to the deprecated ones that take it as Object.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleFeaturesHighlightsViewModel;

public abstract class ItemVehicleFeaturesHighlightsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout featureOne;

  @NonNull
  public final ImageView featureOneImage;

  @NonNull
  public final TextView featureOneTitle;

  @NonNull
  public final LinearLayout featureThree;

  @NonNull
  public final ImageView featureThreeImage;

  @NonNull
  public final TextView featureThreeTitle;

  @NonNull
  public final LinearLayout featureTwo;

  @NonNull
  public final ImageView featureTwoImage;

  @NonNull
  public final TextView featureTwoTitle;

  @NonNull
  public final ConstraintLayout featuresHighlight;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TextView title;

  /**
   * Held for subclasses and returned as-is by getItemViewModel, so it reads null until
   * setItemViewModel has run.
   */
  @Bindable
  protected VehicleFeaturesHighlightsViewModel mItemViewModel;

  /**
   * Thirteen views are passed in already located, including frameLayout and featuresHighlight as
   * two separate ConstraintLayouts; each goes into a final field that is set only here.
   */
  protected ItemVehicleFeaturesHighlightsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowIcon, LinearLayout featureOne, ImageView featureOneImage,
      TextView featureOneTitle, LinearLayout featureThree, ImageView featureThreeImage,
      TextView featureThreeTitle, LinearLayout featureTwo, ImageView featureTwoImage,
      TextView featureTwoTitle, ConstraintLayout featuresHighlight, ConstraintLayout frameLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.featureOne = featureOne;
    this.featureOneImage = featureOneImage;
    this.featureOneTitle = featureOneTitle;
    this.featureThree = featureThree;
    this.featureThreeImage = featureThreeImage;
    this.featureThreeTitle = featureThreeTitle;
    this.featureTwo = featureTwo;
    this.featureTwoImage = featureTwoImage;
    this.featureTwoTitle = featureTwoTitle;
    this.featuresHighlight = featuresHighlight;
    this.frameLayout = frameLayout;
    this.title = title;
  }

  public abstract void setItemViewModel(@Nullable VehicleFeaturesHighlightsViewModel itemViewModel);

  @Nullable
  public VehicleFeaturesHighlightsViewModel getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static ItemVehicleFeaturesHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; a non-null root with attachToRoot false lends only its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemVehicleFeaturesHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the base class with this layout's id; the component may be null.
    return ViewDataBinding.<ItemVehicleFeaturesHighlightsBinding>inflateInternal(inflater, R.layout.item_vehicle_features_highlights, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVehicleFeaturesHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the tree is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemVehicleFeaturesHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout resource as the attaching overload, with root forced to null and
    // attachToRoot to false.
    return ViewDataBinding.<ItemVehicleFeaturesHighlightsBinding>inflateInternal(inflater, R.layout.item_vehicle_features_highlights, null, false, component);
  }

  public static ItemVehicleFeaturesHighlightsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemVehicleFeaturesHighlightsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from item_vehicle_features_highlights.
    return (ItemVehicleFeaturesHighlightsBinding)bind(component, view, R.layout.item_vehicle_features_highlights);
  }
}
