/*
 * Keeps typed references to the views of the item_vehicle_data layout, among them two
 * ConstraintLayouts named frame and endLayout, and the VehicleDataViewModel meant to drive them; a
 * concrete subclass implements setItemViewModel and writes model values into the views. The
 * inflate overloads create a fresh view tree from that layout resource, and bind wraps one that
 * already exists. The overloads without a component argument substitute the library's default
 * DataBindingComponent.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleDataViewModel;

public abstract class ItemVehicleDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView dataImage;

  @NonNull
  public final ConstraintLayout endLayout;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final CardView imageFrame;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Protected so a subclass can read it when binding; it is null until a model is set, and
   * getItemViewModel returns it unchanged.
   */
  @Bindable
  protected VehicleDataViewModel mItemViewModel;

  /**
   * Views arrive already located and are fixed in final fields, so pointing at a different view
   * needs a new binding.
   */
  protected ItemVehicleDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionButton, ImageView dataImage, ConstraintLayout endLayout, ConstraintLayout frame,
      CardView imageFrame, ImageView secondIcon, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.dataImage = dataImage;
    this.endLayout = endLayout;
    this.frame = frame;
    this.imageFrame = imageFrame;
    this.secondIcon = secondIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setItemViewModel(@Nullable VehicleDataViewModel itemViewModel);

  @Nullable
  public VehicleDataViewModel getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static ItemVehicleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component; with a non-null root and
    // attachToRoot false, root is used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemVehicleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVehicleDataBinding>inflateInternal(inflater, R.layout.item_vehicle_data, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVehicleDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemVehicleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is unattached and carries no layout parameters from
    // a container.
    return ViewDataBinding.<ItemVehicleDataBinding>inflateInternal(inflater, R.layout.item_vehicle_data, null, false, component);
  }

  public static ItemVehicleDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemVehicleDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding it looks up, so the view must have been inflated from item_vehicle_data.
    return (ItemVehicleDataBinding)bind(component, view, R.layout.item_vehicle_data);
  }
}
