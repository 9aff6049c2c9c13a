/*
 * Keeps typed references to the views of the item_vehicle_data_action layout, together with the
 * VehicleDataActionViewModel meant to drive them. A concrete subclass supplies setItemViewModel
 * and does the work of pushing model values into the views. The static inflate overloads build a
 * new view tree from that layout resource, and bind wraps a tree that already exists; either way
 * the caller gets back a binding for it. Overloads without a component argument pass the library's
 * default DataBindingComponent and forward to the deprecated ones that take it as Object.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleDataActionViewModel;

public abstract class ItemVehicleDataActionBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView dataImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final CardView imageFrame;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleMore;

  /**
   * Subclasses read this while binding, and getItemViewModel returns it unchanged, so it stays
   * null until a model is set.
   */
  @Bindable
  protected VehicleDataActionViewModel mItemViewModel;

  /**
   * Takes views the subclass has already located and stores each in a final field, so these
   * references never change for the life of the binding; _localFieldCount tells the base class how
   * many observable fields it tracks.
   */
  protected ItemVehicleDataActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionButton, Barrier barrier, ImageView dataImage, TextView description,
      CardView imageFrame, ImageView secondIcon, TextView subtitle, TextView title,
      TextView titleMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.barrier = barrier;
    this.dataImage = dataImage;
    this.description = description;
    this.imageFrame = imageFrame;
    this.secondIcon = secondIcon;
    this.subtitle = subtitle;
    this.title = title;
    this.titleMore = titleMore;
  }

  public abstract void setItemViewModel(@Nullable VehicleDataActionViewModel itemViewModel);

  @Nullable
  public VehicleDataActionViewModel getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static ItemVehicleDataActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given but attachToRoot is false, root only supplies layout parameters and the
    // new tree is left unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemVehicleDataActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVehicleDataActionBinding>inflateInternal(inflater, R.layout.item_vehicle_data_action, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVehicleDataActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root carries no layout
    // parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemVehicleDataActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVehicleDataActionBinding>inflateInternal(inflater, R.layout.item_vehicle_data_action, null, false, component);
  }

  public static ItemVehicleDataActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemVehicleDataActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in must come from the
    // item_vehicle_data_action layout.
    return (ItemVehicleDataActionBinding)bind(component, view, R.layout.item_vehicle_data_action);
  }
}
