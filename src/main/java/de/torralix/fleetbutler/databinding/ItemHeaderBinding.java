/*
 * Exposes the title and subtitle TextViews of the item_header layout, along with the
 * HeaderViewModel they display. The inflate overloads build that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * The overloads without a component forward DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. A subclass implements setItemViewModel.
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
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.HeaderViewModel;

@SuppressWarnings("unused")
public abstract class ItemHeaderBinding extends ViewDataBinding {

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Null until setItemViewModel runs; getItemViewModel may therefore return null.
   */
  @Bindable
  protected HeaderViewModel mItemViewModel;

  /**
   * The root layout is not a field here, so only the two TextViews are passed in and stored.
   */
  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setItemViewModel(@Nullable HeaderViewModel itemViewModel);

  @Nullable
  public HeaderViewModel getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemHeaderBinding>inflateInternal(inflater, R.layout.item_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always detached with no parent, so the caller places the returned view.
    return ViewDataBinding.<ItemHeaderBinding>inflateInternal(inflater, R.layout.item_header, null, false, component);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the looked-up binding, which is valid because item_header maps to this binding type.
    return (ItemHeaderBinding)bind(component, view, R.layout.item_header);
  }
}
