/*
 * Declares the binding type for the item_simple_text layout, holding a single TextView and a
 * SimpleTextViewModel variable. Its static inflate and bind factories pass
 * R.layout.item_simple_text to the ViewDataBinding helpers and cast the result to this type. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 * ItemSimpleTextBindingImpl implements setItemViewModel.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.SimpleTextViewModel;

public abstract class ItemSimpleTextBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView title;

  // variables
  @Bindable
  protected SimpleTextViewModel mItemViewModel;

  /**
   * The subclass passes in the TextView it has already located, and the local field count goes
   * straight to ViewDataBinding.
   */
  protected ItemSimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  //getters and abstract setters
  public abstract void setItemViewModel(@Nullable SimpleTextViewModel ItemViewModel);

  @Nullable
  public SimpleTextViewModel getItemViewModel() {
    return mItemViewModel;
  }

  // methods
  @NonNull
  public static ItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters and the view is returned
    // unattached.
    return ((ItemSimpleTextBinding)inflateInternal(inflater, R.layout.item_simple_text, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static ItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the layout parameters on the layout's root are ignored until the view is
    // added to a parent.
    return ((ItemSimpleTextBinding)inflateInternal(inflater, R.layout.item_simple_text, null, false, bindingComponent));
  }

  @Nullable
  public static ItemSimpleTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static ItemSimpleTextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view that was already inflated from item_simple_text.
    return ((ItemSimpleTextBinding)bind(bindingComponent, view, R.layout.item_simple_text));
  }
}
