/*
 * Exposes the views of the item_long_text layout (a text TextView, a moreButton TextView and the
 * LinearLayout holding them) together with the LongTextViewModel they show. The inflate overloads
 * inflate that layout through ViewDataBinding.inflateInternal. The bind overloads attach to a view
 * already inflated from it. Each overload without a component forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart. setItemViewModel is left to
 * a subclass, which decides how the model reaches the views.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.LongTextViewModel;

@SuppressWarnings("unused")
public abstract class ItemLongTextBinding extends ViewDataBinding {

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final LinearLayout notificationsFrame;

  @NonNull
  public final TextView text;

  /**
   * Null until a subclass stores a model through setItemViewModel; the getter returns it as held.
   */
  @Bindable
  protected LongTextViewModel mItemViewModel;

  /**
   * Stores the three views passed in by the subclass; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ItemLongTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView moreButton, LinearLayout notificationsFrame, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreButton = moreButton;
    this.notificationsFrame = notificationsFrame;
    this.text = text;
  }

  /**
   * Implementations must accept null, as the annotation allows.
   */
  public abstract void setItemViewModel(@Nullable LongTextViewModel itemViewModel);

  @Nullable
  public LongTextViewModel getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static ItemLongTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemLongTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true; a null root gives it no
    // parent layout params.
    return ViewDataBinding.<ItemLongTextBinding>inflateInternal(inflater, R.layout.item_long_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLongTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemLongTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<ItemLongTextBinding>inflateInternal(inflater, R.layout.item_long_text, null, false, component);
  }

  @NonNull
  public static ItemLongTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemLongTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from item_long_text; the cast depends on that layout
    // id.
    return (ItemLongTextBinding)bind(component, view, R.layout.item_long_text);
  }
}
