/*
 * Declares the binding type for the item_space layout, holding a LinearLayout and a SpaceViewModel
 * variable. Its static inflate and bind factories pass R.layout.item_space to the ViewDataBinding
 * helpers and cast the result to this type. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). ItemSpaceBindingImpl implements setItemViewModel.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.SpaceViewModel;

public abstract class ItemSpaceBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout spaceLayout;

  // variables
  @Bindable
  protected SpaceViewModel mItemViewModel;

  /**
   * The subclass passes in the LinearLayout it has already located, and the local field count goes
   * to ViewDataBinding.
   */
  protected ItemSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout spaceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spaceLayout = spaceLayout;
  }

  //getters and abstract setters
  public abstract void setItemViewModel(@Nullable SpaceViewModel ItemViewModel);

  @Nullable
  public SpaceViewModel getItemViewModel() {
    return mItemViewModel;
  }

  // methods
  @NonNull
  public static ItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters and the view comes back
    // unattached.
    return ((ItemSpaceBinding)inflateInternal(inflater, R.layout.item_space, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static ItemSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the layout parameters on the layout's root are ignored until the view is
    // added to a parent.
    return ((ItemSpaceBinding)inflateInternal(inflater, R.layout.item_space, null, false, bindingComponent));
  }

  @Nullable
  public static ItemSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static ItemSpaceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view that was already inflated from item_space.
    return ((ItemSpaceBinding)bind(bindingComponent, view, R.layout.item_space));
  }
}
