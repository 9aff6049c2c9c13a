/*
 * Declares the binding type for the item_simple_button layout: its Button and ConstraintLayout
 * views, the SimpleButtonViewModel variable, and static factories that either inflate the layout
 * or attach to a view that already exists. Each factory passes R.layout.item_simple_button to the
 * ViewDataBinding helpers and casts the result to this type. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). ItemSimpleButtonBindingImpl supplies
 * setItemViewModel.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.SimpleButtonViewModel;

public abstract class ItemSimpleButtonBinding extends ViewDataBinding {
  // views
  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout rowFrame;

  // variables
  @Bindable
  protected SimpleButtonViewModel mItemViewModel;

  /**
   * Takes the views the subclass has already located and keeps them in final fields; the local
   * field count goes straight to ViewDataBinding.
   */
  protected ItemSimpleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ConstraintLayout rowFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.rowFrame = rowFrame;
  }

  //getters and abstract setters
  public abstract void setItemViewModel(@Nullable SimpleButtonViewModel ItemViewModel);

  @Nullable
  public SimpleButtonViewModel getItemViewModel() {
    return mItemViewModel;
  }

  // methods
  @NonNull
  public static ItemSimpleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSimpleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view comes
    // back unattached.
    return ((ItemSimpleButtonBinding)inflateInternal(inflater, R.layout.item_simple_button, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static ItemSimpleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSimpleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the layout parameters on the layout's root are not applied until a caller
    // adds the view to a parent.
    return ((ItemSimpleButtonBinding)inflateInternal(inflater, R.layout.item_simple_button, null, false, bindingComponent));
  }

  @Nullable
  public static ItemSimpleButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static ItemSimpleButtonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view that was inflated from item_simple_button by some other means, rather than
    // inflating a new one.
    return ((ItemSimpleButtonBinding)bind(bindingComponent, view, R.layout.item_simple_button));
  }
}
